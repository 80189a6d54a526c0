/*
 * Represents one channel of a Device as a SubDevice of device type 0. It can be built from a
 * server channel entry, from a SubDeviceBean, or from a Device alone. The server constructor
 * copies the talk and video switches and the CCTV type into inherited storage, and wraps the
 * channel's nested locks and lights, which DeviceAttachmentInfo later flattens. Preview and
 * playback stream types start at 2 and 1 and are overwritten from the owning Device by
 * setDeviceInfo and save. Several queries delegate to getDevice(), so a device must be set before
 * they are called.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.ChanAbility;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubChannel extends SubDevice {
    /**
     * Subtype codes compared against getSubType(). DeviceAttachmentInfo filters out TYPE_MANAGE
     * channels, and TYPE_TELEPHONE drives its telephone-only flag.
     */
    public static final int TYPE_CAM = 0;
    public static final int TYPE_CCTV = 1;
    public static final int TYPE_IPG = 2;
    public static final int TYPE_MANAGE = 3;
    public static final int TYPE_EP = 4;
    public static final int TYPE_IOT= 5;
    public static final int TYPE_TELEPHONE= 6;
    public static final int TYPE_ALARM_IN= 7;
    /**
     * CCTV kinds are stored in int slot 1; isZeroChannel tests for CCTV_TYPE_ZERO.
     */
    public static final int CCTV_TYPE_DIGITAL = 0;
    public static final int CCTV_TYPE_ANALOG = 1;
    public static final int CCTV_TYPE_WIRELESS = 2;
    public static final int CCTV_TYPE_ZERO = 3;

    //可对讲通道
    private static final int ENABLE_TALK = 0;
    //为非禁用通道
    private static final int ENABLE_VIDEO = 1;

    private ChanAbility chanAbility;
    /**
     * These defaults hold until initStreamType or setDeviceInfo copies the device's stream
     * settings.
     */
    @SdkStatus.StreamType
    private int previewStream = 2;
    @SdkStatus.StreamType
    private int playbackStream = 1;

    private boolean isStop = false;

    private List<SubLock> subLockList;
    private List<SubSmartLight> subSmartLightList;
    /**
     * Both player states stay -1 until their setters store a value.
     */
    private int playerStateConnecting = -1;
    private int playerStatePlaying = -1;
    private int sirenState = 3;
    private int redAndBuleLightState = 3;
    private int fillLightMode = 3;

    public boolean isFishEyeEnable = true;
    private QvChannelAbility channelAbility;

    public SubChannel(Device device) {
        setDevice(device);
    }

    public SubChannel(SubDeviceBean subDeviceBean) {
        super(subDeviceBean);
    }

    public SubChannel(Device device, int devType, QvDeviceAttachmentInfo.Channel channel) {
        super(device, devType, channel);
        setTalkEnable(channel.isTalkEnable());
        setVideoEnable(channel.isVideo());
        setCctvType(channel.getCctvType());
        // Nested locks and lights stay null when the server sends none; isHaveEnableLock and
        // isLockEnable treat null as having no locks.
        if (channel.getLockList() != null) {
            subLockList = new ArrayList<>(channel.getLockList().size());
            for (QvDeviceAttachmentInfo.Lock qvLock : channel.getLockList()) {
                // Nested items reuse the parent channel's device and devType.
                SubLock subLock = new SubLock(device, devType, qvLock);
                subLockList.add(subLock);
            }
        }

        if (channel.getLightList() != null) {
            subSmartLightList = new ArrayList<>(channel.getLightList().size());
            for (QvDeviceAttachmentInfo.SmartLight qvLight : channel.getLightList()) {
                SubSmartLight subLight = new SubSmartLight(device, devType, qvLight);
                subSmartLightList.add(subLight);
            }
        }
    }

    /**
     * Copies the stream types from the owning device; with no device set it returns early and
     * keeps the current values.
     */
    private void initStreamType() {
        if (getDevice() == null) {
            return;
        }
        setPreviewStream(getDevice().getPreviewStream());
        setPlaybackStream(getDevice().getPlaybackStream());
    }

    public ChannelCard convertChannelCard() {
        return new ChannelCard(getName(), getCid(), getId(), getSubType(), getCctvType(), getCode());
    }

    /**
     * Adds the nested lock and light lists to the superclass equality; a null list differs from an
     * empty one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubChannel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubChannel subChannel = (SubChannel) o;
        return Objects.equals(getSubLockList(), subChannel.getSubLockList()) &&
                Objects.equals(getSubSmartLightList(), subChannel.getSubSmartLightList());
    }

    public int getCctvType() {
        return getIntArg1();
    }

    public ChanAbility getChanAbility() {
        if (chanAbility == null) {
            chanAbility = new ChanAbility();
        }

        return chanAbility;
    }

    /**
     * Parses the ability string once and caches the result. While the string is empty it returns
     * null and tries again on the next call.
     */
    public QvChannelAbility getChannelAbility() {
        if (channelAbility == null && !TextUtils.isEmpty(this.getAbility())) {
            channelAbility = new QvChannelAbility(this.getAbility());
        }

        return channelAbility;
    }

    @Override
    protected int getDeviceType() {
        return 0;
    }

    public int getFillLightMode() {
        return fillLightMode;
    }

    @SdkStatus.StreamType
    public int getPlaybackStream() {
        return playbackStream;
    }

    public int getPlayerStateConnecting() {
        return playerStateConnecting;
    }

    public int getPlayerStatePlaying() {
        return playerStatePlaying;
    }

    @SdkStatus.StreamType
    public int getPreviewStream() {
        return previewStream;
    }

    public int getRedAndBuleLightState() {
        return redAndBuleLightState;
    }

    public int getSirenState() {
        return sirenState;
    }

    /**
     * Sub-share devices use the channel's own password; all other devices use the device password.
     */
    public String getSubDevicePassword() {
        if (getDevice().isSubShareDevice()) {
            return getPassword();
        }

        return getDevice().getDevPassword();
    }

    public List<SubLock> getSubLockList() {
        return subLockList;
    }

    public List<SubSmartLight> getSubSmartLightList() {
        return subSmartLightList;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getSubLockList(), getSubSmartLightList());
    }

    public boolean isEqualConnParams(QvPlayerCore qvPlayerCore) {
        if (qvPlayerCore == null) return false;
        //cid、通道号、码流相同，且密码相同或ip不为127.0.0.1时，认为是相同通道
        return getCid().equals(qvPlayerCore.getCid())
                && getId() == qvPlayerCore.getChannelNo()
                && getPreviewStream() == qvPlayerCore.getStream()
                && (getSubDevicePassword().equals(qvPlayerCore.getPassword()) || !"127.0.0.1".equals(qvPlayerCore.getIp()));
    }

    public boolean isHaveEnableLock() {
        if (getSubLockList() == null) return false;

        for (SubLock subLock : getSubLockList()) {
            if (subLock.isEnable()) {
                return true;
            }
        }

        return false;
    }

    public boolean isHsCloudDevice() {
        return getDevice().isHsCloudDevice();
    }

    public boolean isIotDevice() {
        return getDevice().isIotDevice();
    }

    public boolean isLocalMode() {
        return getDevice().isLocalMode();
    }

    /**
     * True only if a lock with this id exists and is enabled; among duplicate ids, any one that is
     * enabled is enough.
     */
    public boolean isLockEnable(int lockId) {
        if (getSubLockList() == null) return false;

        for (SubLock subLock : getSubLockList()) {
            if (subLock.getId() == lockId && subLock.isEnable()) {
                return true;
            }
        }

        return false;
    }

    public boolean isShowOnline() {
        return getDevice().isShowOnline();
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Talk and video flags use switch indexes 0 and 1 of the inherited switch state.
     */
    public boolean isTalkEnable() {
        return getSwitchState(ENABLE_TALK);
    }

    public boolean isVideoEnable() {
        return getSwitchState(ENABLE_VIDEO);
    }

    public boolean isZeroChannel() {
        return getCctvType() == CCTV_TYPE_ZERO;
    }

    public QvDevice parseQvDevice() {
        return getDevice().parseQvDevice();
    }

    /**
     * Takes only the name from the fresh server copy; every other field is kept.
     */
    public void refreshServerParamInfo(@NonNull SubChannel subChannel) {
        setName(subChannel.getName());
    }

    /**
     * Refreshes the stream types from the device before persisting, so the saved values follow the
     * device.
     */
    @Override
    public boolean save() {
        initStreamType();
        return super.save();
    }

    public void setCctvType(int cctvType) {
        setIntArg1(cctvType);
    }

    public void setChanAbility(ChanAbility chanAbility) {
        this.chanAbility = chanAbility;
    }

    public void setChannelAbility(QvChannelAbility channelAbility) {
        this.channelAbility = channelAbility;
    }

    /**
     * Unlike initStreamType, this first sets the device and then copies its stream types directly,
     * so the argument must be non-null.
     */
    public void setDeviceInfo(@NonNull Device device) {
        setDevice(device);
        this.previewStream = device.getPreviewStream();
        this.playbackStream = device.getPlaybackStream();
    }

    public void setFillLightMode(int fillLightMode) {
        this.fillLightMode = fillLightMode;
    }

    public void setPlaybackStream(@SdkStatus.StreamType int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public void setPlayerStateConnecting(int playerStateConnecting) {
        this.playerStateConnecting = playerStateConnecting;
    }

    public void setPlayerStatePlaying(int playerStatePlaying) {
        this.playerStatePlaying = playerStatePlaying;
    }

    public void setPreviewStream(@SdkStatus.StreamType int previewStream) {
        this.previewStream = previewStream;
    }

    public void setRedAndBuleLightState(int redAndBuleLightState) {
        this.redAndBuleLightState = redAndBuleLightState;
    }

    public void setSirenState(int sirenState) {
        this.sirenState = sirenState;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public void setSubLockList(List<SubLock> subLockList) {
        this.subLockList = subLockList;
    }

    public void setSubSmartLightList(List<SubSmartLight> subSmartLightList) {
        this.subSmartLightList = subSmartLightList;
    }

    public void setTalkEnable(boolean talkEnable) {
        setSwitchState(ENABLE_TALK, talkEnable);
    }

    public void setVideoEnable(boolean videoEnable) {
        setSwitchState(ENABLE_VIDEO, videoEnable);
    }
}
