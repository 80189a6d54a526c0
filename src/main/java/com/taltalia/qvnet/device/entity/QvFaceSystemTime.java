/*
 * Holds a year, month and day as plain ints and carries them across an Android Parcel, writing and
 * reading the three in the same order.
 */
package com.taltalia.qvnet.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A date as the face database keeps it (a person's birthday).
 */
public class QvFaceSystemTime implements Parcelable {
    private int year;
    private int month;
    private int day;

    /**
     * Leaves all three fields at 0 until the setters are called.
     */
    public QvFaceSystemTime() {
    }

    /**
     * Reads year, month and day in the order writeToParcel writes them; changing one order without
     * the other shifts every field.
     */
    protected QvFaceSystemTime(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QvFaceSystemTime> CREATOR = new Creator<QvFaceSystemTime>() {
        @Override
        public QvFaceSystemTime createFromParcel(Parcel in) {
            return new QvFaceSystemTime(in);
        }

        @Override
        public QvFaceSystemTime[] newArray(int size) {
            return new QvFaceSystemTime[size];
        }
    };

    @Override
    public String toString() {
        // No zero padding: year 2020, month 3 and day 7 give "2020-3-7".
        return year + "-" + month + "-" + day;
    }
}
