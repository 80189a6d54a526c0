/*
 * Holds Device_state, which is nullable, so a response may omit it.
 */
package com.taltalia.shadow.http.entity

import com.taltalia.shadow.mqtt.entity.QvShadowDeviceStateInfo

data class Fields(
    var Device_state: QvShadowDeviceStateInfo?
)
