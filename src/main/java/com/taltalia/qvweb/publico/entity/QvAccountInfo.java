/*
 * Holds an account string paired with an integer group id, both changeable through setters; the
 * no-argument constructor leaves them at an empty string and zero.
 */
package com.taltalia.qvweb.publico.entity;

public class QvAccountInfo {
    private String account = "";
    private int groupId = 0;


    public QvAccountInfo() {
    }

    public String getAccount() {
        return account;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public QvAccountInfo(String account, int groupId) {
        this.account = account;
        this.groupId = groupId;
    }
}
