package com.taltalia.qvweb.persistentcookiejar;

import okhttp3.CookieJar;

/** A cookie jar that can drop all its cookies, or only the session ones. */
public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
