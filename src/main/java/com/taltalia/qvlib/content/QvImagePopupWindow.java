/*
 * Wraps an image in a popup that cannot take focus or touches and uses the toast animation. It
 * shows the image centred on a point of its activity's window and dismisses it with or without
 * that animation.
 */
package com.taltalia.qvlib.content;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * A picture shown for a moment over the screen (an image toast).
 */
public class QvImagePopupWindow extends PopupWindow {
    private final Context context;

    public QvImagePopupWindow(Context context, int imageResId) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageResId);
        setContentView(imageView);
        setFocusable(false);
        setTouchable(false);
        setAnimationStyle(android.R.style.Animation_Toast);
    }

    /**
     * Shows the picture centred on (x, y) of the window.
     */
    public void showPopupWindow(int x, int y) {
        // Nothing is shown unless the context is an activity that is not finishing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        View root = ((Activity) context).getWindow().getDecorView();
        View content = getContentView();
        // Measured without limits to get the image's natural size; for example, a 100x60 image at
        // (300, 400) is placed at (250, 370).
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAtLocation(root, Gravity.NO_GRAVITY, x - content.getMeasuredWidth() / 2, y - content.getMeasuredHeight() / 2);
    }

    public void dismiss(boolean animate) {
        // Clearing the animation style makes the popup vanish at once.
        if (!animate) setAnimationStyle(0);
        if (isShowing()) dismiss();
    }
}
