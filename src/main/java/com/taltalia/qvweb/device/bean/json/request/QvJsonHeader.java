package com.taltalia.qvweb.device.bean.json.request;

/** Credentials of a JSON device request (same fields as the XML header). */
public class QvJsonHeader {
    private String security;
    private String username;
    private String password;
    private String passwordencode;
    private String nc;
    public QvJsonHeader() {}
    public QvJsonHeader(String security, String username, String password, String passwordencode, String nc) {
        this.security = security; this.username = username; this.password = password; this.passwordencode = passwordencode; this.nc = nc;
    }
}
