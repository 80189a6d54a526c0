/*
 * Wraps a server alarm entry as a SubDevice of device type 3. Mode, numbers and arming type are
 * stored in the inherited int slots 1, 2 and 3 through getIntArg and setIntArg. The second
 * constructor builds from a SubDeviceBean through the superclass only.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

public class SubAlarm extends SubDevice {

    public SubAlarm(Device device, int devType, QvDeviceAttachmentInfo.AlarmInfo alarmInfo) {
        super(device, devType, alarmInfo);
        setMode(alarmInfo.getMode());
        setNumbers(alarmInfo.getNumbers());
        setArmingType(alarmInfo.getArmingType());
    }

    public SubAlarm(SubDeviceBean subDeviceBean) {
        super(subDeviceBean);
    }

    public int getArmingType() {
        return getIntArg3();
    }

    /**
     * Alarms report 3 here, while SubChannel reports 0.
     */
    @Override
    protected int getDeviceType() {
        return 3;
    }

    public int getMode() {
        return getIntArg1();
    }

    public int getNumbers() {
        return getIntArg2();
    }

    public void setArmingType(int armingType) {
        setIntArg3(armingType);
    }

    public void setMode(int mode) {
        setIntArg1(mode);
    }

    public void setNumbers(int numbers) {
        setIntArg2(numbers);
    }
}
