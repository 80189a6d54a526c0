/*
 * Request content pairing a key with a channel number; both fields are set only through the
 * two-argument constructor.
 */
package com.taltalia.qvweb.device.bean.json.request;

public class BindChannelDeviceContent {
    private String key;
    private String channelNumber;
    public BindChannelDeviceContent() {}
    public BindChannelDeviceContent(String key, String channelNumber) {
        this.key = key; this.channelNumber = channelNumber;
    }
}
