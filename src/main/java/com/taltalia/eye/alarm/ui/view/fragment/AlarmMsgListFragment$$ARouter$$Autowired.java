package com.taltalia.eye.alarm.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.MainService;

import f.a_2;

public class AlarmMsgListFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.c().g(SerializationService.class);
        AlarmMsgListFragment substitute = (AlarmMsgListFragment)target;
        substitute.mainService = a_2.c().g(MainService.class);
    }
}
