/*
 * Content element holding a date string and a time string, passed through as given with no format
 * check; a null one is left out of the XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetDebugSyncTimeContent {
    @Element(name = "date", required = false)
    private String date;
    @Element(name = "time", required = false)
    private String time;
    public SetDebugSyncTimeContent() {}
    public SetDebugSyncTimeContent(String date, String time) {
        this.date = date; this.time = time;
    }
}
