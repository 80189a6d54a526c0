/*
 * Provider contract for starting network configuration of a device, or running it again, with
 * parameters carried in an Intent.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceNetConfigService : IProvider {
    fun configure(activity: Activity, intent: Intent)
    fun reconfigure(activity: Activity, intent: Intent)
}
