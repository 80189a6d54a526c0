/*
 * Flips the linkage track flag in place; a null flag counts as false and so becomes true.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal object ToggleTrackLinkage: (AlarmConfigInfo) -> Unit {
    override fun invoke(info: AlarmConfigInfo) {
        info.linkage.track = !(info.linkage.track ?: false)
    }
}
