/*
 * Holds one alarm record's device, channel, push and alarm type, alarm time, phone and result
 * fields, each nullable and mutable, with no default values.
 */
package com.taltalia.smsalarm.sms.entity.response

data class QvSMSAlarmRecordResp(
    var id : String?,
    var deviceId: String?,
    var deviceName : String?,
    var channelNo : String?,
    var pushType : String?,
    var alarmType : Int?,
    var deviceAlarmTime : String?,
    var phone : String?,
    var resultStatus : Int?,
    var resultMsg : String?
)
