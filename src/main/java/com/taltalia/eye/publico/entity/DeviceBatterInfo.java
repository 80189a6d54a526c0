/*
 * Holds one device's battery reading as a DBFlow model row, keyed by an auto-increment id that the
 * table adapter fills in. The id also marks availability: isAvailable and isLowPower treat an
 * object without an id as having no data.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DeviceBatterInfo extends BaseModel {
    private Integer id;
    private String uid;
    /**
     * Stays -1 until a reading is set. isLowPower only considers it once id is non-null.
     */
    private int power = -1;             //电量
    private int chargeSource = -1;      //充电源
    private int chargeStatus = 0;       //充电状态
    private double voltmeterTemp;

    public int getChargeSource() {
        return chargeSource;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public Integer getId() {
        return id;
    }

    public int getPower() {
        return power;
    }

    public String getUid() {
        return uid;
    }

    public double getVoltmeterTemp() {
        return voltmeterTemp;
    }

    /**
     * True once id is set, which the adapter does after an insert or when loading a row.
     */
    public boolean isAvailable() {
        return id != null;
    }

    /**
     * The threshold is inclusive: power 10 counts as low and 11 does not. An object without an id
     * is never low, even though its default power of -1 is at most 10.
     */
    public boolean isLowPower() {
        return isAvailable() && getPower() <= 10;
    }

    public void setChargeSource(int chargeSource) {
        this.chargeSource = chargeSource;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVoltmeterTemp(double voltmeterTemp) {
        this.voltmeterTemp = voltmeterTemp;
    }

    @Override
    public String toString() {
        return "DeviceBatterInfo{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", power=" + power +
                ", chargeSource=" + chargeSource +
                ", chargeStatus=" + chargeStatus +
                ", voltmeterTemp=" + voltmeterTemp +
                '}';
    }
}
