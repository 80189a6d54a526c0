/*
 * SubDevice subclass reporting device type 4 that gives the inherited intArg1 and intArg2 the
 * names total and room. When built from attachment info, it copies both values after the SubDevice
 * constructor has run. When built from a SubDeviceBean, it adds no copying of its own.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

/**
 * intArg1 表示次数 total
 * intArg2 表示房间 room
 */
public class SubSmartSwitch extends SubDevice{


  public SubSmartSwitch(Device device, int id, QvDeviceAttachmentInfo.SmartSwitch smartSwitch) {
    super(device, id, smartSwitch);
    setTotal(smartSwitch.getTotal());
    setRoom(smartSwitch.getRoom());
  }

  public SubSmartSwitch(SubDeviceBean subDeviceBean) {
    super(subDeviceBean);
  }

  @Override
  protected int getDeviceType() {
    return 4;
  }

  public int getTotal() {
    return getIntArg1();
  }

  public void setTotal(int total) {
    setIntArg1(total);
  }

  public int getRoom() {
    return getIntArg2();
  }

  public void setRoom(int room) {
    setIntArg2(room);
  }

}
