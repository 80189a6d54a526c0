/*
 * Holds a channel's checked flag and channel type, both as strings.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

class AlarmChannelInfo(
    val isChecked: String,
    val channeltype: String
)
