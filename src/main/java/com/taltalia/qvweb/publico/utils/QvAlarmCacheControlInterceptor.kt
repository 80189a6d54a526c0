/*
 * Clears the alarm cookie before a request when its last known cache lifetime is nearly over, then
 * passes the request on. After a successful response, it stores the request time and any positive
 * max-age in its own fields and copies them to QvAlarmCore.savedTime and QvAlarmCore.maxAge.
 */
package com.taltalia.qvweb.publico.utils

import com.taltalia.core.QvAlarmCore
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.persistentcookiejar.CookieHelper
import okhttp3.Interceptor
import okhttp3.Response

class QvAlarmCacheControlInterceptor : Interceptor {

    private var lastRequestTimeStamp = 0L

    /**
     * Seconds. This stays 0 until a response carries a positive max-age, so the threshold is
     * -10000 ms and every request clears the cookie until then.
     */
    private var maxAge = 0

    override fun intercept(chain: Interceptor.Chain): Response {

        val currentTimeMillis = System.currentTimeMillis()
        var request = chain.request()

        // Drop the alarm cookie shortly before the last known max-age runs out
        if (currentTimeMillis - lastRequestTimeStamp > (maxAge - 10) * 1000) {
            LogUtil.i("clear cookie max-age:" + maxAge + " , lastTime:" + lastRequestTimeStamp + " ,currentTime:" + currentTimeMillis)
            CookieHelper.getInstance().clearAlarmCookie()
        }

        val response = chain.proceed(request)

        if (response.isSuccessful) {
            lastRequestTimeStamp = currentTimeMillis
            QvAlarmCore.savedTime = currentTimeMillis
            val maxAgeSeconds = response.cacheControl.maxAgeSeconds
            // For example, with maxAge 60 the cookie is cleared once more than 50000 ms have
            // passed. A missing max-age keeps the previous value.
            if (maxAgeSeconds > 0) {
                maxAge = maxAgeSeconds
                QvAlarmCore.maxAge = maxAgeSeconds
            }
        }

        return response
    }

}
