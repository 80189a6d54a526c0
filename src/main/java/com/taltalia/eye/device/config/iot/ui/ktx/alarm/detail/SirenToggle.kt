/*
 * Flips the siren linkage flag in place; a null flag counts as off and becomes true.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal val SirenToggle: (AlarmConfigInfo) -> Unit = { it.linkage.siren = it.linkage.siren != true }
