/*
 * XML request content holding one password for the device to check; it is set only through the
 * one-argument constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class CheckUnlockPasswordContent {
    @Element(name = "password", required = false)
    private String password;
    public CheckUnlockPasswordContent() {}
    public CheckUnlockPasswordContent(String password) {
        this.password = password;
    }
}
