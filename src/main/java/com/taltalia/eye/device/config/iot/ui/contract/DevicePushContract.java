/*
 * Declares the MVP roles for alarm push settings keyed by device UID. The Model fetches a
 * QvAlarmQueryThirdPushInfo and sends an updated one back, each through its listener. The View can
 * refresh with a whole info object or notify a single position.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * @desc : Alarm push
 */
public interface DevicePushContract {
    interface Model extends IDeviceModel {
        void requestThirdPushInfo(String deviceUID, LoadListener<QvAlarmQueryThirdPushInfo> loadListener);
        void requestUpdatePushMessage(String deviceUID, QvAlarmQueryThirdPushInfo pushInfo, SimpleLoadListener loadListener);
    }

    interface View extends IDeviceView {
        void refreshPushData(QvAlarmQueryThirdPushInfo pushInfo);
        void notifyAdapter(int position);
        void hideView();
        void showView();

    }

    interface Presenter extends IDevicePresenter {
        void requestThirdPush(String deviceUID);
        /**
         * Besides an id and the info, this takes an int alarmPushContract that the model's update
         * call does not take.
         */
        void updatePushMessage(String id, QvAlarmQueryThirdPushInfo info, int alarmPushContract);
    }
}
