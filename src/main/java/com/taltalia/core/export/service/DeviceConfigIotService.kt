/*
 * Provider contract for starting IoT configuration of one device, identified by deviceId.
 */
package com.taltalia.core.export.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceConfigIotService : IProvider {
    fun config(activity: Activity, deviceId: String)
}
