/*
 * XML request content holding one channel number; it is always written because it is a primitive
 * int, and it is 0 when unset.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetRecordConfigContent {
    @Element(name = "channel", required = false)
    private int channel;
    public GetRecordConfigContent() {}
    public GetRecordConfigContent(int channel) {
        this.channel = channel;
    }
}
