/*
 * Declares a Retrofit service with three POST endpoints under the /openapi-tdk prefix, each taking
 * its request object as the body. Each call returns an RxJava Observable, so the request is sent
 * only when a caller subscribes.
 */
package com.taltalia.qvweb.openapitdk.api

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvDeviceVersionReleaseNotesReq
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface QvOpenApiTdkApi {

    companion object {
        const val BASE_OPEN_API_URL = "/openapi-tdk"
    }

    @POST("$BASE_OPEN_API_URL/client/info")
    fun pushInfo(
        @Body pushRegisterInfoReq: PushRegisterInfoReq
    ): Observable<QvCommonOpenApiSimpleResp>

    @POST("$BASE_OPEN_API_URL/client/push/token")
    fun pushToken(@Body clientId: PushRegisterTokenReq): Observable<QvCommonOpenApiSimpleResp>

    //设备检测版本
    @POST("$BASE_OPEN_API_URL/upgrade/openapi")
    fun getDeviceVersionReleaseNotes(@Body req: QvDeviceVersionReleaseNotesReq): Observable<QvCommonOpenApiResp<QvDeviceVersionReleaseNotesRes>>

}
