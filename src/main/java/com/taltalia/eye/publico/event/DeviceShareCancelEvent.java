package com.taltalia.eye.publico.event;

/** Posted when the owner has withdrawn the share of device uid. */
public class DeviceShareCancelEvent {
    private final String uid;

    public DeviceShareCancelEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
