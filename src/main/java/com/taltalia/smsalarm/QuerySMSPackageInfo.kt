/*
 * Suspending QvUser extension returning the SMS package information result directly from
 * QvSMSAlarmSDK.api without further processing.
 */
package com.taltalia.smsalarm

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo

suspend fun QvUser.querySMSPackageInfo(): QvResult<QvSMSPackageInfo> {
    return QvSMSAlarmSDK.api.querySMSPackageInfo()
}
