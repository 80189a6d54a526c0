/*
 * Drives the live-preview screen, where each grid slot has a global position equal to page times
 * window count plus index, and getVideoPlayer() keeps that position's channel, player core, player
 * item and per-position state. Starting a slot goes through setPlayParams, which binds the core to
 * its channel, registers device callbacks, attaches a GL surface and ends in play(). Player state
 * reports come back through dealPlayStateChange, which redraws the window, record icon, frame rate
 * and smart-light state. The menus for stream, smart light, PTZ, talk, alarm output and fisheye
 * read shared state: the static second-menu type, realTimeStatus, the thumbnail task map and the
 * per-device fisheye state map. Many replies arrive asynchronously, so their callbacks check
 * isViewAttached before touching the view.
 */
package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.thread.RemovePlayerCoreRunnable;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.VideoConst;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @描述: 预览模块Presenter类
 */
public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View>
        implements PreviewContractQv.Presenter {

    /**
     * Static, so every instance of this presenter shares one value. Values set here: 0 means no
     * second menu (restoreWindowNumSwitchMenu), 1 is the stream menu (streamMenuSwitch) and 3 is
     * the smart light menu (querySmartLight). clickPlayWindow also tests for 2.
     */
    private static int mSecondMenuType;//记录当前打开的二级菜单类型
    /**
     * Holds the 30-second wait started in alarmOutputSwitch; the alarm-out result callback stops
     * it when the answer arrives first.
     */
    private QvObservable qvObservable;//报警输出查询超时任务
    /**
     * Keyed by global position. deleteWindow cancels the entry for a removed slot and swapTimeList
     * exchanges entries when windows are dragged, so a task stays with its channel.
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();//缩略图截图任务
    /**
     * Set inside stopAll when any core was recording. onComplete reads and clears it so the
     * end-record message appears once for the whole stop.
     */
    private boolean hasRecord = false;//停止全部播放时是否结束过录像
    /**
     * true selects the real-time preview strategy (setPreviewStrategy 1) and false the fluent one
     * (0). The per-core value lives in the play-back-mode map under the key "cid,channelNo", and
     * this field mirrors the entry for the selected core.
     */
    private boolean realTimeStatus = false;//实时或流畅状态
    /**
     * Set by setPlayParams when it had to build a new GL surface, so the core is bound to that new
     * view even if it already held one.
     */
    private boolean createPlayView;
    /**
     * Public flag read by setPlayParams and startPlay. When set, a channel on preview stream 1 is
     * moved to stream 2, and slots that are already playing are restarted through
     * startReConnectThread instead of being left alone.
     */
    public boolean clickManyWindow = false;
    /**
     * Last comma-separated fisheye mode string applied by queryDeviceFisheyeStateIpAdd, one entry
     * per channel.
     */
    String mode = "";
    /**
     * Raw fisheye_chn_state value from the most recent shadow result that updateDeviceInfo(String)
     * accepted.
     */
    private int laseFishState = -1;//上次获取到的鱼眼通道状态
    /**
     * Device id to last raw fisheye_chn_state. updateDeviceInfo(String) compares each shadow reply
     * against it and skips replies that repeat the stored value.
     */
    private final Map<String, Integer> laseFishStateMap = new ConcurrentHashMap<>();//各设备上次获取到的鱼眼通道状态

    public PreviewPresenterQv(PreviewContractQv.Model model, PreviewContractQv.View view) {
        super(model, view);
    }

    /**
     * 检查设备是否处于预览播放状态
     *
     * @return 设备是否预览成功
     */
    private boolean checkDevicePreview(QvPlayerCore pc) {
        // Only a non-null core in PLAY_STATE_PLAYING counts. Connecting, buffering, paused or idle
        // cores give false and write an error log, and preset and fluent-mode actions then stop
        // early.
        boolean isPreview = false;
        if (pc != null && pc.getPlayerState() == VideoConst.PLAY_STATE_PLAYING) {
            isPreview = true;
        }
        if (!isPreview) {
            LogUtil.e("checkDevicePreview fail!");
        }
        return isPreview;
    }

    /**
     * 检查设备预览模式
     */
    private void checkPlaybackMode(QvPlayerCore pc) {
        // The playing test reads the current core, not pc, so callers must set pc as current
        // first, as clickPlayWindow does just before this call. A null pc or a non-playing current
        // core resets the mode to fluent (false).
        boolean isPlaying = pc != null && currentPcIsPlaying();
        if (isPlaying) {
            // The key joins cid and channel number with a comma, e.g. cid D1 channel 2 gives
            // "D1,2". switchPlaybackMode and deleteWindow use the same format, so it must not
            // change in one place only.
            String mapKey = pc.getCid() + "," + pc.getChannelNo();
            boolean status;
            // A channel seen for the first time is stored as fluent (false), so later toggles in
            // switchPlaybackMode always find an entry.
            if (!getVideoPlayer().getPlayBackModeMap().containsKey(mapKey)) {
                getVideoPlayer().getPlayBackModeMap().put(mapKey, false);
                status = false;
            } else {
                status = getVideoPlayer().getPlayBackModeMap().get(mapKey);
            }
            realTimeStatus = status;
        } else {
            realTimeStatus = false;
        }
        // The view is always told the resolved mode, so the toggle icon follows the selected
        // window even when it is not playing.
        getV().switchPlaybackMode(realTimeStatus);
    }

    /**
     * The three support flags from the last smart light query shown for the selected window
     * (pair.second). They are replaced each time correctSmartLightBackground or querySmartLight
     * shows a result, and read through getSupportArr.
     */
    private boolean[] supportArr = new boolean[3];

    /**
     * 清理多余的playerCore和player
     *
     * @param windows 每页窗口数
     */
    private void clearMore(int windows, int currPage, int slidePage) {
        // When the core map holds more than 64 entries the method returns without stopping
        // anything. 64 is also the cap onWindowNumChange puts on curWindowEnd.
        if (getVideoPlayer().getQvPcMap().size() > 64) {
            return;
        }
        // First global position after the current page. For example, page 1 with 4 windows gives
        // 8.
        int startPosition = (getPlayWindow().getCurrentPage() + 1) * windows;
        // The loop walks a sorted-free snapshot of the keys taken before any core is stopped.
        // stopPlayerCore only stops the cores and leaves their map entries in place.
        Object[] objKeys = getVideoPlayer().getQvPcMap().keySet().toArray();
        Integer[] playerCoreKeys = new Integer[objKeys.length];
        System.arraycopy(objKeys, 0, playerCoreKeys, 0, objKeys.length);
        int len = playerCoreKeys.length;
        for (int i = 0; i < len; i++) {
            int pos = playerCoreKeys[i];
            // 删除不显示的pc
            if (getPlayWindow().getCurrentPage() > slidePage) {
                if (pos < (getPlayWindow().getCurrentPage()) * windows && pos >= windows * slidePage) {
                    stopPlayerCore(getVideoPlayer().getQvPcMap().get(pos), false);
                }
            } else {
                if ((pos >= startPosition && pos < (slidePage + 1) * windows)) {
                    stopPlayerCore(getVideoPlayer().getQvPcMap().get(pos), false);
                    LogUtil.i("clear playerCore at =" + pos);
                }
            }
        }
    }

    /**
     * 纠正报警输出列表
     *
     * @param context       context
     * @param alarmOutList  报警输出列表
     * @return 纠正后的报警输出列表
     */
    private List<QvAlarmOut> correctAlarmOutList(Context context, @NonNull List<QvAlarmOut> alarmOutList) {
        // The list is changed in place and also returned. An entry with an empty name gets the
        // alarm_output string plus its 1-based index, e.g. an unnamed third entry gets the string
        // followed by 3. A null context leaves every name as it is, and null entries are skipped.
        if (context != null) {
            for (int i = 0; i < alarmOutList.size(); i++) {
                QvAlarmOut alarmOut = alarmOutList.get(i);
                //当返回的报警输出名称为空时需要进行处理
                if (alarmOut != null && TextUtils.isEmpty(alarmOut.getName())) {
                    alarmOut.setName(context.getString(R.string.alarm_output) + (i + 1));
                }
            }
        }
        return alarmOutList;
    }

    /**
     * 纠正设备录像状态
     */
    private void correctDevRecordStatus(int pos) {
        // The stored device record type is drawn only while the core plays and the slot still has
        // a channel. Every other case draws the no-record icon, so a stopped window never shows a
        // stale device recording mark. Every draw needs the view attached.
        int recordType = getVideoPlayer().getChannelRecordType(pos);
        if (recordType != ChannelRecordInfo.RECORD_TYPE_NO_RECORD) {
            QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
            if (QvPlayerCoreApi.isPlaying(pc) && getVideoPlayer().getChannel(pos) != null) {
                //播放状态时设置录像标志、录像图标
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), pos, recordType);
                }
            } else {
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), pos, ChannelRecordInfo.RECORD_TYPE_NO_RECORD);
                }
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), pos, ChannelRecordInfo.RECORD_TYPE_NO_RECORD);
            }
        }
    }

    /**
     * 关闭其它位置播放器的对讲
     *
     * @param position 不纠正的位置
     */
    private void correctTalkPlay(int position) {
        // Stops sending talk data and breaks the talk connection on each playing core except the
        // one at position, so talk stays only with the given window. dealPlayStateChange calls
        // this with the selected position on every state report.
        for (int key : getVideoPlayer().getQvPcMap().keySet()) {
            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
            if (!QvPlayerCoreApi.isPlaying(pc) || key == position) {
                continue;
            }
            if (pc.isTalking()) {
                pc.stopSendTalkData(false);
                pc.breakTalkConnection();
            }
        }
    }

    /**
     * 纠正各窗口下对应的菜单状态
     */
    private void correctWindowMenuState(PlayStateResponse response) {
        int pos = response.getGlobalPos();
        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(pos);
        SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
        if (getPlayWindow().getWindowNum() == 1 && QvPlayerCoreApi.isPlaying(playerCore) && channel != null
                && channel.getCctvType() != 3) {
            isViewAttached();
        } else {
            isViewAttached();
        }
    }

    /**
     * 判断当前选取的channel是否为零通道
     *
     * @return true-零通道; false-非零通道
     */
    private boolean currentIsZeroChannel() {
        // An empty slot returns false. cctv type 3 is what this code treats as a zero channel, and
        // several menus refuse that type.
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(currentPos);
        return channel != null && channel.getCctvType() == 3;
    }

    /**
     * 处理开启云台模式后的逻辑
     */
    private void dealOpenPtzMode() {
        // With the bottom PTZ button option on, a single-window view records 1 as the last window
        // count. ptzModeSwitch restores the count on close only when it is not 1, so closing PTZ
        // then keeps one window. From several windows the view drops to one window and shows the
        // PTZ switch control.
        switchPlayMode(PlayWindow.PTZ_MODE);
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            if (getPlayWindow().getWindowNum() == 1) {
                getPlayWindow().setLastWindowNum(1);
            } else {
                if (isViewAttached()) {
                    getV().changeWindowNum(1);
                }
                getV().showPtzModeSwitchView(true);
            }
        }
    }

    /**
     * @描述: 处理对讲策略
     */
    private void dealTalkStrategy() {
        // Reached through the record-audio permission callback in talkSwitch. IPC and IoT devices
        // open mic-button talk straight away. Multi-channel devices whose ability allows channel
        // talk go through channel-type handling. Any other device also opens mic-button talk.
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) {
            return;
        }
        //IPC设备以及物联网设备不需要查询通道类型
        if (device.isIpcDevice() || device.isIotDevice()) {
            openTalk(true, 1);
        } else {
            if ((device.isIpcDevice() && device.isHsCloudDevice())//HS云IPC设备
                    || (!device.isSingleChannelDevice() && device.getDeviceAbility().isSupportChannelTalk())) {
                String devType = device.getDeviceType();
                // Devices with a category other than 11 and a type without "NVR" ask the device
                // for the channel type. A reply of 2 shows the device-type picker, 1 opens talk
                // with isClickMicButton false, and anything else shows the query-failed tip. NVR
                // devices go straight to the picker.
                if (device.getDeviceCategory() != 11 && !devType.contains("NVR")) {//非NVR设备需要查询通道类型
                    if (isViewAttached()) {
                        getV().showLoading();
                    }
                    getM().queryChannelType(getCurrentPc(), channel, device)
                            .subscribe(new SimpleObserver<Integer>() {
                                @Override
                                public void onError(Throwable e) {
                                    if (isViewAttached()) {
                                        getV().hideLoading();
                                    }
                                    LogUtil.e("queryChannelType", e.toString());
                                }

                                @Override
                                public void onNext(Integer type) {
                                    if (isViewAttached()) {
                                        getV().hideLoading();
                                    }
                                    if (type == 2) {
                                        if (isViewAttached()) {
                                            getV().showTalkDevTypeSelectPopView();
                                        }
                                    } else if (type == 1) {
                                        openTalk(1);
                                    } else {
                                        if (isViewAttached()) {
                                            getV().showMessage(R.string.preview_query_channel_type_fail_tip);
                                        }
                                    }
                                }
                            });
                } else if (isViewAttached()) {
                    getV().showTalkDevTypeSelectPopView();
                }
            } else {
                openTalk(true, 1);
            }
        }
    }

    /**
     * 处理缩略图的倒计时
     *
     * @param position 对应位置
     */
    private void dealThumbnailCountDown(int position) {
        // dealPlayingState calls this on every playing-state report. The countdown drops by one
        // each time and the thumbnail is taken exactly when it reaches 0; for example, a count of
        // 3 snaps on the third report. A count already at 0 does nothing, so one countdown gives
        // one snapshot.
        PlayerItem playerItem = getVideoPlayer().getPlayerItem(position);
        int countDownNum = playerItem.getThumbnailCountDown();
        if (countDownNum > 0) {
            countDownNum--;
            playerItem.setThumbnailCountDown(countDownNum);
            if (playerItem.getThumbnailCountDown() == 0) {
                getM().snapThumbnail(getVideoPlayer().getChannel(position), getVideoPlayer().getQvPc(position));
            }
        }
    }

    private void getChannelState(Device mDevice, String devId) {
        // The shadow's fisheye channel state goes through ConvertUtils with a width of 6 to make a
        // digit string. Character i (0-based) sets isFishEyeEnable on the Channel and SubChannel
        // numbered i+1: '0' clears it and any other digit sets it. A digit that cannot be parsed
        // is caught and skipped, and the preview is redrawn once after the loop.
        QvOpenSDK.getInstance().getDeviceStatusByShadow(devId, new LoadListener<QvMqttDeviceShadowMessage>() {
            @Override
            public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                if (result.getResult() == null || result.getResult() == null || result.getResult().getFisheye_chn_state() == null) {
                    return;
                }
                String state = ConvertUtils.compare2Binary(ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(),6),ConvertUtils.default2Binary(6));
                for (int i = 0; i < state.length(); i++) {
                    String isEnable = String.valueOf(state.charAt(i));
                    List<Channel> channelList = mDevice.getChannelList();
                    List<SubChannel> subChannelList = mDevice.getSubChannelList();
                    try {
                        for (Channel channel : channelList) {
                            if (channel.getChannelNo() == i + 1) {
                                if (Integer.parseInt(isEnable) == 0) {
                                    channel.isFishEyeEnable = false;
                                } else {
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }

                        for (SubChannel subChannel : subChannelList) {
                            if (subChannel.getId() == i + 1) {
                                if (Integer.parseInt(isEnable) == 0) {
                                    subChannel.isFishEyeEnable = false;
                                } else {
                                    subChannel.isFishEyeEnable = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                getV().refreshPreview();
            }
        });
    }

    private void getDeviceNetWorkCloud(Device device1) {
        // On code 0 the reply is split on spaces and its first token is saved on the stored
        // direct-device entry. A reply starting with "um" marks the device as not fisheye.
        // Otherwise a system-info request marks a fish device as not fisheye when its model does
        // not start with "IPC". That request is asynchronous, so the fisheye state query below may
        // start before it answers.
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device1.getCid(), result -> {
            if (result.getCode() == 0) {
                String[] ipadd = result.getResult().split(" ");
                QvDevice dbDevice = QvVariates.getDirectDevice(device1.getCid());
                if (dbDevice != null) {
                    QvDeviceBean_Table.updateIpAddId(dbDevice, ipadd[0]);
                }
                if (result.getResult().startsWith("um")) {
                    device1.setNotFisheyeDevice(true);
                } else {
                    QvDeviceSDK.getInstance().getSystemInfo(device1.getCid(), new LoadListener<QvSystemInfo>() {
                        @Override
                        public void onResult(QvResult<QvSystemInfo> result) {
                            if (result.retSuccess()) {
                                String model = result.getResult().getModel();
                                if (device1.isFishDevice()) {
                                    device1.setNotFisheyeDevice(!model.startsWith("IPC"));
                                }
                            }
                        }
                    });
                }
                queryDeviceFisheyeStateIpAdd(device1.getCid());
            }
        });
    }

    /**
     * 开始预览播放
     *
     * @param position 播放位置
     * @param pc       播放器
     */
    private void play(int position, QvPlayerCore pc) {
        // Every action needs the view, because the screen-on flag and menus live on the activity.
        if (!isViewAttached()) {
            return;
        }
        // Keeps the screen on while previewing. deleteWindow clears the flag once the core map is
        // empty.
        getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (position == getPlayWindow().getCurrentPosition()) {
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }
        // A core already playing is left alone. A core in any other non-idle state is stopped
        // first, so startPreviewPlay always starts from idle. The window is drawn with state 2 and
        // the wait flag is set before the start, the same steps startReConnectThread takes.
        if (pc != null && pc.getPlayerState() != VideoConst.PLAY_STATE_PLAYING) {
            if (!QvPlayerCoreApi.isIdle(pc)) {
                stopPlayerCore(pc);
            }
            LogUtil.d("exec start preview play");
            pc.setWaitToPlay(true);
            updatePlayWindowByState(position, 2);
            pc.startPreviewPlay();
            pc.setIsCleanLastView(false);
        }
    }

    /**
     * Code 0 is success. Code -1 triggers a second request for the preset list to tell the cause:
     * 32 or more presets shows the count-max hint, fewer shows the generic -1 result. The loading
     * view stays up until that second reply arrives.
     */
    @Override
    public void addPreset(QvPlayerCore pc, PTZPresetBean preset) {
        if (pc == null) {
            return;
        }
        getV().showLoading();
        getM().addPreset(pc, preset, errCode -> {
            if (!isViewAttached()) {
                return;
            }
            if (errCode == 0) {
                getV().hideLoading();
                getV().showMessage(R.string.operation_success);
            } else if (errCode == -1) {
                getM().getPresetList(pc, result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getV().hideLoading();
                    if (!result.retSuccess()) {
                        getV().showResult(result.getCode());
                        return;
                    }
                    List<PTZPresetBean> currPresetList = result.getResult();
                    if (currPresetList.size() >= 32) {
                        getV().showMessage(R.string.key_preset_count_max_hint);
                    } else {
                        getV().showResult(-1);
                    }
                });
            } else {
                getV().hideLoading();
                getV().showResult(errCode);
            }
        });
    }

    /**
     * The 30-second timeout sets this to true so a late alarm-out reply is ignored. It is reset to
     * false at the start of each query and after an ignored reply.
     */
    private boolean jumpAlarmOutConfig = false;

    /**
     * Works only while the selected core plays. A device without alarm-out ability is refused at
     * once unless isHsCloudDevice, because those devices are asked anyway and their failed reply
     * is shown as not supported.
     */
    @Override
    public void alarmOutputSwitch() {
        if (currentPcIsPlaying()) {
            int position = getPlayWindow().getCurrentPosition();
            SubDevice channel = getVideoPlayer().getChannel(position);
            if (channel == null) {
                return;
            }
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) {
                return;
            }
            if (!device.getDeviceAbility().isSupportAlarmOut()) {
                if (!device.isHsCloudDevice()) {
                    getV().showMessage(R.string.preview_no_support_alarm_output);
                    return;
                }
            }
            getV().showLoading();
            jumpAlarmOutConfig = false;
            getM().getAlarmOutConfig(channel.getCid(), channel.getId(), result -> {
                //已超时则忽略本次结果
                if (isViewAttached() && !jumpAlarmOutConfig) {
                    qvObservable.stop();
                    getV().hideLoading();
                    // A success code with a non-empty list renames unnamed outputs and opens the
                    // dialog. Any other reply shows not-supported for isHsCloudDevice devices and
                    // query-failed for the rest.
                    if (result.getCode() == 0 && result.getResult().size() > 0) {
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            List<QvAlarmOut> alarmOutList = result.getResult();
                            //纠正报警输出未命名的情况
                            alarmOutList = correctAlarmOutList(getContext(), alarmOutList);
                            getV().showAlarmOutConfigDialog(alarmOutList);
                        } else {
                            getV().showMessage(R.string.preview_no_support_alarm_output);
                        }
                    } else {
                        if (device.isHsCloudDevice()) {
                            getV().showMessage(R.string.preview_no_support_alarm_output);
                        } else {
                            getV().showMessage(R.string.general_query_fail);
                        }
                    }
                    return;
                }
                jumpAlarmOutConfig = false;
            });
            // The timeout of 30 * 1000 = 30000 ms hides the loading view, shows a timeout toast
            // and sets jumpAlarmOutConfig, so a reply that comes later neither stops this wait nor
            // opens the dialog.
            qvObservable = RxJavaUtils.WaitEx2(30 * 1000, () -> {
                getV().hideLoading();
                ToastUtils.showS(getString(R.string.general_query_timeout));
                jumpAlarmOutConfig = true;
            });
        }
    }

    @Override
    public void alarmVoiceLightSwitch() {
        getV().showalarmVoiceLightSwitchView();
    }

    /**
     * Clears the all-stop flag and the stop flag of every channel, then starts only cores on the
     * current page that are not already playing. For example, 4 windows on page 2 covers keys 8 to
     * 11. Both branches pass isFirstPlay false, so setPlayParams also turns audio need off for
     * each slot.
     */
    @Override
    public void allPlaySwitch() {
        getPlayWindow().setAllStop(false);
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        for (int pos : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
            if (channel != null) {
                channel.setStop(false);
            }
        }
        int windowNum = getPlayWindow().getWindowNum();
        int windows = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        int start = getPlayWindow().getCurrentPage() * windowNum;
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        for (int key : getVideoPlayer().getQvPcMap().keySet()) {
            if (key >= windows || key < start) {
                continue;
            }
            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
            if (pc == null || QvPlayerCoreApi.isPlaying(pc)) {
                continue;
            }
            SubChannel channel = getVideoPlayer().getChannelMap().get(key);
            if (channel != null) {
                if (!TextUtils.isEmpty(pc.getCid())) {
                    setPlayParams(key, pc, channel, false);
                    getVideoPlayer().getPlayerItem(key).setNeedAudio(false);
                } else {
                    setPlayParams(key, pc, channel, false);
                }
            }
        }
    }

    @Override
    public void allStopSwitch(boolean canReplay, boolean isStop) {
        getPlayWindow().setAllStop(true);
        stopAll(canReplay, isStop);
    }

    @Override
    public void audioSwitch() {
        // Zero channels get the no-support view. Listening cannot be toggled while the core is
        // talking, because openTalk takes over audio listening for talk.
        if (isViewAttached() && currentPcIsPlaying()) {
            if (currentIsZeroChannel()) {
                getV().showNoSupportZeroChannelView();
            } else if (getCurrentPc().isTalking()) {
                getV().showMessage(R.string.preview_audio_stop);
            } else {
                super.audioSwitch();
            }
        }
    }

    @Override
    public void clearAllView() {
        // Walks positions 0 up to the core map's size minus one, not the map's keys, and resets
        // each one to the add-button look.
        for (int i = 0; i < getVideoPlayer().getQvPcMap().size(); i++) {
            getV().showPlayWindowAddBtnView(i, true);
            getV().showPlayWindowProgressBarView(i, false);
            getV().showPlayWindowRefreshBtnView(i, false);
        }
    }

    @Override
    public void clickPlayWindow(int pageNo, int index, int position) {
        LogUtil.d("clickPlayWindow position = " + position);
        if (!isViewAttached()) {
            return;
        }

        getPlayWindow().setCurrentIndex(index);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
        setCurrentPc(pc);

        checkPlaybackMode(pc);
        if (pc == null) {
            if (isViewAttached()) {
                getV().showFrameRateView(0);
                getV().showFishEyeEnable(false);
                getV().showLightAndVoice(false);
            }
        } else {
            if (isViewAttached()) {
                getV().getBottomMenu().cId = pc.getCid();
            }
        }

        PagedDragDropGrid pagedDragDropGrid = getPlayWindow().getPagedDragDropGrid();
        // The drag-to-delete popup is allowed only for a slot whose core has a cid and is not
        // stopped, so empty or stopped windows cannot be dragged to delete.
        if (pc != null && !currentPcIsStop() && !TextUtils.isEmpty(pc.getCid())) {
            if (pagedDragDropGrid != null) {
                pagedDragDropGrid.setIsPopDeleteView(true);
            }
        } else {
            if (pagedDragDropGrid != null) {
                pagedDragDropGrid.setIsPopDeleteView(false);
            }
        }

        // Menu, background and switch views are redrawn only when isChangeSelectWindow reports a
        // new selection. A repeated tap on the same window skips them.
        if (getPlayWindow().isChangeSelectWindow(pageNo, index, position)) {
            if (isViewAttached()) {
                getV().changeSelectedWindowBg(position);
            }
            getPlayWindow().setLastItemPosition(pageNo, index, position);

            //纠正二级菜单状态
            correctSubMenuState(true);

            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (pc != null && channel != null && !channel.isStop()) {
                if (isViewAttached()) {
                    getV().showRecordSwitchView(position, pc.isRecording());
                    getV().showAudioSwitchView(pc.isListening());
                    getV().showTalkSwitchView(pc.isTalking());
                }
            } else {
                if (isViewAttached()) {
                    getV().showRecordSwitchView(position, false);
                    getV().showAudioSwitchView(false);
                    getV().showTalkSwitchView(false);
                }
            }

            getV().showBottomMenuEnableState(getBottomMenuEnableState());

            if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                getV().changeTopDevBgColor(channel);
            }
        }
        // Asks dealPlayStateChange to check the smart light on the next playing report for the
        // selected window.
        getVideoPlayer().setNeedCheckSmartLight(true);

        if (pc != null) {
            getV().enableFluentView(!pc.isAvi());
        }

        // The second menu is hidden on every tap unless its type is 2.
        if (mSecondMenuType != 2)
        getV().showSecondMenuView(0, ScreenUtils.isPortrait(getContext()));
    }

    @Override
    public void collectSwitch() {
        if (isViewAttached()) {
            getV().jumpToSelectFavoriteChannelView();
        }
    }

    @Override
    protected void correctBottomMenuStatus(int position) {
        super.correctBottomMenuStatus(position);
        QvPlayerCore pc = getCurrentPc();
        if (pc == null) {
            if (isViewAttached()) {
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
            }
            return;
        }
        if (!currentPcIsPlaying() && !currentPcIsPause()) {
            if (isViewAttached()) {
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
            }
        } else {
            SubChannel channel = getVideoPlayer().getChannel(position);
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device != null) {
                getV().showFishEyeEnable(device.isFishDevice());
            }
            if (channel.getRedAndBuleLightState() == 3 && channel.getSirenState() == 3 && channel.getFillLightMode() == 3) {
                getV().showLightAndVoice(false);
            } else {
                getV().showLightAndVoice(true);
                HashMap<Integer, Integer> states = new HashMap<>();
                states.put(2,channel.getRedAndBuleLightState());
                states.put(3,channel.getSirenState());
                states.put(4,channel.getFillLightMode());
                getV().setRedBlueLightStatus(states);
            }
            if (!pc.isTalking()) {
                if (isViewAttached()) {
                    getV().showTalkSwitchView(false);
                }
            } else {
                if (isViewAttached()) {
                    getV().showTalkSwitchView(true);
                }
            }
        }
    }

    @Override
    public void correctSmartLightBackground() {
        int position = getPlayWindow().getCurrentPosition();
        QvPlayerCore pc = getCurrentPc();
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        if (channel == null) {
            return;
        }
        getM().querySmartLightMode(pc, channel.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }

                    @Override
                    public void onCustomNext(Pair<Integer, boolean[]> pair) {
                        super.onCustomNext(pair);
                        int mode = pair.first;
                        if (mode < 0) {
                            if (mode == -10) {
                                channel.getChanAbility().setSmartLight(0);
                                if (getPlayWindow().getCurrentPosition() == position && isViewAttached()
                                        && getSecondMenuType() == 3) {
                                    getV().showMessage(R.string.preview_no_support_smart_light);
                                    smartLightMenuSwitch();
                                }
                            }
                        } else {
                            getVideoPlayer().getSmartList().put(position, mode);
                            channel.getChanAbility().setSmartLight(1);
                            if (getPlayWindow().getCurrentPosition() == position
                                    && isViewAttached()) {
                                supportArr = pair.second;
                                getV().showSmartLightSwitchView(mode, pair.second);
                            }
                        }
                    }
                });
    }

    @Override
    public void correctSubMenuState(boolean isShowTip) {
        if (!isViewAttached()) {
            return;
        }
        int position = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
        if (channel != null && pc != null) {
            getV().showStreamSwitchView(channel.getPreviewStream());

            if (channel.getChanAbility().getSmartLight() == 0) {
                getV().showSmartLightSwitchView(0);
                if (getSecondMenuType() == 3) {
                    if (isShowTip) {
                        getV().showMessage(R.string.preview_no_support_smart_light);
                    }
                    smartLightMenuSwitch();
                }
            } else {
                getV().showSmartLightSwitchView(getVideoPlayer().getSmartList().get(position, 0));
            }

            // With the stream (1) or smart light (3) menu open, a zero channel or a stopped,
            // connecting or buffering core closes the menu. The zero-channel tip appears only with
            // isShowTip set and a core that is not stopped.
            if (getSecondMenuType() == 1 || getSecondMenuType() == 3) {
                int state = pc.getPlayerState();
                if (channel.isZeroChannel()
                        || state == VideoConst.PLAY_STATE_STOP
                        || state == VideoConst.PLAY_STATE_CONNECTING
                        || state == VideoConst.PLAY_STATE_BUFFER) {
                    restoreWindowNumSwitchMenu();
                }
                if (isShowTip && channel.isZeroChannel() && !currentPcIsStop()) {
                    getV().showMessage(R.string.device_zero_channel_not_support);
                }
            }
        } else {
            // Without a core every sub-menu closes, and the stream view falls back to the
            // channel's stream or to 2 when the slot is empty.
            if (channel != null) {
                getV().showStreamSwitchView(channel.getPreviewStream());
            } else {
                getV().showStreamSwitchView(2);
            }
            getV().showSmartLightSwitchView(0);
            getV().showPtzOpenView(false);
            getV().showMicTalkView(false);
            restoreWindowNumSwitchMenu();
        }
    }

    @Override
    public void corridorModeSwitch() {
        int displayMode = 0;
        switch (getPlayWindow().getPlayViewMode()) {
            case TILE_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.EQUAL_PROPORTION_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(true);
                }
                displayMode = 1;
                break;
            case EQUAL_PROPORTION_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.TILE_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(false);
                }
                displayMode = 0;
                break;
            default:
                break;
        }
        getM().updatePlayViewMode(getVideoPlayer().getQvPcMap(), displayMode);
    }

    @Override
    public void dealConnectingState(int position) {
        if (isViewAttached()) {
            getV().showPlayWindowAddBtnView(position, false);
            getV().showPlayWindowProgressBarView(position, true);
            getV().showPlayWindowRefreshBtnView(position, false);

            QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(position);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
            if (playerCore != null && subChannel != null) {
                Device mDevice = DeviceManager.getDevice(subChannel.getCid());
                if (mDevice != null && mDevice.isFishDevice()) {
                    if (mDevice.isIpAdd()) {
                        queryDeviceFisheyeStateIpAdd(mDevice.getCid());
                    } else {
                        updateDeviceInfo(mDevice.getCid());
                    }
                }
            }

        }
    }

    @Override
    protected void dealPlayFailState(int position, boolean isNetCache) {
        super.dealPlayFailState(position, isNetCache);

        if (isNetCache) {
            if (isSetFish) {
                isSetFish = false;
                refreshDevice();
            }

            // The retry count is read before it is raised, so a reconnect happens on the 1st,
            // 11th, 41st and 121st failure (counts 0, 10, 40, 120), and after that no more
            // reconnects start from here. A stopped or removed channel returns before the count
            // grows.
            int reConnectCount = getVideoPlayer().getReconnectList().get(position, 0);
            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (channel == null || channel.isStop()) {
                return;
            }
            if (pc != null) {
                if (reConnectCount == 0 || reConnectCount == 10 || reConnectCount == 40 || reConnectCount == 120) {
                    stopPlayerCore(pc, true);
                    setPlayParams(position, pc, channel, true);
                }
            }
            reConnectCount++;
            getVideoPlayer().getReconnectList().put(position, reConnectCount);
        }
    }

    @Override
    protected void dealPlayStateChange(PlayStateResponse response) {
        int currentPosition = getPlayWindow().getCurrentPosition();

        correctTalkPlay(currentPosition);

        super.dealPlayStateChange(response);

        // During preparePcList the window flag is set, and all the UI updates below are skipped
        // for that report.
        if (getPlayWindow().isChangeWindow()) {
            return;
        }

        updatePlayWindowByState(response.getGlobalPos(), response.getPlayState());

        correctDevRecordStatus(response.getGlobalPos());

        correctWindowMenuState(response);

        //实时帧率
        if (!mWatchPlayStateDisposable.isDisposed()) {
            if (getPlayWindow().getCurrentPosition() == response.getGlobalPos()) {
                if (response.getPlayState() == VideoConst.PLAY_STATE_INIT || response.getPlayState() == VideoConst.PLAY_STATE_STOP) {
                    if (isViewAttached()) {
                        getV().showFrameRateView(0);
                    }
                } else {
                    getV().showFrameRateView(response.getFrameBitRate());
                }
            }
        }

        //每次切换成播放状态后，还在当前窗口上，则检测智能灯
        if (response.getPlayState() == VideoConst.PLAY_STATE_PLAYING
                && response.getGlobalPos() == currentPosition) {
            if (getVideoPlayer().isNeedCheckSmartLight()) {
                smartLightPositionChange();
                getVideoPlayer().setNeedCheckSmartLight(false);
            }
        }

        // A cancel click stops everything once, unless everything is already stopped, and then
        // resets the shared flag so later reports do not repeat it.
        if (Constants.isClickedCancel) {
            if (!getPlayWindow().isAllStop()) {
                allStopSwitch(true, false);
            }
            Constants.isClickedCancel = false;
        }

        // A continue click resumes playback only once a stop report arrives while every window is
        // stopped. The preview flag is then cleared, but isClickedContinue itself is left set.
        if (Constants.isClickedContinue && Constants.isClickedContinueInPreview) {
            if (getPlayWindow().isAllStop() && response.getPlayState() == VideoConst.PLAY_STATE_STOP) {
                allPlaySwitch();
                Constants.isClickedContinueInPreview = false;
            }
        }
    }

    @Override
    protected void dealPlayingState(int position) {
        super.dealPlayingState(position);

        dealThumbnailCountDown(position);
    }

    @Override
    public void deletePreset(QvPlayerCore pc, List<PTZPresetBean> preset) {
        if (pc == null) {
            return;
        }
        getV().showPTZControlLoading(true);
        getM().deletePreset(pc, preset, errCode -> {
            if (!isViewAttached()) {
                return;
            }
            //删除结束
            getV().showPTZControlLoading(false);
            if (errCode != 0) {
                getV().showResult(errCode);
            } else {
                getV().showPresetDelete(pc, preset);
            }
        });
    }

    @Override
    public void deleteWindow(int pos) {
        TimerTask task = snapThumbnailTaskList.get(pos);
        if (task != null) {
            task.cancel();
        }
        QvPlayerCore removePc = getVideoPlayer().getQvPcMap().get(pos);
        if (removePc != null && removePc.isRecording()) {
            recordSwitch("");
        }
        stopPlayerCore(removePc, true);
        dealStopState(pos);

        getVideoPlayer().getChannelMap().remove(pos);
        getVideoPlayer().removePlayerItem(pos);
        // Play-back-mode and calendar entries are keyed "cid,channelNo", so they are removed only
        // when the removed core carried that key. The fluent/real-time toggle returns to fluent.
        if (removePc != null) {
            String mapKey = removePc.getCid() + "," + removePc.getChannelNo();
            if (getVideoPlayer().getPlayBackModeMap().containsKey(mapKey)) {
                getVideoPlayer().getPlayBackModeMap().remove(mapKey);
                getV().switchPlaybackMode(false);
            }
            if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(mapKey)) {
                getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(mapKey);
            }
        }

        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            if (isViewAttached()) {
                getV().showSelectedDeviceBgView(-1);
            }
        }

        // Per-position smart light state, smart light ability and record type go with the slot, so
        // a channel later placed here starts clean.
        getVideoPlayer().getSmartList().delete(pos);
        getVideoPlayer().getSmartLightAbility().delete(pos);
        if (isViewAttached()) {
            getV().showSmartLightSwitchView(0);
        }
        getVideoPlayer().removeChannelRecordType(pos);
        if (isViewAttached()) {
            getV().showFrameRateView(0);
            restoreWindowNumSwitchMenu();

            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }

        // Once the core map is empty, the keep-screen-on flag set in play() is cleared.
        if (getVideoPlayer().getQvPcMap().size() == 0) {
            getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void faceMenuSwitch() {
        if (currentPcIsPlaying()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }

            int position = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (channel == null) {
                return;
            }
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) {
                return;
            }
            if (device.getDeviceAbility().isSupportFaceCompare()) {
                getV().showFaceMenuPopView();
            } else {
                getV().showMessage(R.string.face_no_support_face_func);
            }
        }
    }

    @Override
    public PreviewMenuEnable getBottomMenuEnableState() {
        PreviewMenuEnable enable = new PreviewMenuEnable(true, true, false, false, false);

        int position = getPlayWindow().getCurrentPosition();
        SubDevice subChannel = getVideoPlayer().getChannel(position);
        if (subChannel == null) {
            return enable;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return enable;
        }

        //视频对讲权限判断
        int channelSize = device.getChannelList().size();
        if (channelSize == 1) {//只有一个通道的情况
            if (device.getDeviceAbility().isSupportDeviceIntercom()) {
                enable.setMicEnable(true);
            } else {
                enable.setMicEnable(false);
            }
        } else {
            enable.setMicEnable(true);
        }

        //云台与回放权限判断
        if (subChannel.getPowers().equals("")) {
            enable.setPtzEnable(true);
            enable.setPlayBackEnable(true);
        } else {
            device.getDevicePermissionInfo().setData(subChannel.getPowers());

            String[] split = subChannel.getPowers().split(",");
            for (String s : split) {
                if (s.equals("2")) {
                    enable.setPtzEnable(true);
                }
                if (s.equals("3")) {
                    enable.setPlayBackEnable(true);
                }
            }
        }

        // Smart light shows for ip-add devices or devices with the ability, but never for IoT
        // devices. Alarm output follows the device ability alone.
        boolean showSmartLight = device.isIpAdd() || device.getDeviceAbility().isSupportSmartLight();
        if (device.isIotDevice()) {
            showSmartLight = false;
        }
        boolean showAlarmOut = device.getDeviceAbility().isSupportAlarmOut();

        enable.setSmartLightEnable(showSmartLight);
        enable.setAlarmOutEnable(showAlarmOut);

        return enable;
    }

    @Override
    public void getPresetList(QvPlayerCore pc) {
        if (pc == null) {
            return;
        }
        getV().showPTZControlLoading(true);
        getM().getPresetList(pc, result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().showPTZControlLoading(false);
            if (result.getCode() == 0) {
                List<PTZPresetBean> presetList = result.getResult();
                getV().showPresetList(pc, presetList);
            } else {
                getV().showResult(result.getCode());
            }
        });
    }

    @Override
    public File getPresetPhoto(QvPlayerCore pc) {
        //临时预置点图片以temp保存
        return getM().getPresetPhoto(pc, "temp");
    }

    @Override
    public int getSecondMenuType() {
        return mSecondMenuType;
    }

    /**
     * Returns the live map rather than a copy, so tasks callers add are the ones deleteWindow
     * cancels and swapTimeList moves.
     */
    public LinkedHashMap<Integer, TimerTask> getSnapThumbnailTaskList() {
        return snapThumbnailTaskList;
    }

    public boolean[] getSupportArr() {
        return supportArr;
    }

    @Override
    protected void onPlayComplete(int position) {
        super.onPlayComplete(position);
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        if (channel == null || channel.getDevice() == null) {
            LogUtil.e("device info error");
            return;
        }
        Device device = channel.getDevice();
        if (device.isNeedTimeSync()) {
            DeviceHelper.getInstance().timeSync(device);
        }
    }

    @Override
    public void onWindowNumChange(int beforeWindowNum, int currentWindowNum, int position, boolean forceChange, boolean needRefresh, int curWindowEnd) {
        if (forceChange || beforeWindowNum != currentWindowNum) {
            //窗口总数变化时清空原有的窗口样式
            getPlayWindow().getLastStateDesList().clear();
            int lastWindowNum = beforeWindowNum;
            if (currentWindowNum == 1) {
                // For one window, realWindowEnd is the highest channel key plus one, counted in
                // the old window layout; for example, a channel at key 9 gives 10.
                int maxChannelNum = 0;
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxChannelNum) {
                        maxChannelNum = key;
                    }
                }
                int realWindowEnd = maxChannelNum + 1;//根据最大通道数计算最大的窗口序数，需要注意的是这个窗口序数是在之前的窗口总数下的序数

                //处理从多窗口跳转至1窗口，记录之前的窗口状态，便于用户双击1窗口切换回多窗口
                if (lastWindowNum != currentWindowNum) {
                    //非1窗口切换到1窗口，记录切换前被选中的窗口对应position，便于恢复多窗口时重新选中该window
                    if (lastWindowNum == 0) {
                        lastWindowNum = 4;
                    }
                    getPlayWindow().setLastGlobalPos(position);
                    int winSize = (getPlayWindow().getCurrentPage() + 1) * lastWindowNum;
                    // A negative curWindowEnd is computed here by rounding realWindowEnd up to a
                    // whole page of the old layout. For example, key 9 with 4 old windows on page
                    // 0: realWindowEnd 10 exceeds winSize 4, and 10 % 4 = 2, so it becomes (2+1)*4
                    // = 12. When realWindowEnd fits, the current pages' size is used.
                    if (curWindowEnd < 0) {
                        if (realWindowEnd > winSize) {
                            if (realWindowEnd % lastWindowNum == 0) {
                                curWindowEnd = realWindowEnd / lastWindowNum * lastWindowNum;
                            } else {
                                curWindowEnd = (realWindowEnd / lastWindowNum + 1) * lastWindowNum;
                            }
                        } else {
                            curWindowEnd = winSize;
                        }
                    }
                    getPlayWindow().setCurrentIndex(0);
                } else {
                    getPlayWindow().setLastGlobalPos(position);

                    if (curWindowEnd < 0) {
                        curWindowEnd = realWindowEnd;
                    }
                }
                // With one window per page the page number equals the global position.
                getPlayWindow().setCurrentPage(position);

                // The window range passed to the view is capped at 64.
                if (curWindowEnd > 64) {
                    curWindowEnd = 64;
                }

                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);

            }

            // Between two multi-window layouts, index and page come from the position, and are
            // pulled back to the last page holding a channel. For example, position 13 with 4
            // windows and highest key 6: page 3 exceeds max page 1, so the index becomes 6 % 4 = 2
            // and the page becomes 1.
            if ((lastWindowNum != 1 && currentWindowNum != 1)) {
                int maxChannelNum = 0;
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    if (key > maxChannelNum) {
                        maxChannelNum = key;
                    }
                }
                int fixCurrentPos = position % currentWindowNum;
                int fixCurrentPage = position / currentWindowNum;
                if (position > maxChannelNum) {
                    int fixMaxPageNo = maxChannelNum / currentWindowNum;
                    if (fixCurrentPage > fixMaxPageNo) {
                        fixCurrentPos = maxChannelNum % currentWindowNum;
                        fixCurrentPage = fixMaxPageNo;
                    }
                }

                getPlayWindow().setCurrentIndex(fixCurrentPos);
                getPlayWindow().setCurrentPage(fixCurrentPage);

                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }

                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), getPlayWindow().getCurrentPosition());
            }

            // Leaving one window: index and page come from the position, and the saved
            // single-window position is cleared to -1.
            if (lastWindowNum == 1 && currentWindowNum != 1) {  //从1窗口切换到多窗口，currentPos设置为当前窗口
                getPlayWindow().setCurrentIndex(position % currentWindowNum);
                getPlayWindow().setCurrentPage(position / currentWindowNum);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(getPlayWindow().getCurrentPage());
                    getV().changeSelectedWindowBg(position);
                }
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), position);
                getPlayWindow().setLastGlobalPos(-1);

                // winSize uses the old count of 1, so it equals the new page plus one. Here
                // curWindowEnd ends as a page count, rounded up. For example, position 5 with 4
                // windows gives page 1 and winSize 2; highest position 5 gives 6, which exceeds 2,
                // and 6 / 4 rounded up gives 2.
                int winSize = lastWindowNum * (getPlayWindow().getCurrentPage() + 1);
                int maxChannelPos = 0;
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    maxChannelPos = Math.max(key, maxChannelPos);
                }
                maxChannelPos = (position > maxChannelPos) ? position : maxChannelPos;
                if (curWindowEnd < 0) {
                    if (maxChannelPos + 1 > winSize) {
                        curWindowEnd = maxChannelPos + 1;
                    } else {
                        curWindowEnd = winSize;
                    }
                }
                if (curWindowEnd % currentWindowNum != 0) {
                    curWindowEnd = curWindowEnd / currentWindowNum + 1;
                } else {
                    curWindowEnd = curWindowEnd / currentWindowNum;
                }
            }
            LogUtil.i("onWindowNumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex() + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + getPlayWindow().getCurrentPosition());
            if (isViewAttached()) {
                getV().updatePlayAdapterParam(needRefresh, curWindowEnd);
            }
        }

        if (isViewAttached()) {
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(), position);
        }
    }

    @Override
    public void openTalk(int deviceType) {
        openTalk(false, deviceType);
    }

    @Override
    public void preConnect() {
        LogUtil.i("preConnect start");
        Observable.create((ObservableEmitter<Integer> e) -> {
            List<Device> deviceList = DeviceManager.getDeviceList();
            DeviceHelper.getInstance().getDeviceListOnlineStatus(deviceList);
            e.onNext(0);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.i("preConnect complete");
                    }
                });
    }

    @Override
    public void preparePcList(int windows) {
        if (!isViewAttached()) {
            return;
        }
        getPlayWindow().setChangeWindow(true);
        int channelSize = getVideoPlayer().getChannelMap().size();
        int pcSize = getVideoPlayer().getQvPcMap().size();
        int endPosition = (getPlayWindow().getCurrentPage() + 1) * windows;
        LogUtil.i("channelSize = " + channelSize + "，pcSize = " + pcSize + "," + "windows=" + endPosition);
        // In single choice mode only one slot is prepared: the saved position for one window, the
        // selected position otherwise. It gets a core only when it has a channel and no core yet.
        if (getDevChoiceMode() == ChoiceMode.SINGLE) {
            int position;
            if (windows == 1) {
                position = getPlayWindow().getLastGlobalPos();
            } else {
                position = getPlayWindow().getCurrentPosition();
            }
            if (getVideoPlayer().getChannelMap().get(position) != null && getVideoPlayer().getQvPcMap().get(position) == null) {
                getVideoPlayer().getQvPcMap().put(position, new QvPlayerCore(""));
            }
        } else {
            Object[] objKeys = getVideoPlayer().getQvPcMap().keySet().toArray();
            Integer[] playerCoreKeys = new Integer[objKeys.length];
            System.arraycopy(objKeys, 0, playerCoreKeys, 0, objKeys.length);
            Arrays.sort(playerCoreKeys);
            // Walks positions 0 to the end of the current page; for example, page 1 with 4 windows
            // covers 0 to 7. A key that exists but holds null gets a new core. A missing key gets
            // a core only when that position has a channel.
            for (int pos = 0; pos < endPosition; pos++) {
                int key = -1;
                if (Utils.isContains(playerCoreKeys, pos)) {
                    key = pos;
                }
                LogUtil.i("key =" + key + ";index=" + pos);
                if (key < 0) {
                    if (getVideoPlayer().getChannelMap().get(pos) != null) {
                        if (getVideoPlayer().getQvPcMap().get(pos) == null) {
                            getVideoPlayer().getQvPcMap().put(pos, new QvPlayerCore());
                        }
                        LogUtil.i("playcore add position=" + pos);
                    }
                } else {
                    if (getVideoPlayer().getQvPcMap().get(pos) == null) {
                        getVideoPlayer().getQvPcMap().put(pos, new QvPlayerCore());
                    }
                }
            }
            //清理更多的pc信息
            clearMore(windows, getPlayWindow().getCurrentPage(), getPlayWindow().getLastSlidePage());
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    @Override
    public void previewJumpPlaybackSwitch() {
        SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (channel != null && DeviceManager.getDevice(channel.getCid()) != null
                && !channel.getSubDevicePermissionInfo().allowPlayback() && isViewAttached()) {
            getV().showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        if (getPlayWindow().isPtzMode()) {
            ptzModeSwitch();
        }

        // When the user came here from playback, the flag is cleared, the channel is marked
        // stopped and the view returns with false. Otherwise a non-zero channel sets the reverse
        // flag and jumps to playback.
        if (AppVariate.isPlaybackJumpPreview) {
            AppVariate.isPlaybackJumpPreview = false;
            if (channel != null) {
                channel.setStop(true);
            }
            getV().showJumpPlayback(channel, false);
        } else {
            if (channel != null) {
                if (currentIsZeroChannel() && isViewAttached()) {
                    getV().showNoSupportZeroChannelView();
                    return;
                }

                AppVariate.isPreviewJumpPlayback = true;
                getV().showJumpPlayback(channel, true);
            }
        }
    }

    @Override
    public void ptzControl(QvPlayerCore pc, int direction) {
        getM().ptzControl(pc, direction);
    }

    @Override
    public void ptzModeSwitch() {
        boolean openPtz = !getPlayWindow().isPtzMode();
        if (openPtz) {
            boolean is0Channel = currentIsZeroChannel();
            if (getCurrentPc() != null && !currentPcIsStop() && is0Channel && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            if (!currentPcIsPlaying()) {
                return;
            }
            int position = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannel(position);
            if (channel == null) {
                return;
            }
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) {
                return;
            }
            if (channel.isIotDevice() && !device.getDeviceAbility().isSupportPtz()) {
                getV().showMessage(R.string.key_unsupport_ptz);
                return;
            }

            QvPlayerCore pc = getCurrentPc();
            int fromType = pc.getCloudType();

            // Cloud type 1 picks protocol 1 for IoT channels and 2 for others, and opens PTZ mode
            // at once. Other types use protocol 3 and first open the device; PTZ mode is entered
            // when that callback returns, whatever its code.
            if (fromType == 1) {
                pc.setPtzProtocol(channel.isIotDevice() ? 1 : 2);
                dealOpenPtzMode();
            } else {
                pc.setPtzProtocol(3);
                if (isViewAttached()) {
                    getV().showLoading();
                }
                pc.deviceOpen(getSimpleLoadListener(new SimpleLoadListener() {
                    @Override
                    public void onResult(int code) {
                        dealOpenPtzMode();
                    }
                }));
            }
        } else {
            // Closing PTZ on a single playing window goes straight to digital zoom at the selected
            // position. Otherwise it goes to normal mode, and the previous window count comes back
            // when it was not 1.
            if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {//单窗口下直接切换为数字缩放模式
                switchPlayMode(PlayWindow.DIGITAL_ZOOM_MODE, getPlayWindow().getCurrentPosition());
            } else {
                switchPlayMode(PlayWindow.NORMAL_MODE);
            }

            if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
                if (getPlayWindow().getLastWindowNum() != 1 && isViewAttached()) {
                    getV().changeWindowNum(getPlayWindow().getLastWindowNum());
                }
            }
        }
    }

    @Override
    public void queryDeviceFisheyeState(String devId) {
        getV().showLoading();
        getM().queryDeviceFisheyeState(devId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }

                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel array) {
                        super.onCustomNext(array);
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().showFishEyeView(array);
                        }
                    }
                });
    }

    @Override
    public void queryDeviceFisheyeStateIpAdd(String devId) {
        Device dev = DeviceManager.getDevice(devId);
        getM().queryDeviceFisheyeStateNew(devId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                    }

                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel array) {
                        super.onCustomNext(array);
                        if (isViewAttached()) {
                            if (dev == null) {
                                return;
                            }
                            if (dev.getFisheyeDeviceModel().equals(array.fishEye.fisheyeMode.value)) {
                                return;
                            }
                            dev.setFisheyeDeviceModel(array.fishEye.fisheyeMode.value);

                            PreviewPresenterQv.this.mode = array.fishEye.fisheyeMode.value;
                            // The mode string holds one comma entry per channel, and entry i sets
                            // channel and sub channel i+1: "0" disables fisheye and any other
                            // number enables it. For example, "1,0" enables channel 1 and disables
                            // channel 2. The preview is redrawn once per entry, and an entry that
                            // fails to parse skips its redraw.
                            String[] modes = PreviewPresenterQv.this.mode.split(",");
                            for (int i = 0; i < modes.length; i++) {
                                List<Channel> channelList = dev.getChannelList();
                                List<SubChannel> subChannelList = dev.getSubChannelList();
                                try {
                                    for (Channel channel : channelList) {
                                        if (channel.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(modes[i]) == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }

                                    for (SubChannel subChannel : subChannelList) {
                                        if (subChannel.getId() == i + 1) {
                                            if (Integer.parseInt(modes[i]) == 0) {
                                                subChannel.isFishEyeEnable = false;
                                            } else {
                                                subChannel.isFishEyeEnable = true;
                                            }
                                        }
                                    }

                                    getV().refreshPreview();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void queryDeviceList() {
        // The top list's loading state shows only when no devices are known yet, so later
        // refreshes keep the old list on screen.
        boolean showLoading = DeviceManager.getDeviceList().size() <= 0;
        if (showLoading) {
            getV().showTopDeviceListLoading();
        }
        getM().queryDeviceList().subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false) {
            @Override
            public void onCustomError(Throwable e) {
                super.onCustomError(e);
                if (!isViewAttached()) {
                    return;
                }
                getV().showGetTopDeviceListFailed();
            }

            @Override
            public void onCustomNext(AppComResult<List<Device>> result) {
                super.onCustomNext(result);
                if (!isViewAttached()) {
                    return;
                }
                getV().showGetTopDeviceListSucceed(result.getRespData());
            }
        });
    }

    @Override
    public void refreshDevListAndCheckNewShare() {
        if (!isViewAttached()) {
            return;
        }
        getV().showLoading();
        SdkDeviceCoreHelper.getInstance()
                .queryDeviceList(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().hideLoading();
                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            if (device.getShareStatus() == 0) {
                                getV().showWaitAcceptShareDialog(getContext(), device);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Runs for the selected core only. Ip-add fish devices use the network query; every other
     * device, including non-fish ones, goes through the shadow-based updateDeviceInfo.
     */
    public void refreshDevice() {
        if (getCurrentPc() != null) {
            Device dev = DeviceManager.getDevice(getCurrentPc().getCid());
            if (dev != null && dev.isIpAdd() && dev.isFishDevice()) {
                queryDeviceFisheyeStateIpAdd(dev.getCid());
            } else {
                updateDeviceInfo(getCurrentPc().getCid());
            }
        }
    }

    @Override
    public void refreshPlay(int position) {
        LogUtil.d("refreshPlay globalPos=" + position);
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
        if (channel != null && !channel.isStop()) {
            if (pc != null) {
                stopPlayerCore(pc, true);
                setPlayParams(position, pc, channel, true);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void restoreLastPreviewStateMessage() {
        // Rebuilds the channel map from saved cards. Cards whose channel no longer exists are
        // dropped, and the current map is replaced only when at least one channel survived.
        LogUtil.i("restoreLastPreviewStateMessage");

        HashMap<Integer, ChannelCard> previewChannelCardList = SpUtil.getInstance().getPreviewChannelMap();
        if (previewChannelCardList != null) {
            ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
            for (int position : previewChannelCardList.keySet()) {
                ChannelCard channelCard = previewChannelCardList.get(position);
                if (channelCard == null) {
                    continue;
                }
                SubChannel channel = DeviceManager.getSubChannel(channelCard.getCid(), channelCard.getChannelNo());
                if (channel != null) {
                    channel.setPreviewStream(channelCard.getPreviewStream());
                    channelMap.put(position, channel);
                }
            }
            if (channelMap.size() > 0) {
                getVideoPlayer().setChannelMap(channelMap);
            }
        }

        // The audio need per slot, the all-stop flag and the window count are restored in that
        // order, the window count last.
        HashMap<Integer, Boolean> needAudioMap = SpUtil.getInstance().getNeedAudioMap();
        if (needAudioMap != null) {
            getVideoPlayer().initPlayerItemMap(needAudioMap);
        }
        getPlayWindow().setAllStop(SpUtil.getInstance().getIsStopAll());
        getPlayWindow().setWindowNum(SpUtil.getInstance().getCurrentWindowNum(), getPlayWindow().getCurrentPosition(), false, false, -1);
    }

    @Override
    public void restoreWindowNumSwitchMenu() {
        if (mSecondMenuType != 0) {
            mSecondMenuType = 0;
            getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
        }
    }

    @Override
    public void saveCurrPreviewStateMessage() {
        String currTag = SpUtil.getInstance().getStartUpMode();
        if (currTag != null) {
            boolean canSave = false;
            if (currTag.contains("&")) {
                int mainPageType = Integer.parseInt(currTag.split("&")[0]);
                if (mainPageType == 0) {
                    canSave = true;
                }
            }
            if (canSave) {
                // The in-memory card and audio maps are cleared and refilled. The manager's
                // channel map is merged into rather than cleared.
                DeviceManager.getInstance().getLastCardMap().clear();
                DeviceManager.getInstance().getLastConvertNeedAudioMap().clear();
                DeviceManager.getInstance().getChannelMap().putAll(getVideoPlayer().getChannelMap());

                ConcurrentHashMap<Integer, SubChannel> subChannelList = getVideoPlayer().getChannelMap();
                HashMap<Integer, ChannelCard> channelCardList = new HashMap<>();
                for (int key : subChannelList.keySet()) {
                    channelCardList.put(key, new ChannelCard(subChannelList.get(key)));
                }
                DeviceManager.getInstance().getLastCardMap().putAll(channelCardList);

                SpUtil.getInstance().setPreviewChannelMap(channelCardList);
                SpUtil.getInstance().setNeedAudioMap(getVideoPlayer().convertNeedAudioMap());
                SpUtil.getInstance().setCurrentWindowNum(getPlayWindow().getWindowNum());
                SpUtil.getInstance().setIsStopAll(getPlayWindow().isAllStop());
            }
        }
    }

    @Override
    public void setAlarmOutConfig(QvAlarmOut alarmOutConfig) {
        int position = getPlayWindow().getCurrentPosition();
        SubDevice channel = getVideoPlayer().getChannel(position);
        if (channel == null) {
            return;
        }
        getV().showLoading();
        getM().setAlarmOutConfig(channel.getCid(), channel.getId(), alarmOutConfig, errCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (errCode == 0) {
                getV().showMessage(R.string.general_modify_success);
            } else {
                getV().showMessage(R.string.alarm_output_setting_fail);
            }
        });
    }

    @Override
    public void setDeviceFisheyeState(String devId, int channel, String token, String enable) {
        if (getCurrentPc() != null && getCurrentPc().isTalking()) {
            talkSwitch();
        }
        if (getCurrentPc() != null && getCurrentPc().isRecording()) {
            stopAllRecord();
        }
        getV().showLoading();
        getM().setDeviceFisheyeState(devId, channel, token, enable).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomError(Throwable e) {
                        getV().hideLoading();
                        getV().showMessage(R.string.alarm_output_setting_fail);
                    }

                    @Override
                    public void onCustomNext(Integer errCode) {
                        // newFishState runs after any reply code, not only success.
                        getV().hideLoading();
                        getV().showResult(errCode);
                        newFishState(devId);
                    }
                });
    }

    @Override
    public void setDeviceShareStatus(String devId, boolean isAccept) {
        getV().showLoading();
        getM().setDeviceShareStatus(devId, isAccept, errCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (errCode != 0) {
                String desc = QvSdkErrorUtil.getSdkResult(errCode);
                getV().showMessage(desc);
            } else {
                //分享状态设置成功后重新获取设备列表
                refreshDevListAndCheckNewShare();
            }
        });
    }

    /**
     * Set after a fisheye change. The next network-cache play failure clears it and refreshes the
     * device's fisheye state.
     */
    private boolean isSetFish = false;


    /**
     * The channel map is a ConcurrentHashMap, so deleteWindow can remove entries inside this key
     * loop without a ConcurrentModificationException.
     */
    private void newFishState(String devId) {
        for (int key : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(key);
            if (channel == null || !channel.getCid().equals(devId)) {
                continue;
            }
            // A channel the device no longer has loses its window. Connecting, buffering or
            // playing cores restart with the new device settings.
            SubDevice removeDevice = DeviceManager.getSubChannel(devId, channel.getId());
            if (removeDevice == null) {
                deleteWindow(key);
                continue;
            }
            QvPlayerCore pc = getVideoPlayer().getQvPc(key);
            if (pc == null) {
                continue;
            }
            int state = pc.getPlayerState();
            if (state == VideoConst.PLAY_STATE_CONNECTING || state == VideoConst.PLAY_STATE_BUFFER || state == VideoConst.PLAY_STATE_PLAYING) {
                stopPlayerCore(pc, true);
                channel.setPlayerStatePlaying(5);
                setPlayParams(key, pc, channel, true);
            }
        }
        isSetFish = true;
        SdkDeviceCoreHelper.getInstance()
                .queryDeviceList(false, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                    }
                });

        QvOpenSDK.getInstance().setOnDeviceStatusChangeByShadow(new QvOpenSDK.OnDeviceStatusChangeByShadowListener() {
            @Override
            public void onSubscribe(List<QvMqttDeviceShadowMessage> userDevices) {

            }

            @Override
            public void onChange(QvMqttDeviceShadowMessage message) {

            }
        });
    }

    @Override
    public void
    setPlayParams(int position, QvPlayerCore pc, SubChannel channel, boolean isFirstPlay) {
        // Returns at once when channel or core is null. A core holding different connection
        // parameters is stopped before it is rebound.
        if (channel == null || pc == null) {
            return;
        }
        if (!channel.isEqualConnParams(pc)) {
            stopPlayerCore(pc, true);
        }
        LogUtil.i("setPlayParams uId = " + channel.getCid() + ", channelNo = " + channel.getId() + ", stream = " + channel.getPreviewStream());
        // With clickManyWindow set, stream 1 becomes stream 2 both on the channel and in the core
        // binding. Other streams bind as they are.
        if (clickManyWindow) {
            if (channel.getPreviewStream() == 1) {
                channel.setPreviewStream(2);
                QvOpenSDK.getInstance().updatePlayCore(pc, channel.getCid(), channel.getId(), 2);
            } else {
                QvOpenSDK.getInstance().updatePlayCore(pc, channel.getCid(), channel.getId(), channel.getPreviewStream());
            }
        } else {
            QvOpenSDK.getInstance().updatePlayCore(pc, channel.getCid(), channel.getId(), channel.getPreviewStream());
        }

        // Talk pre-connect is enabled only for IoT channels that are not in local mode and whose
        // device has one channel.
        pc.setPreConnectTalkConnect(channel.isIotDevice() && !channel.isLocalMode() && !channel.getDevice().isHaveMultiChannel());
        pc.setIsWatchPlayState(false);

        if (!pc.isRecording() && getV() != null) {
            getV().showPlayWindowRecordIconView(position, false);
        }

        if (getM() != null) {
            getM().setDeviceCallback(pc, new QvPlayerCore.DeviceCallBackImp() {
                @Override
                public void onGetDevicePtzEnableState(int channelNo, List<Integer> mStates) {
                    // PTZ enable states are stored under "cid:channelNo", for example "D1:2".
                    String token = pc.getCid() + ":" + channelNo;
                    DeviceManager.getInstance().getDeviceEnablePtzStateMap().put(token, mStates);
                }

                @Override
                public void onGetRecordInfo(@NonNull QvDeviceRecordInfo info) {
                    if (AppConfig.IS_SUPPORT_DEVRECORD_STATE) {
                        if (isViewAttached()) {
                            ChannelRecordInfo recordInfo = new ChannelRecordInfo(info);
                            updateDevRecordState(recordInfo);
                        }
                    }
                }

                @Override
                public void onDeviceHangUp(int errorCode) {
                    if (!isViewAttached()) {
                        return;
                    }
                    dealDeviceHangUp(pc, errorCode);
                }

                @Override
                public void onDeviceAviChange(boolean isAvi) {
                    getV().setRealtimeOrFluentStatus(!isAvi);
                }

                @Override
                public void onGetLightAlarmState(int channelNo, int state, int act, int notifySourceNo) {

                    // A notify source of 3 leaves the UI alone. Otherwise the view gets all three
                    // light states, with the changed key holding the new value and the other two
                    // from the channel, and the channel saves the new value. For example, state 3
                    // with notify source 1 sends {3:1, 2:red-blue, 4:fill} and sets the siren to
                    // 1.
                    if (notifySourceNo != 3) {
                        HashMap<Integer, Integer> data = new HashMap<>();

                        if (state == 2) {
                            data.put(state, notifySourceNo);
                            data.put(3, channel.getSirenState());
                            data.put(4, channel.getFillLightMode());
                            channel.setRedAndBuleLightState(notifySourceNo);
                        } else if (state == 3) {
                            data.put(state, notifySourceNo);
                            data.put(2, channel.getRedAndBuleLightState());
                            data.put(4, channel.getFillLightMode());
                            channel.setSirenState(notifySourceNo);
                        } else if (state == 4) {
                            data.put(state, notifySourceNo);
                            data.put(2, channel.getRedAndBuleLightState());
                            data.put(3, channel.getSirenState());
                            channel.setFillLightMode(notifySourceNo);
                        }

                        getV().setRedBlueLightStatus(data);
                    }
                    super.onGetLightAlarmState(channelNo, state, act, notifySourceNo);
                }

                @Override
                public void onGetChannelAbility(QvChannelAbility channelAbility) {
                    String ability = channelAbility.getStringData();
                    // The channel ability is replaced only when it is empty or differs from the
                    // new string, which avoids rewriting the same value on each report.
                    if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(ability)) {
                        LogUtil.i("update channel ability: " + channel.getName() + " : " + ability);
                        channel.setAbility(ability);
                        channel.setChannelAbility(channelAbility);
                    }
                }
            });
        }

        getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());
        MyGLSurfaceView glView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        // Android 9 下16窗口时移除多余的播放视图
        if (16 == getPlayWindow().getWindowNum()) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                if (position == 48) {
                    for (int viewPos = 0; viewPos < 48; viewPos++) {
                        PlayWindowHelper.removeSvPlayView1(viewPos, getPlayWindow());
                    }
                } else if (position == 0 && (getVideoPlayer().getQvPcMap().size() >= 32)) {
                    int size = getVideoPlayer().getQvPcMap().size();
                    for (int i = size; i > 16; i--) {
                        PlayWindowHelper.removeSvPlayView1(i, getPlayWindow());
                    }
                }
            }
        }
        // A slot without a surface gets a new one whose double tap returns to normal mode and the
        // previous window count. A missing play cell logs and returns before anything plays.
        if (glView == null) {
            createPlayView = true;
            glView = new MyGLSurfaceView(getV().getActivity());
            glView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDown() {
                }
                @Override
                public void onDoubleTap() {
                    switchPlayMode(PlayWindow.NORMAL_MODE);
                    if (isViewAttached()) {
                        if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()) {
                            getPlayWindow().getPagedDragDropGrid().setChildDoubleTap(true);
                        }
                        getV().backToLastWindowNum();
                    }
                }
            });
            PlayCellLayout playCell = PlayWindowHelper.getPlayCell(position, getPlayWindow());
            if (playCell == null) {
                LogUtil.e("PlayCellLayout 预览播放窗口初始化异常 pos = " + position);
                return;
            }
            playCell.addSurfaceView(glView);
        } else {
            createPlayView = false;
        }
        // The core is rebound when it has no view or a new surface was just built.
        if (pc.getPlayView() == null || createPlayView) {
            pc.setPlayView(glView, QvPlayParams.PLAYTYPEOFCOMMON);
        }
        // A first play keeps the slot's audio need. Any other start turns it off.
        if (!isFirstPlay) {
            getVideoPlayer().getPlayerItem(position).setNeedAudio(false);
        }
        if (channel.isZeroChannel()) {
            channel.setPreviewStream(1);
        }
        play(position, pc);
    }

    @Override
    public void setPreset(QvPlayerCore pc, PTZPresetBean preset) {
        if (!checkDevicePreview(pc)) {
            return;
        }
        getV().showPTZControlLoading(true);
        getM().setPreset(pc, preset, errCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().showPTZControlLoading(false);
            if (errCode != 0) {
                getV().showResult(errCode);
            }
        });
    }

    @Override
    public void setSecondMenuType(int type) {
        mSecondMenuType = type;
    }

    public void setSnapThumbnailTaskList(LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList) {
        // Replaces the map without cancelling tasks in the old one.
        this.snapThumbnailTaskList = snapThumbnailTaskList;
    }

    @Override
    public void setTelephoneStatus(boolean status) {
        super.setTelephoneStatus(status);

        if (telephoneStatus && getCurrentPc() != null && getCurrentPc().isTalking()) {
            talkSwitch();
        }
    }

    @Override
    public void shareCancel(String token) {
        List<Integer> removePosition = new ArrayList<>();
        for (int key : getVideoPlayer().getChannelMap().keySet()) {
            SubDevice subChannel = getVideoPlayer().getChannelMap().get(key);
            if (subChannel != null && subChannel.getCid().equals(token)) {
                removePosition.add(key);
            }
        }
        for (int key : removePosition) {
            deleteWindow(key);
        }
    }

    @Override
    public void smartLightMenuSwitch() {
        if (mSecondMenuType == 3) {
            restoreWindowNumSwitchMenu();
        } else {
            if (!currentPcIsPlaying()) {
                return;
            }

            boolean is0Channel = currentIsZeroChannel();
            if (is0Channel && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }

            int position = getPlayWindow().getCurrentPosition();
            QvPlayerCore pc = getCurrentPc();
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (channel == null) {
                return;
            }
            Device dev = DeviceManager.getDevice(channel.getCid());
            if (dev == null) {
                return;
            }

            int isSupportPei = channel.getChanAbility().getSmartLight();
			// Ip-add devices are always queried. Other devices are refused when their ability is 0
			// or when they are multi-channel isHsCloudDevice devices.
			if (dev.isIpAdd()) {
                querySmartLight(pc, channel, position);
            } else if (!((isSupportPei == 0) ||
                    (dev.isHsCloudDevice() && dev.getChannelNum() > 1))) {
				// Ability -1 is resolved once from the device ability and cached on the channel as
				// 1 or 0, so later opens skip this step.
				if (isSupportPei == -1) {
                    boolean isWakeUp = dev.getDeviceAbility().isSupportSmartLight();
                    channel.getChanAbility().setSmartLight(isWakeUp ? 1 : 0);
                    if (!isWakeUp) {
                        getV().showMessage(R.string.preview_no_support_smart_light);
                        return;
                    }
                }
                querySmartLight(pc, channel, position);
            } else {
                getV().showMessage(R.string.preview_no_support_smart_light);
            }
        }
    }

    /**
     * 查询智能灯并处理逻辑
     *
     * @param pc      pc
     * @param channel channel
     * @param pos     显示位置
     */
    @SuppressLint("CheckResult")
    private void querySmartLight(QvPlayerCore pc, SubChannel channel, int pos) {
        getM().querySmartLightMode(pc, channel.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }

                    @Override
                    public void onCustomNext(Pair<Integer, boolean[]> pair) {
                        super.onCustomNext(pair);
                        int mode = pair.first;
                        if (mode < 0) {
                            int errStr;
                            switch (mode) {
                                case -10:
                                    errStr = R.string.preview_no_support_smart_light;
                                    channel.getChanAbility().setSmartLight(0);
                                    break;
                                case -2:
                                    errStr = R.string.general_query_timeout;
                                    break;
                                default:
                                    errStr = R.string.general_query_fail;
                                    break;
                            }
                            if (getPlayWindow().getCurrentPosition() != pos) {
                                return;
                            }
                            if (isViewAttached()) {
                                getV().showMessage(errStr);
                            }
                        } else {
                            // A mode counts as supported only when at least one of the three flags
                            // is set. That stores the mode and opens menu 3 for the selected
                            // window. All flags false caches the channel as unsupported.
                            boolean[] mSupportArr = pair.second;
                            if (mSupportArr[0] || mSupportArr[1] || mSupportArr[2]) {
                                getVideoPlayer().getSmartList().put(pos, mode);
                                channel.getChanAbility().setSmartLight(1);
                                if (getPlayWindow().getCurrentPosition() == pos
                                        && isViewAttached()) {
                                    supportArr = pair.second;
                                    getV().showSmartLightSwitchView(mode, pair.second);
                                    mSecondMenuType = 3;
                                    getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                                }
                            } else {
                                channel.getChanAbility().setSmartLight(0);
                                if (getPlayWindow().getCurrentPosition() != pos) {
                                    return;
                                }
                                if (isViewAttached()) {
                                    getV().showMessage(R.string.preview_no_support_smart_light);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 在点击或拖拽位置关联的智能灯按钮状态变化
     */
    private void smartLightPositionChange() {
        // Runs once after the selected window starts playing, from dealPlayStateChange. It queries
        // only channels whose ability supports the smart light and otherwise shows the light off.
        int position = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        boolean isPlay = channel != null && currentPcIsPlaying();
        if (isPlay && channel.getChanAbility().isSupportSmartLight()) {
            correctSmartLightBackground();
        } else {
            if (isViewAttached()) {
                getV().showSmartLightSwitchView(0);
            }
        }
    }

    @Override
    public void smartLightSwitch(int mode) {
        if (currentPcIsPlaying()) {
            if (isViewAttached()) {
                getV().showLoading();
            }
            int position = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (channel == null) {
                return;
            }
            QvPlayerCore pc = getCurrentPc();
            getM().modifySmartLightMode(pc, channel.getId(), mode).subscribe(new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer errCode) {
                    if (isViewAttached()) {
                        getV().hideLoading();
                    }
                    if (errCode == 0) {
                        getVideoPlayer().getSmartList().put(position, mode);
                        if (isViewAttached()) {
                            getV().showSmartLightSwitchView(mode);
                        }
                    } else {
                        int errStr;
                        switch (errCode) {
                            case -10:
                                errStr = R.string.preview_no_support_smart_light;
                                channel.getChanAbility().setSmartLight(0);
                                break;
                            case -2:
                                errStr = R.string.general_query_timeout;
                                break;
                            default:
                                errStr = R.string.general_query_fail;
                                break;
                        }
                        if (isViewAttached()) {
                            getV().showMessage(errStr);
                        }
                    }
                }
            });
        } else {
            smartLightMenuSwitch();
        }
    }

    @Override
    public void startPlay() {
        int windowNum;
        int startPage;
        int endPage;
        LogUtil.i("startPlay mChoiceMode=" + getDevChoiceMode());
        if (!isViewAttached()) {
            return;
        }
        int position = getPlayWindow().getCurrentPosition();
        if (getDevChoiceMode() == ChoiceMode.SINGLE) {
            SubChannel channel = getVideoPlayer().getChannelMap().get(position);
            if (channel == null) {
                setDevChoiceMode(ChoiceMode.MULTIPLE);
                return;
            }
            if (channel.isStop()) {
                setDevChoiceMode(ChoiceMode.MULTIPLE);
                return;
            }
            QvPlayerCore pc = getVideoPlayer().getQvPc(position);
            // A new core takes the device credentials. Sub-share devices use the sub-device
            // password instead.
            if (pc == null) {
                pc = new QvPlayerCore("");
                pc.setUserName(channel.getDevice().getDevUserName());
                pc.setPassword(channel.getDevice().getDevPassword());

                Device dev = DeviceManager.getDeviceMap().get(channel.getCid());
                if (dev != null) {
                    pc.setIpAdd(dev.isIpAdd());
                    pc.setIpAddVsuDevice(dev.isIpAdd() && channel.getDevice().isVsuDevice());
                    if (dev.isSubShareDevice()) {
                        pc.setPassword(channel.getSubDevicePassword());
                    }
                }
                getVideoPlayer().getQvPcMap().put(position, pc);
            }
            setCurrentPc(getVideoPlayer().getQvPcMap().get(position));
            // A core already playing with matching parameters is left running, unless
            // clickManyWindow asks for a reconnect.
            if (QvPlayerCoreApi.isPlaying(pc) && channel.isEqualConnParams(pc)) {
                LogUtil.i("pc is playing,pos = " + position + " ,do nothing");
                if (clickManyWindow){
                    startReConnectThread(position, pc, channel);
                }
            } else {
                setPlayParams(position, pc, channel, false);
            }
        } else {
            windowNum = getPlayWindow().getWindowNum();
            startPage = getPlayWindow().getCurrentPage();
            endPage = startPage + 1;
            setCurrentPc(getVideoPlayer().getQvPcMap().get(position));
            //开启所有从开始页到结束页区间(不包括结束页)的设备
            for (int pos : getVideoPlayer().getQvPcMap().keySet()) {
                SubChannel channel = getVideoPlayer().getChannelMap().get(pos);
                QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(pos);
                if (pc == null) {
                    continue;
                }
                if (pos >= (endPage * windowNum) || pos < (startPage * windowNum)) {
                    continue;
                }
                if (channel != null) {
                    Device dev = DeviceManager.getDeviceMap().get(channel.getCid());
                    pc.setUserName(channel.getDevice().getDevUserName());
                    pc.setPassword(channel.getDevice().getDevPassword());
                    if (dev != null) {
                        pc.setIpAdd(dev.isIpAdd());
                        pc.setIpAddVsuDevice(dev.isIpAdd() && channel.getDevice().isVsuDevice());
                        if (dev.isSubShareDevice()) {
                            pc.setPassword(channel.getSubDevicePassword());
                        }
                    }
                }
                // Cores that already have a cid, or whose channel is stopped, are never started
                // here directly. Matching playing cores and screen rotation skip them, stopped
                // channels are stopped, and the rest reconnect after the delay in
                // startReConnectThread. Fresh cores go to setPlayParams.
                if ((channel != null && channel.isStop()) || !TextUtils.isEmpty(pc.getCid())) {
                    if ((QvPlayerCoreApi.isPlaying(pc) && channel != null && channel.isEqualConnParams(pc))
                            || isChangeScreen) {
                        LogUtil.i("pc is playing,pos = " + pos + " ,do nothing");
                        if (clickManyWindow){
                            startReConnectThread(pos, pc, channel);
                        }
                        continue;
                    }
                    if (channel != null && channel.isStop()) {
                        stopPlayerCore(pc, true);
                        continue;
                    }
                    if (!TextUtils.isEmpty(pc.getCid())) {
                        startReConnectThread(pos, pc, channel);
                    }
                    continue;
                }
                setPlayParams(pos, pc, channel, false);
            }
            isChangeScreen = false;
        }
        setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    /**
     * @param position 操作的对应位置
     * @param pc       操作的qvPlayerCore
     * @param channel  需要操作的subchannel
     * @描述: 在预览模块中通过线程池等待后重新打开连接
     */
    @Override
    public void startReConnectThread(int position, QvPlayerCore pc, SubChannel channel) {
        // A null channel just stops the core.
        if (channel == null) {
            stopPlayerCore(pc, true);
            return;
        }

        if (isViewAttached() && pc != null) {
            pc.setWaitToPlay(true);
            updatePlayWindowByState(position, 2);

            // On the preview executor the thread waits up to 500 ms in 50 ms steps (10 steps). A
            // page or window count change ends the wait at once, and the wait flag is cleared when
            // the slot is no longer visible. After a full wait on the same layout, setPlayParams
            // is posted to the main handler with the core now at position, which may differ after
            // a swap.
            ThreadPool.getInstance().getPreviewExecutor().execute(new RemovePlayerCoreRunnable(getPlayWindow().getCurrentPage(), getPlayWindow().getWindowNum()) {
                @Override
                public void run() {
                    int waitTime = 0;
                    while (waitTime < 500) {//累计等待时间小于500ms
                        if (pageNo == getPlayWindow().getCurrentPage() && windowNum == getPlayWindow().getWindowNum()) {//如果页码没有改变则需要继续等待
                            SystemClock.sleep(50);
                            waitTime += 50;
                        } else {
                            if (!PlayWindowHelper.isVisibleWindow(getPlayWindow(), position)) {// 窗口已不可见，取消等待播放
                                pc.setWaitToPlay(false);
                            }
                            return;
                        }
                    }
                    if (pageNo == getPlayWindow().getCurrentPage() && windowNum == getPlayWindow().getWindowNum()) {
                        mHandler.post(() -> setPlayParams(position, getVideoPlayer().getQvPc(position), channel, true));
                    }
                }
            });
        }
    }

    @Override
    public void stopAll(boolean canReplay, boolean isStop) {
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        Observable.create((ObservableEmitter<Integer> e) -> {
            for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                int pos = entry.getKey();
                SubChannel channel = getVideoPlayer().getChannel(pos);

                if (!isStop && channel != null) {
                    channel.setStop(true);
                }
                QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(pos);
                if (pc == null) {
                    continue;
                }
                String message;
                if (pc.isRecording()) {
                    hasRecord = true;
                    int result = pc.stopRecordVideo(30);
                    switch (result) {
                        case -1000:
                            message = getString(com.taltalia.core.R.string.play_record_fail_valid);
                            break;
                        case 0:
                            message = getString(com.taltalia.core.R.string.end_record);
                            break;
                        default:
                            message = getString(com.taltalia.core.R.string.operation_fail) + " (" + result + ")";
                            break;
                    }
                    getV().showMessage(message);

                    e.onNext(pos);

                }
                stopPlayerCore(pc, true);
            }
            getVideoPlayer().clearChannelRecordType();
            e.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Layouts are always cleared, and the channel map is cleared unless
                        // canReplay. The end-record message is shown once and hasRecord is reset.
                        getPlayWindow().clearAllLayout();
                        if (!canReplay) {
                            getVideoPlayer().getChannelMap().clear();
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().showAllStopSwitchView(isStop);
                        if (hasRecord) {
                            getV().showMessage(R.string.end_record);
                            hasRecord = false;
                        }
                    }

                    @Override
                    public void onNext(Integer pos) {
                        if (isViewAttached()) {
                            getV().showPlayWindowRecordIconView(pos, false);
                        }
                    }
                });
    }

    @Override
    public void streamMenuSwitch() {
        if (mSecondMenuType == 1) {
            restoreWindowNumSwitchMenu();
        } else {
            boolean is0Channel = currentIsZeroChannel();
            if (getCurrentPc() != null && !currentPcIsStop() && is0Channel && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return;
            }
            if (!is0Channel && QvPlayerCoreApi.isEnableStreamSwitch(getCurrentPc())) {
                if (getPlayWindow().isPtzMode()) {//点击码流管理按钮时如果是云台状态需要切换到正常状态
                    getPlayWindow().setPlayMode(0);
                    getPlayWindow().setLastWindowNum(1);
                    getV().showPtzModeSwitchView(false);
                }
                mSecondMenuType = 1;
                if (isViewAttached()) {
                    getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void streamSwitch(int streamType) {
        int position = getPlayWindow().getCurrentPosition();

        SubChannel channel = getVideoPlayer().getChannelMap().get(position);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
        if (channel == null || pc == null) {
            return;
        }
        int oldStreamType = channel.getPreviewStream();
        if (oldStreamType == streamType) {
            return;
        }

        //判断是否支持该码流，能力字段可能为空，所以判空处理
        QvChannelAbility ability = channel.getChannelAbility();
        boolean support = true;
        if (ability != null) {
            support = ability.getSupportStatus(streamType - 1);
            if (!support) {
                int errorStr = streamType == 3 ? R.string.notSupportStream : R.string.sdk_err_no_support_stream;
                getV().showStreamSwitchView(oldStreamType);
                getV().showMessage(errorStr);
                return;
            }
        }

        if (isViewAttached()) {
            getV().showLoading();
        }
        //切换码流前先停止录像
        if (pc.isRecording()) {
            recordSwitch("");
        }
        channel.setPreviewStream(streamType);
        getM().modifyStream(pc, streamType).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                if (isViewAttached()) {
                    getV().hideLoading();
                }
                if (value == 0) {
                    channel.setPreviewStream(streamType);
                    if (isViewAttached()) {
                        getV().showStreamSwitchView(streamType);
                    }
                } else {
                    channel.setPreviewStream(oldStreamType);
                    if (isViewAttached()) {
                        getV().showMessage(R.string.sdk_err_default_fail);
                        getV().showStreamSwitchView(oldStreamType);
                    }
                }
            }
        });
    }

    @Override
    public void swapWindow(int srcPosition, int dstPosition) {
        LogUtil.i("dragPos=" + srcPosition + ",targetPos = " + dstPosition);
        int index = getPlayWindow().getIndex(dstPosition);
        getPlayWindow().setCurrentIndex(index);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), index, dstPosition);
        getVideoPlayer().swapChannel(srcPosition, dstPosition);
        getVideoPlayer().swapQvPlayer(srcPosition, dstPosition);
        getVideoPlayer().swapPlayerItem(srcPosition, dstPosition);

        int originDragSmart = getVideoPlayer().getSmartLightAbility().get(srcPosition, 0);
        int originDstSmart = getVideoPlayer().getSmartLightAbility().get(dstPosition, 0);
        getVideoPlayer().getSmartLightAbility().put(srcPosition, originDstSmart);
        getVideoPlayer().getSmartLightAbility().put(dstPosition, originDragSmart);

        int originStatusDrag = getVideoPlayer().getSmartList().get(srcPosition, 0);
        int originStatusDst = getVideoPlayer().getSmartList().get(dstPosition, 0);
        getVideoPlayer().getSmartList().put(srcPosition, originStatusDst);
        getVideoPlayer().getSmartList().put(dstPosition, originStatusDrag);

        getPlayWindow().swapLayout(srcPosition, dstPosition);

        swapTimeList(srcPosition, dstPosition);

        int dragBgColor = getPlayWindow().getWindowBgState(srcPosition);
        int dstBgColor = getPlayWindow().getWindowBgState(dstPosition);
        getPlayWindow().putWindowBgState(srcPosition, dstBgColor);
        getPlayWindow().putWindowBgState(dstPosition, dragBgColor);
        getVideoPlayer().swapChannelRecordType(srcPosition, dstPosition);

        getVideoPlayer().setNeedCheckSmartLight(true);
    }

    /**
     * 交换缩略图截图任务
     */
    private void swapTimeList(int position1, int position2) {
        // A missing task swaps as null, so the other position ends up with a null entry in the
        // map.
        TimerTask task1 = snapThumbnailTaskList.get(position1);
        TimerTask task2 = snapThumbnailTaskList.get(position2);
        snapThumbnailTaskList.put(position1, task2);
        snapThumbnailTaskList.put(position2, task1);
    }

    @Override
    public boolean switchPlayMode(int mode, int globalPos) {
        int currentMode = getPlayWindow().getPlayMode();
        if (currentMode == mode && (mode != PlayWindow.DIGITAL_ZOOM_MODE || globalPos == getPlayWindow().getZoomPosition())) {
            return false;
        }

        getPlayWindow().setPlayMode(mode);
        getPlayWindow().setZoomPosition(globalPos);
        getPlayWindow().setAttachPtzView(mode == PlayWindow.PTZ_MODE);

        if (isViewAttached()) {
            // When leaving PTZ with more than one window, the view is told to switch from
            // NORMAL_MODE and the stored mode is set back to PTZ_MODE.
            if (currentMode == PlayWindow.PTZ_MODE && getPlayWindow().getWindowNum() != 1) {
                getV().showPlayModeSwitchView(PlayWindow.NORMAL_MODE, mode);
                getPlayWindow().setPlayMode(PlayWindow.PTZ_MODE);
            } else {
                getV().showPlayModeSwitchView(currentMode, mode);
            }
        }
        return true;
    }

    @Override
    public void switchPlaybackMode(QvPlayerCore pc) {
        if (!checkDevicePreview(pc)) {
            return;
        }

        realTimeStatus = !realTimeStatus;
        String mapKey = pc.getCid() + "," + pc.getChannelNo();
        getVideoPlayer().getPlayBackModeMap().put(mapKey, realTimeStatus);
        getV().switchPlaybackMode(realTimeStatus);

        if (realTimeStatus) {//实时模式
            getM().setPreviewStrategy(getCurrentPc(), 1);
        } else {//流畅模式
            getM().setPreviewStrategy(getCurrentPc(), 0);
        }
    }

    @Override
    public void talkSwitch() {
        if (currentPcIsPlaying()) {
            if (!getCurrentPc().isTalking()) {
                if (currentIsZeroChannel() && isViewAttached()) {
                    getV().showNoSupportZeroChannelView();
                    return;
                }

                if (telephoneStatus) {
                    LogUtil.i("手机正在通话中，不能打开对讲");
                    if (isViewAttached()) {
                        getV().showMessage(R.string.key_is_phone_calling);
                    }
                    return;
                }

                QvPermissionUtils.recordAudio(getV().getActivity(), this::dealTalkStrategy);
            } else {
                getM().closeTalkSwitch(getCurrentPc());
                if (isViewAttached()) {
                    getV().showTalkSwitchView(false);
                }
            }
        }
    }

	@Override
    public void updateDevRecordState(@NonNull ChannelRecordInfo recordInfo) {
        if (getVideoPlayer().getQvPcMap().size() <= 0) {
            return;
        }
        int pos = getVideoPlayer().getPcPosByPCamera(recordInfo.getpCamera());
        if (pos < 0) {
            return;
        }
        int recordState = recordInfo.getRecordState();
        boolean isRecord = recordState != ChannelRecordInfo.RECORD_STATE_CLOSE;
        int recordType = recordInfo.getRecordType();
        if (!isRecord) {
            recordType = ChannelRecordInfo.RECORD_TYPE_NO_RECORD;
        }
        // 保存录像信息
        getVideoPlayer().setChannelRecordType(pos, recordType);
        // A starting device recording is drawn only on a playing core. A stop clears the icon
        // whenever the view is attached.
        if (isRecord) {
            //开启录像
            QvPlayerCore pc = getVideoPlayer().getQvPc(pos);
            if (pc != null && pc.getPlayerState() == VideoConst.PLAY_STATE_PLAYING && isViewAttached()) {
                //在UI界面显示设备端触发的录像类型
                getPlayWindow().updateDevRecordIcon(getContext(), pos, recordType);
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), pos, recordType);
            }
        }
    }

    /**
     * Repeated shadow values per device are ignored. The state string is built at the device's
     * channel count width. It is skipped when it equals the stored model, and otherwise applied
     * digit by digit: '0' disables fisheye on channel i+1. The preview is redrawn once per digit.
     */
    public void updateDeviceInfo(String devId) {
        Device mDevice = DeviceManager.getDevice(devId);
        if (mDevice != null) {
            QvOpenSDK.getInstance().getDeviceStatusByShadow(devId, new LoadListener<QvMqttDeviceShadowMessage>() {
                @Override
                public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                    if (result.getResult() == null || result.getResult().getFisheye_chn_state() == null) {
                        return;
                    }
                    //鱼眼通道状态未变化时不处理
                    Integer lastState = PreviewPresenterQv.this.laseFishStateMap.get(devId);
                    if (lastState != null && lastState.equals(result.getResult().getFisheye_chn_state())) {
                        return;
                    }
                    PreviewPresenterQv.this.laseFishStateMap.put(devId, result.getResult().getFisheye_chn_state());
                    PreviewPresenterQv.this.laseFishState = result.getResult().getFisheye_chn_state();
                    String state = ConvertUtils.compare2Binary(ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(), mDevice.getChannelNum()), ConvertUtils.default2Binary(mDevice.getChannelNum()));
                    if (mDevice.getFisheyeDeviceModel().equals(state)) {
                        return;
                    }
                    mDevice.setFisheyeDeviceModel(state);
                    for (int i = 0; i < state.length(); i++) {
                        String isEnable = String.valueOf(state.charAt(i));
                        List<Channel> channelList = mDevice.getChannelList();
                        List<SubChannel> subChannelList = mDevice.getSubChannelList();
                        try {
                            for (Channel channel : channelList) {
                                if (channel.getChannelNo() == i + 1) {
                                    if (Integer.parseInt(isEnable) == 0) {
                                        channel.isFishEyeEnable = false;
                                    } else {
                                        channel.isFishEyeEnable = true;
                                    }
                                }
                            }

                            for (SubChannel subChannel : subChannelList) {
                                if (subChannel.getId() == i + 1) {
                                    if (Integer.parseInt(isEnable) == 0) {
                                        subChannel.isFishEyeEnable = false;
                                    } else {
                                        subChannel.isFishEyeEnable = true;
                                    }
                                }
                            }

                            getV().refreshPreview();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void updatePresetThumbnail(QvPlayerCore pc, PTZPresetBean preset) {
        if (!checkDevicePreview(pc)) {
            return;
        }
        //更新缩略图
        File file = getM().getPresetPhoto(pc, preset.getPresetId());
        if (file != null) {
            getV().showPresetDataChange();
        }
    }

    @Override
    public void windowNumChangeSwitch(int windowNum) {
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
        } else {
            int currentPos = getPlayWindow().getCurrentPosition();

            // From several windows, every active core except the selected one is stopped, and its
            // recording ends first with the same messages as stopAll. The count changes after a
            // 300 ms delay.
            if (getPlayWindow().getWindowNum() > 1) {
                for (int key : getVideoPlayer().getQvPcMap().keySet()) {
                    QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(key);
                    if (pc == null || QvPlayerCoreApi.isIdle(pc)) {
                        continue;
                    }
                    if (key != currentPos) {
                        String message;
                        if (pc.isRecording()) {
                            int result = pc.stopRecordVideo(30);
                            switch (result) {
                                case -1000:
                                    message = getString(com.taltalia.core.R.string.play_record_fail_valid);
                                    break;
                                case 0:
                                    message = getString(com.taltalia.core.R.string.end_record);
                                    break;
                                default:
                                    message = getString(com.taltalia.core.R.string.operation_fail) + " (" + result + ")";
                                    break;
                            }
                            getV().showMessage(message);
                            if (isViewAttached()) {
                                getV().showPlayWindowRecordIconView(key, false);
                            }
                        }
                        stopPlayerCore(pc);
                    }
                }
                mHandler.postDelayed(() -> getPlayWindow().setWindowNum(windowNum, currentPos, false, true, -1), 300);
            } else {//切换前为单窗口时，若处于数字缩放模式，切换到多窗口需要重置播放模式
                // From a single window, digital zoom returns to normal before going multi-window,
                // and the count changes at once.
                if (getPlayWindow().isDigitalZoomMode() && windowNum != 1) {
                    if (isViewAttached()) {
                        switchPlayMode(PlayWindow.NORMAL_MODE);
                    }
                }
                getPlayWindow().setWindowNum(windowNum, currentPos, false, true, -1);
            }
        }
    }

    /**
     * 打开对讲
     *
     * @param isClickMicButton 是否为语音按钮点击的语音对讲
     * @param mDevType         设备类型
     */
    @SuppressLint("CheckResult")
    @Override
    public void openTalk(boolean isClickMicButton, int mDevType) {
        if (!isViewAttached()) {
            return;
        }
        getV().showLoading();
        QvPlayerCore pc = getCurrentPc();
        if (!isClickMicButton && pc.isListening()) {
            pc.stopListen();
            getV().showAudioSwitchView(false);
        }
        getM().openTalkSwitch(pc, mDevType, isClickMicButton, errCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            switch (errCode) {
                case -125:
                    getV().showMessage(R.string.digital_channel_protocol_support_talk);
                    break;
                case -27:
                    getV().showMessage(R.string.preview_talk_busy);
                    break;
                case 0:
                    pc.startListen();
                    getV().showTalkSwitchView(true);
                    break;
                default:
                    getV().showMessage(R.string.preview_talk_connect_fail_tip);
                    break;
            }
        });
    }

    @Override
    public void updateDeviceInfo(MessageDeviceChangeEvent event) {
        Device device = DeviceManager.getDevice(event.getUid());
        if (device == null) {
            return;
        }
        if (!device.isHsCloudDevice()) {
            boolean isChangePsw = event.isHaveChangePassword();
            if (isChangePsw) {
                //密码修改后，移除已不存在的通道，并重新连接正在播放的通道
                List<Integer> forRemove = new ArrayList<>();
                for (int key : getVideoPlayer().getChannelMap().keySet()) {
                    SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
                    if (subChannel != null && subChannel.getCid().equals(device.getCid())) {
                        SubDevice mRemovedChn = DeviceManager.getSubChannel(event.getUid(), subChannel.getId());
                        if (mRemovedChn == null) {
                            forRemove.add(key);
                            continue;
                        }
                        QvPlayerCore pc = getVideoPlayer().getQvPc(key);
                        if (pc == null) {
                            continue;
                        }
                        int playState = pc.getPlayerState();
                        if (playState != VideoConst.PLAY_STATE_CONNECTING && playState != VideoConst.PLAY_STATE_BUFFER && playState != VideoConst.PLAY_STATE_PLAYING) {
                            continue;
                        }
                        stopPlayerCore(pc, true);
                        setPlayParams(key, pc, subChannel, true);
                    }
                }
                for (int key : forRemove) {
                    deleteWindow(key);
                }
            }
        }
    }
}
