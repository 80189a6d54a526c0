/*
 * Shows a week of alarm schedules as seven rulers, one per weekday, drawn from the shared alarm
 * config in DeviceConfigIotVariate. initData and every RESULT_OK return from the config screen
 * call showInfo, which reads dayList again and redraws each ruler with that day's enabled time
 * ranges. Tapping a ruler opens DeviceAlarmScheduleConfigActivity for that day index through
 * startActivityForResult. The screen keeps no copy of the schedule and reads the shared object
 * each time it draws.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.logD
import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmScheduleListBinding
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigActivity
import com.taltalia.eye.device.config.iot.widget.Ruler
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

class DeviceAlarmScheduleListActivity : BaseDeviceVMActivity<DciActivityDeviceAlarmScheduleListBinding>() {
    /**
     * The same instance is handed to the base class by startObserve and getBaseViewModel, so
     * observation and base logic share one view model.
     */
    private val viewModel = BaseDeviceViewModel()

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun getBaseViewModel() = viewModel

    override fun initData() {
        showInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_schedule_mode_custom))
        // Each index matches the week value that showInfo draws on this ruler, so ruler3 opens day
        // 2, Wednesday.
        binding.ruler1.singleClick { configSchedule(0) }
        binding.ruler2.singleClick { configSchedule(1) }
        binding.ruler3.singleClick { configSchedule(2) }
        binding.ruler4.singleClick { configSchedule(3) }
        binding.ruler5.singleClick { configSchedule(4) }
        binding.ruler6.singleClick { configSchedule(5) }
        binding.ruler7.singleClick { configSchedule(6) }
    }

    override fun getViewBinding(): DciActivityDeviceAlarmScheduleListBinding {
        return DciActivityDeviceAlarmScheduleListBinding.inflate(layoutInflater)
    }

    // 打开所选日期的报警计划配置页
    private fun configSchedule(daySelect: Int) {
        val intent = Intent(this, DeviceAlarmScheduleConfigActivity::class.java)
        initIntent(intent)
        intent.putExtra("key_day_select", daySelect)
        // If the launch throws, the error is logged and shown as a short toast instead of crashing
        // the screen.
        try {
            startActivityForResult(intent, REQUEST_CODE)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }

    }

    private fun setRuler(ruler: Ruler, nameResId: Int, day: AlarmConfigInfo.Day) {
        // Clearing first keeps a redraw after returning from the config screen from stacking old
        // ranges under the new ones.
        ruler.clearTime()
        ruler.setTxt(getString(nameResId))
        for (schedule in day.schedule) {
            if (schedule.enable) {
                ruler.addTime(Ruler.Time(schedule.start), Ruler.Time(schedule.end))
            }
        }
        // flush runs once, after all ranges are added, rather than once per range.
        ruler.flush()
    }

    private fun showInfo() {
        logI("showInfo")
        val dayList = DeviceConfigIotVariate.alarmConfigInfo?.dayList
        // With no loaded config there is nothing to draw, so the screen closes at once.
        if (dayList == null) {
            logE("day list info is null")
            finish()
            return
        }
        dayList.forEach { day ->
            when (day.week) {
                0 -> {
                    setRuler(binding.ruler1,R.string.key_monday,day)
                }
                1 -> {
                    setRuler(binding.ruler2,R.string.key_tuesday,day)
                }
                2 -> {
                    setRuler(binding.ruler3,R.string.key_wednesday,day)
                }
                3 -> {
                    setRuler(binding.ruler4,R.string.key_thursday,day)
                }
                4 -> {
                    setRuler(binding.ruler5,R.string.key_friday,day)
                }
                5 -> {
                    setRuler(binding.ruler6,R.string.key_saturday,day)
                }
                6 -> {
                    setRuler(binding.ruler7,R.string.key_sunday,day)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return for this request redraws; a cancelled config screen leaves the
        // current drawing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            showInfo()
        }
    }

    // Ignores repeated clicks within the given interval, except on checkable views
    private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
        setOnClickListener {
            // The last accepted click time lives in a view tag, and a missing tag counts as 0, so
            // the first click always passes. With time 800 and the last click at 1000, a click at
            // 1700 gives 700 and is dropped, while one at 1900 gives 900, runs, and stores 1900.
            val lastTime = getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            val value = currentTimeMillis - lastTime
            if (value <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $value")
            } else {
                setTag(CommonR.id.common_record_time, currentTimeMillis)
                block(this)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 100
    }
}
