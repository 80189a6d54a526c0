/*
 * Buys an SMS alarm package for a user by passing all eight arguments straight to
 * QvSMSAlarmSDK.api.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo

internal suspend fun QvUser.buySMSAlarm(
    serverType: Int?,
    method: Int?,
    buyType: Int?,
    userPkgId: String,
    language: String,
    orderNo: String,
    appId: String,
    payPlatform: String
): QvResult<QvSMSAlarmConfigInfo> {
    // The nullable serverType, method and buyType reach the API as they are, null included, and
    // the receiver user is not sent.
    return QvSMSAlarmSDK.api.buySMSAlarm(
        serverType,
        method,
        buyType,
        userPkgId,
        language,
        orderNo,
        appId,
        payPlatform
    )
}
