/*
 * Draws a row of five gray dots centred in the view, then draws the dot at currentIndex again in
 * the indicator color. setJ only stores the index, so callers must trigger a redraw.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taltalia.core.R;

public class ViewPagerIndicatorView extends View {

    private int currentIndex;
    private Paint selectedPaint = new Paint();
    private Paint normalPaint = new Paint();
    /**
     * Spacing in pixels between dot centres.
     */
    private int interval = 30;

    public ViewPagerIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        selectedPaint.setAntiAlias(true);
        normalPaint.setAntiAlias(true);

        selectedPaint.setColor(getResources().getColor(R.color.view_pager_indicator));
        normalPaint.setColor(Color.GRAY);

        int width = getWidth();
        int height = getHeight();
        for(int i = 0; i < 5; i++) {
            // For example, with width 400, x = 200 - 60 + 30i gives 140, 170, 200, 230 and 260, so
            // index 2 sits at the centre; the radius is 5px.
            canvas.drawCircle((width / 2) - 2 * interval + (interval) * i,height / 2, 5, normalPaint);
        }
        // An index outside 0..4 draws the highlighted dot off the row.
        canvas.drawCircle((width / 2) - 2 * interval + (interval) * currentIndex,height / 2, 5, selectedPaint);
    }

    /**
     * Does not invalidate; the new index shows on the next draw.
     */
    public void setJ(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
