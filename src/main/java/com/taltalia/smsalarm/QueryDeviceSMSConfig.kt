/*
 * Reads a device's SMS alarm configuration as a QvResult from QvSMSAlarmSDK.api.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo

internal suspend fun Pair<QvUser, QvDevice>.queryDeviceSMSConfig(): QvResult<QvDeviceSMSConfigInfo> {
    // Only the pair's second element, the device, is passed, and the user is not sent.
    return QvSMSAlarmSDK.api.queryDeviceSMSConfig(second)
}
