/*
 * Lets the user view and edit the video encoding settings of one device channel and stream.
 * initData reads the device from the intent and asks the view model for the channel list. The
 * videoConfigList observer caches the channels, and refreshUI shows the first channel's main
 * stream. Picking a row opens one shared bottom popup whose title drives switchItem, which writes
 * the choice into defaultStream and sometimes asks the view model for fps or bitrate data. Later
 * observers patch that stream, and the save button writes the image quality before handing off to
 * VideoConfigurationClickListener.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All settings state lives in mutable fields shared by the observers, click handlers and popup
 * callback, so changing the order of calls changes what the rows show.
 */
class DeviceVideoConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceVideoConfigurationBinding>() {
    val viewModel: DeviceVideoViewModel by viewModel()
    /**
     * Binding of the popup content; it stays null until the first popup is built in
     * createCopyListView and is reused after that.
     */
    private var view: PopupCopyViewBinding? = null
    private var uId: String? = null
    private var streamType: String? = null
    /**
     * Maps channel id to channel and is filled by the videoConfigList observer. Stream objects
     * taken from it are the same references later held in defaultStream, so edits to defaultStream
     * change the cached channel.
     */
    lateinit var channelMap: MutableMap<String, QvVideoConfigInfo.Channel>
    /**
     * Used only to find which channel ids the device already returned when padding the list up to
     * deviceChannelSize.
     */
    private lateinit var channelIdMap: MutableMap<String, QvVideoConfigInfo.Channel>
    /**
     * Channel ids in list order; it is cleared and rebuilt on each config update and is what the
     * channel popup offers.
     */
    lateinit var channelNumList: MutableList<String>
    private var popupWindow: BaseBottomPopupWindow? = null //Bottom selection box
    private var deviceSelectChannelAdapter: DeviceSelectChannelListAdapter? = null //adapter of the selection list
    /**
     * Id of the selected channel as a string, used as the key into channelMap and sent in fps
     * range requests.
     */
    var channelNum: String = "1"
    private var deviceChannelSize = 1
    /**
     * Full resolution value in "id:label" form, sent as-is in code stream requests.
     */
    private var resolutionName = ""
    /**
     * Suffix such as "(50-1001)" from selectCustomRange, added to the custom-mode label of the
     * bitrate mode row.
     */
    var rangeMode = ""
    /**
     * -1 means no GOP upper bound is known yet; the GOP popup and the fpsRange observer then fall
     * back to getRangeValue.
     */
    var gopValue = -1
    var encodeFpsList: MutableList<String> = mutableListOf()
    var maxValue = 0
    var minValue = 0
    /**
     * Numeric id part of the current resolution, -1 until one is parsed; bitratemodeShow uses it
     * to pick the matching min/max entry.
     */
    private var resolutionNum = -1
    /**
     * Zero-based index into the per-quality lists (bitrate, min, max); quality value n from the
     * device maps to index n - 1.
     */
    private var qualityIndex = 1
    /**
     * The stream being edited right now; every switchItem change and the save path write into it.
     */
    var defaultStream: QvVideoConfigInfo.Stream? = null
    var channelList: MutableList<QvVideoConfigInfo.Channel>? = null
    /**
     * Per-quality min and max bitrate strings for the current resolution, filled by
     * bitratemodeShow; both stay null until a matching entry is found.
     */
    private var maxToArray: List<String>? = null
    private var minToArray: List<String>? = null
    var bitrateValue = 0
    private var deviceType: String? = null
    /**
     * True for fisheye devices and for devices with a single channel; it limits the stream types
     * offered and hides the bitrate mode and range rows.
     */
    private var deviceTypeForIPC = false
    var videoFormatStatus = false
    var audioFormatStatus = false
    var h264plusFormatStatus = false
    /**
     * Makes the fpsRange observer set the bitrate mode label only on its first emission.
     */
    private var firstRequest = false
    private var isFishDevice = false
    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun getViewBinding(): DcActivityDeviceVideoConfigurationBinding {
        return DcActivityDeviceVideoConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * NULL marks devices whose bitrate mode and range rows are hidden; codeStreamValueControl then
     * does nothing.
     */
    var codeStreamMode: CodeStreamMode? = null

    enum class CodeStreamMode {
        CUSTOME_MODE, NORMAL_MODE, NULL
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The stream type starts as main stream, so getRangeValue and the bitratelist observer
        // resolve to the main stream until the user picks another.
        streamType = getString(R.string.key_video_encode_mainstream)
        setTitlebar(getString(R.string.key_video_codes_configuring))
        initListener()
    }

    /**
     * Reads the model, channel count and uid from the intent, works out the fisheye and IPC flags,
     * then starts the config and audio-ability requests. With no network it marks loading as
     * failed and returns before any request, so no observer gets data.
     */
    override fun initData() {
        deviceType = intent.getStringExtra("deviceModel")
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        uId = intent.getStringExtra("intent_device_uid")
        val findDevice = DeviceManager.getDeviceMap()[uId]
        // A uid missing from the device map counts as not fisheye.
        isFishDevice = if (findDevice != null) {
            findDevice.isFishDevice()
        } else {
            false
        }
        if (isFishDevice) {
            deviceTypeForIPC = true
        } else if (deviceChannelSize == 1) {
            deviceTypeForIPC = true
        }

        // Fisheye devices are edited on the channel number of their first fisheye-enabled channel,
        // or "1" if there is none, and that number is handed to the view model.
        if (isFishDevice) {
            channelNum = getFisheyeChannel(DeviceManager.getDevice(uId))
        }
        viewModel.channelNo1 = channelNum
        viewModel.deviceTypeForIpc1 = deviceTypeForIPC
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            viewModel.setLoadRet(false)
            return
        }
        // Row visibility has to be set before data arrives, because bitrateShow skips its work
        // when the bitrate mode row is hidden.
        showVisibleStatus()

        if (isFishDevice) {
            channelNum = getFisheyeChannel(DeviceManager.getDevice(uId))
        }
        viewModel.requestInfo(deviceTypeForIPC, channelNum)
        viewModel.getSystemAudioAbility()
    }

