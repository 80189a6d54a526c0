/*
 * Fills FileManageFragment's mainService by asking ARouter for the registered MainService
 * implementation.
 */
package com.taltalia.eye.file.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `FileManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =  ARouter.getInstance().navigation(
            SerializationService::class.java)
        // Throws ClassCastException if the target is not a FileManageFragment.
        target as FileManageFragment
        target.mainService = ARouter.getInstance().navigation(
            MainService::class.java)
    }
}
