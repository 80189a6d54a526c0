package com.taltalia.qvweb.device.entity;

/** Turns one channel of a smart switch on (1) or off (0). Not built by the app yet; DeviceJsonRequestHelp sends it as the content of its command. */
public class QvDeviceSmartSwitchControl {
    private int room;
    private int number;
    private int channel;
    private int state;
    public QvDeviceSmartSwitchControl() {}
    public QvDeviceSmartSwitchControl(int room, int number, int channel, int state) {
        this.room = room; this.number = number; this.channel = channel; this.state = state;
    }
}
