/*
 * Fetches the supported alarm events through the repository inside launch, publishes them only on
 * success, and reports the outcome to the base class. retry runs the same query again.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

class DeviceAlarmConfigVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(), DeviceAlarmConfigVContract.ViewModel {

    val alarmEventListState: MutableLiveData<List<AlarmEvent>> = MutableLiveData()

    override fun queryDeviceSupportAlarmEventList() {
        launch {
            val retObj = repository.getDeviceSupportAlarmEventList(uid)
            if (retObj.retSuccess()) {
                // postValue delivers to observers on the main thread from any thread, and a failed
                // query leaves the last list in place.
                alarmEventListState.postValue(retObj.result)
            }
            setLoadRet(retObj.retSuccess())
        }
    }

    override fun retry() {
        queryDeviceSupportAlarmEventList()
    }
}
