/*
 * Carries everything the add-device flow knows about one device between screens as a Parcelable.
 * That includes AP and target Wi-Fi credentials, UID and auth code, address and ports, cloud type,
 * QR protocol, configuration info, and the VSU, IoT, standalone and weak-bind flags. Constructors
 * seed it from a QR protocol, from a UID, auth code and name, or from a LAN search result. Most
 * string getters replace null with "" and store it. writeToParcel, the Parcel constructor and
 * readFromParcel all use one field order, and the three must change together.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceAddInfo implements Parcelable {

    public static final String TYPE_ADD = "type_add";
    public static final String NAME = "device_add_info";
    public static final int TYPE_ADD_AP = 1;
    public static final int TYPE_ADD_VOICE = 2;

    /**
     * Only HS and QV_V1_COMPAT get special handling in the protocol constructor. QV_V1 and QV_V2
     * just set cloudType to 1.
     */
    public static final int QR_CODE_PROTOCOL_HS = 0;
    public static final int QR_CODE_PROTOCOL_QV_V1 = 1;
    public static final int QR_CODE_PROTOCOL_QV_V2 = 2;
    public static final int QR_CODE_PROTOCOL_QV_V1_COMPAT = 3;

    private String apName;
    private String apPassword;
    private String uid;
    private String authCode;
    private String type;
    // 是否是VSU设备
    private boolean isVsuDevice = false;
    private boolean isIotDevice = false;
    private String targetName;
    private String targetPassword;
    private String name;
    private String username;
    // 设备配置信息
    private DeviceConfigInfo deviceConfigInfo = new DeviceConfigInfo(0, -1, "", "", "", 0);

    private String ip;
    private int streamPort;
    private int httpsPort;
    /**
     * -1 means no add type was given. The single-argument LAN search constructor also passes -1.
     */
    private int addType = -1;
    private String devUsername;

    // 是否是单机模式添加
    private boolean isStandaloneModeAdd;
    // 是否支持弱绑定
    private Boolean isSupportWeakBind;
    // 复位码
    private String resetCode;

    /**
     * Value 2 makes isHsDevice() true; any other value makes it false.
     */
    private int cloudType = 1;

    /**
     * The no-argument constructor and the UID/auth code/name constructor keep QV_V2.
     */
    private int qrCodeProtocol = QR_CODE_PROTOCOL_QV_V2;


    public static final Creator<DeviceAddInfo> CREATOR = new Creator<DeviceAddInfo>() {
        @Override
        public DeviceAddInfo createFromParcel(Parcel in) {
            return new DeviceAddInfo(in);
        }

        @Override
        public DeviceAddInfo[] newArray(int size) {
            return new DeviceAddInfo[size];
        }
    };

    /**
     * Overwrites every field of an existing instance in the exact order writeToParcel writes them.
     * A field added to or moved in the writer must move here and in the Parcel constructor too, or
     * every later field reads the wrong bytes.
     */
    public void readFromParcel(Parcel source){
        this.apName = source.readString();
        this.apPassword = source.readString();
        this.uid = source.readString();
        this.authCode = source.readString();
        this.type = source.readString();
        this.cloudType = source.readInt();
        this.qrCodeProtocol = source.readInt();
        this.isVsuDevice = source.readByte() != 0;
        this.isIotDevice = source.readByte() != 0;
        this.targetName = source.readString();
        this.targetPassword = source.readString();
        this.name = source.readString();
        this.username = source.readString();
        this.deviceConfigInfo = source.readParcelable(DeviceConfigInfo.class.getClassLoader());
        this.ip = source.readString();
        this.streamPort = source.readInt();
        this.httpsPort = source.readInt();
        this.addType = source.readInt();
        this.devUsername = source.readString();
        this.isStandaloneModeAdd = source.readByte() != 0;
        this.isSupportWeakBind = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.resetCode = source.readString();
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset string shows as null here even though its getter
        // would return "".
        return "DeviceAddInfo{" +
                "apName='" + apName + '\'' +
                ", apPassword='" + apPassword + '\'' +
                ", uid='" + uid + '\'' +
                ", authCode='" + authCode + '\'' +
                ", type='" + type + '\'' +
                ", cloudType=" + cloudType +
                ", qrCodeProtocol=" + qrCodeProtocol +
                ", isVsuDevice=" + isVsuDevice +
                ", isIotDevice=" + isIotDevice +
                ", targetName='" + targetName + '\'' +
                ", targetPassword='" + targetPassword + '\'' +
                ", name='" + name + '\'' +
                ", username='" + username + '\'' +
                ", deviceConfigInfo=" + deviceConfigInfo +
                ", ip='" + ip + '\'' +
                ", streamPort=" + streamPort +
                ", httpsPort=" + httpsPort +
                ", addType=" + addType +
                ", devUsername='" + devUsername + '\'' +
                ", isStandaloneModeAdd=" + isStandaloneModeAdd +
                ", isSupportWeakBind=" + isSupportWeakBind +
                ", resetCode='" + resetCode + '\'' +
                '}';
    }

    public DeviceAddInfo() {

    }

    /**
     * Worked cases: protocol 0 (HS) gives cloudType 2, VSU true, config default -1, model 3 and
     * category 5. Protocol 3 gives the same VSU and config values but cloudType 1. Protocols 1 and
     * 2 change only cloudType, setting it to 1. The config calls change the per-instance default
     * object.
     */
    public DeviceAddInfo(int qrCodeProtocol) {
        this.qrCodeProtocol = qrCodeProtocol;
        if (qrCodeProtocol == QR_CODE_PROTOCOL_HS) {
            cloudType = 2;
            isVsuDevice = true;
            deviceConfigInfo.setConfigDefault(-1);
            deviceConfigInfo.setModel(3);
            deviceConfigInfo.setCategory(5);
        } else {
            cloudType = 1;
            if (qrCodeProtocol == QR_CODE_PROTOCOL_QV_V1_COMPAT) {
                isVsuDevice = true;
                deviceConfigInfo.setConfigDefault(-1);
                deviceConfigInfo.setModel(3);
                deviceConfigInfo.setCategory(5);
            }
        }
    }

    /**
     * Runs the protocol constructor first, so the protocol's cloud type and config defaults are in
     * place before the UID is stored.
     */
    public DeviceAddInfo(int qrCodeProtocol, String uid) {
        this(qrCodeProtocol);
        this.uid = uid;
    }

    public DeviceAddInfo(int qrCodeProtocol, String uid, String authCode) {
        this(qrCodeProtocol);
        this.uid = uid;
        this.authCode = authCode;
    }

    /**
     * Goes through the no-argument path, so qrCodeProtocol stays QV_V2 and cloudType stays 1, with
     * no protocol-specific config.
     */
    public DeviceAddInfo(String uid, String authCode, String name) {
        this();
        this.uid = uid;
        this.authCode = authCode;
        this.name = name;
    }

    /**
     * Not standalone, with addType -1, so the VSU rule further down never applies.
     */
    public DeviceAddInfo(DeviceLanSearchInfo lanSearchInfo) {
        this(-1, lanSearchInfo, false);
    }

    public DeviceAddInfo(int addType, DeviceLanSearchInfo lanSearchInfo) {
        this(addType, lanSearchInfo, false);
    }

    /**
     * With a null search result, only addType is set and every other field keeps its default. With
     * a null device, identity and ports are skipped, but the config info and standalone flag are
     * still taken. Example: addType 5, a device reporting cloudType 1 and a VSU search result give
     * cloudType 2. The same device with addType 4 keeps cloudType 1.
     */
    public DeviceAddInfo(int addType, DeviceLanSearchInfo lanSearchInfo, boolean isStandaloneModeAdd) {
        this.addType = addType;
        if (lanSearchInfo == null) {
            LogUtil.e("updateAddInfo lanSearchInfo = null!!!");
            return;
        }
        Device device = lanSearchInfo.getDevice();
        if (device != null) {
            // a VSU device found by LAN search (add type 5) is treated as cloud type 2
            if (addType == 5 && device.getCloudType() == 1 && lanSearchInfo.isVsuDevice()) {
                cloudType = 2;
            } else {
                cloudType = device.getCloudType();
            }
            uid = device.getCid();
            ip = device.getIp();
            streamPort = device.getStreamPort();
            // The device's CGI port is what fills httpsPort.
            httpsPort = device.getCgiPort();
            devUsername = device.getDevUserName();
        }
        // Replaces the per-instance default config with the object held by the search result.
        deviceConfigInfo = lanSearchInfo.getDeviceConfigInfo();
        this.isStandaloneModeAdd = isStandaloneModeAdd;
    }

    /**
     * Each string getter like this one writes "" back into the field. After a read, the field is
     * parcelled as "" rather than null.
     */
    public String getApName() {
        if (apName == null) apName = "";
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getApPassword() {
        if (apPassword == null) apPassword = "";
        return apPassword;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    public String getUid() {
        if (uid == null) uid = "";
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuthCode() {
        if (authCode == null) authCode = "";
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getType() {
        if (type == null) type = "";
        return type;
    }

    public int getCloudType() {
        return cloudType;
    }

    public int getQrCodeProtocol() {
        return qrCodeProtocol;
    }

    /**
     * Depends only on cloudType. It turns true through the HS protocol, the LAN VSU rule or
     * setCloudType(2), whatever qrCodeProtocol says.
     */
    public boolean isHsDevice() {
        return cloudType == 2;
    }

    public boolean isVsuDevice() {
        return isVsuDevice;
    }

    public void setVsuDevice(boolean vsuDevice) {
        isVsuDevice = vsuDevice;
    }

    public boolean isIotDevice() {
        return isIotDevice;
    }

    public void setIotDevice(boolean iotDevice) {
        isIotDevice = iotDevice;
    }

    public String getTargetName() {
        if (targetName == null) targetName = "";
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetPassword() {
        if (targetPassword == null) targetPassword = "";
        return targetPassword;
    }

    public void setTargetPassword(String targetPassword) {
        this.targetPassword = targetPassword;
    }

    public String getName() {
        if (name == null) name = "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        if (username == null) username = "";
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public DeviceConfigInfo getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    public void setDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo) {
        // A null argument is ignored and the current config is kept.
        if (deviceConfigInfo != null) this.deviceConfigInfo = deviceConfigInfo;
    }

    public String getIp() {
        if (ip == null) ip = "";
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getDevUsername() {
        if (devUsername == null) devUsername = "";
        return devUsername;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    public boolean isStandaloneModeAdd() {
        return isStandaloneModeAdd;
    }

    public void setStandaloneModeAdd(boolean standaloneModeAdd) {
        isStandaloneModeAdd = standaloneModeAdd;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        isSupportWeakBind = supportWeakBind;
    }

    public Boolean getSupportWeakBind() {
        return isSupportWeakBind;
    }

    public boolean isSupportWeakBind() {
        return isSupportWeakBind != null && isSupportWeakBind;
    }

    /**
     * Unlike most of the string getters, this one does not default to "" and can return null.
     */
    public String getResetCode() {
        return resetCode;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQrCodeProtocol(int qrCodeProtocol) {
        this.qrCodeProtocol = qrCodeProtocol;
    }

    /**
     * Used by CREATOR. The field initializers run first, then every field is overwritten from the
     * parcel in writeToParcel's order.
     */
    protected DeviceAddInfo(Parcel in) {
        apName = in.readString();
        apPassword = in.readString();
        uid = in.readString();
        authCode = in.readString();
        type = in.readString();
        cloudType = in.readInt();
        qrCodeProtocol = in.readInt();
        isVsuDevice = in.readByte() != 0;
        isIotDevice = in.readByte() != 0;
        targetName = in.readString();
        targetPassword = in.readString();
        name = in.readString();
        username = in.readString();
        deviceConfigInfo = in.readParcelable(DeviceConfigInfo.class.getClassLoader());
        ip = in.readString();
        streamPort = in.readInt();
        httpsPort = in.readInt();
        addType = in.readInt();
        devUsername = in.readString();
        isStandaloneModeAdd = in.readByte() != 0;
        isSupportWeakBind = (Boolean) in.readValue(Boolean.class.getClassLoader());
        resetCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apName);
        dest.writeString(apPassword);
        dest.writeString(uid);
        dest.writeString(authCode);
        dest.writeString(type);
        dest.writeInt(cloudType);
        dest.writeInt(qrCodeProtocol);
        dest.writeByte((byte) (isVsuDevice ? 1 : 0));
        dest.writeByte((byte) (isIotDevice ? 1 : 0));
        dest.writeString(targetName);
        dest.writeString(targetPassword);
        dest.writeString(name);
        dest.writeString(username);
        dest.writeParcelable(deviceConfigInfo, flags);
        dest.writeString(ip);
        dest.writeInt(streamPort);
        dest.writeInt(httpsPort);
        dest.writeInt(addType);
        dest.writeString(devUsername);
        dest.writeByte((byte) (isStandaloneModeAdd ? 1 : 0));
        // writeValue keeps null distinct from false, which the readers restore with readValue.
        dest.writeValue(isSupportWeakBind);
        dest.writeString(resetCode);
    }

}
