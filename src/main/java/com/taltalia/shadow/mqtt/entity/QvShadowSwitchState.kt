/*
 * Holds four required integers that QvShadowDeviceStateInfo nests as its Switch_state.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowSwitchState(
    var channel: Int,
    var index: Int,
    var state: Int,
    var type: Int
)
