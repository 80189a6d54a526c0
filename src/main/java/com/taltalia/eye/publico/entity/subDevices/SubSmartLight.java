/*
 * SubDevice subclass for lights that reports device type 5 and defines sub-type constants 0 to 3
 * for the four kinds the class comment lists. Its attachment-info constructor passes the light's
 * sub-type in the SubDevice argument that the other subclasses fill with an id.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

/**
 * 子灯类型 0 -> 顶灯 1 -> 背灯 2 -> 通道灯 3 -> 公共灯
 */
public class SubSmartLight extends SubDevice {

  public static final int SUB_TYPE_TOP_LIGHT = 0x00;
  public static final int SUB_TYPE_BACK_LIGHT = 0x01;
  public static final int SUB_TYPE_CHANNEL_LIGHT = 0x02;
  public static final int SUB_TYPE_PUBLIC_LIGHT = 0x03;

  public SubSmartLight(Device device, int subType, QvDeviceAttachmentInfo.SmartLight smartLight) {
    super(device, subType, smartLight);
  }

  public SubSmartLight(SubDeviceBean subDeviceBean) {
    super(subDeviceBean);
  }

  @Override
  protected int getDeviceType() {
    return 5;
  }

}
