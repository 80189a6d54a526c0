/*
 * Runs the remote playback screen. The screen has up to four play windows, and each one either
 * plays recorded video through its own QvPlayerCore or steps through snapshot pictures fetched for
 * its channel. Around the windows sit a time scale shaft, a month calendar, speed pop-ups and a
 * download zone selector. The fragment is the view half of PlaybackPresenterQv: it turns taps,
 * drags, calendar picks, time-shaft drags and picker results into presenter calls such as
 * searches, reconnects, seeks and downloads, and the presenter calls back into the show* methods
 * to redraw the windows. Per-window state lives in maps keyed by global window position, spread
 * over the video player, the picture player and the play window, so swapping, deleting or
 * switching modes must update them together. A main-thread Handler runs two sequences: after a
 * grid load it waits for the grid to finish and then starts the players, and after stopAll it
 * tears the windows down.
 */
package com.taltalia.eye.play.ui.view.fragment;

import static android.text.TextUtils.isEmpty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnItemClickListener;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedTimesAdapter;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.PlaybackModelQv;
import com.taltalia.eye.play.ui.model.VideoConst;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.MessageInfo;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.NumberView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timepicker.MyTimePickerPopupWindow;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvImageUtils;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The route annotation registers the fragment for the router path. The interfaces let the
 * presenter, the play window, the time shaft and the photo zoom helper all call back into this one
 * object.
 */
