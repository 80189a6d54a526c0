/*
 * Keeps OkHttp cookies in an in-memory cache and copies the persistent ones to a persistor, so
 * they survive a restart. The constructor fills the cache from the persistor, and saveFromResponse
 * writes to both. loadForRequest prunes expired cookies from both before it returns the cookies
 * that match the URL. clearSession rebuilds the cache from the persistor, which drops cookies that
 * exist only for the session. Every method except isHaveCookie is synchronized on the jar.
 */
package com.taltalia.qvweb.persistentcookiejar;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.cache.CookieCache;
import com.taltalia.qvweb.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * A persistent cookie jar.
 * <p>
 * Keeps all cookies in a {@link CookieCache} and hands the persistent ones to a {@link CookiePersistor}.
 * Expired cookies are dropped from both when cookies are loaded for a request.
 * </p>
 */
public class PersistentCookieJar implements ClearableCookieJar {

    private CookieCache cache;
    private CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;

        // Seeding the cache here makes cookies saved in an earlier run usable on the first
        // request.
        this.cache.addAll(persistor.loadAll());
    }

    /**
     * Filters out non-persistent cookies.
     */
    private static List<Cookie> filterPersistentCookies(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();

        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    /**
     * Returns true if the cookie has expired, false otherwise.
     */
    private static boolean isCookieExpired(Cookie cookie) {
        // expiresAt is in epoch milliseconds, and the strict less-than means a cookie that expires
        // exactly now still counts as live.
        boolean expired = cookie.expiresAt() < System.currentTimeMillis();
        if (expired) {
            LogUtil.i("cookie.expiresAt()：" + cookie.expiresAt() + "; System.currentTimeMillis():" + System.currentTimeMillis());
        }
        return expired;
    }

    @Override
    synchronized public void clear() {
        this.cache.clear();
        this.persistor.clear();
    }

    @Override
    synchronized public void clearSession() {
        // Session cookies never reach the persistor, so reloading from it after clearing keeps
        // only the persisted cookies.
        this.cache.clear();
        this.cache.addAll(persistor.loadAll());
    }

    public boolean isHaveCookie() {
        // This counts any cached entry, including expired ones that loadForRequest has not yet
        // pruned.
        return this.cache.iterator().hasNext();
    }

    @Override
    synchronized public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> matchedCookies = new ArrayList<>();
        Iterator<Cookie> it = this.cache.iterator();
        while (it.hasNext()) {
            Cookie currentCookie = it.next();
            if (isCookieExpired(currentCookie)) {
                LogUtil.i("cookie expired: " + currentCookie.toString());
                expiredCookies.add(currentCookie);
                // The expired cookie is removed through the iterator while the cache is being
                // walked.
                it.remove();
            } else if (currentCookie.matches(url)) {
                matchedCookies.add(currentCookie);
            }
        }

        // Expired cookies are removed from the persistor in one batch after the loop, so both
        // stores drop the same cookies.
        persistor.removeAll(expiredCookies);

        return matchedCookies;
    }

    @Override
    synchronized public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        this.cache.addAll(cookies);
        // All cookies go into the cache, but only those with persistent() true are saved.
        persistor.saveAll(filterPersistentCookies(cookies));
    }
}
