/*
 * Holds the settings of one device as the add and management screens use them. A card is filled
 * from a DeviceAddInfo while adding, from a stored Device, or from explicit values, and
 * convertToQvDevice turns it into a QvDevice. Two switches shape everything. A cloudType of 2
 * marks an Hs cloud device, which uses username, password and transparent data; any other value
 * uses an auth code instead. An addType of 5 marks a device added by IP: uId then holds the IP and
 * the port fields matter. Only the Device constructor keeps a Device reference, and the
 * device-type checks answer false without it.
 */
package com.taltalia.eye.device.manage.entity.card;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.publico.entity.QvDevice;

import java.io.Serializable;

public class DeviceCard implements Serializable {

    private String qvDeviceCid;
    /**
     * Defaults to 1. isHsCloudDevice treats only the value 2 specially, and isQvCloudDevice is its
     * exact complement.
     */
    private int cloudType = 1;      //云类型
    private String devName;     //设备名称
    private int deviceCategory; //设备类型
    private int channelNum = 1;     //设备通道个数
    private int streamPort;
    private int httpPort;
    private int httpsPort;
    private boolean isShareDevice;
    private String resetCode;  //重置码
    /**
     * These two fields are boxed so they can stay null until known, and their getters return null
     * in that case.
     */
    private Boolean isSupportWeekBind;
    private Integer deviceBindState;    //设备绑定状态
    private String outAuthCode;
    private Device device;

    private int addType;
    private String uId;     //云设备-uid, ip设备-ip
    private String username;    //设备目前的用户名
    private String password;    //设备目前的密码
    /**
     * Starts as an empty string rather than null. Only setTransparentData, or the Device
     * constructor for Hs cloud devices, replaces it.
     */
    private String transparentData = "";

    private boolean isUpperLimit;
    private int previewStream;//预览码流
    private int playbackStream;//回放码流
    private int mediaPort;

    private boolean isEncryptData = false;  //是否是加密传输的
    private int deviceModel = 0;

    public DeviceCard() {
    }

    /**
     * A null argument leaves every default in place, including cloudType 1 and channelNum 1.
     */
    public DeviceCard(DeviceAddInfo deviceAddInfo) {
        if (deviceAddInfo == null) {
            return;
        }
        addType = deviceAddInfo.getAddType();
        // Add type 5 is the IP-add path: uId takes the IP address and the device is marked as not
        // shared. Every other add type uses the cloud uid.
        if(addType == 5){
            uId = deviceAddInfo.getIp();
            isShareDevice = false;
        }else{
            uId = deviceAddInfo.getUid();
        }
        // The auth code is kept only for cloud type 1, and encryption is turned on for exactly
        // that type. For example, cloudType 2 leaves outAuthCode null and isEncryptData false.
        cloudType = deviceAddInfo.getCloudType();
        if(cloudType == 1){
            outAuthCode = deviceAddInfo.getAuthCode();
        }
        username = deviceAddInfo.getDevUsername();
        streamPort = deviceAddInfo.getStreamPort();
        httpsPort= deviceAddInfo.getHttpsPort();
        isEncryptData = (cloudType == 1);
        DeviceConfigInfo deviceConfigInfo = deviceAddInfo.getDeviceConfigInfo();
        // Name and category come from the config info when it is present. Otherwise devName stays
        // null, which getDevName turns into an empty string.
        if (deviceConfigInfo != null) {
            devName = deviceConfigInfo.getType();
            deviceCategory = deviceConfigInfo.getCategory();
        }

        // Stream choices are fixed here, preview 2 and playback 1, rather than taken from the add
        // info.
        previewStream =2;
        playbackStream = 1;
    }

    /**
     * The constructors taking an auth code force cloudType to 1. The one taking a username and
     * password forces cloudType to 2, which makes isHsCloudDevice true.
     */
    public DeviceCard(String devName, String uId, String outAuthCode) {
        this.cloudType = 1;
        this.devName = devName;
        this.uId = uId;
        this.outAuthCode = outAuthCode;
    }

