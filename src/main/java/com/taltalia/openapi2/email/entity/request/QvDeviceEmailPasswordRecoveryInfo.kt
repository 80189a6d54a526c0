package com.taltalia.openapi2.email.entity.request

/**
 * The request data of the device forgot password
 *
 */
class QvDeviceEmailPasswordRecoveryInfo (
    var platform: String = "",
    var type: String = "",
    var receiver: String = "",
    var code: String = "",
    var clientId: String = "",
    var oemId: String = "",
    var appId: String = "",
    var language: String = "",
    var timestamp: String = "",
    var sign: String = ""
)
