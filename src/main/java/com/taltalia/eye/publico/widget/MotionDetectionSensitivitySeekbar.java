/*
 * Places the levels at even steps between two inset ends of the track, so index i sits at x =
 * left() + stepWidth() * i, and a release x maps back to an index by rounding. While a finger is
 * down, dragX holds the raw touch x and the thumb follows it, kept on the track. On release dragX
 * goes back to -1, progress is snapped and clamped, and the listener gets the level together with
 * a callback that redraws. The stops up to progress and the thumb use the accent colour, or gray
 * when the bar is not clickable.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A stepped seek bar over labelled levels (initData): a track with one stop per level, the label
 * under each. Dragging moves the thumb; on release it snaps to the nearest level and reports the
 * level's index to the ResponseOnTouch listener. Not clickable means not touchable.
 */
public class MotionDetectionSensitivitySeekbar extends View {

    public interface ResponseOnTouch {
        /** onSuccess is to be called once the new level is applied. */
        void onTouchResponse(int progress, SensitivitySeekBarListener onSuccess);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<String> labels = new ArrayList<>();
    /**
     * Index of the current level. Before initData it may be out of range; initData clamps it.
     */
    private int progress;
    /**
     * Touch x in px during a drag, or -1 when no drag is in progress; onDraw uses it to place the
     * thumb.
     */
    private float dragX = -1;
    private ResponseOnTouch responseOnTouch;

    public MotionDetectionSensitivitySeekbar(Context context) {
        this(context, null);
    }

    public MotionDetectionSensitivitySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The text size uses scaledDensity, so labels follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void initData(List<String> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
        // Re-applies the stored progress so it is clamped into the new range.
        setProgress(progress);
    }

    /** True once initData has given the bar its levels. */
    public boolean isInit() {
        return !labels.isEmpty();
    }

    public void setProgress(int progress) {
        // With no labels there is no range yet, so the value is stored as given.
        this.progress = labels.isEmpty() ? progress : Math.max(0, Math.min(labels.size() - 1, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    private float left() {
        // The 12 dp inset leaves room for the 8 dp thumb radius at the first stop; stepWidth keeps
        // the same inset at the right end.
        return getPaddingLeft() + 12 * density;
    }

    private float stepWidth() {
        float width = getWidth() - getPaddingRight() - 12 * density - left();
        // Example: an inner track of 300 px with 4 labels gives steps of 100 px. A single label
        // gives 0, which puts it at left().
        return labels.size() > 1 ? width / (labels.size() - 1) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float trackY = getPaddingTop() + 16 * density;
        float left = left(), step = stepWidth();
        float right = left + step * Math.max(0, labels.size() - 1);
        // During a drag the thumb follows dragX, kept between the end stops; otherwise it sits on
        // the stop of the current level.
        float thumbX = dragX >= 0 ? Math.max(left, Math.min(right, dragX)) : left + step * progress;
        int accent = isClickable() ? 0xFF3F8CFF : Color.GRAY;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, trackY, right, trackY, paint);
        paint.setColor(accent);
        canvas.drawLine(left, trackY, thumbX, trackY, paint);
        for (int i = 0; i < labels.size(); i++) {
            float x = left + step * i;
            // Stops up to and including the current level are accented, and each label is drawn 24
            // dp below the track centre.
            paint.setColor(i <= progress ? accent : Color.LTGRAY);
            canvas.drawCircle(x, trackY, 3 * density, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(labels.get(i), x, trackY + 24 * density, paint);
        }
        paint.setColor(accent);
        canvas.drawCircle(thumbX, trackY, 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when the bar is not clickable or not enabled leaves the touch unhandled;
        // with no levels there is nothing to pick.
        if (!isClickable() || !isEnabled() || labels.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event also falls through to the move case, so the thumb jumps to the
                // touch point at once.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                dragX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float step = stepWidth();
                // Example: step 100 px, left() 30 and a release at x 185 give round(1.55) = 2.
                // setProgress then clamps results outside the level range, such as a release past
                // the right end.
                int level = step > 0 ? Math.round((event.getX() - left()) / step) : 0;
                // dragX is reset before setProgress, so the redraw shows the snapped position.
                dragX = -1;
                setProgress(level);
                // the level picked, counted from 1 (the callers send it as the sensitivity and index levels with it - 1)
                if (responseOnTouch != null) responseOnTouch.onTouchResponse(progress + 1, this::invalidate);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps the old progress, and the thumb returns to it.
                dragX = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
