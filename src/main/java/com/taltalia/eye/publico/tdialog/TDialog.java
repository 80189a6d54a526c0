/*
 * A DialogFragment that inflates layoutRes, hands the view to bindView, and sizes and places its
 * window whenever it starts. The fields start as WRAP_CONTENT and CENTER, and subclass builders
 * overwrite them before show(). show() adds the fragment under its class name through
 * fragmentManager, which must be set first.
 */
package com.taltalia.eye.publico.tdialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment showing layoutRes, sized as a share of the screen and placed by gravity.
 * Built by a builder; show() adds it to the builder's fragment manager.
 */
public class TDialog extends DialogFragment {
    protected FragmentManager fragmentManager;
    protected int layoutRes;
    protected int width = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int height = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int gravity = Gravity.CENTER;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The no-title feature has to be requested before the dialog gets its content view,
            // and this method runs before that happens.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // container is usually null for a dialog, so false keeps the layout from being attached
        // anywhere here.
        View view = inflater.inflate(layoutRes, container, false);
        bindView(view);
        return view;
    }

    /** Fills the inflated layout; the list dialog puts its adapter in here. */
    protected void bindView(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size and gravity are applied each time the fragment starts, once the dialog has its
        // window. width and height are pixels or WRAP_CONTENT.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, height);
            window.setGravity(gravity);
        }
    }

    public TDialog show() {
        // The commit goes through even after the activity has saved its state, but then the add
        // can be lost on restore. The tag is the runtime class name, for example "TListDialog".
        fragmentManager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        return this;
    }

    protected static int screenShare(Activity activity, float aspect, boolean isWidth) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The cast truncates toward zero. For example, 1080 px × 0.85 gives 918, and the screen
        // size used is the one at the time of the call.
        return (int) ((isWidth ? metrics.widthPixels : metrics.heightPixels) * aspect);
    }
}
