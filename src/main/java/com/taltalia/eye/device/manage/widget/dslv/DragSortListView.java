package com.taltalia.eye.device.manage.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to a new place by their drag handle (a child view with the
 * id given to setDragHandleId; 0 means the whole row). On release the DropListener gets the
 * adapter positions the row was taken from and dropped at; reordering the data is left to it.
 */
public class DragSortListView extends ListView {
    private DropListener mDropListener;
    private boolean mDragEnabled = true;
    private int mDragHandleId;
    private int mFrom = INVALID_POSITION;
    private View mDragView;
    private float mDownY;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mDragEnabled && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragView.setTranslationY(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                int from = mFrom;
                stopDrag();   // first, so the dragged row, moved back, is not the row found under the finger
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == INVALID_POSITION) {
                    // Released above the first or below the last row.
                    View first = getChildAt(0);
                    to = first != null && ev.getY() < first.getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                if (to != INVALID_POSITION && to != from && mDropListener != null) {
                    mDropListener.drop(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    private boolean startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) return false;
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) return false;
        if (mDragHandleId != 0) {
            View handle = row.findViewById(mDragHandleId);
            if (handle == null || handle.getVisibility() != VISIBLE || !isInside(handle, x, y)) return false;
        }
        mFrom = position;
        mDragView = row;
        mDownY = y;
        row.setAlpha(0.6f);
        return true;
    }

    private void stopDrag() {
        if (mDragView != null) {
            mDragView.setAlpha(1f);
            mDragView.setTranslationY(0);
        }
        mDragView = null;
        mFrom = INVALID_POSITION;
    }

    /** Whether (x, y), in this list's coordinates, falls on view v, one of the rows' children. */
    private boolean isInside(View v, int x, int y) {
        int left = 0;
        int top = 0;
        for (View p = v; p != null && p != this; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            left += p.getLeft();
            top += p.getTop();
        }
        return x >= left && x < left + v.getWidth() && y >= top && y < top + v.getHeight();
    }

    public interface DropListener {
        void drop(int from, int to);
    }
}
