/*
 * Turns clicks on the video-configuration screen's rows into option popups, input dialogs, switch
 * toggles or a save request, keeping all state on the host activity. Option lists are built from
 * the capability strings of the selected channel (host.channelMap keyed by host.channelNum) or of
 * host.defaultStream, split by host.strToArray, turned from raw tokens into localized labels and
 * shown through host.showPopView. Switch rows flip a flag on the host and mirror it onto the row.
 * Save runs the other way: it reads the labels back from the rows, maps them to raw tokens, writes
 * them into host.defaultStream, puts that stream back into its channel slot and hands the channel
 * to the view model.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity.CodeStreamMode
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * Implements (View) -> Unit so one instance can serve as the click lambda for every row; it keeps
 * no state of its own and reads and writes everything through viewBinding and host.
 */
internal class VideoConfigurationClickListener(
    private val viewBinding: DcActivityDeviceVideoConfigurationBinding,
    private val host: DeviceVideoConfigurationActivity
) : (View) -> Unit {

    /**
     * Compares the clicked view with each row in turn and runs only the first branch that matches;
     * a view matching no row does nothing.
     */
    override fun invoke(view: View) {
        if (view == viewBinding.ovVideoChannel) {
            // Returns only when channelList exists and is empty; a null channelList still opens
            // the popup with channelNumList.
            if (host.channelList != null && host.channelList!!.size == 0) {
                return
            }
            host.showPopView(
                viewBinding.ovVideoChannel.name,
                viewBinding.ovVideoChannel.nameEnd,
                host.channelNumList
            )
            // 切换通道
        } else if (view == viewBinding.ovVideoStreamType) {
            // channel is null when channelNum has no entry in the map; then every check below
            // fails and an empty list is shown.
            val channel = host.channelMap[host.channelNum]
            // Entries are added in the order main, sub, third, alarm, and only for streams the
            // channel actually has.
            val list = emptyList<String>().toMutableList()

            if (channel?.mainstream != null) {
                list.add(host.getString(R.string.key_video_encode_mainstream))
            }
            if (channel?.substream != null) {
                list.add(host.getString(R.string.key_video_encode_substream))
            }
            if (channel?.thirdstream != null) {
                list.add(host.getString(R.string.key_video_encode_thirdstream))
            }
            if (channel?.alarmstream != null) {
                list.add(host.getString(R.string.key_video_encode_alarmstream))
            }
            // 切换码流
            host.showPopView(
                viewBinding.ovVideoStreamType.name,
                viewBinding.ovVideoStreamType.nameEnd,
                list
            )
        } else if (view == viewBinding.ovVideoEncodeCompression) {
            val channel = host.channelMap[host.channelNum]

            var compression: String? = null

            // Picks the stream whose label is shown on the stream-type row; if that label matches
            // none of the four, compression stays null and no popup opens.
            when (host.binding.ovVideoStreamType.nameEnd) {
                host.getString(R.string.key_video_encode_mainstream) -> {
                    compression = channel?.mainstream?.videoformat?.compression?.supported
                }
                host.getString(R.string.key_video_encode_substream) -> {
                    compression = channel?.substream?.videoformat?.compression?.supported
                }
                host.getString(R.string.key_video_encode_alarmstream) -> {
                    compression = channel?.alarmstream?.videoformat?.compression?.supported
                }
                host.getString(R.string.key_video_encode_thirdstream) -> {
                    compression = channel?.thirdstream?.videoformat?.compression?.supported
                }
            }

            // Nothing is shown when the chosen stream or its compression capability is missing.
            if (compression != null) {
                host.showPopView(
                    viewBinding.ovVideoEncodeCompression.name,
                    viewBinding.ovVideoEncodeCompression.nameEnd,
                    host.strToArray(compression).map {
                        // Only "h264" and "h265" get their own labels; any other token is shown as
                        // MJPEG, so tokens ["h264", "h265", "x"] display as H.264, H.265, MJPEG.
                        when (it) {
                            "h264" -> "H.264"
                            "h265" -> "H.265"
                            else -> {
                                "MJPEG"
                            }
                        }
                    }.toMutableList()
                )
            }
            // 编码压缩格式
        } else if (view == viewBinding.ovVideoEncodeEncodingcomplexity) {
            val channel = host.channelMap[host.channelNum]

            var encodingcomplexity: String? = null

            // Same stream selection by stream-type label as the compression branch; an unmatched
            // label leaves encodingcomplexity null and shows nothing.
            when (host.binding.ovVideoStreamType.nameEnd) {
                host.getString(R.string.key_video_encode_mainstream) -> {
                    encodingcomplexity =
                        channel?.mainstream?.videoformat?.encodingcomplexity?.supported
                }
                host.getString(R.string.key_video_encode_substream) -> {
                    encodingcomplexity =
                        channel?.substream?.videoformat?.encodingcomplexity?.supported
                }
                host.getString(R.string.key_video_encode_alarmstream) -> {
                    encodingcomplexity =
                        channel?.alarmstream?.videoformat?.encodingcomplexity?.supported
                }
                host.getString(R.string.key_video_encode_thirdstream) -> {
                    encodingcomplexity =
                        channel?.thirdstream?.videoformat?.encodingcomplexity?.supported
                }
            }

            if (encodingcomplexity != null) {
                // Copied into a mutable list so the labels can be replaced in place below.
                var ruleEncodingComplexity = host.strToArray(encodingcomplexity).toMutableList()

                // 如果 H.265, 画质规格只能是主画质
                if (viewBinding.ovVideoEncodeCompression.nameEnd.equals("H.265")) {
                    // Replaces whatever the device supports with the single main-profile label.
                    ruleEncodingComplexity =
                        arrayOf(host.getString(R.string.key_video_encode_mainprofile)).toMutableList()
                    // 将未翻译的字符换成已翻译的
                } else {
                    // The size is read once; this is sound because the loop only replaces entries
                    // and never adds or removes them.
                    val count = ruleEncodingComplexity.size
                    var i = 0
                    while (i < count) {
                        // Tokens other than the three known profiles are left as their raw text.
                        when (ruleEncodingComplexity[i]) {
                            "baseline" -> ruleEncodingComplexity[i] =
                                host.getString(R.string.key_video_encode_baseline)
                            "mainprofile" -> ruleEncodingComplexity[i] =
                                host.getString(R.string.key_video_encode_mainprofile)
                            "highprofile" -> ruleEncodingComplexity[i] =
                                host.getString(R.string.key_video_encode_highprofile)
                        }
                        i++
                    }
                }
                host.showPopView(
                    viewBinding.ovVideoEncodeEncodingcomplexity.name,
                    viewBinding.ovVideoEncodeEncodingcomplexity.nameEnd,
                    ruleEncodingComplexity
                )
            }
            // 画质规格
        } else if (view == viewBinding.ovVideoEncodeResolution) {
            // The host supplies the resolution capability string; when it is null, no popup opens.
            val resolution = host.resolutionData()
            if (resolution != null) {
                val resolutionList = host.strToArray(resolution) as ArrayList<String>
                // Sorts the list in place through the view model before it is shown, so the popup
                // lists resolutions in that order.
                host.viewModel.bubbleSort(resolutionList)
                host.showPopView(
                    viewBinding.ovVideoEncodeResolution.name,
                    viewBinding.ovVideoEncodeResolution.nameEnd,
                    resolutionList
                )
            }
            // 分辨率
        } else if (view == viewBinding.ovVideoEncodeFps) {
            // Starts from the host's range value; a gopValue other than 0 or -1 replaces it, e.g.
            // range 25 with gopValue 15 gives choices "1" to "15".
            var maxFps = host.getRangeValue()
            // Cleared first so that repeated clicks do not append duplicate entries to the shared
            // host list.
            host.encodeFpsList.clear()
            if (host.gopValue != 0 && host.gopValue != -1)
                maxFps = host.gopValue
            // When maxFps is below 1 the range 1..maxFps is empty and the popup gets an empty
            // list.
            for (i in 1..maxFps)
                host.encodeFpsList.add(i.toString())
            // 帧率
            host.showPopView(
                viewBinding.ovVideoEncodeFps.name,
                viewBinding.ovVideoEncodeFps.nameEnd, host.encodeFpsList
            )
        } else if (view == viewBinding.ovVideoBitratecontrol) {
            // Unlike the compression and profile branches, this reads host.defaultStream directly
            // instead of looking the stream up by its label.
            val supported =
                host.defaultStream?.videoformat?.bitratecontrol?.supported
            if (supported != null) {
                host.showPopView(
                    viewBinding.ovVideoBitratecontrol.name,
                    viewBinding.ovVideoBitratecontrol.nameEnd,
                    (host.strToArray(supported) as ArrayList<String>).apply {
                        // Swaps "cbr" and "vbr" for their labels in place; save maps the VBR label
                        // back to "vbr" and anything else to "cbr".
                        for (i in this.indices) {
                            when (this[i]) {
                                "cbr" -> this[i] =
                                    host.getString(R.string.key_video_encode_cbr)
                                "vbr" -> this[i] =
                                    host.getString(R.string.key_video_encode_vbr)
                            }
                        }
                    }
                )
            }
            // 码流控制
        } else if (view == viewBinding.ovVideoImageQuality) {
            // Read from host.defaultStream like the bitrate-control branch; a missing quality
            // capability shows nothing.
            val imageQuality = host.defaultStream?.videoformat?.quality?.supported

            if (imageQuality != null) {
                host.showPopView(
                    viewBinding.ovVideoImageQuality.name,
                    viewBinding.ovVideoImageQuality.nameEnd,
                    (host.strToArray(imageQuality) as ArrayList<String>).apply {
                        // Quality tokens "1" to "6" become labels from bad to extremely good; any
                        // other token is shown unchanged.
                        for (i in this.indices) {
                            when (this[i]) {
                                "1" -> this[i] =
                                    host.getString(R.string.key_video_encode_bad)
                                "2" -> this[i] =
                                    host.getString(R.string.key_video_encode_commonly)
                                "3" -> this[i] =
                                    host.getString(R.string.key_video_encode_ordinary)
                                "4" -> this[i] =
                                    host.getString(R.string.key_video_encode_good)
                                "5" -> this[i] =
                                    host.getString(R.string.key_video_encode_verygood)
                                "6" -> this[i] =
                                    host.getString(R.string.key_video_encode_extremelygood)
                            }
                        }
                    })
            }
            // 画质
        } else if (view == viewBinding.ovVideoBitrateMode) {
            // Nothing is shown when the stream has no self-defined bitrate mode.
            val bitrateMode = host.defaultStream?.videoformat?.sefdefbitrate?.bitratemode

            if (bitrateMode != null) {
                // The result is stored on the host before the popup opens and is appended to the
                // custom-mode label.
                host.rangeMode = host.selectCustomRange(
                    bitrateMode.data
                )
                host.showPopView(
                    viewBinding.ovVideoBitrateMode.name,
                    viewBinding.ovVideoBitrateMode.nameEnd,
                    arrayListOf(
                        host.getString(R.string.key_video_encode_general_mode),
                        host.getString(R.string.key_video_encode_custom_mode) + host.rangeMode
                    )
                )
            }
        } else if (view == viewBinding.ovVideoBitrate) {
            val bitRateStr =
                host.defaultStream?.videoformat?.bitrate?.supported
            if (bitRateStr != null) {

                // How the bitrate is chosen depends on the host's current code-stream mode.
                when (host.codeStreamMode) {
                    // Normal mode and an unset mode both offer the supported bitrates as a fixed
                    // list.
                    CodeStreamMode.NORMAL_MODE, CodeStreamMode.NULL -> {
                        host.showPopView(
                            viewBinding.ovVideoBitrate.name,
                            viewBinding.ovVideoBitrate.nameEnd,
                            host.strToArray(bitRateStr)
                        )
                    }
                    // Custom mode opens a free-input dialog seeded with the current bitrate label;
                    // DeviceVideoConfigurationBitrateListener receives the entered value.
                    CodeStreamMode.CUSTOME_MODE -> {
                        host.showInputDialog(
                            host.getString(R.string.key_video_encode_bitrate),
                            viewBinding.ovVideoBitrate.nameEnd,
                            false, DeviceVideoConfigurationBitrateListener(host)
                        )
                    }
                    else -> {
                    }
                }
            }

            // 比特率
        } else if (view == viewBinding.ovVideoGop) {
            // Opens regardless of stream data, with the GOP range text passed as the second
            // argument; DeviceVideoConfigurationGopListener gets the binding so it can write the
            // result to the rows.
            host.showInputDialog(
                host.getString(R.string.key_video_encode_gop),
                host.getString(R.string.key_video_encode_gop_range),
                true,
                DeviceVideoConfigurationGopListener(viewBinding)
            )
            // 关键帧率范围
        } else if (view == viewBinding.ovVideoVideoformat) {
            // 主码流, 报警码流不能关闭
            val channel = host.channelMap[host.channelNum]
            // Set only in the branches below; it is a local var, so the writes there only affect
            // this block.
            var videoFormat: QvVideoConfigInfo.VideoFormat? = null
            // Main and alarm streams are locked instead of toggled. When channel is missing and
            // defaultStream is null, both sides are null and this is true, but the videoformat
            // check below then leaves the row untouched.
            if (host.defaultStream == channel?.mainstream || host.defaultStream == channel?.alarmstream) {
                videoFormat = host.defaultStream?.videoformat

                if (videoFormat != null) {
                    // Greys out the row and stops it from taking clicks, so the switch cannot be
                    // changed for these streams.
                    viewBinding.ovVideoVideoformat.setNoClickStatus()
                    viewBinding.ovVideoVideoformat.isClickable = false
                    viewBinding.ovVideoVideoformat.setNameColor(R.color.gray_little)
                }
            } else {
                if (host.defaultStream?.videoformat != null) {
                    // Flips the host flag, shows it on the switch, then pushes the same state into
                    // the stream's videoformat via setEnabled.
                    host.videoFormatStatus = !host.videoFormatStatus
                    viewBinding.ovVideoVideoformat.switchStatus = host.videoFormatStatus
                    host.defaultStream?.videoformat.let {
                        videoFormat = it
                    }
                    videoFormat?.setEnabled(viewBinding.ovVideoVideoformat.switchStatus)
                    viewBinding.ovVideoVideoformat.isClickable = true
                    viewBinding.ovVideoVideoformat.setNameColor(R.color.white)
                } else {
                    // With no videoformat on the stream, the row is greyed out and stops taking
                    // clicks.
                    viewBinding.ovVideoVideoformat.isClickable = false
                    viewBinding.ovVideoVideoformat.setNameColor(R.color.gray_little)
                }
            }
            // 视频制式
        } else if (view == viewBinding.ovVideoAudioformat) {
            // Only the flag and the switch change here; the stream's audio format is rebuilt from
            // the switch when saving.
            host.audioFormatStatus = !host.audioFormatStatus
            viewBinding.ovVideoAudioformat.switchStatus = host.audioFormatStatus
            // 音频开关
        } else if (view == viewBinding.ovVideoH264plus) {
            host.h264plusFormatStatus = !host.h264plusFormatStatus
            viewBinding.ovVideoH264plus.switchStatus = host.h264plusFormatStatus
            // Turning H264+ on forces the bitrate-control label to VBR and locks both the
            // bitrate-control and GOP rows; turning it off unlocks them but keeps the VBR label.
            if (host.h264plusFormatStatus) {
                viewBinding.ovVideoBitratecontrol.setNameColor(R.color.gray_little)
                viewBinding.ovVideoGop.setNameColor(R.color.gray_little)
                viewBinding.ovVideoBitratecontrol.nameEnd = host.getString(R.string.key_video_encode_vbr)
                viewBinding.ovVideoBitratecontrol.isClickable = false
                viewBinding.ovVideoGop.isClickable = false
            } else {
                viewBinding.ovVideoBitratecontrol.setNameColor(R.color.white)
                viewBinding.ovVideoGop.setNameColor(R.color.white)
                viewBinding.ovVideoBitratecontrol.isClickable = true
                viewBinding.ovVideoGop.isClickable = true
            }
            // H264+
        } else if (view == viewBinding.btnSave) {
            // 点击保存
            if (!QvNetUtil.isNetworkConnected(host.mContext))
                // Without a network connection only a message is shown and nothing is written or
                // sent.
                host.showMessage(R.string.key_network_unavailable)
            else {
                val channel = host.channelMap[host.channelNum]
                // The channel id is overwritten with the label on the channel row.
                channel?.id = viewBinding.ovVideoChannel.nameEnd
                host.defaultStream?.videoformat?.bitratecontrol

                host.defaultStream?.videoformat?.apply {
                    // Replaces fps with a new object: the value comes from the fps row (1 when its
                    // label is null), the range is kept, and the max is kept or falls back to
                    // gopValue.
                    this.fps = QvVideoConfigInfo.Fps(
                        (viewBinding.ovVideoEncodeFps.nameEnd ?: "1").toInt(),
                        host.defaultStream?.videoformat?.fps?.range,
                        host.defaultStream?.videoformat?.fps?.max ?: host.gopValue
                    )
                }

                host.defaultStream?.videoformat?.encodingcomplexity?.let {
                    // Maps the profile label back to its raw token; any other label is kept only
                    // if it equals a supported token, otherwise "mainprofile" is stored.
                    when (viewBinding.ovVideoEncodeEncodingcomplexity.nameEnd) {
                        host.getString(R.string.key_video_encode_baseline) -> it.value =
                            "baseline"
                        host.getString(R.string.key_video_encode_mainprofile) -> it.value =
                            "mainprofile"
                        host.getString(R.string.key_video_encode_highprofile) -> it.value =
                            "highprofile"
                        else -> it.value = it.supported?.let { s -> host.strToArray(s) }
                            ?.firstOrNull { token -> token == viewBinding.ovVideoEncodeEncodingcomplexity.nameEnd }
                            ?: "mainprofile"
                    }
                }

                // Skipped entirely when the host has no resolution capability string.
                host.resolutionData()?.let { resolution->
                    for (item in host.strToArray(resolution) as ArrayList<String>) {
                        // Matches by containment, and the loop does not stop at the first hit, so
                        // if several items contain the row label, the last of them is stored.
                        if (item.contains(viewBinding.ovVideoEncodeResolution.nameEnd)) {
                            host.defaultStream?.videoformat?.resolution?.value = item
                        }

                    }
                }

                // Any label other than the VBR label, including an empty one, is saved as "cbr".
                host.defaultStream?.videoformat?.bitratecontrol?.let {
                    when (viewBinding.ovVideoBitratecontrol.nameEnd) {
                        host.getString(R.string.key_video_encode_vbr) -> it.value =
                            "vbr"
                        else -> it.value =
                            "cbr"
                    }
                }
                // The bitrate row label is converted to an integer as shown.
                host.defaultStream?.videoformat?.bitrate?.value =
                    viewBinding.ovVideoBitrate.nameEnd.toInt()
                // A null GOP label falls back to 10.
                host.defaultStream?.videoformat?.gop?.value =
                    (viewBinding.ovVideoGop.nameEnd ?: "10").toInt()
                // The audio format is rebuilt from the switch state rather than edited in place.
                host.defaultStream?.audioformat =
                    QvVideoConfigInfo.AudioFormat(viewBinding.ovVideoAudioformat.switchStatus)

                // Stores the H264+ switch state on the stream's h264plus object, if it has one.
                host.defaultStream?.h264plus?.setEnable(viewBinding.ovVideoH264plus.switchStatus)

                channel?.let { video ->
                    host.defaultStream?.let {
                        // Puts the edited defaultStream back into whichever slot it equals,
                        // checked in the order main, sub, alarm, third; if none is equal, the
                        // channel is left unchanged.
                        when (it) {
                            video.mainstream -> video.mainstream = host.defaultStream
                            video.substream -> video.substream = host.defaultStream
                            video.alarmstream -> video.alarmstream = host.defaultStream
                            video.thirdstream -> video.thirdstream = host.defaultStream
                        }
                    }
                }

                // The save request is sent only when the selected channel number was found in the
                // map.
                if (channel != null)
                    host.viewModel.requestSaveInfo(
                        channel
                    )
            }
            // 点击保存
        }
    }
}
