package com.taltalia.qvweb.publico.entity;


/** A V1 free-account registration (no-login mode): the new account plus the bind reply of its first device. */
public class QvUserFreeRegisterResp extends QvDevBindResp {
    private String accountName;

    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
}
