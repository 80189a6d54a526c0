/*
 * Request body carrying a config id, alarm switch, daily SMS limit, interval, open channel numbers
 * and alarm types.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvUpdateDeviceSMSAlarmConfigReq(
    var id: String?,
    var alarmEnable: Int?,
    //每天短信量
    var dailyLimit: Int?,
    //间隔时间
    var interval: Int?,
    //开通通道
    var openChannelNo: List<Int>?,
    var alarmType: List<Int>?
)
