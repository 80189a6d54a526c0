/*
 * Holds a device's general settings, loaded through the model, and edits their daylight-saving
 * part as the user picks start and end times. queryDeviceTimeConfigInfo must succeed first: it
 * stores the fetched info, patches zero week and day values, and shows it. Until then getDst is
 * null and every setter and correction does nothing. Each setter writes the chosen time into the
 * dst object in place, then moves the other bound so the end does not fall before the start, and
 * redraws. saveDeviceGeneralSettingInfo sends the whole edited object back.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import android.content.Context

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

import java.util.Calendar
import java.util.Date

class SummerTimeSettingPresenter(model: SummerTimeSettingContract.Model, view: SummerTimeSettingContract.View) : BaseDevicePresenter<SummerTimeSettingContract.Model, SummerTimeSettingContract.View>(model, view),
    SummerTimeSettingContract.Presenter {

    /**
     * Last successfully fetched settings. The setters edit it in place and save sends it whole; it
     * is null until a query succeeds.
     */
    private var deviceGeneralInfoState: QvDeviceGeneralSettingInfo? = null

    /**
     * Keeps the date-type range ordered after one bound moved to date. A start past the end drags
     * the end to start plus one hour, and an end before the start drags the start to end minus one
     * hour. Example: with the end at 03:00 on a day, setting the start to 05:00 that day makes the
     * end 06:00. A null current bound is replaced the same way.
     */
    private fun correctTimeByDateType(isStart: Boolean, date: Date) {
        if (isStart) {
            val endTime = getDst()?.let { QvDeviceSummerTimeUtil.getEndTimeByDateType(it) }
            if (endTime == null || date.after(endTime)) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.add(Calendar.HOUR, 1)
                getDst()?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, calendar.time) }
            }
        } else {
            val startTime = getDst()?.let { QvDeviceSummerTimeUtil.getStartTimeByDateType(it) }
            if (startTime == null || date.before(startTime)) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.add(Calendar.HOUR, -1)
                getDst()?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, calendar.time) }
            }
        }
    }

    /**
     * Week-type version with no one-hour gap: the other bound is set to the same bean. The start
     * case uses not-before, so an equal end is also overwritten, while the end case replaces the
     * start only when the bean is strictly earlier.
     */
    private fun correctTimeByWeekType(context: Context, isStart: Boolean, bean: WeekTimeBean) {
        if (isStart) {
            val endTime = getDst()?.let { QvDeviceSummerTimeUtil.getEndTimeByWeekType(it, context) }
            if (endTime == null || !bean.before(endTime)) {
                getDst()?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, bean) }
            }
        } else {
            val startTime = getDst()?.let { QvDeviceSummerTimeUtil.getStartTimeByWeekType(it, context) }
            if (startTime == null || bean.before(startTime)) {
                getDst()?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, bean) }
            }
        }
    }

    private fun getDst(): QvDeviceSummerTime? = deviceGeneralInfoState?.dst

    override fun getDeviceGeneralInfoState(): QvDeviceGeneralSettingInfo? = this.deviceGeneralInfoState

    override fun queryDeviceTimeConfigInfo() {
        v?.showLoading()
        // The view's device cid is sent. A code of 0 means success, and result then carries the
        // settings.
        m?.getDeviceGeneralSettingInfo(v?.device?.cid) { result ->
            if (result != null && result.code == 0) {
                deviceGeneralInfoState = result.result
                // A week or day value of "0" is normalized to "1"
                if (deviceGeneralInfoState?.dst?.startWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.startWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.endWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.endWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.startDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.startDay = "1"
                }
                if (deviceGeneralInfoState?.dst?.endDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.endDay = "1"
                }
                v?.showDaylightTimeSetting(deviceGeneralInfoState)
                v?.showView()
            } else {
                v?.hideView()
                // Passes the SDK message for the code, or null when no result came back.
                ToastUtils.showS(if (result != null) QvSdkErrorUtil.getSdkResult(result.code) else null)
            }
        }
        v?.hideLoading()
    }

    override fun saveDeviceGeneralSettingInfo() {
        // Nothing is saved before a successful query.
        deviceGeneralInfoState?:return
        v?.showLoading()
        m?.saveDeviceGeneralSettingInfo(v?.device?.cid, deviceGeneralInfoState!!) { result ->
            if (result == 0) {
                ToastUtils.showS(R.string.general_modify_success)
            } else {
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(result))
            }
            v?.hideLoading()
        }
    }

    /**
     * A null pick is ignored. The bound is written first, then correctTimeByDateType gets the same
     * date so it can compare it with the other bound and move that bound.
     */
    override fun setDstTimeByDateType(isStart: Boolean, date: Date?) {
        if (date == null) return
        if (isStart) {
            getDst()?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, date) }
        } else {
            getDst()?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, date) }
        }
        correctTimeByDateType(isStart, date)
        v?.showDaylightTimeSetting(deviceGeneralInfoState)
    }

    /**
     * Same order as the date-type setter: write the chosen bound, then correct the other one
     * against the same bean.
     */
    override fun setDstTimeByWeekType(context: Context, isStart: Boolean, bean: WeekTimeBean?) {
        if (bean == null) return
        if (isStart) {
            getDst()?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, bean) }
        } else {
            getDst()?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, bean) }
        }
        correctTimeByWeekType(context, isStart, bean)
        v?.showDaylightTimeSetting(deviceGeneralInfoState)
    }
}
