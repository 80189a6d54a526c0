/*
 * Carries one channel's identity and stream settings between screens and processes. A card is
 * built from a Channel, a SubChannel or raw values, and convertToChannel turns it back into a
 * SubChannel. It can travel either as a Parcel or by Java serialization. For the Parcel path, the
 * Parcel constructor and readFromParcel read fields in the same order that writeToParcel writes
 * them. The getters for the name and cid replace null with an empty string and store it, so later
 * reads of those fields see the empty string instead of null.
 */
package com.taltalia.eye.device.manage.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.io.Serializable;

public class ChannelCard implements Parcelable, Serializable {
    /**
     * Fixed serialization id; changing it makes cards serialized earlier unreadable.
     */
    private static final long serialVersionUID = 4395946269371733633L;

    private int chanNum;
    private String deviceType;
    private String cid;
    private int channelNo;
    private String chanName;
    private int channelType;//通道类型
    private int cctvType;//摄像机类型
    private int previewStream;//预览码流
    private String subCode;

    /**
     * A null channel leaves every field at its default: null strings and zero ints. Only cid,
     * number, name and type are copied, so deviceType, camera type, preview stream and sub code
     * stay unset.
     */
    public ChannelCard(Channel channel) {
        if (channel == null) {
            return;
        }
        setCid(channel.getCid());
        setChannelNo(channel.getChannelNo());
        setChanName(channel.getChanName());
        setChannelType(channel.getChanType());
    }

    public ChannelCard(SubChannel channel) {
        if (channel == null) {
            return;
        }
        // The device type is copied only when the sub channel has a device attached; otherwise it
        // stays null.
        if (channel.getDevice() != null) {
            setDeviceType(channel.getDevice().getDeviceType());
        }
        setCid(channel.getCid());
        setChannelNo(channel.getId());
        setChanName(channel.getName());
        setChannelType(channel.getSubType());
        setCctvType(channel.getCctvType());
        setPreviewStream(channel.getPreviewStream());
        setSubCode(channel.getCode());
    }

    public ChannelCard(String chanName, String cid, int channelNo, int channelType) {
        this.chanName = chanName;
        this.cid = cid;
        this.channelNo = channelNo;
        this.channelType = channelType;
    }

    public ChannelCard(String chanName, String cid, int channelNo, int channelType, int cctvType) {
        this.chanName = chanName;
        this.cid = cid;
        this.channelNo = channelNo;
        this.channelType = channelType;
        this.cctvType = cctvType;
    }

    public ChannelCard(String chanName, String cid, int channelNo, int channelType, int cctvType, String subCode) {
        this.chanName = chanName;
        this.cid = cid;
        this.channelNo = channelNo;
        this.channelType = channelType;
        this.cctvType = cctvType;
        this.subCode = subCode;
    }

    /**
     * Looks up the owning Device using the raw cid field and builds a SubChannel around it. It
     * copies name, number, channel type, camera type and sub code; deviceType and previewStream
     * are not carried over.
     */
    public SubChannel convertToChannel() {
        Device device = DeviceManager.getDevice(cid);
        SubChannel subChannel = new SubChannel(device);
        subChannel.setName(chanName);
        subChannel.setId(channelNo);
        subChannel.setSubType(channelType);
        subChannel.setCctvType(cctvType);
        subChannel.setCode(subCode);
        return subChannel;
    }

    /**
     * Field order here must match writeToParcel exactly, because a Parcel is read by position.
     * Reordering one side alone shifts every later value.
     */
    protected ChannelCard(Parcel in) {
        deviceType = in.readString();
        cid = in.readString();
        channelNo = in.readInt();
        chanName = in.readString();
        channelType = in.readInt();
        cctvType = in.readInt();
        previewStream = in.readInt();
        subCode = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild single cards and arrays of cards from a
     * Parcel.
     */
    public static final Creator<ChannelCard> CREATOR = new Creator<ChannelCard>() {
        @Override
        public ChannelCard createFromParcel(Parcel in) {
            return new ChannelCard(in);
        }

        @Override
        public ChannelCard[] newArray(int size) {
            return new ChannelCard[size];
        }
    };

    public int getCctvType() {
        return cctvType;
    }

    /**
     * Replaces a null name with an empty string and keeps it in the field, so this getter never
     * returns null.
     */
    public String getChanName() {
        if (chanName == null) {
            chanName = "";
        }
        return chanName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getCid() {
        if (cid == null) {
            cid = "";
        }
        return cid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public String getSubCode() {
        return subCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing card in the same order used by writeToParcel and the Parcel constructor;
     * all three must change together.
     */
    public void readFromParcel(Parcel in) {
        deviceType = in.readString();
        cid = in.readString();
        channelNo = in.readInt();
        chanName = in.readString();
        channelType = in.readInt();
        cctvType = in.readInt();
        previewStream = in.readInt();
        subCode = in.readString();
    }

    public void setCctvType(int cctvType) {
        this.cctvType = cctvType;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    /**
     * Writes deviceType, cid, channelNo, chanName, channelType, cctvType, previewStream and
     * subCode in that order. A null string is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceType);
        dest.writeString(cid);
        dest.writeInt(channelNo);
        dest.writeString(chanName);
        dest.writeInt(channelType);
        dest.writeInt(cctvType);
        dest.writeInt(previewStream);
        dest.writeString(subCode);
    }
}
