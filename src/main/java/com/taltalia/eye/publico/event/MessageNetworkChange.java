package com.taltalia.eye.publico.event;

/** Posted when the network becomes available or is lost. */
public class MessageNetworkChange {
    private final boolean enable;

    public MessageNetworkChange(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
