/*
 * Declares operations to query SMS records by request and delete them by id list and type, or all
 * at once.
 */
package com.taltalia.eye.setting.ui.contract

import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq

interface RecordConfigVcontract {
    fun querySMSRecord(req: QvSmsRecordReq)
    fun deleteSMSAlarmRecord(ids: List<String>, type: Int)
    fun deleteSMSAlarmRecordAll()
}
