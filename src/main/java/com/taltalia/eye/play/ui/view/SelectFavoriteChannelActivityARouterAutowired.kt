/*
 * Sets SelectFavoriteChannelActivity's mainService by looking up MainService through ARouter
 * navigation when inject is called. The target has to be that activity, or the cast throws. It
 * also looks up and stores a SerializationService.
 */
package com.taltalia.eye.play.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `SelectFavoriteChannelActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as SelectFavoriteChannelActivity).mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
