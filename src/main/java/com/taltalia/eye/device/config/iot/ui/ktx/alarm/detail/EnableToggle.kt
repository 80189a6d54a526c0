/*
 * Inverts the config's enable flag in place each time it is called.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal val EnableToggle: (AlarmConfigInfo) -> Unit = { it.enable = !it.enable }
