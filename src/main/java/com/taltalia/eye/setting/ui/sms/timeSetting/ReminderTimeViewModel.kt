/*
 * Backs the SMS alarm reminder-time settings screen. Each SDK operation (add, update, delete or
 * query time windows, query or update multi-channel records) runs inside a launch(false) block.
 * Results go to LiveData fields the screen observes, and any non-zero code becomes a message
 * through ServiceHelper.showErrorRet. Separately, it works out which alarm events a device's first
 * sub-channel supports, picking a source by channel kind. That list is cached per uId in
 * DeviceManager.alarmEventMap and published to showAlarmSelector, with a fixed list of events 1 to
 * 61 used when the lookup fails. The Rx subscription is kept so onCleared can dispose it.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.EmitterUtils
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.ui.contract.ReminderTimeConfigVcontract
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.QvSMSAlarmSDK
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ReminderTimeViewModel : BaseDeviceViewModel(), ReminderTimeConfigVcontract {
    /**
     * Holds the latest subscription from requestSupportAlarmEvent; each call overwrites it, so
     * onCleared disposes only the most recent one.
     */
    private var mDisposable: Disposable? = null
    val alarmTimeList = MutableLiveData<MutableList<QvQueryDeviceSMSAlarmTimeInfo>>()
    /**
     * Posted true after a successful add, delete or update; this class never posts false, and
     * failures only show a message.
     */
    val resSuccess = MutableLiveData<Boolean>()
    val multiChannelList = MutableLiveData<MutableList<QvSMSAlarmMultiChannelResp>>()
    /**
     * Receives the first id returned by a successful upadteMultiChannelRecord.
     */
    val mId = MutableLiveData<String>()
    /**
     * Set with .value rather than postValue, so writers must be on the main thread; both writers
     * run inside the main-thread observer in requestSupportAlarmEvent.
     */
    val showAlarmSelector = MutableLiveData<List<AlarmEvent>>()

    /**
     * Fallback when the supported-event lookup fails: builds one AlarmEvent per id from 1 through
     * 61 inclusive (61 entries), names them through AlarmHelper, replaces any cached list for uId
     * and publishes it.
     */
    private fun setAlarmEventData(uId: String){
        val alarmEventList = mutableListOf<AlarmEvent>()
        for (i in 1..61){
            alarmEventList.add(AlarmEvent(i, AlarmHelper.getInstance().getAlarmEventName(App.instances, i)))
        }
        DeviceManager.getInstance().alarmEventMap[uId] = alarmEventList
        showAlarmSelector.value = alarmEventList
    }

    override fun addSMSAlarmTime(
        alarmPushDeviceId: String,
        uId: String,
        channelNo: Int,
        startTime: String,
        endTime: String,
        weekCycle: MutableList<Int>,
        alarmType: MutableList<Int>
    ) {
        launch(false) {
            val result = QvSMSAlarmSDK.addDeviceSMSAlarmTime(
                alarmPushDeviceId,
                uId,
                channelNo,
                startTime,
                endTime,
                weekCycle,
                alarmType
            )
            // Only code 0 counts as success; any other code is turned into display text, and
            // resSuccess is left untouched.
            if (result.code == 0) {
                resSuccess.postValue(true)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }

    override fun deleteSMSAlarmTime(id: String) {
        launch(false) {
            // This SDK call returns a bare Int code rather than a result object, so it is compared
            // to 0 directly.
            val result = QvSMSAlarmSDK.deleteDeviceSMSAlarmTime(
                id
            )
            if (result == 0) {
                resSuccess.postValue(true)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending alarm-event query so its callbacks no longer run against a cleared
        // ViewModel.
        mDisposable?.dispose()
    }
    override fun queryMultiChannelRecord(alarmPushDeviceId: String, deviceId: String) {
        launch(false) {
            val result = QvSMSAlarmSDK.queryMultiChannelRecord(alarmPushDeviceId,deviceId)
            if (result.code == 0) {
                // The whole returned list is copied into a new mutable list before posting.
                multiChannelList.postValue(result.result.toMutableList())
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }


    override fun querySMSAlarmTime(channelNo: Int, deviceId: String, alarmPushDeviceId: String) {
        launch(false) {
            // The SDK takes alarmPushDeviceId before deviceId, the reverse of this method's own
            // parameter order.
            val result = QvSMSAlarmSDK.queryDeviceSMSAlarmTimeConfig(
                channelNo,
                alarmPushDeviceId,
                deviceId
            )

            if (result.code == 0) {
                // If code is 0 but result is null, nothing is posted and alarmTimeList keeps its
                // previous value.
                result.result?.let {
                    alarmTimeList.postValue(it.toMutableList())
                }
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }

    /**
     * Branches are checked in order: HS cloud device, IoT device, subType 7, then a server query
     * for every other channel. The loading indicator is shown only when alarmEventMap has no entry
     * for uid. Each Observable is cold, so its work starts on subscription, and each emits one
     * QvResult then completes, or signals an error.
     */
    @SuppressLint("CheckResult")
    override fun querySupportAlarmEventList(channel: SubChannel): Observable<QvResult<MutableList<AlarmEvent>>> {
        if (DeviceManager.getInstance().alarmEventMap[uid] == null){
            showOrHideLoading(true)
        }
        return when {
            channel.isHsCloudDevice() -> Observable.create { emitter ->
                val alarmEventList =
                    QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(channel.subType)
                emitter.onNext(QvResult(alarmEventList))
                emitter.onComplete()
            }

            channel.isIotDevice() -> Observable.create { emitter ->
                if (channel.device.haveQueryConfigAbilityInfo()) {
                    val alarmEventList =
                        QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(channel.cid)
                    emitter.onNext(QvResult(alarmEventList))
                    emitter.onComplete()
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(channel.device, SimpleLoadListener { code ->
                        if (code == 0) {
                            val alarmEventList =
                                QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(channel.cid)
                            emitter.onNext(QvResult(alarmEventList))
                            emitter.onComplete()
                        } else {
                            // A failed load surfaces as onError, which in requestSupportAlarmEvent
                            // shows a connection failure and falls back to the 61-entry list.
                            EmitterUtils.onError(emitter, code)
                        }
                    })
                }
            }

            (channel.subType == 7) -> Observable.create { emitter -> // 报警输入通道
                val alarmEventList: MutableList<AlarmEvent> = ArrayList(1)
                // Answered locally with a one-element list, without any device or server query.
                val event = QvAlarmCoreApi.getInstance().createAlarmEvent(40)
                alarmEventList.add(event)
                val result = QvResult(alarmEventList)
                emitter.onNext(result)
                emitter.onComplete()
            }

            else -> Observable.create { emitter ->
                QvDeviceSDK.getInstance()
                    .getAlarmEventList(channel.cid, channel.id, false) { ret ->
                        val result: QvResult<MutableList<AlarmEvent>> = if (ret.retSuccess()) {
                            val alarmEvent =
                                QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(
                                    App.instances, ret.result, false
                                )
                            QvResult(alarmEvent)
                        } else {
                            // A server failure is wrapped as a result carrying its code rather
                            // than an error. requestSupportAlarmEvent therefore handles it in
                            // onNext: it shows that code's text, falls back to the 61-entry list
                            // and still runs block.
                            QvResult(ret.code)
                        }
                        emitter.onNext(result)
                        emitter.onComplete()
                    }
            }

        }
    }

    /**
     * Does nothing if uId has no device in DeviceManager or the device has no subChannelList. Only
     * the first sub-channel is queried.
     */
    fun requestSupportAlarmEvent(uId: String, block: () -> Unit){
        val device: Device? = DeviceManager.getDeviceMap()[uId]
        device?.let {
            device.subChannelList?.let {
                querySupportAlarmEventList(it[0])
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<QvResult<MutableList<AlarmEvent>>> {
                        override fun onComplete() {
                        }

                        // Runs on the main thread because of observeOn. On this path block is not
                        // invoked, unlike in onNext.
                        override fun onError(e: Throwable) {
                            showMessage(R.string.connect_fail)
                            showOrHideLoading(false)
                            setAlarmEventData(uId)
                        }

                        override fun onNext(result: QvResult<MutableList<AlarmEvent>>) {
                            showOrHideLoading(false)
                            val ret = result.code
                            // A successful list both updates the selector and is cached under uId,
                            // so later checks find an entry.
                            if (ret == 0) {
                                showAlarmSelector.value = result.result
                                DeviceManager.getInstance().alarmEventMap[uId] = result.result
                            } else {
                                showMessage(ServiceHelper.getInstance().showErrorRet(ret))
                                setAlarmEventData(uId)
                            }
                            // Runs after either outcome of onNext, including the fallback case.
                            block.invoke()
                        }

                        override fun onSubscribe(d: Disposable) {
                            mDisposable = d
                        }
                    })
            }
        }
    }

    override fun upadteMultiChannelRecord(
        multiList: List<QvUpdateMultiChannelReq>,
        isSave: Boolean
    ) {
        launch(false) {
            val result = QvSMSAlarmSDK.upadteMultiChannelRecord(
                multiList
            )
            if (result.code == 0) {
                // Only the first id of the returned list is published.
                mId.postValue(result.result[0])
                // When saving, a message is also shown using the text ServiceHelper gives for the
                // success code.
                if (isSave){
                    showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
                }
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result.code))
            }
        }
    }

    override fun updateSMSAlarmTime(
        id: String,
        startTime: String,
        endTime: String,
        weekCycle: MutableList<Int>,
        alarmType: MutableList<Int>,
        timeEnable: Int
    ) {
        launch(false) {
            // timeEnable is passed through unchanged. As with delete, the SDK returns a bare Int
            // code.
            val result = QvSMSAlarmSDK.updateDeviceSMSAlarmTime(
                id,
                startTime,
                endTime,
                weekCycle,
                alarmType,
                timeEnable
            )
            if (result == 0) {
                resSuccess.postValue(true)
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(result))
            }
        }
    }
}
