/*
 * Content element carrying a single format type number, always written since it is a primitive int
 * that defaults to 0.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetDeviceFormatContent {
    @Element(name = "type", required = false)
    private int type;
    public SetDeviceFormatContent() {}
    public SetDeviceFormatContent(int type) {
        this.type = type;
    }
}
