/*
 * Routed service that opens the device configuration screen. config puts the uid, model, position
 * and channel count into intent extras and starts DeviceConfigVActivity from the caller's
 * activity, while init does nothing.
 */
package com.taltalia.eye.device.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity

@Route(path = "/deviceConfig/deviceConfigService")
class DeviceConfigServiceImpl : DeviceConfigService {

    override fun init(context: Context) = Unit

    override fun config(
        activity: Activity,
        uid: String,
        deviceType: String,
        position: Int,
        channelList: Int
    ) {
        val intent = Intent(activity, DeviceConfigVActivity::class.java)
        // The extra keys must match what the target screen reads, and intent_device_uid and
        // device_channel_list are the same keys the alarm screen reads.
        intent.putExtra("intent_device_uid", uid)
        intent.putExtra("deviceModel", deviceType)
        intent.putExtra("device_type", position)
        intent.putExtra("device_channel_list", channelList)
        activity.startActivity(intent)
    }
}
