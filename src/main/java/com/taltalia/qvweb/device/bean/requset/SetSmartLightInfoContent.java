/*
 * Content element with a siren string and enable, sensitivity and level numbers.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetSmartLightInfoContent {
    @Element(name = "siren", required = false)
    private String siren;
    @Element(name = "enable", required = false)
    private int enable;
    @Element(name = "sensitivity", required = false)
    private int sensitivity;
    /**
     * level is a long while the others are int; all three numbers are primitives and always
     * written, so only siren can be left out by passing null.
     */
    @Element(name = "level", required = false)
    private long level;
    public SetSmartLightInfoContent() {}
    public SetSmartLightInfoContent(String siren, int enable, int sensitivity, long level) {
        this.siren = siren; this.enable = enable; this.sensitivity = sensitivity; this.level = level;
    }
}
