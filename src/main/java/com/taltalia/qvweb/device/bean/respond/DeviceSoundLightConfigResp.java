/*
 * Maps a device's sound-and-light one-key control reply, read with Simple XML, onto nested beans.
 * The envelope holds a body. The body holds an integer error and an optional content. The content
 * holds a run of channel elements, and each channel carries an id and one control block with a
 * CtrlState number. Every nested class is non-strict, so elements the beans do not declare are
 * skipped rather than failing the parse. Callers reach the state by walking getBody, getContent
 * and getChannel, then each entry's getSoundAndLightOneKeyCtrl.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSoundLightConfigResp {
    @Element
    private Body body;

    public DeviceSoundLightConfigResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public DeviceSoundLightConfigResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * error has no required=false, so a body without an error element fails to deserialize. A
         * missing content element just leaves content null.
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
         * Inline means channel entries sit directly under content with no wrapper element. If none
         * appear the list stays null, so check it before iterating.
         */
        @ElementList(inline = true, required = false)
        private List<ChannelInfo> channel;

        public Content() {
        }

        public List<ChannelInfo> getChannel() {
            return channel;
        }

        public void setChannel(List<ChannelInfo> channel) {
            this.channel = channel;
        }

        public Content(List<ChannelInfo> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {
        /**
         * Both elements of a channel are mandatory. Their tag names come from the field names, so
         * the capitalised SoundAndLightOneKeyCtrl field must keep matching the XML tag exactly.
         */
        @Element
        private String id;
        @Element
        private SoundAndLightOneKeyCtrlInfo SoundAndLightOneKeyCtrl;

        public ChannelInfo() {
        }

        public String getId() {
            return id;
        }

        public SoundAndLightOneKeyCtrlInfo getSoundAndLightOneKeyCtrl() {
            return SoundAndLightOneKeyCtrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSoundAndLightOneKeyCtrl(SoundAndLightOneKeyCtrlInfo SoundAndLightOneKeyCtrl) {
            this.SoundAndLightOneKeyCtrl = SoundAndLightOneKeyCtrl;
        }

        public ChannelInfo(String id, SoundAndLightOneKeyCtrlInfo SoundAndLightOneKeyCtrl) {
            this.id = id;
            this.SoundAndLightOneKeyCtrl = SoundAndLightOneKeyCtrl;
        }
    }

    @Root(name = "SoundAndLightOneKeyCtrl", strict = false)
    public static class SoundAndLightOneKeyCtrlInfo {
        /**
         * Read as an int under the tag CtrlState, taken from the field name. An absent element
         * fails the parse because required is left at its default.
         */
        @Element
        private int CtrlState;

        public SoundAndLightOneKeyCtrlInfo() {
        }

        public int getCtrlState() {
            return CtrlState;
        }

        public void setCtrlState(int CtrlState) {
            this.CtrlState = CtrlState;
        }

        public SoundAndLightOneKeyCtrlInfo(int CtrlState) {
            this.CtrlState = CtrlState;
        }
    }
}
