package com.taltalia.qvweb.login.bean;

/** The third-party login reply: result 0 with the account to log in with. */
public class GetAccountResp {
    private int result;
    private String account;
    private String password;

    public GetAccountResp() {
    }

    public int getResult() {
        return result;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

}
