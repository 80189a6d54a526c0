/*
 * Suspending QvUser extension that passes a QvSmsRecordReq unchanged to QvSMSAlarmSDK.api and
 * returns its list of SMS alarm records.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq

suspend fun QvUser.querySMSAlarmRecord(record: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>> {
    return QvSMSAlarmSDK.api.querySMSAlarmRecord(record)
}
