/*
 * An edit text that shows up to two optional drawables at its logical start and end as compound
 * drawables, and reports taps on them to OnClickButton callbacks. The drawables come from the
 * constructor arguments or from styled attributes. init paints them with drawStart and then
 * drawEnd, then installs the touch listener. Slot positions are swapped when ScreenUtils.isRTL()
 * reports right-to-left. Each drawable has a toggle flag that flips on every tap that hits it, and
 * the new value is passed to its callback.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ScreenUtils;

public class MyButtonEditText extends AppCompatEditText {

    private Drawable drawableStart, drawableEnd;
    private Drawable[] compoundDrawables;
    private Context context;

    private OnClickButton onClickButtonStart;
    private OnClickButton onClickButtonEnd;
    /**
     * Both flags start false, so the first tap on a drawable reports true; replacing a drawable
     * does not reset its flag.
     */
    private boolean startClickStatus;
    private boolean endClickStatus;

    public MyButtonEditText(Context context, Drawable drawableStart, Drawable drawableEnd) {
        super(context);
        this.drawableStart = drawableStart;
        this.drawableEnd = drawableEnd;
        init();
    }

    public MyButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyButtonEditText);
        drawableStart = typedArray.getDrawable(R.styleable.MyButtonEditText_drawStart);
        drawableEnd = typedArray.getDrawable(R.styleable.MyButtonEditText_drawEnd);
        typedArray.recycle();
        init();
    }

    /**
     * Reads the current compound drawables first so the other three slots survive. Bounds are set
     * to the minimum size because setCompoundDrawables draws with the drawable's own bounds. In
     * RTL the end drawable goes in slot 0 (left); otherwise it goes in slot 2 (right).
     */
    private void drawEnd() {
        if (drawableEnd == null) {
            return;
        }
        compoundDrawables = getCompoundDrawables();
        drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
        if (ScreenUtils.isRTL()) {
            setCompoundDrawables(drawableEnd, compoundDrawables[1],
                    compoundDrawables[2], compoundDrawables[3]);
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                    drawableEnd, compoundDrawables[3]);
        }
    }

    /**
     * Mirror of drawEnd: the start drawable goes in the right slot in RTL and in the left slot
     * otherwise, keeping the other slots as they are.
     */
    private void drawStart() {
        if (drawableStart == null) {
            return;
        }
        compoundDrawables = getCompoundDrawables();
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        if (ScreenUtils.isRTL()) {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                    drawableStart, compoundDrawables[3]);
        } else {
            setCompoundDrawables(drawableStart, compoundDrawables[1],
                    compoundDrawables[2], compoundDrawables[3]);
        }
    }

    /**
     * Start is drawn before end, and each re-reads the compound drawables, so drawing the end
     * drawable does not erase the start one.
     */
    private void init() {
        drawStart();
        drawEnd();
        initListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        setOnTouchListener((view, motionEvent) -> {
            if (onClickButtonStart == null && onClickButtonEnd == null) {
                return false;
            }
            // Only ACTION_UP counts, so one tap flips a flag once instead of firing on down and
            // move as well.
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (drawableEnd != null && onClickButtonEnd != null) {
                // Hit test for the end drawable. For example, with width 500, paddingEnd 20 and
                // intrinsic width 40, an LTR tap counts when x >= 440, and an RTL tap counts when
                // x <= 60.
                if ((!ScreenUtils.isRTL() && motionEvent.getX() >= (getWidth() - getPaddingEnd() - drawableEnd.getIntrinsicWidth()))
                        || (ScreenUtils.isRTL() && motionEvent.getX() <= (getPaddingEnd() + drawableEnd.getIntrinsicWidth()))) {
                    endClickStatus = !endClickStatus;
                    onClickButtonEnd.onClick(endClickStatus);
                }
            }
            // Same test for the start drawable using paddingStart: in LTR a tap counts when x <=
            // paddingStart plus the drawable width, and in RTL it counts measured from the right
            // edge.
            if (drawableStart != null && onClickButtonStart != null) {
                if ((ScreenUtils.isRTL() && motionEvent.getX() >= (getWidth() - getPaddingStart() - drawableStart.getIntrinsicWidth()))
                        || (!ScreenUtils.isRTL() && motionEvent.getX() <= (getPaddingStart() + drawableStart.getIntrinsicWidth()))) {
                    startClickStatus = !startClickStatus;
                    onClickButtonStart.onClick(startClickStatus);
                }
            }
            // Every path returns false, so the EditText still handles the event (cursor placement,
            // keyboard) after the callbacks run.
            return false;
        });
    }

    /**
     * Passing null leaves the drawable already shown in place, because drawEnd returns early, but
     * taps on it are no longer detected.
     */
    public void setDrawEnd(Drawable drawableEnd) {
        this.drawableEnd = drawableEnd;
        drawEnd();
    }

    public void setDrawStart(Drawable drawableStart) {
        this.drawableStart = drawableStart;
        drawStart();
    }

    public void setOnClickButtonEnd(OnClickButton onClickButtonEnd) {
        this.onClickButtonEnd = onClickButtonEnd;
    }

    public void setOnClickButtonStart(OnClickButton onClickButtonStart) {
        this.onClickButtonStart = onClickButtonStart;
    }

    /**
     * show carries the toggled flag for the drawable that was tapped.
     */
    public interface OnClickButton{
        void onClick(boolean show);
    }

}
