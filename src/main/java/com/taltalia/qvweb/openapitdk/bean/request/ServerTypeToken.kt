/*
 * One push token tagged with its provider type, listed inside PushRegisterTokenReq.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class ServerTypeToken(
    var serverType: String?,//服务商类型
    var pushToken: String?
)
