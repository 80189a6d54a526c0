/*
 * Holds one request to add an SMS alarm time window for a device; every field is a nullable,
 * mutable property.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvAddDeviceSMSAlarmTimeReq(
    var alarmPushDeviceId: String?,
    var deviceId: String?,
    // null 全部通道，null表示所有通道
    var channelNo: Int?,
    var startTime: String?,
    var endTime: String?,
    // 1-7周一到周日
    var weekCycle: List<Int>?,
    // 警情类型 (1=人体,2=动物,4=异常声音,8=消防,16=气体,128=呼救,256=门窗/门禁) 多选用^组合，null为所有类型
    var alarmType: List<Int>?
)
