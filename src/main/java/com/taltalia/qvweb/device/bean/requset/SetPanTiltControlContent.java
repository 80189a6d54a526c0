/*
 * Content element nesting a value string inside a position element, giving content, position,
 * value.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetPanTiltControlContent {
    @Element(name = "position", required = false)
    private Position position;
    public SetPanTiltControlContent() {}
    public SetPanTiltControlContent(Position position) {
        this.position = position;
    }
    /**
     * The string goes through unchanged; a null Position leaves content empty, and a null value
     * leaves an empty position element.
     */
    @Root(name = "position", strict = false)
    public static class Position {
        @Element(name = "value", required = false)
        private String value;
        public Position() {}
        public Position(String value) {
            this.value = value;
        }
    }
}
