/*
 * Sets the siren flag on the config's linkage and on the device's human-detection alarm config, if
 * present, then calls model.refreshInfo().
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal class HumanDetectionSirenSetter(private val info: AlarmConfigInfo, private val newValue: Boolean,
    private val model: DeviceAlarmDetailViewModel): () -> Unit {
    override fun invoke() {
        info.linkage.siren = newValue
        model.device.humanDetectionAlarmConfig?.siren = newValue
        model.refreshInfo()
    }
}
