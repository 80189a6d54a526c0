/*
 * Contract for the three calls the SDK object forwards; each returns nothing and reports its
 * outcome through the supplied listener. Unlike the SDK entry point, getDeviceVersionReleaseNotes
 * here takes a non-null time.
 */
package com.taltalia.openapi.api

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq

interface QvOpenApiTdkInterface  {
    fun getDeviceVersionReleaseNotes(version: String, time: String, listener: LoadListener<QvDeviceVersionReleaseNotesInfo>)
    fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener)
    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq, listener: SimpleLoadListener)
}
