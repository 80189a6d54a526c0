/*
 * Builds picker rows for time zones, months, weeks and weekdays from string-array resources, and
 * finds a row by index or by key. Each list getter reads its arrays afresh on every call. Each key
 * lookup builds the full list, scans it for a match, and falls back to the row at index 0 when the
 * key is null or unmatched. Index getters read the arrays directly, so an index outside an array
 * throws.
 */
package com.taltalia.eye.publico.widget.pickerview.data

import android.content.Context
import com.taltalia.core.R
import com.taltalia.eye.publico.widget.pickerview.bean.MonthBean
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean
import com.taltalia.eye.publico.widget.pickerview.bean.WeekBean
import com.taltalia.eye.publico.widget.pickerview.bean.WeekdayBean

object CustomPickerViewData {

    /**
     * Prefixes each entry of the offset array with "gmt" to form that row's key.
     */
    private fun getTimeZoneKeyArray(context: Context): Array<String> {
        val timeZones = context.resources.getStringArray(R.array.device_gmt_time)
        return Array(timeZones.size) { "gmt${timeZones[it].toString()}" }
    }

    /**
     * Formats each offset into the key_device_gmt string and appends the region at the same
     * position, so the regions array must be at least as long as the offsets array.
     */
    private fun getTimeZoneStringArray(context: Context): Array<String> {
        val timeZones = context.resources.getStringArray(R.array.device_gmt_time)
        val regions = context.resources.getStringArray(R.array.device_gmt_regions)
        return Array(timeZones.size) {
            val description = String.format(context.getString(R.string.key_device_gmt), timeZones[it])
            "$description${regions[it]}"
        }
    }

    /**
     * Keys compare exactly, without trimming, unlike the month, week and weekday lookups.
     */
    fun getTimeZoneItem(context: Context, key: String?): TimeZoneBean {
        val timeZoneItems = getTimeZoneItems(context)
        key?.let {
            timeZoneItems.forEach {
                if (key == it.key) return it
            }
        }
        // Throws if the offset array is empty.
        return timeZoneItems[0]
    }

    fun getMonthItems(context: Context): List<MonthBean> {
        val monthNames = context.resources.getStringArray(R.array.general_month)
        return List(monthNames.size) {
            // The key is the 1-based month number: index 0 gives key "1".
            MonthBean(it, (it + 1).toString(), monthNames[it])
        }
    }

    fun getMonthItem(context: Context, index: Int): MonthBean {
        val monthNames = context.resources.getStringArray(R.array.general_month)
        return MonthBean(index, (index + 1).toString(), monthNames[index])
    }

    fun getMonthItem(context: Context, key: String?): MonthBean {
        val monthItems = getMonthItems(context)
        key?.let {
            monthItems.forEach {
                // Both sides are trimmed, so " 3 " matches key "3".
                if (key.trim() == it.key.trim()) return it
            }
        }
        return getMonthItem(context, 0)
    }

    fun getTimeZoneItems(context: Context): List<TimeZoneBean> {
        val keyArray = getTimeZoneKeyArray(context)
        val valueArray = getTimeZoneStringArray(context)
        return Array(valueArray.size) {
            TimeZoneBean(it, keyArray[it], valueArray[it])
        }.asList()
    }

    fun getTimeZoneItem(context: Context, index: Int): TimeZoneBean {
        return getTimeZoneItems(context)[index]
    }

    fun getWeekItems(context: Context): List<WeekBean> {
        val weekNames = context.resources.getStringArray(R.array.general_week)
        return List(weekNames.size) {
            // The fifth row (index 4) gets key "-1" instead of "5". Rows 0 to 3 get keys "1" to
            // "4", and any later rows keep counting from index plus one.
            if (it == 4) { //最后一周
                WeekBean(it, "-1", weekNames[it])
            } else {
                WeekBean(it, (it + 1).toString(), weekNames[it])
            }
        }
    }

    fun getWeekItem(context: Context, index: Int): WeekBean {
        val weekNames = context.resources.getStringArray(R.array.general_week)
        // Must match getWeekItems, so a lookup by key and a lookup by index give the same row.
        return if (index == 4) { //最后一周
            WeekBean(index, "-1", weekNames[index])
        } else {
            WeekBean(index, (index + 1).toString(), weekNames[index])
        }

    }

    fun getWeekItem(context: Context, key: String?): WeekBean {
        val weekItems = getWeekItems(context)
        key?.let {
            weekItems.forEach {
                if (key.trim() == it.key.trim()) return it
            }
        }
        return getWeekItem(context, 0)
    }

    fun getWeekdayItems(context: Context): List<WeekdayBean> {
        val weekdayNames = context.resources.getStringArray(R.array.general_weekday)
        return List(weekdayNames.size) {
            // Weekday keys are 0-based, unlike month and week keys: index 2 gives key "2".
            WeekdayBean(it, it.toString(), weekdayNames[it])
        }
    }

    fun getWeekdayItem(context: Context, index: Int): WeekdayBean {
        val monthNames = context.resources.getStringArray(R.array.general_weekday)
        return WeekdayBean(index, index.toString(), monthNames[index])
    }

    fun getWeekdayItem(context: Context, key: String?): WeekdayBean {
        val weekdayItems = getWeekdayItems(context)
        key?.let {
            weekdayItems.forEach {
                if (key.trim() == it.key.trim()) return it
            }
        }
        return getWeekdayItem(context, 0)
    }
}
