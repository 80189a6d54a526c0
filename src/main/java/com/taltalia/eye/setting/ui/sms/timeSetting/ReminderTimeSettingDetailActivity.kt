/*
 * Edits one SMS alarm reminder window for a device: its start and end time, the weekdays it
 * repeats on and the alarm types it covers. It then adds, updates or deletes that window through
 * ReminderTimeViewModel. initData reads the intent to decide between a new window (00:00 to 23:59,
 * every day) and an existing one sent as JSON. It also fills the time fields, builds the
 * alarm-type chips from events cached in DeviceManager for the uid, and marks the weekdays. mHour,
 * minute and isStartTimerEdit are shared between the time field clicks, the reusable picker popup
 * and its confirm button, and each resSuccess emission closes the screen with RESULT_OK.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemTimeLineViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityReminderTimeEditBinding
import com.taltalia.eye.setting.ui.sms.adapter.WeekDayAdapter
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ReminderTimeSettingDetailActivity : BaseDeviceVMActivity<SettingActivityReminderTimeEditBinding>() {
    private lateinit var popupWindow: BaseBottomPopupWindow
    /**
     * Event types of the cached alarm events are appended here by showAlarmData; for a new window
     * this list is also handed to the QvQueryDeviceSMSAlarmTimeInfo constructor.
     */
    private var qvQueryDeviceAlarmType: MutableList<Int>? = null
    private val viewModel: ReminderTimeViewModel by viewModel()
    /**
     * Alarm type to checked state, rebuilt on every showAlarmData call; its entries become
     * alarmTypeList.
     */
    private lateinit var alarmTypeMap: MutableMap<Int, Boolean>
    private lateinit var alarmPushDeviceId: String
    private lateinit var uid: String
    private var reminderTimeSetting = false
    private var mHour: Int = 0
    private var mChannelNo = 0
    /**
     * Key 7 is inserted first, so the adapter lists 7 before 1 to 6; later assignments to existing
     * keys keep this order.
     */
    private val weekDayMap: LinkedHashMap<Int, Boolean> = linkedMapOf<Int, Boolean>(
        7 to false, 1 to false, 2 to false, 3 to false, 4 to false, 5 to false, 6 to false
    )
    private val weekAdapter: WeekDayAdapter by lazy {
        WeekDayAdapter(weekDayMap)
    }
    private lateinit var qvQueryDeviceSMSAlarmTimeInfo: QvQueryDeviceSMSAlarmTimeInfo
    private var minute: Int = 0
    /**
     * Stays null until showAlarmData runs, and the next button submits nothing while it is null.
     */
    private var alarmTypeList: MutableList<Pair<Int, Boolean>>? = null
    /**
     * Set when the saved alarmType is the single value 0, which checks every listed alarm type.
     */
    private var isSelectAll = false

    /**
     * True when an existing window came in as JSON, so the next button updates by id instead of
     * adding.
     */
    private var isUpdateRequest = false

    private var timeLinBinding: ItemTimeLineViewBinding? = null

    /**
     * Tells the picker's confirm button which time field to write and which comparison to apply.
     */
    private var isStartTimerEdit: Boolean = false

    override fun getViewBinding(): SettingActivityReminderTimeEditBinding {
        return SettingActivityReminderTimeEditBinding.inflate(layoutInflater)
    }

    /**
     * Each resSuccess emission, whether from add, update or delete, sets RESULT_OK and closes the
     * screen.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel.apply {
        resSuccess.observe(this@ReminderTimeSettingDetailActivity) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun initView(bundle: Bundle?) {
        mTitleBar.rightImageButton.visibility = View.GONE
        initListener()
    }

    private fun initAdapter() {
        if (qvQueryDeviceSMSAlarmTimeInfo.weekCycle == null) qvQueryDeviceSMSAlarmTimeInfo.weekCycle =
            listOf(0)
        // A weekCycle of exactly [0] means every day, so keys 1 to 7 are all checked; otherwise
        // only the listed days are. A null weekCycle was replaced by [0] just above, so it also
        // checks all seven.
        if (qvQueryDeviceSMSAlarmTimeInfo.weekCycle?.size == 1 && qvQueryDeviceSMSAlarmTimeInfo.weekCycle!![0] == 0) {
            for (i in 1..7) {
                weekDayMap[i] = true
            }
        } else {
            qvQueryDeviceSMSAlarmTimeInfo.weekCycle?.forEach {
                weekDayMap[it] = true
            }
        }
        binding.rvRepeatView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvRepeatView.adapter = weekAdapter
    }

    override fun initData() {
        uid = intent.getStringExtra("intent_device_uid") ?: ""
        alarmPushDeviceId = intent.getStringExtra("intent_sms_push_device_id") ?: ""
        mChannelNo = intent.getIntExtra("intent_device_channel_num", 0)
        reminderTimeSetting = intent.getBooleanExtra("intent_sms_reminder_time_setting", false)
        setTitlebar(
            intent.getStringExtra("channelMsg")
                ?: getString(R.string.key_alarm_sms_reminder_time_setting)
        )
        mTitleBar.centerTextView.ellipsize = TextUtils.TruncateAt.MIDDLE

        // The extra carrying the literal text "null" marks a new window: the delete icon is hidden
        // and defaults are used.
        if (intent.getStringExtra("intent_tojson_type") == "null") {
            binding.ivDelete.visibility = View.GONE
            qvQueryDeviceAlarmType = mutableListOf()
            isUpdateRequest = false
            val weekCycle = listOf(1, 2, 3, 4, 5, 6, 7)
            qvQueryDeviceSMSAlarmTimeInfo = QvQueryDeviceSMSAlarmTimeInfo(
                alarmPushDeviceId,
                qvQueryDeviceAlarmType,
                "00:00",
                "23:59",
                weekCycle,
                1,
            )
        } else {
            binding.ivDelete.visibility = View.VISIBLE
            // An existing window is parsed from JSON; its id is later required by both update and
            // delete.
            qvQueryDeviceSMSAlarmTimeInfo = QvGsonUtil.getInstance().fromJson(
                intent.getStringExtra("intent_tojson_type"),
                QvQueryDeviceSMSAlarmTimeInfo::class.java,
            )
            isUpdateRequest = true
        }
        binding.run {
            tvStartTimeEdit.text = qvQueryDeviceSMSAlarmTimeInfo.startTime
            tvEndTimeEdit.text = qvQueryDeviceSMSAlarmTimeInfo.endTime
        }
        initAlarmData()

        initAdapter()

        // The offline banner is only shown here; showAlarmData hides it once alarm types are
        // displayed.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    private fun initAlarmData() {
        // Alarm types are only shown when DeviceManager already holds events for this uid;
        // otherwise alarmTypeList stays null.
        if (DeviceManager.getInstance().alarmEventMap.isNotEmpty() && DeviceManager.getInstance().alarmEventMap[uid] != null) {
            DeviceManager.getInstance().alarmEventMap[uid]?.let {
                showAlarmData(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.run {
            tvStartTimeEdit.setOnClickListener {
                // The field text is "HH:mm", so "07:30" gives mHour 7 and minute 30 as the
                // picker's starting value.
                mHour = tvStartTimeEdit.text.toString().split(":")[0].toInt()
                minute = tvStartTimeEdit.text.toString().split(":")[1].toInt()
                isStartTimerEdit = true
                showPopView()
            }

            tvEndTimeEdit.setOnClickListener {
                mHour = tvEndTimeEdit.text.toString().split(":")[0].toInt()
                minute = tvEndTimeEdit.text.toString().split(":")[1].toInt()
                isStartTimerEdit = false
                showPopView()
            }

            btNext.setOnClickListener {
                val mWeekList: MutableList<Int> = ArrayList()
                val mAlarmTypeList: MutableList<Int> = ArrayList()
                weekDayMap.forEach {
                    if (it.value) {
                        mWeekList.add(it.key)
                    }
                }
                // All seven days checked are sent as [0], the same every-day form that initAdapter
                // reads.
                if(mWeekList.size == 7){
                    mWeekList.clear()
                    mWeekList.add(0)
                }
                // Alarm types not loaded yet: nothing to submit
                if (alarmTypeList == null) return@setOnClickListener
                alarmTypeList?.forEach {
                    if (it.second) {
                        mAlarmTypeList.add(it.first)
                    }
                }

                if (isUpdateRequest) {
                    viewModel.updateSMSAlarmTime(
                        qvQueryDeviceSMSAlarmTimeInfo.id!!,
                        binding.tvStartTimeEdit.text.toString(),
                        binding.tvEndTimeEdit.text.toString(),
                        mWeekList,
                        mAlarmTypeList,
                        qvQueryDeviceSMSAlarmTimeInfo.timeEnable
                    )
                } else {
                    // A reminder-time-setting entry is added on channel 0; otherwise it uses the
                    // channel number from the intent.
                    viewModel.addSMSAlarmTime(
                        alarmPushDeviceId,
                        uid,
                        if (reminderTimeSetting) 0 else mChannelNo,
                        binding.tvStartTimeEdit.text.toString(),
                        binding.tvEndTimeEdit.text.toString(),
                        mWeekList,
                        mAlarmTypeList
                    )
                }
            }

            ivDelete.setOnClickListener {
                MyDialog2(mContext).run {
                    setMessage(com.taltalia.eye.setting.R.string.resure_delete)
                    setPositiveClickListener(com.taltalia.core.R.string.ok) {
                        // RESULT_OK is set before the request, and the resSuccess observer then
                        // finishes the screen.
                        setResult(Activity.RESULT_OK)
                        viewModel.deleteSMSAlarmTime(qvQueryDeviceSMSAlarmTimeInfo.id!!)
                        dismiss()
                    }
                    setNegativeClickListener(com.taltalia.eye.setting.R.string.cancel) { dismiss() }
                    show()
                }
            }

            clNetworkUnavailable.btRetry1.run {
                setOnClickListener {
                    // Retry only re-reads the DeviceManager cache for the uid; it does not redo
                    // the weekday or time setup.
                    initAlarmData()
                }
                // Returning false leaves the touch unconsumed, so the click listener above still
                // fires.
                setOnTouchListener { _, _ ->
                    false
                }
            }

        }
    }


    /**
     * Builds the alarm-type chips in three passes. First, type 40 is checked for cloud or alarm-in
     * devices. Next, every cached event type is entered unchecked, which can overwrite 40. Last,
     * the saved alarmType checks its non-zero entries. With a saved alarmType of [0], every chip
     * is shown checked instead.
     */
    private fun showAlarmData(mutableList: MutableList<AlarmEvent>) {
        isSelectAll = false
        alarmTypeMap = mutableMapOf()
        alarmTypeList = mutableListOf()
        val device = DeviceManager.getDeviceMap()[uid]
        if (device != null && (device.isHsCloudDevice || device.deviceAbility.isSupportAlarmIn)) {
            alarmTypeMap[40] = true
        }

        // isSelectAll is still false at this point, so every event type starts unchecked.
        mutableList.indices.forEach {
            qvQueryDeviceAlarmType?.add(mutableList[it].eventType)
            alarmTypeMap[mutableList[it].eventType] = isSelectAll
        }

        qvQueryDeviceSMSAlarmTimeInfo.alarmType?.let {
            if (it.size == 1 && it[0] == 0) {
                isSelectAll = true
            } else {
                it.forEach { alarm ->
                    if (alarm != 0) {
                        alarmTypeMap[alarm] = true
                    }
                }
            }
        }

        // Example: with saved types [3] and event types 3 and 5, the pairs are (3, true) and (5,
        // false). With saved types [0], both pairs are true.
        alarmTypeMap.forEach { (t, u) ->
            if (isSelectAll)
                alarmTypeList?.add(Pair(t, isSelectAll))
            else
                alarmTypeList?.add(Pair(t, u))
        }
        binding.flLayout.setVerticalMargin(20f)
        binding.flLayout.setTextList(alarmTypeList as ArrayList<Pair<Int, Boolean>>)
        if (binding.clNetworkUnavailable.root.visibility == View.VISIBLE) {
            binding.clNetworkUnavailable.root.visibility = View.GONE
        }
    }

    /**
     * The popup is created once with createTimeView; later calls only push the current mHour and
     * minute into the existing picker before showing it.
     */
    private fun showPopView() {
        if (::popupWindow.isInitialized) {
            val pickedMinute = minute
            timeLinBinding?.timePicker?.hour = mHour
            timeLinBinding?.timePicker?.minute = pickedMinute
            popupWindow.show()
            return
        }
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView() = createTimeView()
        }
        popupWindow.show()
    }

    @SuppressLint("SetTextI18n")
    fun createTimeView(): View {
        timeLinBinding = ItemTimeLineViewBinding.inflate(
            LayoutInflater.from(mContext),
            null,
            false
        )
        timeLinBinding?.run {
            timePicker.setIs24HourView(true)
            timePicker.hour = mHour
            timePicker.minute = minute
            // Each picker change is written straight into the shared mHour and minute, which the
            // confirm button then reads.
            timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
                mHour = hourOfDay
                this@ReminderTimeSettingDetailActivity.minute = minute
            }
            tvCancel.setOnClickListener { popupWindow.dismiss() }
            // The local minute string shadows the field, so the field is named with this@ below.
            tvSure.setOnClickListener {
                var hour = mHour.toString()
                var minute = minute.toString()

                // Values are zero-padded to match the "HH:mm" field format, so 9 hours and 5
                // minutes give "09:05".
                if (mHour < 10) hour = "0$hour"

                if (this@ReminderTimeSettingDetailActivity.minute < 10) minute = "0$minute"
                // Both sides are parsed with the same pattern and no date, so compareTo orders
                // them by time of day alone.
                val sdf: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                //交换时间的时候需要注意，若提交的时间小于已有的时间，那么显示对应的提示
                if (isStartTimerEdit) {
                    // A start time is accepted only when strictly before the end. With an end of
                    // 08:00, a start of 08:00 gives 0 and shows the error message.
                    if (sdf.parse("$hour:$minute")
                            ?.compareTo(sdf.parse(binding.tvEndTimeEdit.text.toString()))!! < 0
                    ) {
                        binding.tvStartTimeEdit.text = "$hour:$minute"
                        popupWindow.dismiss()
                    } else {
                        showMessage(R.string.key_alarm_start_time_more_end_time)
                    }
                } else {
                    // An end time is accepted only when strictly after the start. With a start of
                    // 10:00, an end of 09:30 is refused and the field keeps its old value.
                    if (sdf.parse(binding.tvStartTimeEdit.text.toString())!!
                            .compareTo(sdf.parse("$hour:$minute")) < 0
                    ) {
                        binding.tvEndTimeEdit.text = "$hour:$minute"
                        popupWindow.dismiss()
                    } else {
                        showMessage(R.string.key_alarm_end_time_less_start_time)
                    }
                }
            }
        }
        // The binding was inflated at the top of this method, so root is present when it is
        // returned to the popup.
        return timeLinBinding?.root!!
    }
}
