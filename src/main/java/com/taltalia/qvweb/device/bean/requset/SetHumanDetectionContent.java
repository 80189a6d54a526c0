/*
 * Content element wrapping a humandetection element with three Boolean switches.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetHumanDetectionContent {
    @Element(name = "humandetection", required = false)
    private Humandetection humandetection;
    public SetHumanDetectionContent() {}
    public SetHumanDetectionContent(Humandetection humandetection) {
        this.humandetection = humandetection;
    }
    @Root(name = "humandetection", strict = false)
    public static class Humandetection {
        /**
         * The switches are boxed Booleans, so a caller can pass null for any of them to leave that
         * element out of the request; DeviceAllInfoResp.Humandetection reads the same three names
         * back.
         */
        @Element(name = "enabled", required = false)
        private Boolean enabled;
        @Element(name = "whistleenable", required = false)
        private Boolean whistleenable;
        @Element(name = "alarmlightenable", required = false)
        private Boolean alarmlightenable;
        public Humandetection() {}
        public Humandetection(Boolean enabled, Boolean whistleenable, Boolean alarmlightenable) {
            this.enabled = enabled; this.whistleenable = whistleenable; this.alarmlightenable = alarmlightenable;
        }
    }
}
