/*
 * Converts device schedules into a weekly plan for the UI and writes edits back into the device
 * record config. The record and alarm-program converters add days in Sunday-to-Saturday order,
 * seven in all unless the alarm-program list is empty. The push-schedule converter keeps the days
 * in the order they arrive. Each day holds periods made of positional boolean flags plus start and
 * end times. Day labels come from string resources through App.context, so that context must be
 * ready before any conversion runs. Writing back depends on planDayList keeping that Sunday-first
 * order at indices 0 to 6.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo.QvScheduleTimeInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo.DateTime
import java.util.ArrayList

/**
 * The update methods copy recordControl into the device config; both alarm converters leave it as
 * an empty string.
 */
data class VideoPlanInfoBean(
    var recordControl: String,
    var planDayList: ArrayList<VideoPlanInfoOfDay>
) {
    companion object {
        /**
         * Replaces device end times written as 24:0:0 or 24:00:00, so the UI gets a valid time of
         * day.
         */
        const val TIME_24 = "23:59:59"
        const val TIME_0 = "00:00:00"

        /**
         * Appends exactly one day to planDayList, labelled by the string resource; a null schedule
         * list still appends the day with no periods, so the week stays seven days long.
         */
        private fun convertToVideoPlanInfoOfDay(
            stringRes: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            qvScheduleTimeInfoList: List<QvScheduleTimeInfo>?
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            qvScheduleTimeInfoList?.forEach {
                // Flags are positional: index 0 is standard, 1 is md and 2 is alarm, each found by
                // substring. For example, type "md,alarm" gives [false, true, true], and
                // updatePeriodList reads the same order back.
                val typeEnableList = ArrayList<Boolean>()
                val type = it.type
                if (type.isNullOrEmpty()) {
                    typeEnableList.addAll(arrayOf(false, false, false))
                } else {
                    typeEnableList.add(type.contains("standard"))
                    typeEnableList.add(type.contains("md"))
                    typeEnableList.add(type.contains("alarm"))
                }
                val startTime: String? = if (it.start != "0:0:0") it.start else "0:0:0"
                // For example, "24:0:0" becomes "23:59:59"; any other end value passes through
                // unchanged.
                val endTime: String? = if (it.end == "24:0:0" || it.end == "24:00:00") {
                    TIME_24
                } else {
                    it.end
                }
                // Calling toString() on a null start or end gives the text "null" rather than
                // throwing.
                val info =
                    VideoPlanInfoOfPeriod(typeEnableList, startTime.toString(), endTime.toString())
                periodList.add(info)
            }
            planDayList.add(
                VideoPlanInfoOfDay(
                    App.context.getString(stringRes),
                    periodList
                )
            )
        }

        /**
         * Works like convertToVideoPlanInfoOfDay, but each period gets a single flag taken from
         * isEnabled, with the same mapping of a 24-hour end time.
         */
        private fun convertToAlarmGuardInfoOfDay(
            stringRes: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            qvScheduleTimeInfoList: List<DateTime>
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            qvScheduleTimeInfoList.forEach {
                val typeEnableList = ArrayList<Boolean>()
                typeEnableList.add(it.isEnabled)
                val startTime = if (it.startTime != "0:0:0") it.startTime else "0:0:0"
                val endTime: String = if (it.endTime == "24:0:0" || it.endTime == "24:00:00") {
                    TIME_24
                } else {
                    it.endTime
                }
                val info =
                    VideoPlanInfoOfPeriod(typeEnableList, startTime, endTime)
                periodList.add(info)
            }
            val planOfDay =
                VideoPlanInfoOfDay(
                    App.context.getString(stringRes),
                    periodList
                )
            planDayList.add(planOfDay)
        }

        /**
         * Logs the raw config, then converts each weekday list from Sunday to Saturday;
         * updateQvDeviceRecordConfigInfoPeriod later reads the days back by index in that order.
         */
        fun convertToVideoPlanInfoBean(qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo): VideoPlanInfoBean {
            LogUtil.i(qvDeviceRecordConfigInfo.toString())
            val planDayList = ArrayList<VideoPlanInfoOfDay>()
            convertToVideoPlanInfoOfDay(
                R.string.key_sunday,
                planDayList,
                qvDeviceRecordConfigInfo.recordSchedule?.sundayScheduleList
            )
            convertToVideoPlanInfoOfDay(
                R.string.key_monday,
                planDayList,
                qvDeviceRecordConfigInfo.recordSchedule?.mondayScheduleList
            )
            convertToVideoPlanInfoOfDay(
                R.string.key_tuesday,
                planDayList,
                qvDeviceRecordConfigInfo.recordSchedule?.tuesdayScheduleList
            )
            convertToVideoPlanInfoOfDay(
                R.string.key_wednesday,
                planDayList,
                qvDeviceRecordConfigInfo.recordSchedule?.wednesdayScheduleList
            )
            convertToVideoPlanInfoOfDay(
                R.string.key_thursday,
                planDayList,
                qvDeviceRecordConfigInfo.recordSchedule?.thursdayScheduleList
            )
            convertToVideoPlanInfoOfDay(
                R.string.key_friday,
                planDayList,
                qvDeviceRecordConfigInfo.recordSchedule?.fridayScheduleList
            )
            convertToVideoPlanInfoOfDay(
                R.string.key_saturday,
                planDayList,
                qvDeviceRecordConfigInfo.recordSchedule?.saturdayScheduleList
            )
            // A missing recordControl falls back to "schedule".
            return VideoPlanInfoBean(
                qvDeviceRecordConfigInfo.recordControl
                    ?: "schedule",
                planDayList
            )
        }

        /**
         * Reads entries 0 to 6 as Sunday to Saturday. An empty list yields a plan with no days,
         * but a non-empty list must hold at least seven entries or indexing throws.
         */
        fun convertToAlarmGuardInfoBean(qvAlarmProgramInfoList: List<QvDeviceVSUAlarmProgramInfo>): VideoPlanInfoBean {
            val planDayList = ArrayList<VideoPlanInfoOfDay>()
            if (qvAlarmProgramInfoList.isNotEmpty()) {
                convertToAlarmGuardInfoOfDay(
                    R.string.key_sunday,
                    planDayList,
                    qvAlarmProgramInfoList[0].dateTimeList
                )
                convertToAlarmGuardInfoOfDay(
                    R.string.key_monday,
                    planDayList,
                    qvAlarmProgramInfoList[1].dateTimeList
                )
                convertToAlarmGuardInfoOfDay(
                    R.string.key_tuesday,
                    planDayList,
                    qvAlarmProgramInfoList[2].dateTimeList
                )
                convertToAlarmGuardInfoOfDay(
                    R.string.key_wednesday,
                    planDayList,
                    qvAlarmProgramInfoList[3].dateTimeList
                )
                convertToAlarmGuardInfoOfDay(
                    R.string.key_thursday,
                    planDayList,
                    qvAlarmProgramInfoList[4].dateTimeList
                )
                convertToAlarmGuardInfoOfDay(
                    R.string.key_friday,
                    planDayList,
                    qvAlarmProgramInfoList[5].dateTimeList
                )
                convertToAlarmGuardInfoOfDay(
                    R.string.key_saturday,
                    planDayList,
                    qvAlarmProgramInfoList[6].dateTimeList
                )
            }
            return VideoPlanInfoBean("", planDayList)
        }

        /**
         * Days follow the push schedule's own order and use its week value as the label, so the
         * count need not be seven. A null schedule yields no days, and a null time list yields a
         * day with no periods.
         */
        fun convertToAlarmGuardInfoBean(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo): VideoPlanInfoBean {
            val planDayList = ArrayList<VideoPlanInfoOfDay>()
            qvAlarmQueryThirdPushInfo.schedule?.forEach {
                val periodList = ArrayList<VideoPlanInfoOfPeriod>()
                it.time?.forEach {
                    // An enabled value of 0 gives a false flag and any other value, such as 1,
                    // gives true; start and end are copied as given, with no 24-hour mapping.
                    val dayInfo =
                        if (it.enabled == 0) VideoPlanInfoOfPeriod(
                            typeEnableList = arrayListOf(false),
                            startTime = it.start, endTime = it.end
                        )
                        else VideoPlanInfoOfPeriod(
                            typeEnableList = arrayListOf(true),
                            startTime = it.start, endTime = it.end
                        )
                    periodList.add(dayInfo)
                }
                planDayList.add(VideoPlanInfoOfDay(it.week, periodList))
            }
            return VideoPlanInfoBean("", planDayList)
        }
    }

    /**
     * Writes period i into device entry i, leaving any extra device entries untouched. The device
     * list must hold at least as many entries as periodList, and a null device list skips the day.
     */
    private fun updatePeriodList(
        dayList: MutableList<QvScheduleTimeInfo>?,
        periodList: ArrayList<VideoPlanInfoOfPeriod>
    ) {
        if (dayList == null) {
            return
        }
        for (i in periodList.indices) {
            val videoPlanInfoOfPeriod = periodList[i]
            // A time with two parts gets seconds appended, so "08:30" becomes "08:30:00"; a time
            // with three parts passes through.
            dayList[i].start = if (videoPlanInfoOfPeriod.startTime.split(":").size == 2) {
                "${videoPlanInfoOfPeriod.startTime}:00"
            } else videoPlanInfoOfPeriod.startTime
            dayList[i].end = if (videoPlanInfoOfPeriod.endTime.split(":").size == 2) {
                "${videoPlanInfoOfPeriod.endTime}:00"
            } else videoPlanInfoOfPeriod.endTime
            // Rebuilds the type in flag order, so flags [true, false, true] give "standard,alarm".
            // The trailing comma left when alarm is off is stripped, and no set flags give an
            // empty string. typeEnableList needs three entries, so a period with a single flag
            // throws at index 1.
            val typeBuilder = StringBuilder()
            if (videoPlanInfoOfPeriod.typeEnableList[0]) typeBuilder.apply {
                append("standard")
                append(',')
            }
            if (videoPlanInfoOfPeriod.typeEnableList[1]) typeBuilder.apply {
                append("md")
                append(',')
            }
            if (videoPlanInfoOfPeriod.typeEnableList[2]) typeBuilder.apply {
                append("alarm")
            }
            dayList[i].type = typeBuilder.toString().removeSuffix(",")
        }
    }

    /**
     * Copies only recordControl into the given config and returns that same object; schedules and
     * channel stay as they were.
     */
    fun updateQvDeviceRecordConfigInfo(qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo): QvDeviceRecordConfigInfo {
        qvDeviceRecordConfigInfo.recordControl = recordControl
        return qvDeviceRecordConfigInfo
    }

    /**
     * Mutates the given config in place and needs planDayList to hold at least seven days; fewer
     * days make the indexing throw.
     */
    fun updateQvDeviceRecordConfigInfoPeriod(qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo): QvDeviceRecordConfigInfo {
        // 0~6对应周日 周一 周二 周三 周四 周五 周六
        updatePeriodList(qvDeviceRecordConfigInfo.recordSchedule?.sundayScheduleList, planDayList[0].periodList)
        updatePeriodList(qvDeviceRecordConfigInfo.recordSchedule?.mondayScheduleList, planDayList[1].periodList)
        updatePeriodList(qvDeviceRecordConfigInfo.recordSchedule?.tuesdayScheduleList, planDayList[2].periodList)
        updatePeriodList(qvDeviceRecordConfigInfo.recordSchedule?.wednesdayScheduleList, planDayList[3].periodList)
        updatePeriodList(qvDeviceRecordConfigInfo.recordSchedule?.thursdayScheduleList, planDayList[4].periodList)
        updatePeriodList(qvDeviceRecordConfigInfo.recordSchedule?.fridayScheduleList, planDayList[5].periodList)
        updatePeriodList(qvDeviceRecordConfigInfo.recordSchedule?.saturdayScheduleList, planDayList[6].periodList)
        return qvDeviceRecordConfigInfo
    }

    /**
     * Works like the single-argument overload but also sets channelNo to the given channel.
     */
    fun updateQvDeviceRecordConfigInfo(channel: Int, qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo): QvDeviceRecordConfigInfo {
        qvDeviceRecordConfigInfo.channelNo = channel
        qvDeviceRecordConfigInfo.recordControl = recordControl
        return qvDeviceRecordConfigInfo
    }
}
