/*
 * Converts between the decimal-string start and end fields of a QvDeviceSummerTime and the forms
 * that pickers and screens use. For the "date" type these are Calendar, Date and a "yyyy-MM-dd
 * HH:mm" string, and for the "week" type they are a WeekTimeBean and a comma-joined string of
 * picker item names. Getters read the stored strings and fall back to fixed defaults for missing
 * or non-numeric parts. Setters write fields back only when the argument is non-null and the
 * stored type matches. The start half mirrors the end half field for field, and both keep the
 * month 1-based in storage while Calendar uses 0-based months.
 */
package com.taltalia.eye.device.config.iot.time.util

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Calendar
import java.util.Date

object QvDeviceSummerTimeUtil {

    /*-------------------------------- 结束时间相关 --------------------------------*/
    /**
     * 日期类型时 Date 类型的结束时间值
     */
    fun getEndTimeByDateType(time : QvDeviceSummerTime) : Date? {
        // The type must equal the literal "date" exactly; any other value, including null, yields
        // null rather than a Date built from the current time.
        return if ("date" == time.type) {
            getEndCalendarWhenDateType(time).time
        }else {
            null
        }
    }

    /**
     * 日期类型时 Calendar 类型的结束时间值
     */
    fun getEndCalendarWhenDateType(time : QvDeviceSummerTime?) : Calendar {
        // Begins at the current time, so any field that is null or not numeric keeps today's
        // value; for example, a missing endYear leaves the current year in place.
        val calendar = Calendar.getInstance()
        if (time != null && "date" == time.type){
            time.endYear?.toIntOrNull()?.let {
                calendar.set(Calendar.YEAR, it)
            }
            time.endMonth?.toIntOrNull()?.let {
                // Stored months are 1-based while Calendar.MONTH is 0-based, so "3" is set as 2.
                calendar.set(Calendar.MONTH, it - 1)
            }
            time.endDay?.toIntOrNull()?.let {
                calendar.set(Calendar.DATE, it)
            }
            time.endHour?.toIntOrNull()?.let {
                calendar.set(Calendar.HOUR_OF_DAY, it)
            }
            time.endMinute?.toIntOrNull()?.let {
                calendar.set(Calendar.MINUTE, it)
            }
            // Only seconds are cleared, because the stored fields go no finer than minutes.
            calendar[Calendar.SECOND] = 0
        }
        return calendar
    }

    /**
     * 日期类型时 用于界面展示的结束时间 String
     */
    fun getEndTimeStrByDateFormat(time : QvDeviceSummerTime?) : String {
        var strTime = ""
        if (time != null){
            // Missing parts default to month 1, day 1, hour 0 and minute 0; for example, month
            // "3", day null, hour "7" and minute "5" give "-03-01 07:05" after the year.
            val month = time.endMonth?.toIntOrNull() ?: 1
            val day = time.endDay?.toIntOrNull() ?: 1
            val hour = time.endHour?.toIntOrNull() ?: 0
            val minute = time.endMinute?.toIntOrNull() ?: 0
            // The year is concatenated as stored, without parsing or padding, unlike the
            // zero-padded parts that follow. This method does not check the type.
            strTime = (time.endYear + "-" +
                    "%02d".format(month) + "-" +
                    "%02d".format(day) + " " +
                    "%02d".format(hour) + ":" +
                    "%02d".format(minute))
        }
        return strTime
    }

    /**
     * 周类型时  Week模型 类型的结束时间值
     */
    fun getEndTimeByWeekType(time : QvDeviceSummerTime,context: Context) : WeekTimeBean? {
        // As with the date variant, any type other than the literal "week" gives null.
        return  if ("week" == time.type){
            getEndWeekTimeWhenWeekType(context,time)
        }else {
            null
        }
    }

    /**
     * 周类型时  Week模型 类型的结束时间值
     */
    fun getEndWeekTimeWhenWeekType(context: Context, time : QvDeviceSummerTime?) : WeekTimeBean {
        return if (time != null && "week" == time.type){
            // The raw keys, which may be null, go to CustomPickerViewData to look up the matching
            // month, week and weekday picker items.
            val monthBean = CustomPickerViewData.getMonthItem(context,time.endMonth)
            val weekBean = CustomPickerViewData.getWeekItem(context,time.endWeek)
            val weekdayBean = CustomPickerViewData.getWeekdayItem(context,time.endWeekday)
            val hour = time.endHour?.toIntOrNull() ?: 0
            val minuteBean = time.endMinute?.toIntOrNull() ?: 0
            WeekTimeBean(monthBean,weekBean,weekdayBean,hour,minuteBean)
        }else {
            // A null time or a non-week type returns the default bean rather than null, so callers
            // always get a value to show in a picker.
            WeekTimeBean.getDefaultInstance(context)
        }
    }

