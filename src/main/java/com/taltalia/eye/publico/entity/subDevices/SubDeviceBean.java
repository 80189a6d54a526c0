/*
 * Holds one stored sub device row through DBFlow's BaseModel, with generic int, string and double
 * slots next to the named fields. The getters for powers, periods, weekdays and ability replace a
 * null with an empty string and keep it, so those fields stay non-null once read. save refuses a
 * row without a parent device number. When the row has no number yet, save looks up a stored row
 * with the same parent, source, type, subType and id and takes over its number. equals and
 * hashCode cover every field, including both numbers.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.database.AppDatabase;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Objects;

public class SubDeviceBean extends BaseModel {
    public static final int SOURCE_SERVICE = 0;
    public static final int SOURCE_DEVICE = 1;

    /**
     * Row number; null until the bean is stored or until save takes it over from a matching stored
     * row.
     */
    private Long no;
    /**
     * Parent device number, set by SubDevice.save from its device; while it is null, save returns
     * false without touching the database.
     */
    private Long deviceNo;
    private String code;
    private String parentCode;
    private String name;
    private boolean visibility;
    private int id;
    private int type;
    private int subType;
    private boolean enable;
    private int source;
    private String powers;
    private String weekdays;
    private String periods;
    /**
     * Packed on/off state that SubDevice reads and writes per switch number through QvDataUtil.
     */
    private long deviceSwitchState;
    private String ability;
    private int intArg1;
    private int intArg2;
    private int intArg3;
    private int intArg4;
    private int intArg5;
    private String stringArg1;
    private String stringArg2;
    private String stringArg3;
    private double doubleArg1;
    private double doubleArg2;
    private double doubleArg3;

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public Long getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Long deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getDeviceSwitchState() {
        return deviceSwitchState;
    }

    public void setDeviceSwitchState(long deviceSwitchState) {
        this.deviceSwitchState = deviceSwitchState;
    }

    /**
     * Stores the empty string in place of null, so after this call equals and hashCode see ""
     * rather than null.
     */
    public String getAbility() {
        if (ability == null) ability = "";
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public int getIntArg3() {
        return intArg3;
    }

    public void setIntArg3(int intArg3) {
        this.intArg3 = intArg3;
    }

    public int getIntArg4() {
        return intArg4;
    }

    public void setIntArg4(int intArg4) {
        this.intArg4 = intArg4;
    }

    public int getIntArg5() {
        return intArg5;
    }

    public void setIntArg5(int intArg5) {
        this.intArg5 = intArg5;
    }

    public String getStringArg1() {
        return stringArg1;
    }

    public void setStringArg1(String stringArg1) {
        this.stringArg1 = stringArg1;
    }

    public String getStringArg2() {
        return stringArg2;
    }

    public void setStringArg2(String stringArg2) {
        this.stringArg2 = stringArg2;
    }

    public String getStringArg3() {
        return stringArg3;
    }

    public void setStringArg3(String stringArg3) {
        this.stringArg3 = stringArg3;
    }

    public double getDoubleArg1() {
        return doubleArg1;
    }

    public void setDoubleArg1(double doubleArg1) {
        this.doubleArg1 = doubleArg1;
    }

    public double getDoubleArg2() {
        return doubleArg2;
    }

    public void setDoubleArg2(double doubleArg2) {
        this.doubleArg2 = doubleArg2;
    }

    public double getDoubleArg3() {
        return doubleArg3;
    }

    public void setDoubleArg3(double doubleArg3) {
        this.doubleArg3 = doubleArg3;
    }

    /**
     * Stores the empty string in place of null, so after this call equals and hashCode see ""
     * rather than null; periods and weekdays below behave the same way.
     */
    public String getPowers() {
        if (powers == null) {
            powers = "";
        }
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getPeriods() {
        if (periods == null) {
            periods = "";
        }
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getWeekdays() {
        if (weekdays == null) {
            weekdays = "";
        }
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    @Override
    public boolean save() {
        // A missing parent number makes save return false, so callers must check the result rather
        // than assume the row was written.
        if (deviceNo == null) return false;
        // The lookup runs only for a bean with no number. Matching on parent, source, type,
        // subType and id gives the bean the stored row's number before super.save runs; when no
        // match is found, the number stays null.
        if (no == null) {
            // Reuse the row number of an already stored entry for the same sub device
            SubDeviceBean bean = AppDatabase.getSubDeviceBean(deviceNo, source, type, subType, id);
            if (bean != null) {
                setNo(bean.getNo());
            }
        }
        return super.save();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means an instance of a subclass never equals a plain SubDeviceBean,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        SubDeviceBean that = (SubDeviceBean) o;
        // Doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
        // Strings use Objects.equals, so null and "" count as different until a getter has filled
        // in "".
        return visibility == that.visibility &&
                id == that.id &&
                type == that.type &&
                subType == that.subType &&
                enable == that.enable &&
                source == that.source &&
                deviceSwitchState == that.deviceSwitchState &&
                intArg1 == that.intArg1 &&
                intArg2 == that.intArg2 &&
                intArg3 == that.intArg3 &&
                intArg4 == that.intArg4 &&
                intArg5 == that.intArg5 &&
                Double.compare(that.doubleArg1, doubleArg1) == 0 &&
                Double.compare(that.doubleArg2, doubleArg2) == 0 &&
                Double.compare(that.doubleArg3, doubleArg3) == 0 &&
                Objects.equals(no, that.no) &&
                Objects.equals(deviceNo, that.deviceNo) &&
                Objects.equals(code, that.code) &&
                Objects.equals(parentCode, that.parentCode) &&
                Objects.equals(name, that.name) &&
                Objects.equals(powers, that.powers) &&
                Objects.equals(weekdays, that.weekdays) &&
                Objects.equals(periods, that.periods) &&
                Objects.equals(ability, that.ability) &&
                Objects.equals(stringArg1, that.stringArg1) &&
                Objects.equals(stringArg2, that.stringArg2) &&
                Objects.equals(stringArg3, that.stringArg3);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal beans hash alike. Calling a getter
        // that turns null into "" changes this value, so read those fields before using a bean as
        // a hash key.
        return Objects.hash(no, deviceNo, code, parentCode, name, visibility, id, type, subType, enable, source, powers, weekdays, periods, deviceSwitchState, ability, intArg1, intArg2, intArg3, intArg4, intArg5, stringArg1, stringArg2, stringArg3, doubleArg1, doubleArg2, doubleArg3);
    }
}
