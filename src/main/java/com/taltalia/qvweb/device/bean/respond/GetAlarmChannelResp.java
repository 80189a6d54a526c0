/*
 * Holds a device's alarm channel listing as parsed by Simple XML. The envelope holds a body, the
 * body holds an optional error and content, and the content holds a run of channel entries, each
 * carrying a type string, a numeric id, a name and a local serial number. Every element below body
 * is optional, so fields fall back to their Java initial values when the device omits them.
 * Callers walk getBody, getContent and getChannel to read entries.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmChannelResp {
    /**
     * body is mandatory, so a reply without a body element fails to parse.
     */
    @Element
    private Body body;


    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * error is optional and primitive, so an absent error reads as 0 and cannot be told apart
         * from an explicit 0. An absent content leaves content null.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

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

        public Body() {
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "channeltype", required = false)
        private String channeltype;
        /**
         * The initial values act as defaults: a channel with no id element reads as id 1, and one
         * without serialno reads as 0.
         */
        @Element(name = "id", required = false)
        private int id = 1;
        @Element(name = "name", required = false)
        private String name;
        @Element(name = "serialno", required = false)   //设备本地编号
        private int serialno = 0;

        public String getChanneltype() {
            return channeltype;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSerialno() {
            return serialno;
        }

        public void setChanneltype(String channeltype) {
            this.channeltype = channeltype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSerialno(int serialno) {
            this.serialno = serialno;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Entries appear directly under content with no wrapper. With no channel elements present
         * the list is null, not empty.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public Content(List<Channel> channel) {
            this.channel = channel;
        }

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }

        public Content() {
        }
    }
}
