/*
 * Describes the XML body for deleting PTZ presets: a content root holding one presetlist whose
 * preset entries each carry a presetid string. Callers build Preset objects, wrap them in a
 * Presetlist and pass that to the constructor before serializing.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class DeletePTZPresetContent {
    /**
     * The element name presetlist is given explicitly, so renaming the Java field does not change
     * it. When the field is null, content is written empty.
     */
    @Element(required = false, name = "presetlist")
    private Presetlist presetList;

    public DeletePTZPresetContent(Presetlist presetList) {
        this.presetList = presetList;
    }

    public Presetlist getPresetList() {
        return presetList;
    }

    public void setPresetList(Presetlist presetList) {
        this.presetList = presetList;
    }

    /**
     * Leaves presetList null, so the body stays empty until setPresetList is called.
     */
    public DeletePTZPresetContent() {
    }

    @Root(name = "presetlist", strict = false)
    public static class Presetlist {
        public Presetlist(List<Preset> presetsList) {
            this.presetsList = presetsList;
        }

        /**
         * inline = true puts each preset element directly inside presetlist with no extra wrapper.
         * The list constructor keeps the caller's list itself, not a copy.
         */
        @ElementList(name = "preset", required = false, inline = true)
        private List<Preset> presetsList;

        public List<Preset> getPresetsList() {
            return presetsList;
        }

        public void setPresetsList(List<Preset> presetsList) {
            this.presetsList = presetsList;
        }

        /**
         * Starts with an empty mutable list, so presets can be added right away.
         */
        public Presetlist() {
            presetsList = new ArrayList<>();
        }
    }

    @Root(name = "preset", strict = false)
    public static class Preset {
        public Preset(String presetId) {
            this.presetId = presetId;
        }

        @Element(required = false, name = "presetid")
        private String presetId;

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        public Preset() {
        }
    }
}
