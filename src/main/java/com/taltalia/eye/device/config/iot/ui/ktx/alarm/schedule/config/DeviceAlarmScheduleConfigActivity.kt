/*
 * Edits the alarm schedule for one weekday, which is passed in the launching intent, and lets the
 * user copy that schedule to other days. The shared alarm config from DeviceConfigIotVariate goes
 * to the view model in initView. The view model's configInfoState then feeds a list adapter.
 * Tapping a row opens a time-picker dialog at the bottom of the screen, which edits that Schedule
 * object in place. Saving packs the seven day checkboxes into one int for viewModel.save, and
 * configSuccessState closes the screen with RESULT_OK. The four hour and minute fields are shared
 * between the picker listeners and the dialog's confirm button.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.logD
import com.taltalia.core.databinding.DialogVideoProgramBinding
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmScheduleConfigBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.MyCheckTextBox
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvDataUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmScheduleConfigActivity : BaseDeviceVMActivity<DciActivityDeviceAlarmScheduleConfigBinding>() {
    private val viewModel by viewModel<DeviceAlarmScheduleConfigViewModel>()
    /**
     * Scratch values for the open dialog: each showTimePickView call overwrites them, then the
     * picker listeners keep them current.
     */
    private var startHour = 0
    private var startMinute = 0
    private var endHour = 0
    private var endMinute = 0
    private var adapter: DeviceAlarmScheduleConfigAdapter? = null
    /**
     * Day index from 0 (Monday) to 6 (Sunday), defaulting to 0 when the extra is missing; this day
     * is locked as selected.
     */
    private val week by lazy {
        intent.getIntExtra(DAY_SELECT, 0)
    }

    /**
     * Click listener that ignores repeated clicks within [time] ms (checkable views are never filtered).
     */
    private inline fun <T : View> T.click(time: Long = 800L, crossinline block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last accepted click time is kept in the view's tag, and a missing tag counts as
            // 0, so the first click always passes.
            val lastTime = (getTag(com.taltalia.common.R.id.common_record_time) as? Long) ?: 0L
            val interval = currentTimeMillis - lastTime
            // Example: a click at 1000 ms followed by one at 1500 ms gives an interval of 500,
            // which is within 800, so the second click is dropped and the stored time stays 1000.
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
            } else {
                setTag(com.taltalia.common.R.id.common_record_time, currentTimeMillis)
                block(this)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a shared config the screen finishes, and the return skips all binding below.
        val alarmConfigInfo = DeviceConfigIotVariate.alarmConfigInfo ?: run {
            finish()
            return
        }
        // An out-of-range week only falls back to the Monday title here; week itself keeps its
        // value.
        val titleRes = when (week) {
            0 -> R.string.key_monday
            1 -> R.string.key_tuesday
            2 -> R.string.key_wednesday
            3 -> R.string.key_thursday
            4 -> R.string.key_friday
            5 -> R.string.key_saturday
            6 -> R.string.key_sunday
            else -> R.string.key_monday
        }
        setTitlebar(getString(titleRes))
        viewModel.setInfo(alarmConfigInfo, week)
        binding.btSave.click {
            // Each day index 0..6 and its selected state go through QvDataUtil.setIntState,
            // folding the seven checkboxes into one int.
            var daysValue = 0
            for (i in 0..6) {
                daysValue = QvDataUtil.setIntState(daysValue, i, getDayView(i).isSelect)
            }
            viewModel.save(daysValue)
        }
        binding.tvMonday.setOnClickListener { switchDaySelect(0) }
        binding.tvTuesday.setOnClickListener { switchDaySelect(1) }
        binding.tvWednesday.setOnClickListener { switchDaySelect(2) }
        binding.tvThursday.setOnClickListener { switchDaySelect(3) }
        binding.tvFriday.setOnClickListener { switchDaySelect(4) }
        binding.tvSaturday.setOnClickListener { switchDaySelect(5) }
        binding.tvSunday.setOnClickListener { switchDaySelect(6) }
        // Sets every day except the locked one to the opposite of tvAll's current state. tvAll
        // itself is then recomputed: if all days were selected, the others are cleared and
        // showDayStatus turns tvAll off.
        binding.tvAll.setOnClickListener {
            for (i in 0..6) {
                if (i != week) {
                    getDayView(i).isSelect = !binding.tvAll.isSelect
                }
            }
            showDayStatus()
        }
        // The current day is forced on, and both switchDaySelect and tvAll skip it, so it stays
        // selected.
        getDayView(week).isSelect = true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun startObserve(): KtxBaseViewModel {
        viewModel.configInfoState.observe(this) {
            it?.let { info ->
                if (adapter == null) {
                    adapter = DeviceAlarmScheduleConfigAdapter(info) { index, day, _ ->
                        showTimePickView(day, index)
                    }
                    binding.rvPlan.adapter = adapter
                    binding.rvPlan.layoutManager = LinearLayoutManager(this)
                } else {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // The emitted value is ignored; any emission counts as a successful save.
        viewModel.configSuccessState.observe(this) {
            showMessage(R.string.modify_success)
            setResult(Activity.RESULT_OK)
            finish()
        }
        return viewModel
    }

    /**
     * tvAll is selected only when all seven day views are; the loop stops at the first unselected
     * day.
     */
    private fun showDayStatus() {
        var isAll = true
        for (i in 0..6) {
            if (!getDayView(i).isSelect) {
                isAll = false
                break
            }
        }
        binding.tvAll.isSelect = isAll
    }

    private fun switchDaySelect(index: Int) {
        // The day being edited cannot be deselected.
        if (index == week) {
            return
        }
        val dayView = getDayView(index)
        dayView.isSelect = !dayView.isSelect
        showDayStatus()
    }

    private fun getDayView(day: Int): MyCheckTextBox {
        return when (day) {
            0 -> binding.tvMonday
            1 -> binding.tvTuesday
            2 -> binding.tvWednesday
            3 -> binding.tvThursday
            4 -> binding.tvFriday
            5 -> binding.tvSaturday
            6 -> binding.tvSunday
            else -> {
                LogUtil.e("day error: $day")
                binding.tvMonday
            }
        }
    }

    private fun showTimePickView(
        schedule: AlarmConfigInfo.Schedule,
        index: Int
    ) {
        val viewBinding = DialogVideoProgramBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this, R.style.MyDialog)
        dialog.setContentView(viewBinding.root)
        val start = schedule.start
        // Start and end are split on colons, hour first and minute second, and any seconds part is
        // ignored; "08:30:00" gives 8 and 30.
        startHour = start.split(":".toRegex())[0].toInt()
        startMinute = start.split(":".toRegex())[1].toInt()
        val end = schedule.end
        endHour = end.split(":".toRegex())[0].toInt()
        endMinute = end.split(":".toRegex())[1].toInt()
        viewBinding.tpStart.apply {
            // From API 23 the hour/minute properties are used; older devices use
            // currentHour/currentMinute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = startHour
                minute = startMinute
            } else {
                currentHour = startHour
                currentMinute = startMinute
            }
            setIs24HourView(true)
            // Writing into the activity fields lets the confirm handler read the latest picked
            // values.
            setOnTimeChangedListener { _, hourOfDay, minute ->
                startHour = hourOfDay
                startMinute = minute
            }
        }

        viewBinding.tpEnd.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = endHour
                minute = endMinute
            } else {
                currentHour = endHour
                currentMinute = endMinute
            }
            setIs24HourView(true)
            setOnTimeChangedListener { _, hourOfDay, minute ->
                endHour = hourOfDay
                endMinute = minute
            }
        }

        viewBinding.tvClear.click {
            // Clearing disables the slot, resets both times to midnight and redraws only this row.
            schedule.enable = false
            schedule.start = "00:00:00"
            schedule.end = "00:00:00"
            dialog.dismiss()
            adapter?.notifyItemChanged(index)
        }

        viewBinding.tvConfirm.click {
            // The slot is rejected when the end is before the start, while equal times pass; start
            // 10:30 with end 10:15 shows the tip and keeps the dialog open.
            if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
                showMessage(R.string.key_video_schedule_time_tip)
                return@click
            }
            schedule.enable = true
            // Zero-padded with seconds fixed at 00, so 9 and 5 become "09:05:00"; Locale.ENGLISH
            // keeps the digits ASCII.
            schedule.start = "${String.format(Locale.ENGLISH, "%02d", startHour)}:${
                String.format(Locale.ENGLISH, "%02d", startMinute)
            }:00"
            schedule.end = "${String.format(Locale.ENGLISH, "%02d", endHour)}:${
                String.format(Locale.ENGLISH, "%02d", endMinute)
            }:00".let {
                // An end of 23:59 is stored as 23:59:59, stretching the slot to the last second of
                // the day.
                if (it == "23:59:00") {
                    "23:59:59"
                } else {
                    it
                }
            }
            dialog.dismiss()
            adapter?.notifyItemChanged(index)
        }

        // The dialog is pinned to the bottom, and its width is set to the full display width read
        // from defaultDisplay.
        dialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
            val point = Point()
            it.windowManager.defaultDisplay.getSize(point)
            val layoutParams = it.attributes
            layoutParams.width = point.x
            it.attributes = layoutParams
        }
        dialog.show()
    }

    /**
     * The base class receives the same view model instance that startObserve returns.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DciActivityDeviceAlarmScheduleConfigBinding =
        DciActivityDeviceAlarmScheduleConfigBinding.inflate(layoutInflater)

    override fun initData() = Unit
    companion object {
        /**
         * Intent extra key for the weekday index read into week.
         */
        const val DAY_SELECT = "key_day_select"
    }
}
