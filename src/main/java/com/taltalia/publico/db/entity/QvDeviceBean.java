/*
 * Converts a device to and from one flat database row. The QvDevice constructor copies the
 * device's fields and derives addType. toQvDevice builds a new device from the row and, only for
 * addType 5, also restores local mode and an IP address. save, update and delete hand the bean to
 * QvDeviceBean_Table along with the one shared QvDBService. A bean built from a QvDevice has a
 * null id, so update and delete need a bean whose id was set, such as one read back from the
 * table.
 */
package com.taltalia.publico.db.entity;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.db.QvBaseDBBean;
import com.taltalia.publico.db.QvDBService;
import com.taltalia.publico.entity.QvDevice;

/**
 * One row of tb_qv_device (QvDeviceBean_Table): a device kept on the phone itself, i.e. added by
 * IP (addType 5) or added without login (addType 1). intValue1/intValue2 hold the HTTP/HTTPS
 * ports, stringValue1 the isSupportConfig flag and stringValue2 the uid an IP device was added
 * under.
 */
public class QvDeviceBean extends QvBaseDBBean {
    /**
     * Row key; left null by both constructors and only set through setId.
     */
    private Long id;
    private String uid;
    private String name;
    private String userName;
    private String password;
    /**
     * Holds device.getPort().
     */
    private int streamPort;
    private int cgiPort;
    private String dataEncodeKey;
    /**
     * Holds the device's pwdExpiredTime.
     */
    private String passwordExpired;
    /**
     * Holds the device's transparentBasedata.
     */
    private String abilityInfo;
    private String authCode;
    private int channelNum;
    private int protocolType;
    private int deviceModel;
    private String model;
    private int deviceCategory;
    private int cloudType;
    /**
     * Set to 5, 1 or 0 by the QvDevice constructor; toQvDevice treats only 5 specially.
     */
    private int addType;
    private long deviceConfigState;
    private long devicePropertyStatus;
    private int intValue1;
    private int intValue2;
    private int intValue3;
    private int intValue4;
    private int intValue5;
    private String stringValue1;
    private String stringValue2;
    private String stringValue3;
    private String stringValue4;
    private String stringValue5;

    public QvDeviceBean() {
    }

    /** The row for a device; addType follows QvDeviceBean_Table.query(QvDevice): 5 local, 1 no-login, else 0. */
    public QvDeviceBean(QvDevice device) {
        uid = device.getUmid();
        name = device.getDevName();
        userName = device.getUsername();
        password = device.getPassword();
        streamPort = device.getPort();
        cgiPort = device.getCgiPort();
        dataEncodeKey = device.getDataEncodeKey();
        passwordExpired = device.getPwdExpiredTime();
        abilityInfo = device.getTransparentBasedata();
        authCode = device.getAuthCode();
        channelNum = device.getChannelNum();
        protocolType = device.getProtocolType();
        deviceModel = device.getDeviceModel();
        model = device.getModel();
        deviceCategory = device.getDeviceCategory();
        cloudType = device.getCloudType();
        // Local mode is tested first, so a local device added while SDKConfig.isNoLoginMode() is
        // true still gets 5, not 1.
        addType = device.isLocalMode() ? 5 : (SDKConfig.isNoLoginMode() ? 1 : 0);
        intValue1 = device.getHttpPort();
        intValue2 = device.getHttpsPort();
        stringValue1 = device.getIsSupportConfig();
        stringValue2 = device.getIpAddUid();
    }

