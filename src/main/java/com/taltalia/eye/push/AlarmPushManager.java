/*
 * Singleton that starts alarm push delivery. initialize first creates the notification channels
 * (Android O and later only), then records the chosen mode with QvOpenSDK, then starts the push
 * client for that mode. Only PUSH_MODE_GT and PUSH_MODE_FCM start a client. PUSH_MODE_ALL or any
 * other value only records the mode with the SDK. The PUSH_PLATFORM constants are not read here.
 */
package com.taltalia.eye.push;

import android.os.Build;

import com.taltalia.eye.push.getui.GTPushMessageService;
import com.taltalia.eye.push.getui.GTPushService;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvpushf.QvFcmPushManager;
import com.taltalia.qvpushgt.QvGtPushManager;

public class AlarmPushManager {
    public static final int PUSH_MODE_GT = 0;
    public static final int PUSH_MODE_FCM = 1;
    public static final int PUSH_MODE_ALL = 10;

    /**
     *	推送服务平台
     */
    public static final int PUSH_PLATFORM_UNSPECIFIED = -1;
    public static final int PUSH_PLATFORM_GT = 0;
    public static final int PUSH_PLATFORM_FCM = 1;

    private AlarmPushManager(){}

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the instance is
     * created lazily.
     */
    private static class SingletonHolder {
        private static final AlarmPushManager instance = new AlarmPushManager();
    }

    public static synchronized AlarmPushManager getInstance(){
        return SingletonHolder.instance;
    }

    private void initNotificationChannel(){
        // The version check guards a call marked as requiring API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AlarmPushProcessor.getInstance().initNotificationChannel();
        }
    }

    public void initialize(int pushMode){
        initNotificationChannel();
        // The mode reaches the SDK before any push client starts, and even when no branch below
        // matches.
        QvOpenSDK.getInstance().setPushMode(pushMode);
        switch (pushMode){
            case PUSH_MODE_GT:
                LogUtil.i("start gt push");
                // GT push gets the application plus its service classes for the push service and
                // for message handling.
                QvGtPushManager.getInstance().initPush(QvBaseApp.getInstance(), GTPushService.class, GTPushMessageService.class);
                break;
            case PUSH_MODE_FCM:
                LogUtil.i("start fcm push");
                QvFcmPushManager.getInstance().initPush(QvBaseApp.getInstance());
                break;
        }
    }
}
