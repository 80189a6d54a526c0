/*
 * Drives a screen that shows and edits one alarm setting of a device channel: motion detection,
 * video loss, video blind or alarm input, chosen by the position passed in the intent. initData
 * reads the intent, labels the first channel and asks the view model for that alarm's current
 * state, but only when the network is up. startObserve writes the replies back into the enable
 * switch, the sensitivity seek bar and the input-type row. disableState also sets alarmType, which
 * later decides the query, the write call and the rows each click uses. Bottom popups let the user
 * pick a channel or an alarm-input contact type and send the change back through the view model.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigDetailVBinding
import com.taltalia.eye.device.config.databinding.PopupSelectChannelViewBinding
import com.taltalia.eye.device.config.databinding.PopupSelectDeviceTypeViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmConfigDetailVActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigDetailVBinding>(),
    DeviceAlarmConfigDetailVContract.View {
    /**
     * viewModel is declared below but is a lazy Koin delegate, so returning it here resolves it
     * only on first access.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
    private val viewModel: DeviceAlarmConfigDetailVViewModel by viewModel()
    override fun getViewBinding() = DeviceActivityAlarmConfigDetailVBinding.inflate(layoutInflater)

    /**
     * Built on first request and then only reshown, so its content keeps the channel list passed
     * the first time.
     */
    private var selectChannelPopWindow: BaseBottomPopupWindow? = null
    private var deviceTypePopWindow: BaseBottomPopupWindow? = null

    /**
     * Picks the branch in initData: 0 motion detection, 1 video lost, 2 video shelter, 3 alarm
     * input. Position 3 also changes what the plan screen receives.
     */
    private var mPosition = 0
    private var uId: String? = null
    /**
     * Comes from the intent with a default of 1. For position 3 it is replaced by the stored
     * alarm-input list size before the plan screen opens.
     */
    private var deviceChannelSize = 1
    /**
     * Stays -1 until the seek bar is touched, and is sent as it is with every enable or type
     * write.
     */
    private var mSensitivity = -1
    /**
     * Replaced by the second value of each disableState emission. Until one arrives, the channel
     * popup and writes act as video lost.
     */
    private var alarmType = "alarm_video_lost"

    override fun initData() {
        // The same extra keys are forwarded to DeviceAlarmGuardPlanVActivity when the plan row is
        // clicked.
        mPosition = intent.getIntExtra("intent_position_type", 0)
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        // The first channel sets the starting channel label and the channel used by the first
        // query.
        val channel = viewModel.getChannelList()[0]
        showChannelNameView(channel.channelNo.toString())

        // Each branch sets the title. It runs a query only when the network is connected;
        // otherwise it shows the offline banner and leaves the controls at their defaults.
        when (mPosition) {
            0 -> {
                setTitlebar(getString(R.string.channel_type3))
                if (QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.queryMotionDetectionInfo(channel.channelNo)
                } else {
                    binding.clNetworkUnavailable.root.visibility = View.VISIBLE
                    showMessage(R.string.key_network_unavailable)
                }
            }

            1 -> {
                setTitlebar(getString(R.string.ALARM_TYPE_VIDEO_LOSS))
                if (QvNetUtil.isNetworkConnected(mContext)) {
                    // These second arguments are also passed by the channel popup when it
                    // re-queries the same alarm type.
                    viewModel.queryVideoLostInfo(channel.channelNo, 0)
                } else {
                    binding.clNetworkUnavailable.root.visibility = View.VISIBLE
                    showMessage(R.string.key_network_unavailable)
                }
            }

            2 -> {
                setTitlebar(getString(R.string.ALARM_TYPE_VIDEO_BLIND))
                if (QvNetUtil.isNetworkConnected(mContext)) {
                    viewModel.queryVideoShelterInfo(channel.channelNo, 1)
                } else {
                    binding.clNetworkUnavailable.root.visibility = View.VISIBLE
                    showMessage(R.string.key_network_unavailable)
                }
            }

            3 -> {
                setTitlebar(getString(R.string.channel_type4))
                binding.ovChannel.setName(getString(R.string.channel_type4))
                if (QvNetUtil.isNetworkConnected(mContext)) {
                    // Queries with channel -1. The alarmInputArr observer stores the reply as the
                    // input channel list when its first entry has channelNo -1.
                    viewModel.queryAlarmInputInfo(-1)
                } else {
                    binding.clNetworkUnavailable.root.visibility = View.VISIBLE
                    showMessage(R.string.key_network_unavailable)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            ovAlarmEnable.setName(R.string.key_motion_detection)
            ovAlarmInput.setName(R.string.dev_type)
            // Six labels for progress 0 to 5. The observers map device sensitivity s to progress s
            // - 1, so sensitivity 4 shows label "4" at progress 3.
            val str = arrayListOf("1", "2", "3", "4", "5", "6")
            seekSensitivity.initData(str)
            // mSensitivity keeps the raw progress value the seek bar reports, not the s - 1
            // mapping used on display.
            seekSensitivity.setResponseOnTouch { progress, onSuccess ->
                mSensitivity = progress
                // Only skip while the alarm type is explicitly disabled
                if (viewModel.disableState.value?.first != false) {
                    // A null disableState value, meaning no reply yet, also passes the check
                    // above. Shelter saves through the full switch call with the current switch
                    // and channel; motion detection uses its own call with the seek bar's
                    // callback; other types send nothing.
                    if (alarmType == "alarm_video_shelter") {
                        // The channel number is read back from the label text set by
                        // showChannelNameView.
                        viewModel.switchMotionDetectionEnable(ovAlarmEnable.switchStatus, mSensitivity, ovChannel.nameEnd.toInt(), alarmType, "")
                    } else if (alarmType == "alarm_motion_detection") {
                        viewModel.setMotionDetectionSensitivity(progress, onSuccess)
                    }
                }
            }

            val clickViews = arrayOf(ovChannel, ovAlarmEnable, ovAlarmPlan, ovAlarmInput)
            // One handler serves all four rows and branches on which view was clicked.
            setClickEvent(*clickViews) {
                when (it) {
                    ovChannel -> {
                        // Alarm input lists the entries stored by the observer. If none have been
                        // stored, no popup opens.
                        if (alarmType == "alarm_input") {
                            viewModel.getAlarmInputChannelList()?.let { list ->
                                showSelectChannelPopWindow(
                                    list
                                )
                            }
                        } else {
                            val device = DeviceManager.getDevice(uId)
                            // Fish devices offer only their first channel.
                            if (device != null && device.isFishDevice()) {
                                val list = ArrayList<Channel>()
                                list.add(viewModel.getChannelList()[0])
                                showSelectChannelPopWindow(list)
                            } else {
                                showSelectChannelPopWindow(viewModel.getChannelList())
                            }
                        }
                    }

                    ovAlarmEnable -> {
                        // The switch flips before the request, so the value sent is the new state.
                        ovAlarmEnable.switchStatus = !ovAlarmEnable.switchStatus
                        viewModel.switchMotionDetectionEnable(ovAlarmEnable.switchStatus, mSensitivity, ovChannel.nameEnd.toInt(), alarmType, "")
                    }

                    ovAlarmPlan -> {
                        // For alarm input, the number of stored input entries is passed to the
                        // plan screen as the channel count.
                        if (mPosition == 3) {
                            viewModel.getAlarmInputChannelList()?.let {
                                deviceChannelSize = it.size
                            }
                        }
                        val intent = Intent(this@DeviceAlarmConfigDetailVActivity, DeviceAlarmGuardPlanVActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("push_channel_id", ovChannel.nameEnd)
                        intent.putExtra("intent_alarm_type", alarmType)
                        intent.putExtra("device_channel_list", deviceChannelSize)
                        intent.putExtra("intent_position_type", mPosition)
                        startActivity(intent)
                    }

                    ovAlarmInput -> {
                        showDeviceTypePopWindow()
                    }
                }
            }
        }
    }

    /**
     * Registers every observer against this activity's lifecycle and returns the view model.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        videoLostState.observe(this@DeviceAlarmConfigDetailVActivity) {
            // A reply may carry a video-lost part, a video-shelter part or both. Each part present
            // updates the switch, and the shelter part also sets the seek bar.
            it.videolost?.let { alarmVideoLostInfo ->
                binding.ovAlarmEnable.switchStatus = alarmVideoLostInfo.isEnabled
            }

            it.videoshelter?.let { videoShelterInfo ->
                binding.ovAlarmEnable.switchStatus = videoShelterInfo.isEnabled
                // Sensitivity 3 gives progress 2; 0 or any negative value clamps to 0.
                val progress = if (videoShelterInfo.sensitivity < 1) 0 else (videoShelterInfo.sensitivity - 1)
                binding.seekSensitivity.setProgress(progress)
            }
        }

        motionDetectionInfoState.observe(this@DeviceAlarmConfigDetailVActivity) {
            showMotionDetectionView(it)
        }

        alarmInputArr.observe(this@DeviceAlarmConfigDetailVActivity) {
            // An empty reply is ignored. Only the first entry drives the switch and type
            // display.
            val alarmInputInfo = it.firstOrNull() ?: return@observe
            showAlarmInputView(alarmInputInfo)
            // Only a reply to the -1 query is kept as the channel list. Replies for a single
            // channel update the view and nothing else.
            if (alarmInputInfo.channelNo == -1) {
                viewModel.setAlarmInputChannelList(it)
            }
        }

        // The pair holds whether the alarm is editable and which alarm type it is. When disabled,
        // the switch is forced off, progress is reset to 0 and the rows turn gray; when enabled,
        // they go back to white.
        disableState.observe(this@DeviceAlarmConfigDetailVActivity) { isEnable ->
            binding.apply {
                alarmType = isEnable.second
                ovAlarmEnable.setClickable(isEnable.first)
                cvSensitivity.setClickable(isEnable.first)
                ovAlarmPlan.setClickable(isEnable.first)
                seekSensitivity.setClickable(isEnable.first)
                ovAlarmPlan.setShowArrow(isEnable.first)
                if (isEnable.first) {
                    ovAlarmEnable.setNameColor(R.color.white)
                    ovAlarmPlan.setNameColor(R.color.white)
                    tvSensitivity.setTextColor(Color.rgb(255, 255, 255))
                    ovAlarmInput.setNameColor(R.color.white)
                    ovAlarmInput.setEndNameColor(R.color.white)
                } else {
                    ovAlarmEnable.switchStatus = isEnable.first
                    ovAlarmEnable.setNameColor(R.color.gray_little)
                    ovAlarmPlan.setNameColor(R.color.gray_little)
                    ovAlarmInput.setNameColor(R.color.gray_little)
                    ovAlarmInput.setEndNameColor(R.color.gray_little)
                    tvSensitivity.setTextColor(Color.rgb(153, 153, 153))
                    seekSensitivity.setProgress(0)
                }
            }
            // Shows the sensitivity card for shelter and motion detection and the input-type row
            // for alarm input. Any other type string leaves visibility unchanged.
            when (alarmType) {
                "alarm_video_shelter" -> {
                    binding.cvSensitivity.visibility = View.VISIBLE
                    binding.ovAlarmInput.visibility = View.GONE
                }

                "alarm_motion_detection" -> {
                    binding.ovAlarmInput.visibility = View.GONE
                    binding.cvSensitivity.visibility = View.VISIBLE
                }

                "alarm_input" -> {
                    binding.cvSensitivity.visibility = View.GONE
                    binding.ovAlarmInput.visibility = View.VISIBLE
                }

                "alarm_video_lost" -> {
                    binding.cvSensitivity.visibility = View.GONE
                    binding.ovAlarmInput.visibility = View.GONE
                }
            }
        }
    }

    override fun showSelectChannelPopWindow(channelList: List<Channel>) {
        if (selectChannelPopWindow != null) {
            selectChannelPopWindow?.show()
        } else {
            selectChannelPopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createSelectChannelView(channelList)
                }
            }
            selectChannelPopWindow?.show()
        }
    }

    /**
     * 弹出选择类型的对话框
     */
    override fun showDeviceTypePopWindow() {
        // Rebuilt on every call, unlike the channel popup, so its check marks follow the current
        // type label.
        deviceTypePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDeviceTypeView()
            }
        }
        deviceTypePopWindow?.show()
    }

    /**
     * 创建选择类型对话框的视图
     */
    private fun createDeviceTypeView(): View {
        val popupBinding = PopupSelectDeviceTypeViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        popupBinding.apply {
            tvTitle.setText(binding.ovAlarmInput.getName())
            // Selecting a type updates the label at once and sends the switch request with "open"
            // or "close", the same strings showAlarmInputView reads back.
            ovAlarmOpenType.setOnClickListener {
                binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_open_type))
                viewModel.switchMotionDetectionEnable(binding.ovAlarmEnable.switchStatus, mSensitivity, binding.ovChannel.nameEnd.toInt(), alarmType, "open")
                deviceTypePopWindow?.dismiss()
            }

            ovAlarmCloseType.setOnClickListener {
                binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_close_type))
                viewModel.switchMotionDetectionEnable(binding.ovAlarmEnable.switchStatus, mSensitivity, binding.ovChannel.nameEnd.toInt(), alarmType, "close")
                deviceTypePopWindow?.dismiss()
            }

            // The current choice is found by comparing the row's label with the localized type
            // strings, and its arrow is shown.
            if (binding.ovAlarmInput.getNameEnd() == getString(R.string.key_device_normally_open_type)) {
                deviceIvRightArrow.visibility = View.VISIBLE
            } else {
                deviceIvRightArrow.visibility = View.GONE
            }
            if (binding.ovAlarmInput.getNameEnd() == getString(R.string.key_device_normally_close_type)) {
                deviceIvRightArrow1.visibility = View.VISIBLE
            } else {
                deviceIvRightArrow1.visibility = View.GONE
            }
        }
        return popupBinding.root
    }

    /**
     * 创建选择通道对话框的视图
     */
    private fun createSelectChannelView(channelList: List<Channel>): View {
        val popupBinding = PopupSelectChannelViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        popupBinding.apply {
            tvTitle.setText(binding.ovChannel.getName())

            val liner = LinearLayoutManager(mContext)
            liner.orientation = RecyclerView.VERTICAL
            // The highlighted index is the current channel label minus one, so label "3"
            // highlights index 2. This relies on the list order matching the channel numbers.
            val selectChannelAdapter = SelectChannelAdapter(channelList, binding.ovChannel.getNameEnd().toString().toInt() - 1) {
                // Picking a channel relabels the row and then re-queries the current alarm type
                // for that channel, using the same calls as initData.
                showChannelNameView(it.channelNo.toString())

                when (alarmType) {
                    "alarm_video_lost" -> viewModel.queryVideoLostInfo(it.channelNo, 0)

                    "alarm_video_shelter" -> viewModel.queryVideoShelterInfo(it.channelNo, 1)

                    "alarm_motion_detection" -> viewModel.queryMotionDetectionInfo(it.channelNo)

                    "alarm_input" -> viewModel.queryAlarmInputInfo(it.channelNo)
                }
                selectChannelPopWindow?.dismiss()
            }
            rvMain.layoutManager = liner
            rvMain.adapter = selectChannelAdapter
        }
        return popupBinding.root
    }

    override fun showChannelNameView(channelName: String) {
        binding.ovChannel.setNameEnd(channelName)
    }

    /**
     * 显示报警输入的开关和类型
     */
    override fun showAlarmInputView(alarmInputInfo: QvAlarmInputInfo?) {
        // A null info or null alarmin turns the switch off.
        binding.ovAlarmEnable.switchStatus = alarmInputInfo?.alarmin?.enabled == true
        // A null or unknown type is shown as normally open.
        when (alarmInputInfo?.alarmin?.type) {
            "open" -> {
                binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_open_type))
            }

            "close" -> {
                binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_close_type))
            }

            else -> {
                binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_open_type))
            }
        }
    }

    /**
     * 显示移动侦测的视图
     */
    override fun showMotionDetectionView(alarmMotionDetectionInfo: QvAlarmMotionDetectionVInfo) {
        // Makes the sensitivity card visible and maps sensitivity to progress the same way as the
        // shelter branch of the video-lost observer.
        alarmMotionDetectionInfo?.let {
            binding.apply {
                cvSensitivity.visibility = View.VISIBLE
                ovAlarmEnable.switchStatus = it.isEnabled
                val progress = if (it.sensitivity < 1) 0 else (it.sensitivity - 1)
                seekSensitivity.setProgress(progress)
            }
        }
    }
}
