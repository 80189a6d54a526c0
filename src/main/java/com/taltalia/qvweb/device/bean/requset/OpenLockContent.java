/*
 * Content element of an open-lock request with a code string and a lock number; lockno is a
 * primitive int, so it is always written, as 0 when unset.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class OpenLockContent {
    @Element(name = "code", required = false)
    private String code;
    @Element(name = "lockno", required = false)
    private int lockno;
    public OpenLockContent() {}
    public OpenLockContent(String code, int lockno) {
        this.code = code; this.lockno = lockno;
    }
}
