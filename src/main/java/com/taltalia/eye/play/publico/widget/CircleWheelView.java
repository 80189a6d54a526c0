/*
 * A fixed 160dp direction pad whose image reacts to touch. On a press, getDirection tests the
 * touch point against four edge strips; a hit swaps in that direction's image and reports it to
 * the listener. On release or cancel the neutral image returns and onActionUp is called. A
 * listener must be set with setListener before the first touch, because it is called without a
 * null check.
 */
package com.taltalia.eye.play.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;

public class CircleWheelView extends RelativeLayout {
    private CircleClickListener mListener;
    private ImageView iv_wheel;
    private double radius;
    /**
     * Side length of the square pad in pixels; radius is half of it.
     */
    private double height;

    public CircleWheelView(Context context) {
        super(context);
        initView(context);
    }

    public CircleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(CircleClickListener listener) {
        this.mListener = listener;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Each zone is a band centred on one edge. With density 2, height = 320, radius = 160, w ≈
     * 83.8 and h ≈ 22.3, so the up zone is x in (83.8, 236.2) and y in (0, 106.1). Touches in the
     * centre or the corners match no zone and change nothing.
     */
    private void getDirection(float x, float y) {
        double w = radius * 11 / 21;
        double h = radius * 10 / 21 * (1 - Math.sqrt(2) / 2);

        if (x > w && x < height - w && y > 0 && y < (w + h)) {
            iv_wheel.setImageResource(R.drawable.wheel_up);
            mListener.onUpClick();
        } else if (x > 0 && x < (w + h) && y > w && y < height - w) {
            iv_wheel.setImageResource(R.drawable.wheel_left);
            mListener.onLeftClick();
        } else if (x > w && x < height - w && y > (height - w - h) && y < height) {
            iv_wheel.setImageResource(R.drawable.wheel_down);
            mListener.onDownClick();
        } else if (x > (height - w - h) && x < height && y > w && y < height - w) {
            iv_wheel.setImageResource(R.drawable.wheel_right);
            mListener.onRightClick();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // Inflated without a parent, so the layout's own root params are dropped and the explicit
        // size below applies.
        View rootView = LayoutInflater.from(context).inflate(R.layout.play_preview_circle_wheel_view, null);
        iv_wheel = rootView.findViewById(R.id.iv_wheel);
        height = dip2px(context, 160);
        LayoutParams params = new LayoutParams((int) height, (int) height);
        iv_wheel.setLayoutParams(params);

        radius = height / 2;
        iv_wheel.setOnTouchListener((v, event) -> {
            float x = event.getX();
            float y = event.getY();
            // Only ACTION_DOWN picks a direction, so sliding into another zone during the same
            // press does not change it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                getDirection(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // This runs even if the press hit no zone, so onActionUp can arrive without a
                // prior direction call.
                iv_wheel.setImageResource(R.drawable.wheel_none);
                mListener.onActionUp();
            }
            // Returning true consumes the down event, which is required for the later up and
            // cancel events to be delivered here.
            return true;
        });
        addView(rootView);
    }

    public interface CircleClickListener {
        void onUpClick();
        void onDownClick();
        void onLeftClick();
        void onRightClick();
        void onActionUp();
    }
}
