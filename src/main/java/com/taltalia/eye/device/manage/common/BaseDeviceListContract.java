/*
 * Declares the view, model and presenter roles shared by device-list screens. The view receives a
 * non-null device list. The model registers and unregisters QvOnlineDeviceHelper online-status
 * listeners. The presenter redeclares onDestroy from IPresenter.
 */
package com.taltalia.eye.device.manage.common;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.util.List;

/**
 * Shared part of device-list screens: the list is shown again whenever a device's online state
 * changes.
 */
public interface BaseDeviceListContract {
    interface View extends IView {
        void showQueryDeviceListSucceedView(@NonNull List<Device> deviceList);
    }

    interface Model extends IModel {
        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);

        void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);
    }

    interface Presenter extends IPresenter {
        @Override
        void onDestroy();
    }
}
