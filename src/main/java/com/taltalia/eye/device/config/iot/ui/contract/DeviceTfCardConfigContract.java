/*
 * Declares the MVP roles for TF card management. The Model queries card state by handing a
 * QvDeviceAllInfo to an OnAllInfoQueryListener and formats the card with progress through
 * QvProgressCallBack. The View shows a format error, an error state with total size, or normal
 * total and used sizes.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

/**
 * @desc : TF card config MVP
 */
public interface DeviceTfCardConfigContract {

    interface Model extends IDeviceModel {
        void getSdCardState(OnAllInfoQueryListener onTfCardState);
        void setTfCardFormat(QvProgressCallBack callback);
    }

    interface View extends IDeviceView {
        void showTfFormatError();
        void showTfErrorState(String totalSize);
        void showTfNormalState(String total, String used);
    }

    interface Presenter extends IDevicePresenter {
        void queryState();
        void setTfCardFormat();
    }


    /**
     * This has one abstract method, so Java code can pass a lambda for it.
     */
    interface OnAllInfoQueryListener {
        void onQuery(QvDeviceAllInfo qvDeviceAllInfo);
    }
}
