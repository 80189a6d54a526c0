package com.taltalia.qvweb.device.entity;

/** New name of a smart switch (channel -1) or one of its channels. Not built by the app yet; DeviceJsonRequestHelp sends it as the content of its command. */
public class QvDeviceModifySmartSwitchName {
    private int room;
    private int number;
    private int channel;
    private String name;
    public QvDeviceModifySmartSwitchName() {}
    public QvDeviceModifySmartSwitchName(int room, int number, int channel, String name) {
        this.room = room; this.number = number; this.channel = channel; this.name = name;
    }
}
