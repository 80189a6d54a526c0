/*
 * Runs the playback screen in two modes: recorded video, played through a QvPlayerCore per window,
 * and picture playback, which searches a device's stored images, downloads them and shows them one
 * at a time. For video, searchVideoFileList stores the search result in the window's Video entry,
 * the view then leads to setPlayParams and play, and each later state report in
 * dealPlayStateChange handles the pending seek, the time-shaft cursor and the end of the clip. For
 * pictures, playbackPicture leads to dealSearchPictureListSucceed, which posts staggered download
 * runnables on mPictureHandler and starts a worker loop that waits for each file and sends it back
 * to the main thread for display. All per-window state lives in the video player and the picture
 * player, keyed by global window position. A play task id, together with the pause, dragging,
 * manual-single-play and all-stop flags, lets an older picture run notice it is out of date and
 * quit.
 */
package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.VideoConst;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlaybackPresenterQv extends PlayWindowBasePresenterQv<PlaybackContractQv.Model, PlaybackContractQv.View> implements PlaybackContractQv.Presenter {

    /**
     * Used only by stopAll and allStopSwitch, which forward to it while a view is attached.
     */
    private PlaybackFragmentQv playbackFragment;

    /**
     * Maps a window position to the subscription of its running file search, so a new video or
     * picture search in that window can cancel the previous one before it starts.
     */
    private volatile ConcurrentHashMap<Integer, Disposable> searchFileDisposableMap = new ConcurrentHashMap<>();

    /**
     * Set through setIsPictureMode and read by most methods to choose between the video branch and
     * the picture branch; the picture handler also checks it, so display messages still queued
     * after a switch to video are dropped.
     */
    public boolean mIsPictureMode;
    /**
     * The only message code mPictureHandler handles; it marks a message whose bundle describes a
     * downloaded picture ready to show.
     */
    private static final int FLAG_SHOW_PICTURE = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * handleMessage and the delayed download runnables run there. Display messages are sent from
     * the worker loop through notifyShowPicture.
     */
    @SuppressLint("HandlerLeak")
    private Handler mPictureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_SHOW_PICTURE:
                    if (mIsPictureMode) {
                        dealShowPicture(msg.getData());
                    }
                    break;
            }
        }
    };

    public PlaybackPresenterQv(PlaybackContractQv.Model model, PlaybackContractQv.View view, PlaybackFragmentQv playbackFragmentQv) {
        super(model, view);
        this.playbackFragment = playbackFragmentQv;
    }

    private boolean isPlaybackPhotoMode() {
        return mIsPictureMode;
    }

    private boolean isPlaybackVideoMode() {
        return !mIsPictureMode;
    }

    /**
     * Called when a window's playback fails. For the selected window it saves the last played time
     * as the seek target and clears the time shaft. For every window it drops the speed setting,
     * and it restarts the player when needReconnected is set and the retry rule allows it.
     */
    @Override
    protected void dealPlayFailState(final int globalPos, boolean needReconnected) {
        super.dealPlayFailState(globalPos, needReconnected);
        //当前选中的窗口
        if (globalPos == getPlayWindow().getCurrentPosition()){
            Video video = getVideoPlayer().getVideoArray().get(globalPos);
            if(video != null && video.getCurrentPlayCalendar() != null){
                // Reusing the last played time as the seek target lets a restarted stream resume
                // where it failed; dealPlayStateChange sends the seek on the next PLAYING report
                // because both flags are set here.
                video.setSeekCalendar(video.getCurrentPlayCalendar());
                video.setNeedSeekToStart(true);
                video.setNeedSendSeekCmd(true);
            }
            if (isViewAttached()){
                getV().showTimeShaftView(null, null);
            }
        }
        // After a failure the window returns to the default speed, so a restarted stream never
        // keeps a fast or reverse setting; the speed button is refreshed only for the selected
        // window.
        getVideoPlayer().removeSpeedCtrl(globalPos);
        if (globalPos == getPlayWindow().getCurrentPosition() && isViewAttached()) {
            getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
        }
        //是否需要重连
        if (needReconnected) {
            // Failure count for this window, starting at 0 when none is stored; isRetrying reads
            // the same list with a default of -1.
            int reconnectNum = getVideoPlayer().getReconnectList().get(globalPos, 0);
            final QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
            final SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
            if (subChannel != null) {
                if (!subChannel.isStop() && pc != null) {
                    // 每3次失败重连一次，最多重连到第10次
                    if (reconnectNum % 3 == 0 && reconnectNum < 10) {
                        Video video = getVideoPlayer().getVideoArray().get(globalPos);
                        // The core is about to be torn down, so an active recording is stopped
                        // first and the record button is shown as off.
                        if (pc.isRecording()) {
                            pc.stopRecordVideo(30);
                            if (isViewAttached()) {
                                getV().showRecordSwitchView(globalPos, false);
                            }
                        }
                        // The core is stopped before reConnectThread, which stops it again and
                        // then rebuilds it through setPlayParams on mHandler.
                        stopPlayerCore(pc, true);
                        reConnectThread(globalPos, mHandler, pc, subChannel);
                    }
                    // The count goes up on every failure of a live channel, whether or not a
                    // restart was started, which is what spaces out the restarts.
                    getVideoPlayer().getReconnectList().put(globalPos, ++reconnectNum);
                }
            }
        }
    }

    /**
     * Besides the base stop handling, only the selected window's play button is updated; it gets
     * false, the value pauseOrResumePlay shows on resume.
     */
    @Override
    public void dealStopState(int globalPos) {
        super.dealStopState(globalPos);
        if (globalPos == getPlayWindow().getCurrentPosition() && isViewAttached()) {
            getV().showPlaySwitchView(false);
        }
    }

    /**
     * Handles every state report from a player core. The state is read again from the core, not
     * from the response. Pending seeks, time-shaft updates, speed display and end-of-clip
     * detection are all driven from here.
     */
    @Override
    protected void dealPlayStateChange(PlayStateResponse playStateResponse) {
        super.dealPlayStateChange(playStateResponse);
        // Reports that arrive while the window layout is changing are ignored completely.
        if (getPlayWindow().isChangeWindow()) return;

        // Picture windows are drawn by the picture flow, so the window look follows the core state
        // only in video mode.
        if (!mIsPictureMode) {
            updatePlayWindowByState(playStateResponse.getGlobalPos(), playStateResponse.getPlayState());
        }
        // Constants.isClickedCancel is a global flag. When it is set, one report stops all
        // windows, unless they are already stopped, and clears the flag so this happens only once.
        if (Constants.isClickedCancel) {
            if (!getPlayWindow().isAllStop()) {
                stopAll(false,true);
            }
            Constants.isClickedCancel = false;
        }

        int position = playStateResponse.getGlobalPos();
        Video video = getVideoPlayer().getVideoArray().get(position);
        final QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
        SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(position);
        if (video == null || pc == null) return;
        // A core with no current play time yet is skipped at the next check, so the shaft and end
        // checks only run once a real position is known.
        int state = pc.getPlayerState();
        switch (state) {
            case VideoConst.PLAY_STATE_PLAYING:
            case VideoConst.PLAY_STATE_BUFFER:
            case VideoConst.PLAY_STATE_PAUSE:
                QvDateTime currentPlayTime = pc.getCurrentPlayTime();
                if (currentPlayTime == null) return;
                Calendar calendar = currentPlayTime.toCalendar();
                boolean isNeedSeek = video.isNeedSeekToStart();
                int currPosition = getPlayWindow().getCurrentPosition();
                // The shaft cursor is moved only for the selected window and only when no seek is
                // pending, so the cursor does not show the pre-seek time while the jump is still
                // on its way.
                if (position == currPosition && !isNeedSeek && !getPlayWindow().isAllStop() && isViewAttached()) {
                    getV().showTimeShaftView(video.getTimeShaftData(), calendar);
                    getV().showStream(video.getQvData().isHaveMultipleStreams(), pc.getStream());
                }
                if (state == VideoConst.PLAY_STATE_PLAYING) {
                    // While a seek is pending, the seek command is sent once (seek clears the send
                    // flag, and only when the core is playing). The pending flag then stays set
                    // until the reported time has passed the target.
                    if (video.isNeedSeekToStart()) {
                        //跳到时间条的开始时间
                        Calendar seekCalendar = video.getSeekCalendar();
                        if (seekCalendar != null) {
                            if (video.isNeedSendSeekCmd()) {
                                seek(pc, video, video.getSeekCalendar());
                                if (position == currPosition && isViewAttached()) {
                                    getV().showTimeShaftView(video.getTimeShaftData(), video.getSeekCalendar(),true);
                                }
                            }
                        }
                        // With speed type 1, the seek counts as done once the reported time is
                        // after the target. With any other type it counts as done once the time is
                        // before it. Example, type 1 and target 10:00:00: a report of 09:59:58
                        // keeps the flag, and 10:00:01 clears it.
                        if (speedCtrl.getCtrlType() == 1) {
                            // >=Calendar
                            if (seekCalendar == null || calendar.after(seekCalendar)) {
                                video.setNeedSeekToStart(false);
                            }
                        } else {
                            // <Calendar
                            if (seekCalendar == null || calendar.before(seekCalendar)) {
                                video.setNeedSeekToStart(false);
                            }
                        }
                    } else {
                        // The play time is saved only when no seek is pending; dealPlayFailState
                        // later uses it as the resume point.
                        video.setCurrentPlayCalendar(calendar);
                    }
                    long currMillis = calendar.getTimeInMillis();
                    // Without an end time there is no end check. The static
                    // TimeScaleShaft.startDate, which every time shaft shares, is set from the
                    // video instead.
                    if (video.getPlayEndCalendar() == null) {
                        TimeScaleShaft.startDate = video.getStartDate();
                        return;
                    } else {
                        long endMillis = video.getPlayEndCalendar().getTimeInMillis();
                        // Type 1 ends within 1000 ms before the end time; any other type ends
                        // within 1500 ms after the begin time. Example: end 12:00:00.000 and
                        // report 11:59:59.200 is 800 ms short, so the clip counts as complete and
                        // the cursor is pinned to the end.
                        if (speedCtrl.getCtrlType() == 1) {
                            if (currMillis >= endMillis - 1000) {
                                if (isViewAttached()) {
                                    getV().updateTimeShaftCurrTime(video.getPlayEndCalendar());
                                }
                                dealPlayComplete(position, pc, video);
                            }
                        } else {
                            if (currMillis <= video.getPlayBeginCalendar().getTimeInMillis() + 1500) {
                                if (isViewAttached()) {
                                    getV().updateTimeShaftCurrTime(video.getPlayBeginCalendar());
                                }
                                dealPlayComplete(position, pc, video);
                            }
                        }
                    }
                }
                break;
            case VideoConst.PLAY_STATE_STOP:
                // The core reports STOP while its own stop flag is not set, so the presenter
                // completes the window itself to keep its state in step with the core.
                if (!pc.isStop()) {
                    LogUtil.d("回放底层播放状态强制变成 stop状态，上层主动执行stopPlay");
                    dealPlayComplete(position, pc, video);
                }
                break;
        }
    }

    @Override
    public void startPlay() {

    }

    /**
     * Ends a clip: stops the core and marks the channel stopped, which makes dealPlayFailState and
     * refreshPlay skip it. It then clears any pending seek and returns the window to the default
     * speed.
     */
    private void dealPlayComplete(int globalPos, QvPlayerCore pc, Video video) {
        stopPlayerCore(pc, true);
        setDeviceStop(globalPos, true);
        video.setNeedSeekToStart(false);
        getVideoPlayer().removeSpeedCtrl(globalPos);
        if (isViewAttached()) {
            getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
        }
    }

    /**
     * Does nothing when the window has no channel.
     */
    private void setDeviceStop(int position, boolean stop) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        if (channel != null) {
            channel.setStop(stop);
        }
    }

    /**
     * Same delegation as stopAll: forwards to the fragment only while a view is attached.
     */
    @Override
    public void allStopSwitch(boolean swapFlag, boolean isSwitch) {
        if(isViewAttached()){
            playbackFragment.stopAll(swapFlag,isSwitch);
        }
    }

    /**
     * Cancels the window's search if one is recorded and not yet disposed, then forgets it; a
     * window with no recorded search is left alone.
     */
    public void disposeSearchFileDisposable(int globalPos) {
        Disposable disposable = getSearchFileDisposable(globalPos);
        if (disposable == null){
            return;
        }
        if (!disposable.isDisposed()){
            disposable.dispose();
        }
        removeSearchFileDisposable(globalPos);
    }

    public void setSearchFileDisposable(int globalPos, Disposable mDisposable) {
        searchFileDisposableMap.put(globalPos,mDisposable);
    }

    public Disposable getSearchFileDisposable(int globalPos) {
        return searchFileDisposableMap.get(globalPos);
    }

    public void removeSearchFileDisposable(int globalPos) {
        searchFileDisposableMap.remove(globalPos);
    }

    /**
     * Empty here; window count changes need no playback-specific handling.
     */
    @Override
    public void onWindowNumChange(int playMode, int currentWindowNum, int lastWindowNum, boolean isNeedCreateItem, boolean isUpdateIndex, int position) {

    }

    /**
     * Swaps the selected window between stream 1 and stream 2; any value other than 1 becomes 1,
     * so stream 2 or 3 both switch to 1. It logs and returns if the channel, video or core is
     * missing.
     */
    public void streamSwitch() {
        int position = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        if (channel == null) {
            LogUtil.e("sub channel is null");
            return;
        }
        Video video = getVideoPlayer().getVideoArray().get(position);
        if (video == null) {
            LogUtil.e("video is null");
            return;
        }
        QvPlayerCore pc = getVideoPlayer().getQvPc(position);
        if (pc == null) {
            LogUtil.e("playcore is null is null");
            return;
        }
        int oldStream = pc.getStream();
        int newStream = oldStream == 1 ? 2 : 1;
        LogUtil.i("switch stream, old: " + oldStream + " ,new: " + newStream);
        // An active recording is toggled off before the stream changes.
        if (pc.isRecording())
            recordSwitch("");
        pc.setStream(newStream);
        // The playback list is re-read from the core after setStream, so the time shaft is rebuilt
        // from the new stream's file list.
        video.setQvData(pc.getPlaybackList());
        getV().showStream(true, newStream);
        // When the core has no playback time yet, the shaft is redrawn without a cursor time.
        Calendar calendar = pc.getCurrentPlaybackTime() == null ? null : pc.getCurrentPlaybackTime().toCalendar();
        getV().showTimeShaftView(video.getTimeShaftData(), calendar);
    }

    /**
     * Asks the model for record days. A null param, an empty device uid or file type 2 returns
     * before any loading is shown. The view shows the merged calendar only after three results
     * have arrived.
     */
    @Override
    public void searchRecordFileDays(SearchFileDaysParam param) {
        if (param == null || TextUtils.isEmpty(param.getDevUid()) || param.getFileType() == 2) {
            return;
        }
        if (isViewAttached()) {
            getV().showLoading();
        }
        // A detached view skips the whole callback, including the count.
        getM().searchRecordFileDays(param, result -> {
            if (!isViewAttached()) {
                return;
            }
            // count is a field shared by every call and is reset after the third result,
            // successful or not. A failed result hides loading and adds no entries.
            count = count + 1;
            if (result.getCode() == 0) {
                SearchFileDaysResult searchFileDaysResult = result.getResult();
                Map<String, com.haibin.calendarview.Calendar> calendarSchemeMap = searchFileDaysResult.getSchemeCalendarMap();

                // Results from the three calls pile up in one shared map; when two results share a
                // key, the later one overwrites the earlier.
                getVideoPlayer().getThreeSchemeCalendarMap().putAll(calendarSchemeMap);
            } else {
                // A failed result hides the loading indicator at once but still takes one of the
                // three slots.
                getV().hideLoading();
            }

                // 三次查询结果都返回后再统一显示
                if (count == 3) {
                    // Third result: the merged map is shown, then copied under the selected
                    // window's channel name before the shared map is cleared for the next round.
                    getV().hideLoading();
                    getV().showSchemeCalendarView(getVideoPlayer().getThreeSchemeCalendarMap());

                    int position = getPlayWindow().getCurrentPosition();
                    String playerChannelName = getVideoPlayer().getQvPlayerChannelName(position);
                    // A copy is needed because the shared map is cleared two steps later; storing
                    // it directly would leave an empty entry.
                    HashMap<String, com.haibin.calendarview.Calendar> threeMap = new HashMap<>();
                    threeMap.putAll(getVideoPlayer().getThreeSchemeCalendarMap());
                    getVideoPlayer().getPlayerCoreAllTimeCalendarMap().put(playerChannelName, threeMap);

                    getVideoPlayer().getThreeSchemeCalendarMap().clear();
                    count = 0;
                }
        });
    }

    /**
     * Applies a rewind speed to the selected core. A missing core or setting reports failure and
     * closes the popup. A setting equal to the current one does nothing at all, without even
     * closing the popup. Otherwise the request result comes back on the main thread to
     * dealRewindSpeedCtrlRet.
     */
    @Override
    public void rewindSpeedCtrl(final SpeedCtrl speedCtrl) {
        final QvPlayerCore pc = getCurrentPc();
        if (pc == null || speedCtrl == null) {
            if (isViewAttached()) {
                getV().showMessage(R.string.general_setup_fail);
                getV().hideRewindSpeedSelectPopView();
            }
            return;
        }
        SpeedCtrl oldSpeedCtrl = getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition());
        if (!speedCtrl.equals(oldSpeedCtrl)) {
            if (isViewAttached()) {
                getV().showLoading();
            }
            // A paused core gets the view's playing indication, because the speed request is sent
            // either way.
            if (pc.isPausing()) {
                getV().showIsPlayBacking(true);
            }
            getM().ctrlPlaybackSpeed(pc, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            dealRewindSpeedCtrlRet(integer, speedCtrl);
                        }
                    });
        }
    }


    /**
     * Code 0 stores the setting for the window selected when the result arrives, not when the
     * request was sent. Any setting other than normal forward toggles off an active recording. A
     * non-zero code shows the error and closes the popup.
     */
    private void dealRewindSpeedCtrlRet(Integer returnCode, SpeedCtrl speedCtrl) {
        if (returnCode == 0) {
            int position = getPlayWindow().getCurrentPosition();
            getVideoPlayer().putSpeedCtrl(position, speedCtrl);
            if (!speedCtrl.isNormalForward() && getCurrentPc().isRecording()) {
                recordSwitch("");
            }
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_succeed);
                getV().showSetRewindSpeedSucceedView(speedCtrl);
            }
        } else {
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showError(returnCode, R.string.general_setup_fail);
                getV().hideRewindSpeedSelectPopView();
            }
        }
    }

    /**
     * Same flow as rewindSpeedCtrl, but with the forward popup and dealForwardSpeedCtrlRet.
     */
    @Override
    public void forwardSpeedCtrl(final SpeedCtrl speedCtrl) {
        final QvPlayerCore pc = getCurrentPc();
        if (pc == null || speedCtrl == null) {
            if (isViewAttached()) {
                getV().showMessage(R.string.general_setup_fail);
                getV().hideForwardSpeedSelectPopView();
            }
            return;
        }
        SpeedCtrl oldSpeedCtrl = getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition());
        if (!speedCtrl.equals(oldSpeedCtrl)) {
            if (isViewAttached()) {
                getV().showLoading();
            }
            if (pc.isPausing()) {
                getV().showIsPlayBacking(true);
            }
            getM().ctrlPlaybackSpeed(pc, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            dealForwardSpeedCtrlRet(integer, speedCtrl);
                        }
                    });
        }
    }

    /**
     * Mirrors dealRewindSpeedCtrlRet, with the forward views.
     */
    private void dealForwardSpeedCtrlRet(Integer returnCode, SpeedCtrl speedCtrl) {
        if (returnCode == 0) {
            int position = getPlayWindow().getCurrentPosition();
            getVideoPlayer().putSpeedCtrl(position, speedCtrl);
            if (!speedCtrl.isNormalForward() && getCurrentPc().isRecording()) {
                recordSwitch("");
            }
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showMessage(R.string.general_setup_succeed);
                getV().showSetForwardSpeedSucceedView(speedCtrl);
            }
        } else {
            if (isViewAttached()) {
                getV().hideLoading();
                getV().showError(returnCode, R.string.general_setup_fail);
                getV().hideForwardSpeedSelectPopView();
            }
        }
    }

    /**
     * Opens the forward speed popup only in video mode while the selected core is playing or
     * paused. It returns silently when the channel or the device is unknown, and shows the popup
     * if the device supports either skipping or speed control.
     */
    @Override
    public void forwardSpeedMenuSwitch() {
        if (isPlaybackVideoMode()) {
            if (currentPcIsPlaying() || currentPcIsPause()) {
                int position = getPlayWindow().getCurrentPosition();
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
                if (subChannel == null) return;
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device == null) return;
                boolean isSupportChannelSkip = device.getDeviceAbility().isSupportPlaybackSkip();
                boolean isSupportForwardSpeed = device.getDeviceAbility().isSupportPlaybackSpeed();
                if (isSupportChannelSkip || isSupportForwardSpeed){
                    getV().showForwardSpeedSelectPopView(getM().getForwardSpeedCtrlArr(), getVideoPlayer().getSpeedCtrl(position));
                } else {
                    getV().showMessage(R.string.playback_no_support_speed_ctrl);
                }
            }
        }
    }

    /**
     * Like forwardSpeedMenuSwitch, but the only ability checked is backward playback, and the
     * rewind options are built with the application context.
     */
    @Override
    public void rewindSpeedMenuSwitch() {
        if (isPlaybackVideoMode()) {
            if (currentPcIsPlaying() || currentPcIsPause()) {
                int position = getPlayWindow().getCurrentPosition();
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
                if (subChannel == null) return;
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device == null) return;
                boolean isSupportBackward = device.getDeviceAbility().isSupportPlaybackward();
                if (isSupportBackward){
                    getV().showRewindSpeedSelectPopView(getM().getRewindSpeedCtrlArr(QvBaseApp.getInstance()), getVideoPlayer().getSpeedCtrl(position));
                } else {
                    getV().showMessage(R.string.playback_no_support_speed_ctrl);
                }
            }
        }
    }

    /**
     * Number of record-day results received in the current round of three; searchRecordFileDays
     * resets it to 0 after the third.
     */
    int count = 0;

    /**
     * Starts or resumes picture playback in a window at picIndex. It records the start index and
     * clears pending download runnables, makes sure the window has an ImageView, and then either
     * searches the file list or reuses the cached list.
     */
    @Override
    public void playbackPicture(int globalPos, SubChannel subChannel, SearchParam searchParam, boolean isNeedReSearch, int picIndex, boolean isManualOperation) {
        //无有效查询条件时不进行查询
        if (subChannel == null || searchParam == null || !searchParam.checkParamValid()) {
            LogUtil.i("search param abnormal");
            return;
        }

        // The start index is what executeShowPictureTask compares with, so a later call with a
        // different index ends the loops of the earlier run.
        getPicturePlayer().getStartPicIndexArray().put(globalPos, picIndex);

        //重置动作队列
        disposeDownloadPicRunnableList(globalPos);

        // Setting the shown index to the start before downloading makes dealDownloadPicture accept
        // this picture and every later one.
        getPicturePlayer().setCurrShowPicIndex(globalPos, picIndex);

        // A window without an ImageView gets one, unless the layout is changing, in which case the
        // request is refused with a parameter error.
        if (getPlayWindow().getIvPlayView(globalPos) == null) {
            if (getPlayWindow().isChangeWindow()) {
                LogUtil.e("playbackPicture getIvPlayView == null ,current playWindow is changing");
                if (isViewAttached()) {
                    getV().showMessage(R.string.general_param_error);
                }
                return;
            } else {
                //对播放窗口需要补充一个PlayIv图片查看器
                //若播放窗口是第一次创建，则总数为1，且globalPos == currentPosition，此时优先刷新播放窗口UI，
                boolean isOnlyWindow = getPlayWindow().getWindowNum() == 1 && globalPos == getPlayWindow().getCurrentPosition();
                // isOnlyWindow is true when this is the single, selected window, so the view can
                // refresh the play window UI first.
                ImageView ivPlayView = getV().createPlayWindowIvPlayView(isOnlyWindow);

                PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(globalPos);
                if (playCellLayout == null) {
                    LogUtil.e("PlayCellLayout 播放窗口初始化异常 position = " + globalPos);
                    if (isViewAttached()) {
                        getV().showMessage(R.string.general_param_error);
                    }
                    return;
                }
                playCellLayout.addIvPlayView(ivPlayView);
            }
        }

        //需要重新搜索，或者还没有搜索结果时才去查询
        if (isNeedReSearch || getPicturePlayer().getPictures(globalPos) == null || getPicturePlayer().getPictures(globalPos).getQvData() == null) {
            // A fresh Picture replaces any earlier result, so stale file data cannot be shown
            // while the new search runs.
            Picture picture = new Picture(searchParam);
            getPicturePlayer().setPictures(globalPos, picture);

            disposeSearchFileDisposable(globalPos);
            // Resetting the task id changes the value that dealDownloadPicture compares against
            // for this window.
            getPicturePlayer().resetPlayTaskId(globalPos);
            //查询图片文件列表
            getM().searchPictureFileList(subChannel, picture)
                    .subscribe(new CustomObserver<QvResult<QvSearchMedia>>(this,false) {

                        @Override
                        public void onCustomError(Throwable e) {
                            // A thrown error clears the searching flag and is reported as code -1,
                            // which maps to the connect-failure message.
                            getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                            dealSearchPlaybackFileFail(globalPos, subChannel, -1);
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            // Recorded so the next search in this window, or
                            // disposeSearchFileDisposable, can cancel this one.
                            setSearchFileDisposable(globalPos,d);
                        }

                        @Override
                        public void onCustomNext(@NonNull QvResult<QvSearchMedia> qvResult) {
                            LogUtil.i("searchPlaybackPictureFileList onCustomNext.  globalPos = " + globalPos);
                            if (!isViewAttached()) {
                                return;
                            }
                            QvSearchMedia result = qvResult.getResult();
                            // Only code 0 with a non-empty file list counts as found; an empty
                            // list or a non-zero code goes to the failure handler with that code.
                            if (qvResult.getCode() == 0 && result != null) {
                                List<QvMediaFile> fileList = result.getFileList();
                                if (fileList != null && fileList.size() > 0)
                                {
                                    getVideoPlayer().getSearchResultFlagArray().put(globalPos, true);
                                    //查找到图片文件后，开始走播放逻辑
                                    dealSearchPictureListSucceed(globalPos, subChannel, result, picIndex, isManualOperation);

                                } else {
                                    dealSearchPlaybackFileFail(globalPos, subChannel, qvResult.getCode());
                                }
                            } else {
                                dealSearchPlaybackFileFail(globalPos, subChannel, qvResult.getCode());
                            }
                        }

                    });
        } else {
            // The cached search result is reused, so resuming or restarting does not query the
            // device again.
            Picture pictures = getPicturePlayer().getPictures(globalPos);
            if (pictures != null)
                dealSearchPictureListSucceed(globalPos, subChannel, pictures.getQvData(), picIndex, isManualOperation);
        }
    }

    /**
     * Turns a file list into a picture run: stores the count and result, starts a new task id,
     * moves the shaft, queues downloads and starts the display loop.
     */
    private void dealSearchPictureListSucceed(int globalPos, final SubChannel subChannel, QvSearchMedia
            searchMedia, int picIndex, boolean isManualOperation) {
        if (!isPictureMode())
            return;
        // The start index must be inside the list. Example: with five files, picIndex 5 returns
        // here with nothing started.
        if (searchMedia == null || searchMedia.getFileList() == null || searchMedia.getFileList().size() <= 0 || picIndex >= searchMedia.getFileList().size())
            return;

        //更新图片总数
        getPicturePlayer().setPicCount(globalPos, searchMedia.getCount());
        // The playing flag and the cleared all-stop flag are what the download and display checks
        // later require.
        getPicturePlayer().setPicIsPlaybacking(globalPos, true);
        getPlayWindow().setAllStop(false);

        Picture pictures = getPicturePlayer().getPictures(globalPos);
        if (pictures == null)
            return;
        pictures.setQvData(searchMedia);

        //本次播放任务的标识
        final long playTaskId = System.currentTimeMillis();
        // The id comes from the current time in milliseconds. Runnables and downloads from an
        // earlier run carry their own id and stop once it no longer matches.
        getPicturePlayer().setPlayTaskId(globalPos, playTaskId);

        //更新播放窗口中容器ImageView的原始尺寸
        getPlayWindow().refreshAndAdapterIvPlayView(globalPos);

        // Only the selected window's shaft jumps to the start time of the first picture.
        if (globalPos == getPlayWindow().getCurrentPosition()) {
            QvMediaFile qvMediaFile = searchMedia.getFileList().get(picIndex);
            Calendar time = QvDateTimeUtil.convertCalendar(qvMediaFile.getStartTime());
            if (isViewAttached()) {
                getV().showTimeShaftView(pictures.getTimeShaftData(), time);
            }
        }

        // The dragging flag is cleared so the download and display checks of this run can pass.
        getPicturePlayer().setIsDraggingTimeShaft(globalPos, false);

        // Automatic play queues one download per remaining picture, one second apart, and keeps
        // each runnable so pause, delete or a new start can remove it. Example: picIndex 3 with
        // count 6 queues pictures 3, 4 and 5 at 0, 1 and 2 seconds.
        if (!isManualOperation) {
            int sec = 0;
            for (int i = picIndex; i < searchMedia.getCount(); i++) {
                //图片查询成功时下载对应文件，每张间隔1秒
                Runnable runnable = new PlaybackStartTask(this, globalPos, subChannel, searchMedia, i, playTaskId);
                mPictureHandler.postDelayed(runnable, sec * 1000);
                getPicturePlayer().getDownloadRunnableList(globalPos).add(runnable);
                sec++;
            }
        } else {
            // Manual selection downloads only the chosen picture, straight away.
            dealDownloadPicture(globalPos, subChannel, searchMedia, picIndex, true, playTaskId);
        }
        // The display loop runs alongside the downloads and polls their state rather than being
        // called by them.
        executeShowPictureTask(globalPos, subChannel, searchMedia, picIndex, isManualOperation);
    }

    /**
     * Static entry that forwards one picture download to downloadPictureFromSearch, which always
     * treats it as automatic, not manual.
     */
    public static void startPictureDownload(PlaybackPresenterQv playbackPresenterQv, int globalPos, SubChannel subChannel, QvSearchMedia searchMedia, int i, long currTaskId) {
        playbackPresenterQv.downloadPictureFromSearch(globalPos, subChannel, searchMedia, i, currTaskId);
    }

    private void downloadPictureFromSearch(int globalPos, SubChannel subChannel, QvSearchMedia searchMedia, int i, long currTaskId) {
        dealDownloadPicture(globalPos, subChannel, searchMedia, i, false, currTaskId);
    }

     /**
      * Worker-thread display loop. Automatic mode walks from picIndex to the count and stops when
      * any stop flag is set or the start index has changed. For each picture it shows the file if
      * it is already on disk, or else waits up to about 6 s for its download, then shows it and
      * waits 1.5 s. Manual mode shows only picIndex once its download finishes or the wait ends.
      */
     private void executeShowPictureTask(final int globalPos, final SubChannel subChannel, final QvSearchMedia
                                             searchMedia, final int picIndex, final boolean isManualOperation) {

        ThreadPool.getInstance().getDefaultExecutor().execute(() -> {
            if (!isManualOperation) {
                for (int index = picIndex; index < searchMedia.getCount(); index++) {
                    // A different stored start index means a newer playbackPicture run has begun,
                    // so this loop ends.
                    if (getPicturePlayer().getIsDraggingTimeShaft(globalPos) ||
                            getPicturePlayer().getPicIsPause(globalPos) ||
                            !getPicturePlayer().getPicIsPlaybacking(globalPos)
                            || getPlayWindow().isAllStop() ||
                            picIndex != getPicturePlayer().getStartPicIndex(globalPos) ||
                            getPicturePlayer().getIsManualSinglePlay(globalPos)) {
                        return;
                    }

                    QvMediaFile mediaFile = searchMedia.getFileList().get(index);
                    if (mediaFile == null) continue;

                    // The file path is the device's download directory plus the file's save name;
                    // a non-empty file there is shown at once.
                    String filePath = AppVariate.getDownloadPicPath(subChannel.getCid()) + mediaFile.getSaveFileName();
                    File picFile = new File(filePath);
                    if (picFile.exists() && picFile.length() > 0) {
                        notifyShowPicture(globalPos, index, picFile, filePath, mediaFile);
                    } else {
                        // 等待下载完成，最多6秒
                        long startTime = System.currentTimeMillis();
                        // Polls every 100 ms for state 1. A failed download (state 2) does not end
                        // the wait early; only the 6 s limit or a stop flag does. After a timeout
                        // the picture is still passed on even though the file may be missing.
                        while (getPicturePlayer().getDownloadState(globalPos, index) != 1) {
                            SystemClock.sleep(100);
                            if (System.currentTimeMillis() - startTime > 6000 || getPicturePlayer().getIsDraggingTimeShaft(globalPos) || getPicturePlayer().getPicIsPause(globalPos) || getPicturePlayer().getIsManualSinglePlay(globalPos) || !getPicturePlayer().getPicIsPlaybacking(globalPos) || getPlayWindow().isAllStop()) {
                                break;
                            }
                        }
                        if (getPicturePlayer().getIsDraggingTimeShaft(globalPos) || getPicturePlayer().getPicIsPause(globalPos) || getPicturePlayer().getIsManualSinglePlay(globalPos) || !getPicturePlayer().getPicIsPlaybacking(globalPos) || getPlayWindow().isAllStop())
                            break;
                        notifyShowPicture(globalPos, index, picFile, filePath, mediaFile);
                    }
                    // Each picture stays at least 1.5 s, plus any time spent waiting for it.
                    SystemClock.sleep(1500);
                }
            } else {
                QvMediaFile mediaFile = searchMedia.getFileList().get(picIndex);
                if (mediaFile == null) return;

                String filePath = AppVariate.getDownloadPicPath(subChannel.getCid()) + mediaFile.getSaveFileName();
                File picFile = new File(filePath);
                if (picFile.exists() && picFile.length() > 0) {
                } else {
                    long currTime = System.currentTimeMillis();
                    // The manual wait also ends once the manual single-play flag is cleared, for
                    // example when pauseOrResumePlay resumes automatic play.
                    while (getPicturePlayer().getDownloadState(globalPos, picIndex) != 1) {
                        SystemClock.sleep(100);
                        if (System.currentTimeMillis() - currTime > 6000 || getPicturePlayer().getIsDraggingTimeShaft(globalPos) || !getPicturePlayer().getIsManualSinglePlay(globalPos) || getPlayWindow().isAllStop()) {
                            break;
                        }
                    }
                }
                if (getPicturePlayer().getIsDraggingTimeShaft(globalPos) || !getPicturePlayer().getIsManualSinglePlay(globalPos) || getPlayWindow().isAllStop()) return;
                notifyShowPicture(globalPos, picIndex, picFile, filePath, mediaFile);
            }
        });
    }

    /**
     * Downloads one picture for the run marked by playTaskId. It is skipped unless the window is
     * playing and not paused, or is in manual single play; it is also skipped while dragging,
     * after all-stop, or when the task id is out of date. Download state 0 is set before starting,
     * 1 on success and 2 on failure.
     */
    private void dealDownloadPicture(final int globalPos, final SubChannel subChannel, final QvSearchMedia
            searchMedia, final int picIndex, final boolean isManualOperation, final long playTaskId) {
        if (!(getPicturePlayer().getPicIsPlaybacking(globalPos) && !getPicturePlayer().getPicIsPause(globalPos)) && !getPicturePlayer().getIsManualSinglePlay(globalPos))
            return;

        //正在进度条拖动中
        if (getPicturePlayer().getIsDraggingTimeShaft(globalPos)) return;
        if (getPlayWindow().isAllStop()) return;
        //不是当前的播放任务
        if (playTaskId != getPicturePlayer().getPlayTaskId(globalPos))
            return;

        getPicturePlayer().setDownloadState(globalPos, picIndex, 0);

        int currPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);

        // Automatic downloads behind the picture already shown are not fetched and are marked 2,
        // the same state as a failure. Example: while picture 7 is shown, a delayed runnable for
        // picture 4 is skipped, but picture 0 is always fetched.
        if (isManualOperation || picIndex == 0 || picIndex >= currPicIndex) {
            getM().downloadPicture(globalPos, subChannel, searchMedia.getFileList().get(picIndex), picIndex, isManualOperation, playTaskId, new LoadListenerImpl() {
                @Override
                public void onFail(Object data) {
                    super.onFail(data);
                    getPicturePlayer().setDownloadState(globalPos, picIndex, 2);
                }

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    getPicturePlayer().setDownloadState(globalPos, picIndex, 1);
                }
            });
        } else {
            getPicturePlayer().setDownloadState(globalPos, picIndex, 2);
        }
    }

    private void notifyShowPicture(int globalPos, int picIndex, File picFile, String filePath, QvMediaFile
            mediaFile) {
        // 等待文件写入完成
        long fileLength;
        // Waits until the file length stays the same across a 50 ms sleep, so a file still being
        // written is not shown half done. Example: 10 KB then 20 KB loops again; 20 KB then 20 KB
        // goes on.
        do {
            fileLength = picFile.length();
            SystemClock.sleep(50);
        } while (fileLength < picFile.length());

        // The picture's start time is sent as epoch milliseconds, which dealShowPicture turns back
        // into a Calendar on the handler thread.
        long timeInMillis = mediaFile.getStartTime().parseTime();
        Message message = Message.obtain();
        message.what = FLAG_SHOW_PICTURE;
        Bundle bundle = new Bundle();
        bundle.putInt("windowPos", globalPos);
        bundle.putInt("picIndex", picIndex);
        bundle.putString("filePath", filePath);
        bundle.putLong("timestamp", timeInMillis);
        message.setData(bundle);
        mPictureHandler.sendMessage(message);
    }

    /**
     * Unpacks the bundle from notifyShowPicture and builds a Calendar in the default time zone
     * from the timestamp; a null bundle is ignored.
     */
    private void dealShowPicture(Bundle bundle) {
        if (bundle == null) return;

        int globalPos = bundle.getInt("windowPos");
        int picIndex = bundle.getInt("picIndex");
        String filePath = bundle.getString("filePath");
        long timeInMillis = bundle.getLong("timestamp");
        Date date = new Date(timeInMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        updatePlaybackPicture(globalPos, picIndex, filePath, calendar);
    }

    /**
     * Shows one downloaded picture on the main thread. It drops the call when the view has gone,
     * video mode is active, all windows are stopped, or the window is neither playing unpaused nor
     * in manual single play. Otherwise it moves the shaft for the selected window, records the
     * index and shows the image with a state label.
     */
    @Override
    public void updatePlaybackPicture(int globalPos, int picIndex, String filePath, Calendar mIndexCalendar) {
        if (!isViewAttached() || !mIsPictureMode)
            return; //代表已经退出来了

        //此时已切模式，禁止图片播放流程,或者图片播放已经停住
        if (getPlayWindow().isAllStop() || !(getPicturePlayer().getPicIsPlaybacking(globalPos) && !getPicturePlayer().getPicIsPause(globalPos)) && !getPicturePlayer().getIsManualSinglePlay(globalPos)) {
            return;
        }

        if (globalPos == getPlayWindow().getCurrentPosition()) {
            getV().updateTimeShaftCurrTime(mIndexCalendar);
        }

        // The shown index is what dealDownloadPicture uses to skip older pictures, and what a
        // resume or a password change restarts from.
        getPicturePlayer().setCurrShowPicIndex(globalPos, picIndex);

        getV().showPlayWindowProgressBarView(globalPos, false);
        getV().showPlayWindowAddBtnView(globalPos, false);
        getV().showPlayWindowProgressBarView(globalPos, false);
        getV().showPlayWindowPicture(globalPos, picIndex, filePath);


        // 检测是否是最后一个元素,是立即更改状态为播放且播完
        int picCount = getPicturePlayer().getPicCount(globalPos);
        // Reaching the last picture sets the pause flag, which also makes the display loop stop at
        // its next check. Example: with count 10, showing index 9 switches to the stopped label.
        if (getPicturePlayer().getCurrShowPicIndex(globalPos) + 1 == picCount) {
            getPicturePlayer().setPicIsPause(globalPos, true);
            getV().showPlayWindowStateBar(globalPos, R.string.stop, 5);
            if (globalPos == getPlayWindow().getCurrentPosition()) {
                getV().showPlaySwitchView(true);
            }
        } else {
            if (getPicturePlayer().getPicIsPause(globalPos)) {
                getV().showPlayWindowStateBar(globalPos, R.string.pause, 6);
            } else {
                getV().showPlayWindowStateBar(globalPos, R.string.playing, 4);
            }
        }
    }

    @Override
    public boolean isPictureMode() {
        return mIsPictureMode;
    }

    /**
     * Besides switching the mode, it turns off dragging windows to swap them while pictures are
     * shown.
     */
    @Override
    public void setIsPictureMode(boolean isPictureMode) {
        mIsPictureMode = isPictureMode;
        getPlayWindow().getPagedDragDropGrid().setEnableSwap(!isPictureMode);
    }

    /**
     * Returns null when there is no model; most callers use the result without checking for null.
     */
    @Override
    public PicturePlayer getPicturePlayer() {
        return getM() != null ? getM().getPicturePlayer() : null;
    }

    public PlaybackFragmentQv getPlaybackFragment() {
        return playbackFragment;
    }

    /**
     * Copies the picture now shown in the selected window from the app's internal cache into the
     * album, under a name made from the device name. Returns -1 when the channel, picture data,
     * media file or save name is missing, and 0 after the copy; I/O errors are thrown to the
     * caller.
     */
    private int copyPic() throws Exception {
        //获取当前选中进度条的指定文件的路径、文件
        //1.程序数据区内找到图片
        //2.拷贝到相册
        int globalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(globalPos);
        if (channel == null) {
            return -1;
        }

        Picture pictures = getPicturePlayer().getPictures(globalPos);
        if (pictures == null) {
            return -1;
        }
        QvMediaFile qvMediaFile = pictures.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(globalPos));
        if (qvMediaFile == null) {
            return -1;
        }
        String fileName = qvMediaFile.getSaveFileName();
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }
        String srcCachePath = QvSystemUtil.getInternalCachePath(QvBaseApp.getInstance()) + ".downloadPic/" + channel.getCid() + File.separator;
        String srcPicPath = srcCachePath + fileName;

        String internalFileName = QvPlayerCoreApi.getImageFileName(channel.getDevice().getDeviceName());
        String dstPicPath = AppVariate.getAlbumPath() + internalFileName;

        try (FileInputStream fis = new FileInputStream(srcPicPath);
             BufferedInputStream bis = new BufferedInputStream(fis);
             FileOutputStream os = new FileOutputStream(dstPicPath);
             BufferedOutputStream bos = new BufferedOutputStream(os)) {

        byte[] buffer = new byte[4096];
        int len = 0;
        // The first pass writes zero bytes; after that each chunk read is written on the next pass
        // until read returns -1. Example: a 10000-byte file reads 4096, 4096 and 1808 bytes.
        while (len != -1) {
            bos.write(buffer, 0, len);
            len = bis.read(buffer);
        }
        }
        // The streams are closed in reverse order when the try block ends, so the buffered output
        // is flushed before 0 is returned.
        return 0;
    }

    /**
     * In picture mode the shown picture is copied to the album instead of a snapshot being taken;
     * fileName and callback are not used there.
     */
    @Override
    public void snapshotSwitch(String fileName, final CallBackListener<String> callback) {
        if (!mIsPictureMode) {
            super.snapshotSwitch(fileName, callback);
        } else {
            pictureMode();
        }
    }

    /**
     * Acts only while the selected window's pictures are playing. It asks for storage permission
     * first and reports success or failure only if the view is still attached.
     */
    private void pictureMode() {
        final int globalPos = getPlayWindow().getCurrentPosition();
        if (getPicturePlayer().getPicIsPlaybacking(globalPos)) {

            QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
                int errCode = -1;
                try {
                    errCode = copyPic();
                    if (!isViewAttached()) {
                        return;
                    }
                    if (errCode == 0) {
                        getV().showMessage(R.string.pic_saved);
                    } else {
                        getV().showMessage(R.string.operation_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isViewAttached()) {
                        getV().showMessage(R.string.operation_fail);
                    }
                }
            });

        }
    }

    /**
     * Binds a core to a window's channel and starts it. It resets a non-default speed, points the
     * core at the device, channel and playback stream, and installs a hang-up callback. It then
     * gives the core a surface view, creating one only the first time, puts that view in the
     * window and calls play.
     */
    @Override
    public void setPlayParams(int globalPos, QvPlayerCore pc, SubChannel subChannel) {
        if (subChannel == null) {
            return;
        }
        SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(globalPos);
        if (!speedCtrl.isNormalForward()) {
            getVideoPlayer().removeSpeedCtrl(globalPos);
            if (isViewAttached() && globalPos == getPlayWindow().getCurrentPosition()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            }
        }
        // Binding uses the channel's playback stream, so a rebuilt core after a reconnect uses the
        // same stream setting as the channel.
        QvOpenSDK.getInstance().updatePlayCore(pc, subChannel.getCid(),
                subChannel.getId(), subChannel.getPlaybackStream());
        pc.setPreConnectTalkConnect(false);
        pc.setIsWatchPlayState(false);

        // Hang-up events after the view has gone are ignored.
        getM().setDeviceCallback(pc, new QvPlayerCore.DeviceCallBackImp() {
            @Override
            public void onDeviceHangUp(final int reasonCode) {
                if (!isViewAttached()) {
                    return;
                }
                dealDeviceHangUp(pc, reasonCode);
            }
        });

        getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());

        MyGLSurfaceView surfaceView;
        // The surface view is created once per core and kept on it, so reconnects reuse the same
        // view.
        if (pc.getPlayView() == null) {
            surfaceView = new MyGLSurfaceView(getV().getActivity());
            surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDoubleTap() {
                    //双击切换单个窗口全屏与历史窗口展示局面
                    switchPlayMode(PlayWindow.NORMAL_MODE);
                    if (isViewAttached()) {
                        getV().changeWindowNum(4);
                    }
                }

                @Override
                public void onDown() {
                }
            });
            pc.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
        } else {
            surfaceView = (MyGLSurfaceView) pc.getPlayView();
        }
        // 播放的时候需要判断该窗口是否存在surfaceView，不存在则增加surfaceView
        // 有surfaceView存在但desSurfaceView不为null时，需要移除已有的，增加新的
        // 有surfaceView存在但desSurfaceView为null时，不用处理
        boolean isNeedReflashWindow = false;
        PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(globalPos);
        if (playCellLayout == null) {
            LogUtil.e("PlayCellLayout 回放播放窗口初始化异常 position = " + globalPos);
            return;
        }
        if (playCellLayout.getSurfaceView() == null) {
            playCellLayout.addSurfaceView(surfaceView);
            isNeedReflashWindow = true;
        } else {
            MyGLSurfaceView desSurfaceView = playCellLayout.getSurfaceView();
            if (!surfaceView.equals(desSurfaceView)){
                playCellLayout.removeSurfaceView();
                playCellLayout.addSurfaceView(surfaceView);
                isNeedReflashWindow = true;
            }
        }
        //说明需要更新窗口状态
        if (isNeedReflashWindow) {
            // The progress bar is rebuilt only when a surface was added or replaced; an unchanged
            // window keeps its current look.
            getPlayWindow().removeProgressBar(globalPos);
            getV().showPlayWindowProgressBarView(globalPos, true);
        }
        play(pc, globalPos);
    }

    /**
     * Starts playback unless the core is already playing. A busy core is stopped first, then the
     * window's search result becomes the playback list. Without search data nothing starts, though
     * the keep-screen-on flag is still added.
     */
    @Override
    public void play(QvPlayerCore pc, int globalPos) {
        // While a window is retrying, its current look is kept instead of going back to the
        // loading state 2.
        if (!isRetrying(globalPos)) {
            updatePlayWindowByState(globalPos, 2);
        }
        if (pc != null && pc.getPlayerState() != VideoConst.PLAY_STATE_PLAYING) {
            boolean isIdle = QvPlayerCoreApi.isIdle(pc);
            if (!isIdle) {
                stopPlayerCore(pc);
            }
            //这种播放一定要保证播放句柄是空闲
            Video video = getVideoPlayer().getVideo(globalPos);
            QvSearchMedia searchMedia = video.getQvData();
            if (searchMedia == null) {
                LogUtil.e("play fail.searchMedia == null");
                return;
            }
            pc.setWaitToPlay(true);
            pc.setPlaybackList(searchMedia);
            // 当前播放窗口，才需要及时更新BottomMenu的状态
            if (globalPos == getPlayWindow().getCurrentPosition()) {
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showStream(searchMedia.isHaveMultipleStreams(), pc.getStream());
            }
            pc.startPlay(null);
            pc.setIsCleanLastView(false);
        }
        if (isViewAttached()) {
            // 保持屏幕常亮
            getV().getActivity().getWindow().addFlags(128);
        }
    }

    @Override
    public void preparePcList(int position) {
    }

    /**
     * Stops the core on the calling thread, then goes through the pool only to post setPlayParams
     * back to the given handler, so the rebuild runs on that handler's thread after whatever it
     * already has queued.
     */
    @Override
    public void reConnectThread(final int globalPos, Handler handler, final QvPlayerCore pc, final SubChannel chn) {
        stopPlayerCore(pc);
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> handler.post(() -> setPlayParams(globalPos, pc, chn)));
    }

    /**
     * Empty here; reconnection goes through reConnectThread.
     */
    @Override
    public void startReConnectThread(int globalPos, QvPlayerCore pc, SubChannel chn) {

    }

    /**
     * 下载的图片资源进行回收
     */
    @Override
    public void disposeAllDownloadPicRunnables() {
        // Only window positions 0 to 3 are swept; afterwards all task ids are cleared.
        for (int i = 0; i < 4; i++) {
            disposeDownloadPicRunnableList(i);
        }
        getPicturePlayer().clearPlayTaskIdArray();
    }

    /**
     * Removes every queued download runnable of the window from mPictureHandler and empties the
     * list; a runnable already running is not interrupted.
     */
    @Override
    public void disposeDownloadPicRunnableList(final int globalPos) {
        List<Runnable> runnableList = getPicturePlayer().getDownloadRunnableList(globalPos);
        if (runnableList == null) return;
        for (int i = 0; i < runnableList.size(); i++) {
            Runnable runnable = runnableList.get(i);
            mPictureHandler.removeCallbacks(runnable);
        }
        runnableList.clear();
    }

    /**
     * Both speed menus start enabled. That default is returned when there is no channel, a cloud
     * device is unknown or not added by IP, the value stored for the cid is exactly "false", or
     * the device is unknown. Otherwise the device abilities decide.
     */
    @Override
    public PlaybackMenuEnable getBottomMenuEnableState() {
        PlaybackMenuEnable bottomMenuEnableState = new PlaybackMenuEnable(true, true);
        int position = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannel(position);
        if (subChannel == null) {
            return bottomMenuEnableState;
        }
        if (subChannel.isHsCloudDevice()) {
            Device device = DeviceManager.getDevice(subChannel.getCid());
            // A cloud device not in DeviceManager keeps the default menus.
            if (device == null || !device.isIpAdd()) {
                return bottomMenuEnableState;
            }
        }
        String cloudAdd = QvDeviceBean_Table.getUid(subChannel.getCid());
        if (cloudAdd != null && "false".equals(cloudAdd)) {
            return bottomMenuEnableState;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return bottomMenuEnableState;
        }
        boolean isSupportForwardSpeed = device.getDeviceAbility().isSupportPlaybackSpeed();
        boolean isSupportBackwardSpeed = device.getDeviceAbility().isSupportPlaybackward();
        bottomMenuEnableState.setForwardSpeedEnable(isSupportForwardSpeed);
        bottomMenuEnableState.setRewindSpeedEnable(isSupportBackwardSpeed);
        return bottomMenuEnableState;
    }

    /**
     * No stored entry gives -1, so a window that never failed is not retrying. Counts 0 to 9 are
     * retrying, and from 10 on dealPlayFailState has stopped restarting.
     */
    private boolean isRetrying(int globalPos) {
        int reConnectState = getVideoPlayer().getReconnectList().get(globalPos, -1);
        return reConnectState >= 0 && reConnectState < 10;
    }

    /**
     * A window with no channel and keepParam false gets a fresh default stored; otherwise the
     * stored parameters are shown, which may be null.
     */
    @Override
    public void refreshSearchParam(int globalPos, boolean keepParam) {
        if (!isViewAttached()) {
            return;
        }
        SearchParam searchParam;
        // 窗口无通道时使用默认查询参数
        if (getVideoPlayer().getChannel(globalPos) == null && !keepParam) {
            searchParam = SearchParam.getDefaultInstance();
            getVideoPlayer().getSearchParamList().put(globalPos, searchParam);
        } else {
            searchParam = getVideoPlayer().getSearchParamList().get(globalPos);
        }
        if (isViewAttached()) {
            getV().showSearchParamView(searchParam);
        }
    }

    /**
     * Starts a video search for a window. It resets speed, checks the parameters, cancels the old
     * search, resets the window and stores a new Video. On a non-empty result it saves the data
     * and lets the view load three days of data and start play.
     */
    @Override
    public void searchVideoFileList(final int globalPos, final SubChannel channel, final SearchParam searchParam,boolean isAlarmJump) {
        //是否需要恢复回放速度
        if (!getVideoPlayer().getSpeedCtrl(globalPos).isNormalForward()) {
            getVideoPlayer().removeSpeedCtrl(globalPos);
            if (isViewAttached() && globalPos == getPlayWindow().getCurrentPosition()) {
                getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            }
        }
        //无有效查询条件时不进行查询
        if (channel == null || searchParam == null || !searchParam.checkParamValid()) {
            LogUtil.i("search param abnormal");
            return;
        }

        //重置部分map
        disposeSearchFileDisposable(globalPos);
        // The old search is cancelled before the window's parameters are reset, so a late result
        // from it cannot write into the fresh state.
        getVideoPlayer().resetParam(globalPos);

        //生成请求视频结果
        Video video = new Video(searchParam);
        getVideoPlayer().getVideoArray().put(globalPos, video);
        // The searching flag is cleared on every result and on error.
        getVideoPlayer().getIsSearchingArray().put(globalPos, true);

        PlayWindowHelper.refreshPlayContainerList(getPlayWindow());
        updatePlayWindowByState(globalPos, 2);
        //查询当前天数所有录像文件
        getM().searchVideoFileList(channel, video)
                .subscribe(new SimpleObserver<QvResult<QvSearchMedia>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        setSearchFileDisposable(globalPos,d);
                    }

                    @Override
                    public void onNext(@NonNull QvResult<QvSearchMedia> qvResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        LogUtil.i("搜索完成 position " + globalPos);
                        getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                        int code = qvResult.getCode();
                        QvSearchMedia result = qvResult.getResult();
                        if (code == 0 && result != null) {
                            List<QvMediaFile> fileList = result.getFileList();
                            if (fileList != null && fileList.size() > 0)
                            {
                                getVideoPlayer().getSearchResultFlagArray().put(globalPos, true);
                                video.setQvData(result);
                                if (!isViewAttached()) {
                                    return;
                                }
                                //初始化录像的数据
                                getV().requestThreeTimeData();
                                //播放窗口数不变，但初始化UI、播放参数等
                                getV().playWithNoWindowChange(globalPos);
                                // The alarm time mark is placed only when the build supports it
                                // and the search came from an alarm jump.
                                if(AppConfig.IS_SUPPORT_SCALE_MARK_ALARM_TIME && isAlarmJump){
                                    getV().timeScaleMark();
                                }
                                // AppVariate.isClickPush is global and is cleared on first use.
                                // One second later the view jumps to the static
                                // TimeScaleShaft.mCalendar.
                                if(AppVariate.isClickPush){
                                    AppVariate.isClickPush = false;
                                    RxJavaUtils.Wait(1000L, () -> {
                                        getV().timeValueChangeEnd(TimeScaleShaft.mCalendar);
                                    });
                                }

                            } else {
                                dealSearchPlaybackFileFail(globalPos, channel, code);
                            }
                        } else {
                            dealSearchPlaybackFileFail(globalPos, channel, code);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        LogUtil.e("searchVideoFileList fail e = " + e.getMessage());
                        getVideoPlayer().getIsSearchingArray().put(globalPos, false);
                        dealSearchPlaybackFileFail(globalPos, channel, -1);
                    }
                });
    }

    /**
     * Sends a seek only to a playing core. The send flag is cleared first, so a core that is not
     * playing keeps the flag and dealPlayStateChange tries again on a later PLAYING report.
     */
    @Override
    public void seek(QvPlayerCore pc, Video video, Calendar indexCalendar) {
        if (!QvPlayerCoreApi.isPlaying(pc)) return;

        video.setNeedSendSeekCmd(false);
        pc.seekPlayTime(new QvDateTime(indexCalendar));
    }

    /**
     * Maps a search failure code to a message formatted with the channel name, marks the window as
     * not found and resets its shaft. In picture mode the window's channel is also removed.
     */
    private void dealSearchPlaybackFileFail(int globalPos, SubChannel channel, int result) {
        getVideoPlayer().getSearchResultFlagArray().put(globalPos, false);
        int resId = 0;
        // Example: -45 gives the no-permission text. -1 and the SDK connect-failure code share one
        // message. An unknown code shows no_result or PASS_ERROR depending on whether the device
        // is IP-added or bound to a server.
        switch (result) {
            case -1:
                resId = R.string.playback_connect_dev_fail;
                break;
            case -2:
                resId = R.string.playback_query_file_timeout;
                break;
            case SDKStatus.FAIL_CONNECT_DEVICE_FAIL:
                resId = R.string.playback_connect_dev_fail;
                break;
            case -45:
                resId = R.string.sdk_err_share_no_permission;
                break;
            case -46:
                resId = R.string.sdk_err_share_no_period;
                break;
            default:
                resId = channel.getDevice().isIpOrBindToServer() ? R.string.no_result : R.string.PASS_ERROR;
                break;
        }
        // String.format ignores the name when the resource has no placeholder for it.
        String message = String.format(getString(resId), channel.getName());
        getV().showMessage(message);
        updatePlayWindowByState(globalPos, 5);
        getV().showTimeShaftView(null, null);
        if (isPlaybackPhotoMode()) {
            getVideoPlayer().getChannelMap().remove(globalPos);
        }
    }

    @Override
    public void stopAll(boolean swapFlag, boolean isSwitch) {
        if(isViewAttached()){
            playbackFragment.stopAll(swapFlag,isSwitch);
        }
    }

    /**
     * Restarts a live window's core without touching the failure count: stops any recording and
     * reconnects; stopped channels and windows without a core are skipped.
     */
    @Override
    public void refreshPlay(int globalPos) {
        LogUtil.d("refreshPlay globalPos=" + globalPos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
        if (channel != null) {
            if (!channel.isStop() && pc != null) {
                if (pc.isRecording()) {
                    pc.stopRecordVideo(30);
                    if (isViewAttached()) {
                        getV().showRecordSwitchView(globalPos, false);
                    }
                }
                reConnectThread(globalPos, mHandler, pc, channel);
            }
        }
    }

    /**
     * Acts only when the device's password changed, on every window showing that device. Video
     * windows with data, except cloud devices, get new credentials, and active cores restart.
     * Picture windows get new credentials and, if running and not paused, restart after one second
     * from the picture shown.
     */
    @Override
    public void updateDeviceInfo(final MessageDeviceChangeEvent event) {
        Device device = DeviceManager.getDevice(event.getUid());
        if (device == null) {
            return;
        }
        if (event.isHaveChangePassword()) {
            for (int position : getVideoPlayer().getChannelMap().keySet()) {
                final SubChannel channel = getVideoPlayer().getChannelMap().get(position);
                if (channel != null && channel.getCid().equals(device.getCid())) {

                    if (!isPictureMode()) {
                        Video video = getVideoPlayer().getVideo(position);
                        if (video == null || video.getQvData() == null || video.getQvData().getCount() <= 0) {
                            continue;
                        }
                        if (channel.isHsCloudDevice()) {
                            continue;
                        }
                        video.updateQvSearchMedia(device.getDevUserName(), device.getDevPassword());
                        final QvPlayerCore pc = getVideoPlayer().getQvPc(position);
                        if (pc == null) {
                            continue;
                        }
                        int state = pc.getPlayerState();
                        // Only cores that are connecting, buffering, playing or paused are
                        // restarted; idle or stopped windows pick up the new credentials on their
                        // next play.
                        if (state == VideoConst.PLAY_STATE_CONNECTING || state == VideoConst.PLAY_STATE_BUFFER || state == VideoConst.PLAY_STATE_PLAYING || state == VideoConst.PLAY_STATE_PAUSE) {
                            stopPlayerCore(pc, true);
                            refreshPlay(position);
                        }
                    } else {

                        Picture pictures = getPicturePlayer().getPictures(position);
                        if (pictures == null || pictures.getQvData() == null || pictures.getQvData().getCount() <= 0) {
                            continue;
                        }
                        pictures.updateQvSearchMedia(device.getDevUserName(), device.getDevPassword());
                        boolean picIsPlaybacking = getPicturePlayer().getPicIsPlaybacking(position);
                        boolean picIsPause = getPicturePlayer().getPicIsPause(position);
                        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
                        if (picIsPlaybacking && !picIsPause) {
                            //重置相关标志位
                            disposeDownloadPicRunnableList(position);
                            // Setting the dragging flag halts the old run's display loop and
                            // downloads. The restarted run clears it again in
                            // dealSearchPictureListSucceed.
                            getPicturePlayer().setIsDraggingTimeShaft(position, true);
                            getV().showPlayWindowProgressBar(position);
                            // The cached list is reused (no re-search) but now carries the new
                            // credentials.
                            RxJavaUtils.Wait(1000L, () -> {
                                LogUtil.d("TAG41 onDeviceInfoUpdateEvent resume playback pic ");
                                playbackPicture(position, channel, getVideoPlayer().getSearchParamList().get(position), false, currShowPicIndex, false);
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Digital zoom is corrected only for video windows.
     */
    @Override
    public void correctSingleWindowDigitalZoom(PlayStateResponse response) {
        if (mIsPictureMode)
            return;
        super.correctSingleWindowDigitalZoom(response);
    }

    /**
     * Toggles pause for a window. Video toggles the core only while it is playing or paused and
     * stops recording when pausing. Pictures stop their queued downloads on pause; on resume they
     * restart from the shown index without a new search.
     */
    @Override
    public void pauseOrResumePlay(int globalPos) {
        boolean isCurrent = globalPos == getPlayWindow().getCurrentPosition();
        if (!isPictureMode()) {
            QvPlayerCore pc = getVideoPlayer().getQvPc(globalPos);
            if (pc == null) {
                return;
            }
            if (pc.getPlayerState() == VideoConst.PLAY_STATE_PLAYING || pc.getPlayerState() == VideoConst.PLAY_STATE_PAUSE) {
                if (!pc.isPausing()) {
                    pc.pausePlaybackVideo();
                    if (pc.isRecording()) {
                        stopRecord(globalPos, pc);
                    }
                    if (isViewAttached() && isCurrent) {
                        getV().showPlaySwitchView(true);
                    }
                } else {
                    pc.resumePlaybackVideo();
                    if (isViewAttached() && isCurrent) {
                        getV().showPlaySwitchView(false);
                    }
                }
            }
        } else {
            if (!getPicturePlayer().getPicIsPlaybacking(globalPos)) return;

            if (!getPicturePlayer().getPicIsPause(globalPos)) {
                getPicturePlayer().setPicIsPause(globalPos, true);
                // Pausing removes the queued downloads; the display loop sees the pause flag and
                // exits by itself.
                disposeDownloadPicRunnableList(globalPos);
                updatePlayWindowByState(globalPos, 6);
                if (isViewAttached() && isCurrent) {
                    getV().showPlaySwitchView(true);
                }
            } else {
                getPicturePlayer().setPicIsPause(globalPos, false);
                // Clearing manual single play puts the window back into automatic stepping for the
                // restart below.
                getPicturePlayer().setIsManualSinglePlay(globalPos, false);
                disposeDownloadPicRunnableList(globalPos);
                updatePlayWindowByState(globalPos, 2);
                if (isViewAttached() && isCurrent) {
                    getV().showPlaySwitchView(false);
                }

                playbackPicture(globalPos, getVideoPlayer().getChannel(globalPos), getVideoPlayer().getSearchParam(globalPos), false, getPicturePlayer().getCurrShowPicIndex(globalPos), false);
            }
        }
    }

    /**
     * Empty here; swapping windows has no playback-specific handling.
     */
    @Override
    public void swapWindow(int swapIndex, int position) {

    }

    /**
     * Returns true only when the mode really changes; the zoom position is stored only then too.
     */
    @Override
    public boolean switchPlayMode(int mode, int zoomPos) {
        if (getPlayWindow().getPlayMode() != mode) {
            int lastMode = getPlayWindow().getPlayMode();
            getPlayWindow().setPlayMode(mode);
            getPlayWindow().setZoomPosition(zoomPos);
            if (isViewAttached()) {
                getV().showPlayModeSwitchView(lastMode, mode);
            }
            return true;
        }
        return false;
    }

    /**
     * Closes every window whose channel belongs to the shared device uid.
     */
    @Override
    public void shareCancel(String uid) {
        //分享取消时关闭对应设备的窗口
        for (int position : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (channel != null && channel.getCid().equals(uid)) {
                deleteWindow(position);
            }
        }
    }

    /**
     * Clears a window. For video it stops recording and the core, drops its channel, video, item,
     * ability and speed data, shows the stopped state, and refreshes the screen flag and menus.
     * For pictures it acts only while playing: it stops the run and blanks the image. Both
     * re-apply the stopped look after 500 ms on mHandler.
     */
    @Override
    public void deleteWindow(int globalPos) {
        LogUtil.i("deleteWindow: " + globalPos);
        if (!isPictureMode()) {

            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
            if (pc != null && pc.isRecording()) {
                recordSwitch("");
            }

            stopPlayerCore(pc, true);

            getVideoPlayer().getChannelMap().remove(globalPos);
            getVideoPlayer().getVideoArray().remove(globalPos);
            getVideoPlayer().getPlayerItemMap().remove(globalPos);

            getV().clearTimeLineMarker();
            getVideoPlayer().removeDevAbility(globalPos);
            getVideoPlayer().removeSpeedCtrl(globalPos);
            getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
            setCurrentPc(null);

            dealStopState(globalPos);
            getV().showPlayWindowStateBar(globalPos, -1, 5);
            getV().showTimeShaftView(null, null);

            // 清除屏幕常亮标志位
            if (getVideoPlayer().getQvPcMap().size() == 0) {
                // Clears the keep-screen-on flag that play adds, once no cores are left in the
                // map.
                getV().getActivity().getWindow().clearFlags(128);
            }
            getV().showBottomMenuEnableState(getBottomMenuEnableState());

            // Repeating the stop display 500 ms later re-applies the stopped look after anything
            // queued on mHandler in the meantime.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dealStopState(globalPos);
                    getV().showPlayWindowStateBar(globalPos, -1, 5);
                    getV().showTimeShaftView(null, null);
                }
            }, 500);
        } else {
            if ((!getPicturePlayer().getPicIsPlaybacking(globalPos))) return;
            //当前回放中的窗口开启删除动作直接转变成停止态，并清空界面上原先的图片
            disposeDownloadPicRunnableList(globalPos);
            // Clearing the playing flag and setting pause makes both the display loop and pending
            // downloads stop at their next check.
            getPicturePlayer().setPicIsPlaybacking(globalPos, false);
            getPicturePlayer().setPicIsPause(globalPos, true);
            ImageView ivView = getPlayWindow().getIvPlayView(globalPos);
            if (ivView != null) {
                ivView.setImageBitmap(null);
            }
            disposeDownloadPicRunnableList(globalPos);
            //删除数据
            getVideoPlayer().getChannelMap().remove(globalPos);
            // The shown index goes back to 0 for the next run in this window.
            getPicturePlayer().setCurrShowPicIndex(globalPos, 0);
            getV().showTimeShaftView(null, null);
            //显示停止状态
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dealStopState(globalPos);
                    getV().showPlayWindowStateBar(globalPos, -1, 5);
                }
            }, 500);

        }
    }

    /**
     * Turns a selected time range into a video download task. Endpoints inside a recorded segment
     * are used as they are. Otherwise the begin snaps to the first segment starting at or after
     * it, and the end to the last segment ending at or before it. Nothing is queued when the
     * result is empty or backwards.
     */
    @Override
    public void videoDownload(int globalPos, TimeShaftRegionItem regionItem) {
        LogUtil.i("videoDownload: start: " + QvDateUtil.date2Str(new Date(regionItem.getBeginCalendar().getTimeInMillis()))
                + "end: " + QvDateUtil.date2Str(new Date(regionItem.getEndCalendar().getTimeInMillis())));
        regionItem.showInfo();
        SubDevice device = getVideoPlayer().getChannelMap().get(globalPos);
        boolean isValid = true;
        if (device == null) {
            LogUtil.e("sub channel is null!");
            isValid = false;
        }
        Video video = getVideoPlayer().getVideoArray().get(globalPos);
        if (video == null || video.getTimeShaftData().isEmpty()) {
            LogUtil.e("video info is null!");
            isValid = false;
        }
        if (!isValid) {
            getV().showMessage(R.string.key_no_files_to_download);
            return;
        }
        List<TimeShaftRegionItem> timeShaftData = video.getTimeShaftData();
        Calendar beginCalendar = null;
        Calendar endCalendar = null;
        // 选择区间的端点落在录像片段内时，直接使用端点时间
        for (TimeShaftRegionItem item : timeShaftData) {
            // Example with segments 08:00–09:00 and 10:00–11:00 and selection 09:30–10:30: only
            // the end falls inside a segment, so end stays 10:30 and begin snaps to 10:00.
            if (beginCalendar == null && item.getBeginCalendar().compareTo(regionItem.getBeginCalendar()) <= 0
                    && item.getEndCalendar().compareTo(regionItem.getBeginCalendar()) >= 0) {
                beginCalendar = regionItem.getBeginCalendar();
            }
            if (endCalendar == null && item.getBeginCalendar().compareTo(regionItem.getEndCalendar()) <= 0
                    && item.getEndCalendar().compareTo(regionItem.getEndCalendar()) >= 0) {
                endCalendar = regionItem.getEndCalendar();
            }
        }
        // 否则开始时间取区间开始之后第一个片段的开始时间
        if (beginCalendar == null) {
            // First and last are taken in list order, so they match the earliest and latest times
            // only when the segments are sorted.
            for (TimeShaftRegionItem item : timeShaftData) {
                if (item.getBeginCalendar().compareTo(regionItem.getBeginCalendar()) >= 0) {
                    beginCalendar = item.getBeginCalendar();
                    break;
                }
            }
        }
        // 结束时间取区间结束之前最后一个片段的结束时间
        if (endCalendar == null) {
            for (int i = timeShaftData.size() - 1; i >= 0; i--) {
                if (timeShaftData.get(i).getEndCalendar().compareTo(regionItem.getEndCalendar()) <= 0) {
                    endCalendar = timeShaftData.get(i).getEndCalendar();
                    break;
                }
            }
        }
        // Example: selection 09:10–09:50 snaps to a begin of 10:00 and an end of 09:00, so the end
        // is not after the begin and the no-files message is shown.
        if (beginCalendar != null && endCalendar != null && endCalendar.compareTo(beginCalendar) > 0) {
            // The search param uses the video's record type and stream and the channel id; the
            // device code is added before the task goes to the shared DownloadManager with the
            // video save path.
            QvSearchParam param = new QvSearchParam(1, video.getRecordType(), video.getStream(), device.getId(),
                    new QvDateTime(beginCalendar), new QvDateTime(endCalendar));
            param.setSubCode(device.getCode());
            DownloadManager.INSTANCE.addTask(device, AppVariate.getVideoPath(), param);
        } else {
            getV().showMessage(R.string.key_no_files_to_download);
        }
    }
}
