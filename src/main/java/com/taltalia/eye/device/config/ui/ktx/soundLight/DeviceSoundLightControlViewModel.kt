/*
 * Holds the sound-and-light control info and the alarm-voice support for one device channel,
 * fetched and saved through DeviceConfigVRepository inside launched jobs. Results reach the
 * activity only through the LiveData fields. mPosition remembers the last queried index so that
 * retry can repeat the query.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceSoundLightControlViewModel(private val repository: DeviceConfigVRepository)
    : BaseDeviceViewModel() {
    val soundLightControlState = MutableLiveData<QvDeviceSoundLightControlInfo>()
    val deviceIsSupportAlarmVoiceInfo = MutableLiveData<DeviceIsSupportAlarmVoiceResp.Ability>()
    val mPosition = MutableLiveData<Int>()
    val soundLightControlOpenState = MutableLiveData<Int>()

    override fun retry() {
        // Only the sound-and-light query is repeated here, not the alarm-voice support query.
        mPosition.value?.let { showQuerySoundLightResult(it) }
    }

    fun setSoundLightResult(){
        launch {
            val soundResult = soundLightControlState.value ?: return@launch
            val result = repository.setSoundLightInfo(uid, soundResult)
            // A non-zero result means the write failed; posting soundLightControlOpenState makes
            // the activity revert the checkbox.
            if (result != 0) {
                showResult(result)
                soundLightControlOpenState.postValue(0)
            }
        }
    }

    fun showQueryIsSupportAlarmVoiceResult(position: Int) {
        launch {
            val qvResult = repository.getIsSupportAlarmVoiceInfo(uid, position + 1)
            if (qvResult.retSuccess()) {
                deviceIsSupportAlarmVoiceInfo.postValue(qvResult.result)
            } else {
                // On failure a zeroed ability is posted, so the activity still receives a value
                // and keeps the entry hidden.
                val ability = DeviceIsSupportAlarmVoiceResp.Ability().apply {
                    sirenlist = 0
                    uploadsiren = 0
                }
                deviceIsSupportAlarmVoiceInfo.postValue(ability)
            }
        }
    }

    fun showQuerySoundLightResult(position: Int) {
        launch {
            mPosition.value = position
            val qvResult = repository.querySoundLightInfo(uid, position + 1)
            if (qvResult.retSuccess()) {
                soundLightControlState.postValue(qvResult.result)
            }
            // On failure the previous control state is kept, and only the load flag reports the
            // error.
            setLoadRet(qvResult.retSuccess())
        }
    }
}
