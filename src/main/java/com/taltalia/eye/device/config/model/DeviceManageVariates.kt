/*
 * Holds process-wide mutable flags and one alarm config that several screens read and overwrite in
 * turn.
 */
package com.taltalia.eye.device.config.model

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

/*
    该文件用于多界面切换时共享大量的值
 */
object DeviceManageVariates {

    var showWeakPop = false

    var weakNetworkStatus = false

    //多个界面同步一个值用alarmConfig
    var alarmConfig: AlarmConfigInfo? = null
}
