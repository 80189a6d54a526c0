package com.taltalia.eye.share.entity;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;

/** One share of a device with one user: the device and the user on the other side. */
public class ShareInfo {
    private final Device device;
    private final User user;

    public ShareInfo(Device device, User user) {
        this.device = device;
        this.user = user;
    }

    public Device getDevice() {
        return device;
    }

    public User getUser() {
        return user;
    }
}