    /**
     * 周类型时 用于界面展示的结束时间 String
     */
    fun getEndTimeStrByWeekFormat(context: Context, time : QvDeviceSummerTime?) : String {
        // Item names and zero-padded time are joined with commas; for example, hour "9" and minute
        // "30" end the string with ",09:30". A null key contributes an empty name, and the type is
        // not checked.
        var strTime = ""
        if (time != null){
            val hour = time.endHour?.toIntOrNull() ?: 0
            val minute = time.endMinute?.toIntOrNull() ?: 0
            val monthTxt = getMonthString(context,time.endMonth)
            val weekTxt = getWeekString(context,time.endWeek)
            val weekdayTxt = getWeekdayString(context,time.endWeekday)
            strTime = (monthTxt + "," +
                    weekTxt + "," +
                    weekdayTxt + "," +
                    "%02d".format(hour) + ":" +
                    "%02d".format(minute))
        }
        return strTime
    }

    /**
     * 设置日期类型时的结束时间值  Date 型
     */
    fun setEndTimeByDateType(time : QvDeviceSummerTime, date : Date?) {
        // Nothing is written when the date is null or the type is not "date", so the existing
        // fields stay as they were.
        if (date != null && "date" == time.type){
            val calendar = Calendar.getInstance()
            calendar.time = date
            time.endYear = calendar[Calendar.YEAR].toString()
            // The +1 undoes Calendar's 0-based month, mirroring the -1 applied when reading.
            // Values are written unpadded, so minute 5 is stored as "5".
            time.endMonth = (calendar[Calendar.MONTH] + 1).toString()
            time.endDay = calendar[Calendar.DATE].toString()
            time.endHour = calendar[Calendar.HOUR_OF_DAY].toString()
            time.endMinute = calendar[Calendar.MINUTE].toString()
        }
    }

    /**
     * 设置周类型时的结束时间值  Week 模型
     */
    fun setEndTimeByWeekType(time : QvDeviceSummerTime, bean : WeekTimeBean?) {
        if (bean != null && "week" == time.type){
            // Each key comes from the chosen picker item; a missing item falls back to "1" for
            // month and week and "0" for weekday, and a null hour or minute falls back to "0".
            time.endMonth = bean.monthBean?.key ?: "1"
            time.endWeek = bean.weekBean?.key ?: "1"
            time.endWeekday = bean.weekdayBean?.key ?: "0"
            time.endHour = bean.hour?.toString() ?: "0"
            time.endMinute = bean.minute?.toString() ?: "0"
        }
    }
    /*-------------------------------- 结束时间相关 --------------------------------*/



    /*-------------------------------- 开始时间相关 --------------------------------*/
    /**
     * 日期类型时 Date 类型的开始时间值
     */
    fun getStartTimeByDateType(time : QvDeviceSummerTime) : Date? {
        // The start getters below follow the same rules as their end counterparts but read and
        // write the start fields.
        return if ("date" == time.type) {
            getStartCalendarWhenDateType(time).time
        }else {
            null
        }
    }

    /**
     * 日期类型时 Calendar 类型的开始时间值
     */
    fun getStartCalendarWhenDateType(time : QvDeviceSummerTime?) : Calendar {
        // Unparsable start parts keep the current time's values, and seconds are cleared as in the
        // end version.
        val calendar = Calendar.getInstance()
        if (time != null && "date" == time.type){
            time.startYear?.toIntOrNull()?.let {
                calendar.set(Calendar.YEAR, it)
            }
            time.startMonth?.toIntOrNull()?.let {
                calendar.set(Calendar.MONTH, it - 1)
            }
            time.startDay?.toIntOrNull()?.let {
                calendar.set(Calendar.DATE, it)
            }
            time.startHour?.toIntOrNull()?.let {
                calendar.set(Calendar.HOUR_OF_DAY, it)
            }
            time.startMinute?.toIntOrNull()?.let {
                calendar.set(Calendar.MINUTE, it)
            }
            calendar[Calendar.SECOND] = 0
        }
        return calendar
    }

    /**
     * 日期类型时 用于界面展示的开始时间 String
     */
    fun getStartTimeStrByDateFormat(time : QvDeviceSummerTime?) : String {
        var strTime = ""
        if (time != null){
            val month = time.startMonth?.toIntOrNull() ?: 1
            val day = time.startDay?.toIntOrNull() ?: 1
            val hour = time.startHour?.toIntOrNull() ?: 0
            val minute = time.startMinute?.toIntOrNull() ?: 0
            // The start year is inserted unparsed, and the month, day, hour and minute are padded
            // to two digits.
            strTime = (time.startYear + "-" +
                    "%02d".format(month) + "-" +
                    "%02d".format(day) + " " +
                    "%02d".format(hour) + ":" +
                    "%02d".format(minute))
        }
        return strTime
    }

    /**
     * 周类型时  Week模型 类型的开始时间值
     */
    fun getStartTimeByWeekType(time : QvDeviceSummerTime,context: Context) : WeekTimeBean? {
        return  if ("week" == time.type){
            getStartWeekTimeWhenWeekType(context,time)
        }else {
            null
        }
    }

