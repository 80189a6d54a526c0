/*
 * Request body pairing a nullable record id with a nullable phone number string.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvModifySMSAlarmConfigReq (
    var id: String?,
    var phone: String?
)
