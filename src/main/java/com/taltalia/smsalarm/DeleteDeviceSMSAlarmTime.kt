/*
 * Deletes one device SMS alarm time entry by its id.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

internal suspend fun QvUser.deleteDeviceSMSAlarmTime(id: String): Int {
    // The API's Int result is returned unchanged.
    return QvSMSAlarmSDK.api.deleteDeviceSMSAlarmTime(id)
}
