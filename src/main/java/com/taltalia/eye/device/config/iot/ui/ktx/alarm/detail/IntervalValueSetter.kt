/*
 * Sets the interval value to the stored number only when the config has an interval; with none,
 * nothing changes.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class IntervalValueSetter(private val value: Int) : (AlarmConfigInfo) -> Unit {
    override fun invoke(it: AlarmConfigInfo) {
        if (it.interval != null) it.interval?.value = value
    }
}
