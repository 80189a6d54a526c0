/*
 * Lays out adapter cells as side-by-side pages inside a horizontal scroller and snaps scrolling to
 * whole pages. notifyDataSetChanged fills the inner Pages container with every cell in page order.
 * Pages sizes each page to one view width and places cells row by row. dispatchTouchEvent tells
 * taps from drags: a tap is mapped to a cell and reported by its flat index. A release goes
 * through onTouchEvent to scrollToPage, which tells the listener only when the page really
 * changes.
 */
package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally paged grid (used by the channel picker): each page is one view width wide and
 * holds rowCount x columnCount cells from the adapter. A swipe ends on the nearest page (or the
 * next one for a quick swipe) and reports it; a tap on a cell reports its flat position.
 */
public class PagedDragDropGrid extends HorizontalScrollView {

    /** position is page * itemCountInPage + index in page. */
    public interface OnItemClickListener {
        /**
         * performItemClick passes the cell index as both position and id.
         */
        void onItemClick(PagedDragDropGrid grid, View view, int position, long id);
    }

    private final Pages pages;
    private PagedDragDropGridAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnPageChangedListener onPageChangedListener;
    private int currentPage;
    private float downX, downY;
    /**
     * Set once the finger leaves the touchSlop square around the down point. An ACTION_UP while it
     * is still false counts as a tap.
     */
    private boolean moved;
    private final int touchSlop;

    public PagedDragDropGrid(Context context) {
        this(context, null);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pages = new Pages(context);
        addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public PagedDragDropGridAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    /** Builds the cells again from the adapter, keeping the page if it still exists. */
    public void notifyDataSetChanged() {
        pages.removeAllViews();
        pages.cells.clear();
        if (adapter != null) {
            for (int page = 0; page < adapter.pageCount(); page++) {
                for (int index = 0; index < adapter.itemCountInPage(page); index++) {
                    View cell = adapter.view(page, index);
                    pages.cells.add(cell);
                    pages.addView(cell);
                }
            }
        }
        // Keeps the page in range after a rebuild, without calling the listener. For example, page
        // 3 with 2 pages left becomes page 1.
        currentPage = Math.min(currentPage, pageCount() - 1);
        requestLayout();
    }

    public int pageCount() {
        // Never below 1, even with no adapter or an empty one, so widths and divisions by it stay
        // valid.
        return adapter == null ? 1 : Math.max(1, adapter.pageCount());
    }

    public int currentPage() {
        return currentPage;
    }

    public void scrollToPage(int page) {
        // Clamps to the range 0 to pageCount() - 1 before scrolling. For example, at width 1080,
        // page 2 scrolls smoothly to x 2160.
        page = Math.max(0, Math.min(page, pageCount() - 1));
        boolean changed = page != currentPage;
        currentPage = page;
        smoothScrollTo(page * getWidth(), 0);
        if (changed && onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(this, page);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width from the parent, the page width falls back to the screen width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Pages is exactly pageCount view widths wide, so each page is one view width. An exact
        // height is used as given; otherwise the pages' height is used, capped by an AT_MOST
        // limit.
        pages.measure(MeasureSpec.makeMeasureSpec(width * pageCount(), MeasureSpec.EXACTLY),
                heightMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                        : MeasureSpec.makeMeasureSpec(heightSize, heightMode));
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : pages.getMeasuredHeight();
        if (heightMode == MeasureSpec.AT_MOST) height = Math.min(height, heightSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-aligns to the current page without animation after every layout, so a size change or
        // a rebuild never leaves the view between pages.
        scrollTo(currentPage * getWidth(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so taps are tracked even when the scroll view takes over the gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Adding scrollX moves x into the coordinates of Pages, where cells on later
                    // pages sit at page * pageWidth.
                    performItemClick(ev.getX() + getScrollX(), ev.getY());
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void performItemClick(float x, float y) {
        if (onItemClickListener == null || adapter == null) return;
        // The first cell whose bounds contain the point wins; a point between or below the cells
        // reports nothing.
        for (int i = 0; i < pages.cells.size(); i++) {
            View cell = pages.cells.get(i);
            if (x >= cell.getLeft() && x < cell.getRight() && y >= cell.getTop() && y < cell.getBottom()) {
                onItemClickListener.onItemClick(this, cell, i, i);
                return;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int width = Math.max(getWidth(), 1);
            float offset = getScrollX() - currentPage * width;
            // A swipe over a quarter of the page turns it; a shorter one springs back.
            int page = currentPage;
            // For example, at width 1080 the threshold is 270. From page 1, scrollX 1400 gives
            // offset 320 and moves to page 2, while scrollX 1200 gives 120 and springs back.
            // scrollToPage clamps a move past either end.
            if (offset > width / 4f) page++;
            else if (offset < -width / 4f) page--;
            // Skipping super on release leaves the snap to scrollToPage instead of the scroll
            // view's own fling.
            scrollToPage(page);
            return true;
        }
        super.onTouchEvent(ev);
        return true;
    }

    /** All pages side by side; cells in reading order within their page. */
    private class Pages extends ViewGroup {
        final List<View> cells = new ArrayList<>();
        int cellWidth, cellHeight, pageWidth;

        Pages(Context context) {
            super(context);
        }

        private int columns() {
            return adapter == null ? 1 : Math.max(1, adapter.columnCount());
        }

        private int rows() {
            return adapter == null ? 1 : Math.max(1, adapter.rowCount());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 3240 over 3 pages gives pageWidth 1080, and 4 columns give
            // cellWidth 270; any remainders are dropped.
            pageWidth = width / pageCount();
            cellWidth = pageWidth / columns();
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            cellHeight = 0;
            for (View cell : cells) {
                // Each cell gets the exact column width. Unless the height is unbounded, it also
                // gets at most an equal share of the height per row, and the tallest cell sets
                // every row's height.
                cell.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                                : MeasureSpec.makeMeasureSpec(heightSize / rows(), MeasureSpec.AT_MOST));
                cellHeight = Math.max(cellHeight, cell.getMeasuredHeight());
            }
            int height = heightMode == MeasureSpec.EXACTLY ? heightSize : cellHeight * rows();
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The page size comes from page 0 alone, so cell i goes on page i / perPage whatever
            // the counts of the other pages are.
            int perPage = adapter == null ? 1 : Math.max(1, adapter.itemCountInPage(0));
            int columns = columns();
            for (int i = 0; i < cells.size(); i++) {
                View cell = cells.get(i);
                int index = i % perPage;
                // For example, with perPage 8, 4 columns and i 13: page 1, index 5, column 1, row
                // 1. left is then 1080 + 270, and top is one cellHeight.
                int left = (i / perPage) * pageWidth + (index % columns) * cellWidth;
                int top = (index / columns) * cellHeight;
                cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
            }
        }
    }
}
