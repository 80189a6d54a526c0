/*
 * Factory functions that build the app's picker dialogs. The two shorter createTimePick overloads
 * fall through to the four-argument one with TYPE_DATE_MINUTE, and the shortest also supplies the
 * Gregorian mode. The type only decides whether seconds are shown: any value other than
 * TYPE_DATE_SECOND, not only TYPE_DATE_MINUTE, gives a picker without seconds.
 * createTimeZonePicker builds a one-wheel OptionsPickerView over the time zone items.
 */
package com.taltalia.eye.publico.widget.pickerview.helper

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.eye.publico.widget.pickerview.listener.OnTimeSelectListener
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView

/** Builds the app's pickers. */
object PickerViewHelper {
    /** Time type: year to minute. */
    const val TYPE_DATE_MINUTE = 0
    /** Time type: year to second. */
    const val TYPE_DATE_SECOND = 1

    @JvmStatic
    fun createTimePick(context: Context, listener: OnTimeSelectListener): CustomTimePickerView =
        createTimePick(context, TYPE_DATE_MINUTE, CalendarMode.GREGORIAN, listener)

    /**
     * Keeps minute precision but lets the caller choose the calendar mode.
     */
    @JvmStatic
    fun createTimePick(context: Context, calendarMode: CalendarMode, listener: OnTimeSelectListener): CustomTimePickerView =
        createTimePick(context, TYPE_DATE_MINUTE, calendarMode, listener)

    /** [type] is TYPE_DATE_MINUTE or TYPE_DATE_SECOND. */
    @JvmStatic
    fun createTimePick(context: Context, type: Int, calendarMode: CalendarMode, listener: OnTimeSelectListener): CustomTimePickerView =
        CustomTimePickerView(context, calendarMode, type == TYPE_DATE_SECOND, listener)

    @JvmStatic
    fun createWeekTimePicker(context: Context, listener: OnWeekTimeSelectListener): WeekTimePickerView =
        WeekTimePickerView(context, listener)

    /** One wheel of the time zones of CustomPickerViewData; the listener gets the index. */
    @JvmStatic
    fun createTimeZonePicker(context: Context, listener: OnOptionsSelectListener): OptionsPickerView<TimeZoneBean> =
        OptionsPickerBuilder(context, listener).build<TimeZoneBean>().apply {
            // setPicker is given a single list, so the picker shows exactly one wheel.
            setPicker(CustomPickerViewData.getTimeZoneItems(context))
        }
}
