/*
 * Content element that can carry a mirror element, a rotate element, or both, each holding one
 * value string.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetScreenFlipStateContent {
    @Element(name = "mirror", required = false)
    private Mirror mirror;
    @Element(name = "rotate", required = false)
    private Rotate rotate;
    public SetScreenFlipStateContent() {}
    /**
     * Set through setters instead of a constructor, so either part can be left null and is then
     * omitted; DeviceAllInfoResp reads mirror and rotate back in the same value form.
     */
    public void setMirror(Mirror mirror) { this.mirror = mirror; }
    public void setRotate(Rotate rotate) { this.rotate = rotate; }
    @Root(name = "mirror", strict = false)
    public static class Mirror {
        @Element(name = "value", required = false)
        private String value;
        public Mirror() {}
        public Mirror(String value) {
            this.value = value;
        }
    }
    /**
     * Rotate takes its value through setValue, while Mirror takes it in the constructor.
     */
    @Root(name = "rotate", strict = false)
    public static class Rotate {
        @Element(name = "value", required = false)
        private String value;
        public Rotate() {}
        public void setValue(String value) { this.value = value; }
    }
}
