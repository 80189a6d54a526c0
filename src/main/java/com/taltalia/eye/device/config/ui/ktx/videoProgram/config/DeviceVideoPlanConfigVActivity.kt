/*
 * Lets the user edit the recording periods of one weekday and then save them, or copy them onto
 * other weekdays, for the device record config held in AppVariate. initData takes the day index
 * from the intent, turns the shared config into a VideoPlanInfoBean, lists that day's periods and
 * builds the list of copy choices. The Save, Reset and Copy buttons set up in initView all work on
 * planInfoBean, so they depend on that setup having run. Save writes the bean back through
 * updateQvDeviceRecordConfigInfoPeriod. Copy instead writes each day's periods into the view
 * model's recordSchedule lists through the per-day writers and setMode. Both paths save through
 * the view model and finish only on a zero result code.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanConfigVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.VideoProgramConfigAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool.TimePickTool
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceVideoPlanConfigVActivity :
    BaseDeviceVMActivity<DeviceActivityVideoPlanConfigVBinding>() {
    private val viewModel: DeviceVideoPlanVViewModel by viewModel()
    private lateinit var mAdapter: VideoProgramConfigAdapter
    lateinit var planInfoBean: VideoPlanInfoBean
    /**
     * Copy choices for the popup. Entry 0 is the select-all row, followed by one entry per
     * planDayList day in order, so list index i+1 is day i. The second value is the string "true"
     * or "false", or "null" for the day being edited, which cannot be chosen.
     */
    private lateinit var copyInfoList: MutableList<Pair<String, String>>
    /**
     * True when the "device_channel_list" extra is 1 or absent. It is passed to the adapters and
     * decides whether Reset turns on flag 0.
     */
    private var deviceTypeForIPC = false //是否是Ipc设备，默认为nv
    private var startHour = 0 //小时
    private var startMinute = 0 //分钟
    private var endHour = 0 //小时
    private var endMinute = 0 //分钟
    private var startSeconds = "00" //秒
    private var endSeconds = "00" //秒
    /**
     * Index of the edited day in planDayList, 0 for Sunday through 6 for Saturday as setTitleName
     * maps it. A value of -1 means no day was given, and initData then builds nothing.
     */
    private var position = -1
    /**
     * Built on the first Copy tap and reused on every later tap.
     */
    private lateinit var popupWindow: BaseBottomPopupWindow
    private var mCopyAdapter: CopyViewAdapter? = null

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

    override fun getViewBinding(): DeviceActivityVideoPlanConfigVBinding {
        return DeviceActivityVideoPlanConfigVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel


    override fun initData() {
        position = intent.getIntExtra("intent_week_selected", -1)
        deviceTypeForIPC = intent.getIntExtra("device_channel_list", 1) == 1
        setTitleName(position)
        // The result intent is set up front. The same intent object gets the "result" extra later,
        // just before finish.
        setResult(AppConst.RESULT_CODE_DEVICEVIDEOPLAN, intent)
        // Without a day index or a stored config, planInfoBean, mAdapter and copyInfoList stay
        // unset, and the button handlers that read them need this branch to have run.
        if (position != -1 && AppVariate.qvDeviceRecordConfigInfo != null) {
            viewModel.qvDeviceRecordConfigInfo = AppVariate.qvDeviceRecordConfigInfo!!
            planInfoBean = VideoPlanInfoBean.convertToVideoPlanInfoBean(AppVariate.qvDeviceRecordConfigInfo!!)
            mAdapter = VideoProgramConfigAdapter(deviceTypeForIPC, planInfoBean.planDayList[position].periodList).apply {
                clickListener = (object : VideoProgramConfigAdapter.OnTimeClick {
                    override fun onClick(position1: Int) {
                        // Here position is the day field and position1 is the tapped row. The
                        // picker gets the period object itself, and the callback redraws only that
                        // row.
                        TimePickTool.showTimePickView(mContext, planInfoBean.planDayList[position].periodList[position1]) {
                            this@apply.setDataNotifyItem(deviceTypeForIPC, position1)
                        }
                    }
                })
            }
            val manager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.rvMain.apply {
                layoutManager = manager
                adapter = mAdapter
            }
            requestData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setRightBackBtn()
        binding.apply {
            btCopy.setOnClickListener {
                showPopView()
            }
            btSave.setOnClickListener {
                // Edits live in planInfoBean, so they are written back into the view model's
                // config before it is sent.
                planInfoBean.updateQvDeviceRecordConfigInfoPeriod(viewModel.qvDeviceRecordConfigInfo)
                viewModel.saveVideoPlanInfo(listOf(viewModel.qvDeviceRecordConfigInfo)) {
                    // Any non-zero code leaves the screen open with the edits kept.
                    if (it == 0) {
                        intent.putExtra("result", getString(R.string.sdk_ret_success))
                        finish()
                    }
                }
            }
            btReset.setOnClickListener {
                // Reset only changes the in-memory periods and the list; nothing is sent until
                // Save.
                val periodList = planInfoBean.planDayList[position].periodList
                periodList.forEachIndexed { index, period ->
                    period.startTime = "00:00"
                    period.endTime = "23:59"
                    // After reset, the first period covers the whole day with flags 1 and 2 on,
                    // and flag 0 is on only for non-IPC devices; every other period has all flags
                    // off. For an IPC device, period 0 becomes 00:00 to 23:59 with [false, true,
                    // true].
                    if (index == 0) {
                        period.typeEnableList[0] = !deviceTypeForIPC
                        period.typeEnableList[1] = true
                        period.typeEnableList[2] = true
                    } else {
                        period.typeEnableList[0] = false
                        period.typeEnableList[1] = false
                        period.typeEnableList[2] = false
                    }
                }
                mAdapter.setData(deviceTypeForIPC, periodList)
            }
        }
    }

    private fun requestData() {
        // A fresh list replaces any earlier one, with select-all off and every other day
        // unchecked.
        copyInfoList = arrayListOf()
        copyInfoList.add(
            0,
            Pair(getString(R.string.key_video_plan_whole), "false")
        )
        planInfoBean.planDayList.forEachIndexed { index, value ->
            val key = value.week
            // The edited day is marked "null", so neither the select-all toggle nor copyDay ever
            // treats it as a target.
            if (index == position) {
                val pair = Pair(key, "null")
                copyInfoList.add(pair)
            } else {
                val pair = Pair(key, "false")
                copyInfoList.add(pair)
            }
        }
    }

    private fun setTitleName(position: Int) {
        // Indices outside 0 to 6 leave the title unchanged.
        when (position) {
            0 -> setTitlebar(getString(R.string.key_sunday))

            1 -> setTitlebar(getString(R.string.key_monday))

            2 -> setTitlebar(getString(R.string.key_tuesday))

            3 -> setTitlebar(getString(R.string.key_wednesday))

            4 -> setTitlebar(getString(R.string.key_thursday))

            5 -> setTitlebar(getString(R.string.key_friday))

            6 -> setTitlebar(getString(R.string.key_saturday))
        }
    }

    private fun showPopView() {
        // Later opens only refresh the existing adapter with the current choices. The first open
        // builds the window, whose content comes from createCopyListView.
        if (::popupWindow.isInitialized) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            popupWindow.show()
        }
    }

    /**
     * Inflates the copy popup, attaches the choice list through setCopyAdapter, and makes its save
     * button run copyDay.
     */
    fun createCopyListView(): View {
        val bind = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val rvMain: RecyclerView = bind.rvMain
        val mBtSave = bind.btSave
        setCopyAdapter(rvMain)
        mBtSave.setOnClickListener {
            copyDay()
        }
        return bind.root
    }

    /**
     * 复制校准的日期
     */
    private fun copyDay() {
        // Holds a single config, built after every day's periods have been written.
        val payloadList = mutableListOf<QvDeviceRecordConfigInfo>()
        // 将当前日的时段复制到选中的日期，第0项为全选项
        copyInfoList.forEachIndexed { index, pair ->
            if (index == 0 && pair.second == "true") {
                // The select-all entry has no day behind it, so it is skipped. When it is "false"
                // the else-if also fails, so entry 0 never copies anything.
                return@forEachIndexed
            } else if (pair.second == "true") {
                // The current day's period values are copied into the target day's own period
                // objects, so later changes to either day stay separate.
                planInfoBean.planDayList[index - 1].periodList.zip(planInfoBean.planDayList[position].periodList)
                    .forEach { (target, source) ->
                        target.startTime = source.startTime
                        // zip pairs periods by index and stops at the shorter list, so any extra
                        // target periods keep their old values.
                        target.endTime = source.endTime
                        // Clearing and refilling makes the target's flag list match the source's
                        // length and values.
                        target.typeEnableList.clear()
                        target.typeEnableList.addAll(source.typeEnableList)
                    }
            }
        }

        // 填充数据，将每天的时段写入录像计划
        val stringBuilder = StringBuilder()
        // Every day is written into recordSchedule, not only the copied ones. The loop variable
        // shadows the position field here.
        for (position in planInfoBean.planDayList.indices) {
            val periodList = planInfoBean.planDayList[position].periodList
            val week = planInfoBean.planDayList[position].week
            // Days are picked by comparing the week text with the localized day names, so a week
            // value matching none of them is skipped.
            when (week) {
                getString(R.string.key_sunday) -> sundayList(periodList, stringBuilder)
                getString(R.string.key_monday) -> mondayList(periodList, stringBuilder)
                getString(R.string.key_tuesday) -> tuesdayList(periodList, stringBuilder)
                getString(R.string.key_wednesday) -> wednesdayList(periodList, stringBuilder)
                getString(R.string.key_thursday) -> thursdayList(periodList, stringBuilder)
                getString(R.string.key_friday) -> fridayList(periodList, stringBuilder)
                getString(R.string.key_saturday) -> saturdaydayList(periodList, stringBuilder)
            }
        }
        // Only the listed fields are carried into the new config. Its recordSchedule is read from
        // the view model, which the day writers above just filled.
        payloadList.add(
            QvDeviceRecordConfigInfo(
                channelNo = viewModel.qvDeviceRecordConfigInfo.channelNo,
                recordStream = viewModel.qvDeviceRecordConfigInfo.recordStream,
                prerecord = viewModel.qvDeviceRecordConfigInfo.prerecord,
                redundancy = viewModel.qvDeviceRecordConfigInfo.redundancy,
                packetLength = viewModel.qvDeviceRecordConfigInfo.packetLength,
                recordControl = viewModel.qvDeviceRecordConfigInfo.recordControl,
                recordSchedule = viewModel.qvDeviceRecordConfigInfo.recordSchedule
            )
        )
        viewModel.saveVideoPlanInfo(payloadList) {
            // On a non-zero code the popup and the screen stay open.
            if (it == 0) {
                intent.putExtra("result", getString(R.string.sdk_ret_success))
                popupWindow.dismiss()
                finish()
            }
        }
    }

    /**
     * Writes each period's start, end and type string into the Sunday schedule entry at the same
     * index. Nothing is written when recordSchedule is null; otherwise the schedule list needs at
     * least as many entries as periodList, or get(i) throws.
     */
    private fun sundayList(periodList: ArrayList<VideoPlanInfoOfPeriod>, sb: StringBuilder) {
        val scheduleList = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.sundayScheduleList
        for (i in periodList.indices) {
            scheduleList?.get(i)?.start = periodList[i].startTime
            scheduleList?.get(i)?.end = periodList[i].endTime
            scheduleList?.get(i)?.type = setMode(periodList[i].typeEnableList, sb)
        }
    }

    /**
     * Same as sundayList, for the Monday schedule list.
     */
    private fun mondayList(periodList: ArrayList<VideoPlanInfoOfPeriod>, sb: StringBuilder) {
        val scheduleList = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.mondayScheduleList
        for (i in periodList.indices) {
            scheduleList?.get(i)?.start = periodList[i].startTime
            scheduleList?.get(i)?.end = periodList[i].endTime
            scheduleList?.get(i)?.type = setMode(periodList[i].typeEnableList, sb)
        }
    }

    /**
     * Same as sundayList, for the Tuesday schedule list.
     */
    private fun tuesdayList(periodList: ArrayList<VideoPlanInfoOfPeriod>, sb: StringBuilder) {
        val scheduleList = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.tuesdayScheduleList
        for (i in periodList.indices) {
            scheduleList?.get(i)?.start = periodList[i].startTime
            scheduleList?.get(i)?.end = periodList[i].endTime
            scheduleList?.get(i)?.type = setMode(periodList[i].typeEnableList, sb)
        }
    }

    /**
     * Same as sundayList, for the Wednesday schedule list.
     */
    private fun wednesdayList(periodList: ArrayList<VideoPlanInfoOfPeriod>, sb: StringBuilder) {
        val scheduleList =
            viewModel.qvDeviceRecordConfigInfo.recordSchedule?.wednesdayScheduleList
        for (i in periodList.indices) {
            scheduleList?.get(i)?.start = periodList[i].startTime
            scheduleList?.get(i)?.end = periodList[i].endTime
            scheduleList?.get(i)?.type = setMode(periodList[i].typeEnableList, sb)
        }
    }

    /**
     * Same as sundayList, for the Thursday schedule list.
     */
    private fun thursdayList(periodList: ArrayList<VideoPlanInfoOfPeriod>, sb: StringBuilder) {
        val scheduleList = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.thursdayScheduleList
        for (i in periodList.indices) {
            scheduleList?.get(i)?.start = periodList[i].startTime
            scheduleList?.get(i)?.end = periodList[i].endTime
            scheduleList?.get(i)?.type = setMode(periodList[i].typeEnableList, sb)
        }
    }

    /**
     * Same as sundayList, for the Friday schedule list.
     */
    private fun fridayList(periodList: ArrayList<VideoPlanInfoOfPeriod>, sb: StringBuilder) {
        val scheduleList = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.fridayScheduleList
        for (i in periodList.indices) {
            scheduleList?.get(i)?.start = periodList[i].startTime
            scheduleList?.get(i)?.end = periodList[i].endTime
            scheduleList?.get(i)?.type = setMode(periodList[i].typeEnableList, sb)
        }
    }


    /**
     * Same as sundayList, for the Saturday schedule list.
     */
    private fun saturdaydayList(periodList: ArrayList<VideoPlanInfoOfPeriod>, sb: StringBuilder) {
        val scheduleList = viewModel.qvDeviceRecordConfigInfo.recordSchedule?.saturdayScheduleList
        for (i in periodList.indices) {
            scheduleList?.get(i)?.start = periodList[i].startTime
            scheduleList?.get(i)?.end = periodList[i].endTime
            scheduleList?.get(i)?.type = setMode(periodList[i].typeEnableList, sb)
        }
    }

    /**
     * Turns the enable flags into a comma-separated type string: index 0 gives "standard", 1 gives
     * "md" and 2 gives "alarm", and any other index is ignored. The trailing comma is dropped. For
     * example, [true, true, false] builds "standard,md," and returns "standard,md"; [true, false,
     * true] returns "standard,alarm"; all false returns an empty string.
     */
    private fun setMode(list: ArrayList<Boolean>, sb: StringBuilder): String {
        // One builder is shared by every call made during a copyDay, so it is emptied first.
        sb.clear()
        for (i in list.indices) {
            when (i) {
                0 -> if (list[i]) {
                    sb.append("standard")
                    sb.append(",")
                }

                1 -> if (list[i]) {
                    sb.append("md")
                    sb.append(",")
                }

                2 -> if (list[i]) {
                    sb.append("alarm")
                }
            }
        }
        return if (sb.endsWith(",")) {
            sb.substring(0, sb.length - 1)
        } else {
            sb.toString()
        }
    }

    private fun setCopyAdapter(view: RecyclerView) {
        // The adapter and its list setup are made only once; later calls just refresh it with
        // copyInfoList.
        if (mCopyAdapter == null) {
            // The click callback flips every selectable entry together, keyed on the select-all
            // entry's value read at the start of the loop. If entry 0 was "false", all non-"null"
            // entries, entry 0 included, become "true"; if it was "true", they all become "false".
            // Entries are replaced in place in copyInfoList.
            mCopyAdapter = CopyViewAdapter(copyInfoList) {
                var itemStatus = ""
                for (i in copyInfoList.indices) {
                    // 判断全选状态
                    if (i == 0) itemStatus = copyInfoList[i].second
                    if (copyInfoList[i].second != "null") {
                        if (itemStatus == "true") {
                            copyInfoList[i] = Pair(copyInfoList[i].first, "false")
                        } else {
                            copyInfoList[i] = Pair(
                                copyInfoList[i].first,
                                "true"
                            )
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }
            val manager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            view.apply {
                layoutManager = manager
                adapter = mCopyAdapter
            }
            // The initial choices are handed over once the adapter is attached to the list.
            mCopyAdapter?.setStatusArray(copyInfoList)
        } else {
            mCopyAdapter?.setDataNotify(copyInfoList)
        }
    }
}
