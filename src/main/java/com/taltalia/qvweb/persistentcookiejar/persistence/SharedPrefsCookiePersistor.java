/*
 * Stores each cookie as one string entry in a private preferences file and rebuilds cookies on
 * load by parsing each value against the URL taken from its key. The key has the same scheme,
 * domain, path and name form as SetCookieCache, so saving a cookie again overwrites its entry.
 * Writes go through apply, so they land asynchronously.
 */
package com.taltalia.qvweb.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps each cookie as its Set-Cookie text in a preferences file, under the key of the cookie's
 * scheme, domain, path and name.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences sp;

    public SharedPrefsCookiePersistor(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            String url = entry.getKey().substring(0, entry.getKey().indexOf('|'));
            HttpUrl httpUrl = HttpUrl.parse(url);
            // A key whose URL does not parse, or a value that no longer parses as a cookie, is
            // skipped, so one bad entry does not fail the whole load.
            Cookie cookie = httpUrl == null ? null : Cookie.parse(httpUrl, String.valueOf(entry.getValue()));
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), cookie.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        sp.edit().clear().apply();
    }
}
