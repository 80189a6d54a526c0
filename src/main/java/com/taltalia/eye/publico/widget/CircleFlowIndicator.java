/*
 * Draws a centred row of small circles, one per page, with the dot at currentPage filled white and
 * the others outlined in light gray. initData sets both the count and the current page, and asks
 * for a new measure as well as a redraw, because the width depends on the count. setCurrentPage
 * only redraws, since moving the highlight leaves the size unchanged.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of page dots: one per page, the current one filled. */
public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both values are in pixels, converted from 3 dp and 8 dp in the constructor.
     */
    private final float radius, spacing;
    private int pageCount, currentPage;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void initData(int pageCount, int currentPage) {
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 4 pages at density 2 give radius 6 and spacing 16, so 4*12 + 3*16 = 96 px plus
        // padding. The max keeps zero pages from producing a negative gap.
        int width = (int) (pageCount * 2 * radius + Math.max(0, pageCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 0) return;
        float total = pageCount * 2 * radius + (pageCount - 1) * spacing;
        // x starts at the centre of the first dot, and the whole row is centred in the full view
        // width rather than after the left padding.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == currentPage ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
