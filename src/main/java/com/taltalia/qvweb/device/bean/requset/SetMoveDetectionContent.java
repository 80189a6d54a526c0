/*
 * Content element with one enabled flag; as a primitive boolean it is always written, false when
 * built with the no-argument constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetMoveDetectionContent {
    @Element(name = "enabled", required = false)
    private boolean enabled;
    public SetMoveDetectionContent() {}
    public SetMoveDetectionContent(boolean enabled) {
        this.enabled = enabled;
    }
}
