/*
 * Hosts the preview grid with its toolbars (page indicator, rate label, vertical menu, bottom menu
 * container and per-window menu) and controls where they sit and whether they show.
 * onFinishInflate looks up the children and registers this layout as the grid's hide/show
 * listener. onLayout runs the normal RelativeLayout pass and then moves several children by hand,
 * with different rules for portrait, pad landscape and other landscape. showOrHide stores the
 * shown state, toggles visibility and can start a five-second auto-hide timer. Detaching cancels a
 * pending timer and the next attach restarts it.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PreviewLayout extends RelativeLayout implements OnHideOrShowListener {

    private boolean isShow = true;//用来控制底部工具栏和播放窗口上面竖行工具栏显示与隐藏
    private CircleFlowIndicator mIndicator;
    private TextView tvRate;
    private VerticalMenuLayout mVerticalMenu;
    private View bottomMenuLayout;
    /**
     * Both are written only in the portrait layout pass; mMenuTop anchors the indicator, the rate
     * label and the PTZ panel.
     */
    private int mMenuTop, mPlayLayoutBottom;
    /**
     * Handle to the pending auto-hide timer; it is disposed before each new timer starts and on
     * detach.
     */
    private Disposable disposableHToolsTimeout;
    /**
     * Set when the view is detached while the auto-hide timer is pending, so it can be restarted on
     * the next attach.
     */
    private boolean resumeHToolsTimeout = false;
    private PagedDragDropGrid mPagedDragDropGrid;
    /**
     * Reused buffer for getLocationInWindow so each layout pass does not allocate.
     */
    private int[] gridLocation = new int[2];
    private Context mContext;
    private WindowMenuLayout llWindowMenuLayout;
    /**
     * While false, showOrHide leaves the window menu's visibility alone.
     */
    private boolean isWindowMenuEnableShow = false;

    public PreviewLayout(Context context) {
        super(context);
        mContext = context;
    }

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIndicator = findViewById(R.id.indicator);
        tvRate = findViewById(R.id.tv_speed);
        mVerticalMenu = findViewById(R.id.menu_vertical);
        // Starts hidden; only the landscape branch of showOrHide can make it visible.
        mVerticalMenu.setVisibility(GONE);
        bottomMenuLayout = findViewById(R.id.menu_layout_container);
        mPagedDragDropGrid = findViewById(R.id.gv_windows);
        // Lets the grid drive toolbar visibility through the OnHideOrShowListener methods below.
        mPagedDragDropGrid.setHideOrShowListener(this);
        llWindowMenuLayout = findViewById(R.id.preview_ll_window_menu);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeHToolsTimeout) {
            resumeHToolsTimeout = false;
            // Restarts the timer with the saved state; updateView is false because the views kept
            // their visibility across the detach.
            showOrHide(isShow, true, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The resume flag is set only when a timer was still pending, so a timer that already
        // fired or never started is not restarted.
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
            resumeHToolsTimeout = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Super runs first so children have their measured sizes and default positions; the code
        // below only moves some of them and does not remeasure.
        super.onLayout(changed, l, t, r, b);
        // Same view as llWindowMenuLayout, since both are looked up by the same id.
        View llWindowMenu = findViewById(R.id.preview_ll_window_menu);
        if (ScreenUtils.isPortrait(getContext())) {
            // gridLocation[1], the grid's top in window coordinates, anchors the window menu 16dp
            // below it.
            mPagedDragDropGrid.getGrid().getLocationInWindow(gridLocation);

            int menuWidth = llWindowMenuLayout.getWidth();
            int menuHeight = llWindowMenuLayout.getHeight();
            int menuTop = gridLocation[1] + ConvertUtils.dp2px(getContext(), 16);
            int marginRight = ConvertUtils.dp2px(getContext(), 16);
            // Right-aligned 16dp from this layout's right edge; with r 1080, a 48px margin and a
            // 120px menu, it spans 912 to 1032.
            llWindowMenuLayout.layout(r - marginRight - menuWidth, menuTop, r - marginRight, menuTop + menuHeight);

            final ViewGroup gridViewLayout = findViewById(R.id.gv_windows);
            View playLayout = gridViewLayout.getChildAt(0);
            mPlayLayoutBottom = playLayout.getBottom();
            mMenuTop = findViewById(R.id.menu_layout_container).getTop();
            int indicatorLeft = mIndicator.getLeft();
            int indicatorRight = mIndicator.getRight();
            int indicatorBottomMargin = ConvertUtils.dp2px(mContext, 26);
            // The indicator top sits 26dp above the bottom menu; with mMenuTop 1800 and 3x density
            // it is 1800 - 78 = 1722.
            int indicatorTop = mMenuTop - indicatorBottomMargin;
            int indicatorBottom = indicatorTop + mIndicator.getMeasuredHeight();
            mIndicator.layout(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom);

            int tvRateBottomMargin = ConvertUtils.dp2px(mContext, 26);
            int tvRateTop = mMenuTop - tvRateBottomMargin;
            int tvRateBottom = tvRateTop + tvRate.getMeasuredHeight();
            int tvRateLeft = tvRate.getLeft();
            int tvRateRight = tvRate.getRight();
            tvRate.layout(tvRateLeft, tvRateTop, tvRateRight, tvRateBottom);

            View llPtz = findViewById(R.id.preview_ll_ptz);
            int llPtzLeft = llPtz.getLeft();
            int llPtzRight = llPtz.getRight();
            // The PTZ panel may not start above the grid's width plus 80dp, and must end 15dp
            // above the bottom menu.
            int llPtzMinTop = gridViewLayout.getWidth() + ConvertUtils.dp2px(mContext, 80);
            int llPtzMaxBottom = mMenuTop - ConvertUtils.dp2px(mContext, 15);
            RelativeLayout.LayoutParams llPtzLayoutParams = (LayoutParams) llPtz.getLayoutParams();
            int realHeight = llPtzMaxBottom - llPtzMinTop;
            int height = llPtzLayoutParams.height;
            int llPtzTop, llPtzBottom;
            // A declared height smaller than the free space stretches the panel to fill it and
            // stores the new height. For example, minTop 1320 and maxBottom 1755 give 435, so a
            // 300px height becomes 435. A negative value such as WRAP_CONTENT also takes this
            // branch.
            if (height < realHeight) {
                llPtzTop = llPtzMinTop;
                llPtzBottom = llPtzMaxBottom;
                llPtzLayoutParams.height = realHeight;
                llPtz.setLayoutParams(llPtzLayoutParams);
            } else {
                // Otherwise the panel keeps its height and is bottom-aligned at maxBottom, so its
                // top may rise above minTop.
                llPtzTop = llPtzMaxBottom - height;
                llPtzBottom = llPtzMaxBottom;
            }
            llPtz.layout(llPtzLeft, llPtzTop, llPtzRight, llPtzBottom);
        } else if (AppVariate.isPadMode) {
            // In pad landscape only the window menu moves, here 28dp below the grid top.
            mPagedDragDropGrid.getGrid().getLocationInWindow(gridLocation);

            int menuWidth = llWindowMenuLayout.getWidth();
            int menuHeight = llWindowMenuLayout.getHeight();
            int menuTop = gridLocation[1] + ConvertUtils.dp2px(getContext(), 28);
            int marginRight = ConvertUtils.dp2px(getContext(), 16);
            llWindowMenuLayout.layout(r - marginRight - menuWidth, menuTop, r - marginRight, menuTop + menuHeight);
        } else {
            // Other landscape layouts keep the menu where super put it and shift it down by 25dp
            // without resizing it.
            int menuMarginTop = ConvertUtils.dp2px(getContext(), 25);
            int menuLeft = llWindowMenu.getLeft();
            int menuRight = llWindowMenu.getRight();
            int menuTop = llWindowMenu.getTop() + menuMarginTop;
            int menuBottom = llWindowMenu.getBottom() + menuMarginTop;
            llWindowMenuLayout.layout(menuLeft, menuTop, menuRight, menuBottom);
        }
    }

    public void setWindowMenuEnableShow(boolean enable) {
        // Repeated calls with the same value do nothing; otherwise the menu's visibility changes
        // at once, whatever isShow is.
        if (isWindowMenuEnableShow == enable) {
            return;
        }
        isWindowMenuEnableShow = enable;
        llWindowMenuLayout.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void showOrHide() {
        // Toggles by inverting the stored state.
        showOrHide(!isShow);
    }

    @Override
    public void showOrHide(boolean isVisible) {
        // Default path: auto-hide when shown and apply the change to the views.
        showOrHide(isVisible, true, true);
    }

    @Override
    public void showOrHide(boolean isVisible, boolean autoHide, boolean updateView) {
        LogUtil.i("showOrHide: isShow: " + isVisible + " ,isAutoHide: " + autoHide);
        // Stored first so a later toggle or a reattach sees the new state.
        this.isShow = isVisible;

        // Cancelling the old timer keeps only one timer running; each show call starts the five
        // seconds again.
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }

        if (isVisible && autoHide) {
            // The timer fires on the main thread, so onNext may touch views. It calls
            // showOrHide(false), which hides the toolbars and starts no new timer because
            // isVisible is false.
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Captured at subscription so later calls and onDetachedFromWindow can
                            // cancel it.
                            disposableHToolsTimeout = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            showOrHide(false);
                        }
                    });
        }

        if (updateView) {
            int visibility = isVisible ? VISIBLE : GONE;
            if (!ScreenUtil.isPortrait()) {
                if (!mVerticalMenu.isShowPopWindow()) {
                    mVerticalMenu.dismissPopupWindow();
                } else {
                    // keep the menus visible while the popup window is showing
                    visibility = VISIBLE;
                }
                // In landscape all four toolbar views share one visibility, which is forced to
                // VISIBLE while the popup shows.
                mIndicator.setVisibility(visibility);
                tvRate.setVisibility(visibility);
                mVerticalMenu.setVisibility(visibility);
                bottomMenuLayout.setVisibility(visibility);
            } else {
                // In portrait the rate label stays shown and the vertical menu stays hidden
                // whatever isVisible is; the indicator and bottom menu are not touched.
                tvRate.setVisibility(VISIBLE);
                mVerticalMenu.setVisibility(GONE);
            }

            // The window menu follows the toolbars only after setWindowMenuEnableShow(true),
            // including the forced VISIBLE case.
            if (isWindowMenuEnableShow) {
                llWindowMenuLayout.setVisibility(visibility);
            }
        }
    }
}
