/*
 * A read-only event on a calendar date, with a title and a holiday flag.
 */
package com.taltalia.eye.publico.widget.persiancalendar

import io.github.persiancalendar.calendar.AbstractDate

interface CalendarEvent<out T : AbstractDate> {
    val date: T
    val title: String
    val isHoliday: Boolean
}
