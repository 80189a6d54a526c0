/*
 * Suspending QvUser extension forwarding SMS alarm settings, channel numbers and alarm types to
 * QvSMSAlarmSDK.api, returning its Int.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvUser.updateDeviceSMSAlarmConfig(
    id: String,
    open: Int,
    dailyLimit: Int,
    interval: Int,
    channelNo: List<Int>,
    alarmType: List<Int>
): Int {
    return QvSMSAlarmSDK.api.updateDeviceSMSAlarmConfig(
        id, open, dailyLimit, interval, channelNo, alarmType)
}
