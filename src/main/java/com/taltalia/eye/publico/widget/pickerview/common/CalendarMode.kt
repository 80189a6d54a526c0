package com.taltalia.eye.publico.widget.pickerview.common

/**
 * Calendar system for a picker; PickerOptionsEx defaults to GREGORIAN.
 */
enum class CalendarMode {
    GREGORIAN, //格里高利
    LUNAR,     //农历
    PERSIAN,   //波斯历
}
