/*
 * Shows and edits the one-key sound-and-light switch for one device channel. The intent extras
 * supply the uid, device type, channel number and a list index. The index goes to
 * DeviceSoundLightControlViewModel, and the LiveData results it posts drive the checkbox and the
 * alarm-voice entry through the observers in startObserve. When the user toggles the checkbox, the
 * new state is written into the cached control info and sent to the device. A failed write comes
 * back through soundLightControlOpenState, which flips the checkbox back.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSoundLightControlVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlActivity : BaseDeviceVMActivity<ActivityDeviceSoundLightControlVBinding>() {
    private val viewModel by viewModel<DeviceSoundLightControlViewModel>()
    private var uId = ""
    private var type: String? = null
    /**
     * This is a zero-based list index; the view model queries channel position + 1.
     */
    private var position: Int? = 0
    private var channelNo: Int? = 1
    private var channelAlarmVoice: Int? = 0

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // Recording the position here gives retry a value even when the network check below
        // returns early; it is whatever position holds at this moment.
        viewModel.mPosition.postValue(position)
        // With no network, a message and the overlay are shown, and both queries are skipped.
        if (!QvNetUtil.isNetworkConnected(mContext)){
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        this@DeviceSoundAndLightControlActivity.position = intent.getIntExtra("index", 1)
        this@DeviceSoundAndLightControlActivity.channelNo = intent.getIntExtra("DevChNo", 1)
        // Index 0 reads channel 1, and a missing "index" extra defaults to 1, which reads channel
        // 2.
        position?.let { viewModel.showQuerySoundLightResult(it) }
        position?.let { viewModel.showQueryIsSupportAlarmVoiceResult(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        this@DeviceSoundAndLightControlActivity.type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        // Any type other than IPC or NVR leaves the title unset.
        when {
            type.equals("IPC") -> setTitlebar(getString(R.string.key_device_sound_light_control))
            type.equals("NVR") -> setTitlebar(title)
        }
        uId = intent.getStringExtra("intent_device_uid").toString()
        this@DeviceSoundAndLightControlActivity.channelNo = intent.getIntExtra("DevChNo", 1)
        this@DeviceSoundAndLightControlActivity.position = intent.getIntExtra("index", 1)
        binding.cbSoundLightControl.setOnCheckedChangeListener { _, _ ->
            if (binding.cbSoundLightControl.isPressed){
                val state = if (binding.cbSoundLightControl.isChecked) {
                    1
                } else {
                    0
                }
                // Only the first channel entry is edited. If the control info has not loaded yet,
                // the chain yields null and setSoundLightResult sends nothing.
                viewModel.soundLightControlState.value?.channelList?.get(0)?.soundAndLightOneKeyCtrl?.ctrlState = state
                viewModel.setSoundLightResult()
            }
        }
        binding.tvAlarmVoiceSetting.visibility = View.GONE
        setListener()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        soundLightControlState.observe(this@DeviceSoundAndLightControlActivity, {
            val state = it.channelList?.get(0)?.soundAndLightOneKeyCtrl?.ctrlState
            // A state of 1 checks the box and -1 disables it as unsupported; any other value, such
            // as 0, leaves the box as it is.
            when (state) {
                1 -> binding.cbSoundLightControl.isChecked = true

                -1 -> {
                    binding.cbSoundLightControl.isEnabled = false
                    viewModel.showMessage(R.string.common_no_support)
                }
            }
        })
        deviceIsSupportAlarmVoiceInfo.observe(this@DeviceSoundAndLightControlActivity) {
            val state = it.sirenlist
            // This value is kept for the alarm-voice screen, which receives it as its "index"
            // extra.
            channelAlarmVoice = it.uploadsiren
            // The branches below are overridden by the final assignment, so the entry stays hidden
            // whatever the support result is.
            if (state == 1) {
                val deviceAbility = DeviceManager.getDeviceMap()?.get(uId)?.deviceAbility
                if (deviceAbility?.isSupportAlarmVoicePush == true) {
                    binding.tvAlarmVoiceSetting.visibility = View.VISIBLE
                } else {
                    binding.tvAlarmVoiceSetting.visibility = View.GONE
                }
            } else {
                binding.tvAlarmVoiceSetting.visibility = View.GONE
            }
            //始终隐藏
            binding.tvAlarmVoiceSetting.visibility = View.GONE
        }
        soundLightControlOpenState.observe(this@DeviceSoundAndLightControlActivity) {
            // This fires only after a failed write; the posted value is ignored, and the checkbox
            // is flipped back to undo the user's toggle.
            binding.cbSoundLightControl.isChecked = !binding.cbSoundLightControl.isChecked
        }
    }

    override fun getViewBinding(): ActivityDeviceSoundLightControlVBinding {
        return ActivityDeviceSoundLightControlVBinding.inflate(layoutInflater)
    }

    private fun setListener(){
        binding.tvAlarmVoiceSetting.setOnClickListener {
            val intent = Intent(mContext, DeviceAlarmVoiceControlActivity::class.java)
            intent.putExtra("intent_device_uid", uId)
            intent.putExtra("DevChNo", channelNo)
            intent.putExtra("index", channelAlarmVoice)
            startActivity(intent)
        }
    }
}
