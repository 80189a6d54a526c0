/*
 * Subscribe body; the app and client ids default from SDKVariates, so callers set only subData.
 */
package com.taltalia.shadow.http.entity

import com.taltalia.publico.common.SDKVariates

data class QvDeviceShadowSubscribeRequest(
    var appId: String = SDKVariates.APP_ID.toString(),
    var clientId: String = SDKVariates.ALARM_CLIENT_ID,
    var subData: List<QvDeviceFieldInfo>
)
