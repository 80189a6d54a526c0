/*
 * MVP contract for entering device details by hand. The presenter supplies a default DeviceAddInfo
 * for manual IP adding and submits one to add an IP IoT device. The model adds a DeviceCard
 * through an RxJava Observable, and the view can move to manual IP entry or show success given a
 * non-null string.
 */
package com.taltalia.eye.device.add.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;

import io.reactivex.Observable;

public interface DeviceInfoInputContract {
    interface View extends IDeviceAddView {
        void jumpToManualIpAddView();

        void showAddIpIotDeviceSucceedView(@NonNull String whenSucceedJumpToWhichView);
    }

    interface Model extends IDeviceAddModel {
        Observable<String> addDevice(@NonNull DeviceCard deviceInfo);
    }

    interface Presenter extends IDeviceAddPresenter {
        void addIpIotDevice(DeviceAddInfo whenSucceedJumpToWhichView);

        DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo();
    }
}
