package com.taltalia.qvweb.device.entity;

/** New name of a light in a room. Not built by the app yet; DeviceJsonRequestHelp sends it as the content of its command. */
public class QvDeviceModifyRoomLightName {
    private int room;
    private int number;
    private String name;
    public QvDeviceModifyRoomLightName() {}
    public QvDeviceModifyRoomLightName(int room, int number, String name) {
        this.room = room; this.number = number; this.name = name;
    }
}
