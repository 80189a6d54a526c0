/*
 * Fills the mainService field of the ConfigFragment passed to inject with the service that
 * ARouter's navigation finds for the MainService type.
 */
package com.taltalia.eye.setting.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;

public class ConfigFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfigFragment substitute = (ConfigFragment)target;
    // The target must be a ConfigFragment; any other object throws ClassCastException on the cast
    // above.
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
