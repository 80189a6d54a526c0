/*
 * Fills the @Autowired deviceAddService field of a DeviceAddVoiceWifiSetActivity by asking ARouter
 * for an implementation of DeviceAddService. inject casts its argument to that activity, so it
 * must be called with one as target.
 */
package com.taltalia.eye.device.net.config.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceAddService;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddVoiceWifiSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each inject call and kept in this instance; nothing else here reads it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceAddVoiceWifiSetActivity substitute = (DeviceAddVoiceWifiSetActivity)target;
    substitute.deviceAddService = ARouter.getInstance().navigation(DeviceAddService.class);
  }
}
