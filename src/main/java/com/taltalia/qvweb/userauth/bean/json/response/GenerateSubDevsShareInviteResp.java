/*
 * Reply that Gson reads for a generate-invitation request; it adds the invitation details to the
 * common fields inherited from UserAuthComResp, and hyphenated JSON keys map onto fields through
 * @SerializedName.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/** Reply to generate-subdevs-share-invitation (JSON). */
public class GenerateSubDevsShareInviteResp extends UserAuthComResp {
    private Content content;

    public Content getContent() { return content; }

    public static class Content {
        private String duid;
        @SerializedName("invite-page")
        private String invitepage;
        @SerializedName("invite-code")
        private String invitecode;
        @SerializedName("owner-uuid")
        private int owneruuid;
        /**
         * Kept as a String, so the minutes value is not parsed here; a caller that needs a number
         * must convert it.
         */
        @SerializedName("expire-minutes")
        private String expireminutes;

        public String getDuid() { return duid; }
        public String getInvitepage() { return invitepage; }
        public String getInvitecode() { return invitecode; }
        public int getOwneruuid() { return owneruuid; }
        public String getExpireminutes() { return expireminutes; }
    }
}
