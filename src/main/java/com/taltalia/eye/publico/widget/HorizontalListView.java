/*
 * Shows every adapter item as a child laid out left to right at its measured width, shifted left
 * by currentX, the scroll offset clamped to 0..maxX. Scrolling never moves views directly:
 * scrollTo stores the clamped offset and requests layout, and onLayout re-measures all items,
 * recomputes contentWidth and places them. Every touch first goes through a GestureDetector. Drags
 * call scrollTo, flings drive an OverScroller that computeScroll polls each frame, and taps
 * hit-test the children. Child index equals adapter position, because obtainChild keeps the view
 * for position i at index i.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A horizontally scrolling list of an adapter's views, side by side at their own widths. Drag or
 * fling to scroll; a tap calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Offset in px from the start of the first item to the left padding edge.
     */
    private int currentX;
    /**
     * Sum of all item widths, set in onLayout. maxX depends on it, so before the first layout
     * every offset clamps to 0.
     */
    private int contentWidth;
    private final OverScroller scroller;
    private final GestureDetector detector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation drops all children, so fresh views are fetched instead of reused.
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling as soon as a finger goes down, so a touch catches the
                // list.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Once a drag begins, the parent is kept from taking the gesture over.
                getParent().requestDisallowInterceptTouchEvent(true);
                // dx is the movement since the previous event and is positive when the finger
                // moves left, so adding it scrolls toward later items.
                scrollTo(currentX + (int) dx);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated because a leftward fling (negative vx) must increase
                // currentX; the bounds 0..maxX keep the fling within the content.
                scroller.fling(currentX, 0, (int) -vx, 0, 0, maxX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // Child index i is also the adapter position.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        // The old children came from the previous adapter, so none of them is reused.
        removeAllViewsInLayout();
        currentX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Only positions that already have a child can be selected. getLeft is relative to the
        // view, so the new offset puts that child's left edge at x 0, before clamping.
        if (position >= 0 && position < getChildCount()) scrollTo(currentX + getChildAt(position).getLeft());
    }

    public int getCurrentX() {
        return currentX;
    }

    /** Scrolls so that x (from the start of the first item) is at the left edge. */
    public void scrollTo(int x) {
        currentX = Math.max(0, Math.min(maxX(), x));
        requestLayout();
    }

    private int maxX() {
        // The visible width excludes padding. Example: content 1000 in a 400 px view with 20
        // padding on each side gives maxX 1000 - 360 = 640.
        return Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    @Override
    public int getFirstVisiblePosition() {
        for (int i = 0; i < getChildCount(); i++) {
            // Returns the first child whose right edge reaches past the left padding, that is, one
            // at least partly visible.
            if (getChildAt(i).getRight() > getPaddingLeft()) return i;
        }
        return INVALID_POSITION;
    }

    @Override
    public int getLastVisiblePosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getLeft() < getWidth() - getPaddingRight()) return i;
        }
        return INVALID_POSITION;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // With an exact height the spec decides. Otherwise the height is the first item's
        // unconstrained height plus padding, and an empty adapter gives 0.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Measuring needs a real child, so the first item is added to the layout here, ahead
            // of onLayout.
            View first = obtainChild(0);
            first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The adapter's view for position, reusing the child already there. */
    private View obtainChild(int position) {
        View old = position < getChildCount() ? getChildAt(position) : null;
        View child = adapter.getView(position, old, this);
        // If the adapter returned the old view nothing changes; a new view replaces the old one at
        // the same index, so indexes keep matching positions.
        if (child != old) {
            if (old != null) removeViewInLayout(old);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(child, position, lp, true);
        }
        return child;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children beyond the adapter's count are removed from the end, so indexes still match
        // positions after the data shrinks.
        int count = adapter == null ? 0 : adapter.getCount();
        while (getChildCount() > count) removeViewInLayout(getChildAt(getChildCount() - 1));
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            View child = obtainChild(i);
            // The width is unconstrained so each item takes its own width, while the height is
            // forced to the inner height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            x += child.getMeasuredWidth();
        }
        contentWidth = x - getPaddingLeft();
        // Re-clamps the offset, since contentWidth or the view width may have changed since the
        // last scrollTo.
        currentX = Math.max(0, Math.min(maxX(), currentX));
        // The second pass places the items once the clamped offset is known.
        x = getPaddingLeft() - currentX;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + height);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public void computeScroll() {
        // This is true while a fling runs; each step applies the new offset and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, including those a child consumes. The event counts as
        // handled if either the detector or the normal dispatch handled it.
        boolean handled = detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }
}
