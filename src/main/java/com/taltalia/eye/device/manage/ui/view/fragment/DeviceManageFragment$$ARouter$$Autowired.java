/*
 * Fills DeviceManageFragment's mainService by asking ARouter for the MainService provider; the
 * field is a public JvmField, so it can be assigned directly here.
 */
package com.taltalia.eye.device.manage.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;

public class DeviceManageFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a DeviceManageFragment, or this cast throws.
        DeviceManageFragment substitute = (DeviceManageFragment)target;
        substitute.mainService = ARouter.getInstance().navigation(MainService.class);
    }
}
