package com.taltalia.qvweb.device.entity;

/** Renames an unlock QR code. Not built by the app yet; DeviceJsonRequestHelp sends it as the content of its command. */
public class QvDeviceModifyUnlockQrCodeName {
    private String name;
    private String newname;
    public QvDeviceModifyUnlockQrCodeName() {}
    public QvDeviceModifyUnlockQrCodeName(String name, String newname) {
        this.name = name; this.newname = newname;
    }
}
