package com.taltalia.eye.sdk.base.entity.param;

/**
 * SDK参数类 - 注册信息
 */
public class AccountRegisterParam {
    private String email;
    private int hs_iLanguage;
    private String password;
    @Deprecated
    private String qv_encryptPassword;
    private String qv_nickName;
    private String userName;

    /**
     * 获取用户注册邮箱
     * @return 用户注册邮箱
     */
    public String getEmail() {
        // Like the other String getters here, this returns "" for null without changing the field.
        return email == null ? "" : email;
    }

    /**
     * 获取注册语言
     * @return 注册语言
     */
    public int getHs_iLanguage() {
        // This is 0 when never set, since int fields default to 0.
        return hs_iLanguage;
    }

    /**
     * 获取用户注册密码
     * @return 用户注册密码
     */
    public String getPassword() {
        return password == null ? "" : password;
    }

    /**
     * 获取用户注册加密密码
     * @return 用户注册加密密码
     */
    public String getQv_encryptPassword() {
        return qv_encryptPassword == null ? "" : qv_encryptPassword;
    }

    /**
     * 获取用户注册昵称
     * @return 用户注册昵称
     */
    public String getQv_nickName() {
        // Unlike the other getters in this class, this stores "" in the field the first time it
        // finds null.
        if (qv_nickName == null) qv_nickName = "";
        return qv_nickName;
    }

    /**
     * 获取用户注册用户名
     * @return 用户注册用户名
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * 设置注册邮箱
     * @param email 用户注册邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 设置注册语言
     * @param hs_iLanguage 语言版本
     */
    public void setHs_iLanguage(int hs_iLanguage) {
        this.hs_iLanguage = hs_iLanguage;
    }

    /**
     * 设置注册密码
     * @param password 用户注册密码
     */
    public void setPassword(String password) {
        // Setters store the value as given, null included. Only the getters substitute "".
        this.password = password;
    }

    /**
     * 设置用户加密密码
     * @param qv_encryptPassword 用户注册加密密码
     */
    public void setQv_encryptPassword(String qv_encryptPassword) {
        this.qv_encryptPassword = qv_encryptPassword;
    }

    /**
     * 设置用户注册昵称
     * @param qv_nickName 用户注册昵称
     */
    public void setQv_nickName(String qv_nickName) {
        this.qv_nickName = qv_nickName;
    }

    /**
     * 设置用户注册用户名
     * @param userName 用户注册用户名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
