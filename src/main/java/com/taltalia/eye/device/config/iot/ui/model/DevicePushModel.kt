/*
 * Fetches and saves a device's third-party push settings through the device SDK. Each method
 * returns at once, and the caller's listener runs later from the SDK callback.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DevicePushModel : BaseDeviceModel(), DevicePushContract.Model {
    override fun requestThirdPushInfo(
        cid: String?,
        listener: LoadListener<QvAlarmQueryThirdPushInfo>?
    ) {
        // The SDK code and payload are passed on, wrapped in a new result
        QvDeviceSDK.getInstance().getPushMessageInfo(cid) { listener?.onResult(QvResult(it.code, it.result)) }
    }

    override fun requestUpdatePushMessage(
        cid: String?,
        info: QvAlarmQueryThirdPushInfo?,
        listener: SimpleLoadListener?
    ) {
        // The SDK reply is forwarded unchanged; with a null listener it is dropped.
        QvDeviceSDK.getInstance().setPushMessageInfo(cid, info) { listener?.onResult(it) }
    }
}
