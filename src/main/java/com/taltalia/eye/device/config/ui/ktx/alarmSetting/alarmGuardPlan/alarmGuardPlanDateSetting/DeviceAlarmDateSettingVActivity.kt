/*
 * Lets the user edit the alarm guard-plan time periods of one weekday, chosen by an intent extra.
 * The edits can be reset, copied to other days, and saved to one of two targets. initData reads
 * the extras, builds planInfoBean from the global AppVariate.qvDeviceAlarmProgramInfoList, binds
 * the selected day's period list to a RecyclerView and prepares the copy-selection list. The reset
 * and time-picker steps change planInfoBean's period objects in place. Saving then writes them
 * either back into the global schedule list, sent with saveAlarmMotionDetectionSchedule, or into
 * qvAlarmQueryThirdPushInfo, sent with requestUpdateThreePushMessage. The activity finishes from
 * the save callback or from the qvFinished observer.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmDateSettingVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.adapter.AlarmDateSettingConfigAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool.TimePickTool
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo.ScheduleInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo.TimeInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmDateSettingVActivity :
    BaseDeviceVMActivity<DeviceActivityAlarmDateSettingVBinding>() {

    private val viewModel: DeviceAlarmGuardPlanVViewModel by viewModel()
    /**
     * Selection state for the copy popup. Entry 0 is the "whole" toggle, and entry i (for i ≥ 1)
     * stands for planDayList[i - 1]. The second value is "true", "false", or "null" for the day
     * being edited, which can never be picked.
     */
    private lateinit var copyInfoList: MutableList<Pair<String, String>>
    lateinit var planInfoBean: VideoPlanInfoBean
    /**
     * Index into planInfoBean.planDayList; setTitle reads it as 0 = Sunday through 6 = Saturday.
     */
    private var datePosition = 0

    /**
     * Passed unchanged to saveAlarmMotionDetectionSchedule in both non-push save paths.
     */
    private var alarmNumType = 1
    private var deviceChannelSize = 1

    private var popupWindow: BaseBottomPopupWindow? = null
    private var mCopyAdapter: CopyViewAdapter? = null
    private lateinit var uId: String
    /**
     * Chooses the save target: false writes into the global schedule list, true writes into
     * qvAlarmQueryThirdPushInfo.
     */
    private var paramThirdPushModule = false
    /**
     * Parsed only when the push flag is set and stays null otherwise; every push-mode step is then
     * skipped through null checks.
     */
    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null

    private var mAdapter: AlarmDateSettingConfigAdapter? = null

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun getViewBinding(): DeviceActivityAlarmDateSettingVBinding {
        return DeviceActivityAlarmDateSettingVBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Read before setTitlebar, because setTitle derives the title from datePosition.
        datePosition = intent.getIntExtra("intent_week_selected", 0)
        setTitlebar(setTitle())
        alarmNumType = intent.getIntExtra("intent_alarm_num_type", 1)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        uId = intent.getStringExtra("intent_device_uid").orEmpty()
        paramThirdPushModule = intent.getBooleanExtra("param_third_push_module", false)
        if (paramThirdPushModule) {
            val json = intent.getStringExtra("intent_device_event_push_info")
            qvAlarmQueryThirdPushInfo =
                QvGsonUtil.getInstance().fromJson(json, QvAlarmQueryThirdPushInfo::class.java)
        }
        // The activity's own intent is registered as result data here, so the "result" extra put
        // on that same object before finish goes back with this result code.
        setResult(AppConst.RESULT_CODE_DEFENSE_PLAN, intent)
        // From here on, edits touch planInfoBean only; they reach the global list only through the
        // save and copy paths.
        planInfoBean =
            VideoPlanInfoBean.convertToAlarmGuardInfoBean(AppVariate.qvDeviceAlarmProgramInfoList)

        // The adapter holds the same periodList instance that the picker, reset and save code use,
        // so changes to elements show up after a refresh without a new list.
        mAdapter = AlarmDateSettingConfigAdapter(planInfoBean.planDayList[datePosition].periodList)
        mAdapter!!.clickListener = (object : AlarmDateSettingConfigAdapter.OnTimeClick {
            override fun onClick(position: Int) {
                // The picker receives the period object itself; the callback then refreshes only
                // the row at that position.
                TimePickTool.showTimePickView(
                    mContext,
                    planInfoBean.planDayList[datePosition].periodList[position]
                ) { mAdapter!!.setDataNotifyItem(position) }
            }
        })
        binding.rvMain.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.rvMain.adapter = mAdapter
        // Must run before the copy popup is shown, because showPopView and setCopyAdapter read
        // copyInfoList.
        requestData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setRightBackBtn()
        binding.btReset.setOnClickListener {
            val infoList: ArrayList<VideoPlanInfoOfPeriod> =
                planInfoBean.planDayList[datePosition].periodList
            // Keeps each start time's hour width: "08:30" has hour "08" (length 2) and becomes
            // "00:00:00", while "8:30:0" becomes "0:0:0". Every end becomes "23:59:59", and only
            // the first period keeps its first type flag enabled.
            for ((i, element) in infoList.withIndex()) {
                if (element.startTime.split(":")[0].length > 1) {
                    element.startTime = "00:00:00"
                } else {
                    element.startTime = "0:0:0"
                }
                element.endTime = "23:59:59"
                element.typeEnableList[0] = (i == 0)
            }
            mAdapter?.setData(infoList)
            if (paramThirdPushModule) {
                // In push mode, reset also rewrites this day's push schedule to the full-day
                // range. Nothing is sent until a save button is pressed.
                saveThreePushMessage(datePosition, true)
            }
        }
        binding.btCopy.setOnClickListener {
            showPopView()
        }
        binding.btSave.setOnClickListener {
            // Copies each period into the global dateTimeList at the same index, so that list
            // needs at least as many entries as periodList. The whole global list is then saved,
            // and the callback finishes with result true.
            if (!paramThirdPushModule) {
                val list: MutableList<VideoPlanInfoOfPeriod> =
                    planInfoBean.planDayList[datePosition].periodList
                val typeTimeList = AppVariate.qvDeviceAlarmProgramInfoList[datePosition].dateTimeList
                if (typeTimeList != null) {
                    for (i in list.indices) {
                        typeTimeList[i].isEnabled = list[i].typeEnableList[0]
                        typeTimeList[i].startTime = list[i].startTime
                        typeTimeList[i].endTime = list[i].endTime
                    }
                }
                if (AppVariate.qvDeviceAlarmProgramInfoList != null) {
                    viewModel.saveAlarmMotionDetectionSchedule(
                        AppVariate.qvDeviceAlarmProgramInfoList,
                        alarmNumType
                    ) {
                        intent.putExtra("result", true)
                        finish()
                    }
                }
            } else {
                // Merges this day into the push schedule, then sends it. Finishing here relies on
                // the view model posting qvFinished.
                saveThreePushMessage(datePosition, false)
                qvAlarmQueryThirdPushInfo?.let {
                    viewModel.requestUpdateThreePushMessage(uId, it)
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            // Any qvFinished emission closes the screen with result true, whichever save path
            // triggered it.
            qvFinished.observe(this@DeviceAlarmDateSettingVActivity){
                intent.putExtra("result", true)
                finish()
            }
        }
    }

    /**
     * Finds the schedule entry whose week field equals the English day name and takes its time
     * list, which must be non-null. Nothing happens when the push info or its schedule is null.
     */
    private fun saveThreePushMessage(position: Int, isWholeEmpty: Boolean) {
        val weekDayBean = planInfoBean.planDayList[position]
        val week = covertToEnglish(weekDayBean.week)
        val timeInfoListOfPeriod = weekDayBean.periodList
        var timeInfoList: ArrayList<TimeInfo> = ArrayList()
        var scheduleInfoPosition = 0
        val scheduleList = qvAlarmQueryThirdPushInfo?.schedule
        if (scheduleList != null) {
            for ((i, element) in scheduleList.withIndex()) {
                if (element.week == week) {
                    timeInfoList = element.time!!
                    scheduleInfoPosition = i
                    break
                }
            }
            notifyTimeInfo(
                scheduleList,
                timeInfoList,
                timeInfoListOfPeriod,
                scheduleInfoPosition,
                isWholeEmpty
            )
        }
    }


    /**
     * 将修改后的日期列表转换成 [QvAlarmQueryThirdPushInfo.TimeInfo]的列表信息
     *
     * @param timeInfoBeanList 整体信息bean
     * @param timeInfoList     旧的 TimeInfo 信息列表
     * @param timeInfoPeriod   单个星期的时间段信息
     * @param scheduleInfoPosition   ScheduleInfo 在列表中的位置
     */
    private fun notifyTimeInfo(
        timeInfoBeanList: java.util.ArrayList<ScheduleInfo>,
        timeInfoList: ArrayList<TimeInfo>,
        timeInfoPeriod: ArrayList<VideoPlanInfoOfPeriod>,
        scheduleInfoPosition: Int,
        isWholeEmpty: Boolean,
    ) {
        // Overwrites existing TimeInfo objects by index, so the old list needs at least as many
        // entries as the periods. A two-part time gets seconds appended: "8:30" becomes "8:30:00",
        // while "08:30:15" is kept as is. With isWholeEmpty, the range is forced to the whole day,
        // but the enabled flags still come from the periods.
        for ((index, element) in timeInfoPeriod.withIndex()) {
            val timeInfoOfPeriod: VideoPlanInfoOfPeriod = element
            if (isWholeEmpty) {
                timeInfoList[index].enabled = if (timeInfoOfPeriod.typeEnableList[0]) 1 else 0
                timeInfoList[index].start = "00:00:00"
                timeInfoList[index].end = "23:59:59"
            } else {
                timeInfoList[index].enabled = if (timeInfoOfPeriod.typeEnableList[0]) 1 else 0
                timeInfoList[index].start =
                    if (timeInfoOfPeriod.startTime.split(":").size == 2) "${timeInfoOfPeriod.startTime}:00" else timeInfoOfPeriod.startTime
                timeInfoList[index].end =
                    if (timeInfoOfPeriod.endTime.split(":").size == 2) "${timeInfoOfPeriod.endTime}:00" else timeInfoOfPeriod.endTime
            }
        }
        // Stores the updated list back on the matched schedule entry.
        timeInfoBeanList[scheduleInfoPosition].time = timeInfoList
    }

    /**
     * Maps a localized day name to the lowercase English name used in the push schedule's week
     * field; any unmatched name falls back to "sunday".
     */
    private fun covertToEnglish(week: String): String {
        return when {
            week == getString(R.string.key_sunday) -> {
                "sunday"
            }

            week == getString(R.string.key_monday) -> {
                "monday"
            }

            week == getString(R.string.key_tuesday) -> {
                "tuesday"
            }

            week == getString(R.string.key_wednesday) -> {
                "wednesday"
            }

            week == getString(R.string.key_thursday) -> {
                "thursday"
            }

            week == getString(R.string.key_friday) -> {
                "friday"
            }

            week == getString(R.string.key_saturday) -> {
                "saturday"
            }

            else -> "sunday"
        }
    }

    /**
     * Example: datePosition 2 with seven days gives [whole,false], [Sun,false], [Mon,false],
     * [Tue,null], [Wed,false], and so on, assuming planDayList runs from Sunday.
     */
    private fun requestData() {
        copyInfoList = ArrayList()
        copyInfoList.add(0, Pair(getString(R.string.key_video_plan_whole), "false"))
        val weekDayBeanList: MutableList<VideoPlanInfoOfDay> = planInfoBean.planDayList
        for ((i, element) in weekDayBeanList.withIndex()) {
            val week = element.week
            if (i == datePosition) {
                copyInfoList.add(Pair(week, "null"))
            } else {
                copyInfoList.add(Pair(week, "false"))
            }
        }
    }

    private fun setTitle(): String {
        // Any index outside 0–6 is titled Sunday.
        return when (datePosition) {
            0 -> {
                getString(R.string.key_sunday)
            }

            1 -> {
                getString(R.string.key_monday)
            }

            2 -> {
                getString(R.string.key_tuesday)
            }

            3 -> {
                getString(R.string.key_wednesday)
            }

            4 -> {
                getString(R.string.key_thursday)
            }

            5 -> {
                getString(R.string.key_friday)
            }

            6 -> {
                getString(R.string.key_saturday)
            }

            else -> {
                getString(R.string.key_sunday)
            }
        }
    }

    private fun copyDay() {
        val size: Int = copyInfoList.size
        for (i in 0 until size) {
            val list1: Pair<String, String> = copyInfoList[i]
            // Entry 0 is never copied. Each day marked "true" receives the edited day's list
            // object itself, not a copy, so the two days share one list afterwards. Example:
            // copyInfoList[3] == "true" makes planDayList[2] share the source list.
            if (i != 0 || list1.second != "true") {
                if (list1.second == "true") {
                    planInfoBean.planDayList[i - 1].periodList =
                        planInfoBean.planDayList[datePosition].periodList
                }
            }
        }

        // Writes every day back to the global list, finding its index from the localized day name;
        // a day whose name matches none of the seven is skipped.
        val size2: Int = planInfoBean.planDayList.size
        for (i in 0 until size2) {
            val bean: VideoPlanInfoOfDay = planInfoBean.planDayList[i]
            val infoList = bean.periodList
            when (bean.week) {
                getString(R.string.key_sunday) -> {
                    weekDayInfo(0, infoList)
                }
                getString(R.string.key_monday) -> {
                    weekDayInfo(1, infoList)
                }
                getString(R.string.key_tuesday) -> {
                    weekDayInfo(2, infoList)
                }
                getString(R.string.key_wednesday) -> {
                    weekDayInfo(3, infoList)
                }
                getString(R.string.key_thursday) -> {
                    weekDayInfo(4, infoList)
                }
                getString(R.string.key_friday) -> {
                    weekDayInfo(5, infoList)
                }
                getString(R.string.key_saturday) -> {
                    weekDayInfo(6, infoList)
                }
            }
        }
    }

    /**
     * Rebuilds each day's push schedule entry from planInfoBean, then sends a single update with
     * the whole push info.
     */
    private fun copyDayToPushMessage() {
        val size = planInfoBean.planDayList.size
        for (i in 0 until size) {
            saveThreePushMessage(i, false)
        }

        qvAlarmQueryThirdPushInfo?.let {
            viewModel.requestUpdateThreePushMessage(uId, it)
        }
    }

    private fun showPopView() {
        // The popup is created once; later calls reuse it and push the current copyInfoList into
        // the existing adapter before showing it.
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow!!.show()
            return
        }
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView()
            }
        }
        popupWindow!!.show()
    }

    /**
     * Copies start, end and the first type flag of each period into dateTimeList at the same index
     * in the global day i.
     */
    private fun weekDayInfo(i: Int, infoList: ArrayList<VideoPlanInfoOfPeriod>) {
        val size: Int = infoList.size
        for (j in 0 until size) {
            AppVariate.qvDeviceAlarmProgramInfoList[i].dateTimeList[j].startTime = infoList[j].startTime
            AppVariate.qvDeviceAlarmProgramInfoList[i].dateTimeList[j].endTime = infoList[j].endTime
            AppVariate.qvDeviceAlarmProgramInfoList[i].dateTimeList[j].isEnabled = infoList[j].typeEnableList[0]
        }
    }

    fun createCopyListView(): View {
        val contentBinding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        setCopyAdapter(contentBinding.rvMain)
        // Applies the copy selection first, then saves through the same two paths as the main save
        // button.
        contentBinding.btSave.setOnClickListener{
            copyDay()
            if (!paramThirdPushModule) {
                viewModel.saveAlarmMotionDetectionSchedule(AppVariate.qvDeviceAlarmProgramInfoList, alarmNumType) {
                    intent.putExtra("result", true)
                    finish()
                }
            } else {
                copyDayToPushMessage()
            }
        }
        return contentBinding.root
    }

    private fun setCopyAdapter(view: RecyclerView) {
        if (mCopyAdapter == null) {
            // The click callback flips every selectable entry based on entry 0. If "whole" is
            // "true", all non-"null" entries become "false"; otherwise they all become "true". The
            // edited day stays "null" either way.
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                val size: Int = copyInfoList.size
                var enable = ""
                for (i in 0 until size) {
                    if (i == 0) {
                        enable = copyInfoList[i].second
                    }
                    if (copyInfoList[i].second != "null") {
                        if (enable == "true") {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "false")
                        } else {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "true")
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            view.layoutManager = LinearLayoutManager(mContext).apply {
                orientation = RecyclerView.VERTICAL
            }
            view.adapter = mCopyAdapter
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            // The adapter and its layout are set up only once; later calls just refresh it with
            // the current selection list.
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }
}
