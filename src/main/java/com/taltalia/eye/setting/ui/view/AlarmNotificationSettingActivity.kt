/*
 * Lets the user toggle do-not-disturb, vibration and notification sound, and choose what an alarm
 * notification opens, storing each choice through SpUtil as soon as it is made. initView copies
 * the stored values into the checkboxes and the label, and setListener attaches the handlers that
 * write them back. The target is chosen from a bottom popup that is built on first use and then
 * reused. Each popup option stores a type string, updates the label and closes the popup.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.PopSelectAlarmNotifyViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityAlarmNotificationSettingBinding

class AlarmNotificationSettingActivity : TitlebarBaseActivity<SettingActivityAlarmNotificationSettingBinding, IPresenter>() {
    private lateinit var selectAlarmNotifyPop: BaseBottomPopupWindow

    override fun createPresenter() = SimpleIPresenter

    override fun getViewBinding() = SettingActivityAlarmNotificationSettingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_alarm_notification))
        // Checkbox listeners are attached only in setListener, so these assignments write nothing
        // back as long as setListener runs afterward.
        val checkedNoDisturb = SpUtil.getInstance().noDisturb
        binding.cbConfigAlarmNoDisturb.isChecked = checkedNoDisturb
        binding.cbConfigAlarmVibration.isChecked = SpUtil.getInstance().vibration
        binding.cbConfigAlarmSound.isChecked = SpUtil.getInstance().notificationSound

        // Only "Live" and "PlayBack" get their own labels; "Alarm", an unset value or any other
        // string shows the alarm manager label.
        when (val notificationType = SpUtil.getInstance().getAlarmNotificationType()) {
            "Live" -> {
                binding.tvAlarmSetting.text = getString(R.string.real_preview_menu)
            }
            "PlayBack" -> {
                binding.tvAlarmSetting.text = getString(R.string.playback_menu)
            }
            else -> {
                binding.tvAlarmSetting.text = getString(R.string.alarmmanager_menu)
            }
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        binding.cbConfigAlarmNoDisturb.setOnCheckedChangeListener { _, isChecked ->
            SpUtil.getInstance().setNoDisturb(isChecked)
        }
        binding.cbConfigAlarmVibration.setOnCheckedChangeListener { _, isChecked ->
            SpUtil.getInstance().setVibration(isChecked)
        }
        binding.cbConfigAlarmSound.setOnCheckedChangeListener { _, isChecked ->
            SpUtil.getInstance().setNotificationSound(isChecked)
        }
        binding.alarmMessage.setOnClickListener {
            showSelectAlarmPopView()
        }
    }

    private fun showSelectAlarmPopView() {
        // The popup is created on the first tap and kept in the lateinit field, so later taps
        // reuse the same instance and its content view.
        if (this::selectAlarmNotifyPop.isInitialized){
            selectAlarmNotifyPop.show()
        }else{
            selectAlarmNotifyPop = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView() = createAlarmNotifyView()
            }
            selectAlarmNotifyPop.show()
        }
    }

    /**
     * Builds the popup content. The click handlers read selectAlarmNotifyPop only when tapped, and
     * by then the field has been assigned. The strings stored here must match the ones initView
     * checks, or the label falls back to the alarm manager text when the screen is reopened.
     */
    private fun createAlarmNotifyView(): View {
        val view = PopSelectAlarmNotifyViewBinding.inflate(LayoutInflater.from(context), null, false)
        view.tvAlarm.setOnClickListener{
            binding.tvAlarmSetting.text = getString(R.string.alarmmanager_menu)
            SpUtil.getInstance().setAlarmNotificationType("Alarm")
            selectAlarmNotifyPop.dismiss()
        }
        view.tvRealtimePreview.setOnClickListener{
            binding.tvAlarmSetting.text = getString(R.string.real_preview_menu)
            SpUtil.getInstance().setAlarmNotificationType("Live")
            selectAlarmNotifyPop.dismiss()
        }
        view.tvRemotePlayback.setOnClickListener{
            binding.tvAlarmSetting.text = getString(R.string.playback_menu)
            SpUtil.getInstance().setAlarmNotificationType("PlayBack")
            selectAlarmNotifyPop.dismiss()
        }

        // Cancel only closes the popup; the stored type and the label stay as they were.
        view.tvCancel.setOnClickListener{
            selectAlarmNotifyPop.dismiss()
        }
        return view.root
    }

}
