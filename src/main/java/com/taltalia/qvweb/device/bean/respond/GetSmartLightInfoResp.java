/*
 * Maps a device's XML reply about the lights of a room onto Java objects for the Simple XML
 * framework. Parsing goes envelope, body and content, then one LightInfo per lightinfo entry, with
 * room and lightnum read as ints beside the list. Body here requires both error and content, so a
 * reply missing either one fails to parse instead of yielding nulls.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSmartLightInfoResp {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetSmartLightInfoResp() {
    }

    public GetSmartLightInfoResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * This has no required=false, so a reply without an error element fails to parse.
         */
        @Element
        private int error;

        /**
         * Also required, so getContent returns a non-null object after a successful parse.
         */
        @Element
        private Content content;

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * A missing room or lightnum element leaves the primitive at 0.
         */
        @Element(required = false, name = "room")
        private int room;

        @Element(required = false, name = "lightnum")
        private int lightNum;

        /**
         * Each lightinfo entry sits directly under content with no wrapper. lightNum is read
         * separately and is never checked against this list's size.
         */
        @ElementList(required = false, inline = true, name = "lightinfo")
        private List<LightInfo> list;

        /**
         * Starts with an empty list rather than null.
         */
        public Content() {
            list = new ArrayList<>();
        }

        public Content(int room, int lightNum, List<LightInfo> list) {
            this.room = room;
            this.lightNum = lightNum;
            this.list = list;
        }

        public int getLightNum() {
            return lightNum;
        }

        public List<LightInfo> getList() {
            return list;
        }

        public int getRoom() {
            return room;
        }

        public void setLightNum(int lightNum) {
            this.lightNum = lightNum;
        }

        public void setList(List<LightInfo> list) {
            this.list = list;
        }

        public void setRoom(int room) {
            this.room = room;
        }
    }

    @Root(name = "lightinfo", strict = false)
    public static class LightInfo {
        /**
         * The field num is filled from the element lightno.
         */
        @Element(required = false, name = "lightno")
        private int num;

        /**
         * Stored as a long, while the constructor below takes an int and widens it, so a state
         * beyond the int range can only come from the parser or setState.
         */
        @Element(required = false, name = "state")
        private long state;

        @Element(required = false, name = "name")
        private String name;

        public LightInfo() {

        }

        public LightInfo(int num, int state, String name) {
            this.num = num;
            this.state = state;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public long getState() {
            return state;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setState(long state) {
            this.state = state;
        }
    }
}
