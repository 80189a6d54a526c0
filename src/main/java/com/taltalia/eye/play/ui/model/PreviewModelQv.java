/*
 * Wraps the device and share SDKs and the player core for the live preview screen: PTZ presets,
 * stream switching, talk, smart light, alarm outputs, fisheye state and thumbnails. Preset photos
 * are kept on disk under names built from the channel cid and the preset id, so the list, add and
 * snapshot paths all find the same file. Plain SDK calls pass their listener straight through.
 * Blocking player-core calls are wrapped in RxJava Observables that subscribe on the io scheduler,
 * and most of them deliver results on the Android main thread.
 */
package com.taltalia.eye.play.ui.model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreviewModelQv extends PlayWindowBaseModelQv implements PreviewContractQv.Model {

    //NPCCTRL_UMSP_TALK_TYPE
    public static final byte NPC_UMSP_TALK_TYPE_IPC = 0;
    public static final byte NPC_UMSP_TALK_TYPE_XVR = 1;

    //NPCCTRL_UMSP_CHANNEL_TYPE
    public static final byte NPC_UMSP_CHANNEL_TYPE_DIGITAL = 0;
    public static final byte NPC_UMSP_CHANNEL_TYPE_ANALOG = 1;

    /**
     * The cid and the preset id are joined with an underscore and hashed with SHA-256, so each
     * pair maps to one fixed file name. Any characters in the ids still give a name that is valid
     * on the file system.
     */
    private String getPresetFileName(String cid, String id){
        return "preset_" + QvEncrypt.sha256(cid + "_" + id) + ".jpg";
    }

    /**
     * Puts the hashed name under AppVariate.presetPath. getPresetList and addPreset both use this
     * path, so a preset's photo is found again by its id.
     */
    private String getPresetFilePath(String cid, String id){
        return AppVariate.presetPath + getPresetFileName(cid, id);
    }

    @Override
    public void getPresetList(QvPlayerCore qvPlayerCore, LoadListener<List<PTZPresetBean>> listener) {

        // The cid tells the device SDK which device and channel the presets belong to. It also
        // feeds the photo file name.
        String cid = qvPlayerCore.getCid();

        QvDeviceSDK.getInstance().getPTZPreset(cid, result -> {
            // Any non-zero code is handed on with no list, so the caller sees the error code
            // alone.
            if(result.getCode() != 0){
               listener.onResult(new QvResult<>(result.getCode()));
               return;
            }

            List<PTZPresetBean> list = new ArrayList<>();
            List<QvPTZPresetInfo> presetList = result.getResult();

            // Each preset reported by the device becomes a bean that points at its expected photo
            // path. The bean is built whether or not that file exists yet.
            for (QvPTZPresetInfo info : presetList) {
                PTZPresetBean newPreset = new PTZPresetBean(cid, info.getName(), info.getId(), getPresetFilePath(cid, info.getId()));
                list.add(newPreset);
            }

            listener.onResult(new QvResult<>(list));
        });
    }

    @Override
    public void setPreset(QvPlayerCore qvPlayerCore, PTZPresetBean presetBean, SimpleLoadListener listener) {
        String cid = qvPlayerCore.getCid();
        QvDeviceSDK.getInstance().setPTZPreset(cid, presetBean.getPresetId(), listener);
    }

    @Override
    public void addPreset(QvPlayerCore qvPlayerCore, PTZPresetBean presetBean, SimpleLoadListener listener) {
        String cid = qvPlayerCore.getCid();
        // The SDK returns the id of the new preset. The photo was taken before the id was known,
        // so it is renamed to the id-based path on success and deleted on failure. The listener
        // gets the result code in both cases.
        QvDeviceSDK.getInstance().addPTZPresetEx(cid, presetBean.getPresetName(), result -> {
            if(result.retSuccess())
                QvFileUtils.renameFile(presetBean.getPhotoPath(), getPresetFilePath(cid, result.getResult()));
            else
                QvFileUtils.deleteFile(presetBean.getPhotoPath());
            listener.onResult(result.getCode());
        });
    }

    @Override
    public void deletePreset(QvPlayerCore qvPlayerCore, List<PTZPresetBean> presetBeanList, SimpleLoadListener listener) {
        String cid = qvPlayerCore.getCid();
        // The SDK deletes presets by id, so only the ids are collected. The list is pre-sized to
        // the number of beans.
        List<String> presetIdArray = new ArrayList<>(presetBeanList.size());
        for (PTZPresetBean presetBean : presetBeanList) {
            presetIdArray.add(presetBean.getPresetId());
        }
        QvDeviceSDK.getInstance().deletePTZPreset(cid, presetIdArray, listener);
    }

    /**
     * Takes a snapshot into the preset folder under the name for this cid and presetId. Returns
     * the file if it is present right after the snapshot call, and null otherwise.
     */
    @Override
    public File getPresetPhoto(QvPlayerCore qvPlayerCore, String presetId) {
        String cid = qvPlayerCore.getCid();
        String presetFileName = getPresetFileName(cid, presetId);

        String presetPhotoPath = AppVariate.presetPath;
        LogUtil.i("getPresetPhoto = " + presetPhotoPath + " : " + presetFileName);

        qvPlayerCore.snapShot(presetPhotoPath, presetFileName);

        File presetFile = new File(presetPhotoPath + presetFileName);

        if (!presetFile.exists()) {
            LogUtil.i("file not exist");
            presetFile = null;
        }
        return presetFile;
    }

    @Override
    public void ptzControl(QvPlayerCore qvPlayerCore, int functionId) {
        // The step size comes from the user's stored setting, so each PTZ command moves by the
        // amount configured in the app.
        int cloudStep = SpUtil.getInstance().getCloudStep();
        LogUtil.i("发送云台命令：" + functionId + " ,step: " + cloudStep);
        qvPlayerCore.ptzControl(functionId, cloudStep);
    }

    @Override
    public void setPreviewStrategy(QvPlayerCore playerCore, int strategy) {
        playerCore.setPreviewStrategy(strategy);
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList() {
       // The helper is asked for the device list with both flags set to true. The result is
       // subscribed on io and delivered on the main thread.
       return SdkDeviceCoreHelper.getInstance().queryDeviceList(true, true)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void snapThumbnail(SubChannel subChannel, QvPlayerCore qvPlayerCore) {
        // Returns at once when there is no channel, the channel has no cid, or the player is not
        // playing, so no snapshot is taken of a blank or stopped view.
        if(subChannel == null || TextUtils.isEmpty(subChannel.getCid()) || !QvPlayerCoreApi.isPlaying(qvPlayerCore)){
            return;
        }
        // The thumbnail path depends on the channel cid, and the file name depends on the
        // sub-channel id. This gives each sub-channel its own thumbnail file.
        String thumbnailPath = QvPlayerCoreApi.getThumbnailPath(QvBaseApp.getInstance(), subChannel.getCid());
        String fileName = QvPlayerCoreApi.getThumbnailFileName(String.valueOf(subChannel.getId()));

        try {
            // Any existing thumbnail at that path is removed before the new snapshot is written.
            // Exceptions are printed and swallowed, so a failed snapshot never reaches the caller.
            QvFileUtils.deleteFile(thumbnailPath + fileName);
            qvPlayerCore.snapShot(thumbnailPath, fileName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> map, int viewShownMode) {
        // Applies the same window display mode to every player core in the map. The map keys are
        // not used.
        for (Map.Entry<Integer,QvPlayerCore> entry:map.entrySet()){
            QvPlayerCore playerCore = entry.getValue();
            playerCore.setWindowShownMode(viewShownMode);
        }
    }

    @Override
    public Observable<Integer> queryChannelType(final QvPlayerCore qvPlayerCore, SubChannel subChannel, Device device) {
        // Takes the device core API path when the sub-channel is a cloud device and either the
        // device was not added by IP, or it was added by IP and its stored uid reads "false".
        // Every other case asks the player core directly on an io thread.
        if((subChannel.isHsCloudDevice() && !device.isIpAdd())
                || (device.isIpAdd() &&  subChannel.isHsCloudDevice() && "false".equals(QvDeviceBean_Table.getUid(device.getCid())))){
            return QvDeviceCoreApi.getInstance().getChannelType(subChannel.getCid(), subChannel.getId()) .observeOn(AndroidSchedulers.mainThread());
        }else{
            return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                emitter.onNext(qvPlayerCore.queryChannelType(subChannel.getId()));
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    public Observable<Integer> querySmartLightEnable(QvPlayerCore qvPlayerCore, int ChanNo, int AbilityState) {
        // Emits AbilityState exactly as it was given. The player core is not queried.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitter.onNext(AbilityState)).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore qvPlayerCore, int ChanNo) {
        // Has no observeOn, so the pair of mode and flags reaches the subscriber on the io thread.
        return Observable.create((ObservableOnSubscribe<Pair<Integer, boolean[]>>) emitter -> {
            emitter.onNext(qvPlayerCore.querySmartLightMode(ChanNo));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> modifySmartLightMode(QvPlayerCore pc, int ChanNo, int LightMode) {
        // The player core's return code for setting the light mode is emitted and delivered on the
        // main thread.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(pc.setSmartLightMode(ChanNo, LightMode));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> modifyStream(QvPlayerCore pc, int streamType) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // After a successful setStream while playing, the loop sleeps 500 ms at a time, up to
            // 5 times. The loop stops early as soon as getPlayerState() drops below zero.
            int useTime = 500;
            int maxTimeOut =  5 * 500;        //最大超时时间设为2.5秒
            // Stays -1 when pc is null, so a missing player reports failure.
            int ret = -1;
            if(null != pc){
                int playState = pc.getPlayerState();
                //播放中直接调用接口
                if(playState == VideoConst.PLAY_STATE_PLAYING){
                    //调用切码流接口
                    ret = pc.setStream(streamType);
                    //切码流成功，等待切流成功
                    if(ret == 0) {

                        for(int i = 0; i < maxTimeOut; i += useTime){
                            SystemClock.sleep(useTime);
                            if(pc.getPlayerState() < 0){
                                break;       //已失败，不再进行等待
                            }
                        }
                    }
                }else if(playState == VideoConst.PLAY_STATE_STOP || playState == VideoConst.PLAY_STATE_CONNECTING){        // 停止或连接中状态
                    // A stopped or connecting player can't switch streams, so -7 is returned and
                    // no call is made.
                    ret = -7;
                }else{
                    //非播放中，延时等待，
                    ret = 0;
                    // In any other state, such as paused, the player is restarted with the new
                    // stream. stop, setStream and startPlay run in that order so playback begins
                    // on the chosen stream. The result is reported as 0 after a 500 ms wait.
                    pc.stop();
                    //先设置码流
                    pc.setStream(streamType);
                    //再开启预览
                    pc.startPlay();
                    SystemClock.sleep(500);
                }
            }
            LogUtil.i("modifyStream local ret = " + ret);
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getAlarmOutConfig(String cid, int chanId, LoadListener<List<QvAlarmOut>> listener) {
        QvDeviceSDK.getInstance().getAlarmOutConfig(cid, chanId, listener);
    }

    @Override
    public void setAlarmOutConfig(String cid, int chanId, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmOutConfig(cid, chanId, alarmOut, listener);
    }

    @Override
    public void setDeviceShareStatus(String cid, boolean isApproved, SimpleLoadListener loadListener) {
        // Maps isApproved to the audit value, with 1 for approve and 2 for reject.
        QvShareSDK.getInstance().deviceAuditShare(cid, "",  isApproved? 1 : 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, loadListener);
    }

    @Override
    public void openTalkSwitch(QvPlayerCore playerCore, int talkType, boolean closeTalkWhenDispose, SimpleLoadListener loadListener) {
        // When closeTalkWhenDispose is true, only the sending of talk data starts. Otherwise a
        // full VSU talk session is opened with talkType.
        if (closeTalkWhenDispose){
            playerCore.startSendTalkData(loadListener);
        }else {
            playerCore.vsuTalkStart(talkType, true, false, loadListener);
        }
    }

    @Override
    public void closeTalkSwitch(QvPlayerCore playerCore) {
        playerCore.vsuTalkStop(false);
    }

    @Override
    public Observable<Integer> setDeviceFisheyeState(String cid, int mode, String ptzMode, String installMode) {
        // Turns the SDK callback into a single value and completion. Subscription happens on io,
        // and no observer thread is set.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> QvDeviceSDK.getInstance().setDeviceFisheyeState(cid, mode, ptzMode, installMode, resultStatus -> {
            emitter.onNext(resultStatus);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid) {
        return Observable.create((ObservableOnSubscribe<DeviceFishEyeSettingResp.Body.Content.Channel>) emitter -> QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if(result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            } else {
                // A failure becomes an error event carrying the SDK code, so subscribers have to
                // handle onError.
                EmitterUtils.onError(emitter, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String cid) {
        // Works like queryDeviceFisheyeState, except that a failure completes without a value or
        // an error. Subscribers then just see an empty stream.
        return Observable.create((ObservableOnSubscribe<DeviceFishEyeSettingResp.Body.Content.Channel>) emitter -> QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if(result.retSuccess()) {
                emitter.onNext(result.getResult());
            }
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }
}
