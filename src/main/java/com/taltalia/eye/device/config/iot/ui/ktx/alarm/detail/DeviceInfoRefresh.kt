/*
 * Applies a stored edit function to the held config, then refreshes the view model; the edit
 * always runs first so the refresh follows the change.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class DeviceInfoRefresh(
    private val function: (AlarmConfigInfo) -> Unit,
    private val info: AlarmConfigInfo,
    private val viewModel: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        function.invoke(info)
        viewModel.refreshInfo()
    }
}
