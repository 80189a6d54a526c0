/*
 * Holds the state behind a device video-configuration screen: each request method launches a
 * coroutine that calls DeviceVideoRepository with the inherited uid and posts the outcome to a
 * LiveData field for the screen to observe. requestInfo and requestCodeStreamInfo store their
 * arguments in deviceTypeForIpc1, channelNo1 and contentInfo1 so that retry can replay the same
 * requests later. Load success or failure reaches the base class through setLoadRet. Two binding
 * helpers move the form's rows between a greyed, non-clickable state and a white, clickable one,
 * and a bubble sort orders resolution strings by pixel count.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.common.SDKStatus
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

import java.util.ArrayList

class DeviceVideoViewModel(
    private val repository: DeviceVideoRepository
) : BaseDeviceViewModel(), DeviceVideoVContract {

    /**
     * Receives the repository's config on success, or null on failures other than a failed device
     * connection, so observers must handle null.
     */
    val videoConfigList = MutableLiveData<QvVideoConfigInfo?>()
    var deviceTypeForIpc1: Boolean = false
    /**
     * Assigned only in requestInfo; retry reads it, so retry must only run after requestInfo has
     * been called at least once, or the lateinit access throws.
     */
    lateinit var channelNo1: String
    var contentInfo1: QvChannelFpsInfo.Content? = null
    val fpsRange = MutableLiveData<Int>()
    val bitratelist = MutableLiveData<String>()
    /**
     * Only ever posted the value 0, from a successful save; observers never see a failure code
     * here.
     */
    val reponseStatus = MutableLiveData<Int>()
    val systemAudio = MutableLiveData<Int>()

    // Sorts entries of the form "<id>:<width>x<height>" by pixel count, ascending
    fun bubbleSort(arr: ArrayList<String>) {
        // Each pass moves the smallest remaining entry down to index i, so after pass i the first
        // i+1 entries are final; stopping at size - 1 is enough because the last entry is then in
        // place.
        for (i in 0 until arr.size - 1) {
            var swap = 0 //每趟开始时,无记录交换

            for (j in arr.size - 1 downTo i + 1) {
                // Compares width times height taken after the first colon, e.g. "3:1280x720" gives
                // 1280*720 = 921600, ahead of "1:1920x1080" at 2073600; equal products are not
                // swapped, so their order is kept, and an entry without ":" or "x" or with
                // non-numeric sizes throws.
                if (arr[j].split(":")[1].split("x")[0].toInt()
                        .times(arr[j].split(":")[1].split("x")[1].toInt())
                    < arr[j - 1].split(":")[1].split("x")[0].toInt()
                        .times(arr[j - 1].split(":")[1].split("x")[1].toInt())
                ) {              //交换条件
                    val temp = arr[j]
                    arr[j] = arr[j - 1]
                    arr[j - 1] = temp
                    swap = 1                         //发生了交换,故将交换标志置为真
                }
            }
            if (swap == 0) break                //本趟排序未发生交换,提前终止算法
        }
    }

    /**
     * Posts only when the repository returns 0; any other code posts nothing and does not call
     * setLoadRet.
     */
    override fun requestSaveInfo(channel: QvVideoConfigInfo.Channel) {
        launch {
            val result = repository.requestSaveData(uid, channel)
            if (result == 0) {
                reponseStatus.postValue(result)
            }
        }
    }

    override fun requestInfo(deviceTypeForIpc: Boolean, channelNo: String) {
        deviceTypeForIpc1 = deviceTypeForIpc
        channelNo1 = channelNo
        launch {
            val result = repository.requestVideoData(uid, deviceTypeForIpc, channelNo)
            when {
                result.retSuccess() -> videoConfigList.postValue(result.result)
                result.code == SDKStatus.FAIL_CONNECT_DEVICE_FAIL -> setLoadRet(result.retSuccess())
                else -> videoConfigList.postValue(null)
            }
            // Runs for every outcome, so the base class learns the load result even when the
            // config was posted.
            setLoadRet(result.retSuccess())
        }
    }

    override fun requestCodeStreamInfo(contentInfo: QvChannelFpsInfo.Content) {
        contentInfo1 = contentInfo
        launch {
            val result = repository.requestCodeStreamData(uid, contentInfo)
            when {
                result.retSuccess() -> {
                    // Only the success branch posts; a failure other than a failed connection
                    // leaves bitratelist unchanged and reports nothing.
                    val list = result.result.bitratelist
                    bitratelist.postValue(list)
                }
                result.code == SDKStatus.FAIL_CONNECT_DEVICE_FAIL -> setLoadRet(result.retSuccess())
            }
        }
    }

    /**
     * Besides disabling clicks, clears the end text of the value rows, turns off the video-format,
     * audio-format and H264plus switches, and greys every row name; btnSave is only made
     * non-clickable.
     */
    fun setNotClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.ovVideoStreamType.isClickable = false
        binding.ovVideoEncodeCompression.isClickable = false
        binding.ovVideoEncodeEncodingcomplexity.isClickable = false
        binding.ovVideoEncodeResolution.isClickable = false
        binding.ovVideoEncodeFps.isClickable = false
        binding.ovVideoBitratecontrol.isClickable = false
        binding.ovVideoImageQuality.isClickable = false
        binding.ovVideoBitrateMode.isClickable = false
        binding.ovVideoBitrate.isClickable = false
        binding.ovVideoBitrateRange.isClickable = false
        binding.ovVideoGop.isClickable = false
        binding.btnSave.isClickable = false
        binding.ovVideoVideoformat.isClickable = false
        binding.ovVideoVideoformat.setSwitchStatus(false)
        binding.ovVideoAudioformat.isClickable = false
        binding.ovVideoAudioformat.setSwitchStatus(false)
        binding.ovVideoH264plus.setSwitchStatus(false)
        binding.ovVideoH264plus.isClickable = false
        binding.ovVideoStreamType.setNameEnd("")
        binding.ovVideoEncodeCompression.setNameEnd("")
        binding.ovVideoEncodeEncodingcomplexity.setNameEnd("")
        binding.ovVideoEncodeResolution.setNameEnd("")
        binding.ovVideoEncodeFps.setNameEnd("")
        binding.ovVideoBitratecontrol.setNameEnd("")
        binding.ovVideoImageQuality.setNameEnd("")
        binding.ovVideoBitrateMode.setNameEnd("")
        binding.ovVideoBitrate.setNameEnd("")
        binding.ovVideoBitrateRange.setNameEnd("")
        binding.ovVideoGop.setNameEnd("")
        binding.ovVideoStreamType.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeCompression.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeEncodingcomplexity.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeResolution.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeFps.setNameColor(R.color.gray_little)
        binding.ovVideoBitratecontrol.setNameColor(R.color.gray_little)
        binding.ovVideoImageQuality.setNameColor(R.color.gray_little)
        binding.ovVideoBitrateMode.setNameColor(R.color.gray_little)
        binding.ovVideoBitrate.setNameColor(R.color.gray_little)
        binding.ovVideoBitrateRange.setNameColor(R.color.gray_little)
        binding.ovVideoGop.setNameColor(R.color.gray_little)
        binding.ovVideoVideoformat.setNameColor(R.color.gray_little)
        binding.ovVideoAudioformat.setNameColor(R.color.gray_little)
        binding.ovVideoH264plus.setNameColor(R.color.gray_little)
    }

    /**
     * Restores clicks and white names for the same rows but does not restore end texts or switch
     * states, so the caller must fill those in again.
     */
    fun setClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.ovVideoStreamType.isClickable = true
        binding.ovVideoEncodeCompression.isClickable = true
        binding.ovVideoEncodeEncodingcomplexity.isClickable = true
        binding.ovVideoEncodeResolution.isClickable = true
        binding.ovVideoEncodeFps.isClickable = true
        binding.ovVideoBitratecontrol.isClickable = true
        binding.ovVideoImageQuality.isClickable = true
        binding.ovVideoBitrateMode.isClickable = true
        binding.ovVideoBitrate.isClickable = true
        binding.ovVideoBitrateRange.isClickable = true
        binding.ovVideoGop.isClickable = true
        binding.ovVideoVideoformat.isClickable = true
        binding.ovVideoAudioformat.isClickable = true
        binding.ovVideoH264plus.isClickable = true
        binding.btnSave.isClickable = true
        binding.ovVideoStreamType.setNameColor(R.color.white)
        binding.ovVideoEncodeCompression.setNameColor(R.color.white)
        binding.ovVideoEncodeEncodingcomplexity.setNameColor(R.color.white)
        binding.ovVideoEncodeResolution.setNameColor(R.color.white)
        binding.ovVideoEncodeFps.setNameColor(R.color.white)
        binding.ovVideoBitratecontrol.setNameColor(R.color.white)
        binding.ovVideoImageQuality.setNameColor(R.color.white)
        binding.ovVideoBitrateMode.setNameColor(R.color.white)
        binding.ovVideoBitrate.setNameColor(R.color.white)
        binding.ovVideoBitrateRange.setNameColor(R.color.white)
        binding.ovVideoGop.setNameColor(R.color.white)
        binding.ovVideoVideoformat.setNameColor(R.color.white)
        binding.ovVideoAudioformat.setNameColor(R.color.white)
        binding.ovVideoH264plus.setNameColor(R.color.white)
    }

    override fun requestFpsRange(channelNo: String, resolutionId: String) {
        launch {
            val result = repository.requestFpsRange(uid, channelNo, resolutionId)
            // Posted without any success check, so observers receive whatever value the repository
            // returns.
            fpsRange.postValue(result)
        }
    }

    override fun retry() {
        // Replays the last channel request; the code-stream request is repeated only if
        // requestCodeStreamInfo has stored content before.
        requestInfo(deviceTypeForIpc1, channelNo1)
        val contentInfo = contentInfo1
        if (contentInfo != null) requestCodeStreamInfo(contentInfo)
    }

    override fun getSystemAudioAbility() {
        launch {
            val result = repository.getSystemAudioAbility(uid)
            // On failure systemAudio keeps its previous value; the failure reaches observers only
            // through setLoadRet on the next line.
            if (result.retSuccess()) systemAudio.postValue(result.result)
            setLoadRet(result.retSuccess())
        }
    }
}
