/*
 * Sets only the config's enable flag to a fixed value and refreshes; unlike the motion, human and
 * cry variants, no device flag is touched.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class EnableApply(
    private val info: AlarmConfigInfo,
    private val newValue: Boolean,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.enable = newValue
        viewModel.refreshInfo()
    }
}
