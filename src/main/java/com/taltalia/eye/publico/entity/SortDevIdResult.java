/*
 * DBFlow model row that links an account string to a sorted-ID JSON string under a Long
 * auto-increment id. Both string getters turn null into an empty string and keep it. The table
 * adapter reads fields through these getters, so stored rows get "" rather than NULL.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SortDevIdResult extends BaseModel {

    /**
     * Null until the row is inserted and the adapter writes back the generated key.
     */
    private Long id;

    private String account;
    private String sortJsonResult;

    public SortDevIdResult(String account, String sortJsonResult) {
        this.account = account;
        this.sortJsonResult = sortJsonResult;
    }

    public SortDevIdResult() {
    }

    public String getAccount() {
        // Replaces null with "" in the field itself, so the empty string is also what gets bound
        // on insert or update.
        if (account == null) {
            account = "";
        }
        return account;
    }

    public Long getId() {
        return id;
    }

    public String getSortJsonResult() {
        // Same null-to-empty rule as getAccount, applied before the value is bound to any
        // statement.
        if (sortJsonResult == null) {
            sortJsonResult = "";
        }
        return sortJsonResult;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSortJsonResult(String sortJsonResult) {
        this.sortJsonResult = sortJsonResult;
    }
}
