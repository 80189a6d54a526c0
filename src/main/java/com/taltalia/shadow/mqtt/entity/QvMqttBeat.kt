/*
 * Holds one heartbeat message; only requestId is required, and timestamp defaults to creation
 * time.
 */
package com.taltalia.shadow.mqtt.entity

data class QvMqttBeat (
    var payload: String = "",
    var method: String = "app_beat",
    var requestId: String,
    var timestamp: Long = System.currentTimeMillis(),
)
