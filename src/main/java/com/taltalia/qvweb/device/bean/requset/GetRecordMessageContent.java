/*
 * XML request content that wraps a single Record under a record element; a null record is left
 * out, which leaves the content empty.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetRecordMessageContent {
    @Element(name = "record", required = false)
    private Record record;
    public GetRecordMessageContent() {}
    public GetRecordMessageContent(Record record) {
        this.record = record;
    }
}
