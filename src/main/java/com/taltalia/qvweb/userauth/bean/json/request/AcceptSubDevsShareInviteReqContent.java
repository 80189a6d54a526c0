/*
 * Carries the values for accepting a sub-device share invitation; Gson writes each field under its
 * own name, except the two marked with @SerializedName, which go out as from-uuid and from-ccode.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

/** Content of accept-subdevs-share-invitation: take a sub-device share invitation from its owner. */
public class AcceptSubDevsShareInviteReqContent {
    private String duid;
    @SerializedName("from-uuid")
    private int fromuuid;
    private String invitation;
    @SerializedName("from-ccode")
    private String fromccode;

    /**
     * Gson uses this constructor when reading; fromuuid then stays 0 if its key is absent.
     */
    public AcceptSubDevsShareInviteReqContent() {
    }

    public AcceptSubDevsShareInviteReqContent(String duid, int fromuuid, String invitation, String fromccode) {
        this.duid = duid;
        this.fromuuid = fromuuid;
        this.invitation = invitation;
        this.fromccode = fromccode;
    }

    public String getDuid() { return duid; }
    public int getFromuuid() { return fromuuid; }
    public String getInvitation() { return invitation; }
    public String getFromccode() { return fromccode; }
}
