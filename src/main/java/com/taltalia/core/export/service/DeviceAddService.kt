/*
 * Provider contract through which other modules start device adding, from an activity or a
 * fragment with a request code, or with parameters carried in an Intent. Three getLottie methods
 * each map a DeviceAddInfo to an Int for the search, binding and query steps. A Boolean reports
 * whether adding needs the camera permission.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.add.entity.DeviceAddInfo

interface DeviceAddService : IProvider {
    fun configDevice(activity: Activity, intent: Intent)
    fun addDevice(activity: Activity, requestCode: Int)
    fun addDevice(fragment: Fragment, requestCode: Int)
    fun addIpDevice(activity: Activity, intent: Intent)
    fun directAddDevice(activity: Activity, requestCode: Int, intent: Intent)
    fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo): Int
    fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo): Int
    fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo): Int
    fun isNeedAddDeviceCameraPermission(): Boolean
}
