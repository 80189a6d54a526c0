/*
 * Singleton entry point for release-note lookup and push registration. Each public call is wrapped
 * in a lambda and handed to the inherited checkUser together with the caller's listener. The
 * request to the lazily built QvOpenApiTdkApi therefore runs only if checkUser invokes that
 * lambda.
 */
package com.taltalia.openapi

import com.taltalia.openapi.api.QvOpenApiTdkInterface
import com.taltalia.openapi.base.QvBaseSDK
import com.taltalia.openapi.impl.QvOpenApiTdkApi
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq

object QvOpenApiTdkSDK: QvBaseSDK() {
    private val api: QvOpenApiTdkInterface by lazy { QvOpenApiTdkApi() }

    fun getDeviceVersionReleaseNotes(version: String, time: String?, listener: LoadListener<QvDeviceVersionReleaseNotesInfo>) {
        // A null time becomes an empty string because the interface takes a non-null String.
        checkUser(listener, { api.getDeviceVersionReleaseNotes(version, time ?: "", listener) })
    }

    fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener) {
        checkUser(listener, { api.pushInfo(pushRegisterInfoReq, listener) })
    }

    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq, listener: SimpleLoadListener) {
        checkUser(listener, { api.pushToken(pushRegisterTokenReq, listener) })
    }
}
