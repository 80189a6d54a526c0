/*
 * Stores the chosen schedule mode and takes only the day list from a second config, then
 * refreshes; the custom-mode call for mode 3 comes after that refresh, so other modes just
 * refresh.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class ScheduleModeApply(
    private val info: AlarmConfigInfo,
    private val mode: Int,
    private val newValue: AlarmConfigInfo,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.scheduleMode = mode
        info.dayList = newValue.dayList
        viewModel.refreshInfo()
        // Mode 3 opens the custom schedule editor
        if (mode == 3) {
            viewModel.showCustomScheduleMode()
        }
    }
}
