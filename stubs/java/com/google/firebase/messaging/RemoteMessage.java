// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not served
// here). Built from the extras a start intent or a test hands in: every string extra is a data
// entry, except "google.message_id" (the id) and "gcm.notification.title|body|image" (the
// notification part).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";
    private final Map<String, String> data = new HashMap<>();
    private final String messageId;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        String title = null, body = null, image = null;
        boolean hasNotification = false;
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            if (!(v instanceof String)) continue;
            if (key.startsWith(NOTIFICATION)) {
                hasNotification = true;
                String k = key.substring(NOTIFICATION.length());
                if (k.equals("title")) title = (String) v;
                else if (k.equals("body")) body = (String) v;
                else if (k.equals("image")) image = (String) v;
            } else if (!key.equals("google.message_id")) {
                // Every other string extra lands in the data map here, so keys such as "from",
                // "collapse_key" and other "google." or "gcm." entries stay in getData, unlike
                // Firebase, which leaves them out.
                data.put(key, (String) v);
            }
        }
        messageId = bundle.getString("google.message_id");
        notification = hasNotification ? new Notification(title, body, image) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title, body, image;

        Notification(String title, String body, String image) {
            this.title = title;
            this.body = body;
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return image == null ? null : Uri.parse(image);
        }
    }
}
