/*
 * Holds the disk storage info in a nullable process-wide singleton field.
 */
package com.taltalia.eye.device.config.common

import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

object DeviceConfigVariate {
    /**
     * 磁盘存储信息
     */
    var deviceStorageInfo: QvDeviceStorageInfo? = null
}
