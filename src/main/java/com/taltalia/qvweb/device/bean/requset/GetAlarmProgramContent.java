/*
 * Empty XML content element with no fields; writing it produces only the content tag.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetAlarmProgramContent {
    public GetAlarmProgramContent() {}
}
