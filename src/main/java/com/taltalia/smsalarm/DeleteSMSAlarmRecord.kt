/*
 * Passes recordList to the API's SMS alarm record delete.
 */
package com.taltalia.smsalarm

import com.taltalia.qvweb.publico.entity.QvUser

internal suspend fun QvUser.deleteSMSAlarmRecord(recordList: MutableList<String>): Int {
    // Returns the API's Int result unchanged.
    return QvSMSAlarmSDK.api.deleteSMSAlarmRecord(recordList)
}
