/*
 * Device shadow state keyed by uid. Each status field stays null unless set.
 */
package com.taltalia.shadow

import com.taltalia.shadow.mqtt.entity.QvShadowSwitchState

data class QvMqttDeviceShadowMessage(
    var uid: String,
    var f1State: Int? = null,
    var switchState: QvShadowSwitchState? = null,
    var privateModeState: Int? = null,
    var fisheye_chn_state: Int? = null,
)
