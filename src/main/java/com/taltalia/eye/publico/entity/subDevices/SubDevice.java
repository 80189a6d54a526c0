/*
 * Wraps a stored SubDeviceBean row together with its parent Device, and forwards nearly every
 * property to that bean so callers and subclasses read and write one record. An instance is built
 * either by copying a server attachment record or around an existing bean. save stamps the bean
 * with the parent device's number before storing it, so a device must be set first. Permissions
 * come from this sub device's own powers string only when the parent is a sub-share device, and
 * they are cached until resetSubDevicePermissionInfo is called. The password lives on the wrapper
 * rather than on the bean, so the bean's save does not store it and equals ignores it.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.Objects;

public abstract class SubDevice {
    public static final int TYPE_LOCK = 1;
    public static final int TYPE_CHANNEL = 0;
    public static final int TYPE_ELEVATOR = 2;
    public static final int TYPE_SMART_SWITCH = 4;
    public static final int TYPE_SMART_LIGHT = 5;
    public static final int TYPE_ALARM = 3;

    /**
     * Backing row: every property accessor except device and password goes through it, so
     * replacing it with setBean swaps all those values at once.
     */
    protected SubDeviceBean bean;
    protected Device device;
    protected String password;
    /**
     * Lazily built permissions from powers, used only when the parent device is a sub-share
     * device.
     */
    protected DevicePermissionInfo subDevicePermissionInfo;

    /**
     * Copies a server attachment record field by field, setting the device first. A null
     * visibility becomes false, and a null password is kept until getPassword turns it into an
     * empty string.
     */
    public SubDevice(Device device, int source, QvDeviceAttachmentInfo.SubDevice subDevice) {
        // Runs the no-arg constructor first so a fresh bean exists before the setters below write
        // into it; without it each setter would dereference a null bean.
        this();
        setDevice(device);
        setSource(source);
        setCode(subDevice.getCode());
        setParentCode(subDevice.getParentCode());
        setName(subDevice.getName());
        setId(subDevice.getId());
        setType(subDevice.getType());
        setSubType(subDevice.getSubType());
        setEnable(subDevice.isEnable());
        setVisibility(subDevice.getVisibility() != null && subDevice.getVisibility());
        setPassword(subDevice.getPassword());
        setPowers(subDevice.getPowers());
        setPeriods(subDevice.getPeriods());
        setWeekdays(subDevice.getWeekdays());
    }

    /**
     * The kind each concrete subclass reports; toQvSubDevice hands it to the converted record
     * instead of the stored type.
     */
    protected abstract int getDeviceType();

    public SubDevice() {
        bean = new SubDeviceBean();
    }

    public SubDevice(SubDeviceBean bean) {
        this.bean = bean;
    }

    /**
     * Empty string when no parent device is set, so callers never get null from here.
     */
    public String getCid() {
        return device == null ? "" : device.getCid();
    }

    public long getDeviceSwitchState() {
        return bean.getDeviceSwitchState();
    }

    public String getCode() {
        return bean.getCode();
    }

    public String getName() {
        return bean.getName();
    }

    public boolean isVisibility() {
        return bean.isVisibility();
    }

    public int getId() {
        return bean.getId();
    }

    public int getType() {
        return bean.getType();
    }

    public int getSubType() {
        return bean.getSubType();
    }

    public boolean isEnable() {
        return bean.isEnable();
    }

    public Device getDevice() {
        return device;
    }

    public int getSource() {
        return bean.getSource();
    }

    public String getAbility() {
        return bean.getAbility();
    }

    public int getIntArg1() {
        return bean.getIntArg1();
    }

    public int getIntArg2() {
        return bean.getIntArg2();
    }

    public int getIntArg3() {
        return bean.getIntArg3();
    }

    public int getIntArg4() {
        return bean.getIntArg4();
    }

    public int getIntArg5() {
        return bean.getIntArg5();
    }

    public String getStringArg1() {
        return bean.getStringArg1();
    }

    public String getStringArg2() {
        return bean.getStringArg2();
    }

    public String getStringArg3() {
        return bean.getStringArg3();
    }

    public double getDoubleArg1() {
        return bean.getDoubleArg1();
    }

    public double getDoubleArg2() {
        return bean.getDoubleArg2();
    }

    public double getDoubleArg3() {
        return bean.getDoubleArg3();
    }

    public String getWeekdays() {
        return bean.getWeekdays();
    }

    public String getPowers() {
        return bean.getPowers();
    }

    public String getPeriods() {
        return bean.getPeriods();
    }

    public void setBean(SubDeviceBean bean) {
        this.bean = bean;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceSwitchState(long deviceSwitchState) {
        bean.setDeviceSwitchState(deviceSwitchState);
    }

    public void setSource(int source) {
        bean.setSource(source);
    }

    public void setCode(String code) {
        bean.setCode(code);
    }

    public void setName(String name) {
        bean.setName(name);
    }

    public void setVisibility(boolean visibility) {
        bean.setVisibility(visibility);
    }

    public void setId(int id) {
        bean.setId(id);
    }

    public void setType(int type) {
        bean.setType(type);
    }

    public void setSubType(int subType) {
        bean.setSubType(subType);
    }

    public void setEnable(boolean enable) {
        bean.setEnable(enable);
    }

    public void setIntArg1(int intArg1) {
        bean.setIntArg1(intArg1);
    }

    public void setIntArg2(int intArg2) {
        bean.setIntArg2(intArg2);
    }

    public void setIntArg3(int intArg3) {
        bean.setIntArg3(intArg3);
    }

    public void setIntArg4(int intArg4) {
        bean.setIntArg4(intArg4);
    }

    public void setIntArg5(int intArg5) {
        bean.setIntArg5(intArg5);
    }

    public void setStringArg1(String stringArg1) {
        bean.setStringArg1(stringArg1);
    }

    public void setStringArg2(String stringArg2) {
        bean.setStringArg2(stringArg2);
    }

    public void setStringArg3(String stringArg3) {
        bean.setStringArg3(stringArg3);
    }

    public void setDoubleArg1(double doubleArg1) {
        bean.setDoubleArg1(doubleArg1);
    }

    public void setDoubleArg2(double doubleArg2) {
        bean.setDoubleArg2(doubleArg2);
    }

    public void setDoubleArg3(double doubleArg3) {
        bean.setDoubleArg3(doubleArg3);
    }

    public void setAbility(String ability) {
        bean.setAbility(ability);
    }

    public void setWeekdays(String weekdays) {
        bean.setWeekdays(weekdays);
    }

    public void setPowers(String powers) {
        bean.setPowers(powers);
    }

    public void setPeriods(String periods) {
        bean.setPeriods(periods);
    }

    /**
     * Copies the parent device number into the bean first, because the bean's save returns false
     * without it; a device must have been set, or the call fails on a null reference.
     */
    public boolean save() {
        bean.setDeviceNo(device.getNo());
        return bean.save();
    }

    public boolean delete() {
        return bean.delete();
    }

    public boolean update() {
        return bean.update();
    }

    public String getParentCode() {
        return bean.getParentCode();
    }

    public void setParentCode(String parentCode) {
        bean.setParentCode(parentCode);
    }

    /**
     * Replaces a null password with an empty string and keeps it, so this getter and toQvSubDevice
     * never hand out null.
     */
    public String getPassword() {
        if (password == null) password = "";
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A null parameter leaves powers, periods and weekdays unchanged. An already cached permission
     * info is not rebuilt here, so call resetSubDevicePermissionInfo afterwards for the new powers
     * to take effect.
     */
    public void setShareConfigParam(ShareConfigParam shareConfigParam) {
        if (shareConfigParam == null) return;
        setPowers(shareConfigParam.getPowers());
        setPeriods(shareConfigParam.getPeriods());
        setWeekdays(shareConfigParam.getWeekdays());
    }

    /**
     * True only when the code is exactly "root"; a null code gives false, not an exception.
     */
    public boolean isRootDevice() {
        return "root".equals(getCode());
    }

    /**
     * Without a parent device, a new info is built from "9999" on every call. For a sub-share
     * parent, the info is built once from this sub device's powers and then reused. Otherwise the
     * parent's own permission info is returned, and the cache is ignored.
     */
    public DevicePermissionInfo getSubDevicePermissionInfo() {
        if (device == null) return new DevicePermissionInfo("9999");
        if (device.isSubShareDevice()) {
            if (subDevicePermissionInfo == null) {
                subDevicePermissionInfo = new DevicePermissionInfo(getPowers());
            }
            return subDevicePermissionInfo;
        } else {
            return this.device.getDevicePermissionInfo();
        }
    }

    /**
     * Drops the cache so the next getSubDevicePermissionInfo call rebuilds it from the current
     * powers.
     */
    public void resetSubDevicePermissionInfo() {
        this.subDevicePermissionInfo = null;
    }

    /**
     * Joins the parent key, source, type, subType and code with underscores. For example, parent
     * key K, source 1, type 0, subType 2 and code "a" give "K_1_0_2_a". Returns an empty string
     * when no device is set.
     */
    public String getKey() {
        return device == null ? "" : device.getKey() + "_" + getSource() + "_" + getType() + "_" + getSubType() + "_" + getCode();
    }

    /**
     * Builds a server-side record from the current values; the anonymous subclass reports this
     * object's getDeviceType as its sub-device type, and source is not copied.
     */
    public QvDeviceAttachmentInfo.SubDevice toQvSubDevice() {
        QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice() {
            @Override
            protected int getSubDeviceType() {
                return SubDevice.this.getDeviceType();
            }
        };
        subDevice.setCode(getCode());
        subDevice.setParentCode(getParentCode());
        subDevice.setName(getName());
        subDevice.setId(getId());
        subDevice.setSubType(getSubType());
        subDevice.setEnable(isEnable());
        subDevice.setVisibility(isVisibility());
        subDevice.setPassword(getPassword());
        subDevice.setPowers(getPowers());
        subDevice.setPeriods(getPeriods());
        subDevice.setWeekdays(getWeekdays());
        return subDevice;
    }

    /**
     * Reads the flag for switchNo from the packed deviceSwitchState value through QvDataUtil.
     */
    protected boolean getSwitchState(int switchNo) {
        return QvDataUtil.getLongState(getDeviceSwitchState(), switchNo);
    }

    /**
     * Updates only the bean's in-memory state; a later save or update is needed to store it.
     */
    protected void setSwitchState(int switchNo, boolean on) {
        setDeviceSwitchState(QvDataUtil.setLongState(getDeviceSwitchState(), switchNo, on));
    }

    public SubDeviceBean getBean() {
        return bean;
    }

    /**
     * Two wrappers are equal exactly when their beans are equal, so device and password play no
     * part; hashCode hashes the same bean so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubDevice)) return false;
        SubDevice subDevice = (SubDevice) o;
        return Objects.equals(bean, subDevice.bean);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bean);
    }
}
