/*
 * XML request content naming the lock to open by channel number and lock number, together with a
 * password.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class DeviceUnlockContent {
    /**
     * channelnum and locknum are primitive ints, so they are always written, as 0 when their
     * setters are not called; only password is left out when it is null.
     */
    @Element(name = "channelnum", required = false)
    private int channelnum;
    @Element(name = "locknum", required = false)
    private int locknum;
    @Element(name = "password", required = false)
    private String password;
    public DeviceUnlockContent() {}
    public void setPassword(String password) { this.password = password; }
    public void setChannelNum(int channelNum) { this.channelnum = channelNum; }
    public void setLockNum(int lockNum) { this.locknum = lockNum; }
}
