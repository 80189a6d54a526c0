/*
 * Immutable holder of a third-party login's token, uuid token and third-party user id; all three
 * are set once by the constructor and only read afterwards.
 */
package com.taltalia.publico.entity;

/**
 * Tokens of a third-party login.
 */
public class QvUserToken {
    private String token;
    private String uuidToken;
    private String thirdUserId;

    public QvUserToken(String token, String uuidToken, String thirdUserId) {
        this.token = token;
        this.uuidToken = uuidToken;
        this.thirdUserId = thirdUserId;
    }

    public String getToken() { return token; }
    public String getUuidToken() { return uuidToken; }
    public String getThirdUserId() { return thirdUserId; }
}
