/*
 * Fills a UserSettingActivity's paramLogoutBtn from the launching intent's "param_logout_btn"
 * boolean extra, and keeps the field's current value when the extra is absent; inject casts its
 * target, so any other type throws ClassCastException.
 */
package com.taltalia.eye.account.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserSettingActivity
        substitute.paramLogoutBtn = (substitute.getIntent().getBooleanExtra("param_logout_btn", substitute.paramLogoutBtn))
    }
}
