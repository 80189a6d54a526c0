/*
 * Suspending QvUser extension forwarding alarm start and end times, week cycle, alarm types and
 * timeEnable to QvSMSAlarmSDK.api.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

suspend fun QvUser.updateDeviceSMSAlarmTime(
    id: String, startTime: String, endTime: String, weekCycle: List<Int>, alarmType: List<Int>, timeEnable: Int
): Int {
    return QvSMSAlarmSDK.api.updateDeviceSMSAlarmTime(id, startTime, endTime, weekCycle, alarmType, timeEnable)
}
