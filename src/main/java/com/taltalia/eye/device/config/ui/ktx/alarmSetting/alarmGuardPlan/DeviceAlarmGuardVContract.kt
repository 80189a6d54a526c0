/*
 * Declares the contract for the alarm guard plan screen. ViewModel queries and saves motion
 * detection schedules per channel, requests channel copying, and reads or updates third-party push
 * info for a device. View declares nothing.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmGuardVContract {
    interface ViewModel {
        fun queryAlarmMotionDetectionSchedule(deviceId: String, channelNo: Int)
        fun saveAlarmMotionDetectionSchedule(
            infos: List<QvDeviceVSUAlarmProgramInfo>,
            channelNo: Int,
            block: () -> Unit
        )
        fun requestCopyChannel()
        fun requestUpdateThreePushMessage(deviceId: String, data: QvAlarmQueryThirdPushInfo)
        fun requestThirdPushInfo(deviceId: String)
    }

    interface View {
    }
}
