/*
 * Pairs a channel count with a byte-array ability set, both freely replaceable through setters.
 */
package com.taltalia.eye.device.add.entity;

public class DeviceParam {

    private int channelNum;
    /**
     * The array is stored and returned by reference, so changes the caller makes to it show up
     * here.
     */
    @Deprecated
    private byte[] abilitySet;

    public DeviceParam(int channelNum, byte[] abilitySet) {
        this.channelNum = channelNum;
        this.abilitySet = abilitySet;
    }

    public byte[] getAbilitySet() {
        return abilitySet;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setAbilitySet(byte[] abilitySet) {
        this.abilitySet = abilitySet;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
