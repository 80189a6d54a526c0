/*
 * XML request content carrying one Record as its record element; when the no-argument constructor
 * is used the record is null, so it is omitted.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetRecordSessionContent {
    @Element(name = "record", required = false)
    private Record record;
    public GetRecordSessionContent() {}
    public GetRecordSessionContent(Record record) {
        this.record = record;
    }
}
