/*
 * Drives a paged grid of video windows: it owns one PlayWindow (layout, mode, selected position
 * and page) and one VideoPlayer (per-position player cores, channels and items), and turns player
 * states into window UI. A 500 ms polling task reads the state of the focused or visible players
 * and sends each result through dealPlayStateResponse. That dispatch corrects the display mode,
 * keeps audio on the selected window only and refreshes the bottom menu. updatePlayWindowByState
 * maps a state or error code to a message resource and to per-state button, progress and
 * background handling. Subclasses are told apart with instanceof, so preview and playback take
 * different branches in shared code.
 */
package com.taltalia.eye.play.ui.presenter;

import android.os.Handler;

import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.play.ui.model.VideoConst;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.presenter.QvPlayerCoreBasePresenter;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnWindowNumChangeListener, but initPlayWindow registers this presenter as the
 * listener only for PreviewPresenterQv; any other subclass registers its view, cast to
 * PlaybackFragmentQv.
 */
public abstract class PlayWindowBasePresenterQv<M extends PlayWindowBaseContractQv.Model,
        V extends PlayWindowBaseContractQv.View>
        extends QvPlayerCoreBasePresenter<M, V>
        implements PlayWindowBaseContractQv.Presenter, PlayWindow.OnWindowNumChangeListener {

    /**
     * Created by initPlayWindow, either on first access through getPlayWindow or in onStart; it
     * stays null while no view is attached, because initPlayWindow then only logs.
     */
    private PlayWindow mPlayWindow;
    /**
     * Created lazily by getVideoPlayer and created again in onStart, which drops any previous
     * instance and its per-position maps.
     */
    private VideoPlayer mVideoPlayer;
    /**
     * global position and play status map
     */
    private Map<Integer, Integer> playStatusMap = new HashMap<>();
    protected boolean isPlayStateTaskRun = false;
    /**
     * Set by setTelephoneStatus; while true, correctAudioPlay will not start listening and
     * audioSwitch refuses to turn audio on, but turning it off stays allowed.
     */
    protected boolean telephoneStatus;
    /**
     * 选择设备的模式:单选还是多选
     */
    private ChoiceMode mDevChoiceMode = ChoiceMode.MULTIPLE;
    protected boolean isChangeScreen = false;
    /**
     * Created with the presenter, so it posts to the looper of the constructing thread;
     * stopAllRecord uses it to show messages from its io-thread work.
     */
    protected Handler mHandler = new Handler();
    /**
     * Holds the polling subscription; clear() disposes it but keeps the container usable, so the
     * polling task can be started again after stopping.
     */
    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();
    /**
     * Reported stream bit rate cast to int and then divided by 1000 in integer math, e.g.
     * 2,048,700 becomes 2048; refreshed only on every fifth tick and otherwise reused as-is in
     * later responses.
     */
    int streamBitRate = 0;
    /**
     * Full path of the most recently started recording, built as the video directory followed by
     * the file name in recordSwitch.
     */
    String file;

    public PlayWindowBasePresenterQv(M model, V view) {
        super(model, view);
    }

    // 只保留当前选中窗口的音频监听
    private void correctAudioPlay(int currentPosition) {
        // Walks every core but acts only on those playing or paused; idle or stopped cores keep
        // whatever listen state they have.
        QvPlayerCore currentQvPlayer = null;
        for (Integer position : getVideoPlayer().getQvPcMap().keySet()) {
            QvPlayerCore core = getVideoPlayer().getQvPcMap().get(position);
            if (!QvPlayerCoreApi.isPlaying(core) && !QvPlayerCoreApi.isPause(core)) {
                continue;
            }

            boolean isNeedAudio = getVideoPlayer().getPlayerItem(position).isNeedAudio();

            // 正在播放的视频负责当前选中窗口的音频监听
            if (position == currentPosition) {
                if (isNeedAudio) {
                    if (!core.isListening() && !core.isTalking() && !telephoneStatus) {
                        //若不是正在听说的状态 说明当前音频处于关闭状态 则应该开启
                        currentQvPlayer = core;
                    }
                } else {
                    if (core.isListening() && !core.isTalking()) {
                        core.stopListen();
                    }
                }
            } else {
                // Any other playing or paused window that is listening is stopped, even while
                // talking, so after the loop the selected window is the only one of these that can
                // be listening.
                if (core.isListening()) {
                    core.stopListen();
                }
            }
        }
        // Conditions are checked again before starting, because the loop above may have stopped
        // other cores and startListen runs only once, after all stops.
        if (currentQvPlayer != null && !currentQvPlayer.isListening() && !currentQvPlayer.isTalking() && !telephoneStatus) {
            currentQvPlayer.startListen();
        }
    }

    /**
     * Hides only the recording icon of the window; the recording itself is not stopped here.
     */
    private void dealHideRecordIcon(int position) {
        QvPlayerCore core = getVideoPlayer().getQvPcMap().get(position);
        if (QvPlayerCoreApi.isRecording(core) && isViewAttached()) {
            getV().showPlayWindowRecordIconView(position, false);
        }
    }

    /**
     * Null responses are ignored; any code other than the three handled ones does nothing.
     */
    private void dealPlayStateResponse(PlayStateResponse response) {
        if (response == null) return;
        switch (response.getCode()) {
            case PlayStateResponse.CODE_SHOW_PLAY_STATE:
                dealPlayStateChange(response);
                break;
            case PlayStateResponse.CODE_SHOW_ALL_STOP:
                if (isViewAttached()) {
                    getV().showAllStopIconView(response.isAllStop());
                }
                break;
            case PlayStateResponse.CODE_BACK_NORMAL_PLAY_MODE:
                switchPlayMode(PlayWindow.NORMAL_MODE);
                break;
            default:
                break;
        }
    }

    /**
     * time is the tick count from the interval, 0, 1, 2 and so on; polling is skipped while the
     * window layout is changing or when no player cores exist.
     */
    private void dealWatchPlayState(Long time) {
        if (getPlayWindow().isChangeWindow() || getVideoPlayer().getQvPcMap().size() <= 0)
            return;

        int globalPosition = getPlayWindow().getCurrentPosition();
        int windowNum = getPlayWindow().getWindowNum();
        int currentPage = getPlayWindow().getCurrentPage();
        QvPlayerCore currentPc = getCurrentPc();
        // Focused branch: in PTZ mode, digital-zoom mode or a single-window layout, only the
        // selected player is reported.
        if (getPlayWindow().isPtzMode() || getPlayWindow().isDigitalZoomMode() || windowNum == 1) {
            // When the selected player is neither playing nor paused, PTZ mode falls back to
            // normal mode; a missing player ends the tick, while a stopped one is still reported
            // below.
            if (currentPc == null || (!QvPlayerCoreApi.isPlaying(currentPc) && !QvPlayerCoreApi.isPause(currentPc))) {
                if (getPlayWindow().isPtzMode()) {
                    dealPlayStateResponse(new PlayStateResponse(PlayStateResponse.CODE_BACK_NORMAL_PLAY_MODE));
                }
                if (currentPc == null) return;
            }
            int playState = currentPc.getPlayerState();
            // At 500 ms per tick, time % 5 == 0 refreshes the bit rate on ticks 0, 5, 10 and so
            // on, about every 2.5 seconds, and only while playing.
            if (playState == VideoConst.PLAY_STATE_PLAYING && time % 5 == 0) {
                streamBitRate = (int) currentPc.getPlayerStreamBitRate() / 1000;
            }
            showPlayStatus(globalPosition, playState);
            // 回调只有播放状态和码流，其他信息可以在getPlayWindow对象中获取
            dealPlayStateResponse(new PlayStateResponse(PlayStateResponse.CODE_SHOW_PLAY_STATE, playState, getPlayWindow().getCurrentPosition(), streamBitRate));
            // The all-stop icon is shown only when the selected player is stopped and at least one
            // channel is assigned; an empty channel map keeps it hidden.
            if (playState != VideoConst.PLAY_STATE_STOP || getVideoPlayer().getChannelMap().isEmpty()) {
                dealPlayStateResponse(new PlayStateResponse(PlayStateResponse.CODE_SHOW_ALL_STOP, false));
            } else {
                dealPlayStateResponse(new PlayStateResponse(PlayStateResponse.CODE_SHOW_ALL_STOP, true));
            }
        } else if (getPlayWindow().isNormalMode()) {
            boolean isEmpty = true;
            for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
                int windowPosition = entry.getKey();
                QvPlayerCore pc = entry.getValue();
                if (pc == null) {
                    continue;
                }
                // Only windows on the current page are reported; e.g. with 4 windows per page and
                // page 2, positions 8 to 11 pass this check.
                if (windowPosition >= currentPage * windowNum && windowPosition < (currentPage + 1) * windowNum) {
                    int playState = pc.getPlayerState();
                    showPlayStatus(windowPosition, playState);
                    //每五次轮询获取一次码流
                    if (windowPosition == globalPosition && playState == VideoConst.PLAY_STATE_PLAYING && time % 5 == 0) {
                        streamBitRate = (int) currentPc.getPlayerStreamBitRate() / 1000;
                    }
                    dealPlayStateResponse(new PlayStateResponse(PlayStateResponse.CODE_SHOW_PLAY_STATE, playState, windowPosition, streamBitRate));
                    // An idle core does not count as activity when channels are assigned; with no
                    // channels assigned, any visible core clears isEmpty, so all-stop stays false
                    // as in the focused branch.
                    if (QvPlayerCoreApi.isIdle(pc) && !getVideoPlayer().getChannelMap().isEmpty()) {
                        continue;
                    }
                    isEmpty = false;
                }
            }

            // Sent once per tick after the loop, so the all-stop icon reflects the whole visible
            // page.
            dealPlayStateResponse(new PlayStateResponse(PlayStateResponse.CODE_SHOW_ALL_STOP, isEmpty));
        }

    }

    /**
     * Stores the new background state in PlayWindow first so later reads of getWindowBgState see
     * it, then updates the view when attached.
     */
    private void dealWindowBgUpdate(int position, int oldResource, int newResource) {
        getPlayWindow().putWindowBgState(position, newResource);
        if (isViewAttached()) {
            getV().showPlayWindowBgLogoView(position, newResource);
        }
    }

    /**
     * Needs an attached view because the grid comes from getV(); when called from onStart it
     * replaces any PlayWindow created earlier.
     */
    private void initPlayWindow() {
        if (isViewAttached()) {
            mPlayWindow = new PlayWindow(getV().getPagedGrid());
            if (this instanceof PreviewPresenterQv) {
                mPlayWindow.setOnWindowNumChangeListener(this);
            } else {
                mPlayWindow.setOnWindowNumChangeListener((PlaybackFragmentQv) getV());
            }
        } else {
            LogUtil.e("not attach");
        }
    }

    private void initVideoPlayer() {
        mVideoPlayer = new VideoPlayer();
    }

    /**
     * True only for a PlaybackPresenterQv in picture mode; the deal*State methods then leave the
     * window background unchanged.
     */
    private boolean isPlaybackPictureMode() {
        return this instanceof PlaybackPresenterQv && ((PlaybackPresenterQv) this).isPictureMode();
    }

    private boolean isWaitToPlay(int playerIndex) {
        // This applies to playback only. A window waits while a search runs, or after a search
        // result when the assigned channel differs from the player in cid or channel number.
        QvPlayerCore pc = getVideoPlayer().getQvPc(playerIndex);
        SubDevice channel = getVideoPlayer().getChannel(playerIndex);
        if (this instanceof PlaybackPresenterQv) {
            boolean isSearching = getVideoPlayer().getIsSearchingArray().get(playerIndex);
            boolean searchResultFlag = getVideoPlayer().getSearchResultFlagArray().get(playerIndex);
            // Example: a search result is flagged and the assigned channel has the same cid but id
            // 2 while the player reports channel 1, so the window counts as waiting.
            if (isSearching || (searchResultFlag && pc != null
                    && channel != null && (!channel.getCid().equals(pc.getCid())
                    || channel.getId() != pc.getChannelNo())))
                return true;
        }
        return false;
    }

    /**
     * Records a new state only on change; the first state seen for a position always counts as a
     * change, because the map has no entry yet.
     */
    private void showPlayStatus(int globalPosition, int status) {
        Integer lastStatus = playStatusMap.get(globalPosition);
        if (lastStatus == null || lastStatus != status) {
            playStatusMap.put(globalPosition, status);
            LogUtil.i("play status===> pos: " + globalPosition + " , status: " + status);

            // onPlayComplete runs on the change into PLAYING only, not on every poll that still
            // reports PLAYING.
            if (status == VideoConst.PLAY_STATE_PLAYING) {
                onPlayComplete(globalPosition);
            }
        }
    }

    @Override
    public void audioSwitch() {
        // Works only when the selected player is playing or paused; the toggle direction is the
        // opposite of its current listening state.
        if (!currentPcIsPlaying() && !currentPcIsPause()) return;
        int position = getPlayWindow().getCurrentPosition();
        boolean isNeedOpen = !getCurrentPc().isListening();
        if (isNeedOpen && telephoneStatus) {
            getV().showMessage(R.string.key_is_phone_calling);
            return;
        }
        // The position is captured before the asynchronous switch, so the audio preference is
        // saved for the window that was selected when the toggle was made; correctAudioPlay then
        // keeps that preference on later polls.
        getM().switchAudio(getCurrentPc(), isNeedOpen).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(Integer integer) {
                super.onCustomNext(integer);
                getVideoPlayer().getPlayerItem(position).setNeedAudio(isNeedOpen);
                if (isViewAttached()) {
                    getV().showAudioSwitchView(isNeedOpen);
                }

            }
        });
    }

    /**
     * Audio is shown on only while listening and not talking, and both indicators are read from
     * the selected player, while currentPosition only tells the view which record switch to
     * update.
     */
    protected void correctBottomMenuStatus(int currentPosition) {
        if (!isViewAttached()) return;
        // 单个窗口的功能菜单
        if (currentPcIsPlaying() || currentPcIsPause()) {
            // 显示当前视频的音频、录像状态
            getV().showAudioSwitchView(getCurrentPc().isListening() && !getCurrentPc().isTalking());
            getV().showRecordSwitchView(currentPosition, getCurrentPc().isRecording());
        } else {
            // 关闭音频、录像状态显示
            getV().showAudioSwitchView(false);
            getV().showRecordSwitchView(currentPosition, false);
        }
    }

    @Override
    public void correctSingleWindowDigitalZoom(PlayStateResponse response) {
        // Runs for every play-state response: with one window and a playing or paused stream, it
        // enters digital zoom on that response's position when in normal mode or zoomed on another
        // window; any other case requests normal mode.
        if (getPlayWindow().getWindowNum() == 1
                && (response.getPlayState() == VideoConst.PLAY_STATE_PLAYING
                || response.getPlayState() == VideoConst.PLAY_STATE_PAUSE)
        ) {
            if (getPlayWindow().isNormalMode() ||
                    (getPlayWindow().isDigitalZoomMode()
                            && response.getGlobalPos() != getPlayWindow().getZoomPosition() //不在同一个窗口
                    )) {
                switchPlayMode(PlayWindow.DIGITAL_ZOOM_MODE, response.getGlobalPos());
            }
        } else {
            switchPlayMode(PlayWindow.NORMAL_MODE);
        }
    }

    /**
     * Buffering and connecting share the same UI: add and refresh buttons hidden, progress shown.
     */
    public void dealBufferState(int position) {
        if (isViewAttached()) {
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, true);
            getV().showPlayWindowRefreshBtnView(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, VideoConst.PLAY_STATE_BUFFER);
            }
        }
    }

    public void dealConnectingState(int position) {
        if (isViewAttached()) {
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, true);
            getV().showPlayWindowRefreshBtnView(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, VideoConst.PLAY_STATE_CONNECTING);
            }
        }
    }

    @Override
    public void dealDeviceHangUp(QvPlayerCore core, int hangUpType) {
        if (getVideoPlayer().getQvPcMap().size() <= 0 || null == core) return;
        int position = getVideoPlayer().getPcPosByPCamera(core.getAddr());
        if (position < 0) return;
        LogUtil.d(" hangUp type = " + hangUpType);
        updatePlayWindowByState(position,
                getM().convertHangUpTypeToPlayStateError(hangUpType));
    }

    /**
     * Marks the core to clean its last view, which dealStopState and dealWindowBgLogoState later
     * treat like an empty window; the refresh button is shown so the user can retry.
     */
    protected void dealPlayFailState(int position, boolean hidePlayBtn) {
        dealHideRecordIcon(position);
        if (isViewAttached()) {
            getV().clearPlayView(position);
            QvBasePlayCore pc = getVideoPlayer().getQvPcMap().get(position);
            if (pc != null) {
                pc.setIsCleanLastView(true);
            }
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, true);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, VideoConst.PLAY_STATE_CONNECT_FAIL);
            }
        }
    }

    /**
     * Ignored while the layout is changing; audio and bottom menu are recomputed for the selected
     * window, not for the position carried by the response.
     */
    protected void dealPlayStateChange(PlayStateResponse response) {
        if (getPlayWindow().isChangeWindow()) return;
        correctSingleWindowDigitalZoom(response);
        int position = getPlayWindow().getCurrentPosition();
        correctAudioPlay(position);
        correctBottomMenuStatus(position);
    }

    /**
     * Removes this position from the reconnect list, then clears the add, progress and refresh
     * controls.
     */
    protected void dealPlayingState(int position) {
        getVideoPlayer().getReconnectList().delete(position);
        if (isViewAttached()) {
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, VideoConst.PLAY_STATE_PLAYING);
            }
        }
    }

    /**
     * Clears the picture and shows the add button, so the window looks empty and ready for a new
     * channel.
     */
    protected void dealReadyState(int position) {
        dealHideRecordIcon(position);
        if (isViewAttached()) {
            getV().clearPlayView(position);
            getV().showPlayWindowAddBtnView(position, true);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, VideoConst.PLAY_STATE_INIT);
            }
        }
    }

    /**
     * The recording icon is hidden before the wait check, so even a window waiting on a playback
     * search loses it.
     */
    public void dealStopState(int position) {
        dealHideRecordIcon(position);
        QvBasePlayCore pc = getVideoPlayer().getQvPc(position);

        SubChannel subChannel = getVideoPlayer().getChannel(position);

        if (isWaitToPlay(position)) return;

        // The value passed as the add button's visibility is true when all windows are stopped, no
        // core or channel exists, the core was cleaned or the channel is stopped; in playback it
        // is also true when the video has no data or a count of 0 or less. A null core
        // short-circuits before isCleanLastView is read.
        if (isViewAttached()) {
            boolean showAddBtn = false;
            if (pc != null) {
                showAddBtn = getPlayWindow().isAllStop();
            }
            // 回放时没有录像数据也显示添加按钮
            boolean needHide = (showAddBtn || (pc == null) || (pc.isCleanLastView()) ||
                    (subChannel == null) || subChannel.isStop())
                    || this instanceof PlaybackPresenterQv
                    && (getVideoPlayer().getVideo(position).getQvData() == null
                    || getVideoPlayer().getVideo(position).getQvData().getCount() <= 0);
            getV().showPlayWindowAddBtnView(position, needHide);
            getV().showPlayWindowProgressBarView(position, false);
            getV().showPlayWindowRefreshBtnView(position, false);
            if (!isPlaybackPictureMode()) {
                dealWindowBgLogoState(position, VideoConst.PLAY_STATE_STOP);
            }
        }
    }

    @Override
    public void dealWindowBgLogoState(int position, int state) {
        // Does nothing unless custom window backgrounds are enabled in AppConfig.
        if (!AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) return;
        int bgState = getPlayWindow().getWindowBgState(position);
        int newResource = PlayWindow.WINDOW_BG_STATE_LOGO;
        // PLAYING maps to the black background; INIT and STOP map to the idle logo when that
        // option is on and the window has no core or a cleaned one; every other state gets the
        // plain logo.
        switch (state) {
            case VideoConst.PLAY_STATE_PLAYING:
                newResource = PlayWindow.WINDOW_BG_STATE_BLACK;
                break;
            case VideoConst.PLAY_STATE_INIT:
            case VideoConst.PLAY_STATE_STOP:
                QvBasePlayCore pc = getVideoPlayer().getQvPc(position);
                if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE
                        && (pc == null || pc.isCleanLastView())) {
                    newResource = PlayWindow.WINDOW_BG_STATE_LOGO_IDLE;
                }
                break;
        }
        dealWindowBgUpdate(position, bgState, newResource);
    }

    public ChoiceMode getDevChoiceMode() {
        return mDevChoiceMode;
    }

    @Override
    public boolean getIsChangeScreen() {
        return isChangeScreen;
    }

    /**
     * Lazily creates the window on first use; if no view is attached at that moment it returns
     * null.
     */
    @Override
    public PlayWindow getPlayWindow() {
        if (mPlayWindow == null) {
            initPlayWindow();
        }
        return mPlayWindow;
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        if (mVideoPlayer == null) {
            initVideoPlayer();
        }
        return mVideoPlayer;
    }

    @Override
    public boolean isDigitalZoomMode() {
        return PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
    }

    @Override
    public boolean isPtzMode() {
        return PlayWindowHelper.isPtzMode(getPlayWindow());
    }

    /**
     * Hook called by showPlayStatus when a window changes into PLAYING; it does nothing here and
     * subclasses may override it.
     */
    protected void onPlayComplete(int globalPosition) {
    }

    /**
     * Recreates PlayWindow and VideoPlayer on each start, so state from an earlier start is not
     * carried over.
     */
    @Override
    public void onStart() {
        super.onStart();
        initPlayWindow();
        initVideoPlayer();
    }

    @Override
    public void recordSwitch(final String deviceName) {
        // Player and position are captured now, so the permission callback acts on the window
        // selected at the time of the request.
        final QvPlayerCore pc = getCurrentPc();
        final int currentPosition = getPlayWindow().getCurrentPosition();
        if (pc == null) return;
        // 没有在录制的话,先判断现在的状态有没有播放视频
        if (!pc.isRecording()) {
            // Starting needs an actively playing stream, while a paused one is refused; stopping
            // is allowed in any state through stopRecord.
            if (!currentPcIsPlaying()) return;
            // 先获取存储权限再开始录像
            QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
                if (this instanceof PlaybackPresenterQv) {
                    // In playback, recording is allowed only for normal playback at that window;
                    // otherwise a message is shown and nothing starts.
                    if (!getVideoPlayer().isNormalPlayback(currentPosition)) {
                        getV().showMessage(R.string.key_not_support_playback_record);
                        return;
                    }
                }
                String recordPath = AppVariate.getVideoPath();
                boolean useAvi = pc.isAvi();
                String recordName = QvPlayerCoreApi.getVideoFileName(deviceName, useAvi);
                if (useAvi) {
                    String[] nameSplit = recordName.split("\\.");
                    // AVI recordings also get a thumbnail named after the file name up to its
                    // first dot, e.g. "cam_1.avi" gives "cam_1".
                    thumbnailShot(nameSplit[0]);
                }
                file = recordPath + recordName;
                int ret = pc.startRecordVideo(recordPath, recordName);
                // A non-zero return still calls stopRecordVideo to end the partial recording, then
                // shows the generic failure text with the code appended.
                if (ret != 0) {
                    pc.stopRecordVideo(30);
                    if (isViewAttached()) {
                        String msg = getString(R.string.sdk_err_default_fail)
                                + " (" + ret + ")";
                        getV().showMessage(msg);
                    }
                } else {
                    if (isViewAttached()) {
                        getV().showRecordSwitchView(currentPosition, true);
                    }
                }
            });
        } else {//在录制,关闭录制功能
            stopRecord(currentPosition, pc);
        }
    }

    @Override
    public void setDevChoiceMode(ChoiceMode mode) {
        mDevChoiceMode = mode;
    }

    @Override
    public void setIsChangeScreen(boolean flag) {
        this.isChangeScreen = flag;
    }

    @Override
    public void setTelephoneStatus(boolean isCall) {
        // Starting a call stops listening on the selected player at once; ending a call does not
        // restart audio here, but the next poll lets correctAudioPlay restart it when the window
        // still needs audio.
        telephoneStatus = isCall;
        if (isCall && getCurrentPc() != null && getCurrentPc().isListening()) {
            getCurrentPc().stopListen();
        }
    }

    /**
     * Shows only the refresh button; unlike the other state handlers it does not check that a view
     * is attached.
     */
    protected void showIpcOrIotState(int position) {
        getV().showPlayWindowAddBtnView(position, false);
        getV().showPlayWindowProgressBarView(position, false);
        getV().showPlayWindowRefreshBtnView(position, true);
    }

    @Override
    public void startWatchPcPlayStateBackTask() {
        // Emits ticks 0, 1, 2 and so on every 500 ms and handles them on the main thread, so
        // dealWatchPlayState touches views safely. Each call adds another subscription, so a
        // second call without stopping polls twice as often.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the Disposable is what lets stopWatchPcPlayStateBackTask end the
                        // polling.
                        mWatchPlayStateDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long time) {
                        dealWatchPlayState(time);
                    }
                });
    }

    @Override
    public void stopAllRecord() {
        // Stops recordings off the main thread; each stopped position is emitted so the main
        // thread can switch its record indicator off.
        if (getVideoPlayer().getQvPcMap().size() > 0) {
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
                        if (QvPlayerCoreApi.isRecording(entry.getValue())) {
                            int result = entry.getValue().stopRecordVideo(30);
                            String resultMsg;
                            switch (result) {
                                // Same result mapping as in stopRecord: -1000 and 0 each have
                                // their own message, and any other code is shown with the generic
                                // failure text.
                                case -1000:
                                    resultMsg = getString(com.taltalia.core.R.string.play_record_fail_valid);
                                    break;
                                case 0:
                                    resultMsg = getString(com.taltalia.core.R.string.end_record);
                                    break;
                                default:
                                    resultMsg = getString(com.taltalia.core.R.string.operation_fail) + " (" + result + ")";
                            }
                            // Posted through mHandler because this code runs on an io thread and
                            // the message must be shown on the handler's thread.
                            mHandler.post(() -> {
                                if (isViewAttached()) {
                                    getV().showMessage(resultMsg);
                                }
                            });
                            emitter.onNext(entry.getKey());
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Integer>() {
                        @Override
                        public void onNext(Integer position) {
                            if (isViewAttached()) {
                                getV().showRecordSwitchView(position, false);
                            }
                        }
                    });
        }
    }

    @Override
    public void stopRecord(int currentPosition, QvPlayerCore pc) {
        // Does nothing without a core or when it is not recording; the recording is stopped even
        // if the view is detached, and only the feedback needs the view.
        if (pc == null || !pc.isRecording()) return;
        int result = pc.stopRecordVideo(30);
        if (!isViewAttached()) return;
        String resultMsg;
        switch (result) {
            case -1000:
                resultMsg = getString(com.taltalia.core.R.string.play_record_fail_valid);
                break;
            case 0:
                resultMsg = getString(com.taltalia.core.R.string.end_record);
                break;
            default:
                resultMsg = getString(com.taltalia.core.R.string.operation_fail) + " (" + result + ")";
        }
        getV().showMessage(resultMsg);
        // If the window is still selected, the bottom-menu record switch is updated; otherwise
        // only that window's record icon is hidden.
        if (currentPosition == getPlayWindow().getCurrentPosition()) {
            getV().showRecordSwitchView(currentPosition, false);
        } else {
            getV().showPlayWindowRecordIconView(currentPosition, false);
        }
    }

    @Override
    public void stopWatchPcPlayStateBackTask() {
        mWatchPlayStateDisposable.clear();
    }

    @Override
    public boolean switchPlayMode(int playMode) {
        // Passes -1 as the position, unlike correctSingleWindowDigitalZoom, which passes the zoom
        // window.
        return switchPlayMode(playMode, -1);
    }

    @Override
    public void updatePlayWindowByState(int position, int playState) {
        // resId stays -1 for states with no message, such as INIT in playback or STOP in playback
        // when the window is not waiting; the state bar receives -1 in those cases.
        int resId = -1;
        boolean hidePlayBtn = false;
        switch (playState) {
            case VideoConst.PLAY_STATE_INIT:
                if (this instanceof PreviewPresenterQv) {
                    resId = R.string.ready;
                }
                dealReadyState(position);
                break;
            case VideoConst.PLAY_STATE_CONNECTING:
                resId = R.string.connecting;
                dealConnectingState(position);
                break;
            case VideoConst.PLAY_STATE_PLAYING:
                resId = R.string.playing;
                dealPlayingState(position);
                break;
            case VideoConst.PLAY_STATE_STOP:
                // In playback, a stop while a search is running or a search result does not match
                // the player is shown as connecting, since isWaitToPlay returns true.
                if (this instanceof PreviewPresenterQv) {
                    resId = R.string.stop;
                } else {
                    if (isWaitToPlay(position)) {
                        resId = R.string.connecting;
                    }
                }
                dealStopState(position);
                break;
            case VideoConst.PLAY_STATE_BUFFER:
                resId = R.string.buffering;
                dealBufferState(position);
                break;
            case 401:
                resId = R.string.sdk_device_code_error;
                dealPlayFailState(position, false);
                break;
            // Pause only sets the message; no window controls or background change.
            case VideoConst.PLAY_STATE_PAUSE:
                resId = R.string.pause;
                break;
            case VideoConst.PLAY_STATE_PASSWORD_ERROR: {
                SubChannel channel = getVideoPlayer().getChannel(position);
                if (channel != null) {
                    if (channel.isHsCloudDevice()) {
                        // 云设备密码错误
                        resId = R.string.PASS_ERROR;
                    } else {
                        // 连接错误
                        QvChannelAbility channelAbility = channel.getChannelAbility();
                        if (channelAbility == null) {
                            resId = R.string.connect_fail;
                        } else {
                            // 判断当前设备视频流是否支持
                            int preferStream = channel.getPreviewStream();
                            // Preview stream numbers start at 1 while the ability index starts at
                            // 0, e.g. stream 2 checks index 1; only stream 3 gets the specific
                            // unsupported-stream message.
                            boolean support = channelAbility.getSupportStatus(preferStream - 1);
                            if (support) {
                                resId = R.string.connect_fail;
                            } else if (preferStream == 3) {
                                resId = R.string.notSupportStream;
                            } else {
                                resId = R.string.sdk_err_no_support_stream;
                            }
                            hidePlayBtn = true;
                        }
                    }
                } else {
                    // 连接错误
                    resId = R.string.connect_fail;
                }
                dealPlayFailState(position, hidePlayBtn);
                break;
            }
            case -2:
                resId = R.string.sdk_err_tiemout;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -40:
                resId = R.string.sdk_err_no_support_stream;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case VideoConst.PLAY_STATE_NOT_SUPPORT_STEAM:
                resId = R.string.notSupportStream;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -45:
                resId = R.string.sdk_err_share_no_permission;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case VideoConst.PLAY_STATE_CAMERA_CLOSE:
                resId = R.string.key_preview_status_camera_close;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -36:
            case -16:
                resId = R.string.NPC_D_MPI_MON_ERROR_REJECT_ACCESS;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -46:
                resId = R.string.sdk_err_share_no_period;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -44:
                resId = R.string.sdk_err_zero_chn_no_config;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -41:
                resId = R.string.sdk_err_channel;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -47:
                resId = R.string.connect_fail;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -121:
                resId = R.string.sdk_err_digital_channel_connecting;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -120:
                resId = R.string.sdk_err_digital_channel_authen;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -124:
                resId = R.string.sdk_err_digital_channel_resource_lack;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -123:
                resId = R.string.sdk_err_digital_channel_upgrading;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -122:
                resId = R.string.sdk_err_digital_channel_no_connect;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -27:
                resId = R.string.Device_connect_limit;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -43:
                resId = R.string.sdk_err_video_encode;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            case -28:
                resId = R.string.networkerro;
                hidePlayBtn = true;
                dealPlayFailState(position, hidePlayBtn);
                break;
            // Unknown codes show a connection failure when there is no device or it is reached by
            // IP or bound to a server; otherwise they show a password error with hidePlayBtn
            // false, so the password can be entered again.
            default:
                SubDevice device = getVideoPlayer().getChannel(position);
                hidePlayBtn = true;
                if (device == null || device.getDevice() == null
                        || device.getDevice().isIpOrBindToServer()) {
                    resId = R.string.connect_fail;

                } else {
                    resId = R.string.PASS_ERROR;
                    // 需要重新输入密码
                    hidePlayBtn = false;
                }
                dealPlayFailState(position, hidePlayBtn);
                break;
        }

        // The state bar is updated after the per-state handler, using the message chosen above and
        // the raw play state.
        if (isViewAttached()) {
            getV().showPlayWindowStateBar(position, resId, playState);
        }
    }
}
