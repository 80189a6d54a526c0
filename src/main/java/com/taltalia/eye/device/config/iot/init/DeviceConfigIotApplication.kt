/*
 * Hooks into application startup through the lifecycle annotation and adds deviceConfigIotModule
 * to VmHelper when the application is created. The terminate, low-memory and trim-memory callbacks
 * do nothing.
 */
package com.taltalia.eye.device.config.iot.init

import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.config.iot.service.deviceConfigIotModule
import com.taltalia.eye.publico.ktx.VmHelper

@AppLifecycle
class DeviceConfigIotApplication : IApplicationLifecycleCallbacks {

    override fun getPriority(): Int = 5

    override fun onCreate(application: Context) {
        // Without this call, the alarm view models declared in deviceConfigIotModule could not be
        // resolved.
        VmHelper.addModule(deviceConfigIotModule)
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
