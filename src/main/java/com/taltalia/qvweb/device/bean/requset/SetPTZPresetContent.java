/*
 * Content element with one position string placed directly under content;
 * SetPTZPresetPositionContent instead nests the same string inside a ptz element.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetPTZPresetContent {
    @Element(name = "position", required = false)
    private String position;
    public SetPTZPresetContent() {}
    public SetPTZPresetContent(String position) {
        this.position = position;
    }
}
