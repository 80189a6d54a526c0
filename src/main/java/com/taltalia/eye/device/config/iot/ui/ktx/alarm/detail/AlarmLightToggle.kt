/*
 * Flips the alarm-light linkage flag in place; a null flag counts as off, so it becomes true.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal val AlarmLightToggle: (AlarmConfigInfo) -> Unit = { it.linkage.alarmLight = it.linkage.alarmLight != true }
