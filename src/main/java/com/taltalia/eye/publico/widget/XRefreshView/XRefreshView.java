/*
 * Stacks header, content and footer vertically. The header is added first in the constructor and
 * the footer after inflation, so content() is the one child that is neither. Touch handling tracks
 * one vertical gesture: once it passes the touch slop toward an allowed edge, this view takes it
 * over and shifts all children by half the finger movement. A release past 60 dp then starts a
 * refresh or a load-more. mPullRefreshing and mPullLoading stay set until stopRefresh or
 * stopLoadMore, and while either is set no new drag begins.
 */
package com.taltalia.eye.publico.widget.XRefreshView;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;

/**
 * Pull-to-refresh and load-more container around one content view (its child in the layout).
 * Pulling down while the content is at its top (OnTopRefreshTime) shows a header and, pulled far
 * enough, calls onRefresh; pulling up at the bottom (OnBottomLoadMoreTime) while load-more is
 * enabled shows a footer and calls onLoadMore. stopRefresh/stopLoadMore hide them again.
 */
public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Listener with empty methods: override the ones needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }
    }

    /** True from the start of a load-more until stopLoadMore. */
    public boolean mPullLoading;
    /**
     * True from startRefresh until stopRefresh; startRefresh ignores calls while it is set.
     */
    private boolean mPullRefreshing;
    private boolean pullLoadEnable = true;
    /**
     * Cleared by autoRefreshOnce, so each setAutoRefresh(true) leads to at most one automatic
     * refresh.
     */
    private boolean autoRefresh;
    /**
     * Time in milliseconds of the last finished refresh, or -1 for none. The header shows it while
     * pulling when it is positive.
     */
    private long lastRefreshTime = -1;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    /**
     * Pull distance in px, 60 dp, past which a release refreshes or loads more.
     */
    private final int threshold;
    private float downY;
    private int pull; // > 0 pulled down, < 0 pulled up
    /**
     * Set once this view takes the gesture over: checkDrag sets it, and clearOffset and a new down
     * reset it.
     */
    private boolean dragging;
    private XRefreshViewListener listener;
    private OnTopRefreshTime topRefreshTime;
    private OnBottomLoadMoreTime bottomLoadMoreTime;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = bar(context);
        footer = bar(context);
        // The header goes in at index 0, so it stays above the content child that inflation adds.
        addView(header, 0);
    }

    private TextView bar(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the footer goes after the content child of the layout
        addView(footer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An auto refresh requested before attachment runs here.
        autoRefreshOnce();
    }

    private void autoRefreshOnce() {
        if (autoRefresh) {
            autoRefresh = false;
            // Posted, so the refresh runs on a later pass of the UI thread rather than during
            // attachment.
            post(this::startRefresh);
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime topRefreshTime) {
        this.topRefreshTime = topRefreshTime;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
        this.bottomLoadMoreTime = bottomLoadMoreTime;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // A footer showing a running load stays until stopLoadMore.
        if (!enable && !mPullLoading) footer.setVisibility(GONE);
    }

    /** Refreshes once as soon as the view is attached (at once if it already is). */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (isAttachedToWindow()) autoRefreshOnce();
    }

    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void startRefresh() {
        startRefresh(true);
    }

    /**
     * Shows the refreshing state, unless a refresh is already running; with notify, onRefresh is
     * called too (callers passing false query by themselves right after).
     */
    public void startRefresh(boolean notify) {
        if (mPullRefreshing) return;
        mPullRefreshing = true;
        header.setText(R.string.xrefresh_refreshing);
        header.setVisibility(VISIBLE);
        if (notify && listener != null) listener.onRefresh();
    }

    public void stopRefresh() {
        // The time is recorded only when a refresh was actually running.
        if (mPullRefreshing) lastRefreshTime = System.currentTimeMillis();
        mPullRefreshing = false;
        header.setVisibility(GONE);
        clearOffset();
    }

    public void stopLoadMore() {
        mPullLoading = false;
        footer.setVisibility(GONE);
        clearOffset();
    }

    /** Drops any pull in progress. */
    public void clearOffset() {
        pull = 0;
        dragging = false;
        setContentOffset(0);
    }

    private void startLoadMore() {
        // A load-more never starts over a running load or refresh.
        if (mPullLoading || mPullRefreshing) return;
        mPullLoading = true;
        footer.setText(R.string.xrefresh_loading);
        footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore();
    }

    private boolean atTop() {
        // A supplied OnTopRefreshTime overrides the scroll check; with no content child, the view
        // counts as at the top.
        if (topRefreshTime != null) return topRefreshTime.isTop();
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean atBottom() {
        if (bottomLoadMoreTime != null) return bottomLoadMoreTime.isBottom();
        View content = content();
        return content == null || !content.canScrollVertically(1);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // The first child that is neither header nor footer is taken as the content.
            if (v != header && v != footer) return v;
        }
        return null;
    }

    private void setContentOffset(int offset) {
        // Every child moves together, header and footer included, so the header slides in along
        // with the content.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev.getY() - downY);
                break;
        }
        // Returning true once dragging sends the rest of the gesture to onTouchEvent instead of
        // the content.
        return dragging;
    }

    private void checkDrag(float dy) {
        // A drag begins only once per gesture, and never while a refresh or load is running.
        if (dragging || mPullRefreshing || mPullLoading) return;
        // A move down past the slop at the top starts a pull for refresh; a move up past the slop
        // at the bottom starts one only if load-more is enabled.
        if (dy > touchSlop && atTop()) dragging = true;
        else if (dy < -touchSlop && pullLoadEnable && atBottom()) dragging = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claims the gesture, so this view keeps receiving the moves when no child took
                // the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev.getY() - downY);
                // Until a drag starts, moves are consumed with no visible effect.
                if (!dragging) return true;
                // Example: a finger 150 px below downY gives pull 75. At density 2 that is under
                // the 120 px threshold, so the header still shows the pull text.
                pull = (int) ((ev.getY() - downY) / 2);
                setContentOffset(pull);
                if (pull > 0) {
                    header.setVisibility(VISIBLE);
                    // The text switches to the release prompt once the pull passes the threshold.
                    header.setText(pull > threshold ? R.string.xrefresh_release : R.string.xrefresh_pull);
                    if (lastRefreshTime > 0) {
                        header.append("\n" + getContext().getString(R.string.xrefresh_last_time,
                                DateFormat.format("yyyy-MM-dd HH:mm", lastRefreshTime)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The pull is saved before clearOffset resets it to 0.
                int pulled = pull;
                clearOffset();
                // Only a real release acts, and a cancel just resets. A pull up beyond -threshold
                // loads more if load-more is still enabled.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > threshold) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled < -threshold && pullLoadEnable) {
                    startLoadMore();
                } else if (!mPullRefreshing) {
                    // A pull that isn't released far enough hides the header again, unless a
                    // refresh is showing it.
                    header.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
