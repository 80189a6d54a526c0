/*
 * Runs at application start to publish the two management fragments' class names as tags in
 * AppVariate and to register this feature's view model module.
 */
package com.taltalia.eye.device.manage.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.VmHelper

@AppLifecycle
class DeviceManageApplication: IApplicationLifecycleCallbacks {
    override fun getPriority() = 5
    override fun onCreate(context: Context?) {
        // Simple class names serve as the tags, so renaming either fragment class changes its tag.
        AppVariate.fragmentTagDeviceList = DeviceManageFragment::class.java.simpleName
        AppVariate.fragmentTagShareList = DeviceShareManageFragment::class.java.simpleName

        VmHelper.addModule(manageModule)
    }
    /**
     * The other lifecycle callbacks need nothing here.
     */
    override fun onTerminate() {}
    override fun onLowMemory() {}
    override fun onTrimMemory(level: Int) {}
}
