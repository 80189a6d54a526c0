/*
 * Flips the smart filter's vehc flag, with null counting as false; does nothing when smartFilter
 * is null.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal object ToggleVehcFilter: (AlarmConfigInfo) -> Unit {
    override fun invoke(info: AlarmConfigInfo) {
        info.smartFilter?.let { it.vehc = !(it.vehc ?: false) }
    }
}
