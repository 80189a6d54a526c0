/*
 * Loads, changes and checks support for a device's fill-light mode on one channel, and reports
 * results and error codes through LiveData for a screen to observe. getDeviceFillLightModeState
 * stores the channel it loads. retry and a successful setDeviceFillLightModeState reuse that
 * stored channel to reload it. The support check goes through the SDK callback rather than the
 * repository.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp

class DeviceLightSettingViewModel(
    private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel(), IDeviceLightSettingContract.ViewModel {

    val deviceFillLightModeResp = MutableLiveData<DeviceFillLightModeResp.Body.Content.Channel>()
    val deviceIsSupportFillLightModeResp = MutableLiveData<DeviceIsSupportFillLightModeResp.Body.Content.Channel>()
    val deviceFillLightModeRequest = MutableLiveData<Int>()
    val deviceFillLightChannel = MutableLiveData<Int>()
    val deviceFillLightModeRequestError = MutableLiveData<Int>()
    val deviceIsSupportFillLightModeRespError = MutableLiveData<Int>()

    override fun getDeviceFillLightModeState(channelNo: Int) {
        launch {
            // The channel is stored before the request, so retry can repeat it even when this load
            // fails.
            deviceFillLightChannel.value=channelNo
            val result = repository.getDeviceFillLightModeState(uid,channelNo)
            if (result.retSuccess()){
                deviceFillLightModeResp.postValue(result.result)
            }else{
                // A failure both shows the code and posts it, so observers can react apart from
                // the shown result.
                showResult(result.code)
                deviceFillLightModeRequestError.postValue(result.code)
            }
            // The load outcome is reported on success and on failure alike.
            setLoadRet(result.retSuccess())
        }
    }

    override fun queryDeviceLightingSupport(channelNo: Int) {
        QvDeviceSDK.getInstance().getIsSupportFillLightModeInfo(uid,channelNo){
            if (it.retSuccess()){
                val filllightmode = it.result.ability.filllightmode
                // A successful reply with filllightmode other than 1 counts as unsupported. It is
                // reported with the reply's own code on the error LiveData.
                if (filllightmode==1){
                    deviceIsSupportFillLightModeResp.value = it.result
                }else{
                    deviceIsSupportFillLightModeRespError.value = it.code
                }
            }else{
                deviceIsSupportFillLightModeRespError.value = it.code
            }

        }
    }

    override fun retry() {
        // Does nothing when no channel has been loaded yet.
        deviceFillLightChannel.value?.let { getDeviceFillLightModeState(it) }
    }

    override fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest) {
        launch {
            val ret = repository.setDeviceFillLightModeState(uid,request)
            // Only a return of 0 counts as success. showResult still runs for every return value.
            if (ret == 0){
                // reload the state of the current channel after a successful change
                deviceFillLightChannel.value?.let { getDeviceFillLightModeState(it) }
                deviceFillLightModeRequest.postValue(ret)
            }
            showResult(ret)
        }
    }
}
