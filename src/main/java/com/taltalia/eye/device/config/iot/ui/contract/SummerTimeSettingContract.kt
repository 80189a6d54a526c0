/*
 * Declares the view, presenter and model roles of the daylight saving time setting screen, each
 * extending the shared device interfaces. The presenter's query and save line up with the model's
 * get and save, which take a device id and report back through LoadListener or SimpleLoadListener
 * instead of returning a value. A start or end time is set either by a week rule or by a date,
 * with a flag marking a single set.
 */
package com.taltalia.eye.device.config.iot.ui.contract

import android.content.Context

import com.taltalia.eye.device.manage.common.IDeviceModel
import com.taltalia.eye.device.manage.common.IDevicePresenter
import com.taltalia.eye.device.manage.common.IDeviceView
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

import java.util.Date

interface SummerTimeSettingContract {
    interface View: IDeviceView {
        fun showSelectDstTimeDialog(summerTime: QvDeviceSummerTime)
        fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?)
        fun showView()
        fun hideView()
    }

    interface Presenter: IDevicePresenter {
        fun setDstTimeByWeekType(context: Context, isSingleSet: Boolean, weekTime: WeekTimeBean?)
        fun setDstTimeByDateType(isSingleSet: Boolean, date: Date?)
        fun queryDeviceTimeConfigInfo()
        fun saveDeviceGeneralSettingInfo()
        fun getDeviceGeneralInfoState(): QvDeviceGeneralSettingInfo?
    }

    interface Model: IDeviceModel {
        /**
         * Both the device id and the listener may be null here, while the save call requires a
         * non-null info and listener.
         */
        fun getDeviceGeneralSettingInfo(deviceId: String?, listener: LoadListener<QvDeviceGeneralSettingInfo>?)
        fun saveDeviceGeneralSettingInfo(deviceId: String?, info: QvDeviceGeneralSettingInfo, listener: SimpleLoadListener)
    }
}
