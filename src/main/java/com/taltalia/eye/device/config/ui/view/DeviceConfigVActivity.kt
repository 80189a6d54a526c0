/*
 * Acts as the remote-configuration menu for one device. initView reads the device model, channel
 * count, category and uid from the launching intent, and setListener sends taps on the menu rows
 * to the matching settings screens. Two rows, sound-and-light and searchlight, are only made
 * visible when the device's ability flags allow them. The fields filled in initView are forwarded
 * as intent extras, so initView must run before any tap is handled.
 */
package com.taltalia.eye.device.config.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceConfigVBinding
import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.nvrSoundLight.DeviceSoundAndLightControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity
import com.taltalia.eye.device.config.ui.model.DeviceConfigVModel
import com.taltalia.eye.device.config.ui.presenter.DeviceConfigVPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.manager.DeviceManager

class DeviceConfigVActivity : BaseDeviceActivity<DcActivityDeviceConfigVBinding, DeviceConfigVContract.Presenter>(),
    DeviceConfigVContract.View {
    /**
     * Device model from the "deviceModel" extra. It is passed on to the alarm and video-encode
     * screens and may stay null.
     */
    var deviceType: String? = null
    /**
     * Channel count from "device_channel_list", 1 when the extra is absent. It is forwarded to the
     * alarm, recording-plan and video-encode screens.
     */
    var channelNumSize = 1
    /**
     * Category code from "device_type". The codes 11 and 5 send sound-and-light and searchlight
     * taps to the NVR screens.
     */
    var categoryType = 0
    /**
     * Uid that keys DeviceManager.getDeviceMap() and is passed on as "intent_device_uid".
     */
    var uId: String = ""


    /**
     * Builds the presenter with a fresh model and this activity as its view.
     */
    override fun createPresenter(): DeviceConfigVContract.Presenter {
        return DeviceConfigVPresenter(DeviceConfigVModel(), this)
    }

    override fun getViewBinding(): DcActivityDeviceConfigVBinding {
        return DcActivityDeviceConfigVBinding.inflate(inflater)
    }

    override fun initView(state: Bundle?) {
        deviceType = intent.getStringExtra("deviceModel")

        channelNumSize = intent.getIntExtra("device_channel_list", 1)

        categoryType = intent.getIntExtra("device_type", 1)

        // Calling toString on a null String? gives the text "null", so a missing extra yields the
        // uid "null" rather than an empty or null value.
        uId = intent.getStringExtra("intent_device_uid").toString()

        setTitlebar(getString(R.string.device_remote_configuration))

        // Null when no device is registered under uId, in which case the sound-and-light row keeps
        // the visibility its layout gives it.
        var deviceAbility = DeviceManager.getDeviceMap()[uId]?.let {
            it.deviceAbility
        }
        /**
         * 声光控制
         */
        if (deviceAbility != null && deviceAbility.isSupportSoundAndLightControl) {
            binding.ovSoundLightSettings.visibility = View.VISIBLE
        }
        /**
         * 探照灯
         */
        if (device?.deviceAbility?.isSupportLightSetting == true) {
            binding.ovLightSettings.visibility = View.VISIBLE
        }

    }

    override fun setListener() {
        super.setListener()
        // One handler serves all nine rows, and the when matches the clicked view against each
        // binding row in turn.
        setClickEvent(binding.ovStorageManage, binding.ovAdvanceSettings, binding.ovDetail, binding.ovControl, binding.ovAlarmSettings, binding.ovVideoProgram, binding.ovVideoEncode, binding.ovSoundLightSettings, binding.ovLightSettings) { v ->
            when (v) {
                // The detail, storage and advanced screens get no extras from here and are opened
                // through the class-taking startActivity overload.
                binding.ovDetail -> startActivity(DeviceDetailVActivity::class.java)

                binding.ovControl -> {
                    var intent = Intent(getActivity(), DeviceControlVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    startActivity(intent)

                }
                binding.ovAlarmSettings -> {
                    var intent = Intent(getActivity(), DeviceAlarmConfigVActivity::class.java)
                    intent.putExtra("deviceModel", deviceType)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("device_channel_list", channelNumSize)
                    startActivity(intent)

                }

                binding.ovVideoProgram -> {
                    var intent = Intent(getActivity(), DeviceVideoPlanVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("device_channel_list", channelNumSize)
                    startActivity(intent)

                }

                binding.ovStorageManage -> startActivity(DeviceStorageListActivity::class.java)

                binding.ovVideoEncode -> {
                    var intent = Intent(getActivity(), DeviceVideoConfigurationActivity::class.java)
                    intent.putExtra("deviceModel", deviceType)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("device_channel_list", channelNumSize)
                    startActivity(intent)

                }
                binding.ovAdvanceSettings -> startActivity(DeviceAdvanceConfigActivity::class.java)

                binding.ovSoundLightSettings -> { //IPC和NVR跳转界面不一样；类型 11、5 或多通道按 NVR 处理
                    // For example, categoryType 1 with device.channelNum 4 opens the NVR screen,
                    // while categoryType 1 with channelNum 1 opens the IPC screen. Since
                    // categoryType defaults to 1, a missing "device_type" leaves the choice to
                    // channelNum alone.
                    if (categoryType == 11 || categoryType == 5 || device.channelNum > 1) {
                        var intent = Intent(getActivity(), DeviceSoundAndLightControlNvrActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)

                    } else {
                        // The IPC screen is opened for index 0, with fixed "IPC" type and "name"
                        // title extras.
                        var intent = Intent(getActivity(), DeviceSoundAndLightControlActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("index", 0)
                        intent.putExtra("type", "IPC")
                        intent.putExtra("title", "name")
                        startActivity(intent)
                    }
                }

                //探照灯
                binding.ovLightSettings -> {
                    // Fish devices always get the single-device light screen, whatever their
                    // category or channel count. The return skips the NVR or IPC choice below.
                    if (device.isFishDevice) { // 鱼灯设备
                        var intent = Intent(getActivity(), DeviceLightSettingControlActivity::class.java)
                        intent.putExtra("intent_device_uid", uid)
                        intent.putExtra("type", "IPC")
                        startActivity(intent)
                        return@setClickEvent
                    }
                    //IPC和NVR跳转界面不一样；类型 11、5 或多通道按 NVR 处理
                    if (categoryType == 11 || categoryType == 5 || device.channelNum > 1) {
                        var intent = Intent(getActivity(), DeviceLightSettingControlNvrActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        startActivity(intent)

                    } else {
                        var intent = Intent(getActivity(), DeviceLightSettingControlActivity::class.java)
                        intent.putExtra("intent_device_uid", uid)
                        intent.putExtra("type", "IPC")
                        startActivity(intent)
                    }


                }

            }
        }
    }

}
