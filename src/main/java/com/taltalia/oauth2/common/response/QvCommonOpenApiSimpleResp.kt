/*
 * Holds the open API response envelope for replies that carry no data.
 */
package com.taltalia.oauth2.common.response

data class QvCommonOpenApiSimpleResp(
    var code: Int?,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
