/*
 * Sets the record latch to the stored value when a record block exists, then calls the listener's
 * callback, which runs even when there is no record block.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener

internal class RecordTimeSetter(
    private val value: Int,
    private val callBack: SensitivitySeekBarListener
) : (AlarmConfigInfo) -> Unit {
    override fun invoke(it: AlarmConfigInfo) {
        if (it.record != null) it.record?.recordLatch = value
        callBack.callback()
    }
}
