package com.taltalia.eye.publico.event;

/** Posted when the stored battery state of device uid has changed. */
public class MessageDeviceBatterChange {
    private final String uid;

    public MessageDeviceBatterChange(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
