/*
 * Adds no methods of its own; the constructor only passes the model and view on to BasePresenter.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;

public class AddDeviceByUidPresenter extends BasePresenter implements AddDeviceByUidContract.Presenter {
    public AddDeviceByUidPresenter(AddDeviceByUidContract.Model m, AddDeviceByUidContract.View v) {
        super(m, v);
    }
}
