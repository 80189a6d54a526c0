package com.taltalia.eye.publico.widget.persiancalendar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.taltalia.eye.publico.widget.persiancalendar.utils.CalendarType
import com.taltalia.eye.publico.widget.persiancalendar.utils.getMonthLength
import com.taltalia.eye.publico.widget.persiancalendar.utils.initUtils
import com.taltalia.eye.publico.widget.persiancalendar.utils.persianMonthNames
import com.taltalia.eye.publico.widget.persiancalendar.utils.weekDayInitials
import io.github.persiancalendar.calendar.AbstractDate
import io.github.persiancalendar.calendar.PersianDate
import java.util.Locale

/**
 * A Persian (Solar Hijri) month calendar: the month's title, the week days from Saturday and a
 * grid of its days. Days are named by Julian day numbers. Days in the month event set are
 * underlined, the selected day is highlighted; tapping a day selects it and tells onDayClicked.
 * scrollToPreMonth / scrollToNextMonth change the shown month and tell onMonthSelected.
 */
class CalendarPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var onDayClicked: ((Long) -> Unit)? = null
    var onMonthSelected: (() -> Unit)? = null

    /** The first day of the month shown. */
    var selectedMonth: AbstractDate = PersianDate(PersianDate(todayJdn()).year, PersianDate(todayJdn()).month, 1)
        private set
    private var selectedDayJdn = -1L
    private var monthEventSet: Set<Long> = emptySet()
    private val title = TextView(context)
    private val grid = GridLayout(context)

    init {
        orientation = VERTICAL
        if (persianMonthNames.isEmpty()) initUtils(context)
        title.gravity = Gravity.CENTER
        title.setTypeface(title.typeface, Typeface.BOLD)
        grid.columnCount = 7
        addView(title)
        addView(grid)
        showMonth()
    }

    /** Marks the days (Julian day numbers) that have records. */
    fun setMonthEventSet(events: Set<Long>?) {
        monthEventSet = events ?: emptySet()
        showMonth()
    }

    /**
     * Selects day [jdn]: [highlight] marks it, [monthChange] shows its month (telling
     * onMonthSelected), [performClick] tells onDayClicked as a tap would. [smoothScroll] has no
     * animation to run here.
     */
    fun setSelectedDay(jdn: Long, highlight: Boolean, monthChange: Boolean, performClick: Boolean, smoothScroll: Boolean) {
        selectedDayJdn = if (highlight) jdn else -1L
        if (monthChange) {
            val day = PersianDate(jdn)
            selectMonth(PersianDate(day.year, day.month, 1))
        } else {
            showMonth()
        }
        if (performClick) onDayClicked?.invoke(jdn)
    }

    fun scrollToPreMonth(smoothScroll: Boolean) = moveMonth(-1)

    fun scrollToNextMonth(smoothScroll: Boolean) = moveMonth(1)

    private fun moveMonth(delta: Int) {
        var year = selectedMonth.year
        var month = selectedMonth.month + delta
        if (month < 1) { month = 12; year-- }
        if (month > 12) { month = 1; year++ }
        selectMonth(PersianDate(year, month, 1))
    }

    private fun selectMonth(month: AbstractDate) {
        selectedMonth = month
        showMonth()
        onMonthSelected?.invoke()
    }

    private fun showMonth() {
        val year = selectedMonth.year
        val month = selectedMonth.month
        title.text = String.format(Locale.getDefault(), "%s %d", persianMonthNames.getOrElse(month - 1) { month.toString() }, year)
        grid.removeAllViews()
        weekDayInitials.forEach { grid.addView(cell(it)) }
        val firstJdn = selectedMonth.toJdn()
        // Julian day 0 was a Monday; the week here starts on Saturday
        val offset = ((firstJdn + 2) % 7).toInt()
        repeat(offset) { grid.addView(cell("")) }
        for (day in 1..getMonthLength(CalendarType.SHAMSI, year, month)) {
            val jdn = firstJdn + day - 1
            val view = cell(String.format(Locale.getDefault(), "%d", day))
            if (jdn in monthEventSet) view.paintFlags = view.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            if (jdn == selectedDayJdn) {
                view.setBackgroundColor(Color.parseColor("#3F8CFF"))
                view.setTextColor(Color.WHITE)
            }
            view.setOnClickListener {
                selectedDayJdn = jdn
                showMonth()
                onDayClicked?.invoke(jdn)
            }
            grid.addView(view)
        }
    }

    /** A day cell, one seventh of the width. */
    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
        layoutParams = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 }
    }

    private companion object {
        fun todayJdn(): Long {
            val c = java.util.Calendar.getInstance()
            return io.github.persiancalendar.calendar.CivilDate(
                c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)
            ).toJdn()
        }
    }
}
