/*
 * Shows an animated arrow for one of eight pan/tilt directions inside a RelativeLayout: four
 * arrows sit at the middles of the edges and four at the corners, and all start hidden. Each
 * changePtzViewForX method starts and shows one arrow and stops and hides the other seven, so at
 * most one arrow is visible afterwards. startAnim and stopAnim find the arrow's AnimationDrawable
 * through getAnimDrawable and then switch its view's visibility, and gone() hides all of them. The
 * cast in getAnimDrawable means every arrow background must be an AnimationDrawable, otherwise a
 * ClassCastException is thrown.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.common.AppVariate;

public class PTZView extends RelativeLayout {
    private ImageView ivLeft;
    private ImageView ivTop;
    private ImageView ivRight;
    private ImageView ivBottom;
    private ImageView ivLeftTop;
    private ImageView ivRightTop;
    private ImageView ivLeftBottom;
    private ImageView ivRightBottom;
    /**
     * Set once from the screen size in init and not updated when the layout is resized.
     */
    private int mWidth, mHeight;
    public PTZView(Context context) {
        super(context);
        init();
    }
    public PTZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        mHeight = AppVariate.getScreenHeight();
        mWidth = AppVariate.getScreenWidth();
        ivLeft = new ImageView(getContext());
        ivTop = new ImageView(getContext());
        ivRight = new ImageView(getContext());
        ivBottom = new ImageView(getContext());
        ivLeftTop = new ImageView(getContext());
        ivRightTop = new ImageView(getContext());
        ivLeftBottom = new ImageView(getContext());
        ivRightBottom = new ImageView(getContext());

        // Each background resource is later cast to AnimationDrawable, so each of these drawables
        // has to inflate to an animation list.
        ivLeft.setBackgroundResource(R.drawable.play_ptz_left);
        ivTop.setBackgroundResource(R.drawable.play_ptz_up);
        ivRight.setBackgroundResource(R.drawable.play_ptz_right);
        ivBottom.setBackgroundResource(R.drawable.play_ptz_down);
        ivLeftTop.setBackgroundResource(R.drawable.play_ptz_left_up);
        ivLeftBottom.setBackgroundResource(R.drawable.play_ptz_left_down);
        ivRightTop.setBackgroundResource(R.drawable.play_ptz_right_up);
        ivRightBottom.setBackgroundResource(R.drawable.play_ptz_rightdown);

        // addRule(verb) and addRule(verb, -1) both set the rule to RelativeLayout.TRUE, so the two
        // forms used below mean the same thing; here the left arrow is pinned to the left edge and
        // centred vertically.
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params0.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // This and the next block set only a horizontal rule, and RelativeLayout places a child
        // with no vertical rule at the top, so these two arrows land in the top-left and top-right
        // corners.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params6.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        // All arrows start GONE so nothing shows until a direction is started.
        ivLeft.setVisibility(View.GONE);
        ivTop.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivBottom.setVisibility(View.GONE);
        ivLeftTop.setVisibility(View.GONE);
        ivRightTop.setVisibility(View.GONE);
        ivLeftBottom.setVisibility(View.GONE);
        ivRightBottom.setVisibility(View.GONE);

        addView(ivLeft, params0);
        addView(ivTop, params1);
        addView(ivRight, params2);
        addView(ivBottom, params3);
        addView(ivLeftTop, params4);
        addView(ivRightTop, params5);
        addView(ivLeftBottom, params6);
        addView(ivRightBottom, params7);
    }

    /**
     * Starting first and then stopping the rest is safe in any order because each call touches a
     * different view; e.g. after Top was active, this call leaves only the bottom arrow visible
     * and animating.
     */
    public void changePtzViewForBottom() {
        startAnim(Type.Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);
    }

    public void changePtzViewForLeft() {
        startAnim(Type.Left);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForLeftBottom() {
        startAnim(Type.Left_Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);
    }

    public void changePtzViewForLeftTop() {
        startAnim(Type.Left_Top);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForRight() {
        startAnim(Type.Right);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForRightBottom() {
        startAnim(Type.Right_Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForRightTop() {
        startAnim(Type.Right_Top);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForTop() {
        startAnim(Type.Top);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);
    }

    /**
     * Every enum constant has a case, so the result is null only when the view has no background;
     * both callers check for null before using it.
     */
    public AnimationDrawable getAnimDrawable(Type type) {
        AnimationDrawable animationDrawable = null;
        switch (type) {
            case Left:
                animationDrawable = (AnimationDrawable) ivLeft.getBackground();
                break;
            case Top:
                animationDrawable = (AnimationDrawable) ivTop.getBackground();
                break;
            case Right:
                animationDrawable = (AnimationDrawable) ivRight.getBackground();
                break;
            case Bottom:
                animationDrawable = (AnimationDrawable) ivBottom.getBackground();
                break;
            case Left_Top:
                animationDrawable = (AnimationDrawable) ivLeftTop.getBackground();
                break;
            case Left_Bottom:
                animationDrawable = (AnimationDrawable) ivLeftBottom.getBackground();
                break;
            case Right_Top:
                animationDrawable = (AnimationDrawable) ivRightTop.getBackground();
                break;
            case Right_Bottom:
                animationDrawable = (AnimationDrawable) ivRightBottom.getBackground();
                break;
        }
        return animationDrawable;
    }

    /**
     * Returns the view to the same state it has after construction: all eight arrows stopped and
     * GONE.
     */
    public void gone(){
        stopAnim(Type.Left);
        stopAnim(Type.Top);
        stopAnim(Type.Right);
        stopAnim(Type.Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Right_Bottom);
    }

    /**
     * The animation is only started when it is not already running, so repeating the same
     * direction keeps it running instead of calling start again.
     */
    public void startAnim(Type type) {
        AnimationDrawable anim = getAnimDrawable(type);
        if (anim != null && !anim.isRunning()) {
            anim.start();
        }
        switch (type) {
            case Left:
                ivLeft.setVisibility(View.VISIBLE);
                break;
            case Top:
                ivTop.setVisibility(View.VISIBLE);
                break;
            case Right:
                ivRight.setVisibility(View.VISIBLE);
                break;
            case Bottom:
                ivBottom.setVisibility(View.VISIBLE);
                break;
            case Left_Top:
                ivLeftTop.setVisibility(View.VISIBLE);
                break;
            case Left_Bottom:
                ivLeftBottom.setVisibility(View.VISIBLE);
                break;
            case Right_Top:
                ivRightTop.setVisibility(View.VISIBLE);
                break;
            case Right_Bottom:
                ivRightBottom.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The mirror of startAnim: it stops only a running animation and always sets the view to GONE,
     * whether or not anything was running.
     */
    public void stopAnim(Type type) {
        AnimationDrawable anim = getAnimDrawable(type);
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
        switch (type) {
            case Left:
                ivLeft.setVisibility(View.GONE);
                break;
            case Top:
                ivTop.setVisibility(View.GONE);
                break;
            case Right:
                ivRight.setVisibility(View.GONE);
                break;
            case Bottom:
                ivBottom.setVisibility(View.GONE);
                break;
            case Left_Top:
                ivLeftTop.setVisibility(View.GONE);
                break;
            case Left_Bottom:
                ivLeftBottom.setVisibility(View.GONE);
                break;
            case Right_Top:
                ivRightTop.setVisibility(View.GONE);
                break;
            case Right_Bottom:
                ivRightBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * One constant per arrow view; a new constant needs its own view and a case in
     * getAnimDrawable, startAnim and stopAnim, or it falls through to no action and a null
     * drawable.
     */
    public static enum Type {
        Left,
        Top,
        Right,
        Bottom,
        Left_Top,
        Left_Bottom,
        Right_Top,
        Right_Bottom
    }


}
