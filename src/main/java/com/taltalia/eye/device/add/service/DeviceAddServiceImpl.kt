/*
 * ARouter-routed implementation of DeviceAddService that launches the device-add screens and picks
 * Lottie animation resources by device category. Both addDevice overloads start the QR scan screen
 * for a result. The other launchers retarget the caller's Intent to a fixed activity, so its
 * extras pass through unchanged. The animation lookups switch on deviceConfigInfo.category, and
 * unlisted categories fall back to the IoT animations.
 */
package com.taltalia.eye.device.add.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity

@Route(path = "/deviceAdd/deviceAdd")
class DeviceAddServiceImpl : DeviceAddService {
    override fun init(context: Context?) {
    }

    override fun addDevice(activity: Activity, requestCode: Int) {
        if (activity == null) return
        // The scan result returns through the caller's onActivityResult with the given
        // requestCode.
        Intent(activity, QrCodeScanActivity::class.java).also {
            activity.startActivityForResult(it, requestCode)
        }
    }

    override fun addDevice(fragment: Fragment, requestCode: Int) {
        if (fragment == null) return
        Intent(fragment.context, QrCodeScanActivity::class.java).also {
            fragment.startActivityForResult(it, requestCode)
        }
    }

    /**
     * Always reports that adding a device needs camera permission.
     */
    override fun isNeedAddDeviceCameraPermission()= true

    override fun directAddDevice(context: Activity, requestCode: Int, intent: Intent) {
        // setClass replaces any component already set on the caller's intent and keeps its action,
        // extras and flags.
        intent.setClass(context, AddDeviceActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }

    override fun addIpDevice(context: Activity, intent: Intent) {
        intent.setClass(context, DeviceInfoInputActivity::class.java)
        context.startActivity(intent)
    }

    override fun configDevice(context: Activity, intent: Intent) {
        intent.setClass(context, DeviceAddConfigActivity::class.java)
        context.startActivity(intent)
        // The calling activity is finished right after the launch, so back navigation from the
        // config screen skips it.
        context.finish()
    }

    override fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo): Int {
        // For example, category 6 maps to the IPC query animation and 11 to the XVR one; 2, or any
        // value not listed, gets the IoT animation.
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0,
            1,
            3,
            4 -> {
                R.raw.lottie_device_query_iot
            }

            5,
            11 -> {
                R.raw.lottie_device_query_xvr
            }

            6,
            7,
            8,
            9,
            10 -> {
                R.raw.lottie_device_query_ipc
            }

            else -> R.raw.lottie_device_query_iot
        }
    }

    override fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo): Int {
        // Only the IoT and default branches use a search animation. The XVR and IPC branches reuse
        // their query animations, so the two lookups differ only for those cases.
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0,
            1,
            3,
            4 -> {
                R.raw.lottie_device_search_iot
            }

            5,
            11 -> {
                R.raw.lottie_device_query_xvr
            }

            6,
            7,
            8,
            9,
            10 -> {
                R.raw.lottie_device_query_ipc
            }

            else -> R.raw.lottie_device_search_iot
        }
    }

    override fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo): Int {
        // The same binding animation is returned for every category.
        return R.raw.lottie_device_iot_binding
    }

}
