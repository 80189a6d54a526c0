/*
 * Sets the alarm-light linkage flag on the held config to a fixed value when invoked, then asks
 * the view model to refresh.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class AlarmLightApply(
    private val info: AlarmConfigInfo,
    private val newValue: Boolean,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.linkage.alarmLight = newValue
        viewModel.refreshInfo()
    }
}
