/*
 * Sets up the settings feature when the app starts: it records the config fragment's tag and
 * registers the settings view-model module, and ignores the memory and terminate callbacks.
 */
package com.taltalia.eye.setting.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.setting.service.getConfigSettingModule
import com.taltalia.eye.setting.ui.view.ConfigFragment

@AppLifecycle
class SettingApplication : IApplicationLifecycleCallbacks {

    override fun getPriority(): Int {
        return 5
    }

    override fun onCreate(context: Context) {
        // Stores the unqualified simple class name, so any code comparing a fragment tag against
        // it must use that same short name.
        AppVariate.fragmentTagConfig = ConfigFragment::class.java.simpleName
        VmHelper.addModule(getConfigSettingModule())
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