    /** The device this row describes. An IP device (addType 5) is local; its IP is its uid without a "_<time>" suffix. */
    public QvDevice toQvDevice() {
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setDevName(name);
        // A null userName leaves QvDevice's default username in place instead of overwriting it
        // with null.
        if (userName != null) device.setUsername(userName);
        device.setPassword(password);
        device.setPort(streamPort);
        device.setCgiPort(cgiPort);
        device.setDataEncodeKey(dataEncodeKey);
        device.setPwdExpiredTime(passwordExpired);
        device.setTransparentBasedata(abilityInfo);
        device.setAuthCode(authCode);
        device.setChannelNum(channelNum);
        device.setProtocolType(protocolType);
        device.setDeviceModel(deviceModel);
        device.setModel(model);
        device.setDeviceCategory(deviceCategory);
        device.setCloudType(cloudType);
        device.setHttpPort(intValue1);
        device.setHttpsPort(intValue2);
        device.setIsSupportConfig(stringValue1);
        device.setIpAddUid(stringValue2);
        // The device's addType is set only here: for rows with 0 or 1 it stays at QvDevice's own
        // default, because the row value is not copied.
        if (addType == 5) {
            device.setAddType(5);
            device.setLocalMode(true);
            // With a null or empty uid, the IP is left unset.
            if (!TextUtils.isEmpty(uid)) {
                int i = uid.lastIndexOf('_');
                // Trims the part after the last '_' only if that part is all digits: "host_42"
                // gives "host", while "host_a1" stays whole. The i > 0 test keeps a uid that
                // starts with '_', such as "_42", unchanged.
                device.setIp(i > 0 && TextUtils.isDigitsOnly(uid.substring(i + 1)) ? uid.substring(0, i) : uid);
            }
        }
        return device;
    }

    /**
     * All three persistence calls use the single QvDBService instance, which opens its database on
     * the first call.
     */
    @Override
    public void save() {
        QvDeviceBean_Table.insert(QvDBService.getInstance(), this);
    }

    @Override
    public void update() {
        QvDeviceBean_Table.update(QvDBService.getInstance(), this);
    }

    @Override
    public void delete() {
        QvDeviceBean_Table.delete(QvDBService.getInstance(), this);
    }

    /**
     * Plain accessors with no checks: changing a saved bean does not reach the table until
     * update() is called.
     */
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getStreamPort() { return streamPort; }
    public void setStreamPort(int streamPort) { this.streamPort = streamPort; }
    public int getCgiPort() { return cgiPort; }
    public void setCgiPort(int cgiPort) { this.cgiPort = cgiPort; }
    public String getDataEncodeKey() { return dataEncodeKey; }
    public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
    public String getPasswordExpired() { return passwordExpired; }
    public void setPasswordExpired(String passwordExpired) { this.passwordExpired = passwordExpired; }
    public String getAbilityInfo() { return abilityInfo; }
    public void setAbilityInfo(String abilityInfo) { this.abilityInfo = abilityInfo; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
    public int getProtocolType() { return protocolType; }
    public void setProtocolType(int protocolType) { this.protocolType = protocolType; }
    public int getDeviceModel() { return deviceModel; }
    public void setDeviceModel(int deviceModel) { this.deviceModel = deviceModel; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public int getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(int deviceCategory) { this.deviceCategory = deviceCategory; }
    public int getCloudType() { return cloudType; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public int getAddType() { return addType; }
    public void setAddType(int addType) { this.addType = addType; }
    public long getDeviceConfigState() { return deviceConfigState; }
    public void setDeviceConfigState(long deviceConfigState) { this.deviceConfigState = deviceConfigState; }
    public long getDevicePropertyStatus() { return devicePropertyStatus; }
    public void setDevicePropertyStatus(long devicePropertyStatus) { this.devicePropertyStatus = devicePropertyStatus; }
    public int getIntValue1() { return intValue1; }
    public void setIntValue1(int intValue1) { this.intValue1 = intValue1; }
    public int getIntValue2() { return intValue2; }
    public void setIntValue2(int intValue2) { this.intValue2 = intValue2; }
    public int getIntValue3() { return intValue3; }
    public void setIntValue3(int intValue3) { this.intValue3 = intValue3; }
    public int getIntValue4() { return intValue4; }
    public void setIntValue4(int intValue4) { this.intValue4 = intValue4; }
    public int getIntValue5() { return intValue5; }
    public void setIntValue5(int intValue5) { this.intValue5 = intValue5; }
    public String getStringValue1() { return stringValue1; }
    public void setStringValue1(String stringValue1) { this.stringValue1 = stringValue1; }
    public String getStringValue2() { return stringValue2; }
    public void setStringValue2(String stringValue2) { this.stringValue2 = stringValue2; }
    public String getStringValue3() { return stringValue3; }
    public void setStringValue3(String stringValue3) { this.stringValue3 = stringValue3; }
    public String getStringValue4() { return stringValue4; }
    public void setStringValue4(String stringValue4) { this.stringValue4 = stringValue4; }
    public String getStringValue5() { return stringValue5; }
    public void setStringValue5(String stringValue5) { this.stringValue5 = stringValue5; }
}
