/*
 * Copies three device extras from the launching Intent into a BaseDeviceActivity's annotated
 * fields. A field keeps its current value when its extra is absent.
 */
package com.taltalia.eye.device.manage.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseDeviceActivity t = (BaseDeviceActivity)target;
    // The uid is read from the extras Bundle, so a null Bundle is checked first. The int reads use
    // the field's current value as their default.
    t._uid = t.getIntent().getExtras() == null ? t._uid : t.getIntent().getExtras().getString("intent_device_uid", t._uid);
    t._channelNum = t.getIntent().getIntExtra("intent_device_channel_num", t._channelNum);
    t._deviceConnectMode = t.getIntent().getIntExtra("intent_device_connect_mode", t._deviceConnectMode);
  }
}
