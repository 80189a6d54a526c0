/*
 * Single persisted account record. getInstance returns a cached object, read as the first row of
 * the table or, if none exists, created and saved with id 1. Every clear and update method changes
 * fields on that object and then calls update() so the stored row follows it.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class AppInfo extends BaseModel {

    private Long id;
    private String accountId;
    private String account;
    private String password;

    private static AppInfo instance;

    public static AppInfo getInstance() {
        // The row is cached after the first lookup, so later calls skip the query even if the
        // table changes.
        if (null == instance) {
            instance = SQLite.select().from(AppInfo.class).querySingle();
        }

        if (null == instance) {
            instance = new AppInfo();
            instance.setId(1L);
            // The id must be set before the first save because it is the table's primary key.
            instance.save();
        }

        return instance;
    }

    public void clearAppInfo() {
        setAccountId("");
        setAccount("");
        setPassword("");
        // update() writes by primary key, so it needs an object whose id is set, as getInstance
        // ensures.
        update();
    }

    public void clearPassword() {
        setPassword("");
        update();
    }

    public String getAccount() {
        return account;
    }

    public String getAccountId() {
        return accountId;
    }

    public Long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void updateAppInfo(String accountId, String account, String password) {
        setAccountId(accountId);
        setAccount(account);
        setPassword(password);
        update();
    }

    public void updatePassword(String password) {
        this.password = password;
        update();
    }

}
