/*
 * Copies the string extra "param_device_pwd_retrieve" of the activity's launch intent into
 * paramQvcode when inject is called with that activity.
 */
package com.taltalia.eye.setting.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResetDevicePwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResetDevicePwdActivity substitute = (ResetDevicePwdActivity)target;
    // With no extras, or no value under that key, paramQvcode keeps whatever it held before.
    substitute.paramQvcode = substitute.getIntent().getExtras() == null ? substitute.paramQvcode : substitute.getIntent().getExtras().getString("param_device_pwd_retrieve", substitute.paramQvcode);
  }
}
