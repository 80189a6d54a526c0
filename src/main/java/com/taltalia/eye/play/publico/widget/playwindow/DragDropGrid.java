/*
 * Lays out every cell of every page in one wide view group, page p starting at p times pageWidth,
 * and runs the whole touch gesture for them in dispatchTouchEvent. A press on a cell of the
 * current page arms a delayed long-press runnable, which movement past the touch slop or a second
 * finger disarms. A release on the same cell with no movement reports a click through the
 * container. When the runnable fires, startDrag sets dragPos, cancels the children's gesture and
 * lifts the cell, and drop later deletes, swaps or just ends the drag. rebuild and onLayout share
 * the loads counter, so each rebuild is reported to the adapter after a layout pass of its own.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.taltalia.eye.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The inner view of PagedDragDropGrid: all cells of all pages side by side, one page per grid
 * width, rows x columns cells per page. A tap on a cell reports an item click; a long press
 * picks the cell up, and dropping it on another cell of the page swaps the two, dropping it on
 * the delete zone deletes it.
 */
@SuppressLint("ViewConstructor")
public class DragDropGrid extends ViewGroup {

    /** What the user did with the cells by dragging. Positions are global positions. */
    public interface OnGestureDetectorListener {
        /**
         * The grid removes nothing itself; the listener gets the dragged cell's global position
         * and must act on it.
         */
        void onDeleted(int position);

        void onDraggedStart();

        void onDraggedEnd();

        /**
         * Called after the grid has already exchanged the two cells in its own list, and before
         * the adapter re-registers every cell.
         */
        void onSwapPosition(int fromPosition, int toPosition);

        /** The finger left the grid (ACTION_UP or ACTION_CANCEL). */
        void up();
    }

    private final PagedDragDropGrid container;
    /**
     * Indexed by global position; this order is what onLayout places and what swap reorders.
     */
    private final List<View> cells = new ArrayList<>();
    private final Paint zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels a finger may travel from the press before it counts as moved.
     */
    private final int touchSlop;
    /**
     * Set in onMeasure and read by onLayout, positionAt's layout and dispatchDraw.
     */
    private int pageWidth, cellWidth, rowHeight;
    /** Rebuilds not yet reported to the adapter as loaded: each is reported after a layout of its own. */
    private int loads;

    /**
     * Where the gesture began; movement is tested against it, and a dragged cell is translated
     * relative to it.
     */
    private float downX, downY;
    /**
     * Cell of the current page under the press, or -1 when the press missed every cell.
     */
    private int touchedPos = -1;
    private int dragPos = -1;
    private boolean moved;
    private long downTime;

    /**
     * One shared instance, so removeCallbacks can cancel whichever post is pending.
     */
    private final Runnable longPress = this::startDrag;

