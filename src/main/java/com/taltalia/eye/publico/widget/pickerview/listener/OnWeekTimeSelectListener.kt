package com.taltalia.eye.publico.widget.pickerview.listener

import android.view.View
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean

/** Told the week time picked in a week-time picker and the view that confirmed it. */
fun interface OnWeekTimeSelectListener {
    fun onWeekTimeSelect(weekTimeBean: WeekTimeBean, view: View?)
}
