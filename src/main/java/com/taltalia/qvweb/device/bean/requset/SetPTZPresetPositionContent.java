/*
 * Content element that nests a position string inside a ptz element, giving the path content, ptz,
 * position.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetPTZPresetPositionContent {
    @Element(name = "ptz", required = false)
    private Ptz ptz;
    public SetPTZPresetPositionContent() {}
    public SetPTZPresetPositionContent(Ptz ptz) {
        this.ptz = ptz;
    }
    /**
     * Leaving ptz null drops the whole ptz element, while a Ptz with a null position writes an
     * empty ptz element.
     */
    @Root(name = "ptz", strict = false)
    public static class Ptz {
        @Element(name = "position", required = false)
        private String position;
        public Ptz() {}
        public Ptz(String position) {
            this.position = position;
        }
    }
}
