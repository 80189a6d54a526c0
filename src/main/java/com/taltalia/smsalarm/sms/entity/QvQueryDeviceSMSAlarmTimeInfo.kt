/*
 * Describes one SMS alarm time window: alarm types, start and end strings, weekdays, and a
 * required non-null enable flag.
 */
package com.taltalia.smsalarm.sms.entity

data class QvQueryDeviceSMSAlarmTimeInfo(
    var id : String?,
    var alarmType : List<Int>?,
    var startTime : String?,
    var endTime : String?,
    var weekCycle : List<Int>?,
    var timeEnable : Int
)
