/*
 * Fills the held config from the device's current motion settings plus the loaded schedule list,
 * then passes the filled config to the view model for display.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class InfoLoadCallback(
    private val info: AlarmConfigInfo,
    private val viewModel: DeviceAlarmDetailViewModel
) : (List<AlarmConfigInfo.Schedule>) -> Unit {
    override fun invoke(it: List<AlarmConfigInfo.Schedule>) {
        info.enable = viewModel.device.isMotionDetection
        info.sensitivity = viewModel.device.motionDetectionSensitivity
        // Track stays null unless the device ability exists and reports mobile tracking support as
        // true.
        info.linkage.track =
            if (viewModel.device.deviceAbility?.isSupportMobileTracking == true) {
                viewModel.device.isMoveDetection
            } else {
                null
            }
        // A null motion alarm config leaves both siren and alarm light null.
        info.linkage.siren = viewModel.device.motionAlarmConfig?.siren
        info.linkage.alarmLight = viewModel.device.motionAlarmConfig?.alarmLight
        info.schedule = it
        viewModel.showInfo(info)
    }
}
