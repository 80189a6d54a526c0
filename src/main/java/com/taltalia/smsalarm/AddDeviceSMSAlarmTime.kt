/*
 * Adds an SMS alarm time window for a device by passing every argument to QvSMSAlarmSDK.api in the
 * same order.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser

internal suspend fun Pair<QvUser, QvDevice>.addDeviceSMSAlarmTime(
    id: String,
    uid: String,
    channelNo: Int,
    startTime: String,
    endTime: String,
    weekCycle: MutableList<Int>,
    alarmType: MutableList<Int>
): QvResult<String> {
    // Neither element of the receiver pair is sent, and the API's QvResult is returned unchanged.
    return QvSMSAlarmSDK.api.addDeviceSMSAlarmTime(
        id,
        uid,
        channelNo,
        startTime,
        endTime,
        weekCycle,
        alarmType
    )
}
