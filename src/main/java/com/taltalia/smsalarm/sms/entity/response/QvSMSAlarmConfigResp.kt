/*
 * Links a user id to an SMS alarm phone number.
 */
package com.taltalia.smsalarm.sms.entity.response

data class QvSMSAlarmConfigResp(
    var id: String?,
    var userId: Long?,
    var phone: String?
)
