/*
 * Keeps the alarm configuration in a companion field, null until some caller assigns it.
 */
package com.taltalia.eye.device.config.iot.common

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

class DeviceConfigIotVariate {
    companion object {
        /**
         * 告警配置
         */
        var alarmConfigInfo: AlarmConfigInfo? = null
    }
}
