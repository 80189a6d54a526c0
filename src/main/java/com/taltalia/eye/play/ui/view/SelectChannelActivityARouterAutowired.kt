/*
 * Fills SelectChannelActivity's Autowired field: inject looks up MainService through ARouter and
 * assigns it to the target's mainService.
 */
package com.taltalia.eye.play.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.MainService

class `SelectChannelActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Casts the target, which throws ClassCastException for any other type.
        target as SelectChannelActivity
        target.mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
