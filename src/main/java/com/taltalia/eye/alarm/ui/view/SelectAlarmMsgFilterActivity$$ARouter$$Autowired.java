/*
 * ARouter injection helper for SelectAlarmMsgFilterActivity: inject casts the target and copies
 * the boolean extra "intent_sms_alarm_model" into isSmsAlarm, keeping the field's current value
 * when the extra is absent.
 */
package com.taltalia.eye.alarm.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SelectAlarmMsgFilterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectAlarmMsgFilterActivity substitute = (SelectAlarmMsgFilterActivity)target;
    substitute.isSmsAlarm = substitute.getIntent().getBooleanExtra("intent_sms_alarm_model", substitute.isSmsAlarm);
  }
}
