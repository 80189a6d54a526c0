/*
 * Carries a device uid and two flags, one for a password change and one for a drop in channel
 * count, as a mutable event object. The channel flag stays false unless the three-argument
 * constructor or its setter sets it.
 */
package com.taltalia.eye.publico.event;

public class MessageDeviceChangeEvent {
    private String uid;
    private boolean haveChangePassword;
    /**
     * The two-argument constructor leaves this at false.
     */
    private boolean isChannelNumReduce = false;

    public MessageDeviceChangeEvent(String uid, boolean haveChangePassword) {
        this.uid = uid;
        this.haveChangePassword = haveChangePassword;
    }

    public String getUid() {
        return uid;
    }

    public boolean isChannelNumReduce() {
        return isChannelNumReduce;
    }

    public boolean isHaveChangePassword() {
        return haveChangePassword;
    }

    public void setChannelNumReduce(boolean channelNumReduce) {
        isChannelNumReduce = channelNumReduce;
    }

    public void setHaveChangePassword(boolean haveChangePassword) {
        this.haveChangePassword = haveChangePassword;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The third argument fills the channel-reduction flag.
     */
    public MessageDeviceChangeEvent(String uid, boolean haveChangePassword,boolean isFewerChannel) {
        this.uid = uid;
        this.haveChangePassword = haveChangePassword;
        this.isChannelNumReduce = isFewerChannel;
    }
}
