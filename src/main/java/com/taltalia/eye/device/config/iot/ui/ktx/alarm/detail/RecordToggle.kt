/*
 * Flips the record enable flag, treating null as false so it becomes true; without a record block
 * nothing changes.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

internal val RecordToggle: (AlarmConfigInfo) -> Unit = { if (it.record != null) it.record?.enable = !(it.record?.enable == true) }
