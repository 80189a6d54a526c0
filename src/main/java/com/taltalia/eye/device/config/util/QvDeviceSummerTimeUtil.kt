/*
 * Converts a device's summer-time settings between the string fields of QvDeviceSummerTime and the
 * forms the pickers and displays use: Calendar and Date for the "date" type, WeekTimeBean for the
 * "week" type, plus formatted text. The entity's type field picks the form: the Calendar, Date and
 * WeekTimeBean getters fall back to defaults or null for the other type, and the setters change
 * nothing for it. Start and end have mirrored methods that differ only in which fields they touch.
 * Months are stored 1-based as text and shifted to Calendar's 0-based month in both directions, so
 * setters and getters round-trip.
 */
package com.taltalia.eye.device.config.util

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Calendar
import java.util.Date

object QvDeviceSummerTimeUtil {
    /**
     * Builds the start rule from the stored month, week and weekday keys through
     * CustomPickerViewData's lookups. Hour and minute that are missing or not numeric become 0. A
     * null entity or any type other than "week" yields WeekTimeBean.getDefaultInstance instead.
     */
    fun getStartWeekTimeWhenWeekType(context: Context, summerTime: QvDeviceSummerTime?): WeekTimeBean {
        return if (summerTime != null && "week" == summerTime.type) {
            CustomPickerViewData.run {
                WeekTimeBean(
                    getMonthItem(context, summerTime.startMonth),
                    getWeekItem(context, summerTime.startWeek),
                    getWeekdayItem(context, summerTime.startWeekday),
                    summerTime.startHour?.toIntOrNull() ?: 0,
                    summerTime.startMinute?.toIntOrNull() ?: 0
                )
            }
        } else {
            WeekTimeBean.getDefaultInstance(context)
        }
    }

    /**
     * Mirror of getStartWeekTimeWhenWeekType that reads the end fields.
     */
    fun getEndWeekTimeWhenWeekType(context: Context, summerTime: QvDeviceSummerTime?): WeekTimeBean {
        return if (summerTime != null && "week" == summerTime.type) {
            CustomPickerViewData.run {
                WeekTimeBean(
                    getMonthItem(context, summerTime.endMonth),
                    getWeekItem(context, summerTime.endWeek),
                    getWeekdayItem(context, summerTime.endWeekday),
                    summerTime.endHour?.toIntOrNull() ?: 0,
                    summerTime.endMinute?.toIntOrNull() ?: 0
                )
            }
        } else {
            WeekTimeBean.getDefaultInstance(context)
        }
    }

    // 获取日期
    fun getStartCalendarWhenDateType(summerTime: QvDeviceSummerTime?): Calendar {
        // The calendar starts at the current instant, so any field that is null or not numeric
        // keeps the current value. A null entity or a non-"date" type returns the current time
        // unchanged.
        val calendar = Calendar.getInstance()
        if (summerTime != null && "date" == summerTime.type) {
            summerTime.startYear?.toIntOrNull()?.let { calendar.set(Calendar.YEAR, it) }
            // Stored months are 1-based and Calendar's are 0-based, so "3" sets MONTH to 2, which
            // is March.
            summerTime.startMonth?.toIntOrNull()?.let { calendar.set(Calendar.MONTH, it - 1) }
            summerTime.startDay?.toIntOrNull()?.let { calendar.set(Calendar.DAY_OF_MONTH, it) }
            summerTime.startHour?.toIntOrNull()?.let { calendar.set(Calendar.HOUR_OF_DAY, it) }
            summerTime.startMinute?.toIntOrNull()?.let { calendar.set(Calendar.MINUTE, it) }
            // Seconds are zeroed, but milliseconds are not touched and keep the value from the
            // current instant.
            calendar.set(Calendar.SECOND, 0)
        }
        return calendar
    }

    /**
     * These three helpers turn a stored key into the picker item's display name, giving an empty
     * string when the key is null.
     */
    private fun getMonthString(context: Context, monthKey: String?): String {
        return monthKey?.let { CustomPickerViewData.getMonthItem(context, it).name } ?: ""
    }

    private fun getWeekString(context: Context, weekKey: String?): String {
        return weekKey?.let { CustomPickerViewData.getWeekItem(context, it).name } ?: ""
    }

    private fun getWeekdayString(context: Context, weekdayKey: String?): String {
        return weekdayKey?.let { CustomPickerViewData.getWeekdayItem(context, it).name } ?: ""
    }

