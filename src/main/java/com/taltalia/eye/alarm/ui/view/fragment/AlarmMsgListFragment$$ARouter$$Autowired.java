/*
 * Fills AlarmMsgListFragment's injected fields through the ARouter service lookup: inject casts
 * the target to the fragment and sets its mainService field.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.MainService;

import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmMsgListFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AlarmMsgListFragment substitute = (AlarmMsgListFragment)target;
        // The fragment checks mainService for null at each use, so a missing MainService disables
        // the drawer, preview and playback actions rather than crashing.
        substitute.mainService = ARouter.getInstance().navigation(MainService.class);
    }
}
