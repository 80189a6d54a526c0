/*
 * Presenter for the reset-hint screen that adds no behaviour of its own; its constructor just
 * hands the contract's model and view to BasePresenter.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;

public class DeviceAddResetHintPresenter extends BasePresenter<DeviceAddResetHintContract.Model, DeviceAddResetHintContract.View> implements DeviceAddResetHintContract.Presenter {

    public DeviceAddResetHintPresenter(DeviceAddResetHintContract.Model model, DeviceAddResetHintContract.View view) {
        super(model, view);
    }
}
