/*
 * Model for device import that delegates adding a device and querying its bind state to the
 * SdkDeviceCoreHelper singleton, answering without a query for IP devices.
 */
package com.taltalia.eye.compaths.ui.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import io.reactivex.Observable;

public class SelectImportDeviceModel extends BaseModel implements SelectImportDeviceContract.Model {

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }

    @Override
    public Observable<Integer> queryDevBindState(@NonNull String uid, boolean isHsCloudDevice, boolean isIpDevice) {
        // IP devices are not looked up; they get state 2 at once, which the import presenter
        // treats as addable.
        if (isIpDevice) {
            return Observable.just(2);
        } else {
            return SdkDeviceCoreHelper.getInstance().queryDevBindState(uid, isHsCloudDevice);
        }
    }
}
