/*
 * Content root wrapping one optional channel element of any type; strict = false lets reading
 * ignore every other element.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class ChannelIdContent<T> {
    @Element(name = "channel",required = false)
    private T channel;

    public ChannelIdContent() {
    }

    public ChannelIdContent(T channel) {
        this.channel = channel;
    }
}
