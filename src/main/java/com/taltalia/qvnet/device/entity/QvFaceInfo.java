/*
 * Carries one face record: ids, gender, certificate type, modeling state, several text fields and
 * a birthday, plus negative error codes. The text getters and getBirthday replace a null value
 * with an empty one on first call and keep it, while toString and writeToParcel read the fields
 * directly. The object travels through an Android Parcel, so the write and read sides must list
 * the fields in the same order: five ints, five strings, then the birthday.
 */
package com.taltalia.qvnet.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvFaceInfo implements Parcelable {
    /**
     * The ERR_ codes below are all negative, from -1 down to -9, unlike the non-negative type and
     * state constants that follow.
     */
    public static final int ERR_OTHER = -1;

    /**
     * 图片分辨率不符合要求
     */
    public static final int ERR_RESOLUTION = -2;

    /**
     * 解码失败
     */
    public static final int ERR_DECODE = -3;

    /**
     * 图片过大
     */
    public static final int ERR_PIC_LARGE = -4;

    /**
     * 图片没有人脸
     */
    public static final int ERR_NO_FACE = -5;

    /**
     * 内存不足
     */
    public static final int ERR_NO_MENORY = -7;

    /**
     * 存储空间不足
     */
    public static final int ERR_STORAGE = -8;

    /**
     * 图片名不合法
     */
    public static final int ERR_PICNAME = -9;

    /**
     * Certificate types run from 0 to 4, with 0 meaning unknown; setCertificateType does not check
     * this range.
     */
    public static final int CERTIFICATE_TYPE_UNKNOW = 0;
    public static final int CERTIFICATE_TYPE_OFFICERS = 1;
    public static final int CERTIFICATE_TYPE_IDENTITY = 2;
    public static final int CERTIFICATE_TYPE_PASSPORT = 3;
    public static final int CERTIFICATE_TYPE_OTHER = 4;

    /**
     * Gender values use the same 0, 1 and 2 scheme described on the gender field.
     */
    public static final int GENDER_TYPE_UMKNOW = 0;
    public static final int GENDER_TYPE_MAN = 1;
    public static final int GENDER_TYPE_WOMAN = 2;

    /**
     * Modeling states are 0 for unknown, 1 for succeeded and 2 for failed; an object built with
     * the no-argument constructor starts at 0.
     */
    public static final int MODELING_STATE_UNKNOW = 0;
    public static final int MODELING_STATE_SUCCEED = 1;
    public static final int MODELING_STATE_FAIL = 2;

    private int id;

    private int picId;

    /**
     * sex
     * [0]-未知、[1]-男、[2]-女
     */
    private int gender;

    private int certificateType;

    private int modelingState;

    private String name;

    private String contact;

    private String province;

    private String city;

    private String licenseNo;

    /**
     * May be null after construction, or after reading a Parcel that held no birthday; getBirthday
     * hides this by creating a default instance.
     */
    private QvFaceSystemTime birthday;

    public QvFaceInfo() {
    }

    /**
     * Creates and stores a new QvFaceSystemTime on the first call when none is set, so repeated
     * calls return the same instance and changes made to it stay with this record.
     */
    public QvFaceSystemTime getBirthday() {
        if(this.birthday == null) this.birthday = new QvFaceSystemTime();
        return birthday;
    }

    public int getCertificateType() {
        return certificateType;
    }

    /**
     * Like the other string getters, this stores an empty string in place of null.
     */
    public String getCity() {
        if(this.city == null) this.city = "";
        return city;
    }

    public String getContact() {
        if(this.contact == null) this.contact = "";
        return contact;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLicenseNo() {
        if(this.licenseNo == null) this.licenseNo = "";
        return licenseNo;
    }

    public int getModelingState() {
        return modelingState;
    }

    public String getName() {
        if(this.name == null) this.name = "";
        return name;
    }

    public int getPicId() {
        return picId;
    }

    public String getProvince() {
        if(this.province == null) this.province = "";
        return province;
    }

    public void setBirthday(QvFaceSystemTime birthday) {
        this.birthday = birthday;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setModelingState(int modelingState) {
        this.modelingState = modelingState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Reads the fields directly, so unset strings print as null, and birthday prints through its
     * own toString or as null.
     */
    @Override
    public String toString() {
        return "QvFaceInfo{" +
                "id=" + id +
                ", picId=" + picId +
                ", gender=" + gender +
                ", certificateType=" + certificateType +
                ", modelingState=" + modelingState +
                ", name='" + name + '\'' +
                ", contact='" + contact + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", birthday=" + birthday +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly; adding a field means
     * inserting both the write and the read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.picId);
        dest.writeInt(this.gender);
        dest.writeInt(this.certificateType);
        dest.writeInt(this.modelingState);
        dest.writeString(this.name);
        dest.writeString(this.contact);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.licenseNo);
        // writeParcelable records a null birthday, and readParcelable returns it as null.
        dest.writeParcelable(this.birthday, flags);
    }

    protected QvFaceInfo(Parcel in) {
        this.id = in.readInt();
        this.picId = in.readInt();
        this.gender = in.readInt();
        this.certificateType = in.readInt();
        this.modelingState = in.readInt();
        this.name = in.readString();
        this.contact = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.licenseNo = in.readString();
        // Uses QvFaceSystemTime's class loader so the nested object can be created when it is read
        // back.
        this.birthday = in.readParcelable(QvFaceSystemTime.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild single objects and arrays of this type from a Parcel.
     */
    public static final Creator<QvFaceInfo> CREATOR = new Creator<QvFaceInfo>() {
        @Override
        public QvFaceInfo createFromParcel(Parcel source) {
            return new QvFaceInfo(source);
        }

        @Override
        public QvFaceInfo[] newArray(int size) {
            return new QvFaceInfo[size];
        }
    };
}
