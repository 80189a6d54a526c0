/*
 * Reads and writes the alarm settings of one channel. Push state calls are forwarded to QvOpenSDK
 * with their listeners. querySupportAlarmEventList chooses how to build the supported event list
 * from the kind of channel, and for ordinary channels it keeps the raw QvAlarmEvent list in
 * mAllEventList. setAlarmEventState later edits that stored list and sends it back through
 * QvDeviceCore. It therefore relies on an earlier successful query for that channel on the same
 * model instance.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.core.QvDeviceCore;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.model.QvDeviceInfoCheckModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingDetailModel extends QvDeviceInfoCheckModel implements AlarmSettingDetailContract.Model {

    /**
     * Shared between the query and the save. It is filled only by the last successful query on the
     * final branch, and it is sent back whole on save, including events the UI list does not hold.
     */
    private List<QvAlarmEvent> mAllEventList = new ArrayList<>();

    @Override
    public void queryAlarmPushState(String sessionId, Integer channelIndex, LoadListener<QvAlarmStatus> listener) {
        // The listener receives the status directly from QvOpenSDK; nothing is cached here.
        QvOpenSDK.getInstance().getAlarmStatus(sessionId, channelIndex, listener);
    }

    @Override
    public void querySubDeviceAlarmPushState(String sessionId, Integer channelIndex, String iotId, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getSubDeviceAlarmStatus(sessionId, channelIndex, iotId, listener);
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel channel) {
        //hs设备
        if (channel.isHsCloudDevice()) {
            // Hs cloud channels get their event list from QvAlarmCoreApi by sub type, with no
            // request and no result code check.
            return Observable.create(emitter -> {
                List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(channel.getSubType());
                emitter.onNext(new QvResult<>(alarmEventList));
                emitter.onComplete();
            });
        } else if (channel.isIotDevice()) {
            //iot设备
            return Observable.create(emitter -> {
                // Iot channels need the device's config ability info first. If it is missing, all
                // device info is fetched, and the event list is built only when that returns code
                // 0; any other code goes to the emitter as an error.
                if (channel.getDevice().haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(channel.getCid());
                    emitter.onNext(new QvResult<>(alarmEventList));
                    emitter.onComplete();
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(channel.getDevice(), (SimpleLoadListener) code -> {
                        if (code == 0) {
                            List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(channel.getCid());
                            emitter.onNext(new QvResult<>(alarmEventList));
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, code);
                        }
                    });
                }
            });
        }else if(channel.getSubType() == 7){
            // this sub type only supports a single fixed alarm event
            return Observable.create(new ObservableOnSubscribe<QvResult<List<AlarmEvent>>>() {
                @Override
                public void subscribe(ObservableEmitter<QvResult<List<AlarmEvent>>> observableEmitter) throws Exception {
                    List<AlarmEvent> eventTypeList = new ArrayList<>(1);
                    eventTypeList.add(QvAlarmCoreApi.getInstance().createAlarmEvent(40));
                    observableEmitter.onNext(new QvResult<>(eventTypeList));
                    observableEmitter.onComplete();
                }
            });
        } else {
            // Unlike the iot branch, a failing result here is not an error: a QvResult carrying
            // the code is emitted and the stream completes, so subscribers must check the result.
            return Observable.create(emitter -> QvDeviceSDK.getInstance().getAlarmEventList(channel.getCid(), channel.getId(), false,
                    result -> {
                        QvResult<List<AlarmEvent>> resultList;
                        if (result.retSuccess()) {
                            // 保存所有事件信息
                            mAllEventList.clear();
                            mAllEventList.addAll(result.getResult());

                            // 将 QvAlarmEvent 转换为 AlarmEvent
                            List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(), false);
                            resultList = new QvResult<>(alarmEventList);
                        } else {
                            resultList = new QvResult<>(result.getCode());
                        }
                        emitter.onNext(resultList);
                        emitter.onComplete();
                    }
            ));
        }

    }

    @Override
    public Observable<Integer> setAlarmEventState(SubChannel channel, List<AlarmEvent> list) {
        // 设置事件状态
        for (AlarmEvent uiEvent : list) {
            // Events are matched by type, stopping at the first match. UI events with no match in
            // mAllEventList are skipped, and stored events missing from the UI list keep their
            // enable state. For example, a UI event of type 3 with enable state 1 enables stored
            // type 3, and any other state disables it.
            for (QvAlarmEvent innerEvent : mAllEventList) {
                if (uiEvent.getEventType() == innerEvent.getEventType()) {
                    innerEvent.setEnable(uiEvent.getEnableState() == 1);
                    break;
                }
            }
        }

        return QvDeviceCore.getInstance().setQvAlarmEventList(channel.parseQvDevice(), channel.getId(), mAllEventList);
    }

    @Override
    public void setAlarmPushState(String sessionId, Integer channelIndex, QvAlarmStatus mQvAlarmStatus, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAlarmStatus(sessionId, channelIndex, mQvAlarmStatus, listener);
    }

    @Override
    public void setSubDeviceAlarmPushState(String sessionId, Integer channelIndex, String iotId, QvAlarmStatus mQvAlarmStatus, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setSubDeviceAlarmStatus(sessionId, channelIndex, iotId, mQvAlarmStatus, listener);
    }
}
