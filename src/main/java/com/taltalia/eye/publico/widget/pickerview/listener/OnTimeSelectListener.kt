package com.taltalia.eye.publico.widget.pickerview.listener

import android.view.View
import java.util.Date

/** Told the date and time picked in a time picker and the view that confirmed it. */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, view: View?)
}
