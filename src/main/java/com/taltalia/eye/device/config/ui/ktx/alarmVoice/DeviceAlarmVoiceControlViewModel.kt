/*
 * Reads and changes a device's alarm voice setting through the repository, using the uid held by
 * the base view model. A query result with code 0 is published to alarmVoiceInfo. Any other code
 * is passed to showResult.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class DeviceAlarmVoiceControlViewModel(private val repository: DeviceConfigVRepository): BaseDeviceViewModel() {
    var alarmVoiceInfo = MutableLiveData<QvDeviceAlarmVoiceInfo>()
    val statusState = MutableLiveData<Boolean>()
    val notifySelectItem = MutableLiveData<String>()
    /**
     * Holds the last queried channel so that a failed change can reload that channel's list.
     */
    private val channelNumber = MutableLiveData<Int>()

    fun queryAlarmVoiceList(channelNo : Int) {
        channelNumber.postValue(channelNo)
        launch {
            val resp = repository.queryAlarmVoiceInfo(this@DeviceAlarmVoiceControlViewModel.uid, channelNo)
            if (resp.code == 0){
                alarmVoiceInfo.postValue(resp.result)
            }else{
                showResult(resp.code)
            }
        }
    }

    /**
     * When the code is not 0 the result is shown and the list is queried again, so the adapter
     * drops its local selection.
     */
    fun setAlarmVoiceList(info: QvAlarmVoiceInfo){
        launch {
            val resp = repository.setAlarmVoiceInfo(this@DeviceAlarmVoiceControlViewModel.uid, info)
            // A result of 0 does nothing further, leaving the selection the adapter already shows.
            if (resp != 0){
                showResult(resp)
                // If no channel has been stored yet, no reload happens.
                channelNumber.value?.let { queryAlarmVoiceList(it) }
            }
        }
    }
}
