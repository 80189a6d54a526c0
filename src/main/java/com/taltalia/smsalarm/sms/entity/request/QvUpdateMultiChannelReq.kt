/*
 * Per-channel request pairing a device and channel number with a push device id, enable flag and
 * time-config type.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvUpdateMultiChannelReq(
    var id: String?,
    var deviceId: String?,
    var channelNo: Int?,
    var alarmPushDeviceId: String?,
    var channelEnable: Int?,
    var timeConfigType: Int?,

)
