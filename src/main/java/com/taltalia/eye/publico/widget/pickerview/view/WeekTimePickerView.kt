/*
 * Shows month, week, weekday, hour and minute wheels. The first three hold item lists from
 * CustomPickerViewData, and the last two hold zero-padded numbers. setWeekTime looks each part up
 * in its list to choose a wheel index. returnData reads the indexes back as list items and builds
 * a new WeekTimeBean from them. The constructor starts the wheels at WeekTimeBean's default
 * instance.
 */
package com.taltalia.eye.publico.widget.pickerview.view

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener

/** Month, week of the month, weekday, hour and minute wheels, as a rule for a yearly moment (DST). */
class WeekTimePickerView(context: Context, private val listener: OnWeekTimeSelectListener) :
    BasePickerView(context) {
    private val months = CustomPickerViewData.getMonthItems(context)
    private val weeks = CustomPickerViewData.getWeekItems(context)
    private val weekdays = CustomPickerViewData.getWeekdayItems(context)

    init {
        with(wheels) {
            month.showItems(months)
            week.showItems(weeks)
            weekday.showItems(weekdays)
            hour.showItems(range(0, 23))
            min.showItems(range(0, 59))
        }
        setWeekTime(WeekTimeBean.getDefaultInstance(context))
    }

    /** Turns the wheels to [bean]; its missing parts stay as they are. */
    fun setWeekTime(bean: WeekTimeBean?) {
        // A null bean leaves every wheel unchanged.
        bean ?: return
        with(wheels) {
            // indexOf finds the part by equals. A part not in the list gives -1, which is raised
            // to 0, the first item.
            bean.monthBean?.let { month.currentItem = months.indexOf(it).coerceAtLeast(0) }
            bean.weekBean?.let { week.currentItem = weeks.indexOf(it).coerceAtLeast(0) }
            bean.weekdayBean?.let { weekday.currentItem = weekdays.indexOf(it).coerceAtLeast(0) }
            // Hour and minute are used directly as indexes, since both wheels start at 00.
            bean.hour?.let { hour.currentItem = it }
            bean.minute?.let { min.currentItem = it }
        }
    }

    override fun returnData() {
        with(wheels) {
            listener.onWeekTimeSelect(
                WeekTimeBean(months[month.currentItem], weeks[week.currentItem], weekdays[weekday.currentItem],
                    hour.currentItem, min.currentItem),
                confirmView
            )
        }
    }
}
