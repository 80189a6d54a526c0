package com.taltalia.eye.sdk.base.entity.param;

/**
 * Login fields. Every String getter returns "" in place of null, so callers need no null checks.
 */
public class AccountLoginParam {
    private String password;
    private String qv_account;
    private String qv_email;
    @Deprecated
    private String qv_encryptPassword;
    private String userName;

    /**
     * 获取用户登录密码
     * @return 用户登录密码
     */
    public String getPassword() {
        // This returns "" for null but leaves the field null.
        return password == null ? "" : password;
    }

    /**
     * 获取用户登录账号
     * @return 用户登录账号
     */
    public String getQv_account() {
        // This writes "" back into the field, so after the first read the field itself is
        // non-null.
        if (qv_account == null) qv_account = "";
        return qv_account;
    }

    /**
     * 获取用户登录邮箱账号
     * @return 用户登录邮箱账号
     */
    public String getQv_email() {
        if (qv_email == null) qv_email = "";
        return qv_email;
    }

    /**
     * 获取用户登录加密密码
     * @return 用户登录加密密码
     */
    public String getQv_encryptPassword() {
        return qv_encryptPassword == null ? "" : qv_encryptPassword;
    }

    /**
     * 获取用户登录用户名
     * @return 用户登录用户名
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * 设置用户登录密码
     * @param password 用户登录密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 设置用户登录账号
     * @param qv_account 用户登录账号
     */
    public void setQv_account(String qv_account) {
        this.qv_account = qv_account;
    }

    /**
     * 设置用户登录邮箱账号
     * @param qv_email 用户登录邮箱账号
     */
    public void setQv_email(String qv_email) {
        this.qv_email = qv_email;
    }

    /**
     * 设置用户登录加密密码
     * @param qv_encryptPassword 用户登录加密密码
     */
    public void setQv_encryptPassword(String qv_encryptPassword) {
        this.qv_encryptPassword = qv_encryptPassword;
    }

    /**
     * 设置用户登录用户名
     * @param userName 用户登录用户名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
