/*
 * Holds one saved record that pairs an account id with an alarm id and a save time, persisted as a
 * BaseModel through LocalReadAlarmInfo_Table.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocalReadAlarmInfo extends BaseModel {
    private String accountId;
    private String alarmId;
    /**
     * Boxed so it can stay null until an insert assigns the auto-increment key.
     */
    private Long id;
    private long saveTime;

    public String getAccountId() {
        return this.accountId;
    }

    public String getAlarmId() {
        return this.alarmId;
    }

    public Long getId() {
        return this.id;
    }

    public long getSaveTime() {
        return this.saveTime;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
