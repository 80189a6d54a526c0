/*
 * Calls the API's delete-all SMS alarm record method with no arguments.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

internal suspend fun QvUser.deleteSMSAlarmRecordAll(): Int {
    // Returns the API's Int.
    return QvSMSAlarmSDK.api.deleteSMSAlarmRecordAll()
}
