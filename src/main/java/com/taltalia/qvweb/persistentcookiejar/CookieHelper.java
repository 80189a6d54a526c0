package com.taltalia.qvweb.persistentcookiejar;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.persistentcookiejar.cache.SetCookieCache;
import com.taltalia.qvweb.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

/**
 * Holds the cookie jars of the SDK's HTTP clients: one for the user/auth channel and one for the
 * alarm server, whose session cookie is dropped on logout and when its max-age runs out.
 */
public class CookieHelper {
    private static class SingletonHolder {
        private static final CookieHelper instance = new CookieHelper();
    }

    public static CookieHelper getInstance() {
        return SingletonHolder.instance;
    }

    private PersistentCookieJar userCookieJar;
    private PersistentCookieJar alarmCookieJar;

    private CookieHelper() {
    }

    public synchronized PersistentCookieJar getUserCookieJar() {
        if (userCookieJar == null) {
            userCookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(SDKVariates.applicationContext, "qv_user_cookie"));
        }
        return userCookieJar;
    }

    public synchronized PersistentCookieJar getAlarmCookieJar() {
        if (alarmCookieJar == null) {
            alarmCookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(SDKVariates.applicationContext, "qv_alarm_cookie"));
        }
        return alarmCookieJar;
    }

    public void clearUserCookie() {
        getUserCookieJar().clear();
    }

    public void clearAlarmCookie() {
        getAlarmCookieJar().clear();
    }
}
