/*
 * Declares the Retrofit endpoints of the device shadow service. Each one POSTs a request body with
 * the access token in a "token" header and returns an RxJava Observable of the parsed response.
 * QvShadowHttpManager builds the implementation and fetches the token before calling these.
 */
package com.taltalia.shadow.http

import com.taltalia.shadow.http.entity.QvDeviceFieldInfo
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowUnsubscribeRequest
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface QvShadowApi {
    @POST("/openapi-tdk/device/status")
    fun getDeviceShadowInfo(@Header("token") token: String, @Body request: QvDeviceFieldInfo): Observable<QvDeviceShadowStatusResponse>

    /**
     * Takes one field request per device and answers with one combined response.
     */
    @POST("/openapi-tdk/device/status/multi")
    fun getDevicesShadowInfo(@Header("token") token: String, @Body request: List<QvDeviceFieldInfo>): Observable<QvDevicesShadowStatusResponse>

    /**
     * Subscribe and unsubscribe share one response type.
     */
    @POST("/openapi-tdk/device/status/sub")
    fun subscribeDeviceShadow(@Header("token") token: String, @Body request: QvDeviceShadowSubscribeRequest): Observable<QvDeviceShadowSubscribeResponse>

    @POST("/openapi-tdk/device/status/unsub")
    fun unSubscribeDeviceShadow(@Header("token") token: String, @Body request: QvDeviceShadowUnsubscribeRequest): Observable<QvDeviceShadowSubscribeResponse>

}
