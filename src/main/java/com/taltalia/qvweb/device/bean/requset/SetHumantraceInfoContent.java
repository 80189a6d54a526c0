/*
 * Content element with a single enabled flag, written as true or false; it is a primitive, so the
 * no-argument constructor yields false.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetHumantraceInfoContent {
    @Element(name = "enabled", required = false)
    private boolean enabled;
    public SetHumantraceInfoContent() {}
    public SetHumantraceInfoContent(boolean enabled) {
        this.enabled = enabled;
    }
}
