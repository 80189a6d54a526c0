// Stand-in for com.wuhenzhizao.titlebar.widget.CommonTitleBar (wuhenzhizao titlebar library, not
// served here): a small title bar with a centred title, a left image button, and on the right a
// text and an image button (or a custom view). Clicks reach the OnTitleBarListener with an action
// code (ACTION_LEFT_BUTTON = 2, ...). XML attributes: centerText, centerTextColor, rightText,
// leftImageResource, rightImageResource, titleBarColor (res/values/su_values.xml).
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.eye.R;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_CENTER_TEXT = 9;

    private final ImageButton leftImageButton;
    private final ImageButton rightImageButton;
    private final TextView rightTextView;
    private final TextView centerTextView;
    private final LinearLayout rightLayout;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        leftImageButton = new AutoShowImageButton(context);
        leftImageButton.setPadding(pad, 0, pad, 0);
        leftImageButton.setOnClickListener(this);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(leftImageButton, lp);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setPadding(pad, 0, pad, 0);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setOnClickListener(this);
        rightLayout.addView(rightTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightImageButton = new AutoShowImageButton(context);
        rightImageButton.setPadding(pad, 0, pad, 0);
        rightImageButton.setOnClickListener(this);
        rightLayout.addView(rightImageButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_END);
        addView(rightLayout, lp);

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setSingleLine(true);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setOnClickListener(this);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        lp.leftMargin = lp.rightMargin = dp(56);
        addView(centerTextView, lp);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
            CharSequence text = a.getText(R.styleable.CommonTitleBar_centerText);
            if (text != null) centerTextView.setText(text);
            if (a.hasValue(R.styleable.CommonTitleBar_centerTextColor))
                centerTextView.setTextColor(a.getColor(R.styleable.CommonTitleBar_centerTextColor, Color.BLACK));
            text = a.getText(R.styleable.CommonTitleBar_rightText);
            if (text != null) rightTextView.setText(text);
            Drawable d = a.getDrawable(R.styleable.CommonTitleBar_leftImageResource);
            if (d != null) leftImageButton.setImageDrawable(d);
            d = a.getDrawable(R.styleable.CommonTitleBar_rightImageResource);
            if (d != null) rightImageButton.setImageDrawable(d);
            if (a.hasValue(R.styleable.CommonTitleBar_titleBarColor))
                setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** Puts a custom view in place of the right text and button. */
    public void setRightView(View view) {
        rightLayout.removeAllViews();
        rightLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /** Colours the window's status bar when the bar sits in an Activity. */
    public void setStatusBarColor(int color) {
        Activity activity = activity();
        if (activity != null) activity.getWindow().setStatusBarColor(color);
    }

    /** 0: dark status bar icons (for a light bar), 1: light icons (for a dark bar). */
    public void changeStatusBarMode(int mode) {
        Activity activity = activity();
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == 0) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // The extra argument is always null here, because this stub has no search box; in the
        // library the search actions pass the search text in it.
        if (v == leftImageButton) listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        else if (v == rightImageButton) listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        else if (v == rightTextView) listener.onClicked(v, ACTION_RIGHT_TEXT, null);
        else if (v == centerTextView) listener.onClicked(v, ACTION_CENTER_TEXT, null);
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    /** An image button that stays hidden until it is given an image. */
    private static class AutoShowImageButton extends ImageButton {
        AutoShowImageButton(Context context) {
            super(context);
            setBackgroundColor(Color.TRANSPARENT);
            setVisibility(GONE);
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            if (drawable != null) setVisibility(VISIBLE);
        }

        @Override
        public void setImageResource(int resId) {
            super.setImageResource(resId);
            if (resId != 0) setVisibility(VISIBLE);
        }
    }
}
