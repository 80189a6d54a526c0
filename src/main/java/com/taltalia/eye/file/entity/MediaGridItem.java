/*
 * Holds one media entry for a grid: file path, time text, section number, file name, and whether
 * it is an image or a video. It can be passed between components as a Parcelable, through
 * writeToParcel and the Parcel constructor, or through Java serialization.
 */
package com.taltalia.eye.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.BaseItem;

import java.io.Serializable;

public class MediaGridItem extends BaseItem implements Serializable,Parcelable {

    /**
     * Kept fixed so serialized items stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 386659059335217047L;

    private String path;
    private String time;
    /**
     * Not set by the public constructor, so it stays 0 until setSection is called.
     */
    private int section;
    private String fileName;
    /**
     * type is meant to hold one of these two values, but setType stores any int as given.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    private int type = TYPE_IMAGE;

    public MediaGridItem(String path, String time) {
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSection(int section) {
        this.section = section;
    }

    @Override
    public String getTime() {
        return time;
    }

    public int getSection() {
        return section;
    }

    public String getFileName() {
        // A null name is replaced by an empty string and kept, so this getter never returns null.
        // If it was never called, writeToParcel still writes null.
        if (fileName == null) {
            fileName = "";
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly, so a new
        // field has to be added at the same place on both sides.
        dest.writeString(path);
        dest.writeString(time);
        dest.writeInt(section);
        dest.writeString(fileName);
        dest.writeInt(type);
    }

    protected MediaGridItem(Parcel in) {
        path = in.readString();
        time = in.readString();
        section = in.readInt();
        fileName = in.readString();
        type = in.readInt();
    }

    public static final Parcelable.Creator<MediaGridItem> CREATOR = new Parcelable.Creator<MediaGridItem>() {
        @Override
        public MediaGridItem createFromParcel(Parcel source) {
            return new MediaGridItem(source);
        }

        @Override
        public MediaGridItem[] newArray(int size) {
            return new MediaGridItem[size];
        }
    };
}
