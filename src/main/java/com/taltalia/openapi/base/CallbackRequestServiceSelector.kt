/*
 * Builds the Retrofit service for the listener chain that converts results. As the zip combiner,
 * it pairs the current URL with the token and keeps one service per serviceType in the manager's
 * shared apiMap.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil

import io.reactivex.functions.BiFunction

class CallbackRequestServiceSelector<S : Any>(
    private val manager: QvBaseOAuth2Manager,
    private val serviceType: Int,
    private val serviceClass: Class<S>
) : BiFunction<String, String, S> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(url: String, token: String): S {
        val pair = manager.apiMap[serviceType]
        if (pair != null) {
            // An unchanged URL reuses the cached service, and a new URL replaces the entry.
            if (url != pair.first) {
                manager.apiMap[serviceType] =
                    Pair(url, RetrofitUtil.getTokenRetrofit(url).create(serviceClass))
            }
        } else {
            manager.apiMap[serviceType] =
                Pair(url, RetrofitUtil.getTokenRetrofit(url).create(serviceClass))
        }
        // The token goes to OkHttpUtil on every call, even when the service is reused.
        OkHttpUtil.setToken(token)
        return manager.apiMap[serviceType]?.second as S
    }
}
