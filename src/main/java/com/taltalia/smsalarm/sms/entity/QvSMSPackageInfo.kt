package com.taltalia.smsalarm.sms.entity

/**
 * All fields are nullable; pkgRemindType carries its reminder code as a String, unlike the Int
 * status fields.
 */
data class QvSMSPackageInfo(
    var id: String?,

    //套餐名称
    var pkgName: String?,

    var startTime: String?,

    var endTime: String?,

    //套餐短信总数
    var numLimit: Int?,

    //套餐剩余短信数
    var availableNum: Int?,

    //试用包，0：正式，1：试用,
    var tryPkg: Int?,

    //设备推送次数
    var pushNum: Int?,

    //剩余时长 单位天数
    var expiredDays: Int?,

    //有效天数
    var serviceDays: Int?,

    //1不可用 2 可用正常套餐 3过期 4短信提醒的试用包 5物联网时长卡试用包
    var useStatus: Int?,

    //套餐剩余天数
    var remainDays: Int?,

    // 套餐短信提醒方式0短信提醒，1短信+邮件提醒 2邮件提醒
    var pkgRemindType: String?
)
