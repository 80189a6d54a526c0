/*
 * SubDevice subclass reporting device type 2; both constructors forward unchanged, either from a
 * Device, id and attachment info, or from a stored SubDeviceBean.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

public class SubElevator extends SubDevice {

    public SubElevator(Device device, int id, QvDeviceAttachmentInfo.SubDevice subDevice) {
        super(device, id, subDevice);
    }

    public SubElevator(SubDeviceBean subDeviceBean) {
        super(subDeviceBean);
    }

    @Override
    protected int getDeviceType() {
        return 2;
    }
}
