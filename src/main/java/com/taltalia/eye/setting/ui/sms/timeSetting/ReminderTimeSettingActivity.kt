/*
 * Shows a device's SMS alarm time slots in a list and lets the user switch each slot on or off,
 * open one for editing, or add a new one. initData reads the device uid, push device id, channel
 * number and two mode flags from the launching intent. requestData then asks the view model for
 * the supported alarm events before querySMSAlarmTime loads the slots. Results come back through
 * the alarmTimeList and showAlarmSelector observers registered in getBaseViewModel, which bind the
 * adapter and show or hide the add button. A bottom popup switches between following the device
 * (channel 0) and custom times (the intent's channel), and a RESULT_OK return from the detail
 * screen reloads the list.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.PopFollowDeviceViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityReminderTimeSettingBinding
import com.taltalia.eye.setting.ui.sms.adapter.ReminderTimeQueryAdapter
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderTimeSettingActivity: BaseDeviceVMActivity<SettingActivityReminderTimeSettingBinding>() {
    /**
     * Created lazily. Both callbacks index mAlarmTimeList by adapter position, so the adapter must
     * have been fed that same list. A row click opens the detail screen with the slot serialized
     * to JSON. A switch toggle resends the slot's existing id, times, week cycle and alarm types
     * with only the new status changed.
     */
    private val reminderTimeAdapter: ReminderTimeQueryAdapter by lazy {
        ReminderTimeQueryAdapter(
            itemCallBack = { posi ->
                val qvQueryDeviceSMSAlarmTimeInfo = mAlarmTimeList!![posi]
                reminderTimeActivityLauncher.launch(
                    Intent(this, ReminderTimeSettingDetailActivity::class.java)
                        .putExtra("intent_device_uid", uid)
                        .putExtra("intent_sms_push_device_id", alarmPushDeviceId)
                        .putExtra("intent_device_channel_num", mChannelNo)
                        .putExtra("intent_tojson_type", QvGsonUtil.getInstance().toJson(qvQueryDeviceSMSAlarmTimeInfo))
                        .putExtra("channelMsg", intent.getStringExtra("channelMsg"))
                )
            },
            switchClickListener = { posi, status ->
                val qvQueryDeviceSMSAlarmTimeInfo = mAlarmTimeList!![posi]
                viewModel.updateSMSAlarmTime(
                    qvQueryDeviceSMSAlarmTimeInfo.id!!,
                    qvQueryDeviceSMSAlarmTimeInfo.startTime!!,
                    qvQueryDeviceSMSAlarmTimeInfo.endTime!!,
                    qvQueryDeviceSMSAlarmTimeInfo.weekCycle!!.toMutableList(),
                    qvQueryDeviceSMSAlarmTimeInfo.alarmType!!.toMutableList(),
                    status
                )
            }
        )
    }
    private val viewModel: ReminderTimeViewModel by viewModel()
    private var popupWindow: BaseBottomPopupWindow? = null
    private var isFollowDevice = false
    /**
     * Set from the "intent_sms_reminder_time_setting" extra. In this mode every query uses channel
     * 0, the adapter is always told the device is not followed, and querySMSAlarmTime keeps the
     * add button visible.
     */
    private var reminderTimeSetting = false

    private val reminderTimeActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Channel 0 is used in reminder-time mode, otherwise mChannelNo.
                val channelNo = if (reminderTimeSetting) 0 else mChannelNo
                viewModel.querySMSAlarmTime(channelNo, uid, alarmPushDeviceId)
            }
        }
    /**
     * Null until the first alarmTimeList emission. The adapter callbacks and the add-button check
     * read this list.
     */
    private var mAlarmTimeList: List<QvQueryDeviceSMSAlarmTimeInfo>? = null
    private var mChannelNo = 0

    /**
     * Builds the popup content. Each choice updates the tip label and re-queries with its channel.
     * It then writes code 1 (follow device) or 2 (custom) into this activity's intent and sets it
     * as the RESULT_OK result, so the caller receives the choice even if the user leaves with
     * back.
     */
    private fun createView(): View {
        val bindingPopFollow: PopFollowDeviceViewBinding = PopFollowDeviceViewBinding.inflate(layoutInflater)

        bindingPopFollow.tvFollowDevice.setOnClickListener {
            isFollowDevice = true
            binding.tvTipEnd.text = getString(R.string.key_follow_device)
            viewModel.querySMSAlarmTime(0, uid, alarmPushDeviceId)
            intent.putExtra("intent_sms_follow_device", 1)
            binding.btNext.visibility = View.GONE
            setResult(RESULT_OK, intent)
            popupWindow?.dismiss()
        }

        bindingPopFollow.tvCustom.setOnClickListener {
            isFollowDevice = false
            binding.tvTipEnd.text = getString(R.string.key_alarm_sms_no_set_meal_custom)
            viewModel.querySMSAlarmTime(mChannelNo, uid, alarmPushDeviceId)
            intent.putExtra("intent_sms_follow_device", 2)
            binding.btNext.visibility = View.VISIBLE
            setResult(RESULT_OK, intent)
            popupWindow?.dismiss()
        }

        bindingPopFollow.tvCancel.setOnClickListener {
            popupWindow?.dismiss()
        }
        return bindingPopFollow.root
    }
    private var alarmPushDeviceId = ""
    private var uid = ""

    override fun getViewBinding(): SettingActivityReminderTimeSettingBinding {
        return SettingActivityReminderTimeSettingBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        // The add button appears only in custom mode and only when the list size is not exactly 7.
        // The offline panel is hidden because data has arrived.
        viewModel.alarmTimeList.observe(this) {
            mAlarmTimeList = it
            initAlarmData()
            if (binding.clNetworkUnavailable.root.visibility == View.VISIBLE) {
                binding.clNetworkUnavailable.root.visibility = View.GONE
            }
            if (!isFollowDevice && mAlarmTimeList!!.size != 7) {
                binding.btNext.visibility = View.VISIBLE
            } else {
                binding.btNext.visibility = View.GONE
            }
        }
        // This path binds the adapter without the alarmEventMap check that initAlarmData applies.
        viewModel.showAlarmSelector.observe(this) {
            if (mAlarmTimeList != null) {
                binding.rvView.adapter = reminderTimeAdapter
                // Reminder-time mode forces the follow flag to false; for example,
                // reminderTimeSetting true with isFollowDevice true passes false.
                reminderTimeAdapter.notifiyData(mAlarmTimeList!!, if (reminderTimeSetting) false else isFollowDevice, uid)
            }
        }
        return viewModel
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

    override fun initData() {
        uid = intent.getStringExtra("intent_device_uid") ?: ""
        alarmPushDeviceId = intent.getStringExtra("intent_sms_push_device_id")?: ""
        // Falls back to channel 1 when the extra is absent.
        mChannelNo = intent.getIntExtra("intent_device_channel_num", 1)
        // The extra may arrive as a Boolean or an Int. Only true or 1 mean following, while 2, any
        // other value or a missing extra mean custom.
        isFollowDevice = intent.extras?.get("intent_sms_follow_device").let { it == true || it == 1 }
        reminderTimeSetting = intent.getBooleanExtra("intent_sms_reminder_time_setting", false)
        setTitlebar(
            intent.getStringExtra("channelMsg") ?: run { getString(R.string.key_alarm_sms_reminder_time_setting) }
        )
        mTitleBar.centerTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
        binding.rvView.layoutManager = LinearLayoutManager(this)
        if (!reminderTimeSetting) binding.tvTipEnd.visibility = View.VISIBLE
        // When offline, only the retry panel is shown. Nothing is queried and no result is set.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
        } else {
            requestData()
            setResult(RESULT_OK, intent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        mTitleBar.rightImageButton.visibility = View.GONE
        binding.btNext.setOnClickListener {
            // At most 7 slots may exist; a null list counts as 0. Otherwise a toast is shown
            // instead of opening the detail screen.
            if ((mAlarmTimeList?.size ?: 0) != 7) {
                // The literal string "null" goes in place of a serialized slot, marking the detail
                // screen as creating a new entry.
                val intent = Intent(this, ReminderTimeSettingDetailActivity::class.java)
                    .putExtra("intent_device_uid", uid)
                    .putExtra("intent_tojson_type", "null")
                    .putExtra("intent_sms_push_device_id", alarmPushDeviceId)
                    .putExtra("intent_device_channel_num", mChannelNo)
                    .putExtra("channelMsg", this.intent.getStringExtra("channelMsg"))
                    .putExtra("intent_sms_reminder_time_setting", reminderTimeSetting)
                reminderTimeActivityLauncher.launch(intent)
            } else {
                ToastUtils.showS(R.string.taltalia_key_alarm_add_time_tip)
            }
        }
        binding.tvTipEnd.setOnClickListener {
            showPopView()
        }
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            // Retry calls querySMSAlarmTime directly, so it does not re-request the supported
            // alarm events.
            querySMSAlarmTime()
        }
        // Returning false leaves the touch unconsumed, so the click listener still fires.
        binding.clNetworkUnavailable.btRetry1.setOnTouchListener { _, _ ->
            false
        }
    }

    @SuppressLint("CheckResult")
    private fun initAlarmData() {
        // Binds the list only once alarmEventMap holds an entry for uid. The inner check repeats
        // that test and adds the non-null list condition.
        if (!DeviceManager.getInstance().alarmEventMap.isEmpty() && DeviceManager.getInstance().alarmEventMap[uid] != null) {
            if (DeviceManager.getInstance().alarmEventMap[uid] != null && mAlarmTimeList != null) {
                binding.rvView.adapter = reminderTimeAdapter
                reminderTimeAdapter.notifiyData(mAlarmTimeList!!, if (reminderTimeSetting) false else isFollowDevice, uid)
            }
        }
    }

    private fun requestData() {
        // When both the device and its alarm events are already cached, events are refreshed with
        // an empty callback and the slots are queried at once. Otherwise a loading indicator is
        // shown and the query waits for the events callback.
        if (DeviceManager.getDeviceMap()[uid] != null && DeviceManager.getInstance().alarmEventMap[uid] != null) {
            viewModel.requestSupportAlarmEvent(uid) {}
            querySMSAlarmTime()
        } else {
            showOrHideLoading(true)
            viewModel.requestSupportAlarmEvent(uid) {
                querySMSAlarmTime()
            }
        }
    }

    /**
     * Picks one of three modes. Reminder-time mode queries channel 0 and shows the add button.
     * Follow-device mode queries channel 0, hides the button and stores code 1. Custom mode
     * queries mChannelNo, shows the button and stores code 2.
     */
    private fun querySMSAlarmTime() {
        if (reminderTimeSetting) {
            binding.btNext.visibility = View.VISIBLE
            viewModel.querySMSAlarmTime(0, uid, alarmPushDeviceId)
        } else {
            if (isFollowDevice) {
                binding.tvTipEnd.text = getString(R.string.key_follow_device)
                binding.btNext.visibility = View.GONE
                intent.putExtra("intent_sms_follow_device", 1)
                viewModel.querySMSAlarmTime(0, uid, alarmPushDeviceId)
            } else {
                binding.btNext.visibility = View.VISIBLE
                binding.tvTipEnd.text = getString(R.string.key_alarm_sms_no_set_meal_custom)
                intent.putExtra("intent_sms_follow_device", 2)
                viewModel.querySMSAlarmTime(mChannelNo, uid, alarmPushDeviceId)
            }
        }
    }

    /**
     * The popup is built on first use and reused afterwards, so createView runs only once per
     * activity instance.
     */
    private fun showPopView() {
        if (popupWindow != null) {
            popupWindow?.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createView()
                }
            }
            popupWindow?.show()
        }
    }
}
