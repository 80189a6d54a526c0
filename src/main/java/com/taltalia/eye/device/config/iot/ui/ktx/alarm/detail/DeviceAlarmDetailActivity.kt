/*
 * Shows and edits the alarm settings of one event type for a device. initView reads the event type
 * from the intent, hands it to the view model, and wires each row's click or slider to a view
 * model call. startObserve redraws every card from the view model's info state on each change,
 * hiding a section when the alarm is off or its config field is null. A single time schedule is
 * edited in showTimePickView, which parses the schedule's time strings into the start and end hour
 * and minute fields, lets two pickers change them, and sends the rebuilt schedule back. A
 * custom-schedule flag from the view model copies the current info into a shared holder and opens
 * the schedule list screen.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.logD
import com.taltalia.common.base.logE
import com.taltalia.core.databinding.DialogVideoProgramBinding
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmDetailBinding
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.list.DeviceAlarmScheduleListActivity
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.entity.getIntervalInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.widget.MyBottomDialog
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.taltalia.common.R as CommonR

/**
 * Ignores repeated clicks within [time] ms, except on checkable views.
 */
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    // The last accepted click time is kept in this view's own tag, so each view is throttled on
    // its own. On the first click the tag is absent and lastTime is 0, so the interval is the
    // whole clock value and the click passes.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        val lastTime = (getTag(CommonR.id.common_record_time) as? Long) ?: 0L
        val interval = currentTimeMillis - lastTime
        // With time 800, a click at 1300 ms after one accepted at 600 has interval 700, which is
        // at most 800, so it is dropped. Checkable views skip this filter, so every tap on them
        // runs the block.
        if (interval <= time && this !is Checkable) {
            logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
        } else {
            // Only accepted clicks update the tag, so a burst of rapid clicks is measured from the
            // last accepted click and not from the last attempt.
            setTag(CommonR.id.common_record_time, currentTimeMillis)
            block(this)
        }
    }
}

