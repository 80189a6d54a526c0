/*
 * Content element with three int settings, smartmode_enable, timeinterval and millisecond, all
 * primitives and so always written, as 0 when unset.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetSmartLightModeContent {
    @Element(name = "smartmode_enable", required = false)
    private int smartmode_enable;
    @Element(name = "timeinterval", required = false)
    private int timeinterval;
    @Element(name = "millisecond", required = false)
    private int millisecond;
    public SetSmartLightModeContent() {}
    public SetSmartLightModeContent(int smartmode_enable, int timeinterval, int millisecond) {
        this.smartmode_enable = smartmode_enable; this.timeinterval = timeinterval; this.millisecond = millisecond;
    }
}
