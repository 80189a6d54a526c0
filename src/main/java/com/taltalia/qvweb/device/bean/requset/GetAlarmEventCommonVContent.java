/*
 * XML request content holding a channel number; as a primitive int it is always written, and it is
 * 0 when the no-argument constructor is used.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetAlarmEventCommonVContent {
    @Element(name = "channel", required = false)
    private int channel;
    public GetAlarmEventCommonVContent() {}
    public GetAlarmEventCommonVContent(int channel) {
        this.channel = channel;
    }
}
