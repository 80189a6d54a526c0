/*
 * Passes id and phone to the API's SMS alarm config update.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

internal suspend fun QvUser.modifySMSAlarmConfig(
    id: String,
    phone: String
): Int {
    // Returns the API's Int result.
    return QvSMSAlarmSDK.api.modifySMSAlarmConfig(id, phone)
}
