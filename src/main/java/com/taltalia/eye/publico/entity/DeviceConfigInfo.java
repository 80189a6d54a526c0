/*
 * Describes one configurable device entry (model, category, type, alias and url) plus two config
 * values, and can be passed between Android components as a Parcelable. configSupport is a long
 * whose entries are read and written by index through QvDataUtil helpers, while configDefault is a
 * plain int. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel is read back by position.
 */
package com.taltalia.eye.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.qvlib.util.QvDataUtil;

public class DeviceConfigInfo implements Parcelable {

    public static final int ADD_TYPE_NULL = -1;
    public static final int ADD_TYPE_UNKNOWN = 0;
    public static final int ADD_TYPE_AP = 1;
    public static final int ADD_TYPE_VOICE = 2;
    public static final int DEVICE_CATEGORY_VDP = -1;

    public static final String NAME = "device_config_info";

    private int model;

    private int category;
    private String type;
    private String alias;
    private String url;
    private long configSupport = 0;  //配置支持项
    private int configDefault = 0;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getConfigDefault() {
        return configDefault;
    }

    public void setConfigDefault(int configDefault) {
        this.configDefault = configDefault;
    }

    public long getConfigSupport() {
        return configSupport;
    }

    public void setConfigSupport(long configSupport) {
        this.configSupport = configSupport;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Reads the entry at index from configSupport through QvDataUtil without changing the field.
     */
    public boolean getSupport(int index) {
        return QvDataUtil.getLongState(configSupport, index);
    }

    /**
     * setLongState returns the updated value, which replaces configSupport. Without the assignment
     * the change would be lost, because a long is passed by value.
     */
    public void setSupport(int index, boolean state) {
        configSupport = QvDataUtil.setLongState(configSupport, index, state);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DeviceConfigInfo{" +
                "model=" + model +
                ", category=" + category +
                ", type='" + type + '\'' +
                ", alias='" + alias + '\'' +
                ", url='" + url + '\'' +
                ", configSupport=" + configSupport +
                ", configDefault=" + configDefault +
                '}';
    }

    @Override
    public int describeContents() {
        // The parceled data holds no file descriptors, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: model, category, type, alias, url, configSupport, configDefault. The Parcel
        // constructor below must read in exactly this order.
        dest.writeInt(this.model);
        dest.writeInt(this.category);
        dest.writeString(this.type);
        dest.writeString(this.alias);
        dest.writeString(this.url);
        dest.writeLong(this.configSupport);
        dest.writeInt(this.configDefault);
    }

    public DeviceConfigInfo() {
    }

    /**
     * Leaves configSupport at 0; set it afterwards with setConfigSupport or setSupport.
     */
    public DeviceConfigInfo(int model, int category, String type, String alias, String url, int configDefault) {
        this.model = model;
        this.category = category;
        this.type = type;
        this.alias = alias;
        this.url = url;
        this.configDefault = configDefault;
    }

    /**
     * Reads in the order writeToParcel wrote. Reordering either side shifts every later field and
     * corrupts it.
     */
    protected DeviceConfigInfo(Parcel in) {
        this.model = in.readInt();
        this.category = in.readInt();
        this.type = in.readString();
        this.alias = in.readString();
        this.url = in.readString();
        this.configSupport = in.readLong();
        this.configDefault = in.readInt();
    }

    /**
     * Required by Parcelable so a Parcel can rebuild single instances and arrays of this class.
     */
    public static final Creator<DeviceConfigInfo> CREATOR = new Creator<DeviceConfigInfo>() {
        @Override
        public DeviceConfigInfo createFromParcel(Parcel source) {
            return new DeviceConfigInfo(source);
        }

        @Override
        public DeviceConfigInfo[] newArray(int size) {
            return new DeviceConfigInfo[size];
        }
    };
}
