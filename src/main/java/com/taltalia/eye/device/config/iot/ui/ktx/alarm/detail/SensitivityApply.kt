/*
 * Sets the config's sensitivity to a fixed value and refreshes; the value is stored as given, with
 * no range check here.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class SensitivityApply(
    private val info: AlarmConfigInfo,
    private val value: Int,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.sensitivity = value
        viewModel.refreshInfo()
    }
}
