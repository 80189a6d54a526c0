/*
 * Parses the get.ptz.position reply into two axes, positionx and positiony, each a current value
 * plus a range string. Both axes share the Axis type, and the range text is left for callers to
 * split. Missing elements leave nulls for the axis objects and 0 for a missing value.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.ptz.position: each axis with its value and "min,max" range. */
@Root(name = "envelope", strict = false)
public class PanTiltControlStateResp {
    @Element(name = "body", required = false)
    private Body body;
    public PanTiltControlStateResp() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Null when the reply has no error element.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Body() {}
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "position", required = false)
        private Position position;
        public Content() {}
        public Position getPosition() { return position; }
    }
    @Root(name = "position", strict = false)
    public static class Position {
        /**
         * Null when the device reports no x axis; the same holds for positiony below.
         */
        @Element(name = "positionx", required = false)
        private Axis positionx;
        @Element(name = "positiony", required = false)
        private Axis positiony;
        public Position() {}
        public Axis getPositionX() { return positionx; }
        public Axis getPositionY() { return positiony; }
    }
    /**
     * The XML element names come from the Position fields, positionx and positiony, so the axis
     * root name does not decide how these are read.
     */
    @Root(name = "axis", strict = false)
    public static class Axis {
        /**
         * An int, so an absent value reads as 0, which is indistinguishable from a real position
         * of 0.
         */
        @Element(name = "value", required = false)
        private int value;
        /**
         * Unparsed text such as "0,100"; splitting it on the comma and converting the bounds is
         * left to callers.
         */
        @Element(name = "range", required = false)
        private String range;
        public Axis() {}
        public int getValue() { return value; }
        public String getRange() { return range; }
    }
}
