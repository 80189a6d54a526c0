/*
 * Gives the status-query step its device calls. All four methods read getDeviceAddInfo() from
 * BaseDeviceAddModel, so they act on whatever device info the base model holds at call time. The
 * two queries return Observables through DeviceHelper, while binding and the reset code answer
 * through listener callbacks.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;

import io.reactivex.Observable;

public class DeviceAddStatusQueryModel extends BaseDeviceAddModel implements DeviceAddStatusQueryContract.Model {
    @Override
    public Observable<DeviceQueryInfo> queryDeviceState() {
        return DeviceHelper.getInstance().queryDeviceState(getDeviceAddInfo());
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDeviceBindState() {
        return DeviceHelper.getInstance().queryDeviceBindState(getDeviceAddInfo());
    }

    @Override
    public void bindDevice(LoadListener<DeviceHelper.BindRet> loadListener) {
        DeviceHelper.getInstance().bindDevice(getDeviceAddInfo(), false, loadListener);
    }

    @Override
    public void getResetCode(LoadListener<QvResetInfo> loadListener) {
        // Unlike AddDeviceModel.getResetCode, the result reaches the caller's listener directly
        // instead of being wrapped in an Observable.
        QvDeviceSDK.getInstance().getResetInfo(getDeviceAddInfo().getUid(), getDeviceAddInfo().getAuthCode(), loadListener);
    }
}
