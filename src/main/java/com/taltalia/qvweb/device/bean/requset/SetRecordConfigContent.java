package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Content of set.record.config for one channel, in the channel layout of ChannelListRequest. */
@Root(name = "content", strict = false)
public class SetRecordConfigContent {
    @Element(name = "channel", required = false)
    private ChannelListRequest.Channel channel;

    public SetRecordConfigContent() {}

    public SetRecordConfigContent(QvDeviceRecordConfigInfo info) {
        this.channel = new ChannelListRequest().setRecordConfigContent(info);
    }
}
