/*
 * Provider contract for accepting a device share carried in an Intent and for refreshing device
 * management.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceManageService : IProvider {
    fun acceptDeviceShare(activity: Activity, intent: Intent)
    fun refresh()
}
