package com.taltalia.qvweb.device.entity;

/** New name of a room. Not built by the app yet; DeviceJsonRequestHelp sends it as the content of its command. */
public class QvDeviceModifyRoomName {
    private int number;
    private String name;
    public QvDeviceModifyRoomName() {}
    public QvDeviceModifyRoomName(int number, String name) {
        this.number = number; this.name = name;
    }
}
