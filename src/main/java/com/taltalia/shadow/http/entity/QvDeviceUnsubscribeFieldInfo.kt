package com.taltalia.shadow.http.entity

/**
 * One device to unsubscribe: its uid (thingId), the platform (1 shared, 2 own device) and the
 * fields to drop (empty: all).
 */
data class QvDeviceUnsubscribeFieldInfo(
    var thingId: String,
    var platform: Int,
    var fieldNames: List<String>
)
