/*
 * Writes the stored sensitivity into whichever config it is applied to, then calls the listener's
 * callback, so the listener always runs after the value is set.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener

internal class SensitivitySetter(
    private val value: Int,
    private val callBack: SensitivitySeekBarListener
) : (AlarmConfigInfo) -> Unit {
    override fun invoke(it: AlarmConfigInfo) {
        it.sensitivity = value
        callBack.callback()
    }

}
