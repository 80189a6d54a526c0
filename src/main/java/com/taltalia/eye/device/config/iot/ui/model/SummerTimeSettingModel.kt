/*
 * Loads and saves a device's general settings for SummerTimeSettingContract by handing the cid to
 * the device SDK and relaying its asynchronous reply to the listener.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo

class SummerTimeSettingModel :BaseDeviceModel(),SummerTimeSettingContract.Model{
    override fun getDeviceGeneralSettingInfo(
        cid: String?,
        listener: LoadListener<QvDeviceGeneralSettingInfo>?
    ) {
        // A null listener discards the loaded settings without any other effect.
        QvDeviceSDK.getInstance()
            .getDeviceGeneralSettingInfo(cid) { listener?.onResult(it) }
    }

    override fun saveDeviceGeneralSettingInfo(
        cid: String?,
        info: QvDeviceGeneralSettingInfo,
        listener: SimpleLoadListener
    ) {
        // Here info and listener are non-null types, so a save always carries a settings object
        // and its reply always reaches the listener.
        QvDeviceSDK.getInstance()
            .setDeviceGeneralSettingInfo(cid, info) { listener.onResult(it) }
    }

}
