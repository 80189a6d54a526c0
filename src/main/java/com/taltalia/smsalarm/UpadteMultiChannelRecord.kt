/*
 * Suspending QvUser extension that sends a list of multi-channel update requests to
 * QvSMSAlarmSDK.api, returning its List<String> result.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq

suspend fun QvUser.upadteMultiChannelRecord(multiList:List<QvUpdateMultiChannelReq>): QvResult<List<String>> {
    return QvSMSAlarmSDK.api.upadteMultiChannelRecord(multiList)
}
