/*
 * Runs the bottom button strip of a playback screen: a horizontally scrolling row of buttons for
 * capture, record, sound, pause, close, stream, speed, jump preview, photo paging, channel and
 * search selection and rotation. Clicks are forwarded to the enclosing PlaybackFragmentQv or to
 * its presenter, both looked up lazily and cached, so the fragment must be nested inside a
 * PlaybackFragmentQv. State flows back the other way through a SimpleOperationListener that
 * onCreateView registers on that parent, which swaps button icons, badges and enabled flags. Item
 * widths are recomputed from orientation and mode on creation and on every scroll, and left and
 * right pull arrows are shown from the scroll offset. It also swaps the visible buttons between
 * video and picture playback and leaves digital or picture zoom by restoring the window count.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.BadgeImageView;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.listener.OnMenuScrollListener;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.MenuScrollPanel;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.qvlib.util.ClickFilter;

public class PlaybackBottomMenuPanel extends Fragment implements View.OnClickListener,
        OnMenuScrollListener {

    /**
     * Number of items in the row for video playback; in landscape the screen width is split by
     * this count, for example 1920 / 11 = 174 px per item.
     */
    private static final int PLAYBACK_RECORD_MENU_ITEM_DEFAULT_COUNT = 11;
    /**
     * Item count used instead of the video count while the presenter reports picture mode, so
     * fewer, wider items fill a landscape screen.
     */
    private static final int PLAYBACK_PHOTO_MENU_ITEM_DEFAULT_COUNT = 8;
    /**
     * Bundle key under which onSaveInstanceState stores isHidden() and onCreate reads it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private View mView;
    private PlaybackFragmentQv parent;
    private ViewTreeObserver vto;
    public ImageView ivCapture;
    public ImageView ivRecord;
    public ImageView ivSound;
    public ImageView ivPause;
    public ImageView ivClose;
    public ImageView ivPrePhoto;
    public ImageView ivNextPhoto;
    public ImageView ivStream;
    private BadgeImageView ivRewindSpeed;
    private BadgeImageView ivForwardSpeed;
    private ImageView ivJumpPreview;
    private ImageView ivSelectChannel;
    private ImageView ivSearchParam;
    private ImageView ivScreenRotate;
    public String cId;
    private MenuScrollPanel hsView;
    /**
     * Width of the strip's inner row, filled in by a posted runnable after layout and read by
     * onScroll to find the far end; it stays 0 until that runnable runs.
     */
    private int contentWidth;
    /**
     * Visible width of the scroll view, set in the same posted runnable as contentWidth; both
     * being 0 marks the not-yet-laid-out case in onScroll.
     */
    private int hsWidth;
    private PlaybackPresenterQv parentPresenter;
    private ImageView leftPull, rightPull;
    private SimpleOperationListener operationListener;
    /**
     * Pixel threshold from the ends of the scroll range inside which a pull arrow is hidden,
     * converted from 10 dp in onCreateView.
     */
    private int PADDING_10;//10 dp
    /**
     * Static, so the picture zoom flag is shared by every instance of this panel and outlives a
     * recreated fragment within the same process.
     */
    public static boolean mIsPicZoomMode;
    /**
     * Starts at -1, which no stream case uses, so the first reported stream type always passes the
     * equality check and sets the icon.
     */
    private int currentShowStreamType = -1;
    /**
     * Tracks the last rotation requested by the rotate button; starting false makes the first tap
     * go to landscape.
     */
    private boolean screenRotate = false;

    /**
     * Caches the parent fragment on first use; the cast throws if the fragment is nested in
     * anything other than a PlaybackFragmentQv.
     */
    private PlaybackFragmentQv getParent() {
        if (parent == null) {
            parent = (PlaybackFragmentQv) getParentFragment();
        }
        return parent;
    }

    /**
     * Needs an attached parent, since getParent().getP() is called without a null check; the
     * presenter is cached after the first lookup.
     */
    private PlaybackPresenterQv getParentP() {
        if (parentPresenter == null) {
            parentPresenter = getParent().getP();
        }
        return parentPresenter;
    }

    // 初始视图
    private void initView() {
        // Must run after mView has been inflated; channel, search and rotate buttons get their
        // click listener here, the rest in setListener.
        hsView = mView.findViewById(R.id.hscroll_layout);
        leftPull = (ImageView) mView.findViewById(R.id.leftpull);
        rightPull = (ImageView) mView.findViewById(R.id.rightpull);
        ivCapture = (ImageView) mView.findViewById(R.id.menu_capture);
        ivRecord = (ImageView) mView.findViewById(R.id.menu_record);
        ivSound = (ImageView) mView.findViewById(R.id.menu_sound);
        ivPause = (ImageView) mView.findViewById(R.id.menu_pause);
        ivClose = (ImageView) mView.findViewById(R.id.menu_close);
        ivPrePhoto = (ImageView) mView.findViewById(R.id.playback_iv_menu_pre_photo);
        ivNextPhoto = (ImageView) mView.findViewById(R.id.playback_iv_menu_next_photo);
        ivStream = (ImageView) mView.findViewById(R.id.menu_stream);
        ivRewindSpeed = (BadgeImageView) mView.findViewById(R.id.playback_iv_menu_rewind_speed);
        ivForwardSpeed = (BadgeImageView) mView.findViewById(R.id.playback_iv_menu_forward_speed);
        ivJumpPreview = (ImageView) mView.findViewById(R.id.playback_iv_menu_jump_preview);
        ivSelectChannel = (ImageView) mView.findViewById(R.id.menu_select_channel);
        ivSelectChannel.setOnClickListener(this);

        ivSearchParam = (ImageView) mView.findViewById(R.id.menu_search_param);
        ivSearchParam.setOnClickListener(this);

        ivScreenRotate = (ImageView) mView.findViewById(R.id.iv_screen_rotate);
        ivScreenRotate.setOnClickListener(this);
        // The rotate button is hidden in pad mode and shown otherwise.
        if (AppVariate.isPadMode) {
            ivScreenRotate.setVisibility(View.GONE);
        } else {
            ivScreenRotate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also fills the parent cache as a side effect, so once true it stays true for this instance.
     */
    private boolean isParentAttached() {
        return getParent() != null;
    }

    // 测量子项
    private void measureChild() {
        // In portrait the width is split into 5 slots so only five items show and the rest scroll;
        // in landscape it is split by the item count so the whole row fits. Example: a 1080 px
        // portrait video screen gives 216 px items and a 216 * 11 = 2376 px row.
        int width = AppVariate.getScreenWidth();
        int itemCount = PLAYBACK_RECORD_MENU_ITEM_DEFAULT_COUNT;
        if (getParentP() != null && getParentP().isPictureMode()) {
            itemCount = PLAYBACK_PHOTO_MENU_ITEM_DEFAULT_COUNT;
        }
        if (ScreenUtils.isPortrait(getActivity())) {
            width = width / 5;
        } else {
            width = width / itemCount;
        }
        // Integer division drops the remainder, so the row can be a few pixels narrower than the
        // screen in landscape.
        int linearWidth = width * itemCount;
        // Assumes the scroll view's first child is the ViewGroup holding the buttons.
        ViewGroup rootLinear = (ViewGroup) hsView.getChildAt(0);

        ViewGroup.LayoutParams params = rootLinear.getLayoutParams();
        //设置Linear宽，项数*项宽
        params.width = linearWidth;
        rootLinear.setLayoutParams(params);
        //linear下的项宽：竖屏为ScreenWidth/5，横屏为ScreenWidth/项数
        int childCount = rootLinear.getChildCount();
        // Every child gets the same width, hidden ones included, while the row width comes from
        // the mode's item count rather than the child count.
        for (int i = 0; i < childCount; i++) {
            View itemView = rootLinear.getChildAt(i);
            ViewGroup.LayoutParams item = itemView.getLayoutParams();
            item.width = width;
            itemView.setLayoutParams(item);
        }
    }

    private void setListener() {
        ivCapture.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivSound.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivPrePhoto.setOnClickListener(this);
        ivNextPhoto.setOnClickListener(this);
        // The scroll listener drives onScroll, which remeasures items and updates the pull arrows.
        hsView.setScrollListener(this);
        ivStream.setOnClickListener(this);
        ivRewindSpeed.setOnClickListener(this);
        ivForwardSpeed.setOnClickListener(this);
        ivJumpPreview.setOnClickListener(this);
    }

    //按钮点击事件//
    @Override
    public void onClick(View v) {
        // A click the filter rejects is dropped; for capture and stream a toast about frequent
        // operation is shown only while the current window is playing or paused, and the method
        // returns in every rejected case.
        if (ClickFilter.filter(v.getId())) {
            if (v.getId() == R.id.menu_capture ||
                    v.getId() == R.id.menu_stream) {
                //播放或暂停时，提示操作过于频繁
                if (getParentP().currentPcIsPlaying() || getParentP().currentPcIsPause()) {
                    getParent().showMessage(R.string.operation_frequent);
                }
            }
            return;
        }
        // Later branches use the parent field directly, so it is filled here before the dispatch.
        if (parent == null) {
            parent = (PlaybackFragmentQv) getParentFragment();
        }
        int viewId = v.getId();
        if (viewId == R.id.menu_capture) {//抓拍
            // Capture is skipped until a channel id has been set on cId.
            if (cId == null) {
                return;
            }
            // The presenter hands back the saved file path, which is shown in the parent's picture
            // dialog.
            getParentP().snapshotSwitch(cId, filePath -> getParent().showPicDialog(filePath, PlayWindowBaseFragmentQv.listener));
        } else if (viewId == R.id.menu_record) {//录像
            getParentP().recordSwitch(cId);
        } else if (viewId == R.id.menu_sound) {//声音
            getParentP().audioSwitch();
        } else if (viewId == R.id.menu_pause) {//暂停
            parent.pauseOrResumePlay(false);
        } else if (viewId == R.id.menu_close) {//关闭
            // Digital zoom is left before closing so the window layout is restored first.
            if (getParentP().isDigitalZoomMode()) {//如果是数字放大模式，先退出
                exitZoomMode(false);
            }

            //回放图片关闭时
            if (getParentP().isPictureMode()) {
                // Closing a picture clears the static zoom flag, releases the photo zoom attacher
                // if one exists and restores the window count: 4 when the config defaults to four
                // windows, otherwise the play window's own count.
                mIsPicZoomMode = false;
                PhotoViewAttacher mZoomAttacher = parent.mZoomAttacher;
                if (mZoomAttacher != null) {
                    mZoomAttacher.cleanup();
                }

                int windowNum;
                if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                    windowNum = 4;
                } else {
                    windowNum = getPlayWindow().getWindowNum();
                }

                parent.changeWindowNum(windowNum);
            }

            // After the mode-specific cleanup, the listener is told, the timeline markers are
            // cleared and all playback is stopped.
            operationListener.operateCloseOrPlay(false);
            parent.clearTimeLineMarker();
            parent.stopAll(false, true);
        } else if (viewId == R.id.playback_iv_menu_pre_photo) {//上一张
            parent.playPrevPic();
        } else if (viewId == R.id.playback_iv_menu_next_photo) {//下一张
            parent.playNextPic();
        } else if (viewId == R.id.menu_digitalZoom || viewId == R.id.playback_iv_menu_forward_speed) {//快进
            getParentP().forwardSpeedMenuSwitch();
        } else if (viewId == R.id.playback_iv_menu_rewind_speed) {//快退
            getParentP().rewindSpeedMenuSwitch();
        } else if (viewId == R.id.playback_iv_menu_jump_preview) {//跳帧预览
            parent.playbackJumpPreviewSwitch();
        } else if (viewId == R.id.menu_stream) {//码流
            getParentP().streamSwitch();
        } else if (viewId == R.id.menu_select_channel) {//选择频道
            getParent().jumpToSelectChannelView(ChoiceMode.SINGLE);
        } else if (viewId == R.id.menu_search_param) {//查询参数
            getParent().jumpToSelectSearchParamView();
        } else if (viewId == R.id.iv_screen_rotate) {//旋转
            // Toggles the requested orientation; when going to landscape the parent also disables
            // orientation changes.
            screenRotate = !screenRotate;
            if (screenRotate) {
                ScreenUtils.setLandscape(getActivity());
                getParent().setOrientationDisable();
            } else {
                ScreenUtils.setPortrait(getActivity());
            }
        }
    }

    /**
     * Leaves zoom through exitZoomMode, then forces four windows when the config does not already
     * default to four, and redraws the window list.
     */
    public void exitPicZoomMode() {
        exitZoomMode(false);
        // 回到4窗口
        if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
            getParent().changeWindowNum(4);
        }
        parent.refreshRlList();
        // Walks the four windows and, for each one with a picture playing back, shows a playing or
        // paused state bar.
        for (int i = 0; i < 4; i++) {
            if (parent.getPicturePlayer().getPicIsPlaybacking(i)) {//如果该窗口有图片在回放
                boolean isPause = parent.getPicturePlayer().getPicIsPause(i);
                if (!isPause) {//播放中
                    getParent().showPlayWindowStateBar(i, R.string.playing, 4);
                } else {
                    getParent().showPlayWindowStateBar(i, R.string.pause, 6);
                }
            }
        }

        // The pause button icon follows the selected window: the pause drawable when it is paused,
        // the play drawable otherwise, matching operatePauseOrResume.
        boolean isPause = parent.getPicturePlayer().getPicIsPause(getPlayWindow().getCurrentPosition());//当前选中的窗口是否暂停
        if (isPause) {
            ivPause.setImageResource(R.drawable.play_playback_selector_btn_pause);
        } else {
            ivPause.setImageResource(R.drawable.play_playback_selector_btn_play);
        }
    }

    /**
     * In video mode the window count is restored only when the presenter accepts
     * switchPlayMode(2); in picture mode it is restored only while the picture zoom flag is set,
     * which is then cleared and the photo attacher removed.
     */
    public void exitZoomMode(boolean isStopPlay) {
        //当前是否是回放图片
        if (!getParentP().isPictureMode()) {
            boolean result = getParentP().switchPlayMode(2);
            if (result) {

                int windowNum;
                if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                    windowNum = 4; // 多窗口
                } else {
                    windowNum = getPlayWindow().getWindowNum();
                }

                parent.changeWindowNum(windowNum);

                // In portrait the parent's scale panel is shown again after the window count is
                // restored; landscape leaves it alone.
                if (ScreenUtils.isPortrait(getActivity())) {
                    parent.showScalePanel(true);
                }
            }
        } else {
            if (mIsPicZoomMode) {
                mIsPicZoomMode = false;
                parent.removePhotoViewAttacher();

                int windowNum;
                if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                    windowNum = 4; // 多窗口
                } else {
                    windowNum = getPlayWindow().getWindowNum();
                }

                parent.changeWindowNum(windowNum);

                if (ScreenUtils.isPortrait(getActivity())) {
                    parent.showScalePanel(true);
                }
            }
        }
    }

    /**
     * Returns null when there is no parent fragment, and callers such as the close branch and
     * exitZoomMode dereference the result without a check.
     */
    public PlayWindow getPlayWindow() {
        return !isParentAttached() ? null : getParent().getP().getPlayWindow();
    }

    /**
     * False when the panel has no parent, otherwise whatever PlayWindowHelper reports for the
     * current play window.
     */
    public boolean isDigitalZoomMode() {
        return isParentAttached() && PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved hidden flag is reapplied through a committed transaction, so the
        // panel comes back hidden or shown as it was.
        if (savedInstanceState != null) {
            //恢复保存的显示及隐藏状态
            boolean isRestoreHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isRestoreHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.play_playback_bottom_menu, container, false);
        // Converts 10 dp to pixels for the scroll thresholds before any scroll callback can read
        // it.
        PADDING_10 = ConvertUtils.dp2px(getActivity(), 10.0F);
        initView();
        setListener();
        vto = hsView.getViewTreeObserver();

        // 获取水平滚动View和其内容View宽度
        hsView.post(new Runnable() {
            @Override
            public void run() {
                contentWidth = hsView.getChildAt(0).getWidth();
                hsWidth = hsView.getWidth();
            }
        });
        // The parent must be set before setOperationListener is called on it below.
        parent = (PlaybackFragmentQv) getParentFragment();
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateRecord(boolean isRecord) {
                if (isRecord) {
                    ivRecord.setImageResource(R.drawable.live_btn_record_pre);
                } else {
                    ivRecord.setImageResource(R.drawable.play_selector_playback_btn_record);
                }
            }

            @Override
            public void operateSound(boolean isOn) {
                if (isOn) {
                    ivSound.setImageResource(R.drawable.playback_btn_sound_pre);
                } else {
                    ivSound.setImageResource(R.drawable.selector_playback_btn_sound);
                }
            }

            @Override
            public void operateStreamType(int streamType) {
                super.operateStreamType(streamType);
                // Repeated reports of the same stream type are ignored; values other than 1, 2 and
                // 3 are still recorded but leave the icon unchanged.
                if (currentShowStreamType == streamType) {//当前showStreamType与状态相同，不做改变
                    return;
                }
                currentShowStreamType = streamType;
                switch (streamType) {
                    case 1:// 主码流
                        ivStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                        break;
                    case 2:// 辅码流
                        ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                        break;
                    case 3:// 第三码流
                        ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                        break;
                }
            }

            @Override
            public void operateForwardSpeed(SpeedCtrl speedCtrl) {
                // A badge shows only for forward control (type 1) at a speed other than 1; at
                // normal speed the empty string clears the badge.
                String forwardSpeed = "";
                if (speedCtrl.getCtrlType() == 1 && speedCtrl.getSpeedTimes() != 1) {
                    forwardSpeed = speedCtrl.getSpeedTimesDes();
                }
                ivForwardSpeed.setBadgeTextValue(forwardSpeed);
            }

            @Override
            public void enableForwardSpeed(boolean result) {
                ivForwardSpeed.setEnabled(result);
            }

            @Override
            public void operateRewindSpeed(SpeedCtrl speedCtrl) {
                // The rewind badge shows the speed text only when the control type is -1, and is
                // cleared otherwise.
                String forwardSpeed = "";
                if (speedCtrl.getCtrlType() == -1) {
                    forwardSpeed = speedCtrl.getSpeedTimesDes();
                }
                ivRewindSpeed.setBadgeTextValue(forwardSpeed);
            }

            @Override
            public void operateCloseOrPlay(boolean isFromZoomMode) {
            }

            @Override
            public void operateCloudMode(boolean isLineChanged) {
                // A cloud mode change is handled by leaving zoom, passing the line-changed flag
                // through.
                exitZoomMode(isLineChanged);
            }

            @Override
            public void operatePauseOrResume(boolean isPause) {
                // A paused window shows the pause drawable and a playing one the play drawable.
                if (isPause) {
                    ivPause.setImageResource(R.drawable.play_playback_selector_btn_pause);
                } else {
                    ivPause.setImageResource(R.drawable.play_playback_selector_btn_play);
                }
            }

            @Override
            public void enableRewindSpeed(boolean result) {
                ivRewindSpeed.setEnabled(result);
            }

            @Override
            public void onStreamTypeChangeAble(boolean streamTypeChangeAble) {
                super.onStreamTypeChangeAble(streamTypeChangeAble);
                ivStream.setEnabled(streamTypeChangeAble);
            }
        };
        // From here on the parent drives this panel's icons through the listener.
        parent.setOperationListener(operationListener);
        // Item widths are set before the view is returned so the first layout already uses them.
        measureChild();
        // measureChild has only set layout params, so this width is non-zero only if the strip was
        // already measured. The RTL scroll to the end therefore reads the width after layout.
        contentWidth = hsView.getChildAt(0).getMeasuredWidth();

        // In right-to-left layouts the strip is scrolled to its far end after layout, which is
        // where RTL content starts.
        if (ScreenUtils.isRTL()) {
            hsView.post(new Runnable() {
                @Override
                public void run() {
                    hsView.scrollTo(hsView.getChildAt(0).getWidth(), 0);
                }
            });
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存显示及隐藏状态
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public void onScroll(int l) {
        // Remeasuring on every scroll keeps item widths in step with the current orientation and
        // mode.
        measureChild();

        // In landscape every item fits on screen, so both arrows are hidden.
        if (!ScreenUtils.isPortrait(getActivity())) {
            leftPull.setVisibility(View.GONE);
            rightPull.setVisibility(View.GONE);
            return;
        }
        // Example with contentWidth 2376, hsWidth 1080 and PADDING_10 of 30 px: below 30 only the
        // right arrow shows, from 30 to 2376 - 1080 - 30 = 1266 both show, above 1266 only the
        // left arrow shows.
        if (!ScreenUtils.isRTL()) {
            if (l < PADDING_10) {
                leftPull.setVisibility(View.GONE);
                rightPull.setVisibility(View.VISIBLE);

            } else if (l >= PADDING_10 && l <= contentWidth - hsWidth - PADDING_10) {
                leftPull.setVisibility(View.VISIBLE);
                rightPull.setVisibility(View.VISIBLE);

            } else if (l > contentWidth - hsWidth - PADDING_10) {
                leftPull.setVisibility(View.VISIBLE);
                rightPull.setVisibility(View.GONE);

            }
        } else {                                                            //从右向左布局
            // The RTL branch mirrors the left-to-right one, except that offset 0 with both widths
            // still 0 means layout has not happened yet, and only the right arrow is shown then.
            if (l < PADDING_10) {//左边显示，右边不显示；contentWidth与hsWidth尚为0时特殊处理
                if (!(l == 0 && contentWidth == 0 && hsWidth == 0)) {
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.GONE);
                } else {
                    leftPull.setVisibility(View.GONE);
                    rightPull.setVisibility(View.VISIBLE);
                }
            } else if (l >= PADDING_10 && l <= contentWidth - hsWidth - PADDING_10) {
                leftPull.setVisibility(View.VISIBLE);
                rightPull.setVisibility(View.VISIBLE);
            } else if (l > contentWidth - hsWidth - PADDING_10) {
                leftPull.setVisibility(View.GONE);
                rightPull.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enters picture zoom: sets the static flag, shows the scale panel, refreshes the grid and
     * switches to a single window.
     */
    public void setPicZoomMode() {
        mIsPicZoomMode = true;

        this.parent.showScalePanel(true);
        //刷新grid
        this.parent.getPagedGrid().notifyDataSetChanged(false);

        int currentPosition = getPlayWindow().getCurrentPosition();
        // This getParentP() call also fills the parentPresenter cache that the direct field reads
        // below depend on.
        ImageView ivPlayView = getParentP().getPlayWindow().getIvPlayView(currentPosition);

        if (ivPlayView != null) {
            // A PhotoViewAttacher is attached to the current window's image only when that image
            // view exists.
            this.parent.mZoomAttacher = new PhotoViewAttacher(ivPlayView);
            this.parent.mZoomAttacher.setPlaybackFragmentQv(parent);
        }

        this.parent.changeWindowNum(1);
        this.parent.refreshRlList();

        // A window with a picture playing back gets a playing or paused state bar; otherwise the
        // presenter handles it as stopped.
        boolean isPlay = parentPresenter.getPicturePlayer().getPicIsPlaybacking(currentPosition);
        if (isPlay) {//该窗口有图片在回放
            boolean isPause = parentPresenter.getPicturePlayer().getPicIsPause(currentPosition);
            if (!isPause) {//不暂停
                getParent().showPlayWindowStateBar(currentPosition, R.string.playing, 4);
            } else {
                getParent().showPlayWindowStateBar(currentPosition, R.string.pause, 6);
            }
        } else {
            getParentP().dealStopState(currentPosition);
        }
    }

    public void switchToPictureMode(){//切换回放图片
        // Returns early when the views are not created yet, i.e. before onCreateView.
        if (ivRecord == null || ivSound == null || ivRewindSpeed == null || ivForwardSpeed == null) {
            return;
        }
        ivRecord.setVisibility(View.GONE);
        ivSound.setVisibility(View.GONE);
        ivRewindSpeed.setVisibility(View.GONE);
        ivForwardSpeed.setVisibility(View.GONE);
        ivPrePhoto.setVisibility(View.VISIBLE);
        ivNextPhoto.setVisibility(View.VISIBLE);
        ivStream.setVisibility(View.GONE);

        // Relayout after the visibility changes so the scroll strip picks up the new set of items.
        hsView.requestLayout();
    }

    /**
     * Unlike switchToPictureMode there is no null check, so this must only be called after
     * onCreateView has created the views.
     */
    public void switchToVideoMode(){//切回回放视频前做的处理
        ivPrePhoto.setVisibility(View.GONE);
        ivNextPhoto.setVisibility(View.GONE);//进行图片前后选择的视图设成不可见
        ivRecord.setVisibility(View.VISIBLE);
        ivSound.setVisibility(View.VISIBLE);
        ivRewindSpeed.setVisibility(View.VISIBLE);
        ivForwardSpeed.setVisibility(View.VISIBLE);
        ivStream.setVisibility(View.VISIBLE);

        hsView.requestLayout();
    }

}
