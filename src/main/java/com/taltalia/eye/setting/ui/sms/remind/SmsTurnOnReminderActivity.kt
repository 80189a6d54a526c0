/*
 * Lets the user view and edit an SMS reminder configuration for one device: the on/off switch, the
 * daily limit, the reminder interval and the remaining count for today. initData reads the
 * starting values from the launching intent's bundle and fills the views. Each edit changes the
 * working field first and then sends the full configuration through
 * DeviceSmsViewModel.updateSmsConfig. The updateSMSAlarmStatus observer then either keeps the new
 * values as the saved pair or restores the saved pair, flipping the switch back only if the switch
 * caused the request. Numeric input dialogs clamp values while the user types.
 */
package com.taltalia.eye.setting.ui.sms.remind

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityTurnOnRemindBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmsTurnOnReminderActivity :
    BaseDeviceVMActivity<SettingActivityTurnOnRemindBinding>() {

    private val viewModel by viewModel<DeviceSmsViewModel>()

    private var alarmEnable = false

    private lateinit var smsId: String

    private lateinit var uId: String


    private lateinit var todayRemainLimit: String

    /**
     * True when the pending request came from the switch, so a failed reply reverts the switch
     * rather than leaving it out of sync.
     */
    private var isUpdateAlarmEnable = false

    /**
     * Last daily limit confirmed by a successful update, or the intent value at start; used to
     * roll back failed edits.
     */
    private var savedDailyLimit = ""

    private var savedAlarmInterval = ""

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val bundle = intent.getBundleExtra("intent_bundle")
        alarmEnable = bundle?.getBoolean("intent_alarm_enable") ?: false
        dailyLimit = bundle?.getString("intent_daily_limit").orEmpty()
        alarmInterval = bundle?.getString("intent_interval").orEmpty()
        savedDailyLimit = dailyLimit
        savedAlarmInterval = alarmInterval
        todayRemainLimit = bundle?.getString("intent_today_remain_limit").orEmpty()
        uId = bundle?.getString("intent_device_uid").orEmpty()
        viewModel.uId = uId
        setTitlebar(getString(R.string.key_alarm_sms_reminders_turned_on))
        // Falls back to 1 only when the whole bundle is absent.
        val id = bundle?.getLong("intent_id") ?: 1L
        smsId = id.toString()
        binding.run {
            cbSwitch.isChecked = alarmEnable
            tvLimitNum.text = dailyLimit
            tvReminderIntervalNum.text =
                alarmInterval + getString(R.string.key_alarm_sms_reminder_interval_min)
            // A negative remaining count is shown as 0.
            tvReminderDayLimit.text = if (todayRemainLimit.toInt() < 0) "0" else todayRemainLimit
        }
        mTitleBar.rightImageButton.visibility = View.GONE
    }

    lateinit var alarmInterval: String

    lateinit var dailyLimit: String

    override fun initView(bundle: Bundle?) {
        // Sets result code 1001 with the launching intent before any edit.
        setResult(1001, intent)
        binding.run {
            cbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (mProgressDialog?.isShowing == true) return@setOnCheckedChangeListener
                // isPressed separates user taps from the programmatic isChecked change in the
                // failure rollback, so that rollback does not send another request.
                if (cbSwitch.isPressed) {
                    isUpdateAlarmEnable = true
                    alarmEnable = isChecked
                    updateSmsConfig(false)
                }
            }
            tvLimit.setOnClickListener {
                showInputDialog(
                    getString(R.string.key_daily_limit),
                    dailyLimit
                ) {
                    isUpdateAlarmEnable = false
                    dailyLimit = it
                    // Only this path passes true for isDailyLimitModify; the switch and interval
                    // edits pass false.
                    updateSmsConfig(true)
                }
            }
            tvReminderInterval.setOnClickListener {
                showInputDialog(
                    getString(R.string.key_alarm_sms_reminder_interval),
                    alarmInterval
                ) {
                    isUpdateAlarmEnable = false
                    alarmInterval = it
                    updateSmsConfig(false)
                }
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        // On success, shows and saves the working values. On failure, restores the saved limit and
        // interval. The labels are not touched on failure because they only ever show saved
        // values.
        viewModel.updateSMSAlarmStatus.observe(this) {
            if (it == true) {
                binding.tvLimitNum.text = dailyLimit
                binding.tvReminderIntervalNum.text =
                    alarmInterval + getString(R.string.key_alarm_sms_reminder_interval_min)
                savedDailyLimit = dailyLimit
                savedAlarmInterval = alarmInterval

            } else {
                dailyLimit = savedDailyLimit
                alarmInterval = savedAlarmInterval
                if (isUpdateAlarmEnable) {
                    // The switch rollback applies only when the last request was the switch
                    // toggle; limit or interval edits keep the switch as it is.
                    alarmEnable = !alarmEnable
                    binding.cbSwitch.isChecked = alarmEnable
                }
            }
        }

        // Refreshes only today's remaining count, clamping negatives to 0 as initData does.
        viewModel.querySmsStatus.observe(this){
            it?.let { info ->
                if (info.remainDailyLimit < 0) {
                    binding.tvReminderDayLimit.text = "0"
                } else {
                    binding.tvReminderDayLimit.text = info.remainDailyLimit.toString()
                }
            }
        }

        return viewModel
    }

    /**
     * Always sends all four settings, with status 1 for enabled and 0 for disabled. For example,
     * enabled with limit "20" and interval "5" sends (smsId, 1, 20, 5, flag).
     */
    private fun updateSmsConfig(isDailyLimitModify: Boolean) {
        if (alarmEnable) {
            viewModel.updateSmsConfig(
                smsId, 1, dailyLimit.toInt(),
                alarmInterval.toInt(), isDailyLimitModify
            )
        } else {
            viewModel.updateSmsConfig(
                smsId, 0, dailyLimit.toInt(),
                alarmInterval.toInt(), isDailyLimitModify
            )
        }
    }

    /**
     * The hint shows the current value. An empty confirm shows a toast and leaves the dialog open,
     * so onConfirm only receives non-empty digits.
     */
    private fun showInputDialog(title: String, hint: String, onConfirm: (String) -> Unit) {

        val dialog = MyDialog2(mContext)
        dialog.setTitle(title)
        dialog.setEditHintText(hint)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val content = dialog.editText
            if (content.isEmpty()) {
                ToastUtils.showS(R.string.key_video_input_encode_bitrate)
                return@setPositiveClickListener
            }
            onConfirm.invoke(content)
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.pickerview_cancel) {
            dialog.dismiss()
        }
        dialog.show()

        // 注册文本变化监听器
        dialog.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A lone "0" becomes "1", making 1 the smallest value either field accepts.
                if (s.toString() == "0") {
                    s?.clear()
                    s?.append("1")
                    ToastUtils.showS(R.string.taltalia_key_more_than_zero)
                }
                // Picks the daily limit rules by comparing the dialog title, so this depends on
                // the title string passed by the tvLimit listener.
                if (title == getString(R.string.key_daily_limit)) {
                    if (s.toString().isNotEmpty()) {
                        val enteredValue = s.toString().toInt()
                        // For example, typing "150" is replaced by "100" and a 1–100 range toast
                        // is shown.
                        if (enteredValue > 100) {
                            val msg: String =
                                getString(R.string.key_alarm_input_number_between).format(
                                    1,
                                    100
                                )
                            ToastUtils.showS(msg)
                            s?.clear()
                            s?.append("100")
                        }
                    }
                    return
                }

                // Any interval longer than two digits already exceeds 60. For example, "123" is
                // cut to "12" and then replaced with "60".
                if (s.toString().length > 2) {
                    s?.delete(2, s.length)  // 删除第三位及之后的字符
                    s?.replace(0, 2, "60")  // 替换为 60

                    // 显示 Toast 提示
                    val msg: String =
                        getString(R.string.key_alarm_input_number_between).format(
                            1,
                            60
                        )
                    ToastUtils.showS(msg)
                } else if (s.toString().isNotEmpty()) {
                    val enteredValue = s.toString().toInt()
                    // Two-digit values above the cap, such as "75", become "60".
                    if (enteredValue > 60) {
                        val msg: String =
                            getString(R.string.key_alarm_input_number_between).format(
                                1,
                                60
                            )
                        ToastUtils.showS(msg)
                        s?.clear()
                        s?.append("60")
                    }
                }
            }
        })


    }

    /**
     * Returns the same view model as getBaseViewModel, so both base-class hooks observe one
     * instance.
     */
    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

    override fun getViewBinding(): SettingActivityTurnOnRemindBinding {
        return SettingActivityTurnOnRemindBinding.inflate(layoutInflater)
    }

}
