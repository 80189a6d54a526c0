/*
 * Holds the input for adding one device in one of two forms. The four-argument constructor builds
 * an authorization-code device, and the seven-argument one builds a device with username,
 * password, channel count and transparent data, marking it as HS. The two-argument constructor
 * carries only a UID and code. convertToQvDevice reads the isHsDevice flag to decide which group
 * of fields it copies into a QvDevice, so the flag and the filled fields must agree.
 */
package com.taltalia.eye.sdk.base.entity.param;

import com.taltalia.publico.entity.QvDevice;

public class DeviceAddParam {
    private int addType;
    private String devName;
    /**
     * Starts false and becomes true only through the seven-argument constructor or setHsDevice;
     * convertToQvDevice branches on it.
     */
    private boolean isHsDevice = false;
    private String qv_authCode;
    private String uId;
    private String hs_password;
    private String hs_username;
    private int hs_channelNum;
    private String hs_transparentData;

    /**
     * Leaves every hs_ field null and hs_channelNum at 0, so the HS getters return null for such
     * an instance.
     */
    public DeviceAddParam(String devName, String uId, String qv_authCode, int addType) {
        this.devName = devName;
        this.uId = uId;
        this.qv_authCode = qv_authCode;
        this.addType = addType;
    }

    public DeviceAddParam(String devName, String uId, String hs_username, String hs_password, int hs_channelNum, String hs_transparentData, int addType) {
        isHsDevice = true;
        this.devName = devName;
        this.uId = uId;
        this.hs_username = hs_username;
        this.hs_password = hs_password;
        this.hs_channelNum = hs_channelNum;
        this.hs_transparentData = hs_transparentData;
        this.addType = addType;
    }

    /**
     * Sets no devName and sets addType to -1. getDevName then returns "" and convertToQvDevice
     * never turns on local mode for this instance.
     */
    public DeviceAddParam(String uId, String qv_authCode) {
        addType = -1;
        this.uId = uId;
        this.qv_authCode = qv_authCode;
    }

    /**
     * 转换为应用中使用的设备实体类
     * @return 应用中使用的设备实体类
     */
    public QvDevice convertToQvDevice() {
        QvDevice device = new QvDevice();
        // The cloud type is 2 for an HS device and 1 otherwise.
        device.setCloudType(isHsDevice ? 2 : 1);
        device.setDevName(devName);
        device.setUmid(uId);
        // Only one group of fields is copied. For example, an HS instance that also had
        // setQv_authCode called still gets no auth code on the QvDevice.
        if (isHsDevice) {
            device.setUsername(hs_username);
            device.setPassword(hs_password);
            device.setChannelNum(hs_channelNum);
            device.setTransparentBasedata(hs_transparentData);
        } else {
            device.setAuthCode(qv_authCode);
        }
        // An addType of 5 is the only value that turns on local mode; -1 and every other value
        // leave it unset.
        if (addType == 5) device.setLocalMode(true);
        return device;
    }

    /**
     * 获取设备添加类型
     * @return 设备添加类型
     */
    public int getAddType() {
        return addType;
    }

    /**
     * 获取设备别名
     * @return 设备别名
     */
    public String getDevName() {
        return devName == null ? "" : devName;
    }

    /**
     * 获取HS设备通道数量
     * @return HS设备通道数量
     */
    public int getHs_channelNum() {
        return hs_channelNum;
    }

    /**
     * 获取HS设备密码
     * @return HS设备密码
     */
    public String getHs_password() {
        // Unlike getDevName, getQv_authCode and getuId, the HS getters apply no null-to-empty
        // default and return null when the field was never set.
        return hs_password;
    }

    /**
     * 获取HS设备透明数据
     * @return HS设备透明数据
     */
    public String getHs_transparentData() {
        return hs_transparentData;
    }

    /**
     * 获取HS设备用户名
     * @return HS设备用户名
     */
    public String getHs_username() {
        return hs_username;
    }

    /**
     * 获取QV设备验证码
     * @return QV设备验证码
     */
    public String getQv_authCode() {
        return qv_authCode == null ? "" : qv_authCode;
    }

    /**
     * 获取设备UID
     * @return 设备UID
     */
    public String getuId() {
        return uId == null ? "" : uId;
    }

    /**
     * 是否为HS设备
     * @return true 则为HS设备
     */
    public boolean isHsDevice() {
        return isHsDevice;
    }

    /**
     * 设置设备添加类型
     * @param addType 设备添加类型
     */
    public void setAddType(int addType) {
        this.addType = addType;
    }

    /**
     * 设置设备别名
     * @param devName 设备别名
     */
    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * 设置是否为HS设备
     * @param hsDevice true 为HS设备
     */
    public void setHsDevice(boolean hsDevice) {
        // Changing the flag after construction only switches the branch in convertToQvDevice; it
        // does not fill the fields that branch reads.
        isHsDevice = hsDevice;
    }

    /**
     * 设置HS设备通道数量
     * @param hs_channelNum 通道数量
     */
    public void setHs_channelNum(int hs_channelNum) {
        this.hs_channelNum = hs_channelNum;
    }

    /**
     * 设置HS设备密码
     * @param hs_password 设备密码
     */
    public void setHs_password(String hs_password) {
        this.hs_password = hs_password;
    }

    /**
     * 设置HS设备透明数据
     * @param hs_transparentData 透明数据
     */
    public void setHs_transparentData(String hs_transparentData) {
        this.hs_transparentData = hs_transparentData;
    }

    /**
     * 设置HS设备用户名
     * @param hs_username 设备用户名
     */
    public void setHs_username(String hs_username) {
        this.hs_username = hs_username;
    }

    /**
     * 设置QV设备验证码
     * @param qv_authCode 验证码
     */
    public void setQv_authCode(String qv_authCode) {
        this.qv_authCode = qv_authCode;
    }

    /**
     * 设置设备UID
     * @param uId 设备UID
     */
    public void setuId(String uId) {
        this.uId = uId;
    }
}
