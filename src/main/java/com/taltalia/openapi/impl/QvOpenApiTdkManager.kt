/*
 * Sends three requests to the open API server: a device version release-notes lookup, a push info
 * registration and a push token registration. Each method zips the current server URL with the
 * OAuth access token, then reuses or rebuilds the Retrofit proxy cached in apiMap under
 * SERVER_TYPE_OPEN_API. It stores the token through OkHttpUtil, calls the endpoint and unwraps the
 * response with base-class helpers. A failed request is retried once when checkRequestFail allows
 * it; work runs on the io scheduler and results reach the listener on the Android main thread. All
 * three methods share the same apiMap entry and the same static token setter.
 */
package com.taltalia.openapi.impl

import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.openapi.base.QvBaseOpenApiTdkManager
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConst
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.QvLanguageUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvDeviceVersionReleaseNotesReq
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * As a Kotlin object this is a single instance, so the apiMap inherited from
 * QvBaseOpenApiTdkManager, and the proxy cached in it, is shared by every caller of all three
 * methods.
 */
object QvOpenApiTdkManager : QvBaseOpenApiTdkManager() {

    // 求最新版本发布说明
    fun getDeviceVersionReleaseNotes(
        version: String,
        time: String,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>
    ) {
        // Adapts the raw response into the info type the caller expects; null content, time or
        // version become empty strings, so a response with version null reaches the listener as
        // "".
        val action: LoadListener<QvDeviceVersionReleaseNotesRes> = object : LoadListener<QvDeviceVersionReleaseNotesRes> {
            override fun onResult(result: QvResult<QvDeviceVersionReleaseNotesRes>) {
                if (result.retSuccess()) {
                    val result1: QvDeviceVersionReleaseNotesRes = result.result
                    val info: QvDeviceVersionReleaseNotesInfo = QvDeviceVersionReleaseNotesInfo(
                        result1.content ?: "",
                        result1.time ?: "",
                        result1.version ?: "",
                        result1.upgradeForced
                    )
                    listener.onResult(QvResult(info))
                } else {
                    // On failure only the result code is forwarded, and no partial info is built.
                    listener.onResult(QvResult(result.code))
                }

            }
        }
        // zip emits once it has both a URL and a token, so if either source never emits, no
        // request is sent. retry(1, ...) resubscribes at most once and only when checkRequestFail
        // accepts the error; that resubscription runs this zip again, so the URL, token and proxy
        // are fetched anew.
        Observable.zip<String, String, QvOpenApiTdkApi>(
            QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OPEN_API), QvOAuthManager.getInstance().accessToken, object : BiFunction<String, String, QvOpenApiTdkApi> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): QvOpenApiTdkApi {
                    // The proxy is rebuilt only when there is no cached entry or the cached URL
                    // differs; for example, a cached "a" with a current url "b" replaces the pair,
                    // while a repeated "a" keeps the existing proxy.
                    var pair = apiMap[SDKConst.SERVER_TYPE_OPEN_API]
                    if (pair != null) {
                        if (url != pair.first) {
                            apiMap.put(SDKConst.SERVER_TYPE_OPEN_API, Pair(url, RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)))
                        }
                    } else {
                        apiMap.put(SDKConst.SERVER_TYPE_OPEN_API, Pair(url, RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)))
                    }

                    // The token is set on every call, even when the cached proxy is reused, so a
                    // token that changed since the last request is still applied.
                    com.taltalia.qvweb.publico.utils.OkHttpUtil.setToken(token)
                    pair = apiMap[SDKConst.SERVER_TYPE_OPEN_API]
                    // The entry is read again after the possible put, so it is the current pair;
                    // if it is missing, the thrown NullPointerException becomes an error in the
                    // stream and passes through the retry check.
                    return (pair?.second ?: throw NullPointerException("null cannot be cast to non-null type com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi")) as QvOpenApiTdkApi // 返回代理类对象
                }
            }
        ).flatMap { t: QvOpenApiTdkApi ->
            t.getDeviceVersionReleaseNotes(QvDeviceVersionReleaseNotesReq(
                QvLanguageUtil.initMsgNotifyLang(),
                time,
                version
            ))
        }.flatMap(responseFlatMap()).retry(
            1,
            checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(resultHandler(action, this)))
    }

    /**
     * Uses the same pipeline as the release-notes lookup, but simpleResponseFlatMap and
     * simpleResultHandler pass the listener only success or failure and no payload.
     */
    fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener) {
        Observable.zip<String, String, QvOpenApiTdkApi>(
            QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OPEN_API), QvOAuthManager.getInstance().getAccessToken(), object : BiFunction<String, String, QvOpenApiTdkApi> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): QvOpenApiTdkApi {
                    // Uses the same URL-keyed cache rule as getDeviceVersionReleaseNotes, so a
                    // server change detected here also replaces the proxy that the other two
                    // methods use.
                    var pair = apiMap[SDKConst.SERVER_TYPE_OPEN_API]
                    if (pair != null) {
                        if (url != pair.first) {
                            apiMap.put(SDKConst.SERVER_TYPE_OPEN_API, Pair(url, RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)))
                        }
                    } else {
                        apiMap.put(SDKConst.SERVER_TYPE_OPEN_API, Pair(url, RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)))
                    }

                    // Calls the same OkHttpUtil.setToken as the fully qualified call in
                    // getDeviceVersionReleaseNotes, through the import.
                    OkHttpUtil.setToken(token)
                    pair = apiMap[SDKConst.SERVER_TYPE_OPEN_API]
                    return (pair?.second ?: throw NullPointerException("null cannot be cast to non-null type com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi")) as QvOpenApiTdkApi // 返回代理类对象
                }
            }
        ).flatMap { t: QvOpenApiTdkApi ->
            t.pushInfo(pushRegisterInfoReq)
        }.flatMap(simpleResponseFlatMap()).retry(
            1,
            checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(simpleResultHandler(listener)))
    }


    /**
     * Matches pushInfo step for step; only the endpoint called and the request body differ.
     */
    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq, listener: SimpleLoadListener) {
        Observable.zip<String, String, QvOpenApiTdkApi>(
            QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OPEN_API), QvOAuthManager.getInstance().getAccessToken(), object : BiFunction<String, String, QvOpenApiTdkApi> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): QvOpenApiTdkApi {
                    var pair = apiMap[SDKConst.SERVER_TYPE_OPEN_API]
                    if (pair != null) {
                        if (url != pair.first) {
                            apiMap.put(SDKConst.SERVER_TYPE_OPEN_API, Pair(url, RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)))
                        }
                    } else {
                        apiMap.put(SDKConst.SERVER_TYPE_OPEN_API, Pair(url, RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)))
                    }

                    // Sets the token before the proxy is returned, because the request is sent
                    // only in the flatMap that follows.
                    OkHttpUtil.setToken(token)
                    pair = apiMap[SDKConst.SERVER_TYPE_OPEN_API]
                    return (pair?.second ?: throw NullPointerException("null cannot be cast to non-null type com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi")) as QvOpenApiTdkApi // 返回代理类对象
                }
            }
        ).flatMap { t: QvOpenApiTdkApi ->
            t.pushToken(pushRegisterTokenReq)
        }.flatMap(simpleResponseFlatMap()).retry(
            1,
            checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(simpleResultHandler(listener)))
    }


}