@SuppressLint({"UseSparseArrays"})
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding,PlaybackPresenterQv>
        implements PlaybackContractQv.View,
        View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener,
        TimeScaleShaft.OnValueChangeListener, IViewHandler {
    // Request code for the search-parameter picker. onActivityResult uses it to tell that picker
    // apart from the channel picker, which uses request code 100.
    private static final int REQUEST_CODE_SELECT_SEARCH_PARAM = 101;
    public static boolean specialPlayWindowState;
    // Container found by contentId in initView. setFullScreen shows it again when full screen is
    // left.
    protected ViewGroup bottomLayout;
    // Child fragment added in initView. Its cId is kept equal to the cid of the channel most
    // recently picked or tapped, and its mode switches track the video/picture navigation.
    public PlaybackBottomMenuPanel bottomMenu;
    // Preview image views cached by window position. refreshRlList refills this map.
    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();
    // Per-window search start times used by picture playback. They are written from picker results
    // and calendar picks, and set to null by initPlaybackPicParam.
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();
    // Scratch map from file index to that file's start time. onValueChangeEnd rebuilds it on every
    // drag in picture mode.
    public HashMap<Integer, Calendar> calendarList = new HashMap<>();
    // Set to true for a window in showPlayWindowStateBar whenever that window's label is blanked.
    // It is cleared when a multiple-choice picker result replaces all channels.
    protected SparseBooleanArray stateArray = new SparseBooleanArray();
    long end;
    long start;
    private GestureDetector gestureScanner;
    private boolean isRun = true;
    // Set just before leaving for a picker, so that the next onPause keeps the time shaft's
    // picture flag. onPause then clears it, so it lasts for one pause only.
    private boolean isSelectingDev = false;
    // Mirrors the flag passed to onCompleteLoadPagedGrid. The start-play handler message resets it
    // to false.
    private boolean isPlay = false;
    // Record type copied into every SearchParam this fragment builds. The alarm and preview paths
    // reset it to 255, and picker results overwrite it.
    private int recordType = 255;
    // Layout id that holds the bottom menu fragment. initView also looks up bottomLayout with it.
    private int contentId = R.id.menu_layout_container;
    private boolean isIpcOrIotState1 = false;
    // Main-thread sequencer for three messages. Message 564 re-sends itself until the play window
    // reports completion and then sends 837. Message 837 starts every prepared player. Message 291
    // finishes a stopAll call in video mode.
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Players are started only when the user did not arrive from the preview screen
                // and the fragment is in video mode. isPlay is cleared in either mode unless the
                // user arrived from the preview screen.
                case 837:
                    if (!AppVariate.isPreviewJumpPlayback) {
                        if (!getP().isPictureMode()) {
                            startPlay();
                        }
                        isPlay = false;
                    }
                    break;
                // onCompleteLoadPagedGrid sets isCompleted, so this message keeps re-queueing
                // itself until that happens. Resetting the flag here means the next grid load has
                // to complete again before players start.
                case 564:
                    if (getPlayWindow().isCompleted) {
                        //完成一个窗口刷新后,然后开启播放线程
                        mHandler.sendEmptyMessage(837);
                        getPlayWindow().isCompleted = false;
                    } else {
                        mHandler.sendEmptyMessage(564);
                    }
                    break;
                case 291:
                    //全部停止事件
                    boolean needReplay = msg.getData().getBoolean("needReplay");
                    // Both flags come from the Bundle that stopAll attached to the message.
                    boolean stopAll = msg.getData().getBoolean("stopAll");
                    // When no replay is wanted, every player is stopped and the channel map and
                    // window layouts are cleared. With replay, the channels stay so the same
                    // windows can be started again later.
                    if (!needReplay) {
                        stopAllPc();
                        getVideoPlayer().getChannelMap().clear();
                        getPlayWindow().clearAllLayout();
                    }
                    LogUtil.i("mHandler StopAllCompleted");
                    // When the caller asked to stop everything, the fragment is still attached and
                    // the grid is rebuilt. The window count is reset to 4 if the config forces
                    // four-window playback, and otherwise kept. All four windows are then
                    // refreshed with state 5.
                    if (stopAll) {
                        if (isAdded()) {
                            int windowNum = AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW ? 4 : getPlayWindow().getWindowNum();
                            getPlayWindow().setWindowNum(windowNum, getPlayWindow().getLastGlobalPos(), true, false, -1);
                            for (int i = 0; i < 4; i++) {
                                getP().updatePlayWindowByState(i, 5);
                            }
                        }
                    }
                    // Drops any pending wait-for-grid message so a start cannot fire after a stop.
                    mHandler.removeMessages(564);
                    break;
            }
        }
    };
    // Switches between video and picture playback when the top radio group changes. Each branch
    // returns at once if the presenter is already in the requested mode, and
    // refreshTopNavigationBar detaches this listener while it sets the check state in code.
    public RadioGroup.OnCheckedChangeListener navigationChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.playback_rb_record) {
                if (!getP().isPictureMode()) {
                    return;
                }
                // Switching to video: zoom is reset and the time shaft leaves picture mode.
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode = false;
                // stopAll runs while the presenter still reports picture mode, so it cancels
                // picture downloads and clears picture state. The player and channel maps are then
                // emptied.
                stopAll(false, true);
                getVideoPlayer().getQvPcMap().clear();
                removeAllSvPlayView();
                getVideoPlayer().getChannelMap().clear();
                //退出图片回放模式
                getP().setIsPictureMode(false);
                //切换到视频模式
                bottomMenu.switchToVideoMode();
                setDownloadMode(false);
                // Pinch zoom for pictures is released because video windows use their own surface
                // zoom.
                if (mZoomAttacher != null) {
                    mZoomAttacher.cleanup();
                    mZoomAttacher = null;
                }
                // The surface views hidden for picture mode are shown again.
                showOrHideAllSvPlayView(true);
            } else if (checkedId == R.id.playback_rb_photo) {
                // Switching to picture: stopAll runs while the presenter still reports video mode,
                // so it stops every player and queues message 291 before the mode flag flips.
                if (getP().isPictureMode()) {
                    return;
                }
                clearTimeLineMarker();//每次切换到图片回放，都要清除当前的标记，重新切换到录像回放，重新标记
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode = true;
                stopAll(false, true);
                //进入图片回放模式
                getP().setIsPictureMode(true);
                // Runs 300 ms later, so it comes after the queued stop message, which itself marks
                // the four windows with state 5. The four windows are then refreshed with state 0
                // for picture mode.
                mHandler.postDelayed(() -> {
                    for (int j = 0; j < 4; j++) {
                        getP().updatePlayWindowByState(j, 0);
                    }
                }, 300);
                bottomMenu.switchToPictureMode();
                setDownloadMode(false);
                //数字放大
                if (getPlayWindow().getWindowNum() == 1) {
                    // In a single-window layout the selected window's image view gets a
                    // PhotoViewAttacher so pictures can be pinch-zoomed. With several windows, any
                    // existing attacher is cleaned up and dropped.
                    ImageView ivPlayView = getPlayWindow().getIvPlayView(getPlayWindow().getCurrentPosition());
                    if (ivPlayView != null) {
                        mZoomAttacher = new PhotoViewAttacher(ivPlayView);
                        mZoomAttacher.setPlaybackFragmentQv(PlaybackFragmentQv.this);
                    }
                } else {
                    if (mZoomAttacher != null) {
                        mZoomAttacher.cleanup();
                        mZoomAttacher = null;
                    }
                }
                //切换到图片时隐藏SvPlayView
                showOrHideAllSvPlayView(false);
            }
            // Runs after either branch. It scrolls the calendar to the selected window's search
            // date.
            showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
        }
    };
    private TimeScaleShaft timeScaleShaft;
    private Button scaleAdjustBtn;
    private Boolean isDownloadMode;
    private NumberView nvDownload;
    private MyTimePickerPopupWindow downloadSelectDialog;
    @Deprecated
    private boolean isChangeWindow = false;
    String mSearchDate = "";
    String searchStartTime = "";
    String searchEndTime = "";
    private boolean mIsActivityResult = false;
    private int lastPosition;
    private Disposable subscribe;
    private BaseBottomPopupWindow pwForwardSpeed;
    private BaseBottomPopupWindow pwRewindSpeed;
    private SpeedCtrl[] speedCtrlArr;
    private SpeedCtrl selectedCtrl;
    private SearchFileDaysParam mSearchParam;//本地搜索的参数
    private String mCId;
    private String mDeviceType;
    private int indexAfterChangeValue;

    // Builds the content of the rewind-speed pop-up. Tapping a speed hands it to the presenter's
    // rewindSpeedCtrl and then dismisses the pop-up, while cancel only dismisses it.
    private View createBackSpeedListView(SpeedCtrl[] speedCtrlArr, final SpeedCtrl selectedCtrl) {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView lvData = view.findViewById(R.id.lv_data);

        tvTitle.setText(R.string.playback_select_rewind_speed);

        tvCancel.setOnClickListener(v -> {
            if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
                pwRewindSpeed.dismiss();
            }
        });

        // SpeedAdapter receives the selected speed so the list can mark it.
        lvData.setAdapter(new SpeedAdapter(speedCtrlArr, selectedCtrl, getLayoutInflater(), getResources(),
                speedCtrl -> {
                    getP().rewindSpeedCtrl(speedCtrl);
                    hideRewindSpeedSelectPopView();
                }));

        return view;
    }

    // Forward-speed twin of createBackSpeedListView. It uses the same layout, and tapping a speed
    // goes to the presenter's forwardSpeedCtrl.
    private View createForwardSpeedListView(SpeedCtrl[] speedCtrlArr,
                                            final SpeedCtrl selectedCtrl) {
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView lvData = view.findViewById(R.id.lv_data);

        tvTitle.setText(R.string.playback_select_forward_speed);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
                    pwForwardSpeed.dismiss();
                }
            }
        });

        lvData.setAdapter(new SpeedAdapter(speedCtrlArr, selectedCtrl, getLayoutInflater(), getResources(),
                new SpeedAdapter.OnSpeedItemClickListener() {
                    @Override
                    public void onClick(SpeedCtrl s) {
                        getP().forwardSpeedCtrl(s);
                        hideForwardSpeedSelectPopView();
                    }
                }));
        return view;
    }

    // Builds the default video search around an alarm time taken from the fragment arguments. It
    // also stores the start, end and record type in the fields that later searches reuse. It
    // returns null when no "alarmTime" argument exists.
    private SearchParam createSearchParam() {
        String strEvtTime = getArguments().getString("alarmTime");
        long intervalTime = getArguments().getLong("endMillis", 0);
        // The "endMillis" argument is read before this check but only used for the end time.
        if (TextUtils.isEmpty(strEvtTime)) {
            return null;
        }
        long messageTime = QvTimeUtils.string2Milliseconds(strEvtTime);
        String applicationId = App.Companion.getInstances().getApplicationId();
        // 部分应用从报警前10秒开始搜索，其余从报警前60秒开始
        int interval = applicationId.equals("com.invid.eyepro") || applicationId.equals("com.fedvr.eyepro") ? 10 : 60;
        // The start lies 10 or 60 seconds before the alarm, converted to milliseconds. For an
        // alarm at 12:00:00 with a 60 s lead, the start is 11:59:00.
        searchStartTime = QvTimeUtils.milliseconds2String(messageTime - interval * 1000);
        // An "endMillis" of 0 means a fixed window of 86400000 ms, which is 24 hours after the
        // alarm. Otherwise the end is the alarm time plus "endMillis".
        searchEndTime = QvTimeUtils.milliseconds2String(intervalTime == 0 ? messageTime + 86400000L : messageTime + intervalTime);
        recordType = 255;
        return new SearchParam(255, searchStartTime, searchEndTime);
    }

    // Resets the shared time-scale level to 1, which is shown as a 60-minute scale. onClick then
    // cycles the level 1 → 2 → 12 → 1, labelled 60, 30 and 5 minutes.
    private void initScalePanel() {
        scaleAdjustBtn = rootView.findViewById(R.id.scaleAdjustBtn);
        scaleAdjustBtn.setOnClickListener(this);
        // Constants.SCALE_NUM is static, so this reset also affects any other screen that reads
        // the scale level.
        Constants.SCALE_NUM = 1;
        scaleAdjustBtn.setText(60 + getString(R.string.minute));
    }

    private void initWindowLayout() {
        int windowNum = getPlayWindow().getWindowNum();
        for (int i = 0; i < windowNum; i++) {
            if (mPagedGrid.getChildAtPos(i) instanceof ViewGroup) {
                RelativeLayout rl = (RelativeLayout) ((ViewGroup) mPagedGrid.getChildAtPos(i)).getChildAt(0);
                if (rl.getChildAt(0) instanceof ImageView) {
                    getPlayWindow().getPlayContainerArray().put(i, rl);
                }
            }
        }
    }

    // Window deletion is left entirely to the presenter. The grid's delete gesture uses it, and so
    // does a picture-mode picker result that finds the chosen channel in another window.
    private void deleteWindow(int position) {
        getP().deleteWindow(position);
    }

    // Shows picture number index for a window in picture mode. The file name comes from the
    // window's search result and the folder from the channel's download path. A non-empty file on
    // disk is displayed directly through the presenter.
    private void getPicture(SubChannel channel, int windowPos, int index, boolean isUserTouched) {
        Picture picture = getPicturePlayer().getPictures(windowPos);
        QvMediaFile mediaFileInfo = picture.getQvData().getFileList().get(index);
        Calendar calendar = mediaFileInfo.getStartTime().toCalendar();
        String picPath = AppVariate.getDownloadPicPath(channel.getCid()) + mediaFileInfo.getSaveFileName();
        File imgFile = new File(picPath);
        //存在图片，则显示
        if (imgFile.exists() && imgFile.length() > 0) {
            // The calendar of the picture's start time goes along with it, so the presenter can
            // move the time shaft.
            getP().updatePlaybackPicture(windowPos, index, picPath, calendar);
        }//不存在图片，开始下载
        else {
            // With no usable file the spinner appears and the presenter downloads the picture,
            // using the window's channel and stored search parameters.
            showProgressBar();
            getP().playbackPicture(windowPos, getVideoPlayer().getChannelMap().get(windowPos), getVideoPlayer().getSearchParamList().get(windowPos), false, index, true);
        }
    }

    // Only the download time picker is handled here. The reference is dropped so a later dialog
    // starts fresh.
    private void hideAllDialog() {
        if (downloadSelectDialog != null && downloadSelectDialog.isShowing()) {
            downloadSelectDialog.dismiss();
            downloadSelectDialog = null;
        }
    }

    private void hideOrShowSvPlayView0() {
        View svPlayView = getPlayWindow().getSvPlayView(0);
        if (svPlayView == null) {
            return;
        }
        if (getP().isPictureMode()) {
            svPlayView.setVisibility(View.GONE);
        } else {
            svPlayView.setVisibility(View.VISIBLE);
        }
    }

    // Resets one window before a new picture search. Its pending picture downloads are cancelled
    // first, so no late result can land in the reset state.
    private void initPlaybackPicParam(int position) {
        //停止该位置下载的任务
        getP().disposeDownloadPicRunnableList(position);
        //初始化该位置下的相关参数
        getPicturePlayer().resetParamValue(position);
        // Null times mark the window as having no picture search range yet.
        searchStartTimeList.put(position, null);
        searchEndTimeList.put(position, null);
    }

    // Makes a window the selected one and brings the bottom menu, the time shaft and the calendar
    // in line with it. The grid's click handler stores lastPosition before calling this, which
    // lets the video branch tell whether the selection really moved.
    private void itemClick(int page, int index, int windowPos) {
        getPlayWindow().setCurrentIndex(index);
        if (getP().isPictureMode()) {
            //根据上次的选中的窗口来改变背景
            if (getPlayWindow().isChangeSelectWindow(page, index, windowPos)) {
                // isChangeSelectWindow compares against the last stored page, index and position.
                // Only a real change redraws the highlight and stores the new selection.
                changeSelectedWindowBg(windowPos);//对于切换选择窗口，需要进行背景颜色的更改
                getPlayWindow().setLastItemPosition(page, index, windowPos);
            }
            // Only windows with picture playback in progress get a working pause button and the
            // delete pop-up.
            if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                if (getPicturePlayer().getPicIsPause(windowPos)) {
                    operationListener.operatePauseOrResume(true);
                } else {
                    operationListener.operatePauseOrResume(false);
                }
                mPagedGrid.setIsPopDeleteView(true);
                //更新时间轴数据
                Picture picture = getPicturePlayer().getPicturesArray().get(windowPos);
                // The time shaft shows that window's picture marks. The cursor moves to the start
                // time of the picture currently shown.
                if (picture != null) {
                    timeScaleShaft.setTimeShaftData(picture.getTimeShaftData());
                    // With no pictures found, the method returns here, and the calendar scroll at
                    // the end is skipped.
                    if (picture.getQvData() == null || picture.getQvData().getCount() <= 0) {
                        return;
                    }
                    QvMediaFile mediaFileInfo = picture.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(windowPos));
                    Calendar calendar = QvMediaFileUtil.getFileBeginTime(mediaFileInfo);
                    timeScaleShaft.setCalendar(calendar);
                }
            } else {
                // A window without picture playback gets an empty shaft, with the cursor at its
                // search start.
                mPagedGrid.setIsPopDeleteView(false);
                timeScaleShaft.setTimeShaftData(null);
                updateTimeShaftCurrTime(getVideoPlayer().getSearchParam(windowPos).getStartTime());
                operationListener.operatePauseOrResume(false);
            }
        } else {
            // The selected player may be null when the window has no channel. Every later check in
            // this branch allows for that.
            setCurrentPc(getVideoPlayer().getQvPcMap().get(windowPos));
            // The delete pop-up is offered only for a window whose player exists, is not stopped,
            // and is bound to a cid.
            if (getCurrentPc() == null || getCurrentPc().getPlayerState() == VideoConst.PLAY_STATE_STOP || TextUtils.isEmpty(getCurrentPc().getCid())) {
                mPagedGrid.setIsPopDeleteView(false);
            } else {
                mPagedGrid.setIsPopDeleteView(true);
            }
            //更新时间轴数据
            int playerState = -1;
            if (getCurrentPc() != null) {
                playerState = getCurrentPc().getPlayerState();
            }
            // Calendar markers for a playing window are reloaded only when the selection moved
            // away from lastPosition. Re-tapping the same window keeps the current marks.
            if (playerState == VideoConst.PLAY_STATE_PLAYING) {
                if (lastPosition != getPlayWindow().getCurrentPosition() && getCurrentPc().getPlayerState() == VideoConst.PLAY_STATE_PLAYING) {
                    //通过rtp获取固定三次的数据
                    requestThreeTimeData();
                }
            } else {
                // Paused and buffering windows keep their shaft and markers. Every other
                // non-playing state clears the markers and the shaft and puts the cursor at the
                // search start.
                if (playerState != VideoConst.PLAY_STATE_PAUSE && playerState != VideoConst.PLAY_STATE_BUFFER) {
                    clearTimeLineMarker(); // 选中码流断开状态时，清除之前标记时间线
                    timeScaleShaft.setTimeShaftData(null);
                    updateTimeShaftCurrTime(getVideoPlayer().getSearchParam(windowPos).getStartTime());
                }
                // Recording cannot continue on a window that is not playing, so the record button
                // is reset.
                operationListener.operateRecord(false);
            }
            // The bottom-menu sync below runs only when the selection really changed.
            if (getPlayWindow().isChangeSelectWindow(page, index, windowPos)) {
                changeSelectedWindowBg(windowPos);
                getPlayWindow().setLastItemPosition(page, index, windowPos);
                //选择了一个新window，检测底部工具栏按钮状态
                SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
                // A window with no player, or with a stopped channel, gets sound, record and pause
                // all switched off.
                if (getCurrentPc() == null || (channel != null && channel.isStop())) {
                    operationListener.operateSound(false);
                    operationListener.operateRecord(false);
                    operationListener.operatePauseOrResume(false);
                } else {
                    if (getCurrentPc() != null) {
                        if (!getCurrentPc().isListening()) {
                            operationListener.operateSound(false);
                        } else {
                            operationListener.operateSound(true);
                        }
                        if (getCurrentPc().isRecording()) {
                            operationListener.operateRecord(true);
                        } else {
                            operationListener.operateRecord(false);
                        }
                        if (getCurrentPc().isPausing()) {
                            operationListener.operatePauseOrResume(true);
                        } else {
                            operationListener.operatePauseOrResume(false);
                        }
                        operationListener.operateStreamType(getCurrentPc().getStream());
                    }
                }
                // Speed buttons and menu enable state are redrawn for the newly selected window.
                showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(windowPos));
                showBottomMenuEnableState(getP().getBottomMenuEnableState());
            }
        }
        // The calendar is scrolled to the selected window's search date.
        showSearchParamView(getVideoPlayer().getSearchParam(windowPos));
    }

    @Deprecated
    private boolean isRetrying(int position) {
        int retryCounts = getVideoPlayer().getReconnectList().get(position, -1);
        return retryCounts >= 0 && retryCounts < 10;
    }

    // In single-window layout the page index equals the visible global position, as
    // onWindowNumChange sets it. Players on other positions are paused there, and in a
    // multi-window layout the player is resumed. A missing player is skipped.
    private void pauseOrResumePlayersInBothSides(int globalPos, ConcurrentHashMap<Integer, QvPlayerCore> pcMap, int currentPage, int windowNum) {
        QvPlayerCore qvPlayerCore = pcMap.get(globalPos);
        if (windowNum == 1) {
            if (globalPos != currentPage && qvPlayerCore != null) {
                qvPlayerCore.pausePlaybackVideo();
            }
        } else if (qvPlayerCore != null) {
            qvPlayerCore.resumePlaybackVideo();
        }
    }

    // Makes sure each window that has a channel also has a QvPlayerCore before the grid starts
    // playing. The play window's change flag is raised for the duration and lowered at the end.
    private void preparePcList(int globalPos, boolean isAll) {
        getPlayWindow().setChangeWindow(true);
        int windowNum = getPlayWindow().getWindowNum();
        // In multiple-choice mode all four positions are walked.
        if (getP().getDevChoiceMode() == ChoiceMode.MULTIPLE) {
            // The existing player keys are sorted into an array for Utils.isContains.
            Integer[] positions = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            getVideoPlayer().getQvPcMap().keySet().toArray(positions);
            Arrays.sort(positions);
            for (int i = 0; i < 4; i++) {
                int position;
                if (Utils.isContains(positions, i)) {
                    position = i;
                } else {
                    position = -1;
                }
                // Positions that already have a player are paused or resumed to suit the layout.
                // Positions with a SubChannel but no player get a new player.
                if (position >= 0) {
                    pauseOrResumePlayersInBothSides(position, getVideoPlayer().getQvPcMap(), getPlayWindow().getCurrentPage(), windowNum);
                } else if (getVideoPlayer().getChannelMap().get(i) != null
                        && getVideoPlayer().getChannelMap().get(i) instanceof SubChannel) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }
        } else if (getP().getDevChoiceMode() == ChoiceMode.SINGLE) {
            // In single-choice mode only the previously selected window gets a player. In single
            // layout that window is lastGlobalPos. Otherwise it is index + page × windowNum, so
            // index 2 on page 0 with 4 windows gives position 2.
            int lastGlobalPos;
            if (windowNum == 1) {
                lastGlobalPos = getPlayWindow().getLastGlobalPos();
            } else {
                lastGlobalPos = getPlayWindow().getCurrentIndex() + getPlayWindow().getCurrentPage() * windowNum;
            }
            // An existing player is kept, and no player is created without a channel.
            if (getVideoPlayer().getChannelMap().get(lastGlobalPos) != null
                    && getVideoPlayer().getQvPcMap().get(lastGlobalPos) == null) {
                getVideoPlayer().getQvPcMap().put(lastGlobalPos, new QvPlayerCore());
            }
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    // Restarts a window whose channel was marked stopped. A player bound to a cid is resumed or
    // reconnected, a player without a cid triggers a new file search, and a missing player leaves
    // the window in the stopped state.
    private void rePlay(QvPlayerCore qvPlayerCore, int windowPos) {
        if (qvPlayerCore != null && !isEmpty(qvPlayerCore.getCid())) {
            // A paused player is left paused, so resuming the screen does not start it.
            if (qvPlayerCore.getPlayerState() == VideoConst.PLAY_STATE_PAUSE) {
                return;
            }
            // A player still connecting is resumed instead of reconnected, and the pause button is
            // reset.
            if (qvPlayerCore.getPlayerState() == VideoConst.PLAY_STATE_CONNECTING) {
                qvPlayerCore.resumePlaybackVideo();
                operationListener.operatePauseOrResume(false);
            } else {
                // Reconnection goes through the presenter only when the window has a Video. That
                // Video is flagged to seek to its start once it plays again.
                Video video = getVideoPlayer().getVideoArray().get(windowPos);
                if (video != null) {
                    getP().reConnectThread(windowPos, new Handler(), qvPlayerCore, getVideoPlayer().getChannelMap().get(windowPos));
                    video.setNeedSeekToStart(true);
                }
            }
        } else if (qvPlayerCore != null) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
            // The fields hold the last range set by the alarm, preview or picker paths.
            SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
            getP().searchVideoFileList(windowPos, channel, searchParam, false);
        } else {
            // With no player at all, the window is put in the stop state and its label cleared: -1
            // as the string id gives an empty label.
            getP().dealStopState(windowPos);
            showPlayWindowStateBar(windowPos, -1, 5);
        }
    }

    // Loads channels and an alarm time passed in the fragment arguments, fills windows 0 upward,
    // and starts a search for each one. The arguments are cleared at the end so a later onResume
    // does not repeat the work.
    private void receiveAlarmInfos() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            List devices = bundle.getParcelableArrayList("devicelist");
            if (devices != null) {
                // The first card's cid becomes the bottom menu's cid. The list is cast to
                // ChannelCard items.
                bottomMenu.cId = ((ChannelCard) devices.get(0)).getCid();
                List<SubChannel> channels = DeviceManager.getSubChannelListFromChannelCardList(devices, false);
                MessageInfo messageInfo = (MessageInfo) bundle.getSerializable("messageInfo");
                // The channel map is cleared on the first pass only, so earlier channels are
                // replaced by the new list as a whole.
                for (int i = 0; i < channels.size(); i++) {
                    if (i == 0) {
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel channel = channels.get(i);
                    if (channel != null) {
                        // A new channel is marked not stopped so later resume logic treats it as
                        // live.
                        channel.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, channel);
                    }
                    // Each window is shown in state 2 while its search runs.
                    getP().updatePlayWindowByState(i, 2);

                    String strEvtTime = bundle.getString("alarmTime");
                    // A missing alarm time ends the method on the first channel, so no search is
                    // started.
                    if (TextUtils.isEmpty(strEvtTime)) {
                        return;
                    }
                    long messageTime = QvTimeUtils.string2Milliseconds(strEvtTime);
                    String applicationId = App.Companion.getInstances().getApplicationId();
                    // 部分应用从报警前10秒开始搜索，其余从报警前60秒开始
                    int interval = applicationId.equals("com.invid.eyepro") || applicationId.equals("com.fedvr.eyepro") ? 10 : 60;
                    // The lead is 10 or 60 seconds, the same as in createSearchParam, and the
                    // start is written to searchStartTime for later searches.
                    searchStartTime = QvTimeUtils.milliseconds2String(messageTime - interval * 1000);
                    SearchParam searchParam;
                    // With IS_SUPPORT_SCALE_MARK_ALARM_TIME, the current window's existing search
                    // parameters are reused and searchEndTime is left unchanged.
                    if (AppConfig.IS_SUPPORT_SCALE_MARK_ALARM_TIME) {
                        searchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());//获取当前窗口播放参数用于后面搜索与选择
                    } else {
                        // Otherwise the end is the alarm time plus "endMillis", or plus 86400000
                        // ms (24 hours) when that is 0. The resulting parameters are stored for
                        // window i.
                        long intervalTime = bundle.getLong("endMillis", 0);
                        long alarmTimeEnd;
                        if (intervalTime == 0) {
                            alarmTimeEnd = messageTime + 86400000L;
                        } else {
                            alarmTimeEnd = messageTime + intervalTime;
                        }
                        searchEndTime = QvTimeUtils.milliseconds2String(alarmTimeEnd);
                        recordType = 255;//初始时默认是全部的录像类型
                        searchParam = new SearchParam(255, searchStartTime, searchEndTime);
                        getVideoPlayer().getSearchParamList().put(i, searchParam);
                    }
                    showSearchParamView(searchParam);//显示界面的上的播放参数
                    // Window 0 on page 0 is selected on every pass, so the bottom menu and time
                    // shaft follow the first window.
                    itemClick(0, 0, 0);
                    // The final true flag differs from the false that the picker paths pass to
                    // searchVideoFileList.
                    getP().searchVideoFileList(i, channel, searchParam, true);
                    // Unless four-window playback is configured, the layout drops to a single
                    // window.
                    if (!(AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW)) {
                        if (getPlayWindow().getWindowNum() != 1) {
                            changeWindowNum(1);
                        }
                    }
                }
            }
        }
        // Clearing the arguments keeps a later onResume from reloading the same alarm.
        if (bundle != null) {
            bundle.clear();
        }
    }

    // Checks the radio button that matches the mode. The listener is detached while doing so,
    // otherwise setChecked would fire navigationChangeListener and run a full mode switch.
    private void refreshTopNavigationBar(boolean isPic) {
        if (checkBindingFail()) return;
        binding.playbackRgNavigation.setOnCheckedChangeListener(null);
        if (isPic) {
            binding.playbackRbPhoto.setChecked(true);
        } else {
            binding.playbackRbRecord.setChecked(true);
        }
        // The listener is reattached only after the check state is set.
        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);
    }

    private void removeAllSvPlayView() {

    }

    private void removeSvPlayView(int removePosition) {
        View surfaceView = PlayWindowHelper.getSvPlayView(removePosition, getPlayWindow());
        if (surfaceView == null) {
            return;
        }
        RelativeLayout wrapRl = (RelativeLayout) surfaceView.getParent();
        if (wrapRl == null) {
            return;
        }
        wrapRl.removeView(surfaceView);
        getPlayWindow().getPlayContainerArray().put(removePosition, wrapRl);
    }

    // Stops the 200 ms polling started by timeScaleMark, if it is still running.
    private void scribeStop() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    // Enters or leaves zone-download mode. The download icon is hidden in picture mode on every
    // call, even a repeated one.
    private void setDownloadMode(boolean downloadMode) {
        nvDownload.setVisibility(getP().isPictureMode() ? View.INVISIBLE : View.VISIBLE);
        // isDownloadMode starts as null, so the first call always applies. Later calls with an
        // unchanged value stop here.
        if (isDownloadMode != null && isDownloadMode == downloadMode) return;
        isDownloadMode = downloadMode;
        // The flag is set first because showTimeScaleInfo reads it to choose the 5-minute label.
        showTimeScaleInfo();
        // In download mode the time shaft switches to zone selection, the download panel shows,
        // and the icon changes to the list drawable.
        timeScaleShaft.setZoneSelectMode(downloadMode);
        binding.clDownload.setVisibility(downloadMode ? View.VISIBLE : View.GONE);
        nvDownload.setImageResource(downloadMode ? R.drawable.selector_download_list : R.drawable.selector_download);
        // The click listener is replaced on every mode change. A click opens the download list
        // while in download mode, and enters download mode otherwise.
        nvDownload.setOnClickListener(v -> {
            // ClickFilter drops rapid repeat clicks on this view.
            if (ClickFilter.filter(v.getId())) return;
            if (isDownloadMode) {
                startActivity(FileDownloadListActivity.class);
            } else {
                setDownloadMode(true);
            }
        });
    }

    private void showDialogView(String contentText, TimeShaftRegionItem item) {
        MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setTitle(R.string.key_update_remind_title);
        myDialog.setMessage(contentText);
        myDialog.setPositiveClickListener(R.string.general_confirm, () -> {
            getP().stopAll(false, true);
            myDialog.dismiss();
        });
        myDialog.setNegativeClickListener(R.string.pickerview_cancel, () -> {
            onResume();
            myDialog.dismiss();
        });
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    private void showJudge() {
        if ((mDeviceType.equals("")) && (mCId.length() > 0) && (!(mCId.substring(0, 2).equals("um")))) {
            String str = getString(R.string.key_download_message);
            showDialogView(str, timeScaleShaft.getSelectZone());
        } else {
            if ((mDeviceType.substring(0, 3).equals("IPD")) || (mDeviceType.substring(0, 3).equals("IPC"))) {
                String str = getString(R.string.key_download_message);
                showDialogView(str, timeScaleShaft.getSelectZone());
            } else {
                getP().videoDownload(getPlayWindow().getCurrentPosition(), timeScaleShaft.getSelectZone());
            }
        }
    }

    // Shows the loading spinner on the selected window and hides its add button, so the two never
    // overlap.
    private void showProgressBar() {
        showPlayWindowProgressBarView(getPlayWindow().getCurrentPosition(), true);
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), false);
    }

    // Labels the scale button. In download mode the label is always 5 minutes. Otherwise levels 1,
    // 2 and 12 map to 60, 30 and 5 minutes, and any other value leaves the text as it was.
    private void showTimeScaleInfo() {
        if (isDownloadMode) {
            scaleAdjustBtn.setText(5 + getString(R.string.minute));
        } else
            switch (Constants.SCALE_NUM) {
                case 1:
                    scaleAdjustBtn.setText(60 + getString(R.string.minute));
                    break;
                case 2:
                    scaleAdjustBtn.setText(30 + getString(R.string.minute));
                    break;
                case 12:
                    scaleAdjustBtn.setText(5 + getString(R.string.minute));
                    break;
            }
    }

    // Starts one window and switches the presenter to multiple-choice mode. playWithNoWindowChange
    // uses this instead of the handler sequence.
    private void startPlay(int windowPos) {
        startPlaySingle(false, false, windowPos);
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    // Stops every player through the video player. A true result makes the fragment show the
    // end-of-recording message.
    private void stopAllPc() {
        if (getVideoPlayer().stopAllPc()) {
            showMessage(R.string.end_record);
        }
    }

    // Swaps the Video entries of two positions, so a drag moves playback progress together with
    // the window.
    private void swapVideoList(int from, int to) {
        Video tempVideo = getVideoPlayer().getVideoArray().get(from);
        getVideoPlayer().getVideoArray().put(from, getVideoPlayer().getVideoArray().get(to));
        getVideoPlayer().getVideoArray().put(to, tempVideo);
    }

    // Refreshes a window's channel with the server details DeviceManager currently holds for its
    // device. It returns without change for a null channel, an empty cid, or an unknown device.
    private void updateChannelServerInfo(SubChannel channel) {
        if (channel == null) {
            return;
        }
        if (TextUtils.isEmpty(channel.getCid())) {
            return;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        // When the device no longer lists the channel and the channel's cctv type is 3, the
        // channel is attached to the device record instead.
        SubChannel newChannel = DeviceManager.getSubChannel(device.getCid(), channel.getId());
        if (newChannel != null) {
            channel.refreshServerParamInfo(newChannel);
        } else if (channel.getCctvType() == 3) {
            channel.setDeviceInfo(device);
        }
    }

    // Changes the label only when the new text differs from the trimmed current text, which avoids
    // needless relayouts on repeated state updates.
    private void updateTextView(TextView tv, String str) {
        if (!str.equals(tv.getText().toString().trim())) {
            // The label is raised above the video surface before its text changes.
            tv.bringToFront();
            tv.setText(str);
        }
    }

    // Syncs the bottom-menu sound, pause and close/play buttons after a window starts. Only a
    // window matching the current selection changes them: lastGlobalPos in single layout, the
    // current index otherwise.
    public void adjustStatusIcon(int position, SubChannel channel) {
        int index = position;
        boolean isCurrentDev = true;
        if (getPlayWindow().getWindowNum() == 1) {
            index = getPlayWindow().getLastGlobalPos();
        } else {
            index = getPlayWindow().getCurrentIndex();
        }
        if (position != index) {// 根据操作的码流对应更新图标
            isCurrentDev = false;
        }

        // A null channel resets pause and sound whichever window it is.
        if (channel == null) {
            operationListener.operatePauseOrResume(false);
            operationListener.operateSound(false);
            return;
        }

        // For the selected window, its player becomes the current one before the buttons are read.
        if (isCurrentDev) {
            setCurrentPc(getVideoPlayer().getQvPcMap().get(position));
            if (getCurrentPc() == null || !getCurrentPc().isListening()) {
                operationListener.operateSound(false);
            } else {
                LogUtil.e("isStop=" + channel.isStop());
            }
            // The pause button goes off when there is no player, or when the player is not paused
            // in video mode. It goes on when the player is paused.
            if (getCurrentPc() == null || !getCurrentPc().isPausing()
                    && !getP().isPictureMode()) {
                operationListener.operatePauseOrResume(false);
            } else if (getCurrentPc().isPausing()) {
                operationListener.operatePauseOrResume(true);
            }
            // The close/play button shows the playing state when there is no player or the channel
            // is not stopped.
            if (getCurrentPc() == null || !channel.isStop()) {
                operationListener.operateCloseOrPlay(true);
            } else {
                operationListener.operateCloseOrPlay(false);
            }
        }
    }

    // Changes the number of visible windows. The layout switch is posted 300 ms later, but the
    // picture-mode relabel below runs at once.
    @Override
    public void changeWindowNum(final int num) {
        int oldNum = getPlayWindow().getWindowNum();
        LogUtil.i("changeWindowNum page = " + getPlayWindow().getCurrentPage() + ";globalPos = " + getPlayWindow().getCurrentPosition());
        // The switch keeps the current position as the reference window.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getPlayWindow().setWindowNum(num, getPlayWindow().getCurrentPosition(), false, true, -1);
            }

        }, 300);

        // For four windows in picture mode, containers are refreshed and each window is relabelled
        // as playing, paused or stopped. The pause button ends up matching the last of the four
        // windows with playback.
        if (getP().isPictureMode()) {
            if (num == 4) {
                refreshRlList();
                for (int i = 0; i < 4; i++) {
                    RelativeLayout rl = getPlayWindow().getPlayContainerArray().get(i);
                    if (getPicturePlayer().getPicIsPlaybacking(i)) {
                        if (!getPicturePlayer().getPicIsPause(i)) {
                            showPlayWindowStateBar(i, R.string.playing, 4);
                            operationListener.operatePauseOrResume(false);
                        } else {
                            showPlayWindowStateBar(i, R.string.pause, 6);
                            operationListener.operatePauseOrResume(true);
                        }
                    } else {
                        getP().dealStopState(i);
                    }
                }
            }
        }
    }

    // Removes every date marker from the calendar view.
    @Override
    public void clearTimeLineMarker() {
        binding.playbackCalendarView.clearSchemeDate();
    }

    // Creates the image view for a picture window. When digital zoom is allowed, it gets a
    // PhotoViewAttacher that reports back to this fragment and replaces the fragment's previous
    // attacher.
    @Override
    public ImageView createPlayWindowIvPlayView(boolean isDigitalZoomInable) {
        ImageView ivPlayView = new ImageView(getActivity());
        if (isDigitalZoomInable) {
            mZoomAttacher = new PhotoViewAttacher(ivPlayView);
            mZoomAttacher.setPlaybackFragmentQv(PlaybackFragmentQv.this);
        }
        return ivPlayView;
    }

    // Only picture mode has a zoom mode to leave.
    @Override
    public void exitPicZoomMode() {
        if (getP().isPictureMode()) {
            bottomMenu.exitPicZoomMode();
        }
    }

    public PlaybackBottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    // The picture player belongs to the presenter, and this is a shortcut to it.
    public PicturePlayer getPicturePlayer() {
        return getP().getPicturePlayer();
    }

    // Returns the layout with id rl inside a grid cell, or null when the lookup or cast throws.
    public RelativeLayout getPlayItemViewGroup(int windowPos) {
        RelativeLayout rl;
        try {
            RelativeLayout rlView = (RelativeLayout) mPagedGrid.getChildAtPos(windowPos);
            rl = rlView.findViewById(R.id.rl);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return rl;
    }

    @Override
    public void hideForwardSpeedSelectPopView() {
        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
        }
    }

    // Removes a window's refresh button and reports whether one was there. It returns false for a
    // null container.
    public boolean hideRefreshButton(RelativeLayout rl) {
        if (rl == null) {
            return false;
        }
        ImageView refreshbtn = rl.findViewById(R.id.refreshid);
        if (refreshbtn != null) {
            refreshbtn.setVisibility(View.GONE);
            // The button is hidden and also removed, so a later lookup by id no longer finds it.
            rl.removeView(refreshbtn);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void hideRewindSpeedSelectPopView() {
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    // Sets up the screen once. It wires the drawer button, marks that a preview or playback module
    // is active, clears stale picture state, and builds the views. Only then does it set the first
    // window count, because initView(), the no-argument overload, installs the grid adapter.
    @Override
    public void initView(Bundle bundle) {
        mTitlebar.bringToFront();
        setTitlebarLeftBtn(R.drawable.selector_title_menu, view -> {
            if (mainService != null) {
                mainService.toggleDrawer();
            }
        });
        // AppVariate.isInPreviewOrPlaybackModule is static and shared; onResume reads it before
        // offering the network-change dialog.
        AppVariate.isInPreviewOrPlaybackModule = true;
        getPicturePlayer().clearAllParamValue();
        initView();
        int windowNum = 1;
        if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
            windowNum = 4;
        }
        // Starts with one window, or four when IS_PLAYBACK_DEFAULT_FOUR_WINDOW is set, with window
        // 0 as the reference.
        getPlayWindow().setWindowNum(windowNum, 0, false, true, -1);

        // The bottom menu is added as a child fragment inside contentId, and other methods reach
        // it through bottomMenu.
        bottomMenu = new PlaybackBottomMenuPanel();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(contentId, bottomMenu);
        transaction.commit();
    }

    // Opens the channel picker once the storage permission callback runs. The picker receives the
    // choice mode, the current channel cards and the picture flag, and its result comes back in
    // onActivityResult with request code 100.
    @Override
    public void jumpToSelectChannelView(final ChoiceMode choiceMode) {
        QvPermissionUtils.externalStorage(getActivity(), () -> {
            // Marks the coming pause as a picker trip so onPause keeps the time shaft's picture
            // flag.
            isSelectingDev = true;
            getP().setDevChoiceMode(choiceMode);
            Intent intent = new Intent(getActivity(), SelectChannelActivity.class);
            intent.putExtra("choiceMode", choiceMode);
            intent.putExtra("isFromPlayback", true);
            // The video player's channel card list is cast to a Parcelable list for the intent.
            intent.putParcelableArrayListExtra("selectDevs", (ArrayList<? extends Parcelable>) getVideoPlayer().getChannelCardList());
            intent.putExtra("isPicMode", getP().isPictureMode());
            // The play window and video player are shared through PlayVariate's static holders
            // instead of being parcelled.
            PlayVariate.Companion.setPlayWindow(getPlayWindow());
            PlayVariate.Companion.setVideoPlayer(getVideoPlayer());
            startActivityForResultWithTransition(intent, 100);
        });
    }

    // Opens the search-parameter picker for the selected window only, in single-choice mode. The
    // picker receives that window's channel (none if it is empty) and its current SearchParam.
    @Override
    public void jumpToSelectSearchParamView() {
        QvPermissionUtils.externalStorage(getActivity(), () -> {
            isSelectingDev = true;
            final ChoiceMode mode = ChoiceMode.SINGLE;
            getP().setDevChoiceMode(mode);

            Intent intent = new Intent(getActivity(), SelectPlaybackSearchParamActivity.class);
            intent.putExtra("choiceMode", mode);
            intent.putExtra("isFromPlayback", true);

            // A capacity-1 list, because only one channel is ever added.
            ArrayList<ChannelCard> list = new ArrayList<>(1);
            SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
            if (channel != null) {
                list.add(new ChannelCard(channel));
            }

            intent.putParcelableArrayListExtra("selectDevs", list);
            intent.putExtra("isPicMode", getP().isPictureMode());
            // A null entry is passed through unchanged when the window has no stored parameters.
            SearchParam searchParam = getVideoPlayer().getSearchParamList().get(getPlayWindow().getCurrentPosition());
            intent.putExtra("searchParam", searchParam);
            startActivityForResultWithTransition(intent, REQUEST_CODE_SELECT_SEARCH_PARAM);
        });
    }

    // Applies the result of either picker. Video mode either replaces all channels or swaps the
    // one in the selected window, and picture mode resets the affected windows. Searches or
    // picture downloads then start here or in the onResume that follows.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onResume sees this flag and runs its after-picker branch, then clears it.
        mIsActivityResult = true;
        // The pause button is reset whatever the result.
        operationListener.operatePauseOrResume(false);
        // Result code 203 only restarts the wait-for-grid sequence that leads to playing.
        if (resultCode == 203) {
            mHandler.sendEmptyMessage(564);
            return;
        }
        if (data == null) {
            return;
        }
        // Any other request code, or a null intent, ends with only the flag and button reset.
        if (requestCode == 100 || requestCode == REQUEST_CODE_SELECT_SEARCH_PARAM) {
            // The channel picker (100) returns channels only: the current window's search
            // parameters stay in force for them.
            SearchParam lastParam = requestCode == 100 ? getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()) : null;
            // From the search picker the values come from extras, with record type 255 and stream
            // 1 as defaults.
            mSearchDate = lastParam != null ? lastParam.getSearchDate() : data.getStringExtra("searchDate");
            searchEndTime = lastParam != null ? lastParam.getEndTime() : data.getStringExtra("endTime");
            // The picker's search date carries hours and minutes, so ":00" adds seconds. For
            // example "… 15:12" becomes "… 15:12:00".
            searchStartTime = lastParam != null ? lastParam.getStartTime() : mSearchDate + ":00";
            recordType = lastParam != null ? lastParam.getRecordType() : data.getIntExtra("fileType", 255);
            int searchStream = lastParam != null ? lastParam.getStream() : data.getIntExtra("searchStream", 1);

            // Picked cards are turned into SubChannels through DeviceManager.
            List<ChannelCard> cards = data.getParcelableArrayListExtra("selectedDevices");
            List<SubChannel> list = DeviceManager.getSubChannelListFromChannelCardList(cards);

            int currentPosition = getPlayWindow().getCurrentPosition();
            // A single-choice result from the search picker stores the new parameters for the
            // selected window, even if no channel comes back.
            if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE && requestCode == REQUEST_CODE_SELECT_SEARCH_PARAM) {
                SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate, searchStream);
                getVideoPlayer().setSearchParam(currentPosition, searchParam);
            }
            // An empty channel list ends the method here, leaving any parameter update from above
            // but changing no channels.
            if (list.size() <= 0) {
                return;
            }
            // Video mode.
            if (!getP().isPictureMode()) {
                // A multiple-choice result is a full replacement. Search and speed state, players,
                // channels and layouts are all cleared before the new channels are placed.
                if (resultCode == AppConst.RESULT_CODE_MULTIPLE_CHOICE) {
                    getVideoPlayer().searchResultFlagArray.clear();
                    getVideoPlayer().getSpeedCtrlArray().clear();
                    getPlayWindow().setAllStop(false);
                    stopAllPc();
                    getVideoPlayer().getChannelMap().clear();
                    stateArray.clear();
                    getPlayWindow().clearAllLayout();
                    // A single-window layout is widened to four windows when four-window playback
                    // is configured.
                    if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                        if (getPlayWindow().getWindowNum() == 1) {
                            getPlayWindow().setWindowNum(4, 0, false, true, -1);
                        }
                    }
                    // Channels go to positions 0 upward in picker order, each with its own copy of
                    // the new search parameters. A null entry leaves its position empty.
                    for (int i = 0; i < list.size(); i++) {
                        SubChannel channel = list.get(i);
                        if (channel == null) {
                            continue;
                        }
                        // The first channel's cid becomes the bottom menu's cid.
                        if (i == 0) {
                            bottomMenu.cId = channel.getCid();
                        }
                        channel.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, channel);
                        getVideoPlayer().getSearchParamList().put(i, new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate, searchStream));
                    }

                    LogUtil.i("channel list size=" + list.size());
                    // A search starts for each filled window, using that window's stored
                    // parameters.
                    for (Integer windowPos : getVideoPlayer().getChannelMap().keySet()) {
                        // Windows already searching are skipped so they are not searched twice.
                        if (getVideoPlayer().isSearchingArray.get(windowPos, false)) {
                            // 跳过正在搜索的窗口
                            continue;
                        }
                        SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
                        SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate, searchStream);
                        getP().searchVideoFileList(windowPos, channel, getVideoPlayer().getSearchParam(windowPos), false);
                    }
                    // The speed buttons show window 0's speed after a full replacement.
                    showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));

                } else if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE) {
                    //替换当前窗口的通道
                    getPlayWindow().setAllStop(false);
                    // Single choice replaces only the selected window's channel.
                    SubChannel channel = list.get(0);
                    if (channel == null) {
                        return;
                    }
                    bottomMenu.cId = channel.getCid();
                    channel.setStop(false);
                    // The same channel cannot sit in two windows. If it sits elsewhere, that
                    // window loses the channel, its recording and player are stopped, and its
                    // speed setting is dropped.
                    if (getVideoPlayer().getChannelMap().contains(channel)) {
                        int position = 0;
                        Set<Map.Entry<Integer, SubChannel>> entrys = getVideoPlayer().getChannelMap().entrySet();
                        for (Map.Entry<Integer, SubChannel> entry : entrys) {
                            SubChannel c = entry.getValue();
                            if (c != null && c.equals(channel)) {
                                position = entry.getKey();
                                break;
                            }
                        }
                        if (position != currentPosition) {
                            getVideoPlayer().getChannelMap().remove(position);
                            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(position);
                            if (qvPlayerCore != null) {
                                getP().stopRecord(position, qvPlayerCore);
                                getP().stopPlayerCore(qvPlayerCore, true);
                            }
                            getVideoPlayer().removeSpeedCtrl(position);
                        }
                    }

                    // The selected window takes the channel. Its search-result flag is deleted, so
                    // onResume reads the default true and shows the window as loading.
                    getVideoPlayer().setChannel(currentPosition, channel);
                    getVideoPlayer().searchResultFlagArray.delete(currentPosition);
                    // The window's old player is stopped, including any recording, before the new
                    // search.
                    QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(currentPosition);
                    if (qvPlayerCore != null) {
                        getP().stopRecord(currentPosition, qvPlayerCore);
                        getP().stopPlayerCore(qvPlayerCore, true);
                    }

                    // The new search uses the selected window's stored parameters.
                    getP().searchVideoFileList(currentPosition, channel, getVideoPlayer().getSearchParam(currentPosition), false);
                }
                // Speed buttons are enabled again after any video result.
                operationListener.enableForwardSpeed(true);
                operationListener.enableRewindSpeed(true);
            } else {
                // Picture mode: drag flags and window layouts are cleared before windows are
                // refilled.
                getPicturePlayer().getIsDraggingTimeShaftArray().clear();
                getPlayWindow().clearAllLayout();

                // A multiple-choice result resets all four windows and switches to four windows.
                if (resultCode == AppConst.RESULT_CODE_MULTIPLE_CHOICE) {//当选择全部清除时
                    //终止所有窗口下载线程
                    for (int i = 0; i < 4; i++) {
                        // Each reset cancels that window's downloads before clearing its picture
                        // state and image.
                        initPlaybackPicParam(i);//初始化图片回放参数
                        getPlayWindow().cleanIvPlayView(i);
                    }
                    if (getPlayWindow().getWindowNum() == 1) {
                        getPlayWindow().setWindowNum(4, 0, false, true, -1);
                    }
                    // Channels and search times go to positions 0 upward. Picture downloads for
                    // them start in the onResume that follows.
                    for (int i = 0; i < list.size(); i++) {
                        SubChannel channel = list.get(i);
                        getVideoPlayer().getChannelMap().put(i, channel);
                        if (i == 0) {
                            bottomMenu.cId = channel.getCid();
                        }
                        // The shared start and end times are recorded per window for picture
                        // playback.
                        searchStartTimeList.put(i, searchStartTime);
                        searchEndTimeList.put(i, searchEndTime);
                        SearchParam searchParam = new SearchParam(recordType, searchStartTime, searchEndTime, mSearchDate);
                        getVideoPlayer().getSearchParamList().put(i, searchParam);
                    }

                } else if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE) {//单选添加单个窗口
                    // A single-choice result resets only the selected window.
                    final int position = getPlayWindow().getCurrentPosition();
                    //终止中断下载线程 刷新当前窗口
                    getP().disposeDownloadPicRunnableList(position);
                    // The selected window's downloads, picture state and image are cleared, and it
                    // is shown as stopped before the new channel goes in.
                    initPlaybackPicParam(position);
                    getPlayWindow().cleanIvPlayView(position);
                    getP().dealStopState(position);
                    // Unlike the video branch, the picture branch has no null check on the first
                    // picked channel.
                    SubChannel channel = list.get(0);
                    bottomMenu.cId = channel.getDevice().getCid();
                    bottomMenu.cId = channel.getDevice().getCid();
                    //当选择的回放设备在其他窗口已存在
                    if (getVideoPlayer().getChannelMap().contains(channel)) {
                        // A duplicate channel in another window is deleted through the presenter,
                        // so each channel occupies one window only.
                        int position1 = 0;
                        Set<Map.Entry<Integer, SubChannel>> entrys = getVideoPlayer().getChannelMap().entrySet();
                        //查找设备所在窗口
                        for (Map.Entry<Integer, SubChannel> entry : entrys) {
                            SubChannel c = entry.getValue();
                            if (c != null && c.equals(channel)) {
                                position1 = entry.getKey();
                                break;
                            }
                        }
                        if (position1 != currentPosition) {
                            deleteWindow(position1);//删除重复设备
                        }
                    }
                    getVideoPlayer().getChannelMap().put(currentPosition, channel);
                    // The selected window keeps its existing search parameters, and its times are
                    // recorded for picture playback.
                    SearchParam searchParam = getVideoPlayer().getSearchParam(currentPosition);
                    searchStartTimeList.put(currentPosition, searchParam.getStartTime());
                    searchEndTimeList.put(currentPosition, searchParam.getEndTime());
                    getVideoPlayer().setSearchParam(currentPosition, searchParam);
                }
            }
            // The screen stays on while playback from the new selection runs.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // The first back press leaves download mode and is consumed. Only outside download mode does
    // it go to the base class.
    @Override
    public boolean onBackPressed() {
        // Inside this branch isDownloadMode has already been set by setDownloadMode(false) in
        // initView.
        if (isDownloadMode) {
            setDownloadMode(false);
            return true;
        }
        return super.onBackPressed();
    }

    // Handles only the scale button. Each press advances the scale 1 → 2 → 12 → 1, which is 60 →
    // 30 → 5 → 60 minutes.
    @Override
    public void onClick(View v) {
        if (v == scaleAdjustBtn) {
            if (1 == Constants.SCALE_NUM) {
                Constants.SCALE_NUM = 2;
            } else if (2 == Constants.SCALE_NUM) {
                Constants.SCALE_NUM = 12;
            } else if (12 == Constants.SCALE_NUM) {
                Constants.SCALE_NUM = 1;
            }
            // The label is refreshed, the shaft offset reset, and the shaft redrawn at the new
            // scale.
            showTimeScaleInfo();
            timeScaleShaft.initOffset();
            timeScaleShaft.invalidate();
        }
    }

    // Called when the paged grid finishes loading. isCompleted lets the waiting 564 message go on
    // to start the players.
    @Override
    public void onCompleteLoadPagedGrid(boolean allParepare) {
        isPlay = allParepare;
        getPlayWindow().isCompleted = true;
        // The image views are laid out again: in video mode for every window with a player, in
        // picture mode for every window in the picture player's playback flag array.
        if (!getP().isPictureMode()) {
            for (Integer i : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(i);
            }
        } else {
            for (int i = 0; i < getPicturePlayer().getPicIsPlaybackingArray().size(); i++) {
                int keyIndex = getPicturePlayer().getPicIsPlaybackingArray().keyAt(i);
                setPlayViewLayout(keyIndex);
            }
        }

    }

    // In picture mode each window with playback is relabelled playing or paused after the
    // rotation. An open speed pop-up is closed and rebuilt from the stored array and selection so
    // it fits the new layout.
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getP().isPictureMode()) {
            refreshRlList();
            for (int i = 0; i < 4; i++) {
                RelativeLayout rl = getPlayWindow().getPlayContainerArray().get(i);
                if (getPicturePlayer().getPicIsPlaybacking(i)) {
                    if (!getPicturePlayer().getPicIsPause(i)) {
                        showPlayWindowStateBar(i, R.string.playing, 4);
                    } else {
                        showPlayWindowStateBar(i, R.string.pause, 6);
                    }
                }
            }
        }
        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
            showForwardSpeedSelectPopView(speedCtrlArr, selectedCtrl);
        }
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
            showRewindSpeedSelectPopView(speedCtrlArr, selectedCtrl);
        }
    }

    // Tears down before the view goes. The polling stops, all players stop, and the cloud mode
    // button is set from whether the window was in PTZ mode, then the layouts are cleared.
    @Override
    public void onDestroyView() {
        isRun = false;
        scribeStop();
        stopAllPc();
        operationListener.operateCloudMode(getPlayWindow().getPlayMode() == PlayWindow.PTZ_MODE ? true : false);
        getPlayWindow().clearAllLayout();
        super.onDestroyView();
    }

    // EventBus delivers this on the main thread. The presenter updates the channel data for the
    // changed device.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceInfoUpdateEvent: " + event.getUid());
        getP().updateDeviceInfo(event);
    }

    // A revoked device share is removed through the presenter, on the main thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        LogUtil.i("onDeviceShareCancelEvent: " + event.getUid());
        getP().shareCancel(event.getUid());
    }

    // On hide, onPause runs by hand, playback stops, and the windows, shaft and markers are
    // cleared. On show, picture mode is reset and onResume runs.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Surface views are hidden first so no stale frame stays on screen.
            showOrHideAllSvPlayView(false);

            onPause();
            stopAllPc();
            hideAllDialog();
            // Channels survive only when the user is jumping from playback to preview.
            if (!AppVariate.isPlaybackJumpPreview) {
                getVideoPlayer().getChannelMap().clear();
            }

            timeScaleShaft.setTimeShaftData(null);
            getPlayWindow().clearAllLayout();
            binding.playbackCalendarView.clearSchemeDate();
            // needReplay is true here, so a video-mode stop keeps channel data. The four windows
            // are then set to state 5.
            stopAll(true, true);

            for (int i = 0; i < 4; i++) {
                getP().updatePlayWindowByState(i, 5);
            }

        } else {
            // Showing again in picture mode stops everything and, 300 ms later, refreshes the four
            // windows with state 0, as the picture navigation switch does.
            if (getP().isPictureMode()) {
                stopAll(false, true);
                mHandler.postDelayed(() -> {
                    for (int j = 0; j < 4; j++) {
                        getP().updatePlayWindowByState(j, 0);
                    }
                }, 300);
            }
            onResume();
        }
    }

    // Pausing removes every pending Handler message and callback. That cancels the wait-for-grid
    // loop, delayed window-count changes and queued picture downloads.
    @Override
    public void onPause() {
        super.onPause();
        isRun = false;
        mHandler.removeCallbacksAndMessages(null);
        // isSelectingDev lasts for one pause. A picker trip keeps the time shaft's picture flag,
        // and any other pause resets it.
        if (isSelectingDev) {
            isSelectingDev = false;
        } else {
            timeScaleShaft.isPicMode = false;
        }
        // The screen no longer has to stay on.
        this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    // Main resume path. A hidden fragment returns at once. Otherwise the mode-dependent views,
    // drawer or back button and calendar are restored, and then one of three branches runs: after
    // a picker, normal picture resume, or video resume that loads any passed-in channels.
    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
            return;
        }
        LogUtil.i("Playback onResume");
        // Surface views show only in video mode.
        showOrHideAllSvPlayView(!getP().isPictureMode());

        // The navigation bar and the bottom menu are set to match the presenter's mode.
        refreshTopNavigationBar(getP().isPictureMode());
        if (getP().isPictureMode()) {
            bottomMenu.switchToPictureMode();
        } else {
            bottomMenu.switchToVideoMode();
        }

        // On mobile data without Wi-Fi, the main service offers its network-change dialog, unless
        // the user already chose to continue.
        if (!(Constants.isClickedContinue)) {
            if (AppVariate.isInPreviewOrPlaybackModule && mainService != null) {
                if (Utils.isNetworkAvailable(getActivity()) && Utils.isMobileAvailable(getActivity())) {
                    if (!Utils.isWifiAvailable(getActivity())) {
                        mainService.showNetworkChangeDialog();
                    }
                }
            }
        }

        // Clears the all-stop flag so playback may start again.
        getPlayWindow().setAllStop(false);
        isRun = true;
        // Positions 0 to size−1 are checked, and the screen stays on if any of those players has a
        // cid.
        int mSize = getVideoPlayer().getQvPcMap().size();
        for (int i = 0; i < mSize; i++) {
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(i);
            if (qvPc != null && qvPc.getCid() != null) {
                this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        // This key set is captured before any channels are reloaded. The video-resume branch takes
        // it again later.
        Set<Integer> windows = getVideoPlayer().getChannelMap().keySet();
        // Containers are refreshed before anything is drawn into them.
        refreshRlList();
        //显示搜索界面的上面回放的时间参数
        showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
        // Arriving from preview shows a back button that returns there; otherwise the drawer
        // button is shown.
        if (AppVariate.isPreviewJumpPlayback) {//从预览页面跳转过来
            setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, view -> playbackJumpPreviewSwitch());
        } else {
            setTitlebarLeftBtn(R.drawable.selector_title_menu, view -> {
                if (mainService != null) {
                    mainService.toggleDrawer();
                }
            });
        }

        // After a picker, each window with a channel is refreshed once, and the method returns
        // before the normal resume logic.
        if (mIsActivityResult) {//从选择通道页面返回
            mIsActivityResult = false;
            for (Integer windowPos : windows) {
                SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
                LogUtil.i("searchRemoteFile position = " + windowPos);
                // In video mode, a window whose search flag is true or absent shows loading unless
                // its player is already playing or paused. A window flagged false is shown as
                // stopped.
                if (!getP().isPictureMode()) {//当前回放模式为视频回放
                    if (getVideoPlayer().searchResultFlagArray.get(windowPos, true)) {
                        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(windowPos);
                        if (qvPlayerCore != null && (qvPlayerCore.getPlayerState() == VideoConst.PLAY_STATE_PLAYING || qvPlayerCore.getPlayerState() == VideoConst.PLAY_STATE_PAUSE)) {
                            continue;
                        }
                        getP().updatePlayWindowByState(windowPos, 2);

                    } else {
                        getP().dealStopState(windowPos);
                    }
                } else {//当前回放模式为图片回放
                    //恢复是否播放状态为播放，图片播放两种状态: 手动浏览/播放
                    getPicturePlayer().setPicIsPause(windowPos, false);
                    // In picture mode the window is set to playing. A nonzero picture index means
                    // an earlier run can continue from that picture.
                    int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(windowPos);
                    if (currShowPicIndex != 0) {
                        Picture picture = getPicturePlayer().getPictures(windowPos);
                        if (picture != null && picture.getQvData() != null && picture.getQvData().getCount() > 0) {
                            // An index equal to the picture count means the run has ended, so the
                            // channel is removed and the window leaves playback.
                            if (currShowPicIndex == picture.getQvData().getCount()) {//当前浏览到最后一张，清除当前的回放状态
                                getVideoPlayer().getChannelMap().remove(windowPos);
                                getPicturePlayer().setPicIsPlaybacking(windowPos, false);//当前不回放
                            } else {
                                // Otherwise the download restarts at the saved index.
                                getP().updatePlayWindowByState(windowPos, 2);
                                getP().playbackPicture(windowPos, channel, getVideoPlayer().getSearchParamList().get(windowPos), false, currShowPicIndex, false);
                            }
                        }
                    } else {
                        // Index 0 is a fresh start. The download-state entry is removed and
                        // downloading starts from the first picture.
                        getPicturePlayer().removeDownloadStateArray(windowPos);//恢复为false
                        if (channel != null) {
                            if (!getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                                getP().updatePlayWindowByState(windowPos, 2);
                            }
                            getP().playbackPicture(windowPos, channel, getVideoPlayer().getSearchParamList().get(windowPos), true, 0, false);
                        }
                    }
                }
            }
            // The shaft cursor goes to the selected window's search start.
            int currentPosition = getPlayWindow().getCurrentPosition();
            updateTimeShaftCurrTime(getVideoPlayer().getSearchParam(currentPosition).getStartTime());
            return;
        } else {
            // Normal picture resume. The pause button follows the selected window, and the add
            // button is hidden in every window.
            if (getP().isPictureMode()) {
                timeScaleShaft.isPicMode = true;
                int currentPosition = getPlayWindow().getCurrentPosition();
                boolean isPause = getPicturePlayer().getPicIsPause(currentPosition);
                operationListener.operatePauseOrResume(isPause);
                for (Integer windowPos : windows) {
                    SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
                    showPlayWindowAddBtnView(windowPos, false);
                    //浏览图片
                    if (getPicturePlayer().getCurrShowPicIndex(windowPos) != 0) {
                        // A window that was browsing resumes through the presenter when it was
                        // paused and has pictures. Otherwise, as does a finished window, it is set
                        // to state 5.
                        int picPathIndex = getPicturePlayer().getCurrShowPicIndex(windowPos);
                        if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                            if (getPicturePlayer().getPicIsPause(windowPos) && getPicturePlayer().getPictures(windowPos).getQvData().getCount() > 0) {
                                this.getP().pauseOrResumePlay(windowPos);
                            } else {
                                getP().updatePlayWindowByState(windowPos, 5);
                            }
                        } else {//当前窗口已回放完成
                            getP().updatePlayWindowByState(windowPos, 5);
                        }
                    }//初始下载
                    else {
                        // A window that never showed a picture starts its download from the
                        // beginning.
                        getP().updatePlayWindowByState(windowPos, 2);
                        getP().playbackPicture(windowPos, channel, getVideoPlayer().getSearchParamList().get(windowPos), true, 0, false);
                    }
                }
                return;
            } else {
                // Video resume after a jump from preview. Channels come from "devicelist" and the
                // search from "searchParam", or from the alarm time with stream 1 when none is
                // passed.
                if (AppVariate.isPreviewJumpPlayback) {//从预览页面跳转过来
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        List devices = bundle.getParcelableArrayList("devicelist");
                        if (devices != null) {
                            bottomMenu.cId = ((ChannelCard) devices.get(0)).getCid();
                            List<SubChannel> channels = DeviceManager.getSubChannelListFromChannelCardList(devices, false);
                            SearchParam searchParam = (SearchParam) bundle.getSerializable("searchParam");
                            if (searchParam == null) {
                                searchParam = createSearchParam();
                                searchParam.setStream(1);
                            }
                            // Channels fill windows 0 upward. The fields take the search's values
                            // so later replays use the same range, and each window's search starts
                            // at once.
                            for (int i = 0; i < channels.size(); i++) {
                                if (i == 0) {
                                    getVideoPlayer().getChannelMap().clear();
                                }
                                SubChannel channel = channels.get(i);
                                if (channel != null) {
                                    channel.setStop(false);
                                    getVideoPlayer().getChannelMap().put(i, channel);
                                }
                                getP().updatePlayWindowByState(i, 2);
                                searchStartTime = searchParam.getStartTime();
                                searchEndTime = searchParam.getEndTime();
                                recordType = searchParam.getRecordType();
                                getP().searchVideoFileList(i, channel, searchParam, false);
                                // Unless four-window playback is configured, the layout drops to
                                // one window.
                                if (!(AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW)) {
                                    if (getPlayWindow().getWindowNum() != 1) {
                                        changeWindowNum(1);
                                    }
                                }
                            }
                        }
                    }
                    // Clearing the arguments keeps the next resume from reloading them.
                    if (bundle != null) {
                        bundle.clear();
                    }
                } else {
                    // Without a preview jump, any alarm arguments are applied instead.
                    receiveAlarmInfos();
                }

                // The key set is taken again because the branches above may have replaced the
                // channels.
                windows = getVideoPlayer().getChannelMap().keySet();
                for (Integer windowPos : windows) {
                    SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
                    // Each window's channel gets fresh server details before any replay.
                    updateChannelServerInfo(channel);

                    if (!getP().isPictureMode()) {
                        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(windowPos);
                        if (qvPlayerCore != null) {
                            if (channel == null) {
                                continue;
                            }
                            // In video mode, only a window whose channel was marked stopped and
                            // that still has a player is replayed, after clearing the stop mark.
                            if (channel.isStop()) {
                                channel.setStop(false);
                                rePlay(qvPlayerCore, windowPos);
                            }
                        }
                    }
                }

            }
        }
    }

    // Called when the grid starts loading. In video mode players are created first, and then the
    // handler keeps waiting until onCompleteLoadPagedGrid marks the grid complete.
    @Override
    public void onStartLoadPagedGrid(int globalPos) {
        if (!getP().isPictureMode()) {
            preparePcList(globalPos, true);
        }
        mHandler.sendEmptyMessage(564);
    }

    // On stop, video windows note where to resume and picture windows pause. Everything is then
    // stopped with needReplay set, so channels and search data stay for the next start.
    @Override
    public void onStop() {
        super.onStop();
        if (!getP().isPictureMode()) {
            for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                int windowPos = getVideoPlayer().getVideoArray().keyAt(i);
                Video video = getVideoPlayer().getVideoArray().get(windowPos);
                if (video != null) {
                    // Each Video is flagged to seek back to its current play time when playback
                    // restarts.
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                    video.setSeekCalendar(video.getCurrentPlayCalendar());
                }
            }
        } else {
            // In picture mode all downloads are cancelled, and every window with a channel is set
            // to automatic, paused playback.
            getP().disposeAllDownloadPicRunnables();
            int position;
            for (Integer windowPos : getVideoPlayer().getChannelMap().keySet()) {
                position = windowPos;
                getPicturePlayer().setIsManualSinglePlay(position, false);
                getPicturePlayer().setPicIsPause(position, true);
            }
        }
        showOrHideAllSvPlayView(false);
        // The surface views are hidden just before this stop.
        stopAll(true, true);
        timeScaleShaft.isPicMode = false;
        hideAllDialog();
    }

    @Override
    public void onValueChange(float position) {

    }

    // Seeks the selected window to the time where a shaft drag ended. Video snaps the time to
    // recorded content and seeks there. Picture playback picks the snapshot at or after the time
    // and downloads it after a one-second delay. It does nothing for a window without a channel.
    @Override
    public void onValueChangeEnd(Calendar calendar) {
        int windowPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(windowPos);
        if (channel == null) {
            return;
        }

        // In video mode, a window without a Video is ignored.
        if (!getP().isPictureMode()) {
            Video video = getVideoPlayer().getVideoArray().get(windowPos);
            if (video != null) {
                // An active recording on the current player is stopped before seeking.
                if (getCurrentPc() != null && getCurrentPc().isRecording()) {
                    getP().recordSwitch("");
                }

                Calendar fileStartCalendar;
                Calendar fileEndCalendar;
                Calendar lastEndCalendar = null;
                // Files are walked in list order, and the first rule that matches decides the seek
                // target.
                List<QvMediaFile> fileList = video.getQvData().getFileList();
                for (int i = 0; i < fileList.size(); i++) {
                    QvMediaFile mediaFileInfo = fileList.get(i);
                    fileStartCalendar = mediaFileInfo.getStartTime().toCalendar();
                    fileEndCalendar = mediaFileInfo.getEndTime().toCalendar();
//					若最开始选中的录像时间 < 片段的开始时间
                    if (i == 0 && calendar.before(fileStartCalendar)) {
                        // A time before the first file snaps to that file's start. With files from
                        // 10:00 to 10:10 and 10:20 to 10:30, a drag to 09:50 seeks to 10:00.
                        timeScaleShaft.setCalendar(fileStartCalendar);
                        playAndSeek(windowPos, fileStartCalendar, video);
                        return;
                    } else if (lastEndCalendar != null && calendar.after(lastEndCalendar) && calendar.before(fileStartCalendar)) { //判断选中的时间是否大于上一个片段的结束时间 是否小于当前片段的开始时间
                        // A time in the gap after the previous file snaps to the next file's
                        // start, so in that example 10:15 seeks to 10:20.
                        timeScaleShaft.setCalendar(fileStartCalendar);
                        playAndSeek(windowPos, fileStartCalendar, video);
                        return;
                    } else if (calendar.after(fileStartCalendar) && calendar.before(fileEndCalendar)) {
                        //最符合的情况
                        timeScaleShaft.setCalendar(calendar);
                        // A time inside a file is used as it is.
                        playAndSeek(windowPos, calendar, video);
                        return;
                    }

//					若滚动到了最后一个片段，一定要seek到该片段的末尾
                    else if (i == fileList.size() - 1) {
                        // Reaching the last file without a match seeks to its end, so in the
                        // example 11:00 seeks to 10:30.
                        LogUtil.i("last seek到最后一点");
                        timeScaleShaft.setCalendar(fileEndCalendar);
                        playAndSeek(windowPos, fileEndCalendar, video);
                        return;
                    }
                    // The previous file's end is kept for the gap test on the next file.
                    lastEndCalendar = fileEndCalendar;
                }
            }
        } else {//图片回放模式下
            // In picture mode, only a window with playback in progress reacts.
            if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                // Pending downloads are cancelled and the window marked as dragged, unpaused and
                // automatic. The spinner then shows while the new picture loads.
                getP().disposeDownloadPicRunnableList(windowPos);
                getPicturePlayer().setIsDraggingTimeShaft(windowPos, true);
                getPicturePlayer().setPicIsPause(windowPos, false);
                getPicturePlayer().setIsManualSinglePlay(windowPos, false);
                operationListener.operatePauseOrResume(false);
                showProgressBar();//显示加载中图标
                //根据拖动时间轴，进行获取现在需要切换到哪个照片索引
                Picture picture = getPicturePlayer().getPicturesArray().get(windowPos);
                if (picture == null) {
                    return;
                }
                // An empty or missing file list ends the drag without a download.
                List<QvMediaFile> fileList = picture.getQvData().getFileList();
                if (fileList == null || fileList.size() <= 0) {//若搜索到图片资源，但列表为空，则不可下载
                    return;
                }
                SearchParam searchParam = getVideoPlayer().getSearchParamList().get(windowPos);
                QvMediaFile firstFile = fileList.get(0);
                QvMediaFile lastFile = fileList.get(fileList.size() - 1);
                Calendar calendarFirstTime = firstFile.getStartTime().toCalendar();
                // Both bounds are start times, so the last picture's start time is the upper
                // bound.
                Calendar calendarLastTime = lastFile.getStartTime().toCalendar();

                // A time at or before the first picture loads picture 0.
                if (calendar.before(calendarFirstTime) || calendar.equals(calendarFirstTime)) {//如果滑动的位置在时间轴第一张快照的附近
                    // Every picture download here waits 1000 ms.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(windowPos, channel, searchParam, false, 0, false);
                        }
                    }, 1000);
                } else if (calendar.after(calendarFirstTime) && calendar.before(calendarLastTime)) {//如果滑动的位置在时间节点的中间
                    // Between the first and last picture, the target is the index i + 1 of the
                    // first interval where the time lies after start i and at or before start i +
                    // 1. For starts at 09:00, 09:05 and 09:10, a drag to 09:03 gives index 1.
                    calendarList.clear();
                    Calendar tempCalendar;
                    for (int i = 0; i < fileList.size(); i++) {
                        QvMediaFile mediaFileInfo = fileList.get(i);
                        tempCalendar = mediaFileInfo.getStartTime().toCalendar();
                        calendarList.put(i, tempCalendar);
                    }
                    // The loop runs to the end, and the last matching interval wins.
                    for (int i = 0; i < calendarList.size() - 1; i++) {
                        if (calendar.after(calendarList.get(i))) {
                            if (calendar.before(calendarList.get(i + 1)) || calendar.equals(calendarList.get(i + 1))) {
                                indexAfterChangeValue = i + 1;
                            }
                        }
                    }
                    // The runnable reads indexAfterChangeValue when it runs, not when it is
                    // posted.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(windowPos, channel, searchParam, false, indexAfterChangeValue, false);
                        }
                    }, 1000);
                } else if (calendar.after(calendarLastTime)) {//如果滑动的位置在时间轴的最后一张快照的附近
                    // A time after the last picture loads the last index.
                    indexAfterChangeValue = fileList.size() - 1;
                    // A toast warns when the window already shows the last picture.
                    if (getPicturePlayer().getCurrShowPicIndex(windowPos) + 1 == getPicturePlayer().getPicCount(windowPos)) {
                        toast(getString(R.string.key_last_picture));
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getP().playbackPicture(windowPos, channel, searchParam, false, indexAfterChangeValue, false);
                        }
                    }, 1000);
                }
            }

        }
    }

    // Keeps the selection and page consistent when the layout changes between 1 and several
    // windows. It then updates the adapter and redraws the grid for the current play mode.
    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNum, int globalPos, boolean isNeedReturn, boolean fromCloseView, int currPage) {
        // Layout work runs when the caller asks for it, or when an adapter exists and the count
        // really changed.
        if (isNeedReturn || mPlayAdapter != null && lastWindowNum != windowNum) {
            // Stored state labels are cleared so every window's label is redrawn.
            getPlayWindow().getLastStateDesList().clear();
            //回到第一个窗口
            if (windowNum == 1) {
                //4->1
                if (lastWindowNum != windowNum) {
                    // Going from several windows to one, the window that was visible is stored as
                    // lastGlobalPos, the index resets to 0, and currPage is passed on as 4.
                    getPlayWindow().setLastGlobalPos(globalPos);
                    getPlayWindow().setLastWindowNum(lastWindowNum);
                    getPlayWindow().setCurrentIndex(0);
                    currPage = 4;
                    // 其他窗口再次显示时从当前播放位置继续
                    for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                        int index = getVideoPlayer().getVideoArray().keyAt(i);
                        Video video = getVideoPlayer().getVideoArray().get(index);
                        // Every other window's Video is flagged to resume from its current play
                        // time when it is shown again.
                        if (index != globalPos && video != null) {

                            video.setNeedSeekToStart(true);
                            video.setNeedSendSeekCmd(true);
                            video.setSeekCalendar(video.getCurrentPlayCalendar());
                        }
                    }
                }
                // In single layout each page holds one window, so the page equals lastGlobalPos.
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos());
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(globalPos);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), globalPos);
            }
            //2->4 3->4 4->2 2->3 3->2
            if ((lastWindowNum != 1) && (windowNum != 1) && (lastWindowNum != windowNum)) {
                // Between multi-window counts the selection follows globalPos: index = pos % count
                // and page = pos / count. For position 3 with 2 windows this gives index 1 on page
                // 1.
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(globalPos);
                if (qvPlayerCore == null || TextUtils.isEmpty(qvPlayerCore.getCid())) {
                    // For a window with no bound player, an index outside the new count falls back
                    // to the first window on page 0.
                    if (getPlayWindow().getCurrentIndex() >= windowNum) {
                        getPlayWindow().setCurrentIndex(0);
                        getPlayWindow().setCurrentPage(0);
                    } else {
                        getPlayWindow().setCurrentIndex(globalPos % windowNum);
                        getPlayWindow().setCurrentPage(globalPos / windowNum);
                    }
                } else {
                    getPlayWindow().setCurrentIndex(globalPos % windowNum);
                    getPlayWindow().setCurrentPage(globalPos / windowNum);
                }
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(globalPos);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), globalPos);
            }
            //回到原来的当前窗口的页面
            if ((lastWindowNum == 1) && (windowNum != 1)) {//1 -> 4 1 ->2
                // Going from one window back to several, the stored lastGlobalPos becomes the
                // selection, so position 2 with 4 windows is index 2 on page 0.
                getPlayWindow().setCurrentIndex(getPlayWindow().getLastGlobalPos() % windowNum);
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos() / windowNum);
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                changeSelectedWindowBg(globalPos);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), globalPos);
                // lastGlobalPos is reset to -1 once it has been used.
                getPlayWindow().setLastGlobalPos(-1);
            }
            LogUtil.i("onnumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex() + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + globalPos);
            updatePlayAdapterParam(fromCloseView, currPage);
        }
        // The grid redraw below needs the grid.
        if (mPagedGrid == null) {
            return;
        }
        //判断当前回放模式为数字放大还是主动触摸滑动物理放大
        if (getPlayWindow().getPlayMode() == PlayWindow.NORMAL_MODE) {
            // In normal mode a change to 4 or 1 windows redraws the grid. Going to one window also
            // releases pinch zoom.
            if (windowNum == 4) {
                mPagedGrid.notifyDataSetChanged(true);
            } else if (windowNum == 1) {
                if (mZoomAttacher != null) {
                    mZoomAttacher.cleanup();
                    mZoomAttacher = null;
                }
                mPagedGrid.notifyDataSetChanged(true);
            }
        } else if (getPlayWindow().getPlayMode() == PlayWindow.DIGITAL_ZOOM_MODE) {
            // In digital zoom mode, after the redraw, the image view of globalPos gets a new
            // PhotoViewAttacher.
            mPagedGrid.notifyDataSetChanged(true);
            RelativeLayout rl = (RelativeLayout) mPagedGrid.getChildAtPos(globalPos);
            ImageView imageView = getPlayWindow().getIvPlayView(globalPos);
            if (imageView != null) {
                mZoomAttacher = new PhotoViewAttacher(imageView);
                mZoomAttacher.setPlaybackFragmentQv(this);
            }
        }
    }

    // Toggles pause for the selected window. Video works only while the player is playing or
    // paused. Picture playback works only while the window is playing back.
    public void pauseOrResumePlay(boolean isClickPause) {
        int windowPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(windowPos);
        if (!getP().isPictureMode()) {
            if (getCurrentPc() == null) {
                return;
            }
            int playerState = getCurrentPc().getPlayerState();
            // Pausing video also stops recording. Resuming resumes the player, and the pause
            // button follows in both cases.
            if (playerState == VideoConst.PLAY_STATE_PLAYING || playerState == VideoConst.PLAY_STATE_PAUSE) {
                if (!getCurrentPc().isPausing()) {
                    getCurrentPc().pausePlaybackVideo();
                    if (getCurrentPc().isRecording()) {
                        getP().recordSwitch("");
                    }
                    operationListener.operatePauseOrResume(true);
                } else {
                    getCurrentPc().resumePlaybackVideo();
                    operationListener.operatePauseOrResume(false);
                }
            }
        } else {
            //处于播放状态才可进行暂停操作或恢复操作
            if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                // Pausing pictures marks the window paused, cancels its downloads, and shows the
                // pause label.
                if (!getPicturePlayer().getPicIsPause(windowPos)) {
                    //当前为播放状态设置为暂停
                    getPicturePlayer().setPicIsPause(windowPos, true);
                    //当按下点击暂停时，停止之前搜索到该通道的图片
                    getP().disposeDownloadPicRunnableList(windowPos);
                    operationListener.operatePauseOrResume(true);
                    showPlayWindowStateBar(windowPos, R.string.pause, 6);
                } else {//当前暂停状态设置为播放
                    //已是最后一张时不再恢复播放
                    if (currShowPicIndex == getPicturePlayer().getPicCount(windowPos) - 1) {
                        // Resume is refused when the shown picture is the last one, at index count
                        // − 1, and a toast explains why.
                        toast(getString(R.string.key_last_picture));
                        return;
                    }
                    // Resuming clears the pause and manual flags, cancels stale downloads, shows
                    // the spinner, and restarts downloading at the current picture.
                    getPicturePlayer().setPicIsPause(windowPos, false);
                    getPicturePlayer().setIsManualSinglePlay(windowPos, false);
                    getP().disposeDownloadPicRunnableList(windowPos);
                    operationListener.operatePauseOrResume(false);
                    showPlayWindowProgressBarView(windowPos, true);
                    //从当前图片继续回放
                    SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
                    getP().playbackPicture(windowPos, channel, getVideoPlayer().getSearchParamList().get(windowPos), false, getPicturePlayer().getCurrShowPicIndex(windowPos), false);
                }
            }
        }

    }

    // Seeks a window's player to a calendar time. A paused player is resumed first. A playing
    // player gets the seek flags on its Video at once, and a stopped one is reconnected with the
    // flags set 50 ms later. A player without a cid, or in any other state, is left alone.
    public void playAndSeek(int windowPos, Calendar fileStartCalendar, Video video) {
        {
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(windowPos);
            if (qvPc != null && !TextUtils.isEmpty(qvPc.getCid())) {
                // Resuming also resets the pause button.
                if (qvPc.isPausing()) {
                    qvPc.resumePlaybackVideo();
                    operationListener.operatePauseOrResume(false);
                }
                // The three Video flags carry the seek to the player side.
                if (QvPlayerCoreApi.isPlaying(qvPc)) {
                    video.setSeekCalendar(fileStartCalendar);
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                } else if (QvPlayerCoreApi.isStop(qvPc)) {
                    // The flags are set on a short delay so they follow the reconnect request.
                    getP().reConnectThread(windowPos, mHandler, qvPc, getVideoPlayer().getChannelMap().get(windowPos));
                    // The lambda captures the Video and calendar passed in.
                    mHandler.postDelayed(() -> {
                        video.setSeekCalendar(fileStartCalendar);
                        video.setNeedSeekToStart(true);
                        video.setNeedSendSeekCmd(true);
                    }, 50);
                }
            }
        }
    }

    // Steps the selected window one picture forward in manual mode. Playback in progress is paused
    // first, and at the last picture only a toast appears. Nothing happens when the window is not
    // playing back.
    public void playNextPic() {
        int windowPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(windowPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
        // The manual flag is set before any check, even if no step follows.
        getPicturePlayer().setIsManualSinglePlay(windowPos, true);
        if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
            if (!getPicturePlayer().getPicIsPause(windowPos)) {//当前为播放状态,转换为暂停，
                // Pausing through pauseOrResumePlay also cancels downloads, so automatic playback
                // cannot overwrite the stepped picture.
                pauseOrResumePlay(true);
                // The next index exists only while the current index is below count − 1.
                if (currShowPicIndex < getPicturePlayer().getPicCount(windowPos) - 1) {
                    int nextPicIndex = currShowPicIndex + 1;
                    getPicturePlayer().setCurrShowPicIndex(windowPos, nextPicIndex);
                    getPicture(channel, windowPos, nextPicIndex, true);
                } else {
                    toast(getString(R.string.key_last_picture));
                }
            } else {//当前为暂停状态，直接显示下一张
                // A paused window steps forward directly.
                if (currShowPicIndex < getPicturePlayer().getPicCount(windowPos) - 1) {
                    int nextPicIndex = currShowPicIndex + 1;
                    getPicturePlayer().setCurrShowPicIndex(windowPos, nextPicIndex);
                    getPicture(channel, windowPos, nextPicIndex, true);
                } else {
                    toast(getString(R.string.key_last_picture));
                }
            }
        }
    }

    // Mirror of playNextPic that steps back one picture, stopping with a toast at index 0.
    public void playPrevPic() {
        int windowPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(windowPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
        getPicturePlayer().setIsManualSinglePlay(windowPos, true);
        if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
            if (!getPicturePlayer().getPicIsPause(windowPos)) {//当前为播放状态,转换为暂停，
                pauseOrResumePlay(true);
                // Index 0 has no earlier picture.
                if (currShowPicIndex > 0) {
                    int nextPicIndex = currShowPicIndex - 1;
                    getPicturePlayer().setCurrShowPicIndex(windowPos, nextPicIndex);
                    getPicture(channel, windowPos, nextPicIndex, true);
                } else {
                    toast("It's already the first picture");
                }
            } else {//当前为暂停状态，直接显示上一张
                if (currShowPicIndex > 0) {
                    int nextPicIndex = currShowPicIndex - 1;
                    getPicturePlayer().setCurrShowPicIndex(windowPos, nextPicIndex);
                    getPicture(channel, windowPos, nextPicIndex, true);
                } else {
                    toast("It's already the first picture");
                }
            }
        }
    }

    // Starts one window at once, without the wait-for-grid sequence. It ensures a player exists,
    // marks the grid complete, and starts only that position.
    @Override
    public synchronized void playWithNoWindowChange(int globalPos) {
        preparePcList(globalPos);
        // Marking the grid complete keeps any pending wait message from looping.
        getPlayWindow().isCompleted = true;
        startPlay(globalPos);
    }

    // Toggles between playback and preview. Arriving from preview just returns there. Otherwise
    // the selected window's channel is opened in preview, and nothing happens when that window has
    // no channel.
    public void playbackJumpPreviewSwitch() {//从预览跳转过来时返回预览，否则带当前通道跳转到预览
        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }
        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }
        // isPreviewJumpPlayback is static and shared, and it decides the direction.
        if (!AppVariate.isPreviewJumpPlayback) {
            SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
            if (channel == null) {
                return;
            } else {
                // The static flag tells preview that the jump came from playback. onHiddenChanged
                // uses it to keep the channel map.
                AppVariate.isPlaybackJumpPreview = true;
                ArrayList<ChannelCard> devs = new ArrayList<>(1);
                ChannelCard card = new ChannelCard(channel);
                devs.add(card);
                mainService.switchPreviewFragment(devs);
            }
        } else {
            // Going back clears the jump flag, shows the preview fragment, and re-enables the
            // drawer swipe.
            AppVariate.isPreviewJumpPlayback = false;
            mainService.switchFunction(AppVariate.fragmentTagPreview);
            mainService.setDrawerGestureSwipeEnable(true);
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    // Rebuilds the cached containers and preview image views for the four positions. Positions the
    // play window helper has no container for are skipped.
    public void refreshRlList() {
        int playWindowNum = 4;
        RelativeLayout rlItem;
        for (int i = 0; i < playWindowNum; i++) {
            rlItem = PlayWindowHelper.getPlayContainer(i, getPlayWindow());
            if (rlItem == null) {
                continue;
            }
            // Each grid cell's first child becomes the stored container for that position.
            RelativeLayout rl = (RelativeLayout) ((ViewGroup) mPagedGrid.getChildAtPos(i)).getChildAt(0);
            ImageView imageView = rl.findViewById(R.id.preview_image_id);
            if (imageView != null) {
                imgViewList.put(i, imageView);
            }
            getPlayWindow().getPlayContainerArray().put(i, rl);
        }
    }

    // Loads calendar markers for the selected window. Marks cached under its player channel name
    // are shown straight away. Otherwise the presenter is asked for recording days in the month of
    // the search date and in the months before and after it.
    @Override
    public void requestThreeTimeData() {
        // 获取三个固定月份，每次加一个月份，往前滚动也是如此。
        String currentCidAndCh = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());
        // 先判断该通道选择的时间，所拥有的录像日期
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(currentCidAndCh)) {
            // The cached map replaces any earlier marks.
            Map<String, com.haibin.calendarview.Calendar> maps = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(currentCidAndCh);
            binding.playbackCalendarView.setSchemeDate(maps);
        } else {
            getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());
            // The search date is expected as "yyyy-MM-dd HH:mm".
            String strEvtTime = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()).getSearchDate();
            // The first two dash-separated parts give year and month for the current month's
            // marks.
            if (strEvtTime.contains("-")) {
                String[] times = strEvtTime.split("-");
                timeLineMarker(Integer.parseInt(times[0]), Integer.parseInt(times[1]));
            }
            Date date;
            try {
                // Parsing uses the default locale. A parse failure is only logged, leaving just
                // the current month requested.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(strEvtTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // 上个月
                cal.add(Calendar.MONTH, -1);
                // Calendar months are zero-based, hence the + 1. Calendar arithmetic rolls the
                // year, so a January date gives December of the previous year.
                timeLineMarker(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                //前面减了一个月，所以加2得到当月的下个月
                cal.add(Calendar.MONTH, 2);
                // Adding two months from the previous month gives the next month, so January gives
                // February of the same year.
                timeLineMarker(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Selects the tapped window, then opens the channel picker in single-choice mode for it.
    @Override
    public void selectSingleChannel(int globalPos) {
        final int index = getPlayWindow().getIndex(globalPos);
        itemClick(getPlayWindow().getCurrentPage(), index, globalPos);
        jumpToSelectChannelView(ChoiceMode.SINGLE);
    }

    // Sets a bar's background and alpha for the collapsed or expanded look. Alpha is 0 to 255.
    @Override
    public void setAlpha(View view, boolean expand, boolean isLandscape) {
        int bgAlpha;
        // Collapsed bars are opaque. In landscape they use the bottom-menu colour, and in portrait
        // the time shaft gets the public background while other views get white.
        if (!expand) {
            if (isLandscape) {
                view.setBackgroundColor(getResources().getColor(R.color.bottom_menu_bg));
            } else {
                if (view == timeScaleShaft) {
                    view.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
            }
            bgAlpha = 255;
        } else {
            // Expanded landscape bars get the landscape colour at alpha 150. Expanded portrait
            // bars keep their colour at alpha 100.
            if (isLandscape) {
                view.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
                bgAlpha = 150;
            } else {
                bgAlpha = 100;
            }
        }
        // Alpha applies only when the view has a background.
        if (view.getBackground() != null) {
            view.getBackground().setAlpha(bgAlpha);
        }
    }

    // Marks a window's channel stopped or live, and does nothing for an empty window.
    void setDeviceStop(int windowPos, boolean isStop) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
        if (channel != null) {
            channel.setStop(isStop);
        }
    }

    // Switches full screen on or off. Bars are hidden or shown, download mode is left, and the
    // grid is redrawn once its new size is known.
    @Override
    protected void setFullScreen(boolean isFullScreen) {
        // checkBindingFail ends the method before any view work.
        if (checkBindingFail()) return;
        // Containers are refreshed before the layout changes.
        refreshRlList();
        // Full screen hides the title bar except in pad mode. In normal play mode the overlays
        // become translucent and shown, while other modes hide them.
        if (isFullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            if (getPlayWindow().getPlayMode() != PlayWindow.NORMAL_MODE) {
                mPagedGrid.getHideOrShowListener().showOrHide(false);
            } else {
                setAlpha(timeScaleShaft, true, false);
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }
            setAlpha(((ViewGroup) bottomMenu.getView()).getChildAt(0), true, true);
            setAbove(binding.playbackFlTimerShaft, false);
            binding.playbackLayoutTopIntervalBar.setVisibility(View.GONE);
            // Zone download is not offered in full screen.
            setDownloadMode(false);
        } else {
            setAlpha(timeScaleShaft, false, false);
            setAlpha(((ViewGroup) bottomMenu.getView()).getChildAt(0), false, true);
            setAbove(binding.playbackFlTimerShaft, true);
            getTitlebar().setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            scaleAdjustBtn.setVisibility(View.VISIBLE);
            timeScaleShaft.setVisibility(View.VISIBLE);
            binding.playbackLayoutTopIntervalBar.setVisibility(View.VISIBLE);

        }
        LogUtil.i("currentPage=" + getPlayWindow().getCurrentPage());
        // The size is read after the next layout pass. A zero width or height means layout has not
        // finished yet.
        mPagedGrid.post(() -> {
            int mCurWidth = mPagedGrid.getWidth();
            int mCurHeight = mPagedGrid.getHeight();
            // A grid with no size yet is skipped.
            if (mCurWidth <= 0 || mCurHeight <= 0) {
                return;
            }
            //播放窗口尺寸发生改变，才会触发刷新
            if (mCurWidth != AppVariate.getPlayWindowWidth() || mCurHeight != AppVariate.getPlayWindowHeight()) {
                AppVariate.setPlayWindowWidth(mCurWidth);
                AppVariate.setPlayWindowHeight(mCurHeight);
                // The grid is redrawn only when its size changed and either a screen change is
                // pending or this is full screen. The new size is stored in AppVariate first.
                if (getP().getIsChangeScreen() || isFullScreen) {
                    mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
                    mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                }
            }
        });
    }

    // Wires every listener that needs the binding. A failed binding skips them all.
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setListener() {
        if (checkBindingFail()) return;

        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);
        // The start button downloads the zone selected on the time shaft for the selected window.
        binding.btDownloadStart.setOnClickListener(v -> getP().videoDownload(getPlayWindow().getCurrentPosition(), timeScaleShaft.getSelectZone()));
        binding.btDownloadCancel.setOnClickListener(v -> setDownloadMode(false));
        // The empty listener makes the download panel clickable, so taps on it do not reach the
        // views underneath.
        binding.clDownload.setOnClickListener(v -> {
        });

        // The download badge follows the live count of running downloads for as long as this
        // fragment's lifecycle is active.
        DownloadManager.INSTANCE.getDownloadingCount().observe(this, count -> nvDownload.setNumber(count));
        // Tapping the time opens a clock picker seeded from the selected zone. The chosen range is
        // applied on the date of the current cursor and downloaded.
        timeScaleShaft.setOnTimeClickListener(v -> {
            LogUtil.d("on time click");
            Calendar current = timeScaleShaft.getCurrentCalendar();
            TimeShaftRegionItem zone = timeScaleShaft.getSelectZone();
            Calendar begin = zone.getBeginCalendar();
            Calendar end = zone.getEndCalendar();
            // Without a cursor time there is no date to apply, so the tap is ignored.
            if (current == null) return;
            Calendar cal = (Calendar) current.clone();
            int bHour, bMinu, bSecond;
            // A zone start on another day of the year than the cursor starts the picker at
            // 00:00:00.
            if (begin.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 0) {
                bHour = begin.get(Calendar.HOUR_OF_DAY);
                bMinu = begin.get(Calendar.MINUTE);
                bSecond = begin.get(Calendar.SECOND);
            } else {
                bHour = 0;
                bMinu = 0;
                bSecond = 0;
            }
            int eHour, eMinu, eSecond;
            // A zone end on another day of the year starts the picker at 23:59:59.
            if (end.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 0) {
                eHour = end.get(Calendar.HOUR_OF_DAY);
                eMinu = end.get(Calendar.MINUTE);
                eSecond = end.get(Calendar.SECOND);
            } else {
                eHour = 23;
                eMinu = 59;
                eSecond = 59;
            }
            // The callback's boolean result goes back to the picker: true after a download starts,
            // false after the error hint.
            downloadSelectDialog = new MyTimePickerPopupWindow(getActivity(), bHour, bMinu, bSecond, eHour, eMinu, eSecond,
                    (beginHour, beginMin, beginSec, endHour, endMin, endSec) -> {
                        // The range length in seconds, as end minus start. 10:00:00 to 10:20:00
                        // gives 1200.
                        long zonePos = (endHour * 60 * 60 + endMin * 60 + endSec) - (beginHour * 60 * 60 + beginMin * 60 + beginSec);
                        // Only 10 to 1800 seconds (half an hour) are accepted, so 1200 passes and
                        // 5 or 3600 show the error hint.
                        if (zonePos >= 10 && zonePos <= 1800) {
                            // Clones of the cursor date take the picked clock times, so the zone
                            // stays on the cursor's day.
                            Calendar beginTime = (Calendar) cal.clone();
                            Calendar endTime = (Calendar) cal.clone();
                            beginTime.set(Calendar.HOUR_OF_DAY, beginHour);
                            beginTime.set(Calendar.MINUTE, beginMin);
                            beginTime.set(Calendar.SECOND, beginSec);
                            endTime.set(Calendar.HOUR_OF_DAY, endHour);
                            endTime.set(Calendar.MINUTE, endMin);
                            endTime.set(Calendar.SECOND, endSec);
                            zone.setBeginCalendar(beginTime);
                            zone.setEndCalendar(endTime);
                            getP().videoDownload(getPlayWindow().getCurrentPosition(), zone);
                            return true;
                        } else {
                            showMessage(R.string.key_download_time_error_hint);
                            return false;
                        }
                    });
            downloadSelectDialog.setPositiveButtonRes(R.string.key_download);
            downloadSelectDialog.initView();
            downloadSelectDialog.showPopupWindow();
        });
        // When the calendar pages to another week, the marks are cut down to the days of that week
        // that have recordings for the selected window's player.
        binding.playbackCalendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {
                QvPlayerCore qvPlayerCore;
                String currentCidAndCh = "";
                Map<String, com.haibin.calendarview.Calendar> selectMap = new HashMap<>();
                qvPlayerCore = getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition());
                if (qvPlayerCore == null) {
                    return;
                }
                // The cache key joins the player's cid and channel number with a comma.
                currentCidAndCh = qvPlayerCore.getCid() + "," + qvPlayerCore.getChannelNo();
                // 先判断该通道选择的时间，所拥有的录像日期
                Map<String, com.haibin.calendarview.Calendar> maps = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(currentCidAndCh);
                // Marked days and week days are matched by their string form, and the week's own
                // day objects are kept.
                if (maps != null) {
                     // 当前标记的日期
                    for (com.haibin.calendarview.Calendar calendar : maps.values()) {
                         // 当前周显示的日期
                        for (com.haibin.calendarview.Calendar calendar1 : weekCalendars) {
                            if (calendar.toString().equals(calendar1.toString())) {
                                selectMap.put(calendar1.toString(), calendar1);
                            }

                        }
                    }
                }
                // With no player the method returns earlier, and with no cached days the marks are
                // replaced by an empty map.
                binding.playbackCalendarView.setSchemeDate(selectMap);
            }
        });
        // A calendar day picked by hand becomes the selected window's new search day, from
        // 00:00:00 to 23:59:59. Video re-searches and picture playback restarts from the first
        // picture.
        binding.playbackCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                System.out.println("1");
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                LogUtil.i("onCalendarSelect calendar = " + calendar.toString() + ", isClick = " + isClick);
                // Selections made by code, such as scrollToCalendar, are ignored.
                if (!isClick) {
                    return;
                }
                AppVariate.setChooseCalendarStr(calendar.toString());
                // Month and day are zero-padded, so month 6 and day 5 become "06" and "05".
                // Locale.ENGLISH keeps the digits ASCII.
                String searchDay = calendar.getYear()
                        + "-"
                        + String.format(Locale.ENGLISH, "%02d", calendar.getMonth())
                        + "-"
                        + String.format(Locale.ENGLISH, "%02d", calendar.getDay());
                String searchStartTime = searchDay + " " + "00:00:00";
                String searchEndTime = searchDay + " " + "23:59:59";
                int refreshWindowPos = getPlayWindow().getCurrentPosition();
                // The window's SearchParam object is changed in place and then stored again.
                SearchParam searchParam = getVideoPlayer().getSearchParam(refreshWindowPos);
                searchParam.setSearchDate(searchDay + " 00:00");
                searchParam.setStartTime(searchStartTime);
                searchParam.setEndTime(searchEndTime);
                // The shaft cursor moves to midnight of the picked day.
                getVideoPlayer().setSearchParam(refreshWindowPos, searchParam);
                //更新时间轴数据
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(QvTimeUtils.string2Date(searchParam.getStartTime()));
                timeScaleShaft.setCalendar(currentCalendar);
                // In video mode, any recording and the player are stopped and the search-result
                // flag dropped before the new search. Speed buttons are then re-enabled.
                if (!getP().isPictureMode()) {//视频回放模式下
                    getPlayWindow().setAllStop(false);
                    getVideoPlayer().searchResultFlagArray.delete(refreshWindowPos);
                    QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(refreshWindowPos);
                    if (qvPlayerCore != null) {
                        getP().stopRecord(refreshWindowPos, qvPlayerCore);
                        getP().stopPlayerCore(qvPlayerCore, true);
                    }
                    getP().searchVideoFileList(refreshWindowPos, getVideoPlayer().getChannel(refreshWindowPos), searchParam, false);
                    operationListener.enableForwardSpeed(true);
                    operationListener.enableRewindSpeed(true);
                } else {
                    // In picture mode, drag flags and layouts are cleared, and the window is reset
                    // and marked stopped before its new range is stored.
                    getPicturePlayer().getIsDraggingTimeShaftArray().clear();
                    getPlayWindow().clearAllLayout();
                    //搜索到新的照片
                    final int position = getPlayWindow().getCurrentPosition();
                    //终止中断下载线程 刷新当前窗口
                    getP().disposeDownloadPicRunnableList(position);
                    initPlaybackPicParam(position);
                    getPlayWindow().cleanIvPlayView(position);
                    getP().dealStopState(position);//更新状态为停止
                    searchStartTimeList.put(refreshWindowPos, searchParam.getStartTime());
                    searchEndTimeList.put(refreshWindowPos, searchParam.getEndTime());
                    // The window is unpaused and its download state cleared, so playback starts
                    // from picture 0.
                    getPicturePlayer().setPicIsPause(refreshWindowPos, false);
                    getPicturePlayer().removeDownloadStateArray(refreshWindowPos);//恢复为false
                    SubChannel channel = getVideoPlayer().getChannel(refreshWindowPos);
                    if (channel != null) {
                        if (!getPicturePlayer().getPicIsPlaybacking(refreshWindowPos)) {
                            getP().updatePlayWindowByState(refreshWindowPos, 2);
                        }
                        // An empty window stays stopped. A window with a channel shows loading
                        // unless it is already playing back.
                        getP().playbackPicture(refreshWindowPos, channel, getVideoPlayer().getSearchParamList().get(refreshWindowPos), true, 0, false);
                    }
                }
            }
        });
    }

    // Replaces the bottom-menu operation listener that this class calls through operationListener.
    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    // The play window helper lays out and returns the window's image view.
    @Override
    public ImageView setPlayViewLayout(int windowPos) {
        return PlayWindowHelper.setIvPlayView(windowPos, getPlayWindow());
    }

    @Override
    public void showAllStopIconView(boolean isAllStop) {
    }

    @Override
    public void showAllStopSwitchView(boolean isAllStop) {
    }

    // Copies the presenter's enable flags for the two speed buttons onto the bottom menu.
    @Override
    public void showBottomMenuEnableState(PlaybackMenuEnable menuEnable) {
        getBottomMenuOperateListener().enableForwardSpeed(menuEnable.isForwardSpeedEnable());
        getBottomMenuOperateListener().enableRewindSpeed(menuEnable.isRewindSpeedEnable());
    }

    // Stores the speed list and selection so onConfigurationChanged can rebuild the pop-up. A new
    // pop-up is created on every call.
    @Override
    public void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.selectedCtrl = selectedCtrl;
        this.speedCtrlArr = speedCtrlArr;
        // The pop-up's content comes from createForwardSpeedListView.
        pwForwardSpeed = new BaseBottomPopupWindow(mContext) {

            @Override
            public View onCreateContentView() {
                return createForwardSpeedListView(speedCtrlArr, selectedCtrl);
            }
        };
        pwForwardSpeed.show();
    }

    // The pause button shows the paused look when playback is not running.
    @Override
    public void showIsPlayBacking(boolean isPlayBacking) {
        operationListener.operatePauseOrResume(!isPlayBacking);
    }

    // Hands the title and the root layout to the caller's listener, which uses them as its dialog
    // anchor.
    @Override
    public void showPicDialog(String title, CallBackListener1<View> listener) {
        listener.onResult(title, binding.playbackLlParent);
    }

    // New mode 0 enables zoom on the zoom position's surface view. New mode 2 unbinds every
    // digital zoom view, and other modes change nothing.
    @Override
    public void showPlayModeSwitchView(int oldPlayMode, int newPlayMode) {
        switch (newPlayMode) {
            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;
            case 2:
                unbindAllDigitalZoomView();
                break;
        }
    }

    @Override
    public void showPlaySwitchView(boolean isPause) {
        getBottomMenuOperateListener().operatePauseOrResume(isPause);
    }

    // Draws a downloaded picture into a window. A missing or empty file shows the load-failure
    // image instead.
    @Override
    public void showPlayWindowPicture(int windowPos, int currentPictureIndex, String picturePath) {
        // After a screen change the container array is refreshed once, so the image view lookup
        // below finds the current view.
        if (getP().getIsChangeScreen()) {
            getP().setIsChangeScreen(false);
            getPlayWindow().refreshPlayContainerArray();
        }
        // A window without an image view only logs the problem.
        ImageView imageView = getPlayWindow().getIvPlayView(windowPos);
        if (imageView == null) {
            LogUtil.e("ivPlayView 控件初始化异常");
            return;
        }
        File imgFile = new File(picturePath);
        //存在图片，则显示
        if (imgFile.exists() && imgFile.length() > 0) {
            // The bitmap is decoded at the container's layout size to limit memory use.
            ViewGroup.LayoutParams layoutParams = getPlayWindow().getPlayContainer(windowPos).getLayoutParams();
            Bitmap bitmap = QvImageUtils.getBitmap(imgFile, layoutParams.width, layoutParams.height);
            imageView.setImageBitmap(bitmap);
        }//不存在图片
        else {
            // The failure drawable replaces whatever picture was shown before.
            imageView.setImageResource(R.drawable.pic_load_fail);
        }
    }

    // Shows the spinner and hides the add and refresh buttons of the given window.
    @Override
    public void showPlayWindowProgressBar(int windowPos) {
        showPlayWindowProgressBarView(windowPos, true);
        showPlayWindowAddBtnView(windowPos, false);
        showPlayWindowRefreshBtnView(windowPos, false);
    }

    // Writes a window's status line, the channel name plus state text, into the device_name label
    // of its cell. A string id of 0 or less means no state text.
    @Override
    public void showPlayWindowStateBar(int windowPos, int stateStringArOrZero, int playerState) {
        // If the stored container is missing, the cell is looked up again, and without a cell
        // nothing is drawn.
        RelativeLayout playCell = getPlayWindow().getPlayContainerArray().get(windowPos);
        if (playCell == null) {
            playCell = getPlayWindowPlayCell(windowPos);
        }
        if (playCell == null) {
            return;
        }
        // The label sits in the container's parent, not the container itself.
        ViewGroup cellContainer = (ViewGroup) playCell.getParent();
        TextView tv_deviceinfo = cellContainer.findViewById(R.id.device_name);
        SubChannel chanel = getVideoPlayer().getChannelMap().get(windowPos);
        String lastState = getPlayWindow().getLastStateDesList().get(windowPos);
        String currentState = stateStringArOrZero > 0 ? getString(stateStringArOrZero) : "";
        // In video mode a playing window shows its speed. Forward speeds add the speed text only
        // when the speed is not 1×, and rewind always adds it with a minus sign.
        if (!getP().isPictureMode()) {
            SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(windowPos);
            if (playerState == VideoConst.PLAY_STATE_PLAYING) {
                switch (speedCtrl.getCtrlType()) {
                    case 1:
                        if (speedCtrl.getSpeedTimes() != 1) {
                            currentState += " (" + speedCtrl.getSpeedTimesDes() + ")";
                        }
                        break;
                    case -1:
                        currentState += " (-" + speedCtrl.getSpeedTimesDes() + ")";
                        break;
                }
            }
        }
        // The current player decides here, not the player of windowPos. Without one, or with a
        // negative string id, the label is blanked and the window marked in stateArray.
        QvPlayerCore qvPlayerCore = getCurrentPc();
        if (qvPlayerCore == null || stateStringArOrZero < 0) {
            updateTextView(tv_deviceinfo, "");
            stateArray.put(windowPos, true);
        } else {
            if (chanel == null || stateStringArOrZero < 0) {
                updateTextView(tv_deviceinfo, "");
                stateArray.put(windowPos, true);
            } else {
                // A state is written only if the window had no stored state or the new state text
                // is not empty, so an empty update never wipes a shown state.
                if (TextUtils.isEmpty(lastState) || !TextUtils.isEmpty(currentState)) {
                    if (!getP().isPictureMode()) {
                        // A stopped video window that is not connecting has its label blanked
                        // once. The stored state becomes empty so the blank is not repeated.
                        if (playerState == VideoConst.PLAY_STATE_STOP && stateStringArOrZero != R.string.connecting) {
                            if (!"".equals(lastState)) {
                                updateTextView(tv_deviceinfo, "");
                                getP().getPlayWindow().getLastStateDesList().put(windowPos, "");
                            }
                            return;
                        } else {
                            if (stateStringArOrZero < 0) {
                                updateTextView(tv_deviceinfo, "");
                            } else if (!getString(stateStringArOrZero).equals(getString(R.string.playing)) && !getString(stateStringArOrZero).equals(getString(R.string.pause))) {
                                updateTextView(tv_deviceinfo, chanel.getName() + "  " + currentState);
                            } else {
                                // For playing or paused states, names over 30 characters are cut
                                // to their first 25. The part after the first colon is kept, so
                                // "long name:Cam1" becomes the first 25 characters, "...:Cam1",
                                // then the state.
                                String devName = chanel.getName();
                                if (devName.length() > 30) {
                                    if (devName.contains(":")) {
                                        devName = devName.split(":", -1)[1];
                                        devName = chanel.getName().substring(0, 25) + "...:" + devName + "  " + currentState;
                                    } else {
                                        devName = chanel.getName().substring(0, 25) + "...  " + currentState;
                                    }
                                } else {
                                    devName = chanel.getName() + "  " + currentState;
                                }
                                updateTextView(tv_deviceinfo, devName);
                            }
                        }
                    } else {
                        //图片回放显示位置信息
                        if (getPicturePlayer().getPicIsPlaybacking(windowPos)) {
                            int picCount = getPicturePlayer().getPicCount(windowPos);
                            int index = getPicturePlayer().getCurrShowPicIndex(windowPos);
                            if (picCount > 0) {
                                // Picture labels show the position as index + 1 over the count,
                                // for example 3/10. Long names are cut to 6 characters, and while
                                // the shaft is being dragged the label is left as it is.
                                if (!getPicturePlayer().getIsDraggingTimeShaft(windowPos)) {
                                    String devName = chanel.getName();
                                    if (devName.length() > 30) {
                                        if (devName.contains(":")) {
                                            devName = devName.split(":", -1)[1];
                                            devName = chanel.getName().substring(0, 6) + "...:" + devName + "     " + (index + 1) + "/" + picCount + "  " + currentState;
                                        } else {
                                            devName = chanel.getName().substring(0, 6) + "...     " + (index + 1) + "/" + picCount + "  " + currentState;
                                        }
                                    } else {
                                        devName = chanel.getName() + "     " + (index + 1) + "/" + picCount + "  " + currentState;
                                    }
                                    updateTextView(tv_deviceinfo, devName);
                                }
                            } else {
                                updateTextView(tv_deviceinfo, chanel.getName() + "  " + currentState);
                            }
                        } else {
                            updateTextView(tv_deviceinfo, "");
                        }
                    }
                    // The state text is stored so the next call can compare against it.
                    getPlayWindow().getLastStateDesList().put(windowPos, currentState);
                }
            }
        }
    }

    // Rewind twin of showForwardSpeedSelectPopView, which also stores what a configuration change
    // needs to rebuild it.
    @Override
    public void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        pwRewindSpeed = new BaseBottomPopupWindow(mContext) {

            @Override
            public View onCreateContentView() {
                return createBackSpeedListView(speedCtrlArr, selectedCtrl);
            }
        };
        pwRewindSpeed.show();
    }


    // INVISIBLE keeps the time shaft's space in the layout, so other views do not move.
    public void showScalePanel(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        timeScaleShaft.setVisibility(visibility);
    }

    // Replaces the calendar's marks with the given map.
    @Override
    public void showSchemeCalendarView(Map<String, com.haibin.calendarview.Calendar> maps) {
        binding.playbackCalendarView.setSchemeDate(maps);
    }

    // Moves the calendar to a SearchParam's date and records it as the chosen day. A null
    // parameter uses SearchParam's default instance.
    @Override
    public void showSearchParamView(SearchParam searchParam) {
        if (checkBindingFail()) return;

        if (searchParam == null) {
            searchParam = SearchParam.getDefaultInstance();
        }
        String searchDate = searchParam.getSearchDate();
        //2018-06-20 15:12
        String[] times = searchDate.split(" ");
        // The date part before the space is split into year, month and day, so "yyyy-MM-dd" gives
        // the three numbers for scrollToCalendar.
        String[] dateArr = times[0].split("-");
        // The chosen-day string is the date without dashes, as "yyyyMMdd".
        AppVariate.setChooseCalendarStr(times[0].replaceAll("-", ""));
        binding.playbackCalendarView.scrollToCalendar(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]), Integer.parseInt(dateArr[2]));
    }

    // After a forward speed is applied, the pop-up closes and the speed buttons show the new
    // value.
    @Override
    public void showSetForwardSpeedSucceedView(SpeedCtrl speedCtrl) {
        hideForwardSpeedSelectPopView();
        showSpeedCtrlSwitchView(speedCtrl);
    }

    @Override
    public void showSetRewindSpeedSucceedView(SpeedCtrl speedCtrl) {
        hideRewindSpeedSelectPopView();
        showSpeedCtrlSwitchView(speedCtrl);
    }

    // Both speed buttons receive the same SpeedCtrl and decide their look from it.
    @Override
    public void showSpeedCtrlSwitchView(SpeedCtrl speedCtrl) {
        getBottomMenuOperateListener().operateForwardSpeed(speedCtrl);
        getBottomMenuOperateListener().operateRewindSpeed(speedCtrl);
    }

    // Shows the stream number and whether switching is allowed.
    @Override
    public void showStream(boolean canSwitch, int streamNum) {
        getBottomMenuOperateListener().operateStreamType(streamNum);
        getBottomMenuOperateListener().onStreamTypeChangeAble(canSwitch);
    }

    // Without a refresh flag, the shaft's data and cursor are always replaced.
    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> regionItems, Calendar calendar) {
        showTimeShaftView(regionItems, calendar, false);
    }

    // Turns zoom and touch on or off for a window's video surface, and does nothing when the
    // window has none.
    @Override
    public void showZoomSwitchView(int windowPos, boolean isZoomable) {
        MyGLSurfaceView surfaceView = PlayWindowHelper.getSvPlayView(windowPos, getPlayWindow());
        if (surfaceView == null) {
            return;
        }
        surfaceView.setZoomEnabled(isZoomable);
        surfaceView.setTouchAble(isZoomable);
    }

    // Starts or repairs one window's playback. Windows without a Video or a player, or past the
    // end of the current page, are skipped. Connecting, reconnecting or stopping then follows from
    // the channel's stop flag and the player's cid and state.
    public void startPlaySingle(boolean isFirst, boolean isSeek, int windowPos) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(windowPos);
        // Bottom-menu buttons are synced first, even when no start follows.
        adjustStatusIcon(windowPos, channel);

        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(windowPos);
        LogUtil.i("play position=" + windowPos);
        Video video = getVideoPlayer().getVideoArray().get(windowPos);
        if (video == null) {
            return;
        }
        // Positions at or beyond windowNum × (page + 1) are skipped. With 1 window on page 2,
        // positions from 3 up are not started.
        if (pc == null || (windowPos >= getPlayWindow().getWindowNum() * (getPlayWindow().getCurrentPage() + 1))) {
            return;
        }
        // A player not yet bound to a cid connects, unless its channel is marked stopped.
        if ((channel == null || !channel.isStop()) && TextUtils.isEmpty(pc.getCid())) {
            LogUtil.i("no play play position");
            getP().reConnectThread(windowPos, mHandler, pc, channel);
        } else {
            LogUtil.i("playing play position");
            // A bound player that is already playing or paused is left alone. Otherwise a stopped
            // channel stops the player, and any other channel reconnects it.
            if (pc.getPlayerState() != VideoConst.PLAY_STATE_PLAYING && pc.getPlayerState() != VideoConst.PLAY_STATE_PAUSE) {
                if (channel != null && channel.isStop()) {
                    getP().stopPlayerCore(pc);
                } else {
                    if (!TextUtils.isEmpty(pc.getCid())) {
                        getP().reConnectThread(windowPos, mHandler, pc, channel);
                    }
                }
            }
        }
    }

    // Stops all windows in the current mode. needReplay keeps channels and data for a later
    // restart. stopAll also marks every video channel stopped and rebuilds the grid through
    // message 291.
    public void stopAll(boolean needReplay, boolean stopAll) {
        // The all-stop flag goes up first. onResume and picker results clear it again.
        getPlayWindow().setAllStop(true);
        // Picture mode cancels every download. Without replay it also clears picture state and
        // channels and blanks the four windows with state 5.
        if (getP().isPictureMode()) {
            operationListener.operateCloudMode(false);
            /*
             * 图片模式下，监听到停止事件，需把所有通道的下载任务全部释放
             */
            getP().disposeAllDownloadPicRunnables();
            //图片模式下，并不需要重新播放
            if (!needReplay) {
                getPicturePlayer().clearAllParamValue();
                getVideoPlayer().getChannelMap().clear();
                for (int i = 0; i < 4; i++) {
                    getPlayWindow().cleanIvPlayView(i);
                    getP().updatePlayWindowByState(i, 5);
                }
            }
        } else {
            // Video mode first clears search, result and speed state and resets the speed buttons.
            getVideoPlayer().isSearchingArray.clear();
            getVideoPlayer().searchResultFlagArray.clear();
            getVideoPlayer().getSpeedCtrlArray().clear();
            showSpeedCtrlSwitchView(SpeedCtrl.DEFAULT_VALUE);
            if (getPlayWindow().isDigitalZoomMode()) {
                operationListener.operateCloudMode(false);
            }

            // With no channels the method returns here, so the keep-screen flag, pause button and
            // shaft stay as they were.
            if (getVideoPlayer().getQvPcMap() == null || getVideoPlayer().getChannelMap().size() == 0) {
                return;
            }

            // Clearing isCompleted means a later grid load has to complete before players start
            // again.
            getPlayWindow().isCompleted = false;
            operationListener.operateSound(false);
            operationListener.enableForwardSpeed(true);
            operationListener.enableRewindSpeed(true);

            // stopAll marks each channel stopped, so resume logic replays it later.
            for (int windowPos : getVideoPlayer().getChannelMap().keySet()) {
                if (stopAll) {
                    setDeviceStop(windowPos, true);
                }
            }

            // Players stop at once. The rest of the teardown runs from the handler message that
            // carries both flags.
            stopAllPc();
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putBoolean("needReplay", needReplay);
            data.putBoolean("stopAll", stopAll);
            msg.setData(data);
            msg.what = 291;
            mHandler.sendMessage(msg);
        }
        // Every path that gets this far lets the screen sleep and resets the pause button.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        operationListener.operatePauseOrResume(false);

        // The shaft is emptied only when no replay is expected.
        if (!needReplay) {
            timeScaleShaft.setTimeShaftData(null);
        }
    }


    // Exchanges everything stored for two dragged windows. That covers search state, result flags,
    // players, layouts, Video progress, channels, player items, device abilities and speeds, so
    // each window's playback travels with it.
    protected void swapWindow(int dragged, int target) {
        // Missing searching flags count as false. Missing result flags count as true when swapped.
        boolean isDraggedSearchState = getVideoPlayer().getIsSearchingArray().get(dragged, false);
        boolean isTargetSearchState = getVideoPlayer().getIsSearchingArray().get(target, false);

        //交换搜索状态
        getVideoPlayer().getIsSearchingArray().put(dragged, isTargetSearchState);
        getVideoPlayer().getIsSearchingArray().put(target, isDraggedSearchState);

        boolean isDraggedSuccess = getVideoPlayer().searchResultFlagArray.get(dragged, true);
        boolean isTargetSuccess = getVideoPlayer().searchResultFlagArray.get(target, true);
        //交换搜索结果成功标志
        getVideoPlayer().searchResultFlagArray.put(dragged, isTargetSuccess);
        getVideoPlayer().searchResultFlagArray.put(target, isDraggedSuccess);

        // Players are swapped before the layouts so each surface follows its player.
        getVideoPlayer().swapQvPlayer(dragged, target);

        getPlayWindow().swapLayout(dragged, target);
        swapVideoList(dragged, target);
        int windowNum = getPlayWindow().getWindowNum();
        LogUtil.i("dragged=" + dragged + ";target = " + target + "mCurrentPos=" + getPlayWindow().getCurrentIndex() + "currentPage" + getPlayWindow().getCurrentPage() + "windowNum=" + windowNum);
        // The selection moves to the target's index on the current page. Target 3 on page 0 with 4
        // windows gives index 3.
        getPlayWindow().setCurrentIndex(target - getPlayWindow().getCurrentPage() * windowNum);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), target);

        SubChannel channel1 = getVideoPlayer().getChannelMap().get(dragged);
        SubChannel channel2 = getVideoPlayer().getChannelMap().get(target);

        // A missing channel on one side is removed on the other, so no null is stored in the
        // channel map.
        if (channel2 != null) {
            getVideoPlayer().getChannelMap().put(dragged, channel2);
        } else {
            getVideoPlayer().getChannelMap().remove(dragged);
        }
        if (channel1 != null) {
            getVideoPlayer().getChannelMap().put(target, channel1);
        } else {
            getVideoPlayer().getChannelMap().remove(target);
        }
        getVideoPlayer().swapPlayerItem(dragged, target);

        // Device abilities and speed settings are swapped the same way.
        DeviceAbility ability = getVideoPlayer().getDevAbility(dragged);
        DeviceAbility ability2 = getVideoPlayer().getDevAbility(target);
        getVideoPlayer().putDevAbility(dragged, ability2);
        getVideoPlayer().putDevAbility(target, ability);

        SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(dragged);
        SpeedCtrl speedCtrl2 = getVideoPlayer().getSpeedCtrl(target);

        getVideoPlayer().putSpeedCtrl(dragged, speedCtrl2);
        getVideoPlayer().putSpeedCtrl(target, speedCtrl);

        Set<Integer> windowPosArray = getVideoPlayer().getChannelMap().keySet();
        RelativeLayout rl;
        // Unless both windows are playing, every channel window in video mode is redrawn as
        // loading or stopped, following its search-result flag.
        if (getVideoPlayer().getQvPcMap().get(dragged) == null || getVideoPlayer().getQvPcMap().get(dragged).getPlayerState() != VideoConst.PLAY_STATE_PLAYING
                || getVideoPlayer().getQvPcMap().get(target) == null || getVideoPlayer().getQvPcMap().get(target).getPlayerState() != VideoConst.PLAY_STATE_PLAYING) {
            for (int windowPos : windowPosArray) {
                rl = getPlayWindow().getPlayContainerArray().get(windowPos);
                if (!this.getP().isPictureMode()) {
                    if (getVideoPlayer().searchResultFlagArray.get(windowPos, true)) {
                        getP().updatePlayWindowByState(windowPos, 2);
                    } else {
                        getP().dealStopState(windowPos);
                    }
                }
            }
        }
        // Containers are refreshed after the swap so lookups by position find the moved views.
        refreshRlList();
    }

    // Asks the presenter which days of a month have recordings for the selected window. A new
    // query object is built on each call, and an empty window clears all markers instead.
    @Override
    public void timeLineMarker(int year, int month) {
        mSearchParam = new SearchFileDaysParam();
        int windowPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(windowPos);
        if (channel == null) clearTimeLineMarker();
        else {
            mSearchParam.setDevUid(channel.getCid());
            mSearchParam.setStreamType(channel.getPlaybackStream());
            // The channel id is passed as the channel mask, and the channel's playback stream as
            // the stream type.
            mSearchParam.setChannelMask(channel.getId());
            mSearchParam.setYear(year);
            mSearchParam.setMonth(month);
            getP().searchRecordFileDays(mSearchParam);
        }
    }

    // Seeks window 0 to the clock time of the search start once its player reports playing. The
    // player is checked every 200 ms on the main thread and the poll stops after the first seek.
    @Override
    @SuppressLint("CheckResult")
    public void timeScaleMark() {
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        // The player is captured once. If window 0 gets a new player later, this subscription
        // never sees it.
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(0);
        // A poll that is already running is left as it is, so two polls never run at once.
        if (subscribe == null || subscribe.isDisposed()) {
            subscribe = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (qvPlayerCore != null) {
                            if (qvPlayerCore.getPlayerState() == VideoConst.PLAY_STATE_PLAYING) {
                                // The start must contain a space and a colon-separated time after
                                // it, or the poll keeps waiting.
                                if (searchStartTime.contains(" ")) {
                                    String[] startTime = searchStartTime.split(" ");
                                    if (startTime.length > 0 && startTime[1] != null && startTime[1].contains(":")) {
                                        String[] showTimes = startTime[1].split(":");
                                        // The hours, minutes and seconds come from the search
                                        // start, for example "… 08:30:15" gives 08:30:15, on the
                                        // date of the search start.
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(QvTimeUtils.string2Date(searchStartTime));
                                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(showTimes[0]));
                                        calendar.set(Calendar.MINUTE, Integer.parseInt(showTimes[1]));
                                        calendar.set(Calendar.SECOND, Integer.parseInt(showTimes[2]));
                                        timeValueChangeEnd(calendar);
                                        // The poll is disposed right after the first seek.
                                        scribeStop();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    // Programmatic seeks share the drag-end path, including its snapping to recorded files.
    @Override
    public void timeValueChangeEnd(Calendar mCalendar) {
        onValueChangeEnd(mCalendar);
    }

    // Moves only the shaft cursor, leaving the shaft data unchanged.
    @Override
    public void updateTimeShaftCurrTime(Calendar calendar) {
        timeScaleShaft.setCalendar(calendar);
    }

    // Opts into EventBus, which the two @Subscribe handlers depend on.
    @Override
    public boolean useEventBus() {
        return true;
    }

    // The presenter gets a new model plus this fragment in the two roles its constructor takes.
    @Override
    public PlaybackPresenterQv createPresenter() {
        return new PlaybackPresenterQv(new PlaybackModelQv(), this, this);
    }

    @Override
    protected PlayPlaybackFragmentPlaybackQvBinding getViewBinding(@NonNull LayoutInflater inflater,
                                                              @NonNull final ViewGroup parent) {
        // Inflated without attaching, so the base fragment controls where the binding's root goes.
        return PlayPlaybackFragmentPlaybackQvBinding.inflate(inflater, parent, false);
    }


    // A refresh leaves existing shaft data untouched, data and cursor both. Otherwise both are
    // replaced together.
    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> regionItems, Calendar calendar, boolean isRefresh) {
        if (!(isRefresh && timeScaleShaft.getTimeShaftData() != null)) {
            timeScaleShaft.setTimeShaftDataAndCurrentTime(regionItems, calendar);
        }
    }

    // Parses a time string with QvTimeUtils and moves the shaft cursor there.
    @Override
    public void updateTimeShaftCurrTime(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(QvTimeUtils.string2Date(time));
        timeScaleShaft.setCalendar(calendar);
    }

    // Starts every window that has a player and switches the presenter to multiple-choice mode.
    // Handler message 837 calls this.
    private void startPlay() {
        for (int windowPos : getVideoPlayer().getQvPcMap().keySet()) {
            startPlaySingle(false, false, windowPos);
        }
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    private View createBackSpeedListView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, AdapterView.OnItemClickListener listener) {
        View view = View.inflate(getActivity(), R.layout.play_publico_include_list, null);
        ListView lvList = view.findViewById(R.id.publico_lv_list);
        lvList.setAdapter(new SpeedTimesAdapter(getActivity(), speedCtrlArr, selectedCtrl));
        lvList.setOnItemClickListener(listener);
        return view;
    }

    // Builds the views for initView(Bundle). The scale panel and time shaft must exist before
    // setDownloadMode reads them, and the adapter must be set before any window count is applied.
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        initScalePanel();
        // bottomLayout is the same container the bottom menu fragment is added to.
        bottomLayout = rootView.findViewById(contentId);
        timeScaleShaft = rootView.findViewById(R.id.scalePanel);
        timeScaleShaft.setValueChangeListener(this);
        // The download badge is created in code and placed as the title bar's right view.
        nvDownload = new NumberView(mContext);
        int padding = ScreenUtils.dp2PxInt(mContext, 12.0F);
        nvDownload.setPadding(padding, 0, padding, 0);
        mTitlebar.setRightView(nvDownload);
        // The first setDownloadMode call always applies, because isDownloadMode is still null.
        setDownloadMode(false);
        // The adapter receives this fragment, the play window and the video player as it needs
        // them. The last two arguments are passed as true and 1.
        PlayAdapter adapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true, 1);
        mPlayAdapter = adapter;
        mPagedGrid.setAdapter(adapter);
        // Double taps, flings and single taps on the grid go to PlayWindowGestureListener.
        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);
        // A tap on the selected window toggles the overlays, and a tap elsewhere shows them, but
        // only with more than one window. The bottom menu takes the tapped channel's cid.
        mPagedGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int page, int index, int globalPos) {
                if (getPlayWindow().getWindowNum() > 1) {
                    if (globalPos == getPlayWindow().getCurrentPosition()) {
                        mPagedGrid.getHideOrShowListener().showOrHide();
                    } else {
                        mPagedGrid.getHideOrShowListener().showOrHide(true);
                    }
                }
                if (getVideoPlayer().getChannel(globalPos) != null) {
                    bottomMenu.cId = getVideoPlayer().getChannel(globalPos).getCid();
                }
                // The old selection is stored before itemClick, which compares it with the new one
                // to decide whether to reload calendar markers.
                lastPosition = getPlayWindow().getCurrentPosition();
                itemClick(page, index, globalPos);
            }
        });
        // A delete gesture removes the window through the presenter. During a drag, the play
        // window's change flag is raised.
        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            @Override
            public void onDeleted(int position) {
                deleteWindow(position);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onDraggedStart() {
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onSwapPosition(int dragged, int target) {
                // Windows are swapped only in video mode, so picture-mode drags swap nothing here.
                if (!getP().isPictureMode()) {
                    swapWindow(dragged, target);
                }
            }

            @Override
            public void up() {
            }
        });
        // The grid's own touch handler consumes every event that reaches it.
        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    // Gets a single window ready to play. Its channel is marked live, and a player is created if
    // the window has none. A window without a channel is left alone.
    private void preparePcList(int globalPos) {
        getPlayWindow().setChangeWindow(true);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel != null) {
            channel.setStop(false);
            if (getVideoPlayer().getQvPc(globalPos) == null) {
                getVideoPlayer().setQvPc(globalPos, new QvPlayerCore());
            }
        }
        getPlayWindow().setChangeWindow(false);
    }

    public enum Type {REMOTE, LOCAL}

    // Grid gestures. A double tap switches zoom mode in picture playback and the window count in
    // video playback. A fling pages the grid when several windows show. A single tap is consumed.
    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A double tap always returns true, so the gesture is consumed.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // In picture mode a double tap enters zoom mode when several windows show and leaves
            // it in single layout.
            if (getP().isPictureMode()) {
                if (getPlayWindow().getWindowNum() != 1) {
                    bottomMenu.setPicZoomMode();
                } else {
                    bottomMenu.exitPicZoomMode();
                }
                return true;
            }
            setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
            //双击切换单窗口与四窗口
            if (getPlayWindow().getWindowNum() != 1) {
                // In video mode, going from several windows to one enters digital zoom first if
                // the current player is playing. A double tap in single layout returns to four
                // windows.
                if (getP().currentPcIsPlaying()) {
                    getP().switchPlayMode(PlayWindow.DIGITAL_ZOOM_MODE, getCurrentPcGlobalPos());
                }
                changeWindowNum(1);
            } else {
                changeWindowNum(4);
            }
            return true;
        }

        /**
         * A fling pages the grid only with more than one window.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtil.i("velocityX=" + velocityX);
            if (getPlayWindow().getWindowNum() != 1) {
                return mPagedGrid.ScrollRightOrLeft(velocityX);
            } else {
                // 单独窗口的时候过滤滑动
                LogUtil.i("Gesture velocityX=" + velocityX + ";velocityY");
                // In single layout a fling is consumed without paging.
                return true;
            }
        }

        /**
         * A confirmed single tap is consumed and only logged.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            return true;
        }
    }
}
