/*
 * Lets a screen reboot the current device and load its network configuration through the
 * repository. reboot first checks the device state and shows an offline or no-network message
 * instead of calling the repository. showNetWorkResult, which retry also uses, fetches the "vsu"
 * control info for uid, posts the list on success and reports the load outcome.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import androidx.lifecycle.MutableLiveData

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvlib.util.QvNetUtil

class DeviceControlVViewModel(private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel() {

    val ipAddressData = MutableLiveData<List<QvNetworkConfigInfo>>()

    fun reboot() {
        LogUtil.i("reboot")
        // Goes on only when the device is marked as IP-added or shown online; the message then
        // depends on whether the phone itself has a connection.
        if (!(device.isIpAdd || device.isShowOnline)) {
            showMessage(if (QvNetUtil.isNetworkConnected(App.context)) R.string.sdk_device_offline else R.string.networkerro)
            return
        }
        launch {
            val result = repository.reboot(uid)
            LogUtil.i("reboot ret: $result")
            // The reboot message is shown whatever the result is; the result is only logged.
            showMessage(R.string.key_device_reboot)
        }
    }

    override fun retry() {
        showNetWorkResult()
    }

    fun showNetWorkResult() {
        launch {
            val result = repository.deviceControlInfo(uid, "vsu")
            if (result.retSuccess()) {
                ipAddressData.postValue(result.result)
            }
            // Runs on both success and failure, so on failure ipAddressData keeps its previous
            // list.
            setLoadRet(result.retSuccess())
        }
    }
}
