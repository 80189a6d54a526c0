/*
 * Groups four nullable device states, including one nested QvShadowSwitchState.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowDeviceStateInfo(
    var F1_state: Int?,
    var Switch_state: QvShadowSwitchState?,
    var Private_mode_state: Int?,
    var Fisheye_chn_state: Int?
)
