/*
 * Records a custom alarm ringtone and returns to the alarm voice screen. A long press on the
 * record button starts AudioRecordUtil and a Lottie animation, and lifting the finger pauses both.
 * The play and confirm buttons act only after the record callback has set recordSuccess.
 * Confirming stops recording and playback, then navigates back with the device uid.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityCustomAlarmRingtoneBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.AudioRecordUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmRecordActivity : BaseDeviceVMActivity<DeviceActivityCustomAlarmRingtoneBinding>() {
    private lateinit var uId:String
    /**
     * Set by the startRecord callback, and it gates both playback and confirmation.
     */
    var recordSuccess = false
    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()
    private val audioRecordUtil by lazy { AudioRecordUtil(this) }

    override fun initData() {
        // A missing extra becomes the text "null" through toString, so uId is assigned even when
        // no uid is passed.
        uId = intent.getStringExtra("intent_device_uid").toString()
    }


    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        binding.run {
            lvVoice.setAnimation(R.raw.lottie_custom_voice)
            ivPressRecord.setOnLongClickListener {
                // Playback and confirm are disabled while recording, and the release click below
                // re-enables them.
                ivPause.isClickable = false
                ivEnter.isClickable = false
                lvVoice.playAnimation() //播放动画
                audioRecordUtil.startRecord{
                    recordSuccess = it
                }
                // Returning false leaves the long press unconsumed, so lifting the finger still
                // fires the click listener below, which pauses recording.
                false
            }
            ivPressRecord.setOnClickListener {
                ivPause.isClickable = true
                ivEnter.isClickable = true
                lvVoice.pauseAnimation()
                audioRecordUtil.pauseRecord()
            }
            ivPause.setOnClickListener {
                if (recordSuccess){
                    audioRecordUtil.playRecord()
                }
            }
            ivEnter.setOnClickListener {
                if (recordSuccess){
                    lvVoice.cancelAnimation() //一定要暂停播放
                    // Both recording and playback are stopped before leaving, so neither keeps
                    // running behind the next screen.
                    audioRecordUtil.stopRecord()
                    audioRecordUtil.stopTrack()
                    Intent(
                        mContext,
                        DeviceAlarmVoiceControlActivity::class.java
                    ).let {
                        it.putExtra("intent_device_uid", uId)
                        // CLEAR_TOP with SINGLE_TOP returns to an existing
                        // DeviceAlarmVoiceControlActivity in the back stack instead of stacking a
                        // new one.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(it)
                    }
                }
            }

        }
    }



    override fun getViewBinding(): DeviceActivityCustomAlarmRingtoneBinding {
        return DeviceActivityCustomAlarmRingtoneBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates AudioRecordUtil if it was never used.
        audioRecordUtil.destory()
    }
    override fun startObserve(): KtxBaseViewModel = viewModel
}
