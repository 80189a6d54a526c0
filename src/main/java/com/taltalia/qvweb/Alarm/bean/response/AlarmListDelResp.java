package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to client-delete_record and client-set_record_state: the header alone. */
@Root(name = "envelope", strict = false)
public class AlarmListDelResp {
    @Element(name = "header", required = false)
    private RespHeader header;

    public RespHeader getHeader() { return header; }
}
