/*
 * Adds one call, addDevice, which hands the filled-in card to SdkDeviceCoreHelper and returns its
 * Observable of String, the same path AddDeviceModel.addDevice takes.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import io.reactivex.Observable;

public class DeviceInfoInputModel extends BaseDeviceAddModel implements DeviceInfoInputContract.Model {
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard input) {
        return SdkDeviceCoreHelper.getInstance().addDevice(input);
    }
}
