package com.taltalia.shadow.http.entity

import com.taltalia.publico.common.SDKVariates

/**
 * Body of /openapi-tdk/device/status/unsub; appId and clientId are read from SDKVariates like the
 * subscribe request's.
 */
data class QvDeviceShadowUnsubscribeRequest(
    var appId: String = SDKVariates.APP_ID.toString(),
    var clientId: String = SDKVariates.ALARM_CLIENT_ID,
    var subData: List<QvDeviceUnsubscribeFieldInfo>
)
