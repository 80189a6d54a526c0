/*
 * Parses the get.record.session reply, whose content holds a record element carrying the session
 * id. The id is kept as text and is null whenever body, content, record or id is missing.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Reply to get.record.session: the id of the search session. */
@Root(name = "envelope", strict = false)
public class RecordSessionRes {
    @Element(name = "body", required = false)
    private Body body;
    public RecordSessionRes() {}
    public Body getBody() { return body; }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Null when the reply has no error element.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Body() {}
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Null when the device returns no record block.
         */
        @Element(name = "record", required = false)
        private Record record;
        public Content() {}
        public Record getRecord() { return record; }
    }
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * Kept as a string so the id is passed on exactly as sent, without numeric conversion.
         */
        @Element(name = "id", required = false)
        private String id;
        public Record() {}
        public String getId() { return id; }
    }
}
