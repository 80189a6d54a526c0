/*
 * Queries a device channel's SMS alarm time windows through QvSMSAlarmSDK.api.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo

internal suspend fun QvUser.queryDeviceSMSAlarmTimeConfig(
    channelNo: Int,
    alarmPushDeviceId: String,
    uid: String
): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> {
    // channelNo, alarmPushDeviceId and uid go through unchanged, and the QvResult list is returned
    // as is.
    return QvSMSAlarmSDK.api.queryDeviceSMSAlarmTimeConfig(
        channelNo,
        alarmPushDeviceId,
        uid
    )
}
