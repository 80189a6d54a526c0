package com.taltalia.shadow.http.entity

/**
 * Answer of the subscribe and unsubscribe calls; only the outcome is carried.
 */
data class QvDeviceShadowSubscribeResponse(
    var code: Int?,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
