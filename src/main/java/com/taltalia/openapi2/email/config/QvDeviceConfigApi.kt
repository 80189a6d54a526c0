package com.taltalia.openapi2.email.config

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo
import com.taltalia.openapi2.email.entity.response.QvDeviceEmailPasswordResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * This interface defines the retrofit request for the device password recovery function
 */
interface QvDeviceConfigApi {
    /**
     * Get the verification code of the port
     * @param info The send data
     */
    @Headers("Content-Type:application/json; charset=\"UTF-8\"")
    @POST(QvDeviceConfig.VERIFICATION_ADDRESS)
    fun configDeviceRetrievesPassword(@Body info: QvDeviceEmailPasswordRecoveryInfo): Observable<QvCommonOpenApiResp<QvDeviceEmailPasswordResp>>
}
