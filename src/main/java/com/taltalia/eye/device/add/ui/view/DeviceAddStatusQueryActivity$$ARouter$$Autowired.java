/*
 * Fills the ARouter-injected service fields of a DeviceAddStatusQueryActivity. Each service is
 * looked up by its interface type through ARouter.getInstance().navigation, and the result is
 * assigned directly to the activity's package-private field, which the activity then checks for
 * null before use.
 */
package com.taltalia.eye.device.add.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddStatusQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceAddStatusQueryActivity substitute = (DeviceAddStatusQueryActivity)target;
    substitute.deviceAddService = ARouter.getInstance().navigation(DeviceAddService.class);
    substitute.deviceNetConfigService = ARouter.getInstance().navigation(DeviceNetConfigService.class);
  }
}
