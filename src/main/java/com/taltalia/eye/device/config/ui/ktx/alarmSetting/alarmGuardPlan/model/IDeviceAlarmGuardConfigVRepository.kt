/*
 * Declares the alarm guard plan data calls as suspend functions, so callers can depend on this
 * contract rather than on the SDK-backed implementation.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

interface IDeviceAlarmGuardConfigVRepository {
    suspend fun requestAlarmChannel(deviceId: String): QvResult<QvAlarmChannelInfo>

    suspend fun requestAlarmDateSetting()

    /**
     * channelNo is passed as text and type as an integer through to the SDK, and the result wraps
     * a list of programs.
     */
    suspend fun requestAlarmProgram(deviceId: String, channelNo: String, type: Int): QvResult<List<QvDeviceVSUAlarmProgramInfo>>

    suspend fun requestAlarmThirdPushSetting(deviceId: String): QvResult<QvAlarmQueryThirdPushInfo>

    suspend fun saveAlarmProgram(deviceId: String, programs: List<QvDeviceVSUAlarmProgramInfo>, type: Int): Int

    suspend fun saveAlarmThirdPushSetting(deviceId: String, info: QvAlarmQueryThirdPushInfo): Int
}
