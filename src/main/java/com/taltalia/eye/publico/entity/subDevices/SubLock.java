/*
 * SubDevice subclass reporting device type 1; both constructors forward unchanged, from a Device,
 * id and attachment info, or from a stored SubDeviceBean.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

public class SubLock extends SubDevice {

  public SubLock(Device device, int id, QvDeviceAttachmentInfo.SubDevice subDevice) {
    super(device, id, subDevice);
  }

  public SubLock(SubDeviceBean subDeviceBean) {
    super(subDeviceBean);
  }

  @Override
  protected int getDeviceType() {
    return 1;
  }
}
