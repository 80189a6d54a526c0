/*
 * Carries one device's SMS alarm settings; alarmInterval and remainDailyLimit default to zero
 * unless passed.
 */
package com.taltalia.smsalarm.sms.entity.response

data class QvDeviceSMSConfigResp(
    var id: Long?,
    var oemGroupId: String?,
    var userId: Long?,
    var deviceId: String?,
    var alarmEnable: Int?,
    var dailyLimit: Int?,
    var alarmInterval: Int = 0,
    var remainDailyLimit: Int = 0,
    var openChannelNo: List<Int>?
)
