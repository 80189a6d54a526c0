/*
 * Holds one SMS alarm time window; timeEnable defaults to zero unless passed.
 */
package com.taltalia.smsalarm.sms.entity.response

data class QvQueryDeviceSMSAlarmTimeResp(
    var id: String?,
    var alarmType:List<Int>?,
    var startTime:String?,
    var endTime:String?,
    var weekCycle:List<Int>?,
    var timeEnable:Int = 0
)
