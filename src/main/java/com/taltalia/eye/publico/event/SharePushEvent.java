/*
 * An event that carries the ShareMessage of a device-share push exactly as it was given.
 */
package com.taltalia.eye.publico.event;

import com.taltalia.eye.push.entity.ShareMessage;

/** Posted when a device-share push arrives. */
public class SharePushEvent {
    private final ShareMessage msg;

    public SharePushEvent(ShareMessage msg) {
        this.msg = msg;
    }

    public ShareMessage getMsg() {
        return msg;
    }
}
