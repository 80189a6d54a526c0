/*
 * Content element with an old and a new password string, sent as given with no check on either; a
 * null one is left out of the XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetUnlockPasswordContent {
    @Element(name = "oldpassword", required = false)
    private String oldpassword;
    @Element(name = "newpassword", required = false)
    private String newpassword;
    public SetUnlockPasswordContent() {}
    public SetUnlockPasswordContent(String oldpassword, String newpassword) {
        this.oldpassword = oldpassword; this.newpassword = newpassword;
    }
}
