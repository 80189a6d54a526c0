/*
 * Turns a QvDevice into an import candidate and decides at construction whether it can be
 * imported, then converts it back into a DeviceCard or a fresh QvDevice for adding. importDevState
 * holds that decision: values of zero or more mean importable, and the negative constants give the
 * reason it is not. The class is Parcelable so a list of candidates can pass between Android
 * components, and the parcel write and read order must stay in step.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.publico.entity.QvDevice;

public class ImportDeviceInfo implements Parcelable {
    public static final int IMPORT_DEV_STATE_SELECTED = 1;
    public static final int IMPORT_DEV_STATE_UNSELECT = 0;
    /**
     * 设备为IP连接方式
     */
    public static final int IMPORT_DEV_STATE_DISABLE_IP = -1;
    public static final int IMPORT_DEV_STATE_DISABLE_REPEAT = -2;
    public static final int IMPORT_DEV_STATE_DISABLE_EXIST = -3;
    /**
     * uid为空或不以"um"开头
     */
    public static final int IMPORT_DEV_STATE_NO_SUPPORT_UID = -4;

    /**
     * Starts as selected, and the constructor lowers it to a negative state when the source device
     * fails a check.
     */
    private int importDevState = IMPORT_DEV_STATE_SELECTED;
    private String devName;
    private String uId;
    private String ip;
    private String devUsername;
    private String devPassword;
    private int channelNum;
    private boolean isIpConnMode;
    private int port;


    /**
     * Checks the LAN flag first. A LAN device uses its IP as uId as well as ip, records the port,
     * and is marked disabled without any uid check. Otherwise uId is the umid, and a null, empty
     * or non-"um" value marks it unsupported: "um12ab" stays selected, while "ab12" becomes -4.
     * Credentials and channel count are copied in both cases.
     */
    public ImportDeviceInfo(QvDevice device) {
        this.devName = device.getDevName();
        isIpConnMode = device.isLanConnect();
        if (isIpConnMode) {
            uId = device.getIp();
            ip = device.getIp();
            port = device.getPort();
            importDevState = IMPORT_DEV_STATE_DISABLE_IP;
        } else {
            uId = device.getUmid();
            if (TextUtils.isEmpty(uId) || !uId.startsWith("um")) {
                importDevState = IMPORT_DEV_STATE_NO_SUPPORT_UID;
            }
        }
        devUsername = device.getUsername();
        devPassword = device.getPassword();
        channelNum = device.getChannelNum();
    }

    /**
     * Builds a card from the name, uId and credentials, then sets the channel count separately
     * because the card constructor does not take it.
     */
    public DeviceCard covnertDeviceCard() {
        DeviceCard deviceCard = new DeviceCard(devName, uId, devUsername, devPassword, 2, 1);
        deviceCard.setChannelNum(channelNum);
        return deviceCard;
    }

    /**
     * Copies the name, uId, credentials and channel count into a new QvDevice with cloud type 2.
     * ip, port and the import state are not copied over.
     */
    public QvDevice convertToQvDevice() {
        QvDevice device = new QvDevice();
        device.setDevName(devName);
        device.setUmid(uId);
        device.setUsername(devUsername);
        device.setPassword(devPassword);
        device.setChannelNum(channelNum);
        device.setCloudType(2);

        return device;
    }

    /**
     * Required by Parcelable, and hands each parcel to the protected Parcel constructor below.
     */
    public static final Creator<ImportDeviceInfo> CREATOR = new Creator<ImportDeviceInfo>() {
        @Override
        public ImportDeviceInfo createFromParcel(Parcel source) {
            return new ImportDeviceInfo(source);
        }

        @Override
        public ImportDeviceInfo[] newArray(int size) {
            return new ImportDeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getDevName() {
        return devName;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public String getDevUsername() {
        return devUsername;
    }

    public int getImportDevState() {
        return importDevState;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getuId() {
        return uId;
    }

    /**
     * Only the selected (1) and unselected (0) states pass, since every disable state is negative.
     */
    public boolean isAbleImport() {
        return (importDevState >= 0);
    }

    public boolean isIpConnMode() {
        return isIpConnMode;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    /**
     * Accepts any int, so callers should pass the constants above to keep isAbleImport meaningful.
     */
    public void setImportDevState(int importDevState) {
        this.importDevState = importDevState;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpConnMode(boolean ipConnMode) {
        isIpConnMode = ipConnMode;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * The field order here defines the parcel layout, and the boolean is written as a single byte,
     * 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.importDevState);
        dest.writeString(this.devName);
        dest.writeString(this.uId);
        dest.writeString(this.ip);
        dest.writeString(this.devUsername);
        dest.writeString(this.devPassword);
        dest.writeInt(this.channelNum);
        dest.writeByte(this.isIpConnMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.port);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side alone
     * would shift every later value into the wrong field.
     */
    protected ImportDeviceInfo(Parcel in) {
        this.importDevState = in.readInt();
        this.devName = in.readString();
        this.uId = in.readString();
        this.ip = in.readString();
        this.devUsername = in.readString();
        this.devPassword = in.readString();
        this.channelNum = in.readInt();
        this.isIpConnMode = in.readByte() != 0;
        this.port = in.readInt();
    }

}
