/*
 * When invoked, writes one boolean to both the config's enable flag and the device's
 * human-detection flag, then refreshes the view model after both are set.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class HumanEnableApply(
    private val info: AlarmConfigInfo,
    private val newValue: Boolean,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.enable = newValue
        viewModel.device.isHumanDetection = newValue
        viewModel.refreshInfo()
    }
}
