/*
 * Request body holding only the nullable id of one SMS alarm time entry.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvDeleteDeviceSMSAlarmTimeReq(
    var id: String?
)
