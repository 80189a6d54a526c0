/*
 * Wraps one required Device_state string and serves as QvShadowInfo's filed value.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowStateInfo(
    var Device_state: String
)
