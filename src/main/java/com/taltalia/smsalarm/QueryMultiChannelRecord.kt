/*
 * Suspending extension on QvUser that forwards the alarm push device id and device id to
 * QvSMSAlarmSDK.api's multi-channel record query.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

suspend fun QvUser.queryMultiChannelRecord(
    alarmPushDeviceId: String,
    deviceId: String
): QvResult<List<QvSMSAlarmMultiChannelResp>> {
    return QvSMSAlarmSDK.api.queryMultiChannelRecord(alarmPushDeviceId, deviceId)

}
