/*
 * Holds one alarm day's schedule for editing and saves it to every day selected by a week value.
 * setInfo must run before save, since it sets the lateinit config and the working day that save
 * reads; the working day is also posted to configInfoState for display.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.entity.getDay
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvDataUtil

/**
 * 告警计划布防时间配置ViewModel/
 */
class DeviceAlarmScheduleConfigViewModel(private val repository: DeviceConfigRepository):
        BaseDeviceViewModel() {

    private lateinit var alarmConfigInfo: AlarmConfigInfo
    private lateinit var showDay: AlarmConfigInfo.Day
    private var week = 0

    val configInfoState = MutableLiveData<AlarmConfigInfo.Day>()
    val configSuccessState = MutableLiveData<Boolean>()

    /**
     * For each day in info where QvDataUtil.getIntState(week, it.week) is true, replaces its
     * schedule with entries from day.newInstance(); other days, or a null dayList, are left as
     * they are.
     */
    private fun setDay(info: AlarmConfigInfo, week: Int, day: AlarmConfigInfo.Day) {
        info.dayList?.forEach {
            if (QvDataUtil.getIntState(week, it.week)) {
                it.schedule.clear()
                it.schedule.addAll(day.newInstance().schedule)
            }
        }
    }

    /**
     * The change goes into info, taken from alarmConfigInfo.newInstance(), which the repository
     * sends; the second block then applies it to the held config and posts true.
     */
    fun save(week: Int) {
        val info = alarmConfigInfo.newInstance()
        setDay(info, week, showDay)

        setInfo({
            repository.setAlarmSchedule(uid, info)
        }, {
            setDay(alarmConfigInfo, week, showDay)
            configSuccessState.postValue(true)
        })
    }

    fun setInfo(alarmConfigInfo: AlarmConfigInfo, week: Int) {
        this.alarmConfigInfo = alarmConfigInfo
        this.week = week
        // A week with no stored day starts from an empty Day carrying that week number.
        showDay = (alarmConfigInfo.getDay(week) ?:
            AlarmConfigInfo.Day(week, arrayListOf())).newInstance()
        configInfoState.postValue(showDay)
    }

}
