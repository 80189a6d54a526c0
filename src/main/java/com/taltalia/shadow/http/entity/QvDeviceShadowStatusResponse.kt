/*
 * Response to a single-device status query; only code and data are declared non-null.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceShadowStatusResponse(
    var code: Int,
    var `data`: Data,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
