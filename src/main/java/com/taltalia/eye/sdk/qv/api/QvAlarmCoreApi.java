/*
 * Corrects alarm channel display names and builds alarm event lists for two alarm paths, told
 * apart by cloud type. It also wraps record read and delete calls in RxJava Observables. Name
 * correction takes a channel or input-port number from a source string or an alarm-info string and
 * joins it to the device name found through DeviceManager. Event lists come from fixed arrays,
 * from a device's ability flags and config states, or from device event codes converted to server
 * codes. Read and delete calls use the Hs path for cloud type 2 and the Qv path otherwise, and
 * delete-all runs both paths and merges their result codes.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QvAlarmCoreApi {
    /**
     * Cached QvSdkApi singleton, filled by the first getSdkApi call, which the constructor makes.
     */
    private QvSdkApi mSdkApi;

    private QvSdkApi getSdkApi(){
        if(mSdkApi == null){
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    private static final int[] QV_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR = {40};

    /**
     * Event types offered by getHsSupportAlarmEventList for any device type other than 7; the
     * returned list keeps this order.
     */
    private static final int[] HS_SUPPORT_CHANNEL_ABOUT_ALARM_EVENT_ARR = {2, 3, 4, 10, 11, 12, 13, 14, 15, 24, 25, 26, 27, 28, 23, 49, 50};
    /**
     * The only event type offered when the device type is 7.
     */
    private static final int[] HS_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR = {40};

    /**
     * Exclusive upper bound used by isSupportAlarmEvent, so a device code passes only when it is
     * below 51.
     */
    private static final int ALARM_TYPE_NUM = 51;

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first loaded, which happens on the
     * first getInstance call.
     */
    private static class SingletonInstance {
        private static final QvAlarmCoreApi INSTANCE = new QvAlarmCoreApi();
    }

    public static QvAlarmCoreApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The application instance serves as the Context for string resources.
     */
    private Context getAppContext(){
        return QvBaseApp.getInstance();
    }

    private QvAlarmCoreApi() {
        getSdkApi();
    }

    /**
     * Share pushes are left untouched, and so is any push whose cid or source is empty or whose
     * device is unknown. Only cloud type 1 is rewritten. For a device named "Door": source "C3" on
     * a normal event gives "Door:3"; "C1" on a single-channel device gives "Door"; "A2" on an
     * alarm-in or probe event gives "Door", the dev_port string, " : " and "2".
     */
    public void correctQvPushInfoChannelName(@NonNull QvPushInfo qvPushInfo){
        if (qvPushInfo.getAlarmEvent() == AlarmMessageInfo.ALARM_TYPE_SHARE)
            return;

        String channelName;
        Device device = DeviceManager.getDevice(qvPushInfo.getCid());
        if (null == device || null == qvPushInfo.getCid() || null == qvPushInfo.getSource() ||
                TextUtils.isEmpty(qvPushInfo.getCid()) || TextUtils.isEmpty(qvPushInfo.getSource())){
            return;
        }

        if (qvPushInfo.getCloudType() == 1){
            if (null == qvPushInfo.getCid() || null == qvPushInfo.getSource() ||
                    TextUtils.isEmpty(qvPushInfo.getCid()) || TextUtils.isEmpty(qvPushInfo.getSource())){
                return;
            }

            String channelNo = parseQvChannelNoBySource(qvPushInfo.getAlarmEvent(), qvPushInfo.getSource());
            // An empty channel number means the source lacked the expected marker, so the existing
            // camera name is kept.
            if (!TextUtils.isEmpty(channelNo)){
                if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(qvPushInfo.getAlarmEvent())){
                    channelName = device.getDeviceName() + " " + getAppContext().getString(com.taltalia.core.R.string.dev_port) + " : " + channelNo;
                }else {
                    if("1".equals(channelNo) && device.isSingleChannelDevice()){
                        channelName = device.getDeviceName();
                    }else {
                        channelName = device.getDeviceName() + ":" + channelNo;
                    }
                }

                // The push is overwritten, and the change logged, only when the built name differs
                // from the current one.
                if (!channelName.equals(qvPushInfo.getCameraName())){
                    LogUtil.i("correct channelName = " + channelName);
                    qvPushInfo.setCameraName(channelName);
                }
            }
        }
    }

    /**
     * Cloud type 1 builds the same names as correctQvPushInfoChannelName, but only when devId and
     * source are non-empty and the device exists. Cloud type 2 follows other rules. For an
     * alarm-in or probe event it joins the parsed existing chName with the port from the
     * alarm-info string, and it does not need the device. For any other event it sets the plain
     * device name only when chNum is 1 and the device is single-channel. Any other cloud type
     * leaves the name unchanged.
     */
    public void correctAlarmInfoChannelName(@NonNull AlarmInfo alarmInfo){
        String channelName;
        Device device = DeviceManager.getDevice(alarmInfo.getDevId());

        if (alarmInfo.getCloudType() == 1){
            if (TextUtils.isEmpty(alarmInfo.getDevId()) || TextUtils.isEmpty(alarmInfo.getSource()) || null == device){
                return;
            }
            String channelNo = parseQvChannelNoBySource(alarmInfo.getEvent(), alarmInfo.getSource());
            if (!TextUtils.isEmpty(channelNo)){
                if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmInfo.getEvent())){
                    channelName = device.getDeviceName() + " " + getAppContext().getString(com.taltalia.core.R.string.dev_port) + " : " + channelNo;
                }else {
                    if("1".equals(channelNo) && device.isSingleChannelDevice()){
                        channelName = device.getDeviceName();
                    } else {
                        channelName = device.getDeviceName() + ":" + channelNo;
                    }
                }
                alarmInfo.setChName(channelName);
            }
        }else if (alarmInfo.getCloudType() == 2){
            if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmInfo.getEvent())){
                // If the alarm-info string has no "num=" segment, inPort is empty and the name
                // ends with " : ".
                String inPort = getInstance().parseAlarmInPort(alarmInfo);
                channelName = QvDeviceCoreApi.getInstance().parseDeviceName(alarmInfo.getChName())
                        + " " + getAppContext().getString(com.taltalia.core.R.string.dev_port) + " : " + inPort;
                alarmInfo.setChName(channelName);
            }else{
                if (null != device && alarmInfo.getChNum() == 1 && device.isSingleChannelDevice()){
                    channelName = device.getDeviceName();
                    alarmInfo.setChName(channelName);
                }
            }
        }
    }

    /**
     * For cloud type 2 the port comes from the first ";"-separated segment that contains "num=",
     * with every "num=" removed. For example, "a=1;num=3;b=2" gives "3". Empty or segment-less
     * info gives "". Other cloud types fall back to parsing the source string.
     */
    private String parseAlarmInPort(AlarmInfo alarmInfo) {
        if (alarmInfo.getCloudType() == 2){
            String inportInfo = alarmInfo.getAlarmInfo();
            if (TextUtils.isEmpty(inportInfo)){
                return "";
            }
            String[] array = inportInfo.split(";");
            for (int i = 0; i < array.length; i++){
                if (array[i].contains("num=")){
                    return array[i].replace("num=", "");
                }
            }
            return "";
        }else {
            return parseQvChannelNoBySource(alarmInfo.getEvent(), alarmInfo.getSource());
        }
    }

    /**
     * The marker is "A" for alarm-in or probe events and "C" otherwise. The result is the source
     * with every marker removed, so "C12" gives "12" and "C1C" gives "1". A source without the
     * marker, such as "A1" for a normal event, gives "".
     */
    private String parseQvChannelNoBySource(int event, String source){
        String specialChar;
        if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(event)){
            specialChar = "A";
        }else {
            specialChar = "C";
        }
        if (TextUtils.isEmpty(source) || !source.contains(specialChar)){
            return "";
        }
        return source.replace(specialChar, "");
    }

    private boolean isSupportAlarmEvent(int eventType){
        return eventType < ALARM_TYPE_NUM;
    }

    /**
     * Each call returns a new list with one AlarmEvent per code, named through AlarmHelper with
     * the application context.
     */
    public List<AlarmEvent> getHsSupportAlarmEventList(int deviceType){
        List<AlarmEvent> list = new ArrayList<>();
        int[] array;
        if (deviceType == 7){
            array = HS_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR;
        }else {
            array = HS_SUPPORT_CHANNEL_ABOUT_ALARM_EVENT_ARR;
        }

        for (int eventType : array){
            AlarmEvent alarmEvent = new AlarmEvent();
            alarmEvent.setEventType(eventType);
            alarmEvent.setEventName(AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), eventType));
            list.add(alarmEvent);
        }
        return list;
    }

    public AlarmEvent createAlarmEvent(int event){
        AlarmEvent alarmEvent = new AlarmEvent();
        alarmEvent.setEventType(event);
        alarmEvent.setEventName(AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), event));
        return alarmEvent;
    }

    /**
     * An unknown devId gives an empty list. Otherwise the codes from getIotSupportAlarmEventList2
     * are wrapped in named AlarmEvents, in the same order.
     */
    public List<AlarmEvent> getIotSupportAlarmEventList(String devId){
        List<AlarmEvent> list = new ArrayList<>();
        Device device = DeviceManager.getDevice(devId);
        if (null == device) return list;
        List<Integer> iotSupportAlarmEventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList2(device);
        for (int event : iotSupportAlarmEventList){
            AlarmEvent alarmEvent = createAlarmEvent(event);
            list.add(alarmEvent);
        }
        return list;
    }


    /**
     * 获取设备上报事件支持情况
     */
    public List<Integer> getIotSupportAlarmEventList2(Device device) {
        // Codes are appended in fixed order: motion, cry, human and PIR abilities, then device
        // config states 28 and 29, then reset alarm. A device with only motion and PIR support
        // yields [2, 6].
        List<Integer> alarmTypes = new ArrayList<>();
        DeviceAbility cameraAbility = device.getDeviceAbility();
        if(cameraAbility.isSupportMotion()) {
            alarmTypes.add(2);
        }
        if(cameraAbility.isSupportCryDetection()) {
            alarmTypes.add(21);
        }
        if(cameraAbility.isSupportHumanDetection()) {
            alarmTypes.add(23);
        }
        if(cameraAbility.isSupportPir()) {
            alarmTypes.add(6);
        }

        // These two checks read config state flags on the device itself, not on its DeviceAbility.
        if(device.getConfigState(28)) {
            alarmTypes.add(51);
        }
        if(device.getConfigState(29)) {
            alarmTypes.add(52);
        }
        if(cameraAbility.isSupportResetAlarm()){
            alarmTypes.add(53);
        }
        return alarmTypes;
    }

    /**
     * Null or empty input gives an empty list. Null entries and device codes of 51 or more are
     * skipped. Each surviving code is converted to a server code, so device code 3 becomes 10. The
     * enable state is copied as 1 or 0 only when needSetEnableState is true; otherwise it keeps
     * the AlarmEvent default.
     */
    public List<AlarmEvent> convertSupportServerAlarmEventList(Context context, List<QvAlarmEvent> qvAlarmEventList, boolean needSetEnableState){
        List<AlarmEvent> list = new ArrayList<>();
        if (null == qvAlarmEventList || qvAlarmEventList.size() == 0) return list;

        for(QvAlarmEvent qvAlarmEvent : qvAlarmEventList){
            if (null == qvAlarmEvent) continue;
            if (!isSupportAlarmEvent(qvAlarmEvent.getEventType())) continue;
            AlarmEvent alarmEvent = new AlarmEvent();
            alarmEvent.setEventType(convertDevAlarmTypeToServer(qvAlarmEvent.getEventType()));

            // A server code is dropped when its resolved name equals the unknown-alarm string
            // followed by a space and that code; for code 10 that is the unknown text plus " 10".
            if (AlarmHelper.getInstance().getAlarmEventName(context, alarmEvent.getEventType()).equals(context.getString(com.taltalia.core.R.string.key_unknown_alarm) + " "+ alarmEvent.getEventType() )) continue;
            alarmEvent.setEventName(AlarmHelper.getInstance().getAlarmEventName(context, alarmEvent.getEventType()));

            if (needSetEnableState){
                alarmEvent.setEnableState(qvAlarmEvent.isEnable() ? 1 : 0);
            }
            list.add(alarmEvent);
        }
        return list;
    }

    /**
     * Cloud type 2 marks the record read locally by alarmId and always emits 0. Other types send
     * the record's id to QvOpenSDK and emit its result code.
     */
    public Observable<Integer> setAlarmRecordRead(AlarmInfo alarmInfo){
        if (alarmInfo.getCloudType() == 2){
            return setHsAlarmRecordRead(alarmInfo.getAlarmId());
        }else {
            return setQvAlarmRecordRead(alarmInfo.getId());
        }
    }

    /**
     * A one-element list is built from alarmId for cloud type 2 or from id otherwise, and goes to
     * the matching delete path.
     */
    public Observable<Integer> deleteAlarmRecord(AlarmInfo alarmInfo){
        List<String> list = new ArrayList<>(1);
        if (alarmInfo.getCloudType() == 2){
            list.add(alarmInfo.getAlarmId());
            return deleteHsAlarmRecord(list);
        }else {
            list.add(alarmInfo.getId());
            return deleteQvAlarmRecord(list);
        }
    }

    /**
     * The Observable is cold: each subscription starts a new delete on an io thread. It emits the
     * single callback code and completes, and it emits nothing if the listener is never called
     * back.
     */
    private Observable<Integer> deleteHsAlarmRecord(List<String> list){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            SDKVariates.getCompatManager().deleteAlarmRecord(list, new SimpleLoadListener() {
                @Override
                public void onResult(int ret) {
                    emitter.onNext(ret);
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    private Observable<Integer> deleteQvAlarmRecord(List<String> list){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvOpenSDK.getInstance().deleteAlarmRecord(list, new SimpleLoadListener() {
                @Override
                public void onResult(int ret) {
                    emitter.onNext(ret);
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Runs the local helper on an io thread and reports success as 0 without a callback.
     */
    private Observable<Integer> setHsAlarmRecordRead(String recordId){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            LocalReadAlarmHelper.getInstance().setIsRead(recordId);
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Observable<Integer> setQvAlarmRecordRead(String recordId){
        // The one-id list is built once, outside create, so every subscription resends the same
        // id.
        List<String> list = new ArrayList<>(1);
        list.add(recordId);
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            QvOpenSDK.getInstance().setAlarmReadList(list, new SimpleLoadListener() {
                @Override
                public void onResult(int ret) {
                    emitter.onNext(ret);
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Zip waits for both delete-all results and yields the first nonzero code, checking Qv first:
     * qv 0 and hs -3 gives -3; qv 5 and hs 0 gives 5. The result is delivered on the Android main
     * thread. If either side never emits, nothing is emitted.
     */
    public Observable<Integer> deleteAllAlarmRecord(){
        return Observable.zip(deleteAllQvAlarmRecord(), deleteAllHsAlarmRecord(), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                LogUtil.d("deleteAllAlarmRecord qvRet = " + qvRet + ", hsRet = " + hsRet);
                if (qvRet == 0) {
                    return hsRet;
                } else {
                    return qvRet;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits QvOpenSDK's delete-all code once, then completes; the call is made on an io thread.
     */
    private Observable<Integer> deleteAllQvAlarmRecord(){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                QvOpenSDK.getInstance().deleteAllAlarmRecord(new SimpleLoadListener() {
                    @Override
                    public void onResult(int i) {
                        emitter.onNext(i);
                        emitter.onComplete();
                    }
                })).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the compat manager's delete-all code once, then completes; the call is made on an io
     * thread.
     */
    private Observable<Integer> deleteAllHsAlarmRecord(){
        return Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                SDKVariates.getCompatManager().deleteAllAlarmRecord(new SimpleLoadListener() {
                    @Override
                    public void onResult(int i) {
                        emitter.onNext(i);
                        emitter.onComplete();
                    }
                })).subscribeOn(Schedulers.io());
    }

    /**
     * 将qvsdk事件类型转换成服务器的事件类型
     */
    private int convertDevAlarmTypeToServer(int devAlarmType) {
        // Maps device event codes to server codes, for example 0 to 2, 19 to 23 and 50 to 40.
        // Codes without a case, including 32 through 49 that pass isSupportAlarmEvent, return -1.
        switch (devAlarmType) {
            case 0:
                return 2;
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 10;
            case 4:
                return 11;
            case 5:
                return 12;
            case 6:
                return 13;
            case 7:
                return 24;
            case 8:
                return 14;
            case 9:
                return 15;
            case 10:
                return 25;
            case 11:
                return 28;
            case 12:
                return 27;
            case 13:
                return 26;
            case 14:
                return 29;
            case 15:
                return 30;
            case 16:
                return 31;
            case 17:
                return 32;
            case 18:
                return 33;
            case 19:
                return 23;
            case 20:
                return 49;
            case 21:
                return 50;
            case 22:
                return 51;
            case 23:
                return 52;
            case 24:
                return 54;
            case 25:
                return 55;
            case 26:
                return 56;
            case 27:
                return 57;
            case 28:
                return 58;
            case 29:
                return 59;
            case 30:
                return 60;
            case 31:
                return 61;
            case 50:
                return 40;
        }
        return -1;
    }
}
