/*
 * Process-wide singleton that first registers the application with QvCore, then turns on Firebase
 * Cloud Messaging auto-init and asks for the current registration token. Any non-empty token is
 * passed to QvPushHelper.PushModeInit with the value 1, the same call QvFcmPushService.onNewToken
 * makes when the token changes.
 */
package com.taltalia.qvpushf;

import android.app.Application;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.taltalia.core.QvCore;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.QvPushHelper;

public class QvFcmPushManager {
    private QvFcmPushManager() {

    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so exactly one
     * manager is ever built.
     */
    private static class SingletonHolder {
        private static final QvFcmPushManager instance = new QvFcmPushManager();
    }

    public static QvFcmPushManager getInstance() {
        return SingletonHolder.instance;
    }

    public void initPush(final Application app) {
        QvCore.getInstance().setApplication(app);
        try {
            if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
                FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            }
            // Token retrieval is asynchronous, so initPush returns before PushModeInit runs. A
            // failed task is only logged, and an empty token is dropped.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    LogUtil.i("FcmPushService", "onComplete task.getException() = " + task.getException());
                } else {
                    // Firebase 获取的token
                    String token = task.getResult();
                    if (!TextUtils.isEmpty(token)) {
                        QvPushHelper.PushModeInit(app, 1, token);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request land here; a failure of the
            // token task itself goes through the listener above.
            LogUtil.printStackTrace(e);
        }
    }
}
