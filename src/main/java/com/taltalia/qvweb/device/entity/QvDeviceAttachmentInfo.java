/*
 * Models the sub-devices attached to one device, grouped into typed lists (channels, elevators,
 * alarm inputs, smart switches, locks, smart lights) plus a Profile of counts. All kinds extend
 * SubDevice, which holds shared fields and derives its type number from the subclass and its
 * permission object from the powers string. Channels can carry their own lock and light lists.
 * getAllSubDevice flattens these nested lists and the top-level lists into one list, which
 * getSubDevice searches by code, while getChannel searches only the top-level channels by number.
 * Every list may be null, and the lookups skip null lists.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.publico.entity.QvDevicePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * What hangs off a device (get.device.attachInfo, or the cloud's sub-device list): its channels,
 * elevators, alarm inputs, smart switches, locks and smart lights, each a SubDevice with a code,
 * a number and the share permissions of the current user.
 */
public class QvDeviceAttachmentInfo {
    /**
     * Device uid as set; the lookup methods below never read it.
     */
    private String uid;
    private boolean formService;
    private Profile profile;
    private List<Channel> channelList;
    private List<Elevator> elevatorList;
    private List<AlarmInfo> alarmInfoList;
    private List<SmartSwitch> smartSwitchList;
    private List<Lock> lockList;
    private List<SmartLight> smartLightList;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    /** True when the info came from the cloud service rather than from the device itself. */
    public boolean isFormService() { return formService; }
    public void setFormService(boolean formService) { this.formService = formService; }
    public Profile getProfile() { return profile; }
    public void setProfile(Profile profile) { this.profile = profile; }
    public List<Channel> getChannelList() { return channelList; }
    public void setChannelList(List<Channel> channelList) { this.channelList = channelList; }
    public List<Elevator> getElevatorList() { return elevatorList; }
    public void setElevatorList(List<Elevator> elevatorList) { this.elevatorList = elevatorList; }
    public List<AlarmInfo> getAlarmInfoList() { return alarmInfoList; }
    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) { this.alarmInfoList = alarmInfoList; }
    public List<SmartSwitch> getSmartSwitchList() { return smartSwitchList; }
    public void setSmartSwitchList(List<SmartSwitch> smartSwitchList) { this.smartSwitchList = smartSwitchList; }
    public List<Lock> getLockList() { return lockList; }
    public void setLockList(List<Lock> lockList) { this.lockList = lockList; }
    public List<SmartLight> getSmartLightList() { return smartLightList; }
    public void setSmartLightList(List<SmartLight> smartLightList) { this.smartLightList = smartLightList; }

    /** Every sub-device: channels (with their locks and lights), then the other lists in order. */
    public List<SubDevice> getAllSubDevice() {
        // A new list is built on each call and nothing is cached, so later changes to any of the
        // lists show up in the next call.
        List<SubDevice> all = new ArrayList<>();
        if (channelList != null) {
            // Each channel is followed at once by its own locks and then its lights, so for
            // channels [C1 with locks L1, L2] and elevators [E1] the result is C1, L1, L2, E1.
            for (Channel c : channelList) {
                all.add(c);
                if (c.getLockList() != null) all.addAll(c.getLockList());
                if (c.getLightList() != null) all.addAll(c.getLightList());
            }
        }
        // The array literal fixes the order of the remaining groups; nothing removes duplicates,
        // so a lock held both in a channel's list and in the top-level lockList appears twice.
        for (List<? extends SubDevice> l : new List[]{elevatorList, alarmInfoList, smartSwitchList, lockList, smartLightList}) {
            if (l != null) all.addAll(l);
        }
        return all;
    }

    /** The channel with this number, or null. */
    public Channel getChannel(int id) {
        // Only top-level channels are searched; with two channels of the same number the first in
        // list order is returned.
        if (channelList != null) {
            for (Channel c : channelList) {
                if (c.getId() == id) return c;
            }
        }
        return null;
    }

    /** The sub-device with this code, or null. */
    public SubDevice getSubDevice(String code) {
        // Calling equals on the argument means sub-devices whose own code is null never match and
        // cause no exception.
        if (code == null) return null;
        // Rebuilds the flattened list on every call and returns the first hit in its order, so if
        // a channel and one of its locks share a code, the channel wins.
        for (SubDevice s : getAllSubDevice()) {
            if (code.equals(s.getCode())) return s;
        }
        return null;
    }

    /**
     * Counts as given to the constructor; there are no setters and nothing checks that the parts
     * add up to totalChannelNum.
     */
    public static class Profile {
        private int totalChannelNum, camNum, cctvNum, ipgNum, manageNum, epNum;
        public Profile() {}
        public Profile(int totalChannelNum, int camNum, int cctvNum, int ipgNum, int manageNum, int epNum) {
            this.totalChannelNum = totalChannelNum; this.camNum = camNum; this.cctvNum = cctvNum;
            this.ipgNum = ipgNum; this.manageNum = manageNum; this.epNum = epNum;
        }
        public int getTotalChannelNum() { return totalChannelNum; }
        public int getCamNum() { return camNum; }
        public int getCctvNum() { return cctvNum; }
        public int getIpgNum() { return ipgNum; }
        public int getManageNum() { return manageNum; }
        public int getEpNum() { return epNum; }
    }

    /** One sub-device; its type (0 channel, 1 lock, 2 elevator, 3 alarm input, 4 smart switch, 5 smart light) comes from the subclass. */
    public abstract static class SubDevice {
        private String code;
        private String parentCode;
        private String name;
        private int id;
        private int subType;
        private boolean enable;
        /**
         * Boxed, so it has three states: true, false, or null when never set.
         */
        private Boolean visibility;
        private String password;
        /**
         * Raw permission text; setting it through setPowers also drops the cached permission
         * object so the next read rebuilds it from the new value.
         */
        private String powers;
        private String periods;
        private String weekdays;
        /**
         * Built lazily from powers and cached; reset to null by setPowers.
         */
        private QvDevicePermission qvDevicePermission;

        /**
         * Each subclass returns its own fixed number and getType only forwards it, so adding a
         * kind means adding a subclass that returns its number.
         */
        protected abstract int getSubDeviceType();

        public int getType() { return getSubDeviceType(); }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getParentCode() { return parentCode; }
        public void setParentCode(String parentCode) { this.parentCode = parentCode; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getSubType() { return subType; }
        public void setSubType(int subType) { this.subType = subType; }
        public boolean isEnable() { return enable; }
        public void setEnable(boolean enable) { this.enable = enable; }
        public Boolean getVisibility() { return visibility; }
        public void setVisibility(Boolean visibility) { this.visibility = visibility; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; qvDevicePermission = null; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        /** The share permissions, read from powers. */
        public QvDevicePermission getQvDevicePermission() {
            if (qvDevicePermission == null) qvDevicePermission = new QvDevicePermission(powers);
            return qvDevicePermission;
        }
    }

    public static class Channel extends SubDevice {
        private boolean talkEnable;
        private boolean video;
        private int cctvType;
        /**
         * Locks and lights that belong to this channel; getAllSubDevice lists them right after the
         * channel, ahead of the device-level lists.
         */
        private List<Lock> lockList;
        private List<SmartLight> lightList;
        @Override protected int getSubDeviceType() { return 0; }
        public boolean isTalkEnable() { return talkEnable; }
        public void setTalkEnable(boolean talkEnable) { this.talkEnable = talkEnable; }
        public boolean isVideo() { return video; }
        public void setVideo(boolean video) { this.video = video; }
        public int getCctvType() { return cctvType; }
        public void setCctvType(int cctvType) { this.cctvType = cctvType; }
        public List<Lock> getLockList() { return lockList; }
        public void setLockList(List<Lock> lockList) { this.lockList = lockList; }
        public List<SmartLight> getLightList() { return lightList; }
        public void setLightList(List<SmartLight> lightList) { this.lightList = lightList; }
    }

    /**
     * No fields of its own; only the type number distinguishes it from the other plain kinds.
     */
    public static class Elevator extends SubDevice {
        @Override protected int getSubDeviceType() { return 2; }
    }

    /** An alarm input: its mode, how many inputs it has and how it is armed. */
    public static class AlarmInfo extends SubDevice {
        private int mode;
        private int numbers;
        private int armingType;
        @Override protected int getSubDeviceType() { return 3; }
        public int getMode() { return mode; }
        public void setMode(int mode) { this.mode = mode; }
        public int getNumbers() { return numbers; }
        public void setNumbers(int numbers) { this.numbers = numbers; }
        public int getArmingType() { return armingType; }
        public void setArmingType(int armingType) { this.armingType = armingType; }
    }

    /**
     * Used both inside a Channel and in the device-level lockList; the type number is the same in
     * either place.
     */
    public static class Lock extends SubDevice {
        @Override protected int getSubDeviceType() { return 1; }
    }

    /**
     * Adds two plain ints, total and room, with no range checks.
     */
    public static class SmartSwitch extends SubDevice {
        private int total;
        private int room;
        @Override protected int getSubDeviceType() { return 4; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public int getRoom() { return room; }
        public void setRoom(int room) { this.room = room; }
    }

    /**
     * Same shape as Lock, told apart only by its type number.
     */
    public static class SmartLight extends SubDevice {
        @Override protected int getSubDeviceType() { return 5; }
    }
}
