/*
 * Runs the live preview screen, which plays camera channels in a paged grid of windows. It takes
 * views from a generated view binding and passes user input to the presenter returned by getP():
 * page swipes, taps, double taps, PTZ drags, menu buttons and channel pickers. It also implements
 * the contract's View callbacks, which update the menus, dialogs, device strip and PTZ overlay.
 * Shared state lives in two places: the play window (window count, current page and position, play
 * mode) and the video player (a channel map and a player-core map, both keyed by global window
 * position). A main-thread handler carries delayed playback starts, page-change stops and the
 * post-logout clear, and onDestroyView drops anything still pending.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnPageChangedListener;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.adapter.AlarmOutputAdapter;
import com.taltalia.eye.play.ui.adapter.FavoriteAdapter;
import com.taltalia.eye.play.ui.adapter.HorizontalDeviceListAdapter;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.PreviewModelQv;
import com.taltalia.eye.play.ui.model.VideoConst;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginOutEvent;
import com.taltalia.eye.publico.helper.FavoritesHelper;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the fragment under the ARouter path "/play/preview". Most screen changes go through
 * PreviewPresenterQv, and the presenter calls back into the View methods below.
 */
@Route(path = "/play/preview")
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewQvBinding, PreviewPresenterQv> implements PreviewContractQv.View {

    public static final int SCROLL_CONTROL_CLOUD_FLAG = 10;

    /**
     * Lower bound of the straight-pan band. The ratio handlePtzOperation computes divides one
     * absolute value by another, so it is never negative and this check always holds for it.
     */
    public static final float DEGREE_ORIGIN = 0F;
    /**
     * These are the boundaries of the ratio bands used by handlePtzOperation. [DEGREE_ORIGIN,
     * DEGREE_HALF] selects a straight pan and (DEGREE_HALF, DEGREE_FINAL] selects a diagonal.
     */
    public static final float DEGREE_HALF = 0.404F;
    /**
     * Upper bound of the diagonal band. The smaller movement component is always divided by the
     * larger, so the ratio never exceeds 1.
     */
    public static final float DEGREE_FINAL = 1F;

    /**
     * Child fragment that holds the portrait bottom menu. initView recreates it on every view
     * creation. Many methods use it and its public views (ivStream, ivRealTimeOrFluent) without
     * null checks, so initView must have run first.
     */
    private BottomMenuPanel bottomMenu;
    /**
     * Menu used in landscape. showSecondMenuView, refreshMenuWindowNum and setRedBlueLightStatus
     * choose between this and bottomMenu by orientation.
     */
    VerticalMenuLayout mVerticalMenu;
    /**
     * Its operation listener receives the PTZ enable state and the cloud-mode button state when
     * AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM is false.
     */
    WindowMenuLayout llWindowMenu;
    private SimpleOperationListener mWindowOperationListener;
    /**
     * Rebuilt by each call to showTalkDevTypeSelectPopView. setFullScreen dismisses it and
     * rebuilds it if it is showing, so it picks up the new orientation.
     */
    private BaseBottomPopupWindow mTalkTypePopWindow;
    private BottomItemPopupWindow mFaceComparePopWindow;
    /**
     * Dismissed by the favorites click handlers in setFolderList and by hideAllDialog, each only
     * when it is not null.
     */
    private Dialog alertDialog;
    /**
     * Holds the most recent alarm-output dialog, so a new one replaces and dismisses the previous
     * one and hideAllDialog can close it.
     */
    private Dialog alarmOutDialog;
    /**
     * Passed to the grid and also fed touch events by the grid's touch listener, but only while in
     * PTZ mode. Its onScroll drives PTZ panning.
     */
    private GestureDetector gestureScanner;
    private FavoriteAdapter favoritesAdapter;
    /**
     * Reloaded from the database by refreshFavoritesData. The favorites adapter's item positions
     * index directly into this list.
     */
    private List<Favorites> favoritesList;

    PreviewLayout llPreviewLayout;
    View layoutDevList;
    TextView tvSpeed;
    View bottomMenuLayout;
    ImageView ivRefreshDev;
    HorizontalListView hlvDevListView;
    ProgressBar progressDev;
    Chronometer chTalk;
    CircleFlowIndicator indicator;
    MyPtzControllerView mpcPtz;
    protected ViewGroup bottomLayout;
    private RelativeLayout mFunctionLayout;
    private LinearLayout lDirection;
    private LinearLayout lWindow;
    private FrameLayout flTalkTimer;
    /**
     * Last straight pan command sent, or 4 after a release has sent the stop command.
     * handlePtzOperation compares against it so that repeated scroll events in the same straight
     * direction send the command only once.
     */
    private byte mCurrPtzCmd = 4;
    /**
     * Set to true by processLogic and by doLogical's early-return branch. Cleared by onDestroyView
     * and onActivityResult. While it is false, the next doLogical returns before rebuilding the
     * windows.
     */
    private boolean isRestart = false;
    /**
     * Set by the gesture onScroll when a drag begins inside ptzView. Cleared by whichever release
     * handler sends the stop command first.
     */
    private boolean isPtzCommandExecute = false;//是否执行了ptz操作

    private HorizontalDeviceListAdapter horizonDevListAdapter = null;
    /**
     * Backing list for horizonDevListAdapter, which holds the same list object. The click handlers
     * and changeTopDevBgColor use adapter positions as indexes into it.
     */
    private List<Device> mAllDeviceList = new ArrayList<>();

    private QvClickFilter filterPause = new QvClickFilter(500L);
    private PreviewPtzController ptzController;
    /**
     * Set by the logout event. onResume consumes it and posts message 1299, so the clear happens
     * when the screen is shown again.
     */
    private boolean isLogOut = false;
    /**
     * PTZ gesture overlay, created once in initView. updatePtzView moves it into whichever cell is
     * current. The gesture onScroll only sends PTZ commands for drags that start inside it.
     */
    private PTZView ptzView;

    /**
     * The handler is built with no explicit looper, so it uses the looper of the thread that
     * constructs the fragment. onDestroyView removes all of its messages and callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //退出登录后清空画面
                case 1299:
                    // After logout, all windows are cleared and all players stopped. The page
                    // indicator is then reset to a single page at the current page index.
                    getP().clearAllView();
                    getP().stopAll(false, false);
                    showPageIndicatorView(1, getPlayWindow().getCurrentPage());
                    break;
                //刷新云台模式按钮状态
                case 1638:
                    operationListener.operateCloudMode(getPlayWindow().isPtzMode());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected PlayFragmentPreviewQvBinding getViewBinding(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup container) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        return PlayFragmentPreviewQvBinding.inflate(inflater, container, false);
    }

    @Override
    public ImageView setPlayViewLayout(int selectPosition) {
        // Called for every position in the player-core map whenever the window count or layout
        // changes, so each view matches its new cell size.
        return PlayWindowHelper.setIvPlayView(selectPosition, getPlayWindow());
    }

    @Override
    public BottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    public VerticalMenuLayout getVerticalMenu() {
        return mVerticalMenu;
    }

    public WindowMenuLayout getWindowMenu(){ return llWindowMenu; }

    @Override
    public PreviewPresenterQv createPresenter() {
        // Each created presenter gets a fresh model plus this fragment as its View.
        return new PreviewPresenterQv(new PreviewModelQv(), this);
    }

    @Override
    public boolean useEventBus() {
        // Returning true registers the fragment with EventBus, so the @Subscribe methods at the
        // end of the class receive events.
        return true;
    }

    @Override
    public void initView(Bundle bundle) {
        // Raises the title bar so it draws above the preview content laid out in the same parent.
        mTitlebar.bringToFront();
        llPreviewLayout = binding.rlPreview;
        layoutDevList = binding.layoutDevList;
        tvSpeed = binding.tvSpeed;
        bottomMenuLayout = binding.menuLayoutContainer;
        mVerticalMenu = binding.menuVertical.getRoot();
        llWindowMenu = binding.previewLlWindowMenu.getRoot();
        indicator = binding.indicator;
        mpcPtz = binding.mpcView;
        hlvDevListView = binding.hlvDevList;
        progressDev = binding.progressDev;
        ivRefreshDev = binding.ivRefreshDev;
        flTalkTimer = binding.flTalkTimer;
        chTalk = binding.clTalkTimer.chTalker;
        // Not part of the binding. It stays detached until updatePtzView adds it to a cell.
        ptzView = new PTZView(getActivity());

        setTitlebar(getString(R.string.real_preview_menu), R.drawable.selector_title_menu, v -> {
            if (mainService != null) {
                mainService.toggleDrawer();
            }
        });
        // On TV devices the scan screen is replaced by a toast. Otherwise the scan activity opens
        // with request code 204, but onActivityResult here only acts on request code 100.
        setTitlebarRightBtn(R.drawable.selector_add_dev, v -> {
            if (Constants.isTvDevice) {
                ToastUtils.showL(R.string.key_tv_mode_support);
            }else {
                RouterCenter.INSTANCE.navigationActivityForResult((Activity) mContext, "/qvcode/scan", 204);
            }
        });

        //移除恢复状态时保存下来的底部菜单Fragment
        if (bundle != null) {
            // After a state restore, the fragment manager recreates the old panel under the class
            // simple-name tag. Removing it before adding a fresh one keeps the container from
            // holding two panels.
            bottomMenu = (BottomMenuPanel) getChildFragmentManager().findFragmentByTag(BottomMenuPanel.class.getSimpleName());
            if (bottomMenu != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(bottomMenu);
                ft.commit();
                bottomMenu = null;
            }
        }
        // A new panel is always created and shown in the menu container. Both side menus are then
        // given this fragment so their buttons can call back into it.
        bottomMenu = new BottomMenuPanel();
        showFragment(R.id.menu_layout_container, bottomMenu);
        mVerticalMenu.attachFragment(this);
        llWindowMenu.attachFragment(this);
        // Wraps the PTZ controller view. Its wheel and preset listeners are set in setListener.
        ptzController = new PreviewPtzController(mpcPtz);

        // The device strip reserves 60dp when the preview device list is enabled. Otherwise it
        // keeps only the grid's top margin dimension, so the grid is offset the same way in both
        // layouts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutDevList.getLayoutParams();
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            layoutParams.height = ConvertUtils.dp2px(getActivity(), 60);
        } else {
            layoutParams.height = (int) getResources().getDimension(R.dimen.play_paged_grid_margin_top_vertical);
        }
        layoutDevList.setLayoutParams(layoutParams);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {

        // The adapter needs the play window and video player, so it is created here rather than in
        // initView.
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPagedGrid.setAdapter(mPlayAdapter);

        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);

        // With more than one window, tapping the current cell toggles the menus, and tapping
        // another cell restores the window-count menu and forces the menus visible. With one
        // window, only the presenter's selection runs.
        mPagedGrid.setOnItemClickListener((gridView, page, index, position) -> {
            if (getPlayWindow().getWindowNum() > 1) {
                if (position == getPlayWindow().getCurrentPosition()) {
                    mPagedGrid.getHideOrShowListener().showOrHide();
                } else {
                    getP().restoreWindowNumSwitchMenu();
                    mPagedGrid.getHideOrShowListener().showOrHide(true);
                }
            }
            getP().clickPlayWindow(page, index, position);
        });

        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            @Override
            public void onDeleted(int position) {
                getP().deleteWindow(position);
            }

            @Override
            public void onDraggedStart() {
                // The change-window flag stays true for the whole drag, from drag start until
                // onDraggedEnd clears it.
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onSwapPosition(int fromIndex, int targetIndex) {
                getP().swapWindow(fromIndex, targetIndex);
            }

            @Override
            public void up() {

                // Mirrors the release handling in the grid touch listener. Because
                // isPtzCommandExecute is cleared after the first stop, a release seen by both
                // sends command 4 only once.
                if (isPtzCommandExecute) {
                    getP().executeCloudCommand((byte) 4);
                    mCurrPtzCmd = 4;
                    isPtzCommandExecute = false;
                    if(ptzView!=null){
                        ptzView.gone();
                    }
                }
            }
        });

        //中间层的触屏事件监听，主要处理多窗口模式下的自动翻页
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            // oldScrollX is recomputed on each release. specialEventUsed records whether the
            // gesture detector consumed the last event. mTouchSlop is computed lazily on the first
            // release. cancelTime stores the previous release time for double-tap detection.
            int oldScrollX;
            boolean specialEventUsed = false;
            private int mTouchSlop;
            private long cancelTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Only PTZ mode sends events to the gesture detector. Outside it the flag is
                // reset, so a stale true from PTZ mode cannot block paging.
                if (getPlayWindow().isPtzMode()) {
                    if (gestureScanner != null)
                        specialEventUsed = gestureScanner.onTouchEvent(event);
                }else {
                    if (specialEventUsed)
                        specialEventUsed = false;
                }

                switch (action) {
                    // Returning true for ACTION_DOWN makes Android keep delivering the rest of the
                    // gesture to this listener, including the ACTION_UP that paging depends on.
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.i("parent on touch down currentPage=" + mPagedGrid.currentPage());
                        return true;
                    case MotionEvent.ACTION_UP:
                        long nowMillis = System.currentTimeMillis();
                        //双击事件
                        if (nowMillis - cancelTime < 200) {
                            cancelTime = nowMillis;
                            return true;
                        } else {
                            cancelTime = nowMillis;

                            //手指离开时停止云台转动
                            if (isPtzCommandExecute) {
                                getP().executeCloudCommand((byte) 4);
                                mCurrPtzCmd = 4;
                                isPtzCommandExecute = false;
                                if(ptzView!=null){
                                    ptzView.gone();
                                }
                            }

                            // Paging is skipped while in PTZ mode, after a child double tap, or
                            // when the detector handled the event. The return value then reports
                            // only whether the detector consumed it.
                            if (specialEventUsed || mPagedGrid.isChildDoubleTap() || getPlayWindow().isPtzMode()) {
                                return specialEventUsed;
                            }

                            //自动翻页逻辑
                            int newScrollX = mPagedGrid.getScrollX();
                            // The threshold is computed once: the system touch slop plus 40dp. For
                            // example, a 24 px system slop and 40dp = 120 px at 3x density give a
                            // 144 px threshold.
                            if (mTouchSlop == 0) {
                                mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
                                mTouchSlop = mTouchSlop + ConvertUtils.dp2px(getActivity(), 40);//在系统默认值基础上增加40dp
                            }

                            // Scroll offset where the current page starts. For example, page 2 on
                            // a 1080 px screen gives 2160. A release at scrollX 2400 is 240 px
                            // ahead, which is at least 144 and at most a screen width, so the grid
                            // moves to page 3 if one exists.
                            oldScrollX = getPlayWindow().getCurrentPage() * ScreenUtils.getScreenPointWidth(getActivity());

                            int currentIndex = mPagedGrid.currentPage();
                            if (newScrollX - oldScrollX >= mTouchSlop && newScrollX - oldScrollX <= AppVariate.getScreenWidth()) {
                                if (currentIndex < mPlayAdapter.pageCount() - 1) {
                                    currentIndex++;
                                }
                            } else if (oldScrollX - newScrollX >= mTouchSlop && oldScrollX - newScrollX <= AppVariate.getScreenWidth()) {
                                if (currentIndex > 0) {
                                    currentIndex--;
                                }
                            }

                            // Always scrolls, so a drag shorter than the threshold or longer than
                            // a screen width snaps back to the current page.
                            mPagedGrid.scrollToPage(currentIndex, true);

                            return true;
                        }
                    default:
                        // Other actions such as ACTION_MOVE return false, so the grid's own touch
                        // handling still receives them.
                        return false;
                }
            }
        });

        //中间层的翻页监听，主要处理对应翻页后的逻辑
        mPagedGrid.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageHandChanged(int oldPageIndex, int newPageIndex) {
                // The first window of the new page becomes current. With 4 windows, moving to page
                // 2 makes position 8 (page 2 × 4) current at index 0.
                indicator.setCurrentPage(newPageIndex);
                int windowNum = getPlayWindow().getWindowNum();
                int position = newPageIndex * windowNum;
                getPlayWindow().setCurrentPage(newPageIndex);
                getPlayWindow().setLastSlidePage(oldPageIndex);
                getPlayWindow().setCurrentIndex(0);
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(position);
                setCurrentPc(qvPlayerCore);
                // In single-window mode the old page index equals the old global position, so it
                // is stored as the last global position. An empty page switches the play mode back
                // to normal.
                if (windowNum == 1) {
                    getPlayWindow().setLastGlobalPos(oldPageIndex);
                    if (qvPlayerCore == null) {
                        getP().switchPlayMode(PlayWindow.NORMAL_MODE);//自动切换窗口模式
                    }
                }
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(newPageIndex, 0, position);
                getP().correctSubMenuState(false);
                getP().preparePcList(windowNum);
                getVideoPlayer().setNeedCheckSmartLight(true);
                refreshSpeed(position);
                showBottomMenuEnableState(getP().getBottomMenuEnableState());

                // Playback starts after a delay that grows with the window count: 150, 250, 350 or
                // 500 ms for 1, 4, 9 or 16 windows. Any other count starts at once. The start is
                // posted on mHandler, so onDestroyView cancels it if it has not run yet.
                int delayTime = 0;
                switch (windowNum) {
                    case 1:
                        delayTime = 150;
                        break;
                    case 4:
                        delayTime = 250;
                        break;
                    case 9:
                        delayTime = 350;
                        break;
                    case 16:
                        delayTime = 500;
                        break;
                    default:
                        break;
                }
                mHandler.postDelayed(() -> getP().startPlay(), delayTime);
                // Highlights, in the top device strip, the device of the channel now in the first
                // window of the page.
                if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                    SubChannel channel = getVideoPlayer().getChannelMap().get(position);
                    changeTopDevBgColor(channel);
                }
            }

            @Override
            public void onPageHandChangeBefore(int oldPageIndex, int newPageIndex) {
                int windowNum = getPlayWindow().getWindowNum();
                // Global positions of the page being left. For example, 4 windows on old page 1
                // give positions 4 to 7 (end exclusive).
                int startIndex = windowNum * oldPageIndex;
                int endIndex = windowNum * (oldPageIndex + 1);
                getPlayWindow().setCurrentPage(newPageIndex);//提前设置PagedGrid获得当前页的页码
                for (int index = startIndex; index < endIndex; index++) {
                    if (getVideoPlayer().getQvPcMap().containsKey(index)) {
                        int finalIndex = index;
                        // Each occupied cell of the old page gets its own pooled task. The task
                        // stops the core only if the old page is still not current when it runs,
                        // so a quick swipe back keeps playback going. The stop itself is posted to
                        // the main thread.
                        ThreadPool.getInstance().getDefaultExecutor().execute(new RemovePlayerCoreRunnable(oldPageIndex) {
                            @Override
                            public void run() {
                                if (pageNo != getPlayWindow().getCurrentPage()) {//旧页不再是当前页时才停止播放
                                    mHandler.post(() -> {
                                        QvPlayerCore pc = getVideoPlayer().getQvPc(finalIndex);
                                        getP().stopPlayerCore(pc);
                                    });
                                }
                            }
                        });
                    }
                }
            }
        });


        // The vertical listener goes into an inherited field. The window-menu listener is kept
        // here for the PTZ enable and cloud-mode updates.
        mVerticalOperationListener = mVerticalMenu.getOperationListener();
        mWindowOperationListener = llWindowMenu.getOperationListener();

        // The wheel buttons map to PTZ commands 0 to 3 for up, down, left and right. Releasing the
        // wheel sends 4, the same value the release handlers send to stop.
        CircleWheelView.CircleClickListener clickListener = new CircleWheelView.CircleClickListener() {
            @Override
            public void onUpClick() {
                setPtz(0);
            }

            @Override
            public void onDownClick() {
                setPtz(1);
            }

            @Override
            public void onLeftClick() {
                setPtz(2);
            }

            @Override
            public void onRightClick() {
                setPtz(3);
            }

            @Override
            public void onActionUp() {
                setPtz(4);
            }
        };
        ptzController.setCircleClickListener(clickListener);
        ptzController.setPtzOnItemClickListener(new MyPtzControllerView.OnItemClickListener() {
            @Override
            public void onCallFunction(int order, int par1, int par2) {
                //不需要
            }

            @Override
            public void onShowDialog() {
                filterPause.filter();
            }

            @Override
            public void onPresetSelect(PTZPresetBean bean) {
                getP().setPreset(getCurrentPc(), bean);
            }

            @Override
            public void onPresetAdd(PTZPresetBean bean) {
                hideSoftInput();
                getP().addPreset(getCurrentPc(), bean);
            }

            @Override
            public void onPresentDelete(List<PTZPresetBean> bean) {
                getP().deletePreset(getCurrentPc(), bean);
            }

            @Override
            public void onModeChange(boolean isPtzMode) {
                LogUtil.i("onModeChange is ptz mode: " + isPtzMode);
                // When the controller leaves PTZ mode, the preset list is requested for the
                // current core. showPresetList then drops the result if the current core has
                // changed in the meantime.
                if (!isPtzMode) {
                    getP().getPresetList(getCurrentPc());
                }
            }

            @Override
            public File onPresentAddRequired() {
                return getP().getPresetPhoto(getCurrentPc());
            }

            @Override
            public void onThumbnailUpdate(PTZPresetBean bean) {
                getP().updatePresetThumbnail(getCurrentPc(), bean);
            }
        });

        // The adapter holds the same list object as mAllDeviceList, so refilling that list changes
        // the adapter's data.
        horizonDevListAdapter = new HorizontalDeviceListAdapter(mAllDeviceList, getActivity());
        hlvDevListView.setAdapter(horizonDevListAdapter);
        hlvDevListView.setOnItemClickListener((parent, view, position, id) -> {
            // Records the tapped position, scrolls so the item is fully visible, then starts
            // playing that device's channels.
            horizonDevListAdapter.selectedItemPos = position;
            horizonDevListAdapter.notifyDataSetChanged();
            scrollHLVToShowItem(parent, view, position);
            selectDevicePlay(position);
        });

        // The refresh icon only shows after a failed load. The new result comes back through
        // showGetTopDeviceListSucceed or showGetTopDeviceListFailed.
        ivRefreshDev.setOnClickListener(v -> getP().queryDeviceList());

    }

    @Override
    public void processLogic() {
        super.processLogic();

        // After this runs, doLogical does not take its early return until onDestroyView or
        // onActivityResult clears isRestart again.
        isRestart = true;
        // When the flag is set, the saved preview state is not restored. The flag is then reset,
        // so it affects only one entry to the screen.
        if (!AppVariate.isFromAlarmOrDeviceFrg) {
            getP().restoreLastPreviewStateMessage();
        } else {
            AppVariate.isFromAlarmOrDeviceFrg = false;
        }
    }

    /**
     * Closes the popups of both menus, the alarm-output dialog, the alert dialog and the talk
     * popup. onStop and hiding the fragment both call it.
     */
    private void hideAllDialog() {
        LogUtil.i("hideAllDialog");
        dismissPopupWindow();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (alarmOutDialog != null && alarmOutDialog.isShowing()) {
            alarmOutDialog.dismiss();
        }

        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, the surface views are hidden and every player is stopped before the dialogs are
        // dismissed.
        showOrHideAllSvPlayView(false);
        getP().stopAll(true, true);
        hideAllDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            showOrHideAllSvPlayView(false);
            onPause();
            getP().stopAll(true, true);
            hideAllDialog();
        }else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the preview state that processLogic restores later through the presenter. The
        // keep-screen-on flag is cleared so the screen can turn off while the preview is not in
        // the foreground.
        getP().saveCurrPreviewStateMessage();
        if(isSelectingChannel)
            isSelectingChannel = false;

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        LogUtil.d("PreviewFragment onResume");
        super.onResume();
        // super.onResume always runs, but while hidden the rest is skipped. This guard matters
        // because onHiddenChanged calls onResume directly.
        if (isHidden()) {
            return;
        }

        // After a logout, no channels are reloaded. Message 1299 clears the windows, and the title
        // bar's left button is reset for the current jump state.
        if(isLogOut){
            isLogOut = false;
            mHandler.sendEmptyMessageAtTime(1299, 100L);

            if (AppVariate.isPlaybackJumpPreview) {
                setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getP().previewJumpPlaybackSwitch();
                    }
                });
            } else {
                setTitlebarLeftBtn(R.drawable.selector_title_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mainService != null) {
                            mainService.toggleDrawer();
                        }
                    }
                });
            }
        } else {
            if (getPlayWindow().getWindowNum() > 1) {
                // With several windows the stream button is made unclickable. Nothing here makes
                // it clickable again.
                bottomMenu.ivStream.setClickable(false);
            }
            showOrHideAllSvPlayView(true);
            // After the first load, channels are revalidated and the windows rebuilt straight
            // away. On the first load with an empty device list, the device list is fetched on an
            // IO thread first, and the refresh runs on the main thread once the result arrives.
            if (!AppVariate.isFirstLoadPreview) {
                updateChannelMapAndPcMap();
                doLogical();
            } else {
                if (DeviceManager.getDeviceList().size() > 0) {
                    updateChannelMapAndPcMap();
                    doLogical();
                } else {
                    showLoading();
                    SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CustomObserver<AppComResult<List<Device>>>((BasePresenter) getP()) {
                                @Override
                                public void onCustomNext(@NonNull AppComResult<List<Device>> listAppComResult) {
                                    super.onCustomNext(listAppComResult);
                                    hideLoading();
                                    getP().preConnect();
                                    updateChannelMapAndPcMap();
                                    doLogical();
                                }
                            });
                }
            }
        }
    }

    private void doLogical() {
        // Clearing this flag makes later resumes skip the remote device query. It also lets
        // onCompleteLoadPagedGrid start playback.
        AppVariate.isFirstLoadPreview = false;
        getP().correctSubMenuState(false);

        // The mobile-network dialog needs all of these: the user has not yet chosen to continue,
        // the screen is inside the preview or playback module, a context exists, and the network
        // is up over mobile data.
        if (!Constants.isClickedContinue &&
                (AppVariate.isInPreviewOrPlaybackModule) &&
                mContext != null &&
                NetworkUtils.isNetworkAvailable(mContext) &&
                NetworkUtils.isMobileConnected(mContext)) {
            //移动网络下提示网络切换
            if(mainService != null){
                mainService.showNetworkChangeDialog();
            }
        }

        showFrameRateView(0);
        LogUtil.i("preview onResume");
        LogUtil.i("pclist.size=" + getVideoPlayer().getQvPcMap().size() + "player=" + getVideoPlayer());
        if(AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST){
            getP().queryDeviceList();
        }

        if (AppVariate.isPlaybackJumpPreview) {
            setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().previewJumpPlaybackSwitch();
                }
            });
        } else {
            setTitlebarLeftBtn(R.drawable.selector_title_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainService != null) {
                        mainService.toggleDrawer();
                    }
                }
            });
        }

        // On the first call after isRestart is cleared, only the flag is set again and the window
        // rebuild is skipped.
        if (!isRestart) {// 首次进入时候执行
            isRestart = true;
            return;
        }

        if (getPlayWindow() != null) {
            // Reapplies the same window count and current position so the grid is rebuilt. Both
            // menus then show the count, and every player view is laid out again.
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), getPlayWindow().getCurrentPosition(), true, true, -1);
            bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
            mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
            for (int deviceIndex : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(deviceIndex);
            }
        }
    }

    /**
     * 按设备列表刷新已选通道，并处理从其他界面跳转带来的通道列表
     */
    private void updateChannelMapAndPcMap() {
        // Works on a sorted copy of the keys, so entries can be removed from the channel map while
        // the loop runs.
        int size = getVideoPlayer().getChannelMap().keySet().size();
        Integer[] positions = new Integer[size];
        getVideoPlayer().getChannelMap().keySet().toArray(positions);
        Arrays.sort(positions);
        boolean isChanged = false;
        for (int i = 0; i < size; i++) {
            Integer position = positions[i];
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            // Entries with no channel or an empty cid are skipped, not removed.
            if (channel == null || TextUtils.isEmpty(channel.getCid())) {
                continue;
            }
            // The bottom menu's cId follows the channel in the current window.
            if (position == getPlayWindow().getCurrentPosition()) {
                getBottomMenu().cId = channel.getCid();
            }
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) {
                //设备已不存在，移除对应通道
                getVideoPlayer().getChannelMap().remove(position);
                isChanged = true;
                continue;
            }
            // A channel is kept in three cases: its server copy exists and is not a fish-eye
            // channel with fish-eye disabled, in which case it takes the server parameters; its
            // cctv type is 3, in which case it takes the device info; otherwise it is removed.
            SubChannel serverSubChannel = DeviceManager.getSubChannel(device.getCid(), channel.getId());
            if (serverSubChannel != null) {
                if (device.isFishDevice() && !serverSubChannel.isFishEyeEnable) {
                    getVideoPlayer().getChannelMap().remove(position);
                    isChanged = true;
                }
                channel.refreshServerParamInfo(serverSubChannel);
            } else if (channel.getCctvType() == 3) {
                channel.setDeviceInfo(device);
            } else {
                getVideoPlayer().getChannelMap().remove(position);
                isChanged = true;
            }
        }
        //有通道被移除时，重新按顺序排列窗口位置
        if (isChanged) {
            // Renumbers the remaining channels as 0..n-1, in the order the old map's key set
            // yields them. For example, keys {0, 2, 3} left after removing 1 become {0, 1, 2}.
            ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
            for (Integer position : getVideoPlayer().getChannelMap().keySet()) {
                channelMap.put(channelMap.size(), getVideoPlayer().getChannelMap().get(position));
            }
            getVideoPlayer().setChannelMap(channelMap);
        }

        Bundle arguments = getArguments();
        // A channel list passed in the arguments replaces the whole channel map, at keys 0..n-1.
        // Any position without a player core gets a new one. The playback-jump path and the other
        // path differ only in the converter flag and the player-core constructor they use.
        if (AppVariate.isPlaybackJumpPreview) {
            if (arguments != null) {
                ArrayList channelCardList = arguments.getParcelableArrayList("devicelist");
                if (channelCardList != null) {
                    getPlayWindow().setAllStop(false);
                    List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromChannelCardList(channelCardList, false);
                    for (int i = 0; i < subChannelList.size(); i++) {
                        // The map is cleared only when the first element is handled. An empty
                        // argument list therefore leaves the current channels in place.
                        if (i == 0) {
                            getVideoPlayer().getChannelMap().clear();
                            getBottomMenu().cId = subChannelList.get(i).getCid();
                        }
                        SubChannel channel = subChannelList.get(i);
                        if (channel != null) {
                            channel.setStop(false);
                            getVideoPlayer().getChannelMap().put(i, channel);
                        }
                        if (getVideoPlayer().getQvPcMap().get(i) == null) {
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore(""));
                        }
                    }
                }
            }
        } else if (arguments != null) {
            ArrayList channelCardList = arguments.getParcelableArrayList("devicelist");
            if (channelCardList != null) {
                List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromChannelCardList(channelCardList, true);
                getPlayWindow().setAllStop(false);
                LogUtil.d(" dev or alarm fragment jump to preview. size = " + subChannelList.size());
                for (int i = 0; i < subChannelList.size(); i++) {
                    if (i == 0) {
                        getBottomMenu().cId = subChannelList.get(i).getCid();
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel channel = subChannelList.get(i);
                    if (channel != null) {
                        channel.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, channel);
                    }
                    if (getVideoPlayer().getQvPcMap().get(i) == null) {
                        getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                    }
                }
            }
        }
        // The arguments are cleared so the same channel list is not applied again on the next
        // resume.
        if (arguments != null) {
            arguments.clear();
        }
    }

    /**
     * 选中对应的Item
     * @param position item的位置
     */
    private void selectDevicePlay(int position) {
        // The position indexes mAllDeviceList, matching the adapter. A device with no channels, or
        // a null channel list, leaves the windows unchanged.
        Device device = mAllDeviceList.get(position);
        if(device==null){
            return;
        }
        //获取当前设备的通道
        List<SubChannel> subChannelList = device.getDeviceServiceAttachmentInfo().getChannelList();
        if(subChannelList!=null&&subChannelList.size()>0){
            initPlayWindowStatus(subChannelList);
            getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            //这里开始播放
            operationListener.operateCloseOrPlay(true);
        }
    }

    /**
     * 滚动HorizontalListView，使点击的item完整显示
     * @param parent viewGroup
     * @param view item的view
     * @param position item位置
     */
    private void scrollHLVToShowItem(AdapterView<?> parent, View view, int position) {
        // Only the first and last visible items trigger a scroll. For a first item with currentX
        // 300 and left -40, the strip scrolls to 260. For a last item with right 1100 in a 1080 px
        // parent, it scrolls to 300 + 20 + 5 = 325.
        int selection = position;
        if (selection == hlvDevListView.getFirstVisiblePosition()) {
            int item = hlvDevListView.getCurrentX() + view.getLeft();
            hlvDevListView.scrollTo(item);
        } else if (selection == hlvDevListView.getLastVisiblePosition()) {
            int item = hlvDevListView.getCurrentX() + (view.getRight() - parent.getWidth()) + 5;
            hlvDevListView.scrollTo(item);
        }
    }

    /**
     * Resets the rate text to 0 only when the position has no channel, no core, or a stopped core.
     * Otherwise the current text is left as it is.
     */
    private void refreshSpeed(int position) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
        if (channel == null || qvPc == null || qvPc.getPlayerState() == VideoConst.PLAY_STATE_STOP) {
            showFrameRateView(0);
        }
    }

    private void refreshFavoritesData() {
        favoritesList = AppDatabase.getAllFavorites();
    }

    /**
     * This setter and the three that follow supply layouts that setFullScreen uses without null
     * checks. They must be set before the first call to setFullScreen.
     */
    public void setBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    public void setDirectionLayout(LinearLayout lDirection) {
        this.lDirection = lDirection;
    }

    public void setFunctionLayout(RelativeLayout mFunctionLayout) {
        this.mFunctionLayout = mFunctionLayout;
    }

    public void setWindowLayout(LinearLayout lWindow) {
        this.lWindow = lWindow;
    }

    /**
     * Replaces the inherited listener that many View callbacks here use to update the bottom menu
     * buttons.
     */
    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * 切换全屏和非全屏界面（也就是横竖屏）
     *
     * @param needFullScreen
     * boolean
     */
    @Override
    public void setFullScreen(boolean needFullScreen) {
        // In full screen, the title bar stays only in pad mode, the bottom area becomes
        // transparent, and the function area, device strip and PTZ controller are hidden.
        // Otherwise all of these come back. The controller is hidden only when the device's PTZ
        // state list has a nonzero element 6.
        View childAt = bottomLayout.getChildAt(0);
        mPagedGrid.getHideOrShowListener().showOrHide(needFullScreen);
        if (needFullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            setAlpha(bottomLayout, true, true);
            bottomLayout.getBackground().setAlpha(0);
            childAt.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            //更新底部功能参数区域背景色
            mFunctionLayout.setBackgroundColor(Color.TRANSPARENT);
            setAbove(tvSpeed, false);
            tvSpeed.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            setAbove(indicator, false);
            ((RelativeLayout.LayoutParams) mFunctionLayout.getLayoutParams()).height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mFunctionLayout.setVisibility(View.GONE);
            bottomMenu.dismissPopupWindow();
            layoutDevList.setVisibility(View.GONE);
            if (getPlayWindow().isPtzMode()) {
                ptzController.setVisibility(View.GONE);
            }
        } else {

            bottomMenuLayout.setVisibility(View.VISIBLE);
            mFunctionLayout.setVisibility(View.VISIBLE);
            getTitlebar().setVisibility(View.VISIBLE);
            tvSpeed.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            setAlpha(bottomLayout, false, true);
            setAlpha(mFunctionLayout, false, false);
            childAt.setBackgroundColor(Color.TRANSPARENT);
            setAbove(tvSpeed, true);
            tvSpeed.setBackgroundColor(getResources()
                .getColor(R.color.transparent));
            setAbove(indicator, true);
            ((RelativeLayout.LayoutParams) mFunctionLayout.getLayoutParams()).height = getResources().getDimensionPixelOffset(R.dimen.second_menu_height);
            mVerticalMenu.dismissPopupWindow();
            layoutDevList.setVisibility(View.VISIBLE);
            if (getPlayWindow().isPtzMode()) {
                // PTZ state lists are keyed as "cid:channelNo". A missing list, or one with seven
                // or fewer elements, leaves the controller visible.
                String deviceKey = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
                List<Integer> ptzStateMap = (List<Integer>) DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(deviceKey);
                if (ptzStateMap == null) {
                    ptzController.setVisibility(View.VISIBLE);
                } else if (ptzStateMap.size() > 6 && ptzStateMap.get(6) != 0) {
                    ptzController.setVisibility(View.GONE);
                } else {
                    ptzController.setVisibility(View.VISIBLE);
                }
            }
        }
        if (tvSpeed != null) {
            tvSpeed.setTextColor(needFullScreen ? Color.WHITE : getResources().getColor(R.color.play_play_state_text));
        }
        showSecondMenuView(getP().getSecondMenuType(), !needFullScreen);
        LogUtil.i("currentPage=" + getPlayWindow().getCurrentPage());
        //布局完成后按新的宽高刷新窗口
        mPagedGrid.post(() -> {
            int playWindowWidth = mPagedGrid.getWidth();
            int playWindowHeight = mPagedGrid.getHeight();
            if (playWindowWidth > 0 && playWindowHeight > 0 && (playWindowWidth != AppVariate.getPlayWindowWidth() || playWindowHeight != AppVariate.getPlayWindowHeight())) {
                AppVariate.setPlayWindowWidth(playWindowWidth);
                AppVariate.setPlayWindowHeight(playWindowHeight);
                if (getP().getIsChangeScreen() || needFullScreen) {
                    mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
                    mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                }
            }
        });

        // On a screen change, the menus and player views are also updated right away, before the
        // posted size check runs.
        if (getP().getIsChangeScreen()) {
            bottomMenu.refreshWndNum(getPlayWindow().getWindowNum());
            mVerticalMenu.refreshWndNum(getPlayWindow().getWindowNum());
            for (int index : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(index);
            }
        }

        //横竖屏切换后重新弹出正在显示的弹窗
        if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
            mTalkTypePopWindow.dismiss();
            showTalkDevTypeSelectPopView();
        }
        if (mFaceComparePopWindow != null && mFaceComparePopWindow.isShowing()) {
            mFaceComparePopWindow.dismiss();
            showFaceMenuPopView();
        }
        LogUtil.i("screen  on scroll");
        bottomMenu.onScroll(0);
    }

    @Override
    public void onStartLoadPagedGrid(int currentIndex) {
        // The current page is synced from the grid before the presenter prepares the player cores
        // for the given index.
        getPlayWindow().setCurrentPage(mPagedGrid.currentPage());
        getP().preparePcList(currentIndex);
    }

    @Override
    public void onCompleteLoadPagedGrid(boolean hasPcCreated) {
        // The double-tap flag is cleared 150 ms after loading ends. Until then, the grid touch
        // listener does not turn the release into a page change.
        mHandler.postDelayed(() -> mPagedGrid.setChildDoubleTap(false), 150);

        boolean isPtzMode = getPlayWindow().isPtzMode();
        LogUtil.i("Preview onCompleteLoadPagedGrid isPtzMode = " + isPtzMode);
        mPagedGrid.setScrollAble(!isPtzMode);
        // With the PTZ button in the bottom menu and a single window, the gesture overlay is moved
        // into the current cell after each reload.
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM && isPtzMode) {
            if (getPlayWindow().getWindowNum() == 1) {
                int pos = getCurrentPcGlobalPos();
                updatePtzView(pos);
            }
        }

        // Nothing starts during the first load. After that, a reload caused by a screen change
        // only consumes the flag, and any other reload starts playback only when player cores were
        // created.
        if (!AppVariate.isFirstLoadPreview) {
            if (getP().getIsChangeScreen()) {
                getP().setIsChangeScreen(false);
            } else {
                if (hasPcCreated) {
                    getP().startPlay();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //界面销毁后，重新启动，这个值需要手动赋值
        isRestart = false;
        // Drops pending playback starts and page-change stops posted earlier, which would
        // otherwise touch views that are gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void backToLastWindowNum() {
        // Goes through changeWindowNum so the menu for the current orientation performs the
        // switch.
        int windowNum = getPlayWindow().getLastWindowNum();
        changeWindowNum(windowNum);
    }

    private void setPtz(int cmd) {
        LogUtil.i("setPtz: " + cmd);
        // Values 0 to 4 come from the wheel listener and go to the presenter together with the
        // current core.
        getP().ptzControl(getCurrentPc(), cmd);
    }

    private void resetPtzButtonState(){
        bottomMenu.resetPtzButtonState();
        mVerticalMenu.resetPtzButtonState();
    }

    /**
     * Requires API 24 because of Collection.removeIf. The channel map is rebuilt from the
     * fish-eye-enabled channels of the current core's device, at keys 0..n-1. If that device is
     * unknown, the map is simply left empty.
     */
    @RequiresApi(api = 24)
    @Override
    public void refreshPreview() {
        Device device = DeviceManager.getDevice(getCurrentPc().getCid());
        getVideoPlayer().getChannelMap().clear();
        if (device != null) {
            List<SubChannel> subChannelList = device.getSubChannelList();
            //过滤掉不支持鱼眼的通道
            subChannelList.removeIf(subChannel -> !subChannel.isFishEyeEnable);
            for (int i = 0; i < subChannelList.size(); i++) {
                if (i == 0) {
                    SubChannel subChannel = subChannelList.get(0);
                    if (subChannel != null) {
                        getBottomMenu().cId = subChannel.getCid();
                    }
                }
                SubChannel subChannel = subChannelList.get(i);
                SubChannel serverSubChannel = DeviceManager.getSubChannel(device.getCid(), subChannel.getId());
                subChannel.setStop(false);
                getVideoPlayer().getChannelMap().put(i, subChannel);
                if (serverSubChannel != null) {
                    subChannel.refreshServerParamInfo(serverSubChannel);
                }
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(i);
                if (qvPlayerCore == null) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
                doLogical();
            }
        }
    }

    @Override
    public void changeWindowNum(int windowNum) {
        // The menu for the current orientation gets the count through its operation listener,
        // which performs the switch. The other menu only refreshes its display to stay in sync.
        if (ScreenUtils.isPortrait(mContext)) {
            operationListener.operateWhichCheck(windowNum);
            getVerticalMenu().refreshWndNum(windowNum);
        } else {
            getBottomMenu().refreshWndNum(windowNum);
            mVerticalOperationListener.operateWhichCheck(windowNum);
        }
    }

    @Override
    public void selectSingleChannel(int position) {
        // Selects the cell first. The channel picker opens in single mode only when that cell has
        // no core, or its core is stopped or still initialising.
        int windowId = getPlayWindow().getIndex(position);
        getP().clickPlayWindow(getPlayWindow().getCurrentPage(), windowId, position);
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
        int state = 0;
        if (qvPc != null) {
            state = qvPc.getPlayerState();
            LogUtil.i("play state=" + state);
        }
        if (qvPc == null || state == VideoConst.PLAY_STATE_STOP || state == VideoConst.PLAY_STATE_INIT) {
            jumpToSelectChannelView(ChoiceMode.SINGLE);
        }
    }

    @Override
    public void setAbove(View view, boolean above) {
        super.setAbove(view, above);
        if (view == null) {
            return;
        }
        if (!above) {
            //非置顶时给速率文本留出上边距
            if (view == tvSpeed) {
                // Whenever the speed text is not placed on top, it gets a fixed 20 px top margin
                // after the base class has set its position.
                RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                speedParams.topMargin = 20;
            }
        }
    }

    @Override
    public void showAllStopIconView(boolean isAllstop) {
        // Both the bottom and vertical menus receive the same close-or-play state: false when
        // everything is stopped, true otherwise.
        if (isAllstop) {
            operationListener.operateCloseOrPlay(false);
            mVerticalOperationListener.operateCloseOrPlay(false);
        } else {
            operationListener.operateCloseOrPlay(true);
            mVerticalOperationListener.operateCloseOrPlay(true);
        }
    }

    @Override
    public void showAllStopSwitchView(boolean isAllstop) {
        // Resets the screen to its all-stopped state: the screen may turn off, sound, mic and
        // recording buttons go off, the window-count menu is restored, and the smart light and
        // alarm-out buttons are re-enabled.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        operationListener.operateSound(false);
        operationListener.operateMic(false);
        operationListener.operateRecord(false);
        getP().restoreWindowNumSwitchMenu();


        //恢复按钮的初始可用状态
        operationListener.enableSmartLight(true);
        operationListener.enableAlarmOut(true);
    }

    /**
     * 按当前通道的能力设置底部Menu按钮是否可用
     */
    @Override
    public void showBottomMenuEnableState(PreviewMenuEnable previewMenuEnable) {
        // Each capability flag goes to the bottom menu, except the PTZ flag. That one goes to the
        // window menu unless the PTZ button has been moved to the bottom.
        getBottomMenuOperateListener().enableSmartLight(previewMenuEnable.isSmartLightEnable());
        getBottomMenuOperateListener().enableAlarmOut(previewMenuEnable.isAlarmOutEnable());
        getBottomMenuOperateListener().enableivMic(previewMenuEnable.isMicEnable());

        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            getBottomMenuOperateListener().enablePtz(previewMenuEnable.isPtzEnable());
        } else {
            mWindowOperationListener.enablePtz(previewMenuEnable.isPtzEnable());
        }

        getBottomMenuOperateListener().enablePlayback(previewMenuEnable.isPlayBackEnable());
    }

    @Override
    public void showCorridorModeSwitchView(boolean isCorridorMode) {
        getBottomMenuOperateListener().operateCorridorMode(isCorridorMode);
    }

    @Override
    public void showAlarmOutConfigDialog(List<QvAlarmOut> list) {
        //1.创建布局
        LinearLayout layout = (LinearLayout) getInflater().inflate(R.layout.play_alarmoutput_dialog, null);
        TextView title = layout.findViewById(R.id.tv_alarmoutput_dialog_title);
        title.setText(getString(R.string.alarm_output));
        ListView listView = layout.findViewById(R.id.listview_alarmoutput);
        AlarmOutputAdapter adapter = new AlarmOutputAdapter(list, getActivity(), operationListener);
        listView.setAdapter(adapter);
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置对话框显示在底部
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (AppVariate.getScreenWidth() > AppVariate.getScreenHeight()) {
            attributes.height = AppVariate.getScreenHeight() * 2 / 3;
        } else {
            attributes.height = AppVariate.getScreenWidth() * 2 / 3;
        }
        window.setAttributes(attributes);
        dialog.show();

        // The new dialog is shown before the old one is dismissed, and then the field points at
        // the new one.
        if (alarmOutDialog != null && alarmOutDialog.isShowing()) {
            alarmOutDialog.dismiss();
        }
        alarmOutDialog = dialog;
    }

    @Override
    public void showTalkSwitchView(boolean isRun) {
        // The timer row and the mic button both follow the talk state. On stop, the chronometer
        // base is reset to the current time before it stops.
        if (isRun) {
            flTalkTimer.setVisibility(View.VISIBLE);
            chTalk.start();
        } else {
            flTalkTimer.setVisibility(View.GONE);
            chTalk.setBase(SystemClock.elapsedRealtime());//初始设置为0
            chTalk.stop();
        }
        getBottomMenuOperateListener().operateMic(isRun);
    }

    /**
     * 选中了对应的设备
     * @param position item的位置
     */
    @Override
    public void showSelectedDeviceBgView(int position) {
        horizonDevListAdapter.changeSelectedItemPos(position);
    }

    /**
     * 流畅度和实时性相互切换
     * @param isRealtime 布尔 true 实时性 false 流畅度
     */
    @Override
    public void switchPlaybackMode(boolean isRealtime) {
        //回调到Menu显示
        if (isRealtime) {
            // Real-time mode gets the fluent drawable and fluent mode gets the real-time drawable.
            bottomMenu.ivRealTimeOrFluent.setImageResource(R.drawable.play_selector_bottom_fluent);
        } else {
            bottomMenu.ivRealTimeOrFluent.setImageResource(R.drawable.play_selector_bottom_realtime);
        }
    }

    @Deprecated
    @Override
    public void showFrameRateView(int serverFps, int channelFps) {
        // Text is set only while the fragment is attached and visible, and only when the formatted
        // string differs from the current text.
        if (isAdded()) {
            if (!isHidden()) {
                if (tvSpeed != null) {
                    String speedStr = getString(R.string.speed, serverFps, channelFps);
                    if (!tvSpeed.getText().toString().equals(speedStr))
                        tvSpeed.setText(speedStr);
                }
            }
        }
    }

    @Override
    public void showFrameRateView(int bitRate) {
        if (isAdded()) {
            if (!isHidden()) {
                if (tvSpeed != null) {
                    String speedStr = getString(R.string.preview_stream_bit_rate, bitRate);
                    if (!tvSpeed.getText().toString().equals(speedStr))
                        tvSpeed.setText(speedStr);
                }
            }
        }
    }

    @Override
    public void showStreamSwitchView(int streamType) {
        // The stream type goes to the bottom menu button and to the stream second menus of both
        // menus.
        getBottomMenuOperateListener().operateStreamType(streamType);
        // 菜单显示码流位置操作按钮列表
        getBottomMenu().refreshSecondMenuStream(streamType);
        getVerticalMenu().refreshSecondMenuStream(streamType);
    }

    @Override
    public void showalarmVoiceLightSwitchView() {
        // In portrait, the bottom menu shows this view. In landscape, the vertical menu opens
        // second menu type 4.
        if (ScreenUtils.isPortrait(getContext())) {
            getBottomMenu().showalarmVoiceLightSwitchView();
        } else {
            getVerticalMenu().showSecondMenuView(4);
        }
    }

    @Override
    public void showSmartLightSwitchView(int light) {
        showSmartLightSwitchView(light, getP().getSupportArr());
    }

    @Override
    public void showSmartLightSwitchView(int light, boolean[] supportArr) {
        getBottomMenuOperateListener().operateLight(light);
        getBottomMenu().refreshSecondMenuLight(light, supportArr);
        getVerticalMenu().refreshSecondMenuLight(light, supportArr);
    }

    @Override
    public void setRedBlueLightStatus(HashMap<Integer, Integer> map) {
        // In landscape the vertical menu gets the red-blue light states. In portrait they go
        // through operationListener.
        if (ScreenUtils.isLandscape(getContext())) {
            getVerticalMenu().enableRedBlueLight(map);
        } else {
            operationListener.enableRedBlueLight(map);
        }
    }

    @Override
    public void setRealtimeOrFluentStatus(boolean isRealtime) {
        if (getBottomMenuOperateListener() != null) {
            getBottomMenuOperateListener().enableFluent(isRealtime);
        }
    }

    /**
     * 按当前通道刷新顶部设备列表的选中项
     *
     * @param mSubChannel 一个通道对象
     */
    @Override
    public void changeTopDevBgColor(SubChannel mSubChannel) {
        // Selection is always cleared first, then the first device whose cid matches is selected.
        // A missing channel or cid, or no match, leaves nothing selected (-1).
        if (mSubChannel == null || TextUtils.isEmpty(mSubChannel.getCid())) {
            horizonDevListAdapter.changeSelectedItemPos(-1);
        } else {
            String cid = mSubChannel.getCid();
            //通过cid匹配位置进行刷新
            horizonDevListAdapter.changeSelectedItemPos(-1);
            for (int i = 0; i < mAllDeviceList.size(); i++) {
                Device device = mAllDeviceList.get(i);
                if (device == null) {
                    continue;
                }
                if (cid.equals(device.getCid())) {
                    horizonDevListAdapter.changeSelectedItemPos(i);
                    break;
                }
            }
        }
    }

    public void refreshDelay() {
        mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }




    @Override
    public void showPlayModeSwitchView(int oldPlayMode, int newPlayMode) {
        //初始化 标题栏的显示
        boolean isPtz = newPlayMode == PlayWindow.PTZ_MODE;
        setTitleName(getString(isPtz ? R.string.real_preview_cloud : R.string.real_preview_menu));
        setLeftImageButtonVisible(!isPtz);
        setRightImageButtonVisible(!isPtz);
        if (mainService != null) {
            mainService.setDrawerGestureSwipeEnable(!isPtz);//非云台模式，开放侧滑手势
        }

        mPagedGrid.setScrollAble(!isPtz);//设置ViewPager或PagedGrid 是否禁止左右滑动的开关

        //恢复云台模式处理
        if (oldPlayMode == PlayWindow.PTZ_MODE) {
            showPtzModeSwitchView(false);
        }

        switch (newPlayMode) {
            case PlayWindow.DIGITAL_ZOOM_MODE:
                // Only digital zoom mode turns on zoom gestures, on the zoom position's view.
                // Normal and PTZ modes unbind every zoom view.
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;

            case PlayWindow.NORMAL_MODE:
                unbindAllDigitalZoomView();
                break;

            case PlayWindow.PTZ_MODE:
                unbindAllDigitalZoomView();
                showPtzModeSwitchView(true);
                break;

            default:
                break;
        }

    }

    @Override
    public void showPtzModeSwitchView(boolean isPtz) {
        //关闭菜单弹窗
        if (!isPtz) {
            dismissPopupWindow();
        }
        //动态调整button按钮状态
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            operationListener.operateCloudMode(isPtz);
        } else {
            mWindowOperationListener.operateCloudMode(isPtz);
        }

        //控制二级菜单模式
        getP().setSecondMenuType(isPtz ? 2 : 0);
        showSecondMenuView(isPtz ? 2 : 0, ScreenUtils.isPortrait(mContext));
        int pos = getCurrentPcGlobalPos() >= 0 ? getCurrentPcGlobalPos() : 0;
        if (isPtz) {
            updatePtzView(pos);

            // Only in portrait is the controller set up: a middle button appears for IoT devices
            // that support presets, preset mode is exited, and both menus' PTZ buttons are reset.
            // The controller is then hidden only when element 6 of the PTZ state list equals 1.
            if(ScreenUtils.isPortrait(requireContext())){
                Device device = getVideoPlayer().getDevice(pos);
                if (device != null) {

                    String deviceKey = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
                    List<Integer> ptzStateMap = (List<Integer>) DeviceManager
                            .getInstance()
                            .getDeviceEnablePtzStateMap()
                            .get(deviceKey);

                    boolean haveMiddleBtn;
                    if (device.isIotDevice()) {
                        haveMiddleBtn = device.getDeviceAbility().isSupportPreset();
                    } else {
                        haveMiddleBtn = false;
                    }
                    ptzController.setHaveMiddleBtn(haveMiddleBtn);
                    ptzController.exitPresetMode();
                    resetPtzButtonState();
                    if (ptzStateMap == null) {
                        ptzController.setVisibility(View.VISIBLE);
                    } else if (ptzStateMap.size() > 6 && ptzStateMap.get(6) == 1) {
                        ptzController.setVisibility(View.GONE);
                    } else {
                        ptzController.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Long clicks are turned off so a long press cannot start a window drag during PTZ
            // control.
            setPlayViewLayout(pos);
            //云台模式下禁用长按
            mPagedGrid.setLongClickEnable(false);
        } else {
            // Leaving PTZ mode removes the overlay from the first child of the cell at pos, hides
            // the controller and turns long clicks back on.
            ViewGroup playCellLayout = (ViewGroup) getPagedGrid().getChildAtPos(pos);
            ViewGroup svRl = (ViewGroup) playCellLayout.getChildAt(0);
            if (svRl != null) {
                svRl.removeView(ptzView);
            }
            ptzController.setVisibility(View.GONE);
            mPagedGrid.setLongClickEnable(true);
        }
    }

    /**
     * 把云台手势视图放到指定窗口中
     * @param pos int 窗口位置
     */
    private void updatePtzView(int pos) {
        // The overlay fills the cell's first child: it takes that child's current height and is
        // aligned to the top of R.id.rl. It is detached from any previous parent first, because
        // Android throws if a view with a parent is added again.
        ViewGroup playCellLayout = (PlayCellLayout) getPagedGrid().getChildAtPos(pos);
        ViewGroup svRl = (ViewGroup) playCellLayout.getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = svRl.getHeight();
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl);
        ViewGroup parentView = (ViewGroup) ptzView.getParent();
        if(parentView!=null){
            parentView.removeView(ptzView);
        }
        svRl.addView(ptzView, layoutParams);
    }

    /**
     * 二级菜单按钮选择的执行方法
     * @param view View 按钮
     * @param id int 按钮图片资源
     * @param cmd byte 命令
     */
    public void executeCloudCommand(View view, int id, byte cmd) {
        // The icon changes only for ImageView buttons. The command is sent in every case.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        }

        getP().executeCloudCommand(cmd);
    }

    /**
     * 二级菜单云台按钮的执行方法
     * @param view View对象 按钮
     * @param isLightColor boolean true时显示白色图标并停止，否则显示按下图标并执行命令
     */
    public void executeCommand(View view, boolean isLightColor) {
        // Each button sends its own command while pressed (12 to 17) and the stop command 4 when
        // released. For example, add_focal_length sends 12 when pressed and 4 when released. Other
        // ids do nothing.
        int id = view.getId();
        if (id == R.id.add_focal_length) {
            if (isLightColor) {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_largefocallength_pre, (byte) 12);
            }
        } else if (id == R.id.reduce_focal_length) {
            if (isLightColor) {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_smallfocallength_pre, (byte) 13);
            }
        } else if (id == R.id.add_focus) {
            if (isLightColor) {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_farfocus_pre, (byte) 14);
            }
        } else if (id == R.id.reduce_focus) {
            if (isLightColor) {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_nearfocus_pre, (byte) 15);
            }
        } else if (id == R.id.add_aperture) {
            if (isLightColor) {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_largaperture_pre, (byte) 16);
            }
        } else if (id == R.id.reduce_aperture) {
            if (isLightColor) {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_white, (byte) 4);
            } else {
                executeCloudCommand(view, R.drawable.live_btn_samallaperture_pre, (byte) 17);
            }
        }
    }



    @Override
    public void refreshMenuWindowNum(int windowNum) {
        // Only the menu for the current orientation shows the new window count.
        boolean isPortrait = ScreenUtils.isPortrait(mContext);
        if (isPortrait) {
            getBottomMenu().refreshWndNum(windowNum);
        } else {
            getVerticalMenu().refreshWndNum(windowNum);
        }
    }

    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        // The picker receives the choice mode, the zero-channel check and the current channels.
        // The shared play window and video player are handed over through PlayVariate so the
        // picker works on the same objects. The result returns under request code 100.
        isSelectingChannel = true;
        getP().setDevChoiceMode(choiceMode);
        Intent intent = new Intent(getActivity(), SelectChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("checkZeroChannelAbility", true);
        //传入当前已选的通道
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) getVideoPlayer().getChannelCardList());

        PlayVariate.Companion variate = PlayVariate.Companion;
        variate.setPlayWindow(getPlayWindow());
        variate.setVideoPlayer(getVideoPlayer());

        startActivityForResultWithTransition(intent, 100);
    }

    @Override
    public void jumpToSelectFavoriteChannelView() {
        isSelectingChannel = true;
        ChoiceMode choiceMode = ChoiceMode.SINGLE;
        getP().setDevChoiceMode(choiceMode);
        //先退出云台模式
        if (getPlayWindow().isPtzMode()) {
            getPlayWindow().setPlayMode(PlayWindow.DIGITAL_ZOOM_MODE);
            getPlayWindow().setLastWindowNum(1);
            showPtzModeSwitchView(false);
        }
        Intent intent = new Intent(getActivity(), SelectFavoriteChannelActivity.class);
        intent.putExtra("choiceMode", choiceMode);

        PlayVariate.Companion variate = PlayVariate.Companion;
        variate.setPlayWindow(getPlayWindow());
        variate.setVideoPlayer(getVideoPlayer());

        startActivityForResultWithTransition(intent, 100);
    }


    @Override
    public void jumpToSelectFaceDatabaseView(int type) {

    }

    @Override
    public void jumpToFaceDatabaseListView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The next doLogical skips its window rebuild. A selection handled here calls setWindowNum
        // itself.
        isSelectingChannel = false;
        //返回后跳过一次窗口刷新
        isRestart = false;

        // Only request code 100 with data is handled. Anything else just sets the choice mode back
        // to multiple.
        if (requestCode == 100 && data != null) {
            List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromChannelCardList(data.getParcelableArrayListExtra("selectedDevices"), true);

            showBottomMenuEnableState(getP().getBottomMenuEnableState());

            //恢复到未选开状态
            operationListener.operateCloseOrPlay(true);

            //有可能通道list穿过来的结果是没有通道
            if (subChannelList.size() <= 0) {
                return;
            }

            // A multiple-choice result resets all windows to the new channels, starting at
            // position 0.
            if (resultCode == AppConst.RESULT_CODE_MULTIPLE_CHOICE) {
                getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                initPlayWindowStatus(subChannelList);
                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
            } else if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE) {
                getVideoPlayer().getPlayerItemMap().clear();
                getVideoPlayer().getSmartList().clear();
                getVideoPlayer().getSmartLightAbility().clear();
                SubChannel subChannel = subChannelList.get(0);
                if (subChannel == null) {
                    return;
                }
                subChannel.setStop(false);

                if (getPlayWindow().isAllStop()) {
                    getVideoPlayer().getChannelMap().clear();
                    getPlayWindow().setAllStop(false);
                }
                // One window places the channel at the last global position; several windows place
                // it at the current position. For example, with 4 windows and current position 6,
                // it lands in window 6.
                int selectPosition = getPlayWindow().getWindowNum() == 1 ? getPlayWindow().getLastGlobalPos() : getPlayWindow().getCurrentPosition();
                //该通道已在其他窗口播放时，先停止原窗口
                if (getVideoPlayer().getChannelMap().contains(subChannel) ||
                        Objects.requireNonNull(DeviceManager.getDevice(subChannel.getCid())).isFishDevice()) {
                    for (Integer index : getVideoPlayer().getChannelMap().keySet()) {
                        Device device = DeviceManager.getDevice(subChannel.getCid());
                        Objects.requireNonNull(device);
                        SubChannel playingChannel = getVideoPlayer().getChannelMap().get(index);
                        boolean isSameChannel;
                        if (device.isFishDevice()) {
                            Objects.requireNonNull(playingChannel);
                            isSameChannel = subChannel.getName().equals(playingChannel.getName()) && subChannel.getCid().equals(playingChannel.getCid());
                        } else {
                            isSameChannel = subChannel.equals(playingChannel);
                        }
                        if (isSameChannel) {
                            int position = index;
                            getVideoPlayer().getChannelMap().remove(position);
                            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
                            if (pc != null) {
                                getP().stopRecord(position, pc);
                                getP().stopPlayerCore(pc, true);
                            }
                            break;
                        }
                    }
                }
                // Whatever was recording or playing in the target window is stopped, then the grid
                // is rebuilt around that position.
                getVideoPlayer().setChannel(selectPosition, subChannel);
                QvPlayerCore pc = getVideoPlayer().getQvPc(selectPosition);
                if (pc != null) {
                    getP().stopRecord(selectPosition, pc);
                    getP().stopPlayerCore(pc, true);
                }
                LogUtil.i("device list.size = " + getVideoPlayer().getChannelMap().size() + ";currentPage=" + getPlayWindow().getCurrentPage() + ";position=" + selectPosition);

                getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), selectPosition, true, true, mPlayAdapter.pageCount());
            }
        } else {
            getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
        }
    }

    /**
     * 用新的通道列表重置播放窗口
     * 1、停止播放，解绑通道
     * 2、把新的通道放入VideoPlayer
     * 3、恢复分屏切换菜单
     * @param subChannelList
     */
    private void initPlayWindowStatus(List<SubChannel> subChannelList) {
        // Every core that has a channel is marked to clear its last frame. A core is stopped here
        // only when its channel appears in the new list at a different index. For example, channel
        // A at key 2 is stopped if the new list has it at index 0, and left running if at index 2.
        restorePagedGridToFirstPage();
        getVideoPlayer().getPlayerItemMap().clear();
        getVideoPlayer().getSmartList().clear();
        getVideoPlayer().getSmartLightAbility().clear();
        getVideoPlayer().clearChannelRecordType();
        //1、停止播放，解绑通道
        Iterator<Map.Entry<Integer, SubChannel>> iterator = getVideoPlayer().getChannelMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, SubChannel> next = iterator.next();
            int key = next.getKey();
            SubChannel subChannel = next.getValue();
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(next.getKey());
            if (subChannel == null || qvPlayerCore == null) {
                continue;
            }
            qvPlayerCore.setIsCleanLastView(true);
            if (subChannelList != null) {
                for (int i = 0; i < subChannelList.size(); i++) {
                    if (subChannel.equals(subChannelList.get(i))) {
                        if (key != i) {
                            QvPlayerCoreApi.stopPlayerCore(qvPlayerCore, true);
                        }
                    }
                }
            }
        }
        // After the old bindings are handled, the map is cleared and filled with the new channels
        // at keys 0..n-1, each marked as not stopped.
        getVideoPlayer().getChannelMap().clear();
        getPlayWindow().setAllStop(false);
        //2、把新的通道放入VideoPlayer
        if (subChannelList != null) {
            for (int i = 0; i < subChannelList.size(); i++) {
                SubChannel channelInfo = subChannelList.get(i);
                channelInfo.setStop(false);
                getVideoPlayer().getChannelMap().put(i, channelInfo);
            }
        }
        //3、恢复分屏切换菜单
        getP().restoreWindowNumSwitchMenu();
    }

    /**
     * 恢复至第一页画面
     */
    private void restorePagedGridToFirstPage() {
        // The page index is reset first, so the grid restores to page 0.
        getPlayWindow().setCurrentPage(0);
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    /**
     * 添加到设备收藏夹的方法
     * @param devListView 列表视图
     * @param mSubChannel 子通道
     */
    public void setFolderList(RecyclerView devListView, SubChannel mSubChannel) {

        // Tapping a folder saves the channel into it, unless no channel was given or the pair
        // already exists. A long press edits or deletes the folder and reloads the list. The
        // quick-preview icon plays the whole folder across the windows.
        refreshFavoritesData();
        favoritesAdapter = new FavoriteAdapter(favoritesList);
        favoritesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSubChannel == null) {
                showMessage(R.string.play_add_favorite_no_channel);
            } else {
                Favorites favorites = favoritesList.get(position);
                if (AppDatabase.alreadyExisted(favorites, mSubChannel)) {
                    showMessage(R.string.device_exist);
                } else {
                    new FavoritesChannel(favorites, mSubChannel).save();
                    showMessage(R.string.preview_collect_succeed);
                }
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
        favoritesAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            FavoritesHelper.getInstance().modifyFavorites(mContext, favoritesList.get(position), null, new FavoritesHelper.OnModifyFavorite() {
                @Override
                public void onModifyName() {
                    refreshFavoritesData();
                    favoritesAdapter.setNewData(favoritesList);
                }

                @Override
                public void onDeleteFavorites() {
                    refreshFavoritesData();
                    favoritesAdapter.setNewData(favoritesList);
                }
            });
            return true;
        });

        favoritesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (favoritesAdapter != null && view.getId() == R.id.iv_quick_preview) {
                //收藏多画面
                List<FavoritesChannel> favoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoritesId(favoritesAdapter.getItem(position));
                // A folder with no usable channels only shows a message. Otherwise the windows are
                // reset from position 0, the same way as a multiple-choice result.
                List<SubChannel> favoriteSubChannelList = DeviceManager.getSubChannelListFromFavoritesChannelList(favoritesChannelList, true);
                if (favoriteSubChannelList.size() <= 0) {
                    showMessage(R.string.play_favorite_empty);
                } else {
                    //恢复到未选开状态
                    operationListener.operateCloseOrPlay(true);

                    getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
                    initPlayWindowStatus(favoriteSubChannelList);
                    getPlayWindow().setWindowNum(getPlayWindow().getWindowNum(), 0, true, true, -1);
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            }

        });

        devListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        devListView.setHasFixedSize(true);
        devListView.setAdapter(favoritesAdapter);
    }

    @Override
    public void showFaceMenuPopView() {

    }

    @Override
    public void showWindowMenuView(boolean isPreview) {
        // Enables or disables the window menu on the preview layout. Disabling it also closes both
        // menus' popups.
        llPreviewLayout.setWindowMenuEnableShow(isPreview);
        if (!isPreview) {
            dismissPopupWindow();
        }
    }

    @Override
    public void updatePlayAdapterParam(boolean isReCreateQvPc, int windowNum) {
        super.updatePlayAdapterParam(isReCreateQvPc, windowNum);
        // The page indicator is redrawn with the adapter's new page count after the base class
        // updates the adapter.
        showPageIndicatorView(mPlayAdapter.pageCount(), getPlayWindow().getCurrentPage());
    }

    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        private void doubleTap() {
            int currentPosition = getPlayWindow().getCurrentPosition();
            LogUtil.i("onDoubleTap currentPosition = " + currentPosition);
            setCurrentPc(getVideoPlayer().getQvPcMap().get(currentPosition));
            int playMode = getPlayWindow().getPlayMode();
            // A double tap always makes the tapped position's core current. The window count
            // changes only when the play mode value is 2.
            if (playMode != 2) {
                return;
            }
            // With one window, a double tap on an idle cell returns to the previous count. With
            // several windows, it enlarges the cell to a single window and enters digital zoom if
            // the cell is playing. In both cases the double-tap flag is set when the count will
            // change, which stops the release from paging.
            if (getPlayWindow().getWindowNum() == 1) {
                if (!getP().currentPcIsPlaying()) {
                    if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                        mPagedGrid.setChildDoubleTap(true);
                    }
                    backToLastWindowNum();
                }
            } else {
                if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                    mPagedGrid.setChildDoubleTap(true);
                }
                if (getP().currentPcIsPlaying()) {
                    getP().switchPlayMode(PlayWindow.DIGITAL_ZOOM_MODE, currentPosition);
                }
                changeWindowNum(1);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            doubleTap();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            LogUtil.i("onSingleTapConfirmed");
            // Single taps are consumed here, so they do nothing further while in PTZ mode.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
            LogUtil.i("distanceX=" + distanceX + ";distanceY=" + distanceY);
            // Only one-finger drags in PTZ mode that move more than 10 px on either axis count. As
            // GestureDetector defines it, distanceX and distanceY are the previous point minus the
            // current one.
            if (event.getPointerCount() == 1 && getP().isPtzMode() && (Math.abs(distanceX) > 10 || Math.abs(distanceY) > 10)) {
                //执行云台操作
                if (getP().currentPcIsPlaying()) {
                    // event is the gesture's down event, so only drags that start inside the
                    // overlay steer the camera.
                    if (ScreenUtils.isTouchPointInView(ptzView, (int) event.getRawX(), (int) event.getRawY())) {
                        String deviceKey = getCurrentPc().getCid() + ":" + getCurrentPc().getChannelNo();
                        List<Integer> ptzStateMap = (List<Integer>) DeviceManager
                                .getInstance()
                                .getDeviceEnablePtzStateMap()
                                .get(deviceKey);


                        // A command is sent when the device has no PTZ state list or element 6 of
                        // that list is 0. The flag is set either way, so a release still sends the
                        // stop command.
                        if (ptzStateMap == null) {
                            handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
                        } else if (ptzStateMap.size() > 6 && ptzStateMap.get(6) == 0) {
                            handlePtzOperation(getCurrentPc().getPtzProtocol(), distanceX, distanceY);
                        }
                        isPtzCommandExecute = true;
                    }
                }
                return true;
            }
            return super.onScroll(event, event2, distanceX, distanceY);
        }


        /**
         * 处理云台操作
         * @param protocol 协议类型
         * @param distanceX x方向的距离
         * @param distanceY y方向的距离
         */
        private void handlePtzOperation(int protocol, float distanceX, float distanceY) {
            // The pan direction comes from the ratio of the smaller movement component to the
            // larger one, so degree always lies between 0 and 1. For example, distanceX = 20 and
            // distanceY = 5 give 0.25. That falls inside [DEGREE_ORIGIN, DEGREE_HALF] and sends a
            // straight horizontal pan. With distanceY = 15 the ratio is 0.75, which falls inside
            // (DEGREE_HALF, DEGREE_FINAL] and sends a diagonal. A move exactly along one axis
            // gives a ratio of 0 and sends a straight pan.
            float degree;
            // Equal components count as horizontal, so a 45-degree move gives a ratio of 1 in the
            // horizontal branch.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                //以水平方向为主
                degree = Math.abs(distanceY) / Math.abs(distanceX);
                if (distanceX > 0) {
                    //---左
                    if (DEGREE_ORIGIN <= degree && degree <= DEGREE_HALF) {
                        LogUtil.i("---\u5de6");
                        // Straight commands are sent only when they differ from mCurrPtzCmd. The
                        // overlay's arrow is updated on every event.
                        if (mCurrPtzCmd != 2) {
                            mCurrPtzCmd = 2;
                            getP().executeCloudCommand((byte) 2);
                        }
                        ptzView.changePtzViewForLeft();
                        return;
                    }
                    // For protocol 1, a drag outside the straight band sends nothing.
                    if (protocol == 1) {
                        return;
                    }
                    // Diagonal commands do not update mCurrPtzCmd and are sent on every qualifying
                    // scroll event. The sign of distanceY decides which one is sent.
                    if (DEGREE_HALF < degree && degree <= DEGREE_FINAL) {
                        if (distanceY > 0) {
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                            LogUtil.i("---\u5de6\u4e0a");
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 6);
                            LogUtil.i("---\u5de6\u4e0b");
                            ptzView.changePtzViewForLeftBottom();
                        }
                    }
                } else {
                    //---右
                    if (DEGREE_ORIGIN <= degree && degree <= DEGREE_HALF) {
                        LogUtil.i("---\u53f3");
                        if (mCurrPtzCmd != 3) {
                            mCurrPtzCmd = 3;
                            getP().executeCloudCommand((byte) 3);
                        }
                        ptzView.changePtzViewForRight();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (DEGREE_HALF < degree && degree <= DEGREE_FINAL) {
                        if (distanceY > 0) {
                            LogUtil.i("---\u53f3\u4e0a");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        } else if (distanceY < 0) {
                            getP().executeCloudCommand((byte) 8);
                            LogUtil.i("---\u53f3\u4e0b");
                            ptzView.changePtzViewForRightBottom();
                        }
                    }
                }
            } else {
                //以竖直方向为主
                degree = Math.abs(distanceX) / Math.abs(distanceY);
                if (distanceY > 0) {
                    //---上
                    if (DEGREE_ORIGIN <= degree && degree <= DEGREE_HALF) {
                        LogUtil.i("---\u4e0a");
                        if (mCurrPtzCmd != 0) {
                            mCurrPtzCmd = 0;
                            getP().executeCloudCommand((byte) 0);
                        }
                        ptzView.changePtzViewForTop();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (DEGREE_HALF < degree && degree <= DEGREE_FINAL) {
                        if (distanceX > 0) {//左
                            LogUtil.i("---\u5de6\u4e0a");
                            getP().executeCloudCommand((byte) 5);
                            ptzView.changePtzViewForLeftTop();
                        } else if (distanceX < 0) {//右
                            LogUtil.i("---\u53f3\u4e0a");
                            getP().executeCloudCommand((byte) 7);
                            ptzView.changePtzViewForRightTop();
                        }
                    }
                } else {
                    //---下
                    if (DEGREE_ORIGIN <= degree && degree <= DEGREE_HALF) {
                        LogUtil.i("---\u4e0b");
                        if (mCurrPtzCmd != 1) {
                            mCurrPtzCmd = 1;
                            getP().executeCloudCommand((byte) 1);
                        }
                        ptzView.changePtzViewForBottom();
                        return;
                    }
                    if (protocol == 1) {
                        return;
                    }
                    if (DEGREE_HALF < degree && degree <= DEGREE_FINAL) {
                        if (distanceX > 0) {//左
                            LogUtil.i("---\u5de6\u4e0b");
                            getP().executeCloudCommand((byte) 6);
                            ptzView.changePtzViewForLeftBottom();
                        } else if (distanceX < 0) {//右
                            LogUtil.i("---\u53f3\u4e0b");
                            getP().executeCloudCommand((byte) 8);
                            ptzView.changePtzViewForRightBottom();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void showOrHidePreset(boolean isShow) {
        ptzController.setPresetIsShow(isShow);
    }

    @Override
    public void showPTZControlLoading(boolean isLoading) {
        ptzController.setLoading(isLoading);
    }

    @Override
    public void showPresetList(QvPlayerCore pc, List<PTZPresetBean> presetBeanList) {
        // Drops results for a core that is no longer current, so a slow reply cannot show another
        // camera's presets.
        if (pc != getCurrentPc()) {
            return;
        }
        ptzController.setPresetBeanList(presetBeanList);
    }

    @Override
    public void showPresetDelete(QvPlayerCore pc, List<PTZPresetBean> presetBeanList) {
        if (pc != getCurrentPc()) {
            return;
        }
        ptzController.setPresetDeleteBeanList(presetBeanList);
    }

    @Override
    public void showPresetDataChange() {
        ptzController.dataChange();
    }

    @Override
    public void showJumpPlayback(SubChannel subChannel, boolean isCheckShowPreview) {
        // With the check flag, it opens playback for this one channel with default search
        // parameters and locks the drawer swipe. Without it, it only switches to the playback
        // function and unlocks the swipe.
        if (mainService == null) {
            return;
        }
        if (isCheckShowPreview) {//跳转到该通道的回放
            List<ChannelCard> channelCardList = new ArrayList<>(1);
            channelCardList.add(new ChannelCard(subChannel));

            mainService.switchPlaybackFragment(channelCardList, SearchParam.getDefaultInstance(), "");
            mainService.setDrawerGestureSwipeEnable(false);
        } else {
            mainService.switchFunction(AppVariate.fragmentTagPlayback);
            mainService.setDrawerGestureSwipeEnable(true);
        }

    }

    @Override
    public void switchPtzModeView() {
        ptzController.switchPtzMode();
    }

    @Override
    public void showTalkDevTypeSelectPopView() {
        // The first item opens talk with 1, the second with 0, and the third only closes the
        // popup. A new popup is built on each call and replaces the field.
        View layout = getLayoutInflater().inflate(R.layout.play_popwindow_talk, null);
        TextView htTalk = layout.findViewById(R.id.tv_item_1);
        TextView lfTalk = layout.findViewById(R.id.tv_item_2);
        TextView cancelTalk = layout.findViewById(R.id.tv_item_3);

        htTalk.setOnClickListener(v -> {
            mTalkTypePopWindow.dismiss();
            getP().openTalk(1);
        });

        lfTalk.setOnClickListener(v -> {
            mTalkTypePopWindow.dismiss();
            getP().openTalk(0);
        });

        cancelTalk.setOnClickListener(v -> {
            if (mTalkTypePopWindow != null && mTalkTypePopWindow.isShowing()) {
                mTalkTypePopWindow.dismiss();
            }
        });

        mTalkTypePopWindow = new BaseBottomPopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return layout;
            }
        };
        mTalkTypePopWindow.show();
    }

    @Override
    public void showNoSupportZeroChannelView() {
        ToastUtils.showS(getString(R.string.device_zero_channel_not_support));
    }

    @Override
    public void showPageIndicatorView(int pageTotalNum, int currentPage) {
        indicator.initData(pageTotalNum, currentPage);
    }

    @Override
    public void showGetTopDeviceListSucceed(List<Device> deviceList) {
        // The strip is refilled from DeviceManager's list, and the device of the current window's
        // channel is highlighted.
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        hlvDevListView.setVisibility(View.VISIBLE);
        mAllDeviceList.clear();
        mAllDeviceList.addAll(DeviceManager.getDeviceList());

        SubChannel mSubChannel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        changeTopDevBgColor(mSubChannel);
    }

    @Override
    public void showGetTopDeviceListFailed() {
        // The strip has three mutually exclusive states: list, refresh icon, and progress bar.
        // Each of these callbacks shows one and hides the other two.
        hlvDevListView.setVisibility(View.GONE);
        progressDev.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTopDeviceListLoading() {
        hlvDevListView.setVisibility(View.GONE);
        ivRefreshDev.setVisibility(View.GONE);
        progressDev.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPicDialog(String filePath, CallBackListener1<View> listener) {
        // The preview root view goes to the listener together with the file path.
        View rlPreview = binding.rlPreview;
        listener.onResult(filePath, rlPreview);
    }

    @Override
    public void showFishEyeEnable(Boolean isEnable) {
        operationListener.showFishEyeEnable(isEnable);
    }

    @Override
    public void showLightAndVoice(Boolean isEnable) {
        getBottomMenuOperateListener().enableLightAndVoice(isEnable);
    }

    @Override
    public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel ch) {
        operationListener.showFishEyeView(ch);
    }

    @Override
    public void showWaitAcceptShareDialog(Context context, Device device) {
        // The dialog can only be closed with its buttons. The checkbox is hidden and unchecked.
        // Ignore sends share status false for the device's cid and accept sends true.
        Dialog dialog = new Dialog(context, R.style.public_dialog_normal);
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_checkbox, null);
        TextView public_tv_content = view.findViewById(R.id.public_tv_content);
        CheckBox cb_never_prompt = view.findViewById(R.id.cb_never_prompt);
        Button public_btn_negative = view.findViewById(R.id.public_btn_negative);
        Button public_btn_positive = view.findViewById(R.id.public_btn_positive);

        cb_never_prompt.setVisibility(View.GONE);
        cb_never_prompt.setChecked(false);

        String format = getString(R.string.key_share_request_info);
        String message = String.format(format, device.getMemoName(), device.getDeviceName());
        public_tv_content.setText(message);

        public_btn_negative.setText(R.string.share_ignore);
        public_btn_positive.setText(R.string.key_accept);

        public_btn_negative.setOnClickListener(v -> {
            getP().setDeviceShareStatus(device.getCid(), false);
            dialog.dismiss();
        });

        public_btn_positive.setOnClickListener(v -> {
            getP().setDeviceShareStatus(device.getCid(), true);
            dialog.dismiss();
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    private void dismissPopupWindow() {
        // Both menus are closed whatever the orientation, since either may have a popup open.
        bottomMenu.dismissPopupWindow();
        mVerticalMenu.dismissPopupWindow();
    }

    @Override
    public void showZoomSwitchView(int selectPosition, boolean isOpen) {
        // Nothing happens when the position has no surface view. Otherwise zoom and touch follow
        // isOpen together.
        MyGLSurfaceView ivPlayView = PlayWindowHelper.getSvPlayView(selectPosition, getPlayWindow());
        if (ivPlayView == null) {
            return;
        }
        //禁用手势，防止当拖拽时出现异常
        ivPlayView.setZoomEnabled(isOpen);
        ivPlayView.setTouchAble(isOpen);
    }


    @Override
    public void showSecondMenuView(int type, boolean isPortrait) {
        if (isPortrait) {//竖屏
            getBottomMenu().showSecondMenuView(type);
        } else {
            //横屏
            getVerticalMenu().showSecondMenuView(type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAccountChangeEvent(MessageLoginOutEvent event) {
        // Only sets a flag. onResume clears the screen when it next runs in the foreground.
        isLogOut = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAccountChangeEvent(MessageLoginChangeEvent event) {
        //登录事件
    }

    /**
     * 处理设备信息更新事件
     * @param event the message of device info change event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        // Events without a uid are ignored before the presenter is called.
        if (event == null || TextUtils.isEmpty(event.getUid())) {
            return;
        }
        getP().updateDeviceInfo(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event){
        if (event == null || TextUtils.isEmpty(event.getUid())) {
            return;
        }
        getP().shareCancel(event.getUid());
    }

    private void dealWaitAcceptShareDevice() {
        // Only the first pending share request is shown per call.
        int size = DeviceManager.getWaitAcceptShareDevList().size();
        if (size <= 0) {
            return;
        }
        Device device = (Device) DeviceManager.getWaitAcceptShareDevList().get(0);
        showWaitAcceptShareDialog(getContext(), device);
    }

}
