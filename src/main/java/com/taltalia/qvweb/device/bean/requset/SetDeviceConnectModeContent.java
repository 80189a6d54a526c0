/*
 * Content element with one workmode number; as a primitive int it is always written, as 0 from the
 * no-argument constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetDeviceConnectModeContent {
    @Element(name = "workmode", required = false)
    private int workmode;
    public SetDeviceConnectModeContent() {}
    public SetDeviceConnectModeContent(int workmode) {
        this.workmode = workmode;
    }
}
