/*
 * Holds one schedule period: positional flags plus start and end times.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import java.util.ArrayList

data class VideoPlanInfoOfPeriod(
    var typeEnableList:ArrayList<Boolean>,
    var startTime: String,
    var endTime: String
)
