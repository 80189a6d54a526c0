/*
 * Pairs a thingId with a QvShadowStateInfo stored in the field named filed.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowInfo(
    var filed: QvShadowStateInfo,
    var thingId: String
)
