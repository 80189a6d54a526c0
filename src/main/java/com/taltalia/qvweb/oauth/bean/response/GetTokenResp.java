/*
 * Read-only reply of the token endpoint, filled by JSON deserialization. The field names copy the
 * JSON keys in snake case, so renaming any field leaves that value unset.
 */
package com.taltalia.qvweb.oauth.bean.response;

/** The OAuth2 token endpoint reply. */
public class GetTokenResp {
    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expires_in;

    public GetTokenResp() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

}
