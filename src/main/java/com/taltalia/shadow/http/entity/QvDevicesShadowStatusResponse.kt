package com.taltalia.shadow.http.entity

/**
 * Answer of /openapi-tdk/device/status/multi: one Data (thingId and fields) per device asked for.
 */
data class QvDevicesShadowStatusResponse(
    var code: Int,
    var `data`: List<Data>,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
