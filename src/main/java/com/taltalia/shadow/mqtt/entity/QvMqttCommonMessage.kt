/*
 * Carries a method, payload, requestId and timestamp, all required with no defaults.
 */
package com.taltalia.shadow.mqtt.entity

data class QvMqttCommonMessage (
    var method: String,
    var payload: String,
    var requestId: String,
    var timestamp: Long
)
