/*
 * Request body pairing an app and client with their per-provider push tokens.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class PushRegisterTokenReq(
    var appId: String?,//appId
    var clientId: String?,//client id
    var serverTypeToken: List<ServerTypeToken>
)
