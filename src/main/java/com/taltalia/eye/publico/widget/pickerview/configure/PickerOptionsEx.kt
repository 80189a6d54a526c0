/*
 * Carries extra picker settings: an optional week-time value with its listener, and a calendar
 * mode.
 */
package com.taltalia.eye.publico.widget.pickerview.configure

import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener

data class PickerOptionsEx(
    var weekTimeBean : WeekTimeBean?,
    var weekTimeSelectListener: OnWeekTimeSelectListener?,
) {
    /**
     * Declared outside the primary constructor, so equals, hashCode, toString and copy ignore it;
     * starts as Gregorian.
     */
    var calendarMode = CalendarMode.GREGORIAN

    constructor(calendarMode: CalendarMode) : this(null, null) {
        this.calendarMode = calendarMode
    }
}
