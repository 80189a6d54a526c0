/*
 * Hooks into application startup through the lifecycle annotation and adds deviceConfigModule to
 * VmHelper when the application is created. The terminate, low-memory and trim-memory callbacks do
 * nothing.
 */
package com.taltalia.eye.device.config.init

import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.config.service.deviceConfigModule
import com.taltalia.eye.publico.ktx.VmHelper

@AppLifecycle
class DeviceConfigApplication : IApplicationLifecycleCallbacks {

    override fun getPriority(): Int = 5

    override fun onCreate(application: Context) {
        // Registration happens once per application creation, so the module's view models can be
        // resolved only after this call runs.
        VmHelper.addModule(deviceConfigModule)
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
