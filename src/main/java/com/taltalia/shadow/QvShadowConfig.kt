/*
 * Constants for device shadow status. They hold the HTTP paths to subscribe, unsubscribe and fetch
 * single or multiple device statuses, the MQTT topic prefixes for publishing heartbeats and
 * receiving system or user messages, and two MQTT command names.
 */
package com.taltalia.shadow

object QvShadowConfig {

    const val DEBUG_MODE = false

    const val HTTP_PATH_SUBSCRIBE = "/openapi-tdk/device/status/sub"

    const val HTTP_PATH_UNSUBSCRIBE = "/openapi-tdk/device/status/unsub"

    const val HTTP_PATH_GET_SHADOW_STATUS_MULTI = "/openapi-tdk/device/status/multi"

    const val HTTP_PATH_GET_SHADOW_STATUS = "/openapi-tdk/device/status"

    const val MQTT_PUBLISH_PATH_BEAT = "tdk/client_api/sys/update/"

    const val MQTT_SUBSCRIBE_PATH_SYSTEM = "tdk/client_api/sys/get/"
    const val MQTT_SUBSCRIBE_PATH_CUSTOM = "tdk/client_api/users/get/"

    const val COMMAND_MQTT_APP_BEAT = "app_beat"
    const val COMMAND_MQTT_DEVICE_STATUS_UPDATE = "device_status_update"

}
