/*
 * Resolves DeviceManageService through ARouter and writes it into a MainActivity's autowired
 * field; inject casts its target, so any other object throws ClassCastException.
 */
package com.taltalia.eye.main.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.DeviceManageService

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as MainActivity
        target.deviceManageService = ARouter.getInstance().navigation(DeviceManageService::class.java)
    }
}
