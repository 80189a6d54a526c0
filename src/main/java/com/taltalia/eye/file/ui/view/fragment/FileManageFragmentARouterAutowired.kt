package com.taltalia.eye.file.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import router.ServiceLocator

// ARouter looks this class up by name
class `FileManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =  ServiceLocator.getInstance().getService(
            SerializationService::class.java)
        // Any target that is not a FileManageFragment throws ClassCastException.
        target as FileManageFragment
        // mainService stays null when no MainService is registered, so callers use ?.
        target.mainService = ServiceLocator.getInstance().getService(
            MainService::class.java)
    }
}
