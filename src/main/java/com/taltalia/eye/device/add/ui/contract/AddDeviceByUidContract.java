/*
 * MVP contract for adding a device by uid: the view can open a QR scan or go on to add with either
 * a full DeviceAddInfo or just a uid string. Model and Presenter add nothing to their base
 * interfaces.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

public interface AddDeviceByUidContract {

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter {

    }

    interface View extends IView {
        void jumpToScanQrCode();

        void jumpToAddDevice(DeviceAddInfo info);

        void jumpToAddDevice(String uid);
    }
}
