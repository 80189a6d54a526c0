package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Root;

/** An empty content element, for commands without arguments. */
@Root(name = "content", strict = false)
public class Content {
    public Content() {}
}
