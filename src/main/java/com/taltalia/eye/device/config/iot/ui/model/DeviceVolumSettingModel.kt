/*
 * Reads and writes a device's volume settings by passing the cid to the device SDK and forwarding
 * its asynchronous reply to the listener unchanged.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

class DeviceVolumSettingModel :BaseDeviceModel(), DeviceVolumSettingContract.Model{
    override fun getVolumeData(
        cid: String?,
        listener: LoadListener<QvDeviceVolumeInfo>?
    ) {
        QvDeviceSDK.getInstance().getVolumeInfo(cid){
            listener?.onResult(it)
        }
    }

    override fun setVolumeData(
        cid: String?,
        info: QvDeviceVolumeInfo?,
        listener: SimpleLoadListener
    ) {
        // Unlike getVolumeData, the listener here is non-null and is called directly rather than
        // through a safe call.
        QvDeviceSDK.getInstance().setVolumeInfo(cid,info){
            listener.onResult(it)
        }
    }
}
