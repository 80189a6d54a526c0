/*
 * Mutable holder for push settings: lists of event-type codes, scalar flags, account fields and a
 * weekly schedule. Each ScheduleInfo day holds TimeInfo sections with an enabled flag and start
 * and end strings.
 */
package com.taltalia.qvweb.device.entity

import java.util.ArrayList

class QvAlarmQueryThirdPushInfo{

    /**
     * The three list fields default to null, not empty lists, so readers must null-check them
     * before iterating.
     */
    var eventtype: ArrayList<Int>? = null
    var pushdevicename: String? = null
    var pushenable: Int = 0
    var schedule: ArrayList<ScheduleInfo>? = null
    var supporteventtype: ArrayList<Int>? = null
    var thirdpartytype: Int = 0
    var uploadtype: Int = 0
    var account: String = ""
    var areacode: String = ""

    class ScheduleInfo(
        var week: String = "",
        var time: ArrayList<TimeInfo>? = null)

    class TimeInfo(
        var section: String = "",
        var enabled: Int = 0,
        var start: String = "",
        var end: String = ""
    )
}
