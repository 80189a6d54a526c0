package com.taltalia.qvweb.openapitdk.bean.request

/**
 * Request body for pushInfo. Every field is a nullable String, voipEnable included.
 */
data class PushRegisterInfoReq(
    var clientId: String?,//client id
    var appId: String?,//appId
    var oemId: String?,//oemId
    var userId: String?,//userId
    var systemType: String?,//systemType
    var systemVersion: String?,//systemVersion
    var clientType: String?,//应用程序类型
    var appVersion: String?,
    var voipEnable: String?,
    var language: String?,//语言
    var timezone: String?,//时区
    var pushType: String?,//push推送类型
)
