/*
 * Shows and edits the weekly arming schedule for one alarm type on one device channel. The
 * schedule comes from one of two sources: in third push mode it is JSON passed in the intent,
 * otherwise the view model queries the device. Either way, `planInfoBean` is rebuilt and handed to
 * the time bar adapter. Tapping a day puts the schedule in the global
 * `AppVariate.qvDeviceAlarmProgramInfoList`, opens the date setting page, and reloads when that
 * page reports a change. Reset rewrites every period locally, Save only sends data after a reset,
 * and a bottom popup copies the schedule to the other channels listed once the schedule has
 * loaded.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmGuardPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter.CopyChannelViewAdapter
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.DeviceAlarmDateSettingVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/alarmPush/timeConfig")
class DeviceAlarmGuardPlanVActivity : BaseDeviceVMActivity<DeviceActivityAlarmGuardPlanVBinding>() {
    /**
     * Injected through Koin and also returned from `getBaseViewModel` and `startObserve`, so the
     * base activity and this screen share one instance.
     */
    private val viewModel: DeviceAlarmGuardPlanVViewModel by viewModel()
    /**
     * Assigned from the intent in `initData` after the network check passes.
     */
    lateinit var uId: String
    /**
     * Must hold a numeric string, because the copy channel observer parses it with `toInt()`.
     */
    var channelId: String = "1"
    var paramThirdPushModule: Boolean = false
    private var alarmType = ""
    /**
     * Derived from `alarmType` in `initData`, giving 1 to 4, and sent with every query, save, copy
     * and date page launch.
     */
    var alarmNumType = 1
    /**
     * Set only once a schedule arrives, either from intent JSON or from an observer, which is why
     * the reset handler checks `isInitialized`.
     */
    lateinit var planInfoBean: VideoPlanInfoBean
    var deviceChannelSize = 1
    /**
     * Save sends data only after Reset has been tapped; otherwise it just closes the screen.
     */
    private var isClickReset = false
    private var mCopyAdapter: CopyChannelViewAdapter? = null
    private var mPosition = 0
    private var popupWindow: BaseBottomPopupWindow? = null
    /**
     * Pairs of a label and an `AlarmChannelInfo`, refilled in place by the copy channel observer.
     * The copy adapter is built around this same list instance.
     */
    private val copyInfoList = mutableListOf<Pair<String, AlarmChannelInfo>>()
    /**
     * JSON of the third push info, re-serialized after a reset or a refetch so the date setting
     * page always receives the current state.
     */
    var pushInfoStr: String = ""
    var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started.
     */
    private val myActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == AppConst.RESULT_CODE_DEFENSE_PLAN) {
                result.data?.let { data ->
                    val isModify = data.getBooleanExtra("result", false)
                    // Reload the schedule after it was changed on the date setting page
                    if (isModify) {
                        if (!paramThirdPushModule) {
                            viewModel.queryAlarmMotionDetectionSchedule(channelId, alarmNumType)
                        } else {
                            viewModel.requestThirdPushInfo(uId)
                        }
                    }
                }
            }
        }

    /**
     * Created lazily on first access, which is either `initView` attaching it or `initData`
     * filling it in third push mode.
     */
    private val adapter: MyTimeBarViewAdapter by lazy {
        MyTimeBarViewAdapter().apply {
            itemClickListener = (
                object : MyTimeBarViewAdapter.OnItemClick {
                    override fun onClick(weekSelected: Int) {
                        if (!paramThirdPushModule) {
                            // The date setting page reads the schedule from this global list. Only
                            // the first entry receives the current channel id.
                            AppVariate.qvDeviceAlarmProgramInfoList =
                                viewModel.getQvDeviceAlarmProgramInfoList()
                            AppVariate.qvDeviceAlarmProgramInfoList[0].setChannelStr(channelId)
                        } else {
                            // Convert the third push schedule into the program info list used by the date setting page
                            AppVariate.qvDeviceAlarmProgramInfoList = ArrayList()
                            // Builds one program info entry per schedule entry, turning each time
                            // slot into a `DateTime` that is enabled only when `enabled == 1`. If
                            // no third push info was parsed, the list stays empty.
                            qvAlarmQueryThirdPushInfo?.let { alarmQueryThirdPushInfo ->
                                var qvDeviceVSUAlarmProgramInfo: QvDeviceVSUAlarmProgramInfo
                                alarmQueryThirdPushInfo.schedule?.forEach { scheduleInfo ->
                                    qvDeviceVSUAlarmProgramInfo = QvDeviceVSUAlarmProgramInfo()
                                    val timeList =
                                        ArrayList<QvDeviceVSUAlarmProgramInfo.DateTime>()
                                    scheduleInfo.time?.forEach { timeInfo ->
                                        timeList.add(
                                            QvDeviceVSUAlarmProgramInfo.DateTime(
                                                timeInfo.enabled == 1,
                                                timeInfo.start,
                                                timeInfo.end,
                                            ),
                                        )
                                    }
                                    qvDeviceVSUAlarmProgramInfo.dateTimeList = timeList
                                    AppVariate.qvDeviceAlarmProgramInfoList?.add(qvDeviceVSUAlarmProgramInfo)
                                }
                            }
                        }
                        myActivityLauncher.launch(
                            Intent(
                                this@DeviceAlarmGuardPlanVActivity,
                                DeviceAlarmDateSettingVActivity::class.java,
                            ).apply {
                                putExtra("intent_week_selected", weekSelected)
                                putExtra("intent_device_uid", uId)
                                putExtra("intent_alarm_num_type", alarmNumType)
                                putExtra("device_channel_list", deviceChannelSize)
                                putExtra("intent_device_event_push_info", pushInfoStr)
                                putExtra("param_third_push_module", paramThirdPushModule)
                            },
                        )
                    }
                }
            )
        }
    }

    /**
     * The network check comes first; on failure the screen shows the offline banner and stops, and
     * the retry button calls this method again.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            showMessage(R.string.key_network_unavailable)
            return
        }
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        paramThirdPushModule = intent.getBooleanExtra("param_third_push_module", false)
        mPosition = intent.getIntExtra("intent_position_type", 0)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        channelId = intent.getStringExtra("push_channel_id") ?: "1"
        alarmType =
            intent.getStringExtra("intent_alarm_type") ?: "alarm_video_lost"
        // For example, "alarm_input" maps to 4. An unknown string falls back to 1, the same as the
        // default "alarm_video_lost".
        alarmNumType =
            when (alarmType) {
                "alarm_video_lost" -> 1
                "alarm_video_shelter" -> 2
                "alarm_motion_detection" -> 3
                "alarm_input" -> 4
                else -> 1
            }
        // Third push mode hides the copy button and draws the schedule straight from the intent
        // JSON without a request. The other mode asks the view model, and the result arrives
        // through the `qvDeviceAlarmProgramInfo` observer.
        if (paramThirdPushModule) {
            binding.btCopy.visibility = View.GONE
            binding.viewSplit.visibility = View.GONE
            pushInfoStr = intent.getStringExtra("intent_device_event_push_info") ?: ""
            // If parsing yields null, `planInfoBean` stays uninitialized and Reset does nothing.
            qvAlarmQueryThirdPushInfo =
                QvGsonUtil.getInstance().fromJson(pushInfoStr, QvAlarmQueryThirdPushInfo::class.java)
            qvAlarmQueryThirdPushInfo?.let {
                planInfoBean = VideoPlanInfoBean.convertToAlarmGuardInfoBean(it)
                adapter.setGuardPlanData(planInfoBean.planDayList)
            }
        } else {
            viewModel.queryAlarmMotionDetectionSchedule(channelId, alarmNumType)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_arming_schedule))
        setRightBackBtn()
        // The vertical list holds the day rows drawn by `MyTimeBarViewAdapter`.
        binding.rvMain.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvMain.adapter = adapter
        binding.btReset.setOnClickListener {
            isClickReset = true
            if (::planInfoBean.isInitialized) {
                // For every day, only the first period ends up enabled for the whole day (start of
                // day to 23:59:59), and each later period gets the same times but is disabled. For
                // example, three periods become one enabled full-day period and two disabled ones.
                planInfoBean.planDayList.forEach { dayPlan ->
                    for (index in dayPlan.periodList.indices) {
                        // Keep the hour format of the current start time
                        dayPlan.periodList[index].startTime = if (dayPlan.periodList[index].startTime.split(":")[0].length > 1) "00:00:00" else "0:0:0"
                        dayPlan.periodList[index].endTime = "23:59:59"
                        // The first period gets a fresh one-element list. Later periods only have
                        // their first flag cleared, so their existing `typeEnableList` must not be
                        // empty.
                        if (index == 0) dayPlan.periodList[index].typeEnableList = arrayListOf(true)
                        dayPlan.periodList[index].typeEnableList[0] = (index == 0)
                    }
                }
                adapter.setGuardPlanData(planInfoBean.planDayList)
                if (!paramThirdPushModule) {
                    // Pushes the reset plan into the view model's state, which Save later reads
                    // back with `getQvDeviceAlarmProgramInfoList`.
                    viewModel.modifyQvDeviceRecordConfigInfo(channelId, planInfoBean.planDayList)
                } else {
                    resetThirdPushInfo()
                }
            }
        }
        binding.btCopy.setOnClickListener {
            showPopView()
        }
        binding.btSave.setOnClickListener {
            if (!isClickReset) {
                finish()
                return@setOnClickListener
            }
            // The device schedule is saved through the view model with `alarmNumType`, and the
            // third push info is sent for `uId`. In both cases the data reflects the earlier
            // reset.
            if (!paramThirdPushModule) {
                viewModel.getQvDeviceAlarmProgramInfoList()?.let { list ->
                    viewModel.saveAlarmMotionDetectionSchedule(list, alarmNumType) {
                    }
                }
            } else {
                qvAlarmQueryThirdPushInfo?.let { info ->
                    viewModel.requestUpdateThreePushMessage(uId, info)
                }
            }
        }
        // Stays on the offline banner until the network is back, then restores the hidden views
        // and reruns `initData`.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) return@setOnClickListener
            binding.svAll.visibility = View.VISIBLE
            binding.myScaleView.visibility = View.VISIBLE
            binding.btSave.visibility = View.VISIBLE
            binding.clNetworkUnavailable.root.visibility = View.GONE
            initData()
        }
    }

    /**
     * Applies the same reset to the raw third push info. The first slot of each schedule is
     * enabled and the rest disabled, all set to 00:00:00–23:59:59, and the result is serialized
     * back so later date page launches see it.
     */
    private fun resetThirdPushInfo() {
        qvAlarmQueryThirdPushInfo?.schedule?.forEach { alarmGuardInfo ->
            alarmGuardInfo.time?.let {
                for (index in it.indices) {
                    if (index == 0) {
                        it[index].enabled = 1
                    } else {
                        it[index].enabled = 0
                    }
                    it[index].start = "00:00:00"
                    it[index].end = "23:59:59"
                }
            }
        }
        pushInfoStr = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
    }

    override fun startObserve(): KtxBaseViewModel =
        viewModel.apply {
            // Each device schedule load rebuilds the plan and the adapter. It then requests the
            // copy channels, so the copy list stays empty until a schedule has arrived.
            qvDeviceAlarmProgramInfo.observe(this@DeviceAlarmGuardPlanVActivity) { info ->
                planInfoBean = VideoPlanInfoBean.convertToAlarmGuardInfoBean(info)
                adapter.setGuardPlanData(planInfoBean.planDayList)
                viewModel.requestCopyChannel()
            }

            qvDeviceCopyChannelInfo.observe(this@DeviceAlarmGuardPlanVActivity) { info ->
                copyInfoList.clear()
                // The list is cleared and refilled rather than replaced, so the copy adapter,
                // which holds this instance, sees the new entries.
                copyInfoList.addAll(
                    viewModel.getChannelNumInfo(
                        channelId.toInt(),
                        info,
                        mPosition,
                        deviceChannelSize,
                    ),
                )
            }

            // The view model signals through this observer when the copy popup should close.
            hidePopWindow.observe(this@DeviceAlarmGuardPlanVActivity) {
                popupWindow?.dismiss()
            }

            // Fires after `requestThirdPushInfo`, which is triggered when the date page reports a
            // change in third push mode. It keeps `qvAlarmQueryThirdPushInfo`, `pushInfoStr` and
            // the plan in step.
            qvThirdPushInfo.observe(this@DeviceAlarmGuardPlanVActivity) { info ->
                qvAlarmQueryThirdPushInfo = info
                pushInfoStr = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
                planInfoBean = VideoPlanInfoBean.convertToAlarmGuardInfoBean(info)
                adapter.setGuardPlanData(planInfoBean.planDayList)
            }
        }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DeviceActivityAlarmGuardPlanVBinding =
        DeviceActivityAlarmGuardPlanVBinding.inflate(layoutInflater)

    private fun setCopyAdapter(view: RecyclerView) {
        // The adapter is built once and reused on later popup openings. Its callback sets every
        // entry whose status is not "null" to the status it receives, replacing only the pairs
        // that differ.
        if (mCopyAdapter == null) {
            mCopyAdapter =
                CopyChannelViewAdapter(copyInfoList) { channelStatus ->
                    copyInfoList.forEachIndexed { index, data ->
                        // Channels with the "null" status are skipped
                        if (data.second.isChecked == "null") {
                            return@forEachIndexed
                        }
                        val bean = Pair(data.first, AlarmChannelInfo(channelStatus, data.second.channeltype))
                        if (data.second.isChecked != channelStatus) {
                            copyInfoList[index] = Pair(data.first, AlarmChannelInfo(channelStatus, data.second.channeltype))
                        }
                    }
                    mCopyAdapter?.setDataNotify(copyInfoList)
                }
        }
        val layout =
            LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        // A new layout manager is attached each time the popup content is created.
        view.layoutManager = layout
        view.adapter = mCopyAdapter
        mCopyAdapter?.run {
            setStatusArray(copyInfoList)
        }
    }

    /**
     * The popup is created only once. Later openings reuse it and refresh the adapter with the
     * current `copyInfoList` before showing it.
     */
    private fun showPopView() {
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow?.show()
            return
        }
        popupWindow =
            object : BaseBottomPopupWindow(mContext) {
                // The popup builds its content by calling `createCopyListView`, which in turn sets
                // up the copy adapter.
                override fun onCreateContentView(): View = createCopyListView()
            }
        popupWindow?.show()
    }

    fun createCopyListView(): View {
        val copyViewBinding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val recyclerView = copyViewBinding.rvMain
        setCopyAdapter(recyclerView)
        // The copy request takes the checked states in `copyInfoList` and `alarmNumType`; the
        // popup is closed by the `hidePopWindow` observer rather than here.
        copyViewBinding.btSave.setOnClickListener { viewModel.copyChannel(copyInfoList, alarmNumType) }
        return copyViewBinding.root
    }
}
