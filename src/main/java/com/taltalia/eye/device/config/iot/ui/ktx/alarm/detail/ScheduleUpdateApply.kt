/*
 * Passes one schedule item to the config's updateSchedule, then refreshes the view model after
 * that update.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class ScheduleUpdateApply(
    private val info: AlarmConfigInfo,
    private val item: AlarmConfigInfo.Schedule,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.updateSchedule(item)
        viewModel.refreshInfo()
    }
}
