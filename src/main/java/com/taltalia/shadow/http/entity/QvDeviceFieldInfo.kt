/*
 * One device id with the shadow field names requested or subscribed for it.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceFieldInfo(
    var thingId: String,
    var fieldNames: List<String>
)
