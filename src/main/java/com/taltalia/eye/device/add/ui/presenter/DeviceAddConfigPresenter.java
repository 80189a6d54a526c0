/*
 * Renames the current device through the model. On result 0 it updates the Device object, runs a
 * time sync if the device needs one, posts a MessageDeviceChangeEvent and tells the view the step
 * is done; any other result is handed to the view as its code.
 */
package com.taltalia.eye.device.add.ui.presenter;

import org.greenrobot.eventbus.EventBus;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;

public class DeviceAddConfigPresenter
        extends BaseDevicePresenter<DeviceAddConfigContract.Model, DeviceAddConfigContract.View>
        implements DeviceAddConfigContract.Presenter {

    public DeviceAddConfigPresenter(DeviceAddConfigContract.Model m, DeviceAddConfigContract.View v) {
        super(m, v);
    }

    @Override
    public void modifyDeviceName(String name) {
        // An empty name returns at once, with no loading indicator and no message.
        if (name.length() == 0) {
            return;
        }
        getV().showLoading();
        Device device = getDevice();
        getM().modifyDeviceName(name, errNo -> {
            // The device is updated before the attachment check, so the rename is stored even if
            // the view has gone. Time sync and the change event run only while the view is
            // attached.
            if (errNo == 0) {
                device.setDeviceName(name);
                device.update();
            }
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (errNo == 0) {
                if (device.isNeedTimeSync()) {
                    DeviceHelper.getInstance().timeSync(device);
                }
                EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getCid(), false));
                getV().showConfigCompleted();
            } else {
                getV().showResult(errNo);
            }
        });
    }
}
