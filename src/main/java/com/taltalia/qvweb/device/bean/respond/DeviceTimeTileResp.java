/*
 * Deserializes a device's time-title layout reply with Simple XML as a chain: envelope, body with
 * an error and an optional content, content with an optional datalist, and the datalist with a run
 * of data entries. Each data entry holds a stream type, the video width and height, the title
 * width and height, and an x and y position, all as ints. Each class offers a no-arg constructor
 * for the parser and an all-field constructor for building the same structure in code.
 * Data.toString prints every field for logging.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceTimeTileResp {
    @Element
    private Body body;

    public DeviceTimeTileResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public DeviceTimeTileResp() {
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * error is mandatory, so a body without it fails to parse. A missing content leaves
         * content null and getContent returns null.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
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

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The Java field is datasList but the XML tag is datalist, fixed by name, so renaming the
         * field does not change parsing. When the tag is absent the getter returns null.
         */
        @Element(name = "datalist", required = false)
        private DataList datasList;

        public Content() {
        }

        public DataList getDatasList() {
            return datasList;
        }

        public void setDatasList(DataList datasList) {
            this.datasList = datasList;
        }

        public Content(DataList datasList) {
            this.datasList = datasList;
        }
    }

    @Root(name = "datalist", strict = false)
    public static class DataList {
        /**
         * The list starts as an empty ArrayList, so a DataList built with the no-arg constructor
         * returns an empty list from getDatas rather than null. setDatas or the list constructor
         * can still store null.
         */
        @ElementList(name = "data", inline = true, required = false)
        private List<Data> datas = new ArrayList<>();

        public DataList() {
        }

        public List<Data> getDatas() {
            return datas;
        }

        public void setDatas(List<Data> datas) {
            this.datas = datas;
        }

        public DataList(List<Data> datas) {
            this.datas = datas;
        }
    }

    @Root(name = "data", strict = false)
    public static class Data {
        /**
         * Every data element is optional and primitive, so an absent one reads as 0. For example,
         * a data entry containing only streamtype 1 and x 5 gives streamType 1, locationX 5 and
         * every other field 0.
         */
        @Element(name = "streamtype", required = false)
        private int streamType;
        @Element(name = "videowidth", required = false)
        private int videoWidth;
        @Element(name = "videoheight", required = false)
        private int videoHeight;
        @Element(name = "titlewidth", required = false)
        private int titleWidth;
        @Element(name = "titleheight", required = false)
        private int titleHeight;
        /**
         * The short tags x and y map onto locationX and locationY through their name attributes.
         * Renaming these fields keeps the tags intact.
         */
        @Element(name = "x", required = false)
        private int locationX;
        @Element(name = "y", required = false)
        private int locationY;

        public Data() {
        }

        public int getLocationX() {
            return locationX;
        }

        public int getLocationY() {
            return locationY;
        }

        public int getStreamType() {
            return streamType;
        }

        public int getTitleHeight() {
            return titleHeight;
        }

        public int getTitleWidth() {
            return titleWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setLocationX(int locationX) {
            this.locationX = locationX;
        }

        public void setLocationY(int locationY) {
            this.locationY = locationY;
        }

        public void setStreamType(int streamType) {
            this.streamType = streamType;
        }

        public void setTitleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
        }

        public void setTitleWidth(int titleWidth) {
            this.titleWidth = titleWidth;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        @Override
        public String toString() {
            // Builds a single-line summary of all seven fields in declaration order, using the
            // Java field names rather than the XML tag names, for example locationX instead of x.
            return "Data{" +
                    "streamType=" + streamType +
                    ", videoWidth=" + videoWidth +
                    ", videoHeight=" + videoHeight +
                    ", titleWidth=" + titleWidth +
                    ", titleHeight=" + titleHeight +
                    ", locationX=" + locationX +
                    ", locationY=" + locationY +
                    '}';
        }

        /**
         * Arguments follow field order: stream type, video width and height, title width and
         * height, then x and y. All seven are ints, so swapping two still compiles and silently
         * misplaces values.
         */
        public Data(int streamType, int videoWidth, int videoHeight, int titleWidth, int titleHeight, int locationX, int locationY) {
            this.streamType = streamType;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.titleWidth = titleWidth;
            this.titleHeight = titleHeight;
            this.locationX = locationX;
            this.locationY = locationY;
        }
    }
}
