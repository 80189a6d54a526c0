/*
 * Builds the app-side view of one device's attachments from a QvDeviceAttachmentInfo. The
 * constructor turns each server list (channels, elevators, alarms, switches, locks, lights) into
 * SubDevice subclasses held in CopyOnWriteArrayLists and indexes channels by id. It then calls
 * updateSumSubDevice to rebuild two flattened lists and three derived flags. subDeviceList holds
 * only top-level entries, while allSubDeviceList also holds the locks and lights nested under
 * channels, so lookups by code see nested items too. After a setter replaces a list,
 * updateSumSubDevice must run again for the flattened lists and flags to match.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceAttachmentInfo {
    private String uid;
    /**
     * Each typed list stays null when the server sent none. The constructor and updateSumSubDevice
     * test for null, while the public getters replace null with an empty list.
     */
    private List<SubChannel> channelList;
    private List<SubElevator> elevatorList;
    private List<SubAlarm> alarmInfoList;
    private List<SubSmartSwitch> smartSwitchList;
    private List<SubLock> lockList;
    private List<SubSmartLight> smartLightList;
    private Profile profile;

    /**
     * Top-level sub-devices in a fixed order: channels, alarms, elevators, switches, lights,
     * locks. Only updateSumSubDevice clears and refills it.
     */
    private final List<SubDevice> subDeviceList = new CopyOnWriteArrayList<>();
    /**
     * Holds the same entries as subDeviceList, plus each channel's nested locks and lights placed
     * right after that channel.
     */
    private final List<SubDevice> allSubDeviceList = new CopyOnWriteArrayList<>();
    /**
     * Maps channel id to SubChannel and is filled during construction through setChannel.
     * updateSumSubDevice and setChannelList do not touch it, so callers keep it in step through
     * setChannel and clearChannelMap.
     */
    private final Map<Integer, SubChannel> channelMap = new HashMap<>();

    //是否只存在telephone类型通道
    private boolean onlyHaveTelephone;
    /**
     * True when any top-level sub-device reports type 0; recomputed by updateSumSubDevice.
     */
    private boolean haveChannel;
    /**
     * True when any top-level sub-device returns false from isRootDevice.
     */
    private boolean haveModifyDevice;

    public DeviceAttachmentInfo(QvDeviceAttachmentInfo qvDeviceAttachmentInfo, Device device) {
        this.uid = qvDeviceAttachmentInfo.getUid();
        // 0 when isFormService() is true, otherwise 1; passed as devType to every sub-device built
        // below.
        int type = qvDeviceAttachmentInfo.isFormService() ? 0 : 1;
        // Without a profile the count getters fall back to defaults: 1 camera, 1 total channel, 0
        // for the rest.
        if (qvDeviceAttachmentInfo.getProfile() != null) {
            this.profile = new Profile(
                    qvDeviceAttachmentInfo.getProfile().getTotalChannelNum(),
                    qvDeviceAttachmentInfo.getProfile().getCamNum(),
                    qvDeviceAttachmentInfo.getProfile().getCctvNum(),
                    qvDeviceAttachmentInfo.getProfile().getIpgNum(),
                    qvDeviceAttachmentInfo.getProfile().getManageNum(),
                    qvDeviceAttachmentInfo.getProfile().getEpNum());
        }

        if (qvDeviceAttachmentInfo.getChannelList() != null) {
            channelList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.Channel qvChannel : qvDeviceAttachmentInfo.getChannelList()) {
                // Management channels are dropped entirely: they get no SubChannel and no
                // channelMap entry.
                if(qvChannel.getSubType() == SubChannel.TYPE_MANAGE) {
                    LogUtil.d("filter manager: " + qvChannel.getCode());
                    continue;
                }
                // With sub-sharing enabled, each name becomes device name, colon, channel id (for
                // example "Door:3"). It is set on the server object before the SubChannel is built
                // from it.
                if (AppConfig.IS_SUPPORT_SUB_SHARE) {
                    qvChannel.setName(device.getDeviceName() + ":" + qvChannel.getId());
                }
                SubChannel subChannel = new SubChannel(device, type, qvChannel);
                channelList.add(subChannel);
                // A later channel with the same id replaces the earlier one in the map, but both
                // stay in channelList.
                setChannel(subChannel.getId(), subChannel);
            }
            // Counts channels after management ones were filtered out. Because && binds tighter
            // than ||, the rename applies when isHsCloudDevice() is true or the category is
            // neither 11 nor 5. For example, category 5 with isHsCloudDevice() false keeps the
            // channel's own name.
            if (channelList.size() == 1 && (device.isHsCloudDevice()
                    || device.getDeviceCategory() != 11 && device.getDeviceCategory() != 5)) {
                // 如果只有一个通道，强制将名称修改为设备名称
                channelList.get(0).setName(device.getDeviceName());
            }
        }

        if (qvDeviceAttachmentInfo.getElevatorList() != null) {
            elevatorList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.Elevator elevator : qvDeviceAttachmentInfo.getElevatorList()) {
                elevatorList.add(new SubElevator(device, type, elevator));
            }
        }
        if (qvDeviceAttachmentInfo.getAlarmInfoList() != null) {
            alarmInfoList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.AlarmInfo alarmInfo : qvDeviceAttachmentInfo.getAlarmInfoList()) {
                alarmInfoList.add(new SubAlarm(device, type, alarmInfo));
            }
        }

        if (qvDeviceAttachmentInfo.getSmartSwitchList() != null) {
            smartSwitchList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.SmartSwitch smartSwitch : qvDeviceAttachmentInfo.getSmartSwitchList()) {
                smartSwitchList.add(new SubSmartSwitch(device, type, smartSwitch));
            }
        }

        if (qvDeviceAttachmentInfo.getLockList() != null) {
            lockList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.Lock lock : qvDeviceAttachmentInfo.getLockList()) {
                lockList.add(new SubLock(device, type, lock));
            }
        }

        if (qvDeviceAttachmentInfo.getSmartLightList() != null) {
            smartLightList = new CopyOnWriteArrayList<>();
            for (QvDeviceAttachmentInfo.SmartLight smartLight : qvDeviceAttachmentInfo.getSmartLightList()) {
                smartLightList.add(new SubSmartLight(device, type, smartLight));
            }
        }
        // Must run last, after every typed list is filled, so the flattened lists and flags
        // reflect them.
        updateSumSubDevice();
    }

    /**
     * Empties only the id index; getChannel then returns null for every id until setChannel
     * refills it.
     */
    public void clearChannelMap() {
        channelMap.clear();
    }

    /**
     * Calls delete on channel entries only; the other typed lists are not iterated here.
     */
    public void delete() {
        for (SubDevice subDevice: getChannelList()) {
            subDevice.delete();
        }
    }

    /**
     * Equality covers uid, the six typed lists and profile, but not the flattened lists, channel
     * map or flags. A null list differs from an empty one, so a lazy getter call can change the
     * result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceAttachmentInfo)) {
            return false;
        }
        DeviceAttachmentInfo that = (DeviceAttachmentInfo) o;
        return Objects.equals(uid, that.uid) && Objects.equals(channelList, that.channelList) &&
                Objects.equals(elevatorList, that.elevatorList) &&
                Objects.equals(alarmInfoList, that.alarmInfoList) &&
                Objects.equals(smartSwitchList, that.smartSwitchList) &&
                Objects.equals(lockList, that.lockList) &&
                Objects.equals(smartLightList, that.smartLightList) &&
                Objects.equals(profile, that.profile);
    }

    /**
     * Lazily replaces null with an empty list that callers can add to. Items added this way reach
     * subDeviceList only after updateSumSubDevice runs.
     */
    public List<SubAlarm> getAlarmInfoList() {
        if (alarmInfoList == null) {
            alarmInfoList = new CopyOnWriteArrayList<>();
        }
        return alarmInfoList;
    }

    /**
     * Returns the live list, which updateSumSubDevice clears and refills in place, so a held
     * reference sees the new contents.
     */
    public List<SubDevice> getAllSubDeviceList() {
        return allSubDeviceList;
    }

    /**
     * Returns null for an unknown id and for management channels, which are never indexed.
     */
    public SubChannel getChannel(int id) {
        return channelMap.get(id);
    }

    public List<SubChannel> getChannelList() {
        if (channelList == null) {
            channelList = new CopyOnWriteArrayList<>();
        }

        return channelList;
    }

    /**
     * Defaults to 1 without a profile, unlike the other count getters that default to 0.
     */
    public int getDeviceCameraNum() {
        return getProfile() == null ? 1 : getProfile().getCamNum();
    }

    public int getDeviceCctvNum() {
        return getProfile() == null ? 0 : getProfile().getCctvNum();
    }

    public int getDeviceEpNum() {
        return getProfile() == null ? 0 : getProfile().getEpNum();
    }

    public int getDeviceIpgNum() {
        return getProfile() == null ? 0 : getProfile().getIpgNum();
    }

    public int getDeviceManageNum() {
        return getProfile() == null ? 0 : getProfile().getManageNum();
    }

    public List<SubElevator> getElevatorList() {
        if (elevatorList == null) {
            elevatorList = new CopyOnWriteArrayList<>();
        }
        return elevatorList;
    }

    public List<SubLock> getLockList() {
        if (lockList == null) {
            lockList = new CopyOnWriteArrayList<>();
        }
        return lockList;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Counts only top-level entries whose isVisibility is true; nested channel locks and lights
     * are not counted.
     */
    public int getShowSubDeviceCount() {
        int count = 0;
        for (SubDevice subDevice : getSubDeviceList()) {
            if (subDevice.isVisibility()) {
                count++;
            }
        }

        return count;
    }

    public List<SubSmartLight> getSmartLightList() {
        if (smartLightList == null) {
            smartLightList = new CopyOnWriteArrayList<>();
        }
        return smartLightList;
    }

    public List<SubSmartSwitch> getSmartSwitchList() {
        if (smartSwitchList == null) {
            smartSwitchList = new CopyOnWriteArrayList<>();
        }
        return smartSwitchList;
    }

    /**
     * Searches allSubDeviceList, so nested channel locks and lights are found too. Returns the
     * first code match, or null when the code is null or empty or nothing matches.
     */
    public SubDevice getSubDevice(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (SubDevice subDevice : getAllSubDeviceList()) {
            if (code.equals(subDevice.getCode())) {
                return subDevice;
            }
        }

        return null;
    }

    public int getSubDeviceCount() {
        return getSubDeviceList().size();
    }

    public List<SubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    /**
     * Defaults to 1 when no profile exists.
     */
    public int getTotalChannelNum() {
        return getProfile() == null ? 1 : getProfile().getTotalChannelNum();
    }

    public String getUid() {
        return uid;
    }

    /**
     * Hashes the same fields as equals. The hash changes whenever a list's contents change or a
     * getter turns a null list into an empty one.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid, channelList, elevatorList, alarmInfoList,
                smartSwitchList, lockList, smartLightList, profile);
    }

    public boolean isHaveChannel() {
        return haveChannel;
    }

    public boolean isHaveModifyDevice() {
        return haveModifyDevice;
    }

    //是否只存在telephone类型通道
    public boolean isOnlyHaveTelephone() {
        return onlyHaveTelephone;
    }

    /**
     * Saves channel entries only, in list order.
     */
    public void save() {
        for (SubDevice subDevice: getChannelList()) {
            subDevice.save();
        }
    }

    /**
     * List setters replace the field without refreshing the flattened lists or flags; call
     * updateSumSubDevice afterwards.
     */
    public void setAlarmInfoList(List<SubAlarm> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public void setChannel(int id, SubChannel subChannel) {
        channelMap.put(id, subChannel);
    }

    public void setChannelList(List<SubChannel> channelList) {
        this.channelList = channelList;
    }

    public void setElevatorList(List<SubElevator> elevatorList) {
        this.elevatorList = elevatorList;
    }

    public void setHaveChannel(boolean haveChannel) {
        this.haveChannel = haveChannel;
    }

    public void setHaveModifyDevice(boolean haveModifyDevice) {
        this.haveModifyDevice = haveModifyDevice;
    }

    public void setLockList(List<SubLock> lockList) {
        this.lockList = lockList;
    }

    public void setOnlyHaveTelephone(boolean onlyHaveTelephone) {
        this.onlyHaveTelephone = onlyHaveTelephone;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setSmartLightList(List<SubSmartLight> smartLightList) {
        this.smartLightList = smartLightList;
    }

    public void setSmartSwitchList(List<SubSmartSwitch> smartSwitchList) {
        this.smartSwitchList = smartSwitchList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Rebuilds both flattened lists from the typed lists, then recomputes the flags from
     * subDeviceList. Example: channels [C1 with lock L1] and alarms [A1] give subDeviceList [C1,
     * A1] and allSubDeviceList [C1, L1, A1].
     */
    public void updateSumSubDevice() {
        subDeviceList.clear();
        allSubDeviceList.clear();
        if (channelList != null) {
            subDeviceList.addAll(channelList);
            for (SubChannel subChannel: channelList) {
                allSubDeviceList.add(subChannel);
                if (subChannel.getSubLockList() != null) {
                    allSubDeviceList.addAll(subChannel.getSubLockList());
                }
                if (subChannel.getSubSmartLightList() != null) {
                    allSubDeviceList.addAll(subChannel.getSubSmartLightList());
                }
            }
        }
        if (alarmInfoList != null) {
            subDeviceList.addAll(alarmInfoList);
            allSubDeviceList.addAll(alarmInfoList);
        }
        if (elevatorList != null) {
            subDeviceList.addAll(elevatorList);
            allSubDeviceList.addAll(elevatorList);
        }
        if (smartSwitchList != null) {
            subDeviceList.addAll(smartSwitchList);
            allSubDeviceList.addAll(smartSwitchList);
        }
        if (smartLightList != null) {
            subDeviceList.addAll(smartLightList);
            allSubDeviceList.addAll(smartLightList);
        }
        if (lockList != null) {
            subDeviceList.addAll(lockList);
            allSubDeviceList.addAll(lockList);
        }
        // Flags are reset before the scan so that removed sub-devices no longer count.
        haveModifyDevice = false;
        haveChannel = false;
        // Three-state marker: null means no channel seen yet, true means every channel so far is a
        // telephone, and false means a non-telephone channel was found; once false it stays false.
        Boolean telephoneFlag = null;
        for (SubDevice subDevice : subDeviceList) {
            // 0: 通道类型子设备
            if (subDevice.getType() == 0) {
                haveChannel = true;
                if (subDevice.getSubType() != SubChannel.TYPE_TELEPHONE) {
                    telephoneFlag = false;
                } else if (telephoneFlag == null) {
                    telephoneFlag = true;
                }
            }
            if (!subDevice.isRootDevice()) {
                haveModifyDevice = true;
            }
        }

        // Null (no channels) maps to false. Examples: subtypes [6, 6] give true, [6, 0] give
        // false, and no channels give false.
        onlyHaveTelephone = telephoneFlag != null && telephoneFlag;
    }

    /**
     * Per-device channel counts copied from the server profile; equals and hashCode compare all
     * six counts.
     */
    public static class Profile {
        private int totalChannelNum;
        private int camNum;
        private int cctvNum;
        private int ipgNum;
        private int manageNum;
        private int epNum;

        public Profile(int totalChannelNum, int camNum, int cctvNum,
                       int ipgNum, int manageNum, int epNum) {
            this.totalChannelNum = totalChannelNum;
            this.camNum = camNum;
            this.cctvNum = cctvNum;
            this.ipgNum = ipgNum;
            this.manageNum = manageNum;
            this.epNum = epNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Profile)) {
                return false;
            }
            Profile profile = (Profile) o;
            return getTotalChannelNum() == profile.getTotalChannelNum() &&
                    getCamNum() == profile.getCamNum() && getCctvNum() == profile.getCctvNum() &&
                    getIpgNum() == profile.getIpgNum() && getManageNum() == profile.getManageNum()
                    && getEpNum() == profile.getEpNum();
        }

        public int getCamNum() {
            return camNum;
        }

        public int getCctvNum() {
            return cctvNum;
        }

        public int getEpNum() {
            return epNum;
        }

        public int getIpgNum() {
            return ipgNum;
        }

        public int getManageNum() {
            return manageNum;
        }

        public int getTotalChannelNum() {
            return totalChannelNum;
        }

        @Override
        public int hashCode() {
            return Objects.hash(getTotalChannelNum(), getCamNum(), getCctvNum(),
                    getIpgNum(), getManageNum(), getEpNum());
        }

        public void setCamNum(int camNum) {
            this.camNum = camNum;
        }

        public void setCctvNum(int cctvNum) {
            this.cctvNum = cctvNum;
        }

        public void setEpNum(int epNum) {
            this.epNum = epNum;
        }

        public void setIpgNum(int ipgNum) {
            this.ipgNum = ipgNum;
        }

        public void setManageNum(int manageNum) {
            this.manageNum = manageNum;
        }

        public void setTotalChannelNum(int totalChannelNum) {
            this.totalChannelNum = totalChannelNum;
        }
    }
}
