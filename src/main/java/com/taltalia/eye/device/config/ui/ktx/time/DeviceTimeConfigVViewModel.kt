/*
 * Holds and edits the device's general settings for the time screen. queryDeviceTimeConfigInfo
 * loads them, raises zero week and day values to 1, and posts the same object to both
 * deviceGeneralInfoState and deviceTimeInfoState. Later setters read that object back through
 * deviceGeneralInfo, change its dst or time zone in place, and post it again so observers redraw.
 * The date and week DST setters then adjust the opposite bound against the new one.
 * modifyDeviceTimeConfig writes the chosen device time into the object and sends the whole
 * settings to the device.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.common.base.retSuccess
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DeviceTimeConfigVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(),
    DeviceTimeConfigVContract.ViewModel {

    /**
     * Redraws the whole settings page, including DST; every edit posts the same changed object
     * here again.
     */
    internal val deviceGeneralInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /**
     * Posted only on load and on a time-zone change, so DST edits do not trigger its observers.
     */
    internal val deviceTimeInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()

    /**
     * Receives a picked date formatted as yyyy-MM-dd HH:mm when it is meant for the device clock
     * rather than for DST.
     */
    val deviceDeviceTimeClickState =  MutableLiveData<String>()

    /**
     * Non-numeric text fails; date days must lie in 1..31 and weekdays in 0..6, so "7" with isDate
     * false fails.
     */
    private fun checkDayValueValid(isDate: Boolean, value: String): Boolean {
        val day = value.toIntOrNull()
        return day != null && if (isDate) day in 1..31 else day in 0..6
    }

    private fun correctDstInfo(time: QvDeviceSummerTime?) {
        // 校验夏令时数据，不合法时恢复默认值
        time?.apply {
            when (type) {
                "date" -> {
                    if (!checkDayValueValid(true, startDay)) startDay = "1"
                    if (!checkDayValueValid(true, endDay)) endDay = "1"
                }
                "week" -> {
                    if (!checkDayValueValid(false, startWeekday)) startWeekday = "0"
                    if (!checkDayValueValid(false, endWeekday)) endWeekday = "0"
                }
                else -> {
                    type = "date"
                    startDay = "1"
                    endDay = "1"
                }
            }
        }
    }

    // 按日期设置夏令时的时间时，对设置的时间进行自动修正
    private fun correctTimeByDateType(isStart: Boolean, date: Date) {
        // After a new start, a missing or earlier end moves to start plus one hour, e.g. start
        // 10:00 with end 09:00 gives end 11:00; an equal end is kept.
        if (isStart) {
            val curEndTime = currentDst?.let { QvDeviceSummerTimeUtil.getEndTimeByDateType(
                it
            ) }
            if (curEndTime == null || date.after(curEndTime)) {
                val calendar = Calendar.getInstance().apply {
                    time = date
                    add(Calendar.HOUR, 1)
                }
                currentDst?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, calendar.time) }
            }
        } else {
            // After a new end, a missing or later start moves to end minus one hour, e.g. end
            // 09:00 with start 10:00 gives start 08:00.
            val curStartTime = currentDst?.let { QvDeviceSummerTimeUtil.getStartTimeByDateType(
                it
            ) }
            if (curStartTime == null || date.before(curStartTime)) {
                val calendar = Calendar.getInstance().apply {
                    time = date
                    add(Calendar.HOUR, -1)
                }
                currentDst?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, calendar.time) }
            }
        }
    }

    // 按周设置夏令时的时间时，对设置的时间进行自动修正
    private fun correctTimeByWeekType(context: Context, isStart: Boolean, bean: WeekTimeBean) {
        if (isStart) {
            val curWeekTime = currentDst?.let { QvDeviceSummerTimeUtil.getEndTimeByWeekType(
                it,
                context
            )
            }
            // No offset here: when the new start is not before the current end, the end is set to
            // the same week time.
            if (curWeekTime == null || !bean.before(curWeekTime)) {
                currentDst?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, bean) }
            }
        } else {
            val curWeekTime = currentDst?.let { QvDeviceSummerTimeUtil.getStartTimeByWeekType(
                it,
                context
            )
            }
            if (curWeekTime == null || bean.before(curWeekTime)) {
                currentDst?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, bean) }
            }
        }
    }

    /**
     * Read live from the posted settings, so DST edits change the object held by
     * deviceGeneralInfoState and do nothing until loaded settings have been posted.
     */
    private val currentDst
        get() = deviceGeneralInfo?.dst

    override val deviceGeneralInfo: QvDeviceGeneralSettingInfo?
        get() = deviceGeneralInfoState.value

    override fun modifyDeviceTimeConfig(deviceTime: String){
        // Picker text yyyy-MM-dd HH:mm becomes yyyy-MM-ddtHH:mm:00z; the shared settings change
        // before the request, so they stay changed even if saving fails.
        deviceGeneralInfo?.dateTime = deviceTime.replace(" ","t") + ":00z"
        launch {
            val result = repository.setDeviceGeneralSettingInfo(uid, deviceGeneralInfo)
            if (result.retSuccess()) showMessage(R.string.general_modify_success) else showResult(result)
        }
    }

    override fun queryDeviceTimeConfigInfo() {
        launch {
            val result = repository.getDeviceGeneralSettingInfo(uid)
            if (result.retSuccess()){
                // Zero week and day values become 1 before publishing; startWeekday and endWeekday
                // are not touched.
                if (result.result?.dst?.startWeek.equals("0")) {
                    result.result?.dst?.startWeek = "1"
                }
                if (result.result?.dst?.endWeek.equals("0")) {
                    result.result?.dst?.endWeek = "1"
                }
                if (result.result?.dst?.startDay.equals("0")) {
                    result.result?.dst?.startDay = "1"
                }
                if (result.result?.dst?.endDay.equals("0")) {
                    result.result?.dst?.endDay = "1"
                }
                // Both states get the same instance, so later in-place edits are visible through
                // either one.
                deviceGeneralInfoState.postValue(result.result)
                deviceTimeInfoState.postValue(result.result)
            }else{
                showResult(result.code)
            }
            setLoadRet(result.retSuccess())
        }
    }

    override fun retry() {
        queryDeviceTimeConfigInfo()
    }

    override fun setDstTimeByDateType(isStart: Boolean, date: Date?) {
        if (date == null) return
        // While the activity's itemDeviceTimeStatus flag is set, the picked date goes out as
        // device time and the DST stays unchanged.
        if (DeviceTimeConfigVActivity.itemDeviceTimeStatus) {
            deviceDeviceTimeClickState.postValue(stampToTime(date.time))
            return
        }
        if (isStart)
            currentDst?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, date) }
        else
            currentDst?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, date) }
        correctTimeByDateType(isStart, date)
        deviceGeneralInfoState.postValue(deviceGeneralInfo)
    }

    override fun setDstTimeByWeekType(context: Context, isStart: Boolean, bean: WeekTimeBean?) {
        if (bean == null) return
        if (isStart)
            currentDst?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, bean) }
        else
            currentDst?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, bean) }
        correctTimeByWeekType(context, isStart, bean)
        deviceGeneralInfoState.postValue(deviceGeneralInfo)
    }

    override fun setTimeZone(context: Context, index: Int) {
        deviceGeneralInfo?.let { setting ->
            val timeZone = CustomPickerViewData.getTimeZoneItem(context, index).key
            // Both states are posted only when the key changes, so picking the current zone causes
            // no redraw.
            if (timeZone != setting.timeZone) {
                setting.timeZone = timeZone
                deviceTimeInfoState.postValue(deviceGeneralInfo)
                deviceGeneralInfoState.postValue(deviceGeneralInfo)
            }
        }
    }

    @Throws(Exception::class)
    fun stampToTime(time: Long): String {
        // A new formatter on each call, in the default time zone; the pattern matches the text
        // that modifyDeviceTimeConfig reshapes.
        val simpleDateFromat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val date = Date(time)
        return simpleDateFromat.format(date)
    }

    override fun switchDstEnable() {
        deviceGeneralInfo?.dst?.let { dst ->
            dst.isEnabled = !dst.isEnabled
            deviceGeneralInfoState.postValue(deviceGeneralInfo)
        }
    }

    override fun switchDstType(type: String) {
        // Picking the current type does nothing; otherwise the type is set and correctDstInfo
        // resets any day values that are invalid for it.
        if (type == deviceGeneralInfo?.dst?.type) return
        deviceGeneralInfo?.apply { dst?.apply { this.type = type;correctDstInfo(this) } }
        deviceGeneralInfoState.postValue(deviceGeneralInfo)
    }
}
