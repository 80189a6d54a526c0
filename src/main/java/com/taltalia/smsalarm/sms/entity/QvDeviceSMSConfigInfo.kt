/*
 * Holds a device's SMS alarm settings as mutable fields; only alarmInterval and remainDailyLimit
 * have defaults, both zero, so callers must pass the rest.
 */
package com.taltalia.smsalarm.sms.entity

data class QvDeviceSMSConfigInfo(
    var id : Long?,
    var oemGroupId : String?,
    var deviceId : String?,
    var alarmEnable : Int?,
    var dailyLimit : Int?,
    var alarmInterval : Int = 0,
    var remainDailyLimit : Int = 0,
    var openChannelNo : List<Int>?
)
