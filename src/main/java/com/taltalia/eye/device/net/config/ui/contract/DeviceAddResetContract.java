/*
 * Declares the model, view and presenter roles for the reset step of adding a device. The model's
 * searchHotspotDevice returns an observable of the devices found on the local network, wrapped in
 * a result object. The view covers choosing a config way, a standalone-mode dialog, a found
 * device, hints and the move to router info.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 重置配置的契约接口<br/>
 */

public interface DeviceAddResetContract {

    interface Model extends IDeviceAddModel {
        Observable<QvResult<List<DeviceLanSearchInfo>>> searchHotspotDevice();

    }

    interface View extends IDeviceAddView {
        void showChooseConfigWay();

        void showStandaloneModeDialog();

        void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo deviceLanSearchInfo);

        void showHint(int resId);

        void jumpToInputRouterInfoPage();
    }

    interface Presenter extends IDeviceAddPresenter {
        void init();

        void next();

        void searchHotspotDevice();
    }
}
