/*
 * Declares how a device processor turns a DeviceCard into add-device parameters, and maps return
 * codes from add and list-query calls to message text.
 */
package com.taltalia.eye.sdk.base.processor;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;

public interface IDeviceCoreProcessor {
    @NonNull
    DeviceAddParam getDeviceAddParam(@NonNull DeviceCard deviceCard);

    @NonNull
    String getRespAddDeviceErrorMsg(int retCode);

    @NonNull
    String getRespQueryDeviceListErrorMsg(int retCode);
}
