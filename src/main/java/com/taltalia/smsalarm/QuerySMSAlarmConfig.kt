/*
 * Suspending QvUser extension that returns the SMS alarm configuration result straight from
 * QvSMSAlarmSDK.api.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo

suspend fun QvUser.querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo> {
    return QvSMSAlarmSDK.api.querySMSAlarmConfig()
}
