package com.taltalia.qvweb.device.entity

/**
 * Record settings of one channel (get/set.record.config): stream, pre-record seconds, redundancy,
 * packet length, control mode ("schedule"/"manual") and the weekly schedule of six slots a day.
 */
data class QvDeviceRecordConfigInfo(
    var channelNo: Int = 0,
    var recordStream: String? = null,
    var prerecord: Int = 0,
    var redundancy: Boolean = false,
    var packetLength: Int = 0,
    var recordControl: String? = null,
    var recordSchedule: QvRecordSchedule? = null
) {
    data class QvRecordSchedule(
        var sundayScheduleList: MutableList<QvScheduleTimeInfo>? = null,
        var mondayScheduleList: MutableList<QvScheduleTimeInfo>? = null,
        var tuesdayScheduleList: MutableList<QvScheduleTimeInfo>? = null,
        var wednesdayScheduleList: MutableList<QvScheduleTimeInfo>? = null,
        var thursdayScheduleList: MutableList<QvScheduleTimeInfo>? = null,
        var fridayScheduleList: MutableList<QvScheduleTimeInfo>? = null,
        var saturdayScheduleList: MutableList<QvScheduleTimeInfo>? = null
    )

    /** One slot: start and end ("HH:mm:ss") and the record types ("standard,md,alarm"). */
    data class QvScheduleTimeInfo(var start: String? = null, var end: String? = null, var type: String? = null)
}
