/*
 * One channel of a device, stored as a play node and identified by cid plus channel number, as
 * equals and hashCode show. It is built from a Device, from a player-library device and channel
 * pair, or empty for loading. Many queries delegate to the attached Device, so setDevice or
 * setDeviceInfo must come first for those. Stream settings are copied from the device by save and
 * setDeviceInfo. The ability text is parsed lazily into a QvChannelAbility, and save reloads the
 * stored row to learn its database id.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;

public class Channel extends PlayNode {
    /**
     * Owning device. The empty and QvDevice constructors leave it null, so isLocalMode,
     * isEqualConnParams and the other delegating methods need it attached first.
     */
    private Device device;
    private QvChannelAbility channelAbility;
    /**
     * Runtime flag, reached only through isStop and setStop.
     */
    private boolean isStop = false;
    private ChanAbility chanAbility;

    /**
     * Database row id, copied by save from the reloaded row.
     */
    private Long id;
    private int addType = 0;
    private int channelNo;
    private String cid;
    @ChannelType
    private int chanType = 3;
    private String chanName;
    private String thumbnail;
    /**
     * Raw ability text that getChannelAbility parses on first use.
     */
    private String ability;
    @SdkStatus.StreamType
    private int previewStream = 2;
    @SdkStatus.StreamType
    private int playbackStream = 1;

    private Long switchState;
    public boolean isFishEyeEnable = true;    //鱼眼图像处理

    public static final int CHANNEL_TYPE_ANALOG = 1;
    public static final int CHANNEL_TYPE_DIGITAL = 2;
    public static final int CHANNEL_TYPE_NORMAL = 3;
    /**
     * NVR设备零通道
     */
    public static final int CHANNEL_TYPE_ZERO = 4;
    public static final int CHANNEL_TYPE_ALARM_IN = 5;

    public @interface ChannelType {
    }

    public Channel() {
    }

    public Channel(Device device) {
        this(device, 1);
    }

    /**
     * The name gets a number suffix only for multi-channel devices, so device name Home with
     * channel 2 becomes Home:2, while a single-channel device keeps its plain name. Streams are
     * not copied here; save copies them later.
     */
    public Channel(Device device, int channelNo) {
        setDevice(device);
        this.cid = device.getCid();
        this.channelNo = channelNo;
        if (device.isHaveMultiChannel()) {
            this.chanName = device.getDeviceName() + ":" + channelNo;
        } else {
            this.chanName = device.getDeviceName();
        }
        this.addType = device.getAddType();
    }

    public Channel(@NonNull QvDevice device, @NonNull QvDevice.Channel channel) {
        this.cid = device.getUmid();
        this.channelNo = channel.getChannel();
        this.chanName = channel.getName();
        // addType becomes 5 for local-mode devices and comes from AppVariate.getAuthMode
        // otherwise. No Device is attached here.
        if (device.isLocalMode()) {
            this.addType = 5;
        } else {
            this.addType = AppVariate.getAuthMode();
        }
    }

    private void initStreamType() {
        // Without a device this keeps the current stream values.
        if (getDevice() == null) return;
        setPreviewStream(getDevice().getPreviewStream());
        setPlaybackStream(getDevice().getPlaybackStream());
    }

    public ChannelCard convertChannelCard() {
        return new ChannelCard(chanName, cid, channelNo, chanType);
    }

    /**
     * 替换设备关键属性
     */
    public void refreshServerParamInfo(@NonNull Channel device) {
        // Only the name is copied from the given channel.
        this.chanName = device.getChanName();
    }

    public String getAbility() {
        return ability;
    }

    public int getAddType() {
        return addType;
    }

    public ChanAbility getChanAbility() {
        // Created lazily, so this never returns null. A fresh instance starts at -1, meaning
        // unknown.
        if (chanAbility == null) {
            chanAbility = new ChanAbility();
        }
        return chanAbility;
    }

    public String getChanName() {
        if (null == chanName) {
            chanName = "";
        }
        return chanName;
    }

    @ChannelType
    public int getChanType() {
        return chanType;
    }

    public QvChannelAbility getChannelAbility() {
        // Parsed once and then cached. The result stays null while the ability text is empty, and
        // a later setAbility does not rebuild an object that is already cached.
        if (channelAbility == null && !TextUtils.isEmpty(ability)) {
            channelAbility = new QvChannelAbility(ability);
        }

        return channelAbility;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getCid() {
        if (null == cid) {
            cid = "";
        }
        return cid;
    }

    public boolean isEqualConnParams(QvPlayerCore playerCore) {
        if (null == playerCore) {
            return false;
        }

        // Matches when cid, preview stream and channel number all agree and, in addition, the
        // device password equals the player's or the player's IP is not the loopback 127.0.0.1. So
        // the password only matters for loopback connections.
        return getCid().equals(playerCore.getCid())
                && getPreviewStream() == playerCore.getStream()
                && getChannelNo() == playerCore.getChannelNo()
                && (getDevice().getDevPassword().equals(playerCore.getPassword())
                || !"127.0.0.1".equals(playerCore.getIp()));
    }

    public Device getDevice() {
        return device;
    }

    public Long getId() {
        return id;
    }

    @SdkStatus.StreamType
    public int getPlaybackStream() {
        return playbackStream;
    }

    @SdkStatus.StreamType
    public int getPreviewStream() {
        return previewStream;
    }

    public Long getSwitchState() {
        return switchState;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isHsCloudDevice() {
        return getDevice().isHsCloudDevice();
    }

    /**
     * 物联网设备
     */
    public boolean isIotDevice() {
        return getDevice().isIotDevice();
    }

    /**
     * Ipc直连设备
     */
    public boolean isIpcDevice() {
        return getDevice().isIpcDevice();
    }

    /**
     * 局域网模式
     */
    public boolean isLocalMode() {
        return getDevice().isLocalMode();
    }

    public boolean isShowOnline() {
        return getDevice().isShowOnline();
    }

    public boolean isStop() {
        return isStop;
    }

    public boolean isZeroChannel() {
        // Only type CHANNEL_TYPE_ZERO counts as a zero channel.
        return chanType == CHANNEL_TYPE_ZERO;
    }

    public QvDevice parseQvDevice() {
        return getDevice().parseQvDevice();
    }

    public void resetChanAbility() {
        getChanAbility().reset();
    }

    @Override
    public boolean save() {
        // Streams are pulled from the device before saving so the stored row carries its current
        // values.
        initStreamType();

        boolean result = super.save();
        if (result) {
            // The row is reloaded by addType, cid and channel number to get its id. If none is
            // found, save reports false even though the base save succeeded.
            Channel bean = AppDatabase.getChannel(addType, getCid(), channelNo);
            if (bean != null) {
                setId(bean.getId());
            } else {
                result = false;
            }
        }
        return result;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setChanAbility(ChanAbility chanAbility) {
        this.chanAbility = chanAbility;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public void setChanType(@ChannelType int chanType) {
        this.chanType = chanType;
    }

    public void setChannelAbility(QvChannelAbility channelAbility) {
        this.channelAbility = channelAbility;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Unlike setDevice, this also copies the preview and playback streams.
     */
    public void setDeviceInfo(@NonNull Device deviceInfo) {
        setDevice(deviceInfo);
        this.previewStream = deviceInfo.getPreviewStream();
        this.playbackStream = deviceInfo.getPlaybackStream();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlaybackStream(@SdkStatus.StreamType int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public void setPreviewStream(@SdkStatus.StreamType int previewStream) {
        this.previewStream = previewStream;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public void setSwitchState(Long switchState) {
        this.switchState = switchState;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public Channel clone() {
        // Any exception from super.clone is printed and null is returned, so callers must check
        // the result.
        try {
            return (Channel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Only cid and channel number decide equality, so channels that differ in addType, name or
        // device compare equal.
        if (o instanceof Channel) {
            Channel channel = (Channel) o;
            return getCid().equals(channel.getCid()) && getChannelNo() == channel.getChannelNo();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal channels hash alike. For cid hash h and
        // channel 2, the result is 31*h+2.
        return 31 * getCid().hashCode() + getChannelNo();
    }
}
