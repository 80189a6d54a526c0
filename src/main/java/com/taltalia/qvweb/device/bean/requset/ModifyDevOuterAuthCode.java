/*
 * Carries the content element of a verification-code change request, written with Simple XML: the
 * old and new codes, the account string, and an optional rsnvr flag. Every element is optional, so
 * a null field is left out of the XML, and strict=false lets unknown elements pass when reading.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Changes the device verification code; account is the encoded device account ("0" when none). */
@Root(name = "content", strict = false)
public class ModifyDevOuterAuthCode {
    @Element(name = "oldverifycode", required = false)
    private String oldverifycode;
    @Element(name = "newverifycode", required = false)
    private String newverifycode;
    @Element(name = "account", required = false)
    private String account;
    /**
     * Only the four-argument constructor sets rsnvr; the other constructors leave it null, so the
     * element is absent from their output.
     */
    @Element(name = "rsnvr", required = false)
    private Boolean rsnvr;
    public ModifyDevOuterAuthCode() {}
    public ModifyDevOuterAuthCode(String oldverifycode, String newverifycode, String account) {
        this.oldverifycode = oldverifycode; this.newverifycode = newverifycode; this.account = account;
    }
    public ModifyDevOuterAuthCode(String oldverifycode, String newverifycode, String account, Boolean rsnvr) {
        this.oldverifycode = oldverifycode; this.newverifycode = newverifycode; this.account = account; this.rsnvr = rsnvr;
    }
}