    public DeviceCard(String devName, String uId, String outAuthCode, int previewStream, int playbackStream) {
        this.cloudType = 1;
        this.devName = devName;
        this.uId = uId;
        this.outAuthCode = outAuthCode;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    public DeviceCard(String devName, String uId, String outAuthCode, int channelNum, int previewStream, int playbackStream, int s) {
        this.cloudType = 1;
        this.devName = devName;
        this.uId = uId;
        this.outAuthCode = outAuthCode;
        this.channelNum = channelNum;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    public DeviceCard(String devName, String uId, String username, String password, int previewStream, int playbackStream) {
        this.cloudType = 2;
        this.devName = devName;
        this.uId = uId;
        this.username = username;
        this.password = password;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    /**
     * The device must not be null, because it is dereferenced at once. cloudType is set first
     * because isHsCloudDevice reads it to choose between credentials and auth code.
     */
    public DeviceCard(Device device) {
        this.cloudType = device.getCloudType();
        this.devName = device.getDeviceName();
        this.uId = device.getCid();
        this.device = device;

        if(isHsCloudDevice()) {
            username = device.getDevUserName();
            password = device.getDevPassword();
            channelNum = device.getChannelNum();
            transparentData = device.getTransparentBaseData();
        }else{
            outAuthCode = device.getAuthCode();
        }

        channelNum = device.getChannelNum();

        previewStream = device.getPreviewStream();
        playbackStream = device.getPlaybackStream();

        isShareDevice = device.isShareDevice();

        // An IP-added device gets addType 5 and its ports copied. Otherwise addType and the ports
        // stay 0.
        if (device.isIpAdd()) {
            addType = 5;
            streamPort = device.getStreamPort();
            httpPort = device.getHttpPort();
            httpsPort = device.getHttpsPort();
        }

    }

    /**
     * Builds the QvDevice from the raw fields rather than from the null-to-empty getters, so a
     * null username, password or auth code is passed on as null. Sharing maps to 1 or 0, and local
     * mode equals isIpAdd.
     */
    public QvDevice convertToQvDevice() {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setCloudType(cloudType);
        qvDevice.setDevName(devName);
        qvDevice.setUmid(uId);
        qvDevice.setFromShare(isShareDevice ? 1:0);
        if(isHsCloudDevice()){
            qvDevice.setUsername(username);
            qvDevice.setPassword(password);
            qvDevice.setChannelNum(channelNum);
            qvDevice.setTransparentBasedata(transparentData);
        }else{
            qvDevice.setAuthCode(outAuthCode);
        }
        qvDevice.setLocalMode(isIpAdd());
        // For an IP-added device the uId field holds the address, so it is sent as the IP together
        // with the three ports.
        if(isIpAdd()){
            qvDevice.setIp(uId);
            qvDevice.setPort(streamPort);
            qvDevice.setHttpPort(httpPort);
            qvDevice.setHttpsPort(httpsPort);
        }

        return qvDevice;
    }

    public int getAddType() {
        return addType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDevName() {
        return devName == null ? "":devName;
    }

    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public int getMediaPort() {
        return mediaPort;
    }

    public String getOutAuthCode() {
        return outAuthCode == null ? "":outAuthCode;
    }

    /**
     * Like getUsername, getQvDeviceCid and getResetCode, this getter stores the empty string back
     * into the field. By contrast, getDevName, getOutAuthCode and getuId return an empty string
     * without changing the field.
     */
    public String getPassword() {
        if (password == null) {
            password = "";
        }
        return password;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public String getQvDeviceCid() {
        if (qvDeviceCid == null) {
            qvDeviceCid = "";
        }
        return qvDeviceCid;
    }

    public String getResetCode() {
        if (resetCode == null) {
            resetCode = "";
        }
        return resetCode;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public Boolean getSupportWeekBind() {
        return isSupportWeekBind;
    }

    public String getTransparentData() {
        return transparentData;
    }

    public String getUsername() {
        if (username == null) {
            username = "";
        }
        return username;
    }

    public String getuId() {
        return uId ==null ? "":uId;
    }

    public boolean isEncryptData() {
        return isEncryptData;
    }

    /**
     * Answers false when no Device was supplied, as do isIPCDevice, isIotDevice and
     * isIpcOrIotOrFishEyeNoAttachDevice. Only the Device constructor sets that reference.
     */
    public boolean isFishEyeDevice() {
        if (device == null) {
            return false;
        }
        return device.isFishDevice();
    }

    public boolean isHsCloudDevice() {
        return cloudType == 2;
    }

    public boolean isIPCDevice() {
        if (device == null) {
            return false;
        }
        return device.isIpcDevice();
    }

    public boolean isIotDevice() {
        if (device == null) {
            return false;
        }
        return device.isIotDevice();
    }

    public boolean isIpAdd() {
        return addType == 5;
    }

    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        if (device == null) {
            return false;
        }
        return device.isIpcOrIotOrFishEyeNoAttachDevice();
    }

    /**
     * Any cloud type other than 2 counts here, including the default 1 and values such as 0.
     */
    public boolean isQvCloudDevice() {
        return cloudType != 2;
    }

    public boolean isShareDevice() {
        return isShareDevice;
    }

    public boolean isUpperLimit() {
        return isUpperLimit;
    }

    /**
     * Setters store values as given, with no range or null checks. Changing cloudType or addType
     * later also changes which fields convertToQvDevice sends.
     */
    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEncryptData(boolean encryptData) {
        isEncryptData = encryptData;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public void setMediaPort(int mediaPort) {
        this.mediaPort = mediaPort;
    }

    public void setOutAuthCode(String outAuthCode) {
        this.outAuthCode = outAuthCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public void setQvDeviceCid(String qvDeviceCid) {
        this.qvDeviceCid = qvDeviceCid;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public void setShareDevice(boolean shareDevice) {
        isShareDevice = shareDevice;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setSupportWeekBind(Boolean supportWeekBind) {
        isSupportWeekBind = supportWeekBind;
    }

    public void setTransparentData(String transparentData) {
        this.transparentData = transparentData;
    }

    public void setUpperLimit(boolean upperLimit) {
        isUpperLimit = upperLimit;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
