/*
 * Fills in the dependencies of PlayWindowBaseFragmentQv from ARouter. inject stores the router's
 * SerializationService in its own field and then sets the fragment's static mainService, which
 * replaces the value shared by every instance.
 */
package com.taltalia.eye.play.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;

public class PlayWindowBaseFragmentQv$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayWindowBaseFragmentQv substitute = (PlayWindowBaseFragmentQv)target;
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
