package com.taltalia.eye.device.config.iot.ui.contract;

import com.velvelix.mvpart.base.QvActivity;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * @desc : Device alarm config MVP
 */
public interface DeviceAlarmConfigContract {
    /**
     * Page codes 0 to 3 for the type argument of queryAlarm and showOrHideView. Each value must
     * stay unique within this contract.
     */
    int TYPE_MOTION = 0;//Enter motion detection page
    int TYPE_CRY = 1;//Enter cry detection page
    int TYPE_HUMAN = 2;//Enter human detection page
    int TYPE_PIR = 3;//Enter PIR detection page


    interface Model extends IDeviceModel {

        void getAllInfo(SimpleLoadListener listener);
    }

    interface View extends IDeviceView {

        void showOrHideView(int type, boolean isShow);
        void showView();
        void hideView();
        /**
         * The presenter picks the page class and passes a QvActivity.IntentCallBack with it. The
         * view performs the navigation.
         */
        void showAlarmQuery(Class<?> clazz, QvActivity.IntentCallBack callBack);
    }

    interface Presenter extends IDevicePresenter {
        void queryStatus();
        void queryAlarm(int type);
    }
}