    /**
     * Creates the lateinit collections before any observer can fire, then registers the observers
     * that feed the screen.
     */
    override fun startObserve(): KtxBaseViewModel {
        channelMap = mutableMapOf()
        channelNumList = mutableListOf()
        channelIdMap = mutableMapOf()
        viewModel.videoConfigList.observe(this, Observer { info ->
            if (info?.channel != null) {
                channelList = info.channel
                if (channelList != null) {
                    // The first returned channel becomes the selected one, replacing any fisheye
                    // channel chosen in initData.
                    channelList!![0]?.let { channelNum = it.id }
                }
                // Pads the list with empty channels for ids 1..deviceChannelSize that the device
                // did not return. Example: deviceChannelSize 4 and returned ids "1","3" give the
                // order 1, 3, 2, 4, where 2 and 4 have no streams.
                if (deviceChannelSize > channelList!!.size) {
                    channelList?.let { channelRightList ->
                        for (i in channelRightList.indices) {
                            channelIdMap[channelRightList[i].id] = channelRightList[i]
                        }
                        for (i in 0 until deviceChannelSize) {
                            val taltaliaChannel = QvVideoConfigInfo.Channel()
                            taltaliaChannel.id = (i + 1).toString()
                            if (channelIdMap[(i + 1).toString()] != null) {
                                continue
                            }
                            channelRightList.add(taltaliaChannel)
                        }
                    }
                }
                // For fisheye devices, on API 24 and above, only channels whose id matches a
                // fisheye-enabled device channel are kept.
                if (isFishDevice) {
                    channelList = deleteFisheyeChannel(DeviceManager.getDevice(uId), channelList!!)
                }
                // channelMap is not cleared here, so entries for ids missing from a new response
                // stay in it; channelNumList is rebuilt from scratch.
                channelList?.let {
                    channelNumList.clear()
                    for (i in it.indices) {
                        channelMap[it[i].id] = it[i]
                        channelNumList.add(it[i].id)
                    }
                }
                refreshUI()
            } else {
                refreshUIUnClick()
            }
        })
        // Stores the new supported bitrate list on the current channel's stream of the selected
        // type and on defaultStream. The bitrate row then shows the entry at qualityIndex, or
        // keeps its text if the list is shorter.
        viewModel.bitratelist.observe(this, Observer { bitrate ->
            if (bitrate != null) {
                when (streamType) {
                    getString(R.string.key_video_encode_mainstream) -> {
                        channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.supported =
                            bitrate
                    }
                    getString(R.string.key_video_encode_substream) -> {
                        channelMap[channelNum]?.substream?.videoformat?.bitrate?.supported =
                            bitrate
                    }
                    getString(R.string.key_video_encode_alarmstream) -> {
                        channelMap[channelNum]?.alarmstream?.videoformat?.bitrate?.supported =
                            bitrate
                    }
                    getString(R.string.key_video_encode_thirdstream) -> {
                        channelMap[channelNum]?.thirdstream?.videoformat?.bitrate?.supported =
                            bitrate
                    }
                    else -> {
                        channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.supported =
                            bitrate
                    }
                }
                defaultStream?.videoformat?.bitrate?.supported = bitrate
                val bitrateSupported = strToArray(bitrate)
                for (i in bitrateSupported.indices) {
                    if (i == qualityIndex) {
                        binding.ovVideoBitrate.setNameEnd(bitrateSupported[i])
                        break
                    }
                }
            }
        })

        // 0 means the device accepted the change. The edited defaultStream is then written back
        // into whichever slot of the current channel it equals, checked in the order main, sub,
        // alarm, third.
        viewModel.reponseStatus.observe(this, Observer {
            if (it == 0) {
                val channel = channelMap[channelNum]
                channelMap[channelNum]?.let { taltaliaChannel ->
                    if (defaultStream == taltaliaChannel.mainstream) {
                        channel?.mainstream = defaultStream
                    } else {
                        if (defaultStream == taltaliaChannel.substream) {
                            channel?.substream = defaultStream
                        } else {
                            if (defaultStream == taltaliaChannel.alarmstream) {
                                channel?.alarmstream = defaultStream
                            } else {
                                if (defaultStream == taltaliaChannel.thirdstream) {
                                    channel?.thirdstream = defaultStream
                                }
                            }
                        }
                    }
                }
                ToastUtils.showS(getString(R.string.operation_success))
            } else {
                ToastUtils.showS(getString(R.string.operation_fail))
            }
        })
        // An emitted -1 falls back to the range end or max fps of the selected stream. Only the
        // first emission sets the bitrate mode label, using the main stream's custom-range data,
        // and the flag flips even when that data is missing.
        viewModel.fpsRange.observe(this, Observer { fpsrange ->
            gopValue = fpsrange
            if (gopValue == -1) {
                gopValue = getRangeValue()
            }

            if (!firstRequest) {
                channelMap[channelNum]?.mainstream?.videoformat?.sefdefbitrate?.bitratemode?.data?.let {
                    rangeMode = selectCustomRange(it)
                    if (codeStreamMode == CodeStreamMode.NORMAL_MODE) {
                        binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_general_mode))
                    } else {
                        binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_custom_mode) + rangeMode)
                    }
                }
                firstRequest = !firstRequest
            }
        })
        // An audio ability of 0 hides the audio switch, but only on fisheye or single-channel
        // devices.
        viewModel.systemAudio.observe(this) { value ->
            if (value != null && value == 0) {
                if (deviceTypeForIPC) {
                    binding.ovVideoAudioformat.visibility = View.GONE
                }
            }
        }
        return viewModel
    }

    /**
     * Binds every settings row and the save button to one handler. List rows open the shared popup
     * with the row's title, current text and choices. Switch rows flip their flag and write it
     * straight into defaultStream.
     */
    private fun initListener() {
        setClickEvent(
            binding.ovVideoChannel,
            binding.ovVideoStreamType,
            binding.ovVideoEncodeCompression,
            binding.ovVideoEncodeEncodingcomplexity,
            binding.ovVideoEncodeResolution,
            binding.ovVideoEncodeFps,
            binding.ovVideoBitratecontrol,
            binding.ovVideoImageQuality,
            binding.ovVideoBitrateMode,
            binding.ovVideoBitrate,
            binding.ovVideoGop,
            binding.ovVideoVideoformat,
            binding.ovVideoAudioformat,
            binding.ovVideoH264plus,
            binding.btnSave,
        ) {
            when (it) {
                binding.ovVideoChannel -> {
                    showPopView(
                        binding.ovVideoChannel.getName(),
                        binding.ovVideoChannel.getNameEnd(),
                        channelNumList
                    )
                }
                binding.ovVideoStreamType -> {
                    // Single-channel and fisheye devices are not offered the third stream.
                    var listData = mutableListOf<String>()
                    if (!deviceTypeForIPC) {
                        listData = mutableListOf(
                            getString(R.string.key_video_encode_mainstream),
                            getString(R.string.key_video_encode_substream),
                            getString(R.string.key_video_encode_alarmstream),
                            getString(R.string.key_video_encode_thirdstream)
                        )
                    } else {
                        listData = mutableListOf(
                            getString(R.string.key_video_encode_mainstream),
                            getString(R.string.key_video_encode_substream),
                            getString(R.string.key_video_encode_alarmstream)
                        )
                    }
                    showPopView(
                        binding.ovVideoStreamType.getName(),
                        binding.ovVideoStreamType.getNameEnd(),
                        listData
                    )
                }
                binding.ovVideoVideoformat -> {
                    // First resyncs the video-format switch with the model, then stores the
                    // opposite of the switch state. The result is a toggle of the stream's enabled
                    // flag.
                    videoFormatOpenStatus(false)
                    videoFormatStatus = !binding.ovVideoVideoformat.getSwitchStatus()
                    defaultStream!!.videoformat.isEnabled = videoFormatStatus
                }
                binding.ovVideoAudioformat -> {
                    audioFormatStatus = !binding.ovVideoAudioformat.getSwitchStatus()
                    defaultStream!!.audioformat.isEnable = audioFormatStatus
                }
                binding.ovVideoH264plus -> {
                    h264plusFormatStatus = !binding.ovVideoH264plus.getSwitchStatus()
                    videoH264Status(h264plusFormatStatus)
                    defaultStream!!.h264plus.isEnable = h264plusFormatStatus
                }
                binding.ovVideoEncodeCompression -> { //show video compression list
                    // Fisheye devices only offer H.264, device models containing "UVR" also get
                    // MJPEG, and all others get H.264 and H.265.
                    val listData = if (isFishDevice) {
                        mutableListOf("H.264")
                    } else if (!deviceType!!.uppercase().contains("UVR")) {
                        mutableListOf("H.264", "H.265")
                    } else {
                        mutableListOf("H.264", "H.265", "MJPEG")
                    }
                    showPopView(binding.ovVideoEncodeCompression.getName()
                        , binding.ovVideoEncodeCompression.getNameEnd()
                        , listData)
                }
                binding.ovVideoEncodeEncodingcomplexity -> { //show encoding complexity list
                    val listData = mutableListOf(
                        getString(R.string.key_video_encode_baseline),
                        getString(R.string.key_video_encode_mainprofile),
                        getString(R.string.key_video_encode_highprofile)
                    )
                    showPopView(
                        binding.ovVideoEncodeEncodingcomplexity.getName()
                        , binding.ovVideoEncodeEncodingcomplexity.getNameEnd()
                        , listData
                    )
                }
                binding.ovVideoEncodeResolution -> {
                    // The supported resolution string is split on commas; each entry is in
                    // "id:label" form, and selectPosition matches on the label part.
                    val resolutionSupported = resolutionData()
                    showPopView(
                        binding.ovVideoEncodeResolution.getName()
                        , binding.ovVideoEncodeResolution.getNameEnd()
                        , strToArray(resolutionSupported!!)
                    )
                }
                binding.ovVideoEncodeFps -> {
                    val fpsSupported = defaultStream?.videoformat?.fps?.supported
                    var fpsList = listOf<String>()
                    // With no supported fps list, it requests the range for the current resolution
                    // id and meanwhile shows encodeFpsList as it is at click time, or just "1"
                    // when that is empty.
                    if (fpsSupported.isNullOrEmpty()) {
                        requestFpsRange(resolutionNum.toString())
                        fpsList = if (encodeFpsList.isNullOrEmpty()) {
                            mutableListOf("1")
                        } else {
                            encodeFpsList
                        }
                    } else {
                        fpsList = strToArray(fpsSupported)
                    }
                    showPopView(
                        binding.ovVideoEncodeFps.getName(),
                        binding.ovVideoEncodeFps.getNameEnd(),
                        fpsList
                    )
                }
                binding.ovVideoBitratecontrol -> {
                    val listData = mutableListOf(
                        getString(R.string.key_video_encode_cbr),
                        getString(R.string.key_video_encode_vbr)
                    )
                    showPopView(
                        binding.ovVideoBitratecontrol.getName(),
                        binding.ovVideoBitratecontrol.getNameEnd(),
                        listData
                    )
                }
                binding.ovVideoImageQuality -> {
                    val listData = mutableListOf(
                        getString(R.string.key_video_encode_bad),
                        getString(R.string.key_video_encode_commonly),
                        getString(R.string.key_video_encode_ordinary),
                        getString(R.string.key_video_encode_good),
                        getString(R.string.key_video_encode_verygood),
                        getString(R.string.key_video_encode_extremelygood)
                    )
                    showPopView(
                        binding.ovVideoImageQuality.getName(),
                        binding.ovVideoImageQuality.getNameEnd(),
                        listData
                    )
                }
                binding.ovVideoBitrateMode -> {
                    val listData = mutableListOf(
                        getString(R.string.key_video_encode_general_mode),
                        getString(R.string.key_video_encode_custom_mode)
                    )
                    showPopView(
                        binding.ovVideoBitrateMode.getName(),
                        binding.ovVideoBitrateMode.getNameEnd(),
                        listData
                    )
                }
                binding.ovVideoBitrate -> {
                    val defaultCommonData =
                        defaultStream?.videoformat?.bitrate?.supported
                    val listData: List<String>
                    // With no supported bitrate list the popup opens empty.
                    if (defaultCommonData.isNullOrEmpty())
                        listData = mutableListOf()
                    else
                        listData = strToArray(defaultCommonData)

                    showPopView(
                        binding.ovVideoBitrate.getName(),
                        binding.ovVideoBitrate.getNameEnd(),
                        listData
                    )
                }
                binding.ovVideoGop -> {
                    // The GOP choices are 1 through gopValue; for example gopValue 25 gives
                    // "1".."25".
                    if (gopValue == -1) {
                        gopValue = getRangeValue()
                    }
                    val listData = mutableListOf<String>()
                    for (i in 0 until gopValue) {
                        listData.add((i + 1).toString())
                    }
                    showPopView(
                        binding.ovVideoGop.getName()
                        , binding.ovVideoGop.getNameEnd()
                        , listData
                    )
                }
                // Quality must be written into defaultStream before the click listener saves it.
                binding.btnSave -> {//save params
                    saveQuality()
                    VideoConfigurationClickListener(binding, this).invoke(it)
                }
            }
        }
    }

    /**
     * Sets the bitrate range for the current stream type
     */
    private fun setStreamCodeRange() {
        // For the alarm stream only, the per-resolution min/max lists come from the main stream of
        // the same channel.
        if (streamType == getString(R.string.key_video_encode_alarmstream)) {
            // the alarm stream takes its bitrate ranges from the main stream
            if (defaultStream != null && defaultStream!!.videoformat != null) {
                channelMap[channelNum]?.mainstream?.videoformat?.let { bitratemodeShow(it) }
            }
        } else {
            defaultStream?.videoformat?.let { bitratemodeShow(it) }
        }
    }

    /**
     * Returns the upper fps bound of the selected stream: the number after ":" in fps.range (for
     * example "1:25" gives 25), or fps.max when there is no range. An unknown stream type uses the
     * substream.
     */
    fun getRangeValue(): Int {
        var streamData: QvVideoConfigInfo.Stream? = null
        when (streamType) {
            getString(R.string.key_video_encode_mainstream) -> {
                streamData =
                    channelMap[channelNum]?.mainstream
            }
            getString(R.string.key_video_encode_substream) -> {
                streamData =
                    channelMap[channelNum]?.substream
            }
            getString(R.string.key_video_encode_alarmstream) -> {
                streamData =
                    channelMap[channelNum]?.alarmstream
            }
            getString(R.string.key_video_encode_thirdstream) -> {
                streamData =
                    channelMap[channelNum]?.thirdstream
            }
            else -> {//by default, the substream is selected
                streamData =
                    channelMap[channelNum]?.substream
            }
        }
        return streamData?.videoformat?.fps?.range?.let { range ->
            range.split(":")[1].toInt()
        } ?: streamData?.videoformat?.fps?.max.toString().toInt()
    }

    /**
     * Resets the screen to the first channel's main stream after each config load: it fills the
     * rows from that stream and leaves the video-format switch locked.
     */
    private fun refreshUI() {
        with(binding) {
            // Shows the first channel's id as the selected channel label; requestCode later parses
            // this label back to an Int.
            ovVideoChannel.setNameEnd(channelList?.get(0)?.id.toString()) //default channel set as the first channel
            streamType = getString(R.string.key_video_encode_mainstream)
            ovVideoStreamType.setNameEnd(streamType)

            defaultStream = channelList?.get(0)?.mainstream
            defaultStream?.let { stream ->
                streamData(stream)
                videoFormatOpenStatus(true)
                channelList?.get(0)?.let { channel ->
                    if (defaultStream == channel.mainstream) {
                        if (stream.videoformat.isEnabled) {
                            videoFormatOpenStatus(true)
                        }
                        if (stream.videoformat.resolution.supported == null) {
                            videoFormatOpenStatus(true)
                        }
                    } else if (defaultStream == channel.substream) {
                        if (stream.videoformat.isGreyenabled || !stream.videoformat.isEnabled) {
                            videoFormatOpenStatus(true)
                        }
                    } else if (defaultStream == channel.alarmstream) {
                        videoFormatOpenStatus(true)
                    } else if (defaultStream == channel.thirdstream) {
                        videoFormatOpenStatus(true)
                    }
                }
            }
        }
    }

    /**
     * Used when the config has no channels. It greys and disables every editable row, leaving the
     * channel row and save button as they are.
     */
    private fun refreshUIUnClick() {
        with(binding) {
            ovVideoBitrate.setClickable(false)
            ovVideoBitrate.setNameColor(R.color.gray_little)
            ovVideoStreamType.setClickable(false)
            ovVideoStreamType.setNameColor(R.color.gray_little)
            ovVideoEncodeResolution.setClickable(false)
            ovVideoEncodeResolution.setNameColor(R.color.gray_little)
            ovVideoEncodeCompression.setClickable(false)
            ovVideoEncodeCompression.setNameColor(R.color.gray_little)
            ovVideoEncodeEncodingcomplexity.setClickable(false)
            ovVideoEncodeEncodingcomplexity.setNameColor(R.color.gray_little)
            ovVideoEncodeFps.setClickable(false)
            ovVideoEncodeFps.setNameColor(R.color.gray_little)
            ovVideoBitratecontrol.setClickable(false)
            ovVideoBitratecontrol.setNameColor(R.color.gray_little)
            ovVideoImageQuality.setClickable(false)
            ovVideoImageQuality.setNameColor(R.color.gray_little)
            ovVideoBitrateMode.setClickable(false)
            ovVideoBitrateMode.setNameColor(R.color.gray_little)
            ovVideoBitrateRange.setClickable(false)
            ovVideoBitrateRange.setNameColor(R.color.gray_little)
            ovVideoGop.setClickable(false)
            ovVideoGop.setNameColor(R.color.gray_little)
            ovVideoAudioformat.setClickable(false)
            ovVideoAudioformat.setNameColor(R.color.gray_little)
            ovVideoVideoformat.setClickable(false)
            ovVideoVideoformat.setNameColor(R.color.gray_little)
            ovVideoH264plus.setClickable(false)
            ovVideoH264plus.setNameColor(R.color.gray_little)
        }
    }

    /**
     * Fills the popup list, marking the row whose label matches selectValue. The adapter is built
     * once and later only gets new data. Its item callback dispatches on the popup's current
     * title, so the title has to equal one of the strings switchItem compares against.
     */
    private fun showAdapterList(textName: String, listData: List<String>, selectValue: String) {
        view?.tvTitle?.text = textName
        if (deviceSelectChannelAdapter == null) {
            deviceSelectChannelAdapter = DeviceSelectChannelListAdapter(
                selectPosition(listData, selectValue),
                listData,
                selectValue
            ) { selectStr, position ->
                switchItem(view?.tvTitle?.text.toString(), selectStr, position)
                // The popup is dismissed after switchItem returns, so anything switchItem changes
                // in the list is replaced on the next showPopView.
                popupWindow!!.dismiss()
            }
            view?.rvMain?.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelAdapter?.setData(selectPosition(listData, selectValue),
                listData,
                selectValue)
        }
    }

    /**
     * Reuses a single popup window. After the first call it only swaps the adapter data and shows
     * it again; the first call builds the content lazily through createCopyListView.
     */
    fun showPopView(textName: String, nameEnd: String, numList: List<String>) {
        if (popupWindow != null) {
            showAdapterList(textName, numList, nameEnd)
            popupWindow?.show()
            return
        }

        popupWindow =
            object :
                BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView(textName, numList, nameEnd)
                }
            }
        popupWindow!!.show()

    }

    /**
     * Inflates the popup content with a vertical list and turns its save button into a cancel
     * button that only dismisses the popup, then fills the list.
     */
    fun createCopyListView(textName: String, numList: List<String>, nameEnd: String): View {
        view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view?.popLayout?.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        view?.vTitleLine?.visibility = View.GONE
        view?.btSave?.text = getString(R.string.pickerview_cancel)
        view?.rvMain?.let {
            it.layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        view?.btSave?.setOnClickListener {
            popupWindow!!.dismiss()
        }
        showAdapterList(textName, numList, nameEnd)
        return view!!.root
    }

    /**
     * Applies a popup choice. textName is the popup title and tells which row was edited; nameEnd
     * is the chosen label and position is its index in the list.
     */
    private fun switchItem(textName: String, nameEnd: String, position: Int) {
        with(binding) {
            when (textName) {
                // Channel picks come from a popup titled with this resource, which must match the
                // channel row's name.
                getString(R.string.key_video_encode_new) -> { //switch video channel
                    changeFileChannel(nameEnd)
                }
                getString(R.string.key_video_encode_stream_type) -> { //switch video stream
                    streamType = nameEnd
                    ovVideoStreamType.setNameEnd(streamType)
                    selectCodeStreamTypeData(nameEnd)
                }
                getString(R.string.key_video_encode_compression) -> { //switch video compression
                    ovVideoEncodeCompression.setNameEnd(nameEnd)
                    when (nameEnd) {
                        "H.264" -> {
                            defaultStream?.videoformat?.compression?.value = "h264"
                            switchMjpeg(false)
                        }
                        "H.265" -> {
                            defaultStream?.videoformat?.compression?.value = "h265"
                            ovVideoEncodeEncodingcomplexity.setNameEnd(getString(R.string.key_video_encode_mainprofile))
                            defaultStream?.videoformat?.encodingcomplexity?.value = "mainprofile"
                            switchMjpeg(false)
                        }
                        "MJPEG" -> {
                            // MJPEG hides the complexity, GOP and H.264+ rows through switchMjpeg.
                            defaultStream?.videoformat?.compression?.value = "mjpg"
                            switchMjpeg(true)
                        }
                    }
                }
                getString(R.string.key_video_encode_encodingcomplexity) -> { //switch encoding complexity
                    ovVideoEncodeEncodingcomplexity.setNameEnd(nameEnd)
                    // Stores the raw profile value, not the shown label; an unknown label falls
                    // back to main profile.
                    defaultStream?.videoformat?.encodingcomplexity?.let { encodingcomplexity ->
                        when (nameEnd) {
                            getString(R.string.key_video_encode_baseline) -> {
                                encodingcomplexity.value = "baseline"
                            }
                            getString(R.string.key_video_encode_mainprofile) -> {
                                encodingcomplexity.value = "mainprofile"
                            }
                            getString(R.string.key_video_encode_highprofile) -> {
                                encodingcomplexity.value = "highprofile"
                            }
                            else -> {
                                encodingcomplexity.value = "mainprofile"
                            }
                        }
                    }
                }
                getString(R.string.key_video_encode_resolution) -> { //switch video resolution
                    // Without network the choice is dropped and nothing changes.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return
                    }
                    // A choice such as "3:label" sets resolutionNum 3, shows "label", reloads the
                    // per-quality bitrate range and asks for the fps range of resolution 3. A
                    // value without ":" skips all of that but is still stored and sent.
                    if (nameEnd.contains(":")) {
                        resolutionNum = nameEnd.split(":")[0].toInt()
                        resolutionName = nameEnd
                        ovVideoEncodeResolution.setNameEnd(nameEnd.split(":")[1])
                        setStreamCodeRange()
                        // Points the open popup list at the fps data and title; the popup is
                        // dismissed right after this handler returns.
                        showAdapterList(
                            ovVideoEncodeFps.getName(),
                            encodeFpsList,
                            ovVideoEncodeFps.getNameEnd()
                        )
                        requestFpsRange(nameEnd.split(":")[0])
                    }
                    defaultStream?.videoformat?.resolution?.value = nameEnd
                    requestCode()
                }
                getString(R.string.key_video_encode_fps) -> { //switch video fps
                    ovVideoEncodeFps.setNameEnd(nameEnd)
                    // The label has to be numeric, since it is parsed with toInt here and again in
                    // requestCode.
                    defaultStream?.videoformat?.fps?.value = nameEnd.toInt()
                    requestCode()
                }
                getString(R.string.key_video_encode_bitratecontrol) -> { //switch bitrate control
                    ovVideoBitratecontrol.setNameEnd(nameEnd)
                    // Under VBR the bitrate row is locked and quality is editable; under CBR it is
                    // the other way round.
                    if (nameEnd == getString(R.string.key_video_encode_vbr)) {
                        ovVideoBitrate.setClickable(false)
                        ovVideoBitrate.setNameColor(R.color.gray_little);
                        ovVideoImageQuality.setClickable(true)
                        ovVideoImageQuality.setNameColor(R.color.white);
                    } else {
                        ovVideoBitrate.setClickable(true)
                        ovVideoBitrate.setNameColor(R.color.white)
                        ovVideoImageQuality.setClickable(false)
                        ovVideoImageQuality.setNameColor(R.color.gray_little);
                    }
                    codeStreamValueControl()
                }
                getString(R.string.key_video_encode_quality) -> { //switch image quality
                    ovVideoImageQuality.setNameEnd(nameEnd)
                    // Quality labels map to qualityIndex 0..5 and model values 1..6; for example
                    // "good" gives index 3 and value 4. accordingToResolution then moves the
                    // bitrate and range to that index.
                    when (nameEnd) {
                        getString(R.string.key_video_encode_bad) -> {
                            qualityIndex = 0
                            defaultStream?.videoformat?.quality?.value = 1
                        }
                        getString(R.string.key_video_encode_commonly) -> {
                            qualityIndex = 1
                            defaultStream?.videoformat?.quality?.value = 2
                        }
                        getString(R.string.key_video_encode_ordinary) -> {
                            qualityIndex = 2
                            defaultStream?.videoformat?.quality?.value = 3
                        }
                        getString(R.string.key_video_encode_good) -> {
                            qualityIndex = 3
                            defaultStream?.videoformat?.quality?.value = 4
                        }
                        getString(R.string.key_video_encode_verygood) -> {
                            qualityIndex = 4
                            defaultStream?.videoformat?.quality?.value = 5
                        }
                        getString(R.string.key_video_encode_extremelygood) -> {
                            qualityIndex = 5
                            defaultStream?.videoformat?.quality?.value = 6
                        }
                    }
                    accordingToResolution(qualityIndex)
                }
                getString(R.string.key_video_encode_bitrate_mode) -> { //switch bitrate mode
                    codeStreamMode = if (nameEnd == getString(R.string.key_video_encode_general_mode)) {
                        CodeStreamMode.NORMAL_MODE
                    } else {
                        CodeStreamMode.CUSTOME_MODE
                    }
                    codeStreamValueControl()
                }
                getString(R.string.key_video_encode_bitrate) -> { //switch bitrate
                    ovVideoBitrate.setNameEnd(nameEnd)
                    defaultStream?.videoformat?.bitrate?.value = nameEnd.toInt()
                    // The range text is taken from the min/max lists at the same position as the
                    // chosen bitrate, so the bitrate, min and max lists are expected to line up by
                    // quality index.
                    if (minToArray != null && maxToArray != null) {
                        ovVideoBitrateRange.setNameEnd(minToArray!![position] + "kb/s" + " ~ " + maxToArray!![position] + "kb/s")
                    }
                    // The bitrate's position in the list also sets the quality label: positions
                    // 0..5 map to bad..extremely good, and anything else clears it.
                    when (position) {
                        0 -> {
                            ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_bad))
                        }
                        1 -> {
                            ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_commonly))
                        }
                        2 -> {
                            ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_ordinary))
                        }
                        3 -> {
                            ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_good))
                        }
                        4 -> {
                            ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_verygood))
                        }
                        5 -> {
                            ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_extremelygood))
                        }
                        else -> {
                            ovVideoImageQuality.setNameEnd("")
                        }
                    }
                }
                getString(R.string.key_video_encode_gop) -> { //switch gop
                    ovVideoGop.setNameEnd(nameEnd)
                    defaultStream?.videoformat?.gop?.value = nameEnd.toInt()
                }
            }
        }
    }

    /**
     * Syncs the bitrate row with the mode. In normal mode it is editable only under CBR and the
     * quality-derived bitrate is shown again. In custom mode it is always editable and the mode
     * label carries the range. NULL mode does nothing.
     */
    private fun codeStreamValueControl() {
        with(binding) {
            if (codeStreamMode == CodeStreamMode.NORMAL_MODE) { //normal mode
                ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_general_mode))
                if (ovVideoBitratecontrol.getNameEnd() == getString(R.string.key_video_encode_cbr)) {
                    ovVideoBitrate.setClickable(true)
                    ovVideoBitrate.setNameColor(R.color.white)
                } else {
                    ovVideoBitrate.setClickable(false)
                    ovVideoBitrate.setNameColor(R.color.gray_little)
                }
                defaultStream?.videoformat?.let { qualityShow(it) }
            } else if (codeStreamMode == CodeStreamMode.CUSTOME_MODE) { //custom mode
                ovVideoBitrate.setClickable(true)
                ovVideoBitrate.setNameColor(R.color.white)
                ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_custom_mode) + rangeMode)
            }
        }
    }

    /**
     * Switches to another channel while keeping the current stream type. Fisheye devices
     * re-request the whole config, and the observer resets the screen to the first returned
     * channel. Other devices read the channel from the cache.
     */
    private fun changeFileChannel(id: String) {
        binding.ovVideoStreamType.setNameEnd(streamType)
        channelNum = id
        binding.ovVideoChannel.setNameEnd(channelNum)

        if (isFishDevice) {
            viewModel.requestInfo(deviceTypeForIPC, channelNum)
        } else {
            var streamData: QvVideoConfigInfo.Stream? = null
            val channel = channelMap[channelNum]
            when (streamType) {
                getString(R.string.key_video_encode_mainstream) -> {
                    streamData = channel?.mainstream
                }
                getString(R.string.key_video_encode_substream) -> {
                    streamData = channel?.substream
                }
                getString(R.string.key_video_encode_alarmstream) -> {
                    streamData = channel?.alarmstream
                }
                getString(R.string.key_video_encode_thirdstream) -> {
                    streamData = channel?.thirdstream
                }
                else -> {//by default, the mainstream is selected
                    streamData = channel?.mainstream
                }
            }
            defaultStream = streamData
            // A channel with no stream of this type, such as a padded empty channel, disables the
            // setting rows through the view model.
            if (defaultStream == null) {
                viewModel.setNotClickable(binding)
            } else {
                viewModel.setClickable(binding)
                streamData(defaultStream!!)
                videoFormatOpenStatus(true)
            }
        }
    }

    /**
     * Loads the chosen stream type of the current channel into defaultStream and the rows. Nothing
     * happens if the channel is not cached.
     */
    private fun selectCodeStreamTypeData(streamType: String) {
        val channel = channelMap[channelNum]
        when (streamType) {
            getString(R.string.key_video_encode_mainstream) -> {
                if (channel != null) {
                    defaultStream = channel.mainstream
                    viewModel.setClickable(binding)
                    // The stream object must exist here; unlike the alarm and third branches there
                    // is no null check before the non-null assertion.
                    streamData(channel.mainstream!!)
                    // Main stream: the video-format switch is editable, unless the stream has no
                    // supported resolutions or its video format is already enabled, in which case
                    // it is locked.
                    videoFormatOpenStatus(false)
                    if (defaultStream != null) {
                        if (defaultStream!!.videoformat.resolution.supported == null) {
                            videoFormatOpenStatus(true)
                        }
                        if (defaultStream!!.videoformat.isEnabled) {
                            videoFormatOpenStatus(true)
                        }
                    }
                }
            }
            getString(R.string.key_video_encode_substream) -> {
                if (channel != null) {
                    defaultStream = channel.substream
                    viewModel.setClickable(binding)
                    streamData(channel.substream!!)
                    videoFormatOpenStatus(false)
                    if (defaultStream != null) {
                        // Substream: the video-format switch is locked when the format is
                        // grey-enabled or not enabled.
                        if (defaultStream!!.videoformat.isGreyenabled || !defaultStream!!.videoformat.isEnabled) {
                            videoFormatOpenStatus(true)
                        }
                    }
                }
            }
            getString(R.string.key_video_encode_alarmstream) -> {
                if (channel != null) {
                    binding.ovVideoH264plus.visibility = View.VISIBLE
                    defaultStream = channel.alarmstream
                    if (defaultStream == null) {
                        viewModel.setNotClickable(binding)
                        // When the stream is missing, everything is disabled except the stream
                        // type row, so the user can still pick another stream.
                        binding.ovVideoStreamType.isClickable = true
                        binding.ovVideoStreamType.setNameEnd(streamType)
                    } else {
                        viewModel.setClickable(binding)
                        alarmStreamData(defaultStream!!)
                        videoFormatOpenStatus(true)
                    }
                }
            }
            getString(R.string.key_video_encode_thirdstream) -> {
                if (channel != null) {
                    defaultStream = channel.thirdstream
                    if (defaultStream == null) {
                        viewModel.setNotClickable(binding)
                        binding.ovVideoStreamType.isClickable = true
                        binding.ovVideoStreamType.setNameEnd(streamType)
                    } else {
                        viewModel.setClickable(binding)
                        streamData(defaultStream!!)
                        videoFormatOpenStatus(false)
                    }
                }
            }
        }
    }

    /**
     * Like streamData, but fields missing on the alarm stream take their state from the main
     * stream of the same channel.
     */
    private fun alarmStreamData(alarStreamData: QvVideoConfigInfo.Stream) {
        with(binding) {
            if (alarStreamData.audioformat != null) {
                audioFormatStatus = alarStreamData.audioformat.isEnable
                ovVideoAudioformat.setSwitchStatus(alarStreamData.audioformat.isEnable)
                ovVideoAudioformat.setClickable(true)
                ovVideoAudioformat.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    audioFormatStatus =
                        channelMap[channelNum]?.mainstream?.audioformat?.isEnable == true
                    ovVideoAudioformat.setSwitchStatus(false)
                }
                ovVideoAudioformat.setClickable(false)
                ovVideoAudioformat.setNameColor(R.color.gray_little)
            }
            // Unlike streamData, an audio ability of 0 hides the audio switch on any device type,
            // and any other value shows it again.
            val value = viewModel.systemAudio.value
            if (value != null && value == 0) {
                ovVideoAudioformat.visibility = View.GONE
            } else {
                ovVideoAudioformat.visibility = View.VISIBLE
            }

            updateFormat(alarStreamData.videoformat)

            if (alarStreamData.h264plus != null) {
                h264plusFormatStatus = alarStreamData.h264plus.isEnable
                h264State()
                ovVideoH264plus.setSwitchStatus(h264plusFormatStatus)
                ovVideoH264plus.setClickable(true)
                ovVideoH264plus.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    h264plusFormatStatus =
                        channelMap[channelNum]?.mainstream?.h264plus?.isEnable == true
                    h264State()
                }
                ovVideoH264plus.setClickable(false)
                ovVideoH264plus.setNameColor(R.color.gray_little)
            }
        }
    }

    /**
     * When H.264+ is on, bitrate control and GOP are locked and the control label is forced to
     * VBR; when it is off, nothing is undone here.
     */
    private fun h264State() {
        if (h264plusFormatStatus) {
            with(binding) {
                ovVideoBitratecontrol.setClickable(false)
                ovVideoGop.setClickable(false)
                ovVideoBitratecontrol.setNameColor(R.color.gray_little)
                ovVideoGop.setNameColor(R.color.gray_little)
                ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_vbr))
            }
        }
    }

    /**
     * true locks the video-format switch in its no-click state; false makes it editable and loads
     * its state from the model. Nothing happens while defaultStream has no video format.
     */
    private fun videoFormatOpenStatus(value: Boolean) {
        defaultStream?.videoformat?.let {
            if (value) {
                binding.ovVideoVideoformat.setNoClickStatus()
                binding.ovVideoVideoformat.setClickable(false)
                binding.ovVideoVideoformat.setNameColor(R.color.gray_little)
            } else {
                videoFormatStatus = defaultStream?.videoformat?.isEnabled ?: false
                binding.ovVideoVideoformat.setSwitchStatus(videoFormatStatus)
                binding.ovVideoVideoformat.setClickable(true)
                binding.ovVideoVideoformat.setNameColor(R.color.white)
            }
        }
    }

    private fun videoH264Status(value: Boolean) {
        with(binding) {
            if (value) {
                ovVideoH264plus.setClickable(true)
                ovVideoH264plus.setNameColor(R.color.white)
                ovVideoH264plus.setSwitchStatus(true)
            } else {
                ovVideoH264plus.setClickable(false)
                ovVideoH264plus.setNameColor(R.color.gray_little)
                ovVideoH264plus.setSwitchStatus(false)
            }
        }

    }

    /**
     * Fills the audio, video-format and H.264+ rows from one stream. The H.264+ row is hidden when
     * the stream has no h264plus block, and enabling H.264+ locks bitrate control and GOP.
     */
    private fun streamData(channelStreamData: QvVideoConfigInfo.Stream) {
        with(binding) {
            if (channelStreamData.audioformat != null) {
                audioFormatStatus = channelStreamData.audioformat.isEnable
                ovVideoAudioformat.setSwitchStatus(channelStreamData.audioformat.isEnable)
                ovVideoAudioformat.setClickable(true)
                ovVideoAudioformat.setNameColor(R.color.white)
            } else {
                ovVideoAudioformat.setClickable(false)
                ovVideoAudioformat.setNameColor(R.color.gray_little)
            }

            val value = viewModel.systemAudio.value
            if (value != null && value == 0) {
                if (deviceTypeForIPC) {
                    ovVideoAudioformat.visibility = View.GONE
                }
            }

            updateFormat(channelStreamData.videoformat)
            if (channelStreamData.h264plus != null) {
                h264plusFormatStatus = channelStreamData.h264plus.isEnable
                if (h264plusFormatStatus) {
                    ovVideoBitratecontrol.setClickable(false)
                    ovVideoGop.setClickable(false)
                    ovVideoBitratecontrol.setNameColor(R.color.gray_little)
                    ovVideoGop.setNameColor(R.color.gray_little)
                    ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_vbr))
                }
                ovVideoH264plus.setSwitchStatus(h264plusFormatStatus)
                ovVideoH264plus.visibility = View.VISIBLE
                ovVideoH264plus.setClickable(true)
                ovVideoH264plus.setNameColor(R.color.white)
            } else {
                ovVideoH264plus.setClickable(false)
                ovVideoH264plus.visibility = View.GONE
                ovVideoH264plus.setNameColor(R.color.gray_little)
            }
        }
    }

    /**
     * Picks the bitrate mode from the data. It is normal mode when the current bitrate is one of
     * the supported values; otherwise it is custom mode, labelled with the range from
     * selectCustomRange. Example: supported "512,1024" with value 800 gives custom.
     */
    private fun bitrateShow(videoFormat: QvVideoConfigInfo.VideoFormat) {
        // A hidden mode row means UVR or single-channel/fisheye, where no mode applies.
        if (binding.ovVideoBitrateMode.visibility == View.GONE) {
            return
        }
        videoFormat.bitrate.supported?.let { supported ->
            if (strToArray(supported).contains(videoFormat.bitrate.value.toString())) {
                codeStreamMode = CodeStreamMode.NORMAL_MODE
                binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_general_mode))
            } else {
                videoFormat.sefdefbitrate?.bitratemode?.let { bitratemode ->
                    rangeMode = selectCustomRange(bitratemode.data)
                    codeStreamMode = CodeStreamMode.CUSTOME_MODE
                    binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_custom_mode) + rangeMode)
                }
            }
            codeStreamValueControl()
        }
    }

    /**
     * Picks the min/max bitrate lists whose resolution id equals resolutionNum, then applies them
     * at qualityIndex. If no entry matches, the lists from before stay in use.
     */
    private fun bitratemodeShow(videoFormat: QvVideoConfigInfo.VideoFormat) {
        videoFormat.sefdefbitrate?.bitratemode?.data?.let { data ->
            for (i in 0 until data.size) {
                if (resolutionNum == data[i].resolutionid.toInt()) {
                    minToArray = strToArray(data[i].min)
                    maxToArray = strToArray(data[i].max)
                    break
                }
            }
        }
        accordingToResolution(qualityIndex)
    }

    /**
     * Turns the quality value 1..6 into its label and qualityIndex, then shows the bitrate at that
     * index. The alarm stream takes that bitrate list from the main stream.
     */
    private fun qualityShow(videoFormat: QvVideoConfigInfo.VideoFormat) {
        videoFormat.quality?.let {
            qualityIndex = it.value - 1
            binding.ovVideoImageQuality.setNameEnd(
                when (it.value) {
                    1 -> {
                        getString(R.string.key_video_encode_bad)
                    }
                    2 -> {
                        getString(R.string.key_video_encode_commonly)
                    }
                    3 -> {
                        getString(R.string.key_video_encode_ordinary)
                    }
                    4 -> {
                        getString(R.string.key_video_encode_good)
                    }
                    5 -> {
                        getString(R.string.key_video_encode_verygood)
                    }
                    6 -> {
                        getString(R.string.key_video_encode_extremelygood)
                    }
                    else -> {
                        ""
                    }
                })

            val supported = if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.supported?.let { it1 ->
                    strToArray(
                        it1
                    )
                }
            } else {
                videoFormat.bitrate?.supported?.let { it1 -> strToArray(it1) }
            }
            supported?.let { num ->
                with(binding) {
                    setBitrateValue(qualityIndex, num)
                }
            }
        }
    }

    private fun bitratecontrolShow(videoFormat: QvVideoConfigInfo.VideoFormat) {
        with(binding) {
            // Only "vbr" and "cbr" change the rows; any other value leaves them as they were.
            when (videoFormat.bitratecontrol?.value) {
                "vbr" -> {
                    ovVideoBitrate.setClickable(false)
                    ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_vbr))
                    ovVideoBitrate.setNameColor(R.color.gray_little)
                }
                "cbr" -> {
                    ovVideoBitrate.setClickable(true)
                    ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_cbr))
                    ovVideoBitrate.setNameColor(R.color.white)
                    ovVideoImageQuality.setClickable(false)
                    ovVideoImageQuality.setNameColor(R.color.gray_little)
                }
            }
        }
    }

    /**
     * Overwrites the stream's encodingcomplexity.value with the localized label for display. The
     * model keeps that label until switchItem stores a raw profile value again.
     */
    private fun encodingcomplexityShow(videoFormat: QvVideoConfigInfo.VideoFormat) {
        videoFormat.encodingcomplexity?.value?.let {
            when (it) {
                "baseline" -> {
                    videoFormat.encodingcomplexity.value =
                        getString(R.string.key_video_encode_baseline)
                }
                "mainprofile" -> {
                    videoFormat.encodingcomplexity.value =
                        getString(R.string.key_video_encode_mainprofile)
                }
                "highprofile" -> {
                    videoFormat.encodingcomplexity.value =
                        getString(R.string.key_video_encode_highprofile)
                }
            }
        }
        with(binding) {
            ovVideoEncodeEncodingcomplexity.setNameEnd(videoFormat.encodingcomplexity?.value)
            videoFormat.encodingcomplexity?.supported?.let {
                // A single supported profile greys out the row, as canNotClick does for any
                // one-entry list.
                canNotClick(
                    it,
                    ovVideoEncodeEncodingcomplexity
                )
            }
        }
    }

    /**
     * Only values in "id:label" form are parsed; any other value leaves resolutionNum,
     * resolutionName and the row text unchanged.
     */
    private fun resolutionShow(videoFormat: QvVideoConfigInfo.VideoFormat) {
        if (videoFormat.resolution.value.contains(":")) {
            resolutionName = videoFormat.resolution.value
            resolutionNum =
                videoFormat.resolution.value.let {
                    it.split(":")[0].toInt()
                }
            binding.ovVideoEncodeResolution.setNameEnd(videoFormat.resolution.value.split(":")[1])
            videoFormat.resolution?.supported?.let { canNotClick(it, binding.ovVideoEncodeResolution) }
        }
    }

    /**
     * Turns a device compression value into its label and sets the MJPEG-dependent rows as a side
     * effect; any value other than h264 or h265 counts as MJPEG.
     */
    private fun compressionShow(compressionType: String): String {
        return if (compressionType == "h264") {
            switchMjpeg(false)
            "H.264"
        } else if (compressionType == "h265") {
            switchMjpeg(false)
            "H.265"
        } else {
            switchMjpeg(true)
            "MJPEG"
        }
    }

    private fun switchMjpeg(show: Boolean) {
        if (show) {
            binding.ovVideoEncodeEncodingcomplexity.visibility = View.GONE
            binding.ovVideoGop.visibility = View.GONE
            binding.ovVideoH264plus.visibility = View.GONE
            // If H.264+ is on when MJPEG is shown, the row's click handler is run through
            // callOnClick, which turns it off.
            if (binding.ovVideoH264plus.getSwitchStatus()) binding.ovVideoH264plus.callOnClick()
        } else {
            binding.ovVideoEncodeEncodingcomplexity.visibility = View.VISIBLE
            binding.ovVideoGop.visibility = View.VISIBLE
            binding.ovVideoH264plus.visibility = View.VISIBLE
        }
    }

    /**
     * Fills every encoding row from one video format. A field that is present is shown and made
     * editable; a missing field is greyed, and for the alarm stream it shows the main stream's
     * value instead. Resolution is handled before setStreamCodeRange, so the range lookup uses the
     * current resolution id.
     */
    private fun updateFormat(videoFormat: QvVideoConfigInfo.VideoFormat) {
        with(binding) {
            if (videoFormat.compression != null) {
                videoFormat.compression?.value?.let { ovVideoEncodeCompression.setNameEnd(compressionShow(it)) }
                ovVideoEncodeCompression.setClickable(true)
                ovVideoEncodeCompression.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    channelMap[channelNum]?.mainstream?.videoformat?.compression?.value?.let {
                        ovVideoEncodeCompression.setNameEnd(
                            compressionShow(
                                it
                            )
                        )
                    }
                }
                ovVideoEncodeCompression.setClickable(false)
                ovVideoEncodeCompression.setNameColor(R.color.gray_little)
            }

            if (videoFormat.encodingcomplexity != null) {
                encodingcomplexityShow(videoFormat)
                ovVideoEncodeEncodingcomplexity.setClickable(true)
                ovVideoEncodeEncodingcomplexity.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    channelMap[channelNum]?.mainstream?.videoformat?.let {
                        encodingcomplexityShow(it)
                    }
                }
                ovVideoEncodeEncodingcomplexity.setClickable(false)
                ovVideoEncodeEncodingcomplexity.setNameColor(R.color.gray_little)
            }

            if (videoFormat.resolution != null) {
                resolutionShow(videoFormat)
                ovVideoEncodeResolution.setClickable(true)
                ovVideoEncodeResolution.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    channelMap[channelNum]?.mainstream?.videoformat?.let { resolutionShow(it) }
                }
                ovVideoEncodeResolution.setClickable(false)
                ovVideoEncodeResolution.setNameColor(R.color.gray_little)
            }

            if (videoFormat.fps != null) {
                ovVideoEncodeFps.setNameEnd(videoFormat.fps?.value.toString())
                ovVideoEncodeFps.setClickable(true)
                ovVideoEncodeFps.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    ovVideoEncodeFps.setNameEnd(
                        channelMap[channelNum]?.mainstream?.videoformat?.fps?.value.toString()
                    )
                }
                ovVideoEncodeFps.setClickable(false)
                ovVideoEncodeFps.setNameColor(R.color.gray_little)
            }

            if (videoFormat.gop != null) {
                ovVideoGop.setNameEnd(videoFormat.gop?.value.toString())
                ovVideoGop.setClickable(true)
                ovVideoGop.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    ovVideoGop.setNameEnd(
                        channelMap[channelNum]?.mainstream?.videoformat?.gop?.value.toString()
                    )
                }
                ovVideoGop.setClickable(false)
                ovVideoGop.setNameColor(R.color.gray_little)
            }

            //the alarm stream uses the main stream's bitrate settings
            if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                channelMap[channelNum]?.mainstream?.videoformat?.let { bitrateShow(it) }
            } else {
                bitrateShow(videoFormat)
            }

            if (videoFormat.quality != null) {
                qualityShow(videoFormat)
                ovVideoImageQuality.setClickable(true)
                ovVideoImageQuality.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    channelMap[channelNum]?.mainstream?.videoformat?.let {
                        qualityShow(it)
                    }
                }
                ovVideoImageQuality.setClickable(false)
                ovVideoImageQuality.setNameColor(R.color.gray_little)
                // Without a quality field the bitrate row shows the raw bitrate value, or "null"
                // when there is none.
                ovVideoBitrate.setNameEnd(videoFormat.bitrate?.value.toString())
            }

            if (videoFormat.bitratecontrol != null) {
                bitratecontrolShow(videoFormat)
                ovVideoBitratecontrol.setClickable(true)
                ovVideoBitratecontrol.setNameColor(R.color.white)
            } else {
                if (streamType == getString(R.string.key_video_encode_alarmstream)) {
                    channelMap[channelNum]?.mainstream?.videoformat?.let {
                        bitratecontrolShow(it)
                    }
                }
                ovVideoBitratecontrol.setClickable(false)
                ovVideoBitratecontrol.setNameColor(R.color.gray_little)
            }
            setStreamCodeRange()
        }
    }

    /**
     * Shows the min~max range and the supported bitrate at the given quality index. Example: min
     * "100,200", max "500,900" and index 1 give "200kb/s ~ 900kb/s".
     */
    private fun accordingToResolution(qualityIndex: Int) {
        //set bitrate range
        if (maxToArray != null && minToArray != null) {
            binding.ovVideoBitrateRange.setNameEnd(minToArray!![qualityIndex] + "kb/s" + " ~ " + maxToArray!![qualityIndex] + "kb/s")
        }
        //according to image quality choose the bitrate
        val bitrateList =
            defaultStream?.videoformat?.bitrate?.supported?.let { bitrate ->
                strToArray(
                    bitrate
                )
            }
        bitrateList?.let {
            setBitrateValue(qualityIndex, it)
        }
    }

    /**
     * Returns the index of selectStr in the list, comparing the part after ":" for "id:label"
     * entries, or 0 when nothing matches, so the first row is marked.
     */
    private fun selectPosition(listData: List<String>, selectStr: String): Int {
        var position = 0
        for (i in listData.indices) {
            var selectItemStr = listData[i]
            if (selectItemStr.contains(":")) {
                selectItemStr = selectItemStr.split(":")[1]
            }
            if (selectItemStr == selectStr) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Sends channel, stream type code, resolution and fps so the device can report matching
     * bitrates. The channel lookup uses the field before the local channelNum, parsed from the
     * channel row label, shadows it.
     */
    private fun requestCode() {
        val loadChannel: QvVideoConfigInfo.Channel? = channelMap[channelNum]
        val channelNum = binding.ovVideoChannel.getNameEnd().toString().toInt()
        val fpsItem = binding.ovVideoEncodeFps.getNameEnd().toString().toInt()
        val streamTypeValue: Int
        // Stream codes are main 0, sub 1, third 2 and alarm 3, found by comparing defaultStream
        // with the channel's slots; no match falls back to 0.
        if (defaultStream == loadChannel?.mainstream) {
            streamTypeValue = 0
        } else {
            if (defaultStream == loadChannel?.substream) {
                streamTypeValue = 1
            } else {
                if (defaultStream == loadChannel?.thirdstream) {
                    streamTypeValue = 2
                } else {
                    if (defaultStream == loadChannel?.alarmstream) {
                        streamTypeValue = 3
                    } else {
                        streamTypeValue = 0
                    }
                }
            }
        }

        val content = QvChannelFpsInfo.Content(channelNum, streamTypeValue, resolutionName, fpsItem)
        viewModel.requestCodeStreamInfo(content)
    }

    /**
     * get the supported resolutions of the selected stream
     */
    fun resolutionData(): String? {
        // Returns null when the stream row label matches none of the four stream names or the
        // stream has no supported list.
        var mainStreamResolution: String? = null
        val streamName = binding.ovVideoStreamType.getNameEnd()
        val loadChannel: QvVideoConfigInfo.Channel? = channelMap[channelNum]
        if (streamName == getString(R.string.key_video_encode_mainstream)) {
            mainStreamResolution = loadChannel?.mainstream?.videoformat?.resolution?.supported
        } else if (streamName == getString(R.string.key_video_encode_substream)) {
            mainStreamResolution = loadChannel?.substream?.videoformat?.resolution?.supported
        } else if (streamName == getString(R.string.key_video_encode_alarmstream)) {
            mainStreamResolution = loadChannel?.alarmstream?.videoformat?.resolution?.supported
        } else if (streamName == getString(R.string.key_video_encode_thirdstream)) {
            mainStreamResolution = loadChannel?.thirdstream?.videoformat?.resolution?.supported
        }
        return mainStreamResolution
    }

    /**
     * request the fps range of a resolution
     */
    private fun requestFpsRange(resolutionNum: String) {
        // Uses the field channelNum, which holds the selected channel id.
        viewModel.requestFpsRange(channelNum, resolutionNum)
    }

    /**
     * Turns the shown quality label into a 1..6 value, with unknown labels giving 1. If the shown
     * bitrate is in the supported list, its position + 1 takes precedence; for example "a,b,c"
     * showing b gives 2.
     */
    private fun saveQuality() {
        defaultStream?.videoformat?.quality?.let {
            val nameStr = binding.ovVideoImageQuality.getNameEnd()
            it.value = when {
                nameStr == getString(R.string.key_video_encode_bad) -> {
                    1
                }
                nameStr == getString(R.string.key_video_encode_commonly) -> {
                    2
                }
                nameStr == getString(R.string.key_video_encode_ordinary) -> {
                    3
                }
                nameStr == getString(R.string.key_video_encode_good) -> {
                    4
                }
                nameStr == getString(R.string.key_video_encode_verygood) -> {
                    5
                }
                nameStr == getString(R.string.key_video_encode_extremelygood) -> {
                    6
                }
                else -> {
                    1
                }
            }
        }
        defaultStream?.videoformat?.bitrate?.supported?.let { bitrate ->
            val bitrateArray = strToArray(bitrate)
            for (i in bitrateArray.indices) {
                if (bitrateArray[i] == binding.ovVideoBitrate.getNameEnd()) {
                    defaultStream?.videoformat?.quality?.value = i + 1
                    break
                }
            }
        }
    }

    /**
     * Shows and stores the bitrate at the given index of the list.
     */
    private fun setBitrateValue(position: Int, num: List<String>) {
        bitrateValue = num[position].toInt()
        binding.ovVideoBitrate.setNameEnd(num[position])
    }

    /**
     * algorithm for bitrate range
     */
    fun selectCustomRange(max_min: List<QvVideoConfigInfo.Data>): String {
        val maxMinMap = mutableMapOf<Int, Pair<String?, String?>>()
        val stringBuilder = StringBuilder()
        val maxArray = mutableListOf<Int>()
        val minArray = mutableListOf<Int>()
        val resolutionList = mutableListOf<Int>()
        var maxMapInt = 0
        var minMapInt = 99999
        for (i in 0 until max_min.size) {
            val resoluId = max_min[i].resolutionid.toInt()
            stringBuilder.append(max_min[i].min).append(",")
            maxMinMap[resoluId] = max_min[i].min to max_min[i].max
            if (resoluId > maxMapInt) {
                maxMapInt = resoluId
            }
            if (minMapInt > resoluId) {
                minMapInt = resoluId
            }
        }

        stringBuilder.deleteCharAt(stringBuilder.length - 1)
        strToArray(stringBuilder.toString()).forEach {
            resolutionList.add(it.toInt())
        }
        // min and max lists of the highest resolution
        val maxList = maxMinMap[maxMapInt]
        maxList?.second?.let { second ->
            for (i in 0 until strToArray(second).size) {
                maxArray.add(strToArray(second)[i].toInt())
            }
        }
        maxList?.first?.let { first ->
            for (i in 0 until strToArray(first).size) {
                minArray.add(strToArray(first)[i].toInt())
            }
        }
        minValue = resolutionList.firstOrNull() ?: 0
        val minNumData = minArray.lastOrNull() ?: 0
        val maxNumData = maxArray.lastOrNull() ?: 0
        val maxFps = defaultStream?.videoformat?.fps?.max
        // The selected fps is the end of this stream's fps range, or the main stream's max fps
        // when there is no range.
        val selectFps = defaultStream?.videoformat?.fps?.range?.split(":")?.get(1)
            ?: channelMap[channelNum]?.mainstream?.videoformat?.fps?.max.toString()
        // interpolate the upper bound by the selected fps
        val temp = (selectFps.toInt() - 1) * (maxNumData - minNumData)
        // The division is integer division before the 1.5 is added, and toInt then truncates.
        maxValue = (minNumData + temp / (maxFps!! - 1) + 1.5).toInt()
        return "($minValue-$maxValue)"
    }

    /**
     * Keeps only the channels whose id equals the channel number of a fisheye-enabled device
     * channel. The filter runs only on API 24 and above; on older versions the list comes back
     * unchanged.
     */
    private fun deleteFisheyeChannel(device: Device, newList: MutableList<QvVideoConfigInfo.Channel>): MutableList<QvVideoConfigInfo.Channel> {
        val originalList = device.getChannelList()
        val itemsToRemove: MutableList<QvVideoConfigInfo.Channel> = ArrayList()

        for (newItem in newList) {
            for (originalItem in originalList) {
                if (originalItem.isFishEyeEnable && originalItem.getChannelNo() == newItem.id.toInt()) {
                    itemsToRemove.add(newItem)
                    break
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) newList.removeIf { item -> !itemsToRemove.contains(item) }
        return newList
    }
    /**
     * Returns the number of the first fisheye-enabled device channel, or "1" if there is none.
     */
    private fun getFisheyeChannel(device: Device): String {
        val originalList = device.getChannelList()
        for (originalItem in originalList) {
            if (originalItem.isFishEyeEnable) {
                return originalItem.getChannelNo().toString()
            }
        }
        return "1"
    }

    /**
     * Greys out a row whose comma-separated option list has exactly one entry. It never re-enables
     * a row.
     */
    private fun canNotClick(fps: String, myOptionView: MyOptionView) {
        val listdata = strToArray(fps)
        if (listdata.size == 1) {
            myOptionView.setClickable(false)
            myOptionView.setNameColor(R.color.gray_little)
        }
    }

    /**
     * Hides the bitrate mode and range rows and sets the mode to NULL for models starting with
     * "UVR" and for single-channel or fisheye devices. The IPC check runs last, so it wins over a
     * visible UVR result.
     */
    private fun showVisibleStatus() {
        if (deviceType != null) {
            if (deviceType!!.uppercase().startsWith("UVR")) {
                with(binding) {
                    ovVideoBitrateMode.visibility = View.GONE
                    ovVideoBitrateRange.visibility = View.GONE
                }
                codeStreamMode = CodeStreamMode.NULL
            } else {
                with(binding) {
                    ovVideoBitrateMode.visibility = View.VISIBLE
                    ovVideoBitrateRange.visibility = View.VISIBLE
                }
            }
        }
        if (deviceTypeForIPC) {
            with(binding) {
                ovVideoBitrateMode.visibility = View.GONE
                ovVideoBitrateRange.visibility = View.GONE
            }
            codeStreamMode = CodeStreamMode.NULL
        }
    }

    /**
     * Splits on commas: "512,1024" gives two entries, while a string without commas, including an
     * empty one, gives a one-entry list.
     */
    fun strToArray(str: String): List<String> {
        if (str.contains(",")) {
            return str.split(",").toMutableList()
        } else {
            return listOf<String>(str)
        }
    }

    private var myDialog: MyDialog2? = null
    /**
     * Shows a numeric input dialog. Empty input only shows a toast. With isBitrate set, values
     * outside 10..100 are also rejected, so "5" is refused and "50" is passed on. Accepted text
     * goes to onConfirmListener, and the dialog is hidden in every case.
     */
    fun showInputDialog(
        title: String,
        hintText: String,
        isBitrate: Boolean,
        onConfirmListener: (String) -> Unit
    ) {
        myDialog = MyDialog2(mContext).apply {
            setTitle(title)
            setEditHintText(hintText)
            setEditNum(true)
            setPositiveClickListener(R.string.general_confirm) {
                if (editText.isEmpty()) {
                    ToastUtils.showS(R.string.key_video_input_encode_bitrate)
                    myDialog?.hide()
                    return@setPositiveClickListener
                }
                if (isBitrate) {
                    if (editText.toString().toInt() < 10 || editText.toString().toInt() > 100) {
                        ToastUtils.showS(R.string.key_video_input_range_encode_bitrate)
                        myDialog?.hide()
                        return@setPositiveClickListener
                    }
                }
                onConfirmListener.invoke(editText)
                myDialog?.hide()
            }

            setNegativeClickListener(R.string.pickerview_cancel) {
                myDialog?.hide()
            }
            show()
        }
    }

    /**
     * Dismisses the input dialog so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        myDialog?.dismiss()
    }
}
