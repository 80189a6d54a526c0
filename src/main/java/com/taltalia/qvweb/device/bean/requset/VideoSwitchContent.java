/*
 * Content element nesting a value string inside a vionoff element; DeviceAllInfoResp reads vionoff
 * back in the same form through its Value type.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class VideoSwitchContent {
    @Element(name = "vionoff", required = false)
    private Vionoff vionoff;
    public VideoSwitchContent() {}
    public VideoSwitchContent(Vionoff vionoff) {
        this.vionoff = vionoff;
    }
    /**
     * A null Vionoff drops the element, and a null value writes an empty vionoff element.
     */
    @Root(name = "vionoff", strict = false)
    public static class Vionoff {
        @Element(name = "value", required = false)
        private String value;
        public Vionoff() {}
        public Vionoff(String value) {
            this.value = value;
        }
    }
}
