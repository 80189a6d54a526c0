/*
 * Carries a title, a body and a picture Uri, and packs them into a Parcel so they can be nested
 * inside AlarmMessageInfo. writeToParcel, the Parcel constructor and readFromParcel all use the
 * same order: title, body, then Uri. The getters return the fields unchanged, so any of them may
 * be null.
 */
package com.taltalia.eye.push.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMessage implements Parcelable {
    private String Title;
    private String Body;
    private Uri PictureUrl;

    public NotificationMessage() {
    }

    public NotificationMessage(String Title, String Body, Uri PictureUrl) {
        this.Title = Title;
        this.Body = Body;
        this.PictureUrl = PictureUrl;
    }

    protected NotificationMessage(Parcel in) {
        Title = in.readString();
        Body = in.readString();
        // Uri is itself Parcelable, so it is read back with readParcelable. A null Uri written by
        // writeToParcel comes back as null.
        PictureUrl = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Uri getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(Uri pictureUrl) {
        PictureUrl = pictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Body);
        dest.writeParcelable(PictureUrl, flags);
    }

    /**
     * Overwrites all three fields of an existing object, reading from the Parcel's current
     * position in the writeToParcel order. It therefore expects data written by that method.
     */
    public void readFromParcel(Parcel dest){
        Title = dest.readString();
        Body = dest.readString();
        PictureUrl = dest.readParcelable(Uri.class.getClassLoader());
    }
}
