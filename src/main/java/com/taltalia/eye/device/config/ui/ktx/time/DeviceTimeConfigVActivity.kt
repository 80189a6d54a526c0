/*
 * Shows and edits a device's time zone, clock and daylight-saving (DST) settings. Row clicks
 * either call view-model actions or open pickers, which are seeded from the view model's last
 * loaded settings. Picker and popup callbacks send the chosen values back to the view model, and
 * three LiveData observers in startObserve redraw the rows. The isSelectStartTime flag is shared
 * by the row clicks, the DST redraw and the picker callbacks, and it records which DST boundary a
 * pick belongs to. For the clock row, the first response fixes a baseline time and zone, and later
 * responses show that baseline shifted into the newly reported zone.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityTimeConfigVBinding
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceTimeConfigVActivity :
    BaseDeviceVMActivity<DeviceActivityTimeConfigVBinding>(),
    DeviceTimeConfigVContract.View {

    /**
     * Koin resolves this lazily. Its deviceGeneralInfo holds the last loaded settings, which the
     * row clicks read to seed the pickers, so nothing opens before a response arrives.
     */
    private val viewModel by viewModel<DeviceTimeConfigVViewModel>()

    private lateinit var pvTimeZone: OptionsPickerView<TimeZoneBean>
    lateinit var pwDstType: BottomItemPopupWindow
    private lateinit var pvWeekTime: WeekTimePickerView
    /**
     * One picker serves both the device-time row and the DST start/end rows of type "date". It is
     * created only in initData, and only while online.
     */
    lateinit var pvDateTime: CustomTimePickerView

    /**
     * Tells the view model whether a picked DST date or week time is the start (true) or the end
     * (false). Each start/end row click sets it just before opening a dialog.
     */
    internal var isSelectStartTime = false
    private var defaultTimeZone = ""
    /**
     * Baseline clock text from the first response. It is never updated afterwards, so every later
     * zone conversion starts from this original value rather than from the last shown one, and
     * shifts don't pile up.
     */
    private var defaultDeviceTime = ""
    /**
     * Becomes true after the first settings response. From then on, responses change the shown
     * clock only by converting the baseline between zones.
     */
    private var firstRequestTimeZone = false

    companion object{
        /**
         * Set true only by the device-time row and false by every other row here except save. As a
         * companion member it is one value shared by all instances.
         */
        var itemDeviceTimeStatus = false
    }

    private fun initListener() {
        // Returning true consumes every touch on the offline overlay, so taps landing on it are
        // not passed on.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        binding.run {
            setClickEvent(
                ovTimeZone, ovDeviceTime, ovDstSwitch, ovDstSwitch,
                ovDstMode, ovDstStartTime, ovDstEndTime, btSave
            ) {
                when (it) {
                    ovTimeZone -> {
                        itemDeviceTimeStatus = false
                        // Skipped silently while no settings have loaded yet.
                        viewModel.deviceGeneralInfo?.let { generalInfo ->
                            showSelectTimeZoneDialog(generalInfo.timeZone)
                        }
                    }

                    ovDeviceTime -> {
                        itemDeviceTimeStatus = true
                        // The row's current text is parsed back into a Calendar to preselect the
                        // picker. If the row has no text yet, the picker is not shown.
                        val deviceTime = ovDeviceTime.getSubName()
                        deviceTime?.let {
                            val calendar = QvDeviceSummerTimeUtil.getcalendarWhenDateType(it)
                            pvDateTime.setDate(calendar)
                            pvDateTime.show()
                        }
                    }

                    ovDstSwitch -> {
                        itemDeviceTimeStatus = false
                        viewModel.switchDstEnable()
                    }

                    ovDstMode -> {
                        itemDeviceTimeStatus = false
                        pwDstType.show()
                    }

                    ovDstStartTime -> {
                        itemDeviceTimeStatus = false
                        isSelectStartTime = true
                        viewModel.deviceGeneralInfo?.let { generalInfo ->
                            generalInfo.dst?.let { dst ->
                                showSelectDstTimeDialog(dst)
                            }
                        }
                    }

                    ovDstEndTime -> {
                        itemDeviceTimeStatus = false
                        isSelectStartTime = false
                        viewModel.deviceGeneralInfo?.let { generalInfo ->
                            generalInfo.dst?.let { dst ->
                                showSelectDstTimeDialog(dst)
                            }
                        }
                    }

                    // The text shown in the device-time row, as last set by an observer or picker
                    // callback, is what gets sent to be saved.
                    btSave -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        viewModel.modifyDeviceTimeConfig(ovDeviceTime.getSubName())
                    }
                }
            }
        }
    }

    private fun initSelectDstTypePopupWindow() {
        pwDstType = BottomItemPopupWindow(mContext)
            .addItemAction(
                PopItemAction(
                    getString(R.string.key_device_select_mode),
                    PopItemAction.PopItemStyle.Title
                )
            )
            .addItemAction(
                PopItemAction(R.string.key_device_dst_mode_by_date) {
                    // These literal type strings are the same ones compared against dst.type in
                    // showDaylightTimeSetting and showSelectDstTimeDialog.
                    viewModel.switchDstType("date")
                }
            )
            .addItemAction(
                PopItemAction(R.string.key_device_dst_mode_by_week) {
                    viewModel.switchDstType("week")
                }
            )
            .addItemAction(
                PopItemAction(
                    getString(R.string.cancel),
                    PopItemAction.PopItemStyle.Cancel
                )
            )
    }

    private fun initTimePicker() {
        // The picker uses the Persian calendar when the app-wide flag is on, and the Gregorian
        // calendar otherwise.
        val config = if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN
        // The callback always routes the pick to setDstTimeByDateType with the current
        // isSelectStartTime. It does not itself check which row opened the picker; only
        // itemDeviceTimeStatus records that.
        pvDateTime = PickerViewHelper.createTimePick(mContext, 1, config) { date, _ ->
            viewModel.setDstTimeByDateType(isSelectStartTime, date)
        }

        pvWeekTime = PickerViewHelper.createWeekTimePicker(mContext) { weekTimeBean, _ ->
            viewModel.setDstTimeByWeekType(mContext, isSelectStartTime, weekTimeBean)
        }
    }

    private fun initTimeZonePicker() {
        // Only the first option index is used. It is passed to the view model, which maps it back
        // to a zone.
        pvTimeZone = PickerViewHelper.createTimeZonePicker(mContext) { option1, _, _, _ ->
            viewModel.setTimeZone(mContext, option1)
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * When offline, the overlay and message are shown, and both the query and the time-picker
     * setup are skipped, so pvDateTime and pvWeekTime stay unassigned.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            showMessage(R.string.key_network_unavailable)
        } else {
            viewModel.queryDeviceTimeConfigInfo()
            initTimePicker()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_time_config))
        initTimeZonePicker()
        initSelectDstTypePopupWindow()
        initListener()
    }

    override fun getViewBinding(): DeviceActivityTimeConfigVBinding =
        DeviceActivityTimeConfigVBinding.inflate(layoutInflater)

    /**
     * All three observers are bound to this activity's lifecycle. The view model is returned so
     * the base class gets the same instance that getBaseViewModel gives.
     */
    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            deviceGeneralInfoState.observe(this@DeviceTimeConfigVActivity) { info ->
                showDaylightTimeSetting(info)
            }

            deviceTimeInfoState.observe(this@DeviceTimeConfigVActivity) { info ->
                showDeviceTimeConfigView(info)
            }

            deviceDeviceTimeClickState.observe(this@DeviceTimeConfigVActivity) { info ->
                binding.ovDeviceTime.setSubName(info)
            }
        }
        return viewModel
    }

    override fun showDeviceTimeConfigView(info: QvDeviceGeneralSettingInfo?) {
        info?.let { qvDeviceGeneralSettingInfo ->
            val name = CustomPickerViewData.getTimeZoneItem(mContext, qvDeviceGeneralSettingInfo.timeZone).name
            binding.ovTimeZone.setSubName(name)
            // The first response fixes the baseline and shows the raw device time. Each later
            // response instead converts that baseline from the baseline zone into the zone just
            // reported.
            if (!firstRequestTimeZone) {
                // The first three characters of the zone string are dropped before it is stored or
                // converted. For a 9-character value, indices 3 to 8 remain. The else branch trims
                // the new zone the same way, so both sides of the conversion have the same form.
                qvDeviceGeneralSettingInfo.timeZone?.let { actuallyTimeZone ->
                    defaultTimeZone = actuallyTimeZone.substring(3, actuallyTimeZone.length)
                }
                firstRequestTimeZone = true
                // "t" becomes a space and everything from the last ':' on (the seconds) is cut. The index is
                // taken on the unreplaced string, which is valid because the replacement keeps the
                // length. The string must contain ':', or substring(0, -1) throws.
                qvDeviceGeneralSettingInfo.dateTime?.let { actuallyDeviceTime ->
                    defaultDeviceTime = actuallyDeviceTime
                        .replace("t", " ")
                        .substring(0, actuallyDeviceTime.lastIndexOf(":"))
                }
                binding.ovDeviceTime.setSubName(defaultDeviceTime)
            } else {
                // If the new response has no zone, null is passed as the target zone.
                binding.ovDeviceTime.setSubName(
                    QvDateTimeUtil.convertTimeZone(
                        defaultDeviceTime,
                        defaultTimeZone,
                        qvDeviceGeneralSettingInfo.timeZone?.substring(3)
                    )
                )

            }
        }
    }

    override fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?) {
        info?.let { qvDeviceGeneralSettingInfo ->
            qvDeviceGeneralSettingInfo.dst?.let { qvDeviceSummerTime ->
                binding.ovDstSwitch.setSwitchStatus(qvDeviceSummerTime.isEnabled)
                binding.llDstSetting.visibility =
                    if (qvDeviceSummerTime.isEnabled) View.VISIBLE else View.GONE
                binding.ovDstMode.setSubName(
                    if (qvDeviceSummerTime.isTypeByDate) R.string.key_device_dst_mode_by_date
                    else R.string.key_device_dst_mode_by_week
                )

                val startTimeStr: String
                val endTimeStr: String
                // Every redraw resets isSelectStartTime by type: true for "date" and false
                // otherwise. The start/end row clicks override it again before any DST dialog
                // opens.
                if ("date" == qvDeviceSummerTime.type) {
                    isSelectStartTime = true
                    startTimeStr = QvDeviceSummerTimeUtil.getStartTimeStrByDateFormat(qvDeviceSummerTime)
                    endTimeStr = QvDeviceSummerTimeUtil.getEndTimeStrByDateFormat(qvDeviceSummerTime)
                } else {
                    isSelectStartTime = false
                    startTimeStr = QvDeviceSummerTimeUtil.getStartTimeStrByWeekFormat(mContext, qvDeviceSummerTime)
                    endTimeStr = QvDeviceSummerTimeUtil.getEndTimeStrByWeekFormat(mContext, qvDeviceSummerTime)
                }
                binding.ovDstStartTime.setSubName(startTimeStr)
                binding.ovDstEndTime.setSubName(endTimeStr)
            }
        }

    }

    /**
     * Type "date" opens the shared date picker, seeded with the start or end calendar. Any other
     * type opens the week picker, seeded with a possibly null WeekTimeBean. Which one is chosen
     * follows isSelectStartTime.
     */
    override fun showSelectDstTimeDialog(dst: QvDeviceSummerTime) {
        if ("date" == dst.type) {
            val calendar = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartCalendarWhenDateType(dst)
            } else {
                QvDeviceSummerTimeUtil.getEndCalendarWhenDateType(dst)
            }
            pvDateTime.setDate(calendar)
            pvDateTime.show()
        } else {
            val weekTimeBean: WeekTimeBean? = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartWeekTimeWhenWeekType(App.context, dst)
            } else {
                QvDeviceSummerTimeUtil.getEndWeekTimeWhenWeekType(App.context, dst)
            }
            pvWeekTime.setWeekTime(weekTimeBean)
            pvWeekTime.show()
        }
    }

    override fun showSelectTimeZoneDialog(timeZone: String?) {
        val selectTimezone = CustomPickerViewData.getTimeZoneItem(mContext, timeZone)
        val selectTimezoneId = selectTimezone.id
        // OptionsPickerView.setSelectOptions takes a list position, so the matched item's id is
        // used as its index in the time-zone list.
        pvTimeZone.setSelectOptions(selectTimezoneId)
        pvTimeZone.show()
    }

}
