/*
 * Flips the smart filter's peds flag, treating null as false so it becomes true; a missing smart
 * filter is left unchanged.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal val PedsToggle: (AlarmConfigInfo) -> Unit = {
    if (it.smartFilter != null) it.smartFilter?.peds = !(it.smartFilter?.peds == true)
}
