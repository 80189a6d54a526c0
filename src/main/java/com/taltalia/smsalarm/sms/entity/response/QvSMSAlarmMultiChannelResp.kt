/*
 * Per-channel SMS alarm state; timeConfigType defaults to one and channelEnable to zero.
 */
package com.taltalia.smsalarm.sms.entity.response

data class QvSMSAlarmMultiChannelResp(
    var id: String?,
    var deviceId: String?,
    var channelNo: Int,
    var timeConfigType: Int = 1,
    var channelEnable: Int = 0
)
