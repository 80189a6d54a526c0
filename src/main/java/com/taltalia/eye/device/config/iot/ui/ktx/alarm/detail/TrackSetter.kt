/*
 * Sets the linkage track flag to the given value, then calls model.refreshInfo() so the view model
 * refreshes.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class TrackSetter(private val info: AlarmConfigInfo, private val newValue: Boolean,
    private val model: DeviceAlarmDetailViewModel): () -> Unit
{
    override fun invoke() {
        info.linkage.track = newValue
        model.refreshInfo()
    }
}
