/*
 * XML request content holding one light number; as a primitive int it is always written, and it is
 * 0 when the no-argument constructor is used.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class GetSmartLightInfoContent {
    @Element(name = "lightnum", required = false)
    private int lightnum;
    public GetSmartLightInfoContent() {}
    public GetSmartLightInfoContent(int lightnum) {
        this.lightnum = lightnum;
    }
}
