package com.taltalia.qvweb.device.entity;

import java.util.List;

/** A new unlock QR code: name, validity start, minutes and the locks it opens ("channel-lock"). Not built by the app yet; DeviceJsonRequestHelp sends it as the content of its command. */
public class QvDeviceCreateUnlockQrCodeInfo {
    private String name;
    private String starttime;
    private int times;
    private List<String> locks;
    public QvDeviceCreateUnlockQrCodeInfo() {}
    public QvDeviceCreateUnlockQrCodeInfo(String name, String starttime, int times, List<String> locks) {
        this.name = name; this.starttime = starttime; this.times = times; this.locks = locks;
    }
}
