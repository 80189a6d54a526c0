/*
 * Groups the model, presenter and view interfaces for the device configuration screen. Each one
 * only extends the shared device base interface and adds no methods of its own.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;

public interface DeviceConfigVContract {

    interface Model extends IDeviceModel{

    }

    interface Presenter extends IDevicePresenter{

    }

    interface View extends IDeviceView {

    }
}
