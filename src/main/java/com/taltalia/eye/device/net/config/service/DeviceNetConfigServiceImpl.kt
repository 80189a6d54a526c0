/*
 * Routes device network configuration requests to DeviceAddResetActivity and is exposed to ARouter
 * at /deviceNetConfig/service. Both configure and reconfigure retarget the caller's intent and
 * then start it.
 */
package com.taltalia.eye.device.net.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceNetConfigService
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity

@Route(path = "/deviceNetConfig/service")
class DeviceNetConfigServiceImpl: DeviceNetConfigService {
    override fun init(context: Context?) {

    }

    override fun configure(activity: Activity, intent: Intent) {
        // setClass replaces only the target component, so the caller's action, data and extras
        // reach DeviceAddResetActivity unchanged.
        intent.setClass(activity, DeviceAddResetActivity::class.java)
        activity.startActivity(intent)
    }

    override fun reconfigure(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceAddResetActivity::class.java)
        activity.startActivity(intent)
    }
}
