package com.taltalia.qvweb.oauth.bean;

/** The payload of a JWT access token: its expiry in seconds. */
public class QvTokenTimeInfo {
    private long exp;
    private long iat;

    public QvTokenTimeInfo() {
    }

    public long getExp() {
        return exp;
    }

    public long getIat() {
        return iat;
    }

}
