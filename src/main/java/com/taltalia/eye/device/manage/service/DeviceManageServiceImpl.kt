/*
 * Serves device-manage requests through a routed service. refresh forwards to the fragment
 * reference kept in DeviceManageVariate and does nothing when that reference or its target is
 * null. acceptDeviceShare sends the caller's own intent on to ShareAcceptActivity.
 */
package com.taltalia.eye.device.manage.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.manage.common.DeviceManageVariate
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment

@Route(path = "/deviceManage/deviceManage")
class DeviceManageServiceImpl : DeviceManageService {
    override fun init(context: Context?) {

    }

    override fun refresh() {
        (DeviceManageVariate.deviceManageFragment?.get() as DeviceManageFragment?)?.refresh()
    }

    override fun acceptDeviceShare(activity: Activity, intent: Intent) {
        // setClass changes only the target component, so the extras and data the caller put in the
        // intent still reach ShareAcceptActivity.
        intent.setClass(activity, ShareAcceptActivity::class.java)
        activity.startActivity(intent)
    }
}
