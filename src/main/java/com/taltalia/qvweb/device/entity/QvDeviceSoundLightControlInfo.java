/*
 * Lists channels, each pairing a string id with a SoundAndLightOneKeyCtrlInfo that carries a
 * single int control state. Both nested classes offer an empty and a full constructor, but the
 * outer channel list has no constructor argument and stays null until setChannelList is called.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** One-key sound and light alarm state per channel. */
public class QvDeviceSoundLightControlInfo {
    private List<ChannelInfo> channelList;
    public QvDeviceSoundLightControlInfo() {}
    public List<ChannelInfo> getChannelList() { return channelList; }
    public void setChannelList(List<ChannelInfo> channelList) { this.channelList = channelList; }
    public static class ChannelInfo {
        /**
         * The id is a String rather than an int, so comparing it with numeric channel numbers
         * needs a conversion.
         */
        private String id;
        /**
         * Null after the empty constructor, so check getSoundAndLightOneKeyCtrl() before calling
         * getCtrlState() on it, or a NullPointerException follows.
         */
        private SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl;
        public ChannelInfo() {}
        public ChannelInfo(String id, SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl) {
            this.id = id; this.soundAndLightOneKeyCtrl = soundAndLightOneKeyCtrl;
        }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public SoundAndLightOneKeyCtrlInfo getSoundAndLightOneKeyCtrl() { return soundAndLightOneKeyCtrl; }
        public void setSoundAndLightOneKeyCtrl(SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl) { this.soundAndLightOneKeyCtrl = soundAndLightOneKeyCtrl; }
    }
    public static class SoundAndLightOneKeyCtrlInfo {
        /**
         * Unchecked, and 0 until set.
         */
        private int ctrlState;
        public SoundAndLightOneKeyCtrlInfo() {}
        public SoundAndLightOneKeyCtrlInfo(int ctrlState) {
            this.ctrlState = ctrlState;
        }
        public int getCtrlState() { return ctrlState; }
        public void setCtrlState(int ctrlState) { this.ctrlState = ctrlState; }
    }
}