    DragDropGrid(Context context, PagedDragDropGrid container) {
        super(context);
        this.container = container;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        zonePaint.setColor(Color.argb(160, 220, 40, 40));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 14 scaled pixels to pixels so the label follows the user's font size.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    /** Drops all cells and asks the adapter for every cell of every page again. */
    void rebuild(PagedDragDropGridAdapter adapter) {
        // endDrag reads cells.get(dragPos), so it must run before the list is cleared.
        endDrag();
        removeAllViews();
        cells.clear();
        if (adapter == null) return;
        adapter.resetPageList();
        int pages = adapter.pageCount();
        int global = 0;
        for (int page = 0; page < pages; page++) {
            int count = adapter.itemCountInPage(page);
            // global keeps counting across pages: with 4 cells per page, page 1 index 2 is global
            // 6.
            for (int index = 0; index < count; index++, global++) {
                View cell = adapter.view(page, index, global);
                cells.add(cell);
                addView(cell);
            }
        }
        // One pending completion per rebuild; onLayout pays one back on each pass.
        loads++;
        requestLayout();
    }

    /** A rebuild is laid out: the adapter hears its load completed; a further rebuild waits for the next layout. */
    private void loadCompleted() {
        // If a second rebuild is still pending, it asks for another layout so that rebuild also
        // gets its own completion. Two rebuilds before a layout give loads 2, then 1 after the
        // first pass, then 0 after the requested one.
        if (loads > 0) requestLayout();
        PagedDragDropGridAdapter adapter = container.getAdapter();
        if (adapter != null) adapter.onViewLoadCompleted();
    }

    View cellAt(int globalPos) {
        return globalPos >= 0 && globalPos < cells.size() ? cells.get(globalPos) : null;
    }

    boolean isDragging() {
        return dragPos >= 0;
    }

    private int perPage() {
        PagedDragDropGridAdapter adapter = container.getAdapter();
        // Every page is assumed to hold as many cells as page 0; at least 1, so dividing by it
        // never fails.
        return adapter == null ? 1 : Math.max(1, adapter.itemCountInPage(0));
    }

    private int columns() {
        PagedDragDropGridAdapter adapter = container.getAdapter();
        return adapter == null ? 1 : Math.max(1, adapter.columnCount());
    }

    private int rows() {
        PagedDragDropGridAdapter adapter = container.getAdapter();
        return adapter == null ? 1 : Math.max(1, adapter.rowCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 3240 over 3 pages gives pageWidth 1080, and 2 columns give cellWidth 540;
        // remainders are dropped.
        pageWidth = width / container.pageCount();
        cellWidth = pageWidth / columns();
        int rows = rows();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With a height limit, each cell may be at most its even share of it, in EXACTLY mode too.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightSize / rows, MeasureSpec.AT_MOST);
        rowHeight = 0;
        for (View cell : cells) {
            cell.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), childHeightSpec);
            rowHeight = Math.max(rowHeight, cell.getMeasuredHeight());
        }
        int height = rows * rowHeight;
        // An exact height overrides the tallest cell: 900 over 3 rows gives rowHeight 300, even
        // for shorter cells.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
            rowHeight = heightSize / rows;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perPage = perPage();
        int columns = columns();
        for (int g = 0; g < cells.size(); g++) {
            View cell = cells.get(g);
            int page = g / perPage;
            int index = g % perPage;
            // Cells are centred horizontally in their slot and top-aligned in their row. Example:
            // 4 per page, 2 columns, pageWidth 1080, cellWidth 540: g 6 is page 1, index 2, column
            // 0, row 1, so left is 1080 plus the centring offset and top is rowHeight.
            int left = page * pageWidth + (index % columns) * cellWidth
                    + (cellWidth - cell.getMeasuredWidth()) / 2;
            int top = (index / columns) * rowHeight;
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
        }
        if (loads > 0) {
            loads--;
            // Posting defers the adapter's callback until this layout pass is over.
            post(this::loadCompleted);
        }
    }

    /** The global position of the cell of the current page under (x, y), or -1. */
    private int positionAt(float x, float y) {
        int perPage = perPage();
        int first = container.currentPage() * perPage;
        // Only the current page is hit-tested, against each cell's laid-out bounds, which ignore
        // any drag translation.
        for (int g = first; g < first + perPage && g < cells.size(); g++) {
            View cell = cells.get(g);
            if (x >= cell.getLeft() && x < cell.getRight() && y >= cell.getTop() && y < cell.getBottom()) {
                return g;
            }
        }
        return -1;
    }

    private int zoneHeight() {
        int zone = (int) (40 * getResources().getDisplayMetrics().density);
        // 40 density pixels, but no more than a third of the height: at density 2 and height 150
        // the zone is 50 pixels.
        return Math.min(zone, Math.max(getHeight() / 3, 1));
    }

    private boolean showsDeleteZone() {
        PagedDragDropGridAdapter adapter = container.getAdapter();
        // Needs a drag in progress plus both the container's flag and the adapter's consent.
        return isDragging() && container.isPopDeleteView() && adapter != null && adapter.showRemoveDropZone();
    }

    private boolean inDeleteZone(float y) {
        PagedDragDropGridAdapter adapter = container.getAdapter();
        // Any location other than BOTTOM counts as the top.
        if (adapter != null && adapter.deleteDropZoneLocation() == PagedDragDropGridAdapter.BOTTOM) {
            return y > getHeight() - zoneHeight();
        }
        return y < zoneHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showsDeleteZone()) return;
        PagedDragDropGridAdapter adapter = container.getAdapter();
        boolean bottom = adapter.deleteDropZoneLocation() == PagedDragDropGridAdapter.BOTTOM;
        // Drawn only over the current page, since the grid spans all of them.
        int left = container.currentPage() * pageWidth;
        int top = bottom ? getHeight() - zoneHeight() : 0;
        canvas.drawRect(left, top, left + pageWidth, top + zoneHeight(), zonePaint);
        canvas.drawText(getResources().getString(R.string.fp_play_drag_to_delete), left + pageWidth / 2f,
                top + zoneHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event passes here before the children, so the grid sees even those a cell
        // consumes.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = ev.getDownTime();
                moved = false;
                touchedPos = positionAt(downX, downY);
                // Clears a long press still pending from an earlier gesture.
                removeCallbacks(longPress);
                if (touchedPos >= 0 && container.isLongClickEnable()) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger rules out both a click and a long press for the rest of the
                // gesture.
                moved = true;
                removeCallbacks(longPress);
                break;
            case MotionEvent.ACTION_MOVE:
                // While dragging, events stop here; the cell follows the finger by translation
                // only, its layout slot unchanged.
                if (isDragging()) {
                    View cell = cells.get(dragPos);
                    cell.setTranslationX(ev.getX() - downX);
                    cell.setTranslationY(ev.getY() - downY);
                    invalidate();
                    return true;
                }
                if (!moved && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (isDragging()) {
                    drop(ev.getX(), ev.getY());
                    return true;
                }
                // A click needs an unmoved release on the very cell that was pressed.
                if (!moved && touchedPos >= 0 && touchedPos == positionAt(ev.getX(), ev.getY())) {
                    container.performItemClick(touchedPos);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (isDragging()) {
                    endDrag();
                    return true;
                }
                break;
            default:
                // Other actions, such as a second finger lifting, are swallowed during a drag.
                if (isDragging()) return true;
                break;
        }
        // Children still get the event, but their answer is ignored.
        super.dispatchTouchEvent(ev);
        // The grid keeps the whole gesture, whether or not a cell wanted it.
        return true;
    }

    private void startDrag() {
        int pos = touchedPos;
        // The runnable may fire after the state changed, so every condition is checked again.
        if (pos < 0 || moved || !container.isLongClickEnable() || pos >= cells.size()) return;
        View cell = cells.get(pos);
        // The picked-up window becomes the selected one, as a tap would make it.
        container.performItemClick(pos);
        // If the click handler rebuilt or reordered the cells, the picked cell is no longer at pos
        // and no drag starts.
        if (cells.indexOf(cell) != pos) return;
        dragPos = pos;
        container.setChildOnLongClicked(true);
        // Stops ancestors, such as the container, from taking the gesture to scroll pages.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        long now = SystemClock.uptimeMillis();
        // A synthetic cancel through super ends any pressed state or pending long click in the
        // children; downTime keeps it in the same gesture.
        MotionEvent cancel = MotionEvent.obtain(downTime, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        cell.setAlpha(0.7f);
        cell.setTranslationZ(8 * getResources().getDisplayMetrics().density);
        if (container.getOnGestureDetectorListener() != null) {
            container.getOnGestureDetectorListener().onDraggedStart();
        }
        invalidate();
    }

    private void endDrag() {
        removeCallbacks(longPress);
        if (!isDragging()) return;
        View cell = cells.get(dragPos);
        cell.setTranslationX(0);
        cell.setTranslationY(0);
        cell.setTranslationZ(0);
        cell.setAlpha(1f);
        // Reset before notifying, so isDragging is already false inside onDraggedEnd.
        dragPos = -1;
        container.setChildOnLongClicked(false);
        if (container.getOnGestureDetectorListener() != null) {
            container.getOnGestureDetectorListener().onDraggedEnd();
        }
        invalidate();
    }

    private void drop(float x, float y) {
        int from = dragPos;
        // Must be evaluated before endDrag, because showsDeleteZone requires a drag in progress;
        // only the height of the drop point decides.
        boolean delete = showsDeleteZone() && inDeleteZone(y);
        int to = positionAt(x, y);
        endDrag();
        OnGestureDetectorListener listener = container.getOnGestureDetectorListener();
        if (delete) {
            if (listener != null) listener.onDeleted(from);
        } else if (container.isEnableSwap() && to >= 0 && to != from) {
            // Dropping on the cell's own slot gives to equal to from, and then nothing changes.
            swap(from, to);
        }
    }

    /**
     * Exchanges the places of two cells of the page. The listener swaps the windows' data, then
     * the adapter re-registers every cell at its place.
     */
    private void swap(int from, int to) {
        View moving = cells.get(from);
        cells.set(from, cells.get(to));
        // Exchanged in the list only; the next layout moves the two views.
        cells.set(to, moving);
        OnGestureDetectorListener listener = container.getOnGestureDetectorListener();
        if (listener != null) listener.onSwapPosition(from, to);
        PagedDragDropGridAdapter adapter = container.getAdapter();
        if (adapter != null) {
            // The adapter forgets its registrations and hears every cell again in the new order;
            // only PlayCellLayout cells are registered.
            adapter.resetPageList();
            int perPage = perPage();
            for (int g = 0; g < cells.size(); g++) {
                if (cells.get(g) instanceof PlayCellLayout) {
                    // Example: with 4 per page, g 5 is registered as page 1, index 1.
                    adapter.updateItemPosition((PlayCellLayout) cells.get(g), g / perPage, g % perPage, g);
                }
            }
        }
        requestLayout();
        invalidate();
    }
}
