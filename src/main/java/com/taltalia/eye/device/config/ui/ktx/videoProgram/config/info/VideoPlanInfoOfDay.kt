/*
 * Holds one weekday's display label and its ordered list of periods.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import java.util.ArrayList

data class VideoPlanInfoOfDay(
    var week: String,
    var periodList: ArrayList<VideoPlanInfoOfPeriod>
)
