/*
 * Request body with a device id, an SMS alarm on/off value, alarm type codes and a multi-channel
 * flag.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvConfigDeviceSMSAlarmReq (
    var deviceId: String?,
    var alarmEnable: Int?,
    var alarmType: List<Int>?,
    var multiChannel: Int = 0 //是否多通道 0，否；1，是
)
