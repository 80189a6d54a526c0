/*
 * Carries one channel's motion-detection settings: an enabled flag, a sensitivity, a grid given by
 * row and column counts with its region data as strings, and several int and boolean switches.
 * Both constructors set pedsEnable, supportmutex and vehcenable to -1 instead of the int default
 * 0. The seven-argument constructor then overwrites pedsEnable with its argument. The region list
 * is created lazily by its getter, so callers can add to it without setting one first.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvAlarmMotionDetectionVInfo {

    private int channelNo;
    private boolean enabled;
    private int sensitivity;
    /**
     * pedsEnable, supportmutex and vehcenable start at -1 rather than 0, so readers see -1 until a
     * setter or the seven-argument constructor stores a value; no setter limits the range.
     */
    private int pedsEnable;
    private int supportmutex;
    private int vehcenable;
    private int regionRowNum;
    private int regionColNum;
    private List<String> regionDataList;
    private int redblueschedule;
    private int whistleschedule;
    private boolean vehcallow;
    private boolean pedsallow;

    public QvAlarmMotionDetectionVInfo() {
        this.pedsEnable = -1;
        this.supportmutex = -1;
        this.vehcenable = -1;
    }

    public int getChannelNo() {
        return this.channelNo;
    }

    public int getPedsEnable() {
        return this.pedsEnable;
    }

    public int getRedblueschedule() {
        return this.redblueschedule;
    }

    public int getRegionColNum() {
        return this.regionColNum;
    }

    public List<String> getRegionDataList() {
        // Creates and stores an empty ArrayList on the first call, so this never returns null and
        // every later call returns the same object. After setRegionDataList(null), the next call
        // creates a fresh list.
        if (this.regionDataList == null) {
            this.regionDataList = new ArrayList<>();
        }
        return this.regionDataList;
    }

    public int getRegionRowNum() {
        return this.regionRowNum;
    }

    public int getSensitivity() {
        return this.sensitivity;
    }

    public int getSupportmutex() {
        return this.supportmutex;
    }

    public int getVehcenable() {
        return this.vehcenable;
    }

    public int getWhistleschedule() {
        return this.whistleschedule;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isPedsallow() {
        return this.pedsallow;
    }

    public boolean isVehcallow() {
        return this.vehcallow;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPedsEnable(int pedsEnable) {
        this.pedsEnable = pedsEnable;
    }

    public void setPedsallow(boolean pedsallow) {
        this.pedsallow = pedsallow;
    }

    public void setRedblueschedule(int redblueschedule) {
        this.redblueschedule = redblueschedule;
    }

    public void setRegionColNum(int regionColNum) {
        this.regionColNum = regionColNum;
    }

    public void setRegionDataList(List<String> regionDataList) {
        this.regionDataList = regionDataList;
    }

    public void setRegionRowNum(int regionRowNum) {
        this.regionRowNum = regionRowNum;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSupportmutex(int supportmutex) {
        this.supportmutex = supportmutex;
    }

    public void setVehcallow(boolean vehcallow) {
        this.vehcallow = vehcallow;
    }

    public void setVehcenable(int vehcenable) {
        this.vehcenable = vehcenable;
    }

    public void setWhistleschedule(int whistleschedule) {
        this.whistleschedule = whistleschedule;
    }

    @Override
    public String toString() {
        // Includes only seven fields and omits supportmutex, vehcenable, redblueschedule,
        // whistleschedule and the two allow flags. It reads regionDataList directly, so it prints
        // null if the getter has not yet run.
        return "QvAlarmMotionDetectionVInfo{channelNo=" + this.channelNo + ", enabled=" + this.enabled + ", sensitivity=" + this.sensitivity + ", pedsEnable=" + this.pedsEnable + ", regionRowNum=" + this.regionRowNum + ", regionColNum=" + this.regionColNum + ", regionDataList=" + this.regionDataList + '}';
    }

    /**
     * Stores the given list by reference and accepts null, since the getter replaces a null list
     * on first use.
     */
    public QvAlarmMotionDetectionVInfo(int channelNo, boolean enabled, int sensitivity, int pedsEnable, int regionRowNum, int regionColNum, List<String> regionDataList) {
        this.supportmutex = -1;
        this.vehcenable = -1;
        this.channelNo = channelNo;
        this.enabled = enabled;
        this.sensitivity = sensitivity;
        this.pedsEnable = pedsEnable;
        this.regionRowNum = regionRowNum;
        this.regionColNum = regionColNum;
        this.regionDataList = regionDataList;
    }
}
