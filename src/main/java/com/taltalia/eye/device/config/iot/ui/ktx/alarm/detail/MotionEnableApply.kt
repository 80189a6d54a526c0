/*
 * When invoked, writes one boolean to both the config's enable flag and the device's
 * motion-detection flag, then refreshes the view model once both hold it.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class MotionEnableApply(
    private val info: AlarmConfigInfo,
    private val newValue: Boolean,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.enable = newValue
        viewModel.device.isMotionDetection = newValue
        viewModel.refreshInfo()
    }
}
