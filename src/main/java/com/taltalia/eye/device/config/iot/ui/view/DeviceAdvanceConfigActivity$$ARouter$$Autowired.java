/*
 * Fills the injectable field of a DeviceAdvanceConfigActivity by asking ARouter for a
 * DeviceNetConfigService implementation and storing it in the activity's deviceNetConfigService
 * field. The target passed to inject must be that activity, or the cast throws ClassCastException.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceNetConfigService;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAdvanceConfigActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceAdvanceConfigActivity substitute = (DeviceAdvanceConfigActivity)target;
    substitute.deviceNetConfigService = ARouter.getInstance().navigation(DeviceNetConfigService.class);
  }
}
