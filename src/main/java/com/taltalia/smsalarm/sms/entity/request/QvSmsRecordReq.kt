/*
 * Mutable SMS record query request whose three constructors each fill a different set of fields,
 * leaving the rest null.
 */
package com.taltalia.smsalarm.sms.entity.request

class QvSmsRecordReq {
    var id: String? = null
    var deviceId: String? = null
    var alarmType: List<Int>? = null
    var startTime: String? = null
    var endTime: String? = null

    var createDate: String? = null
    var pageSize: Int? = null

    /**
     * Sets every filter and paging field except id, which stays null.
     */
    constructor(
        deviceId: String?,
        alarmType: List<Int>?,
        startTime: String?,
        endTime: String?,
        createDate: String?,
        pageSize: Int?
    ) {
        this.deviceId = deviceId
        this.alarmType = alarmType
        this.startTime = startTime
        this.endTime = endTime
        this.createDate = createDate
        this.pageSize = pageSize
    }

    /**
     * Sets only id.
     */
    constructor(id: String?) {
        this.id = id
    }

    constructor()
}
