/*
 * Fills the dependencies of a DeviceInfoInputActivity. inject casts the target and sets its
 * deviceNetConfigService from an ARouter service lookup, and it also stores a SerializationService
 * lookup in its own field.
 */
package com.taltalia.eye.device.add.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceNetConfigService;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceInfoInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceInfoInputActivity substitute = (DeviceInfoInputActivity)target;
    // The lookup result is assigned as it is, which is why startAdd checks deviceNetConfigService
    // for null.
    substitute.deviceNetConfigService = ARouter.getInstance().navigation(DeviceNetConfigService.class);
  }
}
