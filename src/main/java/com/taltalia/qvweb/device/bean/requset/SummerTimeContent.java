/*
 * Content element nesting a value string inside a summertime element.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SummerTimeContent {
    @Element(name = "summertime", required = false)
    private SummerTime summertime;
    public SummerTimeContent() {}
    public SummerTimeContent(SummerTime summertime) {
        this.summertime = summertime;
    }
    /**
     * DeviceAllInfoResp reads the summertime element back through its shared Value type, so both
     * sides use a value child.
     */
    @Root(name = "summertime", strict = false)
    public static class SummerTime {
        @Element(name = "value", required = false)
        private String value;
        public SummerTime() {}
        public SummerTime(String value) {
            this.value = value;
        }
    }
}
