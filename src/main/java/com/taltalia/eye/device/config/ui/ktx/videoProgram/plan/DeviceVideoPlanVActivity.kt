/*
 * Shows and edits the weekly recording plan of one device channel. initData checks the network,
 * reads the device extras, asks the view model for the first channel's plan and builds the channel
 * list. startObserve then receives each (channel, plan) pair and fills the time-bar list and the
 * mode radio buttons. It also rebuilds the copy rows that the copy popup reads. Tapping a day
 * opens the config screen, and a success result there makes onResume refresh the plan. Mode
 * changes, reset and save edit videoPlanInfo and send it through saveData.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.databinding.PopupSelectChannelViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.SelectChannelAdapter
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.DeviceVideoPlanConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter.CopyViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceVideoPlanVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanVBinding>() {

    private val viewModel: DeviceVideoPlanVViewModel by viewModel()

    /**
     * Copy popup, built once by showPopView and reused afterwards; the hidePopWindow observer
     * dismisses it with !!, so that event must only come after the popup exists.
     */
    private var popupWindow: BaseBottomPopupWindow? = null

    /**
     * Set from the config screen's result; while true, onResume asks the view model to refresh the
     * plan.
     */
    private var isRefreshStatus: Boolean = false
    /**
     * Plan of the selected channel, null until the first planInfoLiveData value arrives; the radio
     * listener and saveData do nothing while it is null.
     */
    private var videoPlanInfo: VideoPlanInfoBean? = null

    private var selectChannelView: BaseBottomPopupWindow? = null

    /**
     * True when the "device_channel_list" extra is 1 or missing (the default is 1); it fixes the
     * channel label to "1" and changes the reset defaults.
     */
    var deviceTypeForIPC = false
    var uid:String?=null
    /**
     * True while the mode is manual or stop; day taps then show a toast instead of opening the
     * editor.
     */
    var preventClick = false
    /**
     * Copy rows as (label, state) pairs: index 0 is the select-all row, and state is the string
     * "true", "false" or "null", where "null" rows are never toggled.
     */
    val copyInfoList: MutableList<Pair<String, String>>  = mutableListOf()

    private var mCopyAdapter: CopyViewAdapter? = null

    private var channelList: MutableList<Channel> = ArrayList()

    private lateinit var selectChannelAdapter: SelectChannelAdapter

    /**
     * The click handler publishes the current record config through AppVariate before launching,
     * so the config screen works on the same object.
     */
    private val adapter: MyTimeBarViewAdapter by lazy {
        MyTimeBarViewAdapter().apply {
            itemClickListener = (object : MyTimeBarViewAdapter.OnItemClick {
                override fun onClick(pos: Int) {
                    if (preventClick){
                        ToastUtils.showS(getString(R.string.key_video_plan_time_table))
                    }else {
                        AppVariate.qvDeviceRecordConfigInfo = viewModel.qvDeviceRecordConfigInfo
                        myActivityLauncher.launch(
                            Intent(
                                this@DeviceVideoPlanVActivity,
                                DeviceVideoPlanConfigVActivity::class.java
                            ).apply {
                                putExtra(
                                    "intent_week_selected", pos
                                )
                                putExtra("intent_device_uid", uid)
                                // The channel-count extra is forwarded unchanged, with the same
                                // default of 1.
                                putExtra("device_channel_list", intent.getIntExtra("device_channel_list", 1))
                            })
                    }
                }
            })
        }
    }

    /**
     * The first call builds the adapter with a select-all callback and attaches it; later calls
     * only push the current copyInfoList to it again.
     */
    private fun setCopyAdapter(view: RecyclerView) {
        if (mCopyAdapter == null) {
            mCopyAdapter = CopyViewAdapter(copyInfoList){
                val size = copyInfoList.size

                // key is read from row 0 before row 0 itself is flipped in the same pass, so every
                // row follows the select-all row's old state.
                var key:String = ""
                for (i in 0 until size){
                    if (i == 0){//获取全选按钮初始的状态
                        key= copyInfoList[i].second
                    }
                    // Example: [("whole","true"),("A","true"),("B","null")] becomes
                    // [("whole","false"),("A","false"),("B","null")].
                    if (copyInfoList[i].second != "null"){ //将列表里的状态设置与全选按钮的状态一致
                        if (key == "true"){
                            copyInfoList[i] = (copyInfoList[i].first to "false")
                        }else{
                            copyInfoList[i] = (copyInfoList[i].first to "true")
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
            mCopyAdapter?.setDataNotify(copyInfoList)
        }

    }

    /**
     * setCompoundDrawables draws with the bounds already set on the drawable, so each button gets
     * its own drawable sized to 50x50 pixels.
     */
    private fun setDrawEnd(buttons: Array<RadioButton>) {
        buttons.forEach {
            val drawable =
                resources.getDrawable(R.drawable.selector_checkbox2)
            drawable.setBounds(Rect(0, 0, 50, 50))
            it.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * On reuse the adapter is re-notified, because copyInfoLiveData may have refilled copyInfoList
     * since the popup was last shown.
     */
    private fun showPopView() {
        popupWindow?.let {
            mCopyAdapter?.setDataNotify(copyInfoList)
            it.show()
        } ?: let {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView()
                }
            }
            popupWindow?.let {
                it.show()
            }
        }
    }

    /**
     * A new popup is built on each open, and the current channel number is taken from the label;
     * the label must hold an integer, because toInt throws otherwise.
     */
    private fun showSelectChannelPopView() {
        selectChannelView = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createSelectChannelView(binding.tvChannelName.text.toString().toInt())
            }
        }
        selectChannelView?.show()
    }

    /**
     * A name with a colon shows the text after the first colon, so "CH:3" gives "3"; otherwise
     * single-channel devices show "1" and others show channelNo.
     */
    private fun updateSelectedChannel(channel: Channel) {
        if (channel.chanName.contains(":")) {
            binding.tvChannelName.text = channel.chanName.split(":")[1]
        } else {
            if (deviceTypeForIPC){
                binding.tvChannelName.text = "1"
            }else {
                binding.tvChannelName.text = channel.channelNo.toString()
            }
        }
    }

    /**
     * Only user-triggered calls save: the plan is written into the view model's record config, and
     * that single config is sent with an empty callback.
     */
    private fun saveData(buttonClick: Boolean){
        if (buttonClick) {
            videoPlanInfo?.let {
                it.updateQvDeviceRecordConfigInfo(viewModel.qvDeviceRecordConfigInfo)
                viewModel.saveVideoPlanInfo(
                    listOf(viewModel.qvDeviceRecordConfigInfo)
                ) {}
            }
        }
    }

    fun createCopyListView(): View {
        val popupCopyViewBinding = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        setCopyAdapter(popupCopyViewBinding.rvMain)
        // Save sends every copy row, select-all row included; the view model's hidePopWindow event
        // then closes the popup.
        popupCopyViewBinding.btSave.setOnClickListener { viewModel.copyChannel(copyInfoList) }
        return popupCopyViewBinding.root
    }

    fun createSelectChannelView(num: Int): View {
        val popupSelectChannelViewBinding: PopupSelectChannelViewBinding = PopupSelectChannelViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        popupSelectChannelViewBinding.tvTitle.text = getString(R.string.key_video_program_channel)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Picking a channel reloads its plan, and the label then changes through planInfoLiveData.
        // selectChannelView is already assigned by the time a row can be tapped.
        selectChannelAdapter = SelectChannelAdapter(channelList, num) { channel ->
            viewModel.getDeviceRecordPlanInfo(channel)
            selectChannelView!!.dismiss()
        }
        selectChannelAdapter.setData(channelList,num)
        popupSelectChannelViewBinding.rvMain.layoutManager = layoutManager
        popupSelectChannelViewBinding.rvMain.adapter = selectChannelAdapter
        return popupSelectChannelViewBinding.root
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == AppConst.RESULT_CODE_DEVICEVIDEOPLAN) {
            val data = result.data
            // Any other result code leaves isRefreshStatus unchanged; with a matching code, a
            // missing or different "result" extra sets it false.
            isRefreshStatus = data?.getStringExtra("result") == getString(R.string.sdk_ret_success)
        }
    }

    override fun initData() {
        // Without a network the banner is shown and nothing loads, so the channel label stays
        // empty and the channel picker cannot open.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        uid = intent.getStringExtra("intent_device_uid")
        if (intent.getIntExtra("device_channel_list",1) == 1){
            deviceTypeForIPC = true
        }
        viewModel.getDeviceRecordPlanInfo(viewModel.getInitChannel())
        channelList = viewModel.getChannelList().toMutableList()

        // removeIf needs API 24, so on older systems channels without isFishEyeEnable stay in the
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            channelList.removeIf { channel -> !channel.isFishEyeEnable }
        }
    }

    override fun initView(extras: Bundle?) {
        setTitlebar(getString(R.string.key_video_schedule_video_program))
        setRightBackBtn()
        binding.rvMain.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.rvMain.adapter = adapter
        setDrawEnd(arrayOf(binding.rbConfig, binding.rbManual, binding.rbClose))
        // This listener also fires when the observer calls setChecked. rb.isPressed is true only
        // for a user tap, so only user changes are saved, while programmatic changes still update
        // preventClick.
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            if (videoPlanInfo != null){
                val rb = binding.rgType.findViewById<RadioButton>(checkedId)
                if (checkedId == R.id.rb_config) {
                    videoPlanInfo!!.recordControl = "schedule"
                    preventClick = false
                } else if (checkedId == R.id.rb_manual) {
                    videoPlanInfo!!.recordControl = "manual"
                    preventClick = true
                } else if (checkedId == R.id.rb_close) {
                    videoPlanInfo!!.recordControl = "stop"
                    preventClick = true
                }
                saveData(rb.isPressed)
            }
        }
        binding.btCopy.setOnClickListener { showPopView() }
        // Reset sets every period of every day to run all day. The start time keeps the width of
        // its hour field: "08:00:00" gives "00:00:00", and "8:0:0" gives "0:0:0". Only the first
        // period gets enabled types, with the first flag off for single-channel devices. The
        // device is updated only on a later save.
        binding.btReset.setOnClickListener {
            videoPlanInfo?.let {
                it.planDayList.forEach { planDay ->
                    for (i in planDay.periodList.indices) {
                        if (planDay.periodList[i].startTime.split(":")[0].length > 1) {
                            planDay.periodList[i].startTime = "00:00:00"
                        } else {
                            planDay.periodList[i].startTime = "0:0:0"
                        }
                        planDay.periodList[i].endTime = "23:59:59"
                        if (i == 0) {
                            if (deviceTypeForIPC) {
                                planDay.periodList[i].typeEnableList =
                                    arrayListOf(false, true, true)
                            } else {
                                planDay.periodList[i].typeEnableList =
                                    arrayListOf(true, true, true)
                            }
                        } else {
                            planDay.periodList[i].typeEnableList =
                                arrayListOf(false, false, false)
                        }
                    }

                }
                // The view model is told that its record config changed before the list is redrawn
                // from the edited plan.
                viewModel.modifyQvDeviceRecordConfigInfo()
                adapter.setData(videoPlanInfo!!.planDayList)
            }
        }
        binding.btSave.setOnClickListener { saveData(true) }
        binding.rlChannel.setOnClickListener {
            // An empty label means no plan has loaded yet, so the channel picker stays closed.
            if (binding.tvChannelName.text.isNotEmpty()){
                showSelectChannelPopView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The plan is reloaded only after the config screen has reported success.
        if (isRefreshStatus) {
            viewModel.refresh()
        }
    }

    fun setChecked(rb: RadioButton, ischeck: Boolean) {
        rb.isChecked = ischeck
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            // Each value pairs the channel with its plan; the plan replaces videoPlanInfo, and the
            // radio buttons are set to match its recordControl.
            planInfoLiveData.observe(this@DeviceVideoPlanVActivity) { p ->
                val channelNum = p.first.channelNo
                updateSelectedChannel(p.first)
                videoPlanInfo = p.second
                adapter.setData(p.second.planDayList)
                val recordControl = p.second.recordControl
                setChecked(binding.rbConfig, recordControl == "schedule")
                setChecked(binding.rbManual, recordControl == "manual")
                setChecked(binding.rbClose, recordControl == "stop")
                // The channel number is handed back to the view model after the screen has been
                // updated.
                getChannelNumInfo(channelNum)
            }

            // The select-all row starts as "true" only when the view model sends exactly one copy
            // target; otherwise it starts as "false". The targets follow it in order.
            copyInfoLiveData.observe(this@DeviceVideoPlanVActivity) { d ->
                copyInfoList.clear()

                if (d.size == 1){
                    copyInfoList.add(Pair(getString(R.string.key_video_plan_whole),"true"))
                }else{
                    copyInfoList.add(Pair(getString(R.string.key_video_plan_whole),"false"))
                }
                copyInfoList.addAll(d)
            }

            // Dismisses the copy popup; this relies on showPopView having created it.
            hidePopWindow.observe(this@DeviceVideoPlanVActivity){
                popupWindow!!.dismiss()
            }
        }
    }

    override fun getViewBinding(): DeviceActivityVideoPlanVBinding {
        return DeviceActivityVideoPlanVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }
}