    /**
     * 周类型时  Week模型 类型的开始时间值
     */
    fun getStartWeekTimeWhenWeekType(context: Context, time : QvDeviceSummerTime?) : WeekTimeBean {
        // The start month, week and weekday keys are resolved through the same picker lookups as
        // the end fields.
        return if (time != null && "week" == time.type){
            val monthBean = CustomPickerViewData.getMonthItem(context,time.startMonth)
            val weekBean = CustomPickerViewData.getWeekItem(context,time.startWeek)
            val weekdayBean = CustomPickerViewData.getWeekdayItem(context,time.startWeekday)
            val hour = time.startHour?.toIntOrNull() ?: 0
            val minuteBean = time.startMinute?.toIntOrNull() ?: 0
            WeekTimeBean(monthBean,weekBean,weekdayBean,hour,minuteBean)
        }else {
            // The default instance is returned whenever the time is null or not of the week type.
            WeekTimeBean.getDefaultInstance(context)
        }
    }

    /**
     * 周类型时 用于界面展示的开始时间 String
     */
    fun getStartTimeStrByWeekFormat(context: Context, time : QvDeviceSummerTime?) : String {
        var strTime = ""
        if (time != null){
            val hour = time.startHour?.toIntOrNull() ?: 0
            val minute = time.startMinute?.toIntOrNull() ?: 0
            val monthTxt = getMonthString(context,time.startMonth)
            val weekTxt = getWeekString(context,time.startWeek)
            val weekdayTxt = getWeekdayString(context,time.startWeekday)
            // The same month,week,weekday,HH:mm layout is used as for the end time, so both rows
            // read alike on screen.
            strTime = (monthTxt + "," +
                    weekTxt + "," +
                    weekdayTxt + "," +
                    "%02d".format(hour) + ":" +
                    "%02d".format(minute))
        }
        return strTime
    }

    /**
     * 设置日期类型时的开始时间值  Date 型
     */
    fun setStartTimeByDateType(time : QvDeviceSummerTime, date : Date?) {
        // The setter is skipped for a null date or a non-date type; otherwise it stores year,
        // 1-based month, day, hour and minute as plain decimal strings.
        if (date != null && "date" == time.type){
            val calendar = Calendar.getInstance()
            calendar.time = date
            time.startYear = calendar[Calendar.YEAR].toString()
            time.startMonth = (calendar[Calendar.MONTH] + 1).toString()
            time.startDay = calendar[Calendar.DATE].toString()
            time.startHour = calendar[Calendar.HOUR_OF_DAY].toString()
            time.startMinute = calendar[Calendar.MINUTE].toString()
        }
    }

    /**
     * 设置周类型时的开始时间值  Week 模型
     */
    fun setStartTimeByWeekType(time : QvDeviceSummerTime, bean : WeekTimeBean?) {
        // The start fields get the same fallbacks ("1", "1", "0", "0", "0") as the end setter when
        // bean parts are null.
        if (bean != null && "week" == time.type){
            time.startMonth = bean.monthBean?.key ?: "1"
            time.startWeek = bean.weekBean?.key ?: "1"
            time.startWeekday = bean.weekdayBean?.key ?: "0"
            time.startHour = bean.hour?.toString() ?: "0"
            time.startMinute = bean.minute?.toString() ?: "0"
        }
    }

    /**
     * Each helper returns an empty string for a null key, and otherwise the name of the looked-up
     * picker item; only the week display strings use them.
     */
    private fun getMonthString(context: Context, key : String?) : String= key?.let { CustomPickerViewData.getMonthItem(context,it).name } ?: ""
    private fun getWeekString(context: Context, key : String?) : String= key?.let { CustomPickerViewData.getWeekItem(context,it).name } ?: ""
    private fun getWeekdayString(context: Context, key : String?) : String= key?.let { CustomPickerViewData.getWeekdayItem(context,it).name } ?: ""

    /**
     * 解析 "yyyy-MM-dd HH:mm" 格式的时间字符串为 Calendar
     */
    fun getcalendarWhenDateType(time : String) : Calendar {
        // A string without a space is not parsed, and the current time is returned unchanged.
        val calendar = Calendar.getInstance()
        if (time.contains(" ")){
            val arr = time.split(" ")
            val date = arr[0]
            // Fixed positions are read: the year from characters 0–3, the month from 5–6 and the
            // day from the last two characters. For example, "…-03-09 07:05" sets month index 2,
            // day 9, hour 7 and minute 5.
            val year = date.substring(0, 4)
            val month = date.substring(5, 7)
            val day = date.substring(date.length - 2, date.length)
            val time = arr[1]
            // toInt throws NumberFormatException on non-numeric parts; a time part without a
            // colon, or a date part shorter than seven characters, throws an index error.
            val hours = time.split(":")
            calendar.set(Calendar.YEAR, year.toInt())
            calendar.set(Calendar.MONTH, month.toInt() - 1)
            calendar.set(Calendar.DATE, day.toInt())
            calendar.set(Calendar.HOUR_OF_DAY, hours[0].toInt())
            calendar.set(Calendar.MINUTE, hours[1].toInt())
            calendar[Calendar.SECOND] = 0
        }
        return calendar
    }

    /*-------------------------------- 开始时间相关 --------------------------------*/

}
