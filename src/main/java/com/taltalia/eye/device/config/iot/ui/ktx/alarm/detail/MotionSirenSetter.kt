/*
 * Sets the siren flag on the config's linkage and on the device's motion alarm config, if present,
 * then calls model.refreshInfo().
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class MotionSirenSetter(private val info: AlarmConfigInfo, private val newValue: Boolean,
    private val model: DeviceAlarmDetailViewModel): () -> Unit
{
    override fun invoke() {
        info.linkage.siren = newValue
        model.device.motionAlarmConfig?.siren = newValue
        model.refreshInfo()
    }
}
