/*
 * Content element wrapping a crydetection element with an on/off flag and a sensitivity number.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetCryingDetectionContent {
    @Element(name = "crydetection", required = false)
    private Crydetection crydetection;
    public SetCryingDetectionContent() {}
    public SetCryingDetectionContent(Crydetection crydetection) {
        this.crydetection = crydetection;
    }
    @Root(name = "crydetection", strict = false)
    public static class Crydetection {
        /**
         * Both fields are primitives, so both are always written, as false and 0 when built
         * through the no-argument constructor; DeviceAllInfoResp.Crydetection reads the same pair
         * back.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "sensitivity", required = false)
        private int sensitivity;
        public Crydetection() {}
        public Crydetection(boolean enabled, int sensitivity) {
            this.enabled = enabled; this.sensitivity = sensitivity;
        }
    }
}
