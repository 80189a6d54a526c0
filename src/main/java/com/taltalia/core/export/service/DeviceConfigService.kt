/*
 * Provider contract for opening configuration of one device, given its id, user name and integer
 * service and platform types.
 */
package com.taltalia.core.export.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceConfigService : IProvider {
    fun config(activity: Activity, deviceId: String, userName: String, serviceType: Int, platformType: Int)
}
