/*
 * Time-window request with start and end strings, week cycle, alarm types and a required non-null
 * enable flag.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvUpdateDeviceSMSAlarmTimeReq(
    var id: String?,
    var startTime: String?,
    var endTime: String?,
    var weekCycle: List<Int>?,
    var alarmType: List<Int>?,
    var timeEnable: Int,
)
