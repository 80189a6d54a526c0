package com.taltalia.eye.play.publico.widget.playwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;

/**
 * The paged grid of play windows: a horizontal pager whose single child (getGrid) holds the cells
 * of every page, each page one grid width wide. Pages change by swipe (the owner's touch listener
 * calls scrollToPage), by fling (ScrollRightOrLeft) or by restoreCurrentPage; cells are tapped,
 * dragged onto each other to swap, or onto the delete zone to delete (see DragDropGrid).
 */
public class PagedDragDropGrid extends HorizontalScrollView {
    /** Set when a rebuild wants the next layout to put the current page back in view. */
    public static boolean activePageRestored;

    private final DragDropGrid grid;
    private PagedDragDropGridAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnPageChangedListener onPageChangedListener;
    private DragDropGrid.OnGestureDetectorListener onGestureDetectorListener;
    private OnHideOrShowListener hideOrShowListener;
    private GestureDetector gestureScanner;
    private int currentPage;
    private boolean scrollAble = true;
    private boolean longClickEnable = true;
    private boolean popDeleteView;
    private boolean enableSwap = true;
    private boolean childDoubleTap;
    private boolean childOnLongClicked;
    private boolean touching;
    private boolean flung;
    private final int[] location = new int[2];

    public PagedDragDropGrid(Context context) {
        this(context, null);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        grid = new DragDropGrid(context, this);
        addView(grid, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        grid.rebuild(adapter);
    }

    public PagedDragDropGridAdapter getAdapter() {
        return adapter;
    }

    /** Builds all cells again from the adapter; scrollAble says whether swiping pages is allowed. */
    public void notifyDataSetChanged(boolean scrollAble) {
        this.scrollAble = scrollAble;
        grid.rebuild(adapter);
    }

    public int pageCount() {
        return adapter == null ? 1 : Math.max(1, adapter.pageCount());
    }

    public int currentPage() {
        return currentPage;
    }

    /** The cell at a global position, or null. */
    public View getChildAtPos(int globalPos) {
        return grid.cellAt(globalPos);
    }

    public View getGrid() {
        return grid;
    }

    /**
     * Goes to page (kept within the pages). A change of page is reported to the
     * OnPageChangedListener, before and after the grid takes it.
     */
    public void scrollToPage(int page, boolean smooth) {
        page = Math.max(0, Math.min(page, pageCount() - 1));
        int oldPage = currentPage;
        if (oldPage != page && onPageChangedListener != null) {
            onPageChangedListener.onPageHandChangeBefore(oldPage, page);
        }
        currentPage = page;
        if (smooth) {
            smoothScrollTo(page * getWidth(), 0);
        } else {
            scrollTo(page * getWidth(), 0);
        }
        if (oldPage != page && onPageChangedListener != null) {
            onPageChangedListener.onPageHandChanged(oldPage, page);
        }
    }

    /** Shows page without telling the listener (the owner has set the page itself). */
    public void restoreCurrentPage(int page) {
        currentPage = Math.max(0, page);
        scrollTo(currentPage * getWidth(), 0);
        requestLayout();
    }

    /** A fling: to the next page for a leftward velocity, the previous for a rightward one. */
    public boolean ScrollRightOrLeft(float velocityX) {
        if (velocityX < 0 && currentPage < pageCount() - 1) {
            flung = true;
            scrollToPage(currentPage + 1, true);
            return true;
        } else if (velocityX > 0 && currentPage > 0) {
            flung = true;
            scrollToPage(currentPage - 1, true);
            return true;
        }
        return false;
    }

    void performItemClick(int globalPos) {
        if (onItemClickListener == null) return;
        int perPage = adapter == null ? 1 : Math.max(1, adapter.itemCountInPage(0));
        onItemClickListener.onItemClick(this, globalPos / perPage, globalPos % perPage, globalPos);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        grid.measure(MeasureSpec.makeMeasureSpec(width * pageCount(), MeasureSpec.EXACTLY), childHeightSpec);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : grid.getMeasuredHeight();
        if (heightMode == MeasureSpec.AT_MOST) height = Math.min(height, heightSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Outside a swipe the grid stays on its page, whatever the new size.
        if (!touching || activePageRestored) {
            scrollTo(currentPage * getWidth(), 0);
            activePageRestored = false;
        }
        getLocationInWindow(location);
        Constants.gridBottomPos = location[1] + getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN) {
            flung = false;
        }
        if (gestureScanner != null) {
            gestureScanner.onTouchEvent(ev);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (!touching && onGestureDetectorListener != null) {
            onGestureDetectorListener.up();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollAble || grid.isDragging() || childOnLongClicked || pageCount() <= 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Without an owner deciding or a fling, a swipe ends on the nearest page.
            if (getWidth() > 0 && !flung) {
                scrollToPage(Math.round((float) getScrollX() / getWidth()), true);
            }
            return true;
        }
        return scrollAble && super.onTouchEvent(ev);
    }

    public void setGestureScanner(GestureDetector gestureScanner) {
        this.gestureScanner = gestureScanner;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    public void setOnGestureDetectorListener(DragDropGrid.OnGestureDetectorListener listener) {
        this.onGestureDetectorListener = listener;
    }

    DragDropGrid.OnGestureDetectorListener getOnGestureDetectorListener() {
        return onGestureDetectorListener;
    }

    public void setHideOrShowListener(OnHideOrShowListener listener) {
        this.hideOrShowListener = listener;
    }

    public OnHideOrShowListener getHideOrShowListener() {
        return hideOrShowListener;
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    public void setLongClickEnable(boolean enable) {
        this.longClickEnable = enable;
    }

    boolean isLongClickEnable() {
        return longClickEnable;
    }

    /** Whether the selected window may be dropped on the delete zone. */
    public void setIsPopDeleteView(boolean popDeleteView) {
        this.popDeleteView = popDeleteView;
    }

    boolean isPopDeleteView() {
        return popDeleteView;
    }

    public void setEnableSwap(boolean enableSwap) {
        this.enableSwap = enableSwap;
    }

    boolean isEnableSwap() {
        return enableSwap;
    }

    public void setChildDoubleTap(boolean childDoubleTap) {
        this.childDoubleTap = childDoubleTap;
    }

    public boolean isChildDoubleTap() {
        return childDoubleTap;
    }

    void setChildOnLongClicked(boolean longClicked) {
        this.childOnLongClicked = longClicked;
    }

    public boolean isChildOnLongClicked() {
        return childOnLongClicked;
    }
}
