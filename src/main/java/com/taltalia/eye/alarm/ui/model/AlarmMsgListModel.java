/*
 * Fetches pages of alarm messages from two sources, the QvOpenSDK list and the compat manager list
 * (called Hs here). It turns each item into an AlarmInfo and wraps the items in AlarmMsgData for
 * the presenter. queryAlarmMsgData picks one or both sources and merges them, while the read,
 * delete and delete-all calls go straight to QvAlarmCoreApi. Both private queries wrap an SDK
 * callback in Observable.create and subscribe on the io scheduler, so a request starts only when
 * subscribed and each subscription issues a new one.
 */
package com.taltalia.eye.alarm.ui.model;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmMsgListModel extends BaseModel implements AlarmMsgListContract.Model {

    /**
     * A code of 0 with a list gives AlarmInfo items. Any other code, or a null result or list,
     * still emits one AlarmMsgData with an empty list and completes, so the code is not reported
     * as an error. The max id field is left empty for this source.
     */
    private Observable<AlarmMsgData> queryHsAlarmList(int startId, int count, AlarmMsgFilter filter) {
        return Observable.create((ObservableEmitter<AlarmMsgData> emitter) ->
                SDKVariates.getCompatManager().getAlarmList(startId, count, filter.getDeviceId(), filter.getChannelNo(),
                        filter.getEventType(), filter.getBeginTime(), filter.getEndTime(), (QvResult<QvAlarmMsg> result) -> {
                    LogUtil.i("queryHsAlarmList ret = " + result.getCode());
                    List<AlarmInfo> alarmInfoList = new ArrayList<>();
                    if (result.getCode() == 0) {
                        if (result.getResult() == null || result.getResult().getList() == null) {
                            LogUtil.i("alarm msg list is null");
                        } else {
                            List<QvAlarmMsgItem> list = result.getResult().getList();
                            LogUtil.i("alarm msg list size = " + list.size());
                            for (QvAlarmMsgItem qvAlarmMsgItem : list) {
                                // only keep alarms of devices known locally
                                if (qvAlarmMsgItem != null && DeviceManager.isContainsDevice(qvAlarmMsgItem.getDevId())) {
                                    AlarmInfo alarmInfo = new AlarmInfo(qvAlarmMsgItem);
                                    QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                    boolean isRead = LocalReadAlarmHelper.getInstance().isRead(qvAlarmMsgItem.getAlarmId());
                                    // The read state comes from the local read store keyed by
                                    // alarm id: 1 when the alarm is marked read, 0 otherwise.
                                    alarmInfo.setMsgState(isRead ? 1 : 0);
                                    alarmInfoList.add(alarmInfo);
                                }
                            }
                        }
                    }
                    emitter.onNext(new AlarmMsgData("", alarmInfoList));
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }

    /**
     * Event types are sent to the SDK as strings, so a filter with types 1 and 5 sends "1" and
     * "5". A failing result goes to the emitter as an error with its code. In the zip with the Hs
     * query, that makes the combined Observable fail too.
     */
    private Observable<AlarmMsgData> queryQvAlarmList(String sessionId, int startId, int count, AlarmMsgFilter filter) {
        List<String> tempEventTypeList = new ArrayList<>(filter.getEventType().size());
        for (Integer eventType : filter.getEventType()) {
            tempEventTypeList.add(String.valueOf(eventType));
        }
        // The Qv devices the filter names (all Qv P2P devices, or the one picked); none is passed as null.
        List<String> tempDeviceIdList = filter.getQvDevIdList().isEmpty() ? null : filter.getQvDevIdList();
        return Observable.<AlarmMsgData>create(emitter -> QvOpenSDK.getInstance()
                .getAlarmList(sessionId, startId, count, tempDeviceIdList, tempEventTypeList, filter.getBeginTime(),
                        filter.getEndTime(), (QvResult<QvAlarmMsg> result) -> {
                    if (result.retSuccess()) {
                        List<QvAlarmMsgItem> list = result.getResult().getList();
                        int size = list != null ? list.size() : 0;
                        List<AlarmInfo> alarmInfoList = new ArrayList<>(size);
                        // A max id of "0" counts as no data: any items in that result are dropped,
                        // and an empty list is emitted with that max id.
                        if (list == null || "0".equals(result.getResult().getMaxId())) {
                            LogUtil.i("alarm msg list is null");
                        } else {
                            for (QvAlarmMsgItem item : list) {
                                if (item != null) {
                                    AlarmInfo alarmInfo = new AlarmInfo(item);
                                    Device device = DeviceManager.getDevice(alarmInfo.getDevId());
                                    // Fish devices take the device name as the channel name
                                    // instead of the corrected one. Unlike the Hs query, items
                                    // whose device is not found locally are still kept.
                                    if (device != null && device.isFishDevice()) {
                                        alarmInfo.setChName(device.getDeviceName());
                                    } else {
                                        QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                    }
                                    alarmInfoList.add(alarmInfo);
                                }
                            }
                        }
                        // The max id of the Qv result is passed on in AlarmMsgData alongside the
                        // items.
                        emitter.onNext(new AlarmMsgData(result.getResult().getMaxId(), alarmInfoList));
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, result.getCode());
                    }
                })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> deleteAlarmMsg(AlarmInfo alarmInfo) {
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(alarmInfo);
    }

    @Override
    public Observable<Integer> deleteAllAlarmMsg() {
        return QvAlarmCoreApi.getInstance().deleteAllAlarmRecord();
    }

    @Override
    public Observable<AlarmMsgData> queryAlarmMsgData(int type, String sessionId, int qvStartId, int hsStartId, AlarmMsgFilter filter) {
        // When not logged in, no SDK call is made and an empty page with id "0" is emitted at
        // once.
        if (!AppVariate.isLoginSuccess()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }
        // type: 0 = qv and hs, 1 = qv only, 2 = hs only
        switch (type) {
            case 0:
                // Combined mode asks each source for 15 items, so a page holds up to 30, like the
                // single-source modes. zip waits for one emission from each source. The Hs items
                // are then appended after the Qv items in the Qv AlarmMsgData's list, which keeps
                // the Qv max id.
                return Observable.zip(queryQvAlarmList(sessionId, qvStartId, 15, filter),
                        queryHsAlarmList(hsStartId, 15, filter),
                        new BiFunction<AlarmMsgData, AlarmMsgData, AlarmMsgData>() {
                            @Override
                            public AlarmMsgData apply(AlarmMsgData qvAlarmMsgData, AlarmMsgData hsAlarmMsgData) throws Exception {
                                qvAlarmMsgData.getAlarmInfoList().addAll(hsAlarmMsgData.getAlarmInfoList());
                                return qvAlarmMsgData;
                            }
        }).subscribeOn(Schedulers.io());
            case 1:
                return queryQvAlarmList(sessionId, qvStartId, 30, filter);
            case 2:
                return queryHsAlarmList(hsStartId, 30, filter);
        }
        return null;
    }

    @Override
    public Observable<Integer> setReadMessage(AlarmInfo alarmInfo) {
        return QvAlarmCoreApi.getInstance().setAlarmRecordRead(alarmInfo);
    }

}
