/*
 * Holds one SMS alarm record: device, channel, push and alarm types, alarm time, target phone, and
 * result status and message, all nullable and mutable.
 */
package com.taltalia.smsalarm.sms.entity

data class QvSMSAlarmRecordInfo(
    var id : String?,
    var deviceId : String?,
    var deviceName : String?,
    var channelNo : String?,
    var pushType : String?,
    var alarmType : Int?,
    var deviceAlarmTime : String?,
    var phone : String?,
    var resultStatus : Int?,
    var resultMsg : String?
)
