/*
 * Default implementation of QvOpenApiTdkInterface, created lazily by the SDK object. Every method
 * forwards its arguments unchanged to the matching QvOpenApiTdkManager function, which handles the
 * request and the listener callbacks.
 */
package com.taltalia.openapi.impl

import com.taltalia.openapi.api.QvOpenApiTdkInterface
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq

class QvOpenApiTdkApi: QvOpenApiTdkInterface {
    override fun getDeviceVersionReleaseNotes(
        version: String,
        time: String,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>
    ) {
        // By this point time is non-null, because the SDK object has already replaced a null time
        // with an empty string.
        QvOpenApiTdkManager.getDeviceVersionReleaseNotes(version, time, listener)
    }

    override fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener) {
        QvOpenApiTdkManager.pushInfo(pushRegisterInfoReq, listener)
    }

    override fun pushToken(
        pushRegisterTokenReq: PushRegisterTokenReq,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.pushToken(pushRegisterTokenReq, listener)
    }
}
