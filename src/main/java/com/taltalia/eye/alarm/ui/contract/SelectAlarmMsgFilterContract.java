/*
 * Declares the roles for choosing an alarm message filter: the view shows start and end times, a
 * time picker and the current AlarmMsgFilter. The model and presenter add no methods.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.common.entity.AlarmMsgFilter;

import java.util.Date;

public interface SelectAlarmMsgFilterContract {

    interface Model extends IModel {}

    interface View extends IView {

        void showStartTimeView(Date startTime);

        void showEndTimeView(Date endTime);

        void initTimePicker();

        void showMsgFilterParamView(AlarmMsgFilter alarmMsgFilter);

        void showSelectTimeDialog(Date date);
    }

    interface Presenter extends IPresenter {

    }
}
