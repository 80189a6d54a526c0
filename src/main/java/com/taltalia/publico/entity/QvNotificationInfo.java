/*
 * Holds a notification's title, body and picture address; the picture is kept as an android Uri,
 * so callers convert any text link before calling setPictureUrl.
 */
package com.taltalia.publico.entity;

import android.net.Uri;

/**
 * A plain notification push (title, body, optional picture).
 */
public class QvNotificationInfo {
    private String title;
    private String body;
    private Uri pictureUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public Uri getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(Uri pictureUrl) { this.pictureUrl = pictureUrl; }
}
