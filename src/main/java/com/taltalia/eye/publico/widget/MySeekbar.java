/*
 * A custom-drawn slider that picks a step from 1 to 7. Its track runs from width/10 to width*9/10
 * of the screen width, not the view width. The thumb starts at the stored SpUtil position, or at
 * 29/50 of the width, and the label starts at the stored step, or "5". Dragging moves the thumb,
 * recomputes the step and redraws; releasing publishes the result in the static seekBarEntity.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.SeekBarEntity;
import com.taltalia.eye.publico.util.SpUtil;

public class MySeekbar extends View {

    private int width;
    private String cloudStep;

    private int position;

    /**
     * Static, so every instance shares it and the last release wins; it stays null until the first
     * release.
     */
    public static SeekBarEntity seekBarEntity;

    /**
     * Set only on ACTION_MOVE, so a release with no drag stores 0.
     */
    private int cloudStepValue;

    private Paint grayPaint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint thumbPaint = new Paint();
    private Paint textPaint = new Paint();

    public MySeekbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The display width in pixels is used for all geometry, ignoring the view's own width and
        // padding.
        width = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        position = (SpUtil.getInstance().getCloudStepPosition() == -1 ? width * 29/ 50 : SpUtil.getInstance().getCloudStepPosition());
        cloudStep = SpUtil.getInstance().getCloudStep() == 0 ? "5" : Integer.toString(SpUtil.getInstance().getCloudStep());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        grayPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
        thumbPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        grayPaint.setColor(Color.GRAY);
        grayPaint.setStyle(Style.FILL);
        // The track is a fixed band from y 35 to 40 pixels; the thumb is a circle of radius 20
        // centred at y 37.
        canvas.drawRect(width / 10, 35, width * 9 / 10, 40, grayPaint);

        progressPaint.setColor(getResources().getColor(R.color.ptz_seekbar));
        progressPaint.setStyle(Style.FILL);
        canvas.drawRect(width / 10, 35, position, 40, progressPaint);

        thumbPaint.setColor(getResources().getColor(R.color.ptz_seekbar));
        thumbPaint.setStyle(Style.FILL);
        canvas.drawCircle(position, 37, 20, thumbPaint);

        // cloudStep must hold an integer string; a one-digit label is shifted 8px left of the
        // thumb centre and a two-digit label 15px.
        if(Integer.parseInt(cloudStep) < 10){
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(25);
            textPaint.setStyle(Style.FILL);
            canvas.drawText(cloudStep, position - 8, 45, textPaint);
        }else{
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(25);
            textPaint.setStyle(Style.FILL);
            canvas.drawText(cloudStep, position - 15, 45, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN is not handled, so the thumb moves only once the finger drags. Returning
        // true keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                position = (int) event.getX();
                // Clamps the thumb one pixel inside both track ends.
                if (position <= width/10){
                    position = width/10 + 1;
                } if (position >= width*9/10){
                    position = width*9/10 - 1;
                }
                // The track is split into 7 equal segments. For example, with width 1000 the track
                // is 100..900 and each segment is about 114.3; position 500 gives 400/114.3 = 3.5,
                // so step 4. Position 899 gives step 7.
                cloudStep = Integer.toString((int)((position - width / 10)/(width * 0.8 / 7)) + 1);
                cloudStepValue = (int)((position - width / 10)/(width * 0.8 / 7)) + 1;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Publishes the step and pixel position for other code to read.
                seekBarEntity = new SeekBarEntity(cloudStepValue, position);
                break;
        }
        return true;
    }

    /**
     * Neither setter calls invalidate, so the change shows on the next draw.
     */
    public void setCloudStep(String cloudStep) {
        this.cloudStep = cloudStep;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
