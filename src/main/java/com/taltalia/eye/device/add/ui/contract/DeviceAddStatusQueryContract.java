/*
 * MVP contract for checking a device's state while it is being added. The view has one method per
 * outcome, such as querying, offline, online, already added, bound, password error, bind success
 * and choosing a config way. The model mixes two styles: device and bind state come back as RxJava
 * Observables, while reset codes and binding report through LoadListener callbacks.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

public interface DeviceAddStatusQueryContract {
    interface View extends IDeviceAddView {
        void showQuerying();

        void showDeviceOffline(boolean isSupportPtz);

        void showDeviceAdded();

        void showDeviceNeverOnline();

        void showQueryFail();

        void showConnectDeviceFail(boolean isSupportPtz);

        void showDirectAdd();

        void showChooseConfigWay();

        void showDeviceOnline(boolean streamSupportFlag);

        void showPasswordError();

        /**
         * Receives whether the device is shared, along with a user name string.
         */
        void showDeviceBound(boolean isSharedDevice, String devUserName);

        void showBindSuccess(boolean shared);

        void showDeviceAddAble();
    }

    interface Model extends IDeviceAddModel {
        Observable<DeviceQueryInfo> queryDeviceState();

        Observable<QvDeviceBindInfo> queryDeviceBindState();

        void getResetCode(LoadListener<QvResetInfo> loadListener);

        void bindDevice(LoadListener<DeviceHelper.BindRet> loadListener);
    }

    interface Presenter extends IDeviceAddPresenter {
        void queryStatus();

        void connectDevice(String password);

        void checkDeviceAddType(boolean streamSupportFlag);

        void setAddType();

        /**
         * The password may be null.
         */
        void bindDevice(@Nullable String password);
    }
}
