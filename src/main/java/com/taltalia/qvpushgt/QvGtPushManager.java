/*
 * Singleton that registers the application with QvCore, then initializes the push SDK's
 * PushManager with the caller's service class and registers the caller's GTIntentService subclass
 * to receive push events.
 */
package com.taltalia.qvpushgt;

import android.app.Application;
import android.app.Service;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.taltalia.core.QvCore;
import com.taltalia.publico.utils.LogUtil;

public class QvGtPushManager {
    private QvGtPushManager() {

    }

    private static class SingletonHolder {
        private static final QvGtPushManager instance = new QvGtPushManager();
    }

    public static QvGtPushManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns true only if both SDK calls finish without throwing. Otherwise the exception is
     * logged and false is returned, possibly after initialize has already run.
     */
    public boolean initPush(final Application app, final Class<? extends Service> pushService,
                            final Class<? extends GTIntentService> pushIntentService) {
        QvCore.getInstance().setApplication(app);
        boolean result = false;
        try {
            PushManager.getInstance().initialize(app, pushService);
            // 注册个推 IntentService
            PushManager.getInstance().registerPushIntentService(app, pushIntentService);
            result = true;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return result;
    }
}
