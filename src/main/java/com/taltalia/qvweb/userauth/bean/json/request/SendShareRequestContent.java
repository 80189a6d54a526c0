/*
 * Defines the content bean for the share-apply command. Gson writes the device id under "duid",
 * the apply method under "way-from" and the requesting id under "uuid". The FromId accessors read
 * and write that uuid field.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class SendShareRequestContent {
    @SerializedName("duid")
    private String dUid;
    @SerializedName("way-from")
    private String wayFrom;
    /**
     * The field name itself is the JSON key "uuid", though its accessors are getFromId and
     * setFromId.
     */
    private int uuid;

    public SendShareRequestContent() {
    }

    public String getDuid() {
        return dUid;
    }

    public int getFromId() {
        return uuid;
    }

    public String getWayFrom() {
        return wayFrom;
    }

    public void setDuid(String duid) {
        this.dUid = duid;
    }

    public void setFromId(int fromId) {
        this.uuid = fromId;
    }

    public void setWayFrom(String wayFrom) {
        this.wayFrom = wayFrom;
    }

    /**
     * Called by sendShareCode, which passes its uuid argument as fromId.
     */
    public SendShareRequestContent(String duid, String wayFrom, int fromId) {
        this.dUid = duid;
        this.wayFrom = wayFrom;
        this.uuid = fromId;
    }
}
