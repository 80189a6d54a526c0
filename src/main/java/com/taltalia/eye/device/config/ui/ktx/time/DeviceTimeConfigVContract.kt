/*
 * Declares the contract between the device time settings screen and its view model. The view shows
 * the general settings, the time-zone picker and the daylight-saving controls, while the view
 * model loads, edits and saves one general settings object.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Date

class DeviceTimeConfigVContract {
    interface View {
        //展示设备时间配置页面
        fun showDeviceTimeConfigView(info: QvDeviceGeneralSettingInfo?)
        //展示设备时区选择弹窗
        fun showSelectTimeZoneDialog(timeZone: String?)
        //展示设备夏令时设置
        fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?)
        //展示设备夏令时选择弹窗
        fun showSelectDstTimeDialog(dst: QvDeviceSummerTime)
    }

    interface ViewModel {
        /**
         * Implementations return the settings being edited, or null before any have been loaded.
         */
        val deviceGeneralInfo : QvDeviceGeneralSettingInfo?

        //查询设备通用配置信息
        fun queryDeviceTimeConfigInfo()
        //修改设备时间配置
        fun modifyDeviceTimeConfig(deviceTime: String)
        //切设置时区
        fun setTimeZone(context: Context, index: Int)
        //设置夏令时开启状态
        fun switchDstEnable()
        //切换夏令时类型
        fun switchDstType(type: String)
        //设置按周切换夏令时时间
        fun setDstTimeByWeekType(context: Context, isStart: Boolean, bean: WeekTimeBean?)
        //设置按日期切换夏令时时间
        fun setDstTimeByDateType(isStart: Boolean, date: Date?)
    }
}
