/*
 * Publishes an ARouter service at the given path so callers can open the device configuration
 * screen. config starts DeviceConfigActivity from the passed activity with the uid attached as an
 * extra, and init does nothing.
 */
package com.taltalia.eye.device.config.iot.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity

@Route(path = "/deviceConfigIot/deviceConfigIotService")
class DeviceConfigIotServiceImpl : DeviceConfigIotService {

    override fun init(context: Context) = Unit

    override fun config(activity: Activity, uid: String) {
        activity.startActivity(Intent(activity, DeviceConfigActivity::class.java).apply {
            // The uid is passed under the key "intent_device_uid", so the receiving screen has to
            // read it with this exact key.
            putExtra("intent_device_uid", uid)
        })
    }
}
