/*
 * Holds one package's name, time range, counts, day counts, status and remind type; thirteen
 * nullable, mutable fields, all compared by equals and copied by copy.
 */
package com.taltalia.smsalarm.sms.entity.response

data class QvSMSPackageInfoResp(
    var id: String?,
    var pkgName: String?,
    var startTime: String?,
    var endTime: String?,
    var numLimit: Int?,
    var availableNum: Int?,
    var tryPkg: Int?,
    var pushNum: Int?,
    var expiredDays: Int?,
    var serviceDays: Int?,
    var useStatus: Int?,
    var remainDays: Int?,
    var pkgRemindType: String?
)