    /**
     * Unlike the Calendar builders, this does not check the type. Month and day default to 1 and
     * hour and minute to 0, each padded to two digits, while the year text is inserted as stored.
     * For example, month "3", day "7", hour "2" and minute "5" give "-03-07 02:05" after the year.
     */
    fun getStartTimeStrByDateFormat(summerTime: QvDeviceSummerTime?): String {
        return summerTime?.let {
            val month = it.startMonth?.toIntOrNull() ?: 1
            val day = it.startDay?.toIntOrNull() ?: 1
            val hour = it.startHour?.toIntOrNull() ?: 0
            val minute = it.startMinute?.toIntOrNull() ?: 0
            "${it.startYear}-${"%02d".format(month)}-${
                "%02d".format(day)
            } ${"%02d".format(hour)}:${"%02d".format(minute)}"
        } ?: ""
    }

    /**
     * Joins the month, week and weekday names and the padded time with commas, so an entity whose
     * keys are all null gives ",,,00:00". The type is not checked here either.
     */
    fun getStartTimeStrByWeekFormat(context: Context, summerTime: QvDeviceSummerTime?): String {
        return summerTime?.let {
            val hour = it.startHour?.toIntOrNull() ?: 0
            val minute = it.startMinute?.toIntOrNull() ?: 0
            "${getMonthString(context, it.startMonth)},${getWeekString(context, it.startWeek)},${getWeekdayString(context, it.startWeekday)},${
                "%02d".format(hour)
            }:${
                "%02d".format(minute)
            }"
        } ?: ""
    }

    /**
     * Mirror of getStartCalendarWhenDateType for the end fields, with the same current-time
     * fallback and 1-based month shift.
     */
    fun getEndCalendarWhenDateType(summerTime: QvDeviceSummerTime?): Calendar {
        val calendar = Calendar.getInstance()
        if (summerTime != null && "date" == summerTime.type) {
            summerTime.endYear?.toIntOrNull()?.let { calendar.set(Calendar.YEAR, it) }
            summerTime.endMonth?.toIntOrNull()?.let { calendar.set(Calendar.MONTH, it - 1) }
            summerTime.endDay?.toIntOrNull()?.let { calendar.set(Calendar.DAY_OF_MONTH, it) }
            summerTime.endHour?.toIntOrNull()?.let { calendar.set(Calendar.HOUR_OF_DAY, it) }
            summerTime.endMinute?.toIntOrNull()?.let { calendar.set(Calendar.MINUTE, it) }
            calendar.set(Calendar.SECOND, 0)
        }
        return calendar
    }

    /**
     * Mirror of getStartTimeStrByDateFormat for the end fields.
     */
    fun getEndTimeStrByDateFormat(summerTime: QvDeviceSummerTime?): String {
        return summerTime?.let {
            val month = it.endMonth?.toIntOrNull() ?: 1
            val day = it.endDay?.toIntOrNull() ?: 1
            val hour = it.endHour?.toIntOrNull() ?: 0
            val minute = it.endMinute?.toIntOrNull() ?: 0
            "${it.endYear}-${"%02d".format(month)}-${
                "%02d".format(day)
            } ${"%02d".format(hour)}:${"%02d".format(minute)}"
        } ?: ""
    }

    /**
     * Mirror of getStartTimeStrByWeekFormat for the end fields.
     */
    fun getEndTimeStrByWeekFormat(context: Context, summerTime: QvDeviceSummerTime?): String {
        return summerTime?.let {
            val hour = it.endHour?.toIntOrNull() ?: 0
            val minute = it.endMinute?.toIntOrNull() ?: 0
            "${getMonthString(context, it.endMonth)},${getWeekString(context, it.endWeek)},${getWeekdayString(context, it.endWeekday)},${
                "%02d".format(hour)
            }:${"%02d".format(minute)}"
        } ?: ""
    }

    /**
     * 将 "yyyy-MM-dd HH:mm" 格式的时间字符串解析为 Calendar
     */
    fun getcalendarWhenDateType(time: String): Calendar {
        val calendar = Calendar.getInstance()
        // A string without a space leaves the current time in place.
        if (time.contains(" ")) {
            val backTimes: List<String> = time.split(" ")
            backTimes[0]
            // Fixed positions assume a ten-character "yyyy-MM-dd" date part: the year is at
            // indices 0–3, the month at 5–6 and the day in the last two characters. Shorter or
            // non-digit input makes substring or toInt throw rather than fall back.
            val year: String = backTimes[0].substring(0, 4)
            val month: String = backTimes[0].substring(5, 7)

            val day: String = backTimes[0].substring(
                backTimes[0].length - 2,
                backTimes[0].length,
            )

            // The time part is split on ":", so "13:45" sets HOUR_OF_DAY to 13 and MINUTE to 45. A
            // time part without ":" makes backTimes1[1] throw.
            val backTimes1: List<String> = backTimes[1].split(":")
            calendar[Calendar.YEAR] = year.toInt()
            calendar[Calendar.MONTH] = month.toInt() - 1
            calendar[Calendar.DAY_OF_MONTH] = day.toInt()
            calendar[Calendar.HOUR_OF_DAY] = backTimes1[0].toInt()
            calendar[Calendar.MINUTE] = backTimes1[1].toInt()
            calendar[Calendar.SECOND] = 0
        }

        return calendar
    }

    /**
     * Declared as a member extension of this object, so callers need the object in scope. Returns
     * null for any type other than "date", and otherwise the Date built by
     * getStartCalendarWhenDateType.
     */
    fun QvDeviceSummerTime.getStartTimeByDateType(): Date? {
        if ("date" != this.type) {
            return null
        }
        return getStartCalendarWhenDateType(this).time
    }

    /**
     * Same as getStartTimeByDateType, but for the end fields.
     */
    fun QvDeviceSummerTime.getEndTimeByDateType(): Date? {
        if ("date" != this.type) {
            return null
        }
        return getEndCalendarWhenDateType(this).time
    }

    /**
     * 设置夏令时开始时间
     */
    fun QvDeviceSummerTime.setStartTimeByDateType(time: Date?) {
        // Splits the Date in the default time zone and writes each field as unpadded text,
        // shifting the month back to 1-based so that MONTH 2 is stored as "3". A null Date or a
        // non-"date" type leaves the entity unchanged.
        if (time != null && "date" == this.type) {
            val calendar = Calendar.getInstance()
            calendar.time = time
            this.startYear = calendar[Calendar.YEAR].toString()
            this.startMonth = (calendar[Calendar.MONTH] + 1).toString()
            this.startDay = calendar[Calendar.DAY_OF_MONTH].toString()
            this.startHour = calendar[Calendar.HOUR_OF_DAY].toString()
            this.startMinute = calendar[Calendar.MINUTE].toString()
        }
    }

    /**
     * 设置夏令时结束时间
     */
    fun QvDeviceSummerTime.setEndTimeByDateType(time: Date?) {
        // Mirror of setStartTimeByDateType for the end fields.
        if (time != null && "date" == this.type) {
            val calendar = Calendar.getInstance()
            calendar.time = time
            this.endYear = calendar[Calendar.YEAR].toString()
            this.endMonth = (calendar[Calendar.MONTH] + 1).toString()
            this.endDay = calendar[Calendar.DAY_OF_MONTH].toString()
            this.endHour = calendar[Calendar.HOUR_OF_DAY].toString()
            this.endMinute = calendar[Calendar.MINUTE].toString()
        }
    }

    /**
     * Returns null unless the type is "week", and otherwise the same bean that
     * getStartWeekTimeWhenWeekType builds.
     */
    fun QvDeviceSummerTime.getStartTimeByWeekType(
        context: Context
    ): WeekTimeBean? {
        if ("week" != this.type) {
            return null
        }
        return getStartWeekTimeWhenWeekType(context, this)
    }

    /**
     * Mirror of getStartTimeByWeekType for the end fields.
     */
    fun QvDeviceSummerTime.getEndTimeByWeekType(
        context: Context
    ): WeekTimeBean? {
        if ("week" != this.type) {
            return null
        }
        return getEndWeekTimeWhenWeekType(context, this)
    }

    /**
     * 设置夏令时开始时间
     */
    fun QvDeviceSummerTime.setStartTimeByWeekType(weekTimeBean: WeekTimeBean?) {
        // Missing parts of the bean are written as defaults: "1" for month and week, and "0" for
        // weekday, hour and minute. A null bean or a non-"week" type writes nothing.
        if (weekTimeBean != null && "week" == this.type) {
            this.startMonth = weekTimeBean.monthBean?.key ?: "1"
            this.startWeek = weekTimeBean.weekBean?.key ?: "1"
            this.startWeekday = weekTimeBean.weekdayBean?.key ?: "0"
            this.startHour = weekTimeBean.hour?.toString() ?: "0"
            this.startMinute = weekTimeBean.minute?.toString() ?: "0"
        }
    }

    /**
     * 设置夏令时结束时间
     */
    fun QvDeviceSummerTime.setEndTimeByWeekType(time: WeekTimeBean?) {
        // Mirror of setStartTimeByWeekType for the end fields, with the same defaults.
        if (time != null && "week" == this.type) {
            this.endMonth = time.monthBean?.key ?: "1"
            this.endWeek = time.weekBean?.key ?: "1"
            this.endWeekday = time.weekdayBean?.key ?: "0"
            this.endHour = time.hour?.toString() ?: "0"
            this.endMinute = time.minute?.toString() ?: "0"
        }
    }
}
