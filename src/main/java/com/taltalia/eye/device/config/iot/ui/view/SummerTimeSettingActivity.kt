/*
 * Edits a device's daylight-saving rule: whether it is on, whether it runs by date or by weekday,
 * and its start and end. The presenter holds the settings object. Taps read its dst part through
 * p.getDeviceGeneralInfoState() and change isEnabled and type on it directly, while the picker
 * callbacks hand chosen times back to the presenter, and Save sends the result. isSelectStartTime
 * is the shared flag that tells one pair of pickers whether they are editing the start or the end.
 * Order matters: initView builds the popup and listeners, and processLogic or Retry then queries
 * the device and creates the lateinit pickers.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import com.taltalia.common.base.App
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivitySummerTimeSettingBinding
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.config.iot.ui.model.SummerTimeSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.SummerTimeSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

class SummerTimeSettingActivity : BaseDeviceActivity<DciActivitySummerTimeSettingBinding, SummerTimeSettingContract.Presenter>(),
    SummerTimeSettingContract.View {

    /**
     * Set just before a picker opens and read in the picker callbacks, so the same picker serves
     * both the start row and the end row.
     */
    private var isSelectStartTime = false // 是否选择开始夏令时
    /**
     * Seeded from dst.isEnabled when data arrives and flipped on each tap of the switch row.
     */
    private var mSwitchEnable = false            // 全局切换变量,用于记录switch控件状态
    private lateinit var pwDstType: BottomItemPopupWindow
    private lateinit var pvDateTime: CustomTimePickerView
    /**
     * Created only in initTimePicker, which runs after a network check passes.
     */
    private lateinit var pvWeekTime: WeekTimePickerView

    private fun initListener() {
        // Consuming touches keeps taps on the offline panel from reaching the hidden form.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        setClickEvent(
            binding.ovDstMode,
            binding.ovDstStartTime,
            binding.ovDstEndTime,
            binding.btSave,
            binding.ovDstSwitch,
            binding.ovDstSwitch,
            binding.clNetworkUnavailable.btRetry1
        ) {
            when (it) {
                binding.ovDstMode -> {
                    pwDstType.show()
                }

                binding.ovDstStartTime -> {
                    isSelectStartTime = true
                    // If no settings have loaded yet, the chain yields null and the tap does
                    // nothing.
                    p.getDeviceGeneralInfoState()?.dst?.let { it1 -> showSelectDstTimeDialog(it1) }
                }

                binding.ovDstEndTime -> {
                    isSelectStartTime = false
                    p.getDeviceGeneralInfoState()?.dst?.let { it1 -> showSelectDstTimeDialog(it1) }
                }

                binding.ovDstSwitch -> {
                    mSwitchEnable = !mSwitchEnable
                    // Writing into the presenter's own dst object means a later Save sends the new
                    // state with no extra copy step.
                    p.getDeviceGeneralInfoState()?.dst?.isEnabled = mSwitchEnable
                    binding.ovDstSwitch.setSwitchStatus(mSwitchEnable)
                    if (mSwitchEnable) binding.llDstSetting.visibility =
                        View.VISIBLE else binding.llDstSetting.visibility =
                        View.GONE
                }

                binding.btSave -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    // Whatever the presenter holds is sent, including the in-place edits made by
                    // the switch and the mode popup.
                    p.saveDeviceGeneralSettingInfo()
                }

                binding.clNetworkUnavailable.btRetry1 -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    p.queryDeviceTimeConfigInfo()
                    // Each successful retry builds fresh pickers, replacing any made earlier.
                    initTimePicker()
                }
            }
        }
    }

    private fun initSelectDstTypePopupWindow() {
        pwDstType = BottomItemPopupWindow(mContext)
            .addItemAction(PopItemAction(getString(R.string.key_device_select_mode), PopItemAction.PopItemStyle.Title))
            .addItemAction(PopItemAction(R.string.key_device_dst_mode_by_date) {
                p.getDeviceGeneralInfoState()?.dst?.let { dst ->
                    if (dst.type != "date") {
                        dst.type = "date"
                        setDstMode(true)
                        // The forced callback passes the picker's current value together with
                        // whatever isSelectStartTime holds at that moment.
                        pvDateTime.returnData() // 强制回调用于刷新开始时间和结束时间
                    }
                }
            })
            .addItemAction(PopItemAction(R.string.key_device_dst_mode_by_week) {
                p.getDeviceGeneralInfoState()?.dst?.let { dst ->
                    if (dst.type != "week") {
                        dst.type = "week"
                        setDstMode(false)
                        pvWeekTime.returnData() // 强制回调用于刷新开始时间和结束时间
                    }
                }
            })
            .addItemAction(PopItemAction(getString(R.string.cancel), PopItemAction.PopItemStyle.Cancel))
    }

    fun initTimePicker() {
        // The calendar style of the date picker follows the app-wide Persian setting.
        val mode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN
        //时间选择器
        pvDateTime = PickerViewHelper.createTimePick(mContext, 1, mode) { date, _ ->
            p.setDstTimeByDateType(isSelectStartTime, date)
        }
        //时间选择器
        pvWeekTime = PickerViewHelper.createWeekTimePicker(mContext) { weekTime, _ ->
            p.setDstTimeByWeekType(mContext, isSelectStartTime, weekTime)
        }
    }

    private fun setDstMode(isTypeByDate: Boolean) {
        // This only changes the row's label; callers set dst.type themselves.
        val modeName = if (isTypeByDate) R.string.key_device_dst_mode_by_date else R.string.key_device_dst_mode_by_week
        binding.ovDstMode.setSubName(modeName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_summer_time_setting))
        // The popup must exist before initListener wires the mode row to pwDstType.show().
        initSelectDstTypePopupWindow()
        initListener()
    }

    override fun processLogic() {
        // When offline, both the query and the picker creation are skipped, so the form stays
        // hidden behind the retry panel.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView()
            showMessage(R.string.key_network_unavailable)
            return
        }
        p.queryDeviceTimeConfigInfo()
        initTimePicker()
    }

    override fun createPresenter() = SummerTimeSettingPresenter(SummerTimeSettingModel(), this)

    override fun getViewBinding() = DciActivitySummerTimeSettingBinding.inflate(inflater)

    override fun showSelectDstTimeDialog(dst: QvDeviceSummerTime) {
        // Any type other than "date" is treated as week mode.
        val isDateType = "date" == dst.type
        if (isDateType) {
            // The picker opens at the rule's stored start or end, so confirming without changes
            // keeps the same value.
            val date = if (isSelectStartTime) QvDeviceSummerTimeUtil.getStartCalendarWhenDateType(dst)
            else QvDeviceSummerTimeUtil.getEndCalendarWhenDateType(dst)
            pvDateTime.setDate(date)
            pvDateTime.show()
        } else {
            val weekInfo = if (isSelectStartTime) QvDeviceSummerTimeUtil.getStartWeekTimeWhenWeekType(App.context, dst)
            else QvDeviceSummerTimeUtil.getEndWeekTimeWhenWeekType(App.context, dst)
            pvWeekTime.setWeekTime(weekInfo)
            pvWeekTime.show()
        }
    }

    override fun showDaylightTimeSetting(deviceGeneralSettingInfo: QvDeviceGeneralSettingInfo?) {
        deviceGeneralSettingInfo?.dst?.let { dst ->
            setDstMode(dst.isTypeByDate)
            val startTimeStr: String
            val endTimeStr: String
            // Date rules and week rules have different text formats, chosen by the type string.
            if ("date" == dst.type) {
                isSelectStartTime = true
                startTimeStr = QvDeviceSummerTimeUtil.getStartTimeStrByDateFormat(dst)
                endTimeStr = QvDeviceSummerTimeUtil.getEndTimeStrByDateFormat(dst)
            } else {
                isSelectStartTime = false
                startTimeStr = QvDeviceSummerTimeUtil.getStartTimeStrByWeekFormat(mContext, dst)
                endTimeStr = QvDeviceSummerTimeUtil.getEndTimeStrByWeekFormat(mContext, dst)
            }
            binding.ovDstStartTime.setSubName(startTimeStr)
            binding.ovDstEndTime.setSubName(endTimeStr)

            // The local switch state is reset from device data, so later taps toggle from what the
            // device reported.
            mSwitchEnable = dst.isEnabled
            binding.ovDstSwitch.setSwitchStatus(mSwitchEnable)
            // This line only makes the section visible and never hides it, so when the rule is off
            // its visibility is whatever it already was.
            if (mSwitchEnable) binding.llDstSetting.visibility = View.VISIBLE
        }
    }

    override fun showView() {
        // The form and the offline panel are switched together, so only one of them shows at a
        // time.
        binding.svWindow.visibility = View.VISIBLE
        binding.clNetworkUnavailable.root.visibility = View.GONE
    }

    override fun hideView() {
        binding.svWindow.visibility = View.GONE
        binding.clNetworkUnavailable.root.visibility = View.VISIBLE
    }

}
