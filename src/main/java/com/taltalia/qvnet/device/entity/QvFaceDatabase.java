/*
 * Describes one face database by its index, name and threshold, and can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order (int, string, int), because a Parcel is read back by position.
 */
package com.taltalia.qvnet.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvFaceDatabase implements Parcelable {

    private int index;

    private String databaseName;

    private int threshold;

    public QvFaceDatabase() {
    }

    /**
     * Turns a null name into an empty string and stores it; toString reads the field directly, so
     * it can still print null before this getter has run.
     */
    public String getDatabaseName() {
        if (this.databaseName == null) this.databaseName = "";
        return databaseName;
    }

    public int getIndex() {
        return index;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        return "index = " + index + ", databaseName = " + databaseName + ", threshold = " + threshold;
    }

    /**
     * Zero means the written fields contain no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.databaseName);
        dest.writeInt(this.threshold);
    }

    protected QvFaceDatabase(Parcel in) {
        this.index = in.readInt();
        this.databaseName = in.readString();
        this.threshold = in.readInt();
    }

    /**
     * Android uses this to rebuild single objects and arrays of this type from a Parcel.
     */
    public static final Creator<QvFaceDatabase> CREATOR = new Creator<QvFaceDatabase>() {
        @Override
        public QvFaceDatabase createFromParcel(Parcel source) {
            return new QvFaceDatabase(source);
        }

        @Override
        public QvFaceDatabase[] newArray(int size) {
            return new QvFaceDatabase[size];
        }
    };
}
