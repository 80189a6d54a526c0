package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Root;

/** Reply to set.wifi.info: error plus the optional reset code (see ComRes). */
@Root(name = "envelope", strict = false)
public class SetWifiInfoResp extends ComRes {
    public SetWifiInfoResp() {}
}
