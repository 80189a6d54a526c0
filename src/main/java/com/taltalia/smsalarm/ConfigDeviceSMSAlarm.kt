/*
 * Sets a device's SMS alarm switch, alarm types and channel mode.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvDevice
import com.taltalia.qvweb.publico.entity.QvUser

internal suspend fun Pair<QvUser, QvDevice>.configDeviceSMSAlarm(
    open: Int,
    alarmType: MutableList<Int>,
    multiChannel: Int
): Int {
    // Only the pair's second element, the device, is sent, and the API's Int comes back unchanged.
    return QvSMSAlarmSDK.api.configDeviceSMSAlarm(second, open, alarmType, multiChannel)
}