class DeviceAlarmDetailActivity :
    BaseDeviceVMActivity<DciActivityDeviceAlarmDetailBinding>() {

    companion object {
        /**
         * Intent extra key for the alarm event type. initView falls back to 2 when the extra is
         * missing.
         */
        const val TYPE = "intent_type"
    }

    private val viewModel by viewModel<DeviceAlarmDetailViewModel>()

    /**
     * Working values for the time picker dialog. showTimePickView fills them from the schedule
     * being edited, the picker listeners update them, and the confirm button reads them. Each
     * dialog overwrites the values left by the one before.
     */
    private var startHour = 0
    private var startMinute = 0

    private var endHour = 0
    private var endMinute = 0

    /**
     * Both adapters are built lazily inside the info observer and then reused, so later emissions
     * only refresh them.
     */
    private var scheduleAdapter: DeviceAlarmDetailAdapter? = null
    private var scheduleModeAdapter: DeviceAlarmDetailScheduleAdapter? = null

    /**
     * Copy of the record level list, so the record-time slider's touch callback can turn a slider
     * position into a level id. While it is null, touches on that slider send nothing.
     */
    private var levelList: List<AlarmConfigInfo.Level>? = null

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun getViewBinding(): DciActivityDeviceAlarmDetailBinding {
        return DciActivityDeviceAlarmDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // When offline, the banner is shown and no info is requested. The info observer therefore
        // never runs and the content is never filled in.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            showMessage(R.string.key_network_unavailable)
            return
        }
        viewModel.getInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The type decides both the event name shown in the title and the enable row, and the
        // track hint chosen below. The observer sets that hint again once data arrives.
        val type = this.intent.getIntExtra(TYPE, 2)
        viewModel.setType(type)
        val useType = AlarmHelper.getInstance().getAlarmEventName(mContext, type)
        setTitlebar(useType)
        with(binding) {
            movEnable.setName(useType)
            if (viewModel.isHumanMonitor()) {
                movTrack.setSubName(getString(R.string.key_mobile_track_human_hint))
            } else {
                movTrack.setSubName(getString(R.string.key_mobile_track_hint))
            }

            movEnable.singleClick {
                viewModel.enableSwitch()
            }

            movTrack.singleClick {
                viewModel.trackEnableSwitch()
            }

            movZone.singleClick {
            }

            // The slider's progress and initData are passed straight to the view model.
            ssSensitivity.setResponseOnTouch { progress, initData ->
                viewModel.setSensitivity(progress, initData)
            }

            ivRecordTime.singleClick {
                viewModel.recordEnableSwitch()
            }

            ssRecordTime.setResponseOnTouch { progress, initData ->
                levelList?.let {
                    // Progress is treated as one-based here: progress 1 sends the id of
                    // levelList[0], and progress 3 sends the id of levelList[2].
                    viewModel.setRecordTime(it[progress - 1].id, initData)
                }
            }

            // The header toggles the schedule list and swaps the arrow icon to match.
            clDate.setOnClickListener {
                if (rvDateList.isVisible) {
                    rvDateList.isVisible = false
                    ivDateArrow.setImageResource(R.drawable.icon_arrowlistright)
                } else {
                    rvDateList.isVisible = true
                    ivDateArrow.setImageResource(R.drawable.icon_arrowlistdown)
                }
            }

            movInterval.setOnClickListener {
                // The bottom dialog opens only after info has loaded and only when the interval
                // config exists. Its options are labels for each range entry, and the preselected
                // index is the position of the current value (-1 if it is not in the range).
                // Picking option which sends range[which].
                viewModel.getInfoState().value?.apply {
                    interval?.let { interval ->
                        MyBottomDialog(this@DeviceAlarmDetailActivity).apply {
                            setData(
                                interval.range.map { intervalTime ->
                                    getIntervalInfo(intervalTime)
                                }.toTypedArray(),
                                interval.range.indexOf(interval.value)
                            )
                            setTitleInfo(getString(R.string.key_alarm_interval))
                            setListener { which ->
                                viewModel.setIntervalValue(interval.range[which])
                            }
                            show()
                        }
                    }
                }
            }

            movPeds.singleClick {
                viewModel.pedsEnableSwitch()
            }

            movVehc.singleClick {
                viewModel.vehcEnableSwitch()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            getInfoState().observe(this@DeviceAlarmDetailActivity) {
                binding.apply {
                    movEnable.setSwitchStatus(it.enable)
                    val track = it.linkage.track
                    // The track row appears only when the alarm is enabled and a track setting
                    // exists. Otherwise it is hidden.
                    if (it.enable && track != null) {
                        movTrack.isVisible = true
                        movTrack.setSwitchStatus(track)
                    } else {
                        movTrack.isVisible = false
                    }

                    if (viewModel.isHumanMonitor()) {
                        movTrack.setSubName(getString(R.string.key_mobile_track_human_hint))
                        movTrack.setName(getString(R.string.key_human_mobile_tracking))
                    } else {
                        movTrack.setSubName(getString(R.string.key_mobile_track_hint))
                        movTrack.setName(getString(R.string.key_mobile_tracking))
                    }

                    // A track-only config hides every other section and returns early. Only the
                    // track row and the scroll container stay visible, and the sections below are
                    // not evaluated.
                    if (it.onlyTrack == true){
                        //仅有追踪配置
                        movEnable.isVisible = false
                        movPeds.isVisible = false
                        movVehc.isVisible = false
                        movZone.isVisible = false
                        cvSensitivity.isVisible = false
                        cvDate.isVisible = false
                        cvRecordTime.isVisible = false
                        movInterval.isVisible = false
                        svMain.isVisible = true
                        return@observe
                    }

                    // The zone row is hidden on every full render.
                    movZone.isVisible = false

                    val sensitivity = it.sensitivity
                    // The slider needs at least two steps. Its labels are "low", then
                    // maxSensitivity minus 2 blanks, then "high", so there is one label per level.
                    // For example, a max of 5 gives five labels. Sensitivity is one-based: a value
                    // of 3 sets progress 2.
                    if (it.enable && sensitivity != null && it.maxSensitivity >= 2) {
                        cvSensitivity.isVisible = true
                        // Labels are set only once. Later emissions just move the thumb.
                        if (!ssSensitivity.isInit()) {
                            ssSensitivity.initData(ArrayList<String>().apply {
                                add(getString(R.string.key_low))
                                for (i in 0 until it.maxSensitivity - 2) {
                                    add("")
                                }
                                add(getString(R.string.key_high))
                            })
                        }
                        ssSensitivity.setProgress(sensitivity - 1)
                    } else {
                        cvSensitivity.isVisible = false
                    }

                    if (it.enable) {
                        cvDate.isVisible = true
                        val schedule = it.schedule
                        // When scheduleMode is not -1, a mode list is shown in rvDateList.
                        // Otherwise the per-entry schedule list is used, if one exists.
                        if (it.scheduleMode!= -1) {
                            if (scheduleModeAdapter == null){
                                scheduleModeAdapter = DeviceAlarmDetailScheduleAdapter(
                                    selectMode = it.scheduleMode,
                                    listener = { mode ->
                                        viewModel.setScheduleMode(mode)
                                    }).also { adapter ->
                                    binding.rvDateList.adapter = adapter
                                    binding.rvDateList.layoutManager = LinearLayoutManager(mContext)
                                }
                            }
                            // The mode adapter keeps its first selectMode, so each emission pushes
                            // the current mode through switchMode.
                            scheduleModeAdapter?.switchMode(it.scheduleMode)

                        } else if (schedule != null) {
                            if (scheduleAdapter == null) {
                                // The adapter is built with the list from the first emission.
                                // Later emissions do not pass a new list; they only call
                                // notifyDataSetChanged. Tapping a row opens the picker on a copy,
                                // so edits reach the data only through viewModel.setSchedule.
                                scheduleAdapter = DeviceAlarmDetailAdapter(list = schedule) { schedule ->
                                    showTimePickView(schedule.copy())
                                }.also { adapter ->
                                    binding.rvDateList.adapter = adapter
                                    binding.rvDateList.layoutManager = LinearLayoutManager(mContext)
                                }
                            } else {
                                scheduleAdapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        cvDate.isVisible = false
                    }

                    val record = it.record
                    if (it.enable && record != null) {
                        cvRecordTime.isVisible = true
                        ivRecordTime.setImageResource(if (record.enable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                        // Each level becomes a label of its value plus "S", so a level value of 10
                        // shows as "10S".
                        if (record.levelList.isNotEmpty()) {
                            ssRecordTime.isVisible = true
                            levelList = record.levelList
                            if (!ssRecordTime.isInit()) {
                                ssRecordTime.initData(ArrayList<String>().apply {
                                    record.levelList.forEach { level ->
                                        add(level.value.toString() + "S")
                                    }
                                })
                            }
                            levelList?.let { list ->
                                try {
                                    // This finds the level whose id equals recordLatch. If none
                                    // matches, find returns null and indexOf gives -1, which is
                                    // passed to setProgress. Any exception from the slider is
                                    // logged and the render continues.
                                    val recordTimeIndex =
                                        list.indexOf(list.find { it.id == record.recordLatch })
                                    ssRecordTime.setProgress(recordTimeIndex)
                                } catch (e: Exception) {
                                    logE(e)
                                }
                            }

                        } else {
                            ssRecordTime.isVisible = false
                        }
                    } else {
                        cvRecordTime.isVisible = false
                    }

                    val interval = it.interval
                    if (it.enable && interval != null) {
                        movInterval.isVisible = true
                        // The row's end text shows the current interval, formatted by
                        // getIntervalInfo.
                        movInterval.setNameEnd(getIntervalInfo(interval.value))
                    } else {
                        movInterval.isVisible = false
                    }

                    // The pedestrian and vehicle filter rows follow the same rule: shown only when
                    // the alarm is enabled and the value exists.
                    val peds = it.smartFilter?.peds
                    if (it.enable && peds != null) {
                        movPeds.isVisible = true
                        movPeds.setSwitchStatus(peds)
                    } else {
                        movPeds.isVisible = false
                    }

                    val vehc = it.smartFilter?.vehc
                    if (it.enable && vehc != null) {
                        movVehc.isVisible = true
                        movVehc.setSwitchStatus(vehc)
                    } else {
                        movVehc.isVisible = false
                    }
                    // The scroll container is revealed only after a render completes.
                    svMain.isVisible = true
                }
            }
            // One-shot navigation flag. The info is stored in DeviceConfigIotVariate for the list
            // screen, and the flag is then reset to false, which this observer ignores. Without
            // the reset, a later delivery of true would open the screen again.
            getCustomSchedule().observe(this@DeviceAlarmDetailActivity) {
                if (it == true) {
                    DeviceConfigIotVariate.alarmConfigInfo = viewModel.getInfoState().value
                    val intent = Intent(
                        this@DeviceAlarmDetailActivity,
                        DeviceAlarmScheduleListActivity::class.java
                    )
                    this@DeviceAlarmDetailActivity.initIntent(intent)
                    // If the launch fails, the stack trace is logged and the exception text is
                    // shown in a toast.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                    getCustomSchedule().postValue(false)
                }
            }

        }
        return viewModel
    }

    /**
     * This expects start and end to hold at least two colon-separated integer parts. Otherwise the
     * index or toInt throws. The schedule passed in is a copy, so edits stay local until
     * setSchedule.
     */
    private fun showTimePickView(schedule: AlarmConfigInfo.Schedule) {
        val mBindingDialog = DialogVideoProgramBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this, R.style.MyDialog)
        dialog.setContentView(mBindingDialog.root)

        schedule.apply {
            // For example, "08:30:00" gives startHour 8 and startMinute 30. Any seconds part is
            // ignored.
            start.split(":".toRegex()).toTypedArray().let {
                startHour = it[0].toInt()
                startMinute = it[1].toInt()
            }

            end.split(":".toRegex()).toTypedArray().let {
                endHour = it[0].toInt()
                endMinute = it[1].toInt()
            }
        }

        mBindingDialog.tpStart.apply {
            // API 23 and later use the hour and minute properties. Older versions use currentHour
            // and currentMinute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hour = startHour
                minute = startMinute
            } else {
                currentHour = startHour
                currentMinute = startMinute
            }
            setIs24HourView(true)
            // Each picker change is written to the shared fields, which the confirm button reads.
            setOnTimeChangedListener { _, hourOfDay, minute ->
                startHour = hourOfDay
                startMinute = minute
            }
        }

        //设置结束时间
        mBindingDialog.tpEnd.apply {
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

        //清除
        mBindingDialog.tvClear.singleClick {
            // Clear saves immediately. It sets both times to "00:00:00" and keeps enable set to
            // true.
            schedule.enable = true
            schedule.start = "00:00:00"
            schedule.end = "00:00:00"
            viewModel.setSchedule(schedule)
            dialog.dismiss()
        }

        //确定
        mBindingDialog.tvConfirm.singleClick {
            // The end may not be before the start, and equal times are allowed. For example, 09:30
            // to 09:15 is rejected, 22:00 to 06:00 is rejected because a range cannot cross
            // midnight, and 10:00 to 10:00 is accepted.
            if (endHour >= startHour) {
                if (endHour == startHour && endMinute < startMinute) {
                    showMessage(R.string.key_video_schedule_time_tip)
                } else {
                    schedule.enable = true
                    // Locale.ENGLISH keeps the digits ASCII, and seconds are always "00". For
                    // example, hour 7 and minute 5 become "07:05:00".
                    schedule.start =
                        String.format(Locale.ENGLISH, "%02d", startHour) + ":" +
                                String.format(Locale.ENGLISH,"%02d", startMinute) + ":" + "00"
                    val end =
                        String.format(Locale.ENGLISH,"%02d", endHour) + ":" + String.format(
                            Locale.ENGLISH,
                            "%02d",
                            endMinute
                        ) + ":" + "00"
                    // The pickers cannot set seconds, so an end of 23:59 is stored as 23:59:59.
                    // Every other end keeps ":00".
                    schedule.end = if (end == "23:59:00"){
                        "23:59:59"
                    } else {
                        end
                    }
                    viewModel.setSchedule(schedule)
                    dialog.dismiss()
                }
            } else {
                showMessage(R.string.key_video_schedule_time_tip)
            }
        }

        // The dialog sits at the bottom and is widened to the full display width in pixels,
        // measured through defaultDisplay.getSize.
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            val point = Point()
            windowManager.defaultDisplay.getSize(point)
            val params = attributes
            params.width = point.x
            attributes = params
        }
        dialog.show()
    }
}
