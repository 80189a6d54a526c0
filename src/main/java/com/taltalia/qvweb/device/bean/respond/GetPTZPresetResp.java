/*
 * Maps a device's XML reply that lists presets onto Java objects for the Simple XML framework. The
 * chain runs envelope, body, content and presetlist, then one Preset per entry, each carrying an
 * id and a name as text. Every class is non-strict, so unknown elements are skipped, and the
 * envelope's body is the only required element.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetPTZPresetResp {
    /**
     * Required, so a reply without a body element fails to parse.
     */
    @Element
    private Body body;

    public GetPTZPresetResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetPTZPresetResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A missing error element leaves the primitive at 0.
         */
        @Element(required = false, name = "error")
        private int error;

        @Element(required = false, name = "content")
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

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The Java field name differs from the element name, and the parser matches on the
         * annotation's name presetlist.
         */
        @Element(required = false, name = "presetlist")
        private Presetlist presetList;

        public Content(Presetlist presetList) {
            this.presetList = presetList;
        }

        public Presetlist getPresetList() {
            return presetList;
        }

        public void setPresetList(Presetlist presetList) {
            this.presetList = presetList;
        }

        public Content() {
        }
    }

    @Root(name = "presetlist", strict = false)
    public static class Presetlist {
        /**
         * Inline, so the entries appear directly under presetlist with no wrapper element, and
         * each one is read as a Preset.
         */
        @ElementList(required = false, inline = true, name = "preset")
        private List<Preset> presetsList;

        public Presetlist(List<Preset> presetsList) {
            this.presetsList = new ArrayList<>();
            this.presetsList = presetsList;
        }

        public List<Preset> getPresetsList() {
            return presetsList;
        }

        public void setPresetsList(List<Preset> presetsList) {
            this.presetsList = presetsList;
        }

        /**
         * Starts with an empty list, so an instance built this way returns an empty list rather
         * than null from getPresetsList.
         */
        public Presetlist() {
            this.presetsList = new ArrayList<>();
        }
    }

    @Root(name = "preset", strict = false)
    public static class Preset {
        /**
         * The id is kept as text rather than a number, so a leading zero or a non-numeric id
         * passes through unchanged.
         */
        @Element(required = false, name = "presetid")
        private String presetId;

        @Element(required = false, name = "presetname")
        private String presetName;

        public Preset() {
        }

        public String getPresetId() {
            return presetId;
        }

        public String getPresetName() {
            return presetName;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }

        public Preset(String presetId, String presetName) {
            this.presetId = presetId;
            this.presetName = presetName;
        }
    }
}
