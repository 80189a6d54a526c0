/*
 * Backs a device alarm-detail settings screen. Query methods fetch motion detection, video lost or
 * shelter, and alarm input settings for a channel from the repository inside launched coroutines,
 * then publish them through LiveData. Switch and sensitivity methods edit the held LiveData value
 * and write it back through the save methods. While the matching LiveData holds no value, edits do
 * nothing. Each query records its channel (and, for video queries, the alarm type) in channelNo1
 * and index1, so that retry can repeat the query chosen by mPosition1.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.publico.common.SDKStatus
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo

class DeviceAlarmConfigDetailVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(),
    DeviceAlarmConfigDetailVContract.ViewModel {
    val motionDetectionInfoState = MutableLiveData<QvAlarmMotionDetectionVInfo>()
    val disableState = MutableLiveData<Pair<Boolean, String>>()
    val alarmInputArr = MutableLiveData<List<QvAlarmInputInfo>>()
    private var alarmInputChannelList: MutableList<Channel>?= null
    val videoLostState = MutableLiveData<QvAlarmVideoLostInfo>()
    val mPosition1 = MutableLiveData<Int>()
    var channelNo1 = 1
    var index1 = 0
    lateinit var qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo
    override fun setAlarmInputChannelList(list: List<QvAlarmInputInfo>) {
        // Builds one Channel per alarm input, numbered from 1. For example, three inputs give
        // channels "1", "2" and "3" with channelNo 1 to 3. Only the count of inputs matters, and
        // each call replaces the earlier list.
        alarmInputChannelList = mutableListOf<Channel>()
        for (i in list.indices) {
            val channel = Channel()
            channel.chanName = (i + 1).toString()
            channel.channelNo = i + 1
            alarmInputChannelList?.add(channel)
        }
    }

    override fun getAlarmInputChannelList(): List<Channel>? {
        return alarmInputChannelList
    }

    override fun getChannelList(): List<Channel> {
        return device.channelList
    }

    /**
     * 切换动侦测的启用状态
     */
    override fun switchMotionDetectionEnable(enabled: Boolean, sensitivity: Int, id: Int, alarmType: String, alarmNormalType: String) {
        // Video lost maps to index 0 and shelter to 1, the same values the video queries take as
        // alarmType. An unmatched type does nothing.
        when (alarmType) {
            "alarm_video_lost" -> setVideoLostOrShelter(enabled, sensitivity, id, 0)
            "alarm_video_shelter" -> setVideoLostOrShelter(enabled, sensitivity, id, 1)
            "alarm_motion_detection" -> {
                // The held object is changed in place and the same instance is posted, so
                // observers are notified. The flag is toggled, and the enabled and sensitivity
                // arguments are ignored.
                motionDetectionInfoState.value?.apply {
                    this.isEnabled = !this.isEnabled
                }?.let {
                    motionDetectionInfoState.postValue(it)
                    saveMotionDetectionInfo(it)
                }
            }
            "alarm_input" -> {
                // Only the first alarm input entry is changed and saved; nothing happens before a
                // query fills the list, nor with an empty list.
                alarmInputArr.value?.firstOrNull()?.also {
                    it.id = id
                    it.alarmin.enabled = enabled
                    it.alarmin.type = alarmNormalType
                    saveAlarmInputInfo(it)
                }
            }
        }
    }

    override fun setMotionDetectionSensitivity(sensitivity: Int, listener: SensitivitySeekBarListener) {
        // The stored object is changed without being posted. The listener is called at once,
        // before the save finishes, and even when no value is held.
        motionDetectionInfoState.value?.apply {
            this.sensitivity = sensitivity
        }?.let {
            saveMotionDetectionInfo(it)
        }
        listener.callback()
    }

    override fun queryMotionDetectionInfo(channelNo: Int) {
        // The channel is stored before the launch, so retry reuses it even if this query fails.
        channelNo1 = channelNo
        launch {
            repository.getAlarmMotionDetectionInfo(uid, channelNo).apply {
                if (retSuccess()) {
                    motionDetectionInfoState.postValue(result)
                    disableState.postValue(Pair(true, "alarm_motion_detection"))

                } else {
                    disableState.postValue(Pair(false, "alarm_motion_detection"))
                }
                // Only a connection failure reports a failed load. Every other code, including
                // other failures, counts as loaded.
                if (this.code==SDKStatus.FAIL_CONNECT_DEVICE_FAIL){
                    setLoadRet(false)
                }else if (this.code!=SDKStatus.FAIL_CONNECT_DEVICE_FAIL){
                    setLoadRet(true)
                }
            }
        }
    }

    override fun saveMotionDetectionInfo(motionDetectionInfo: QvAlarmMotionDetectionVInfo) {
        launch {
            val ret = repository.setAlarmMotionDetectionInfo(uid, motionDetectionInfo)
            showResult(ret)
        }
    }

    override fun queryVideoLostInfo(channelNo: Int, alarmType: Int) {
        channelNo1 = channelNo
        index1 = alarmType
        launch {
            repository.getVideoLostOrVideoShelterInfo(uid,channelNo, alarmType).apply {
                if (this.retSuccess()) {
                    // The video lost and shelter queries share videoLostState. Only the tag in
                    // disableState tells them apart.
                    disableState.postValue(Pair(true, "alarm_video_lost"))
                    videoLostState.postValue(this.result)
                } else {
                    disableState.postValue(Pair(false, "alarm_video_lost"))
                }
                if (this.code==SDKStatus.FAIL_CONNECT_DEVICE_FAIL){
                    setLoadRet(false)
                }else if (this.code!=SDKStatus.FAIL_CONNECT_DEVICE_FAIL){
                    setLoadRet(true)
                }
            }
        }
    }

    override fun queryVideoShelterInfo(channelNo: Int, alarmType: Int) {
        channelNo1 = channelNo
        index1 = alarmType
        launch {
            repository.getVideoLostOrVideoShelterInfo(uid, channelNo, alarmType).apply {
                if (this.retSuccess()) {
                    disableState.postValue(Pair(true, "alarm_video_shelter"))
                    videoLostState.postValue(this.result)
                } else {
                    disableState.postValue(Pair(false, "alarm_video_shelter"))
                }
                if (this.code==SDKStatus.FAIL_CONNECT_DEVICE_FAIL){
                    setLoadRet(false)
                }else if (this.code!=SDKStatus.FAIL_CONNECT_DEVICE_FAIL){
                    setLoadRet(true)
                }
            }
        }
    }

    override fun queryAlarmInputInfo(channelNo: Int) {
        channelNo1 = channelNo
        launch {
            repository.getAlarmInputInfo(uid, channelNo).apply {
                if (retSuccess()) {
                    disableState.postValue(Pair(true, "alarm_input"))
                    // Only the first returned entry is stamped with the requested channel, and an
                    // empty result stamps nothing. A retry passes -1, so the first entry then gets
                    // -1.
                    result.firstOrNull()?.channelNo = channelNo
                    alarmInputArr.postValue(result)
                    setLoadRet(true)
                } else {
                    disableState.postValue(Pair(false, "alarm_input"))
                    showResult(code)
                    // retSuccess is false in this branch, so any failure reports a failed load,
                    // unlike the other queries, which fail only on a connection error.
                    setLoadRet(retSuccess())
                }
            }
        }
    }

    override fun retry() {
        // 1: video lost, 2: video shelter, 0: motion detection, 3: alarm input
        when(mPosition1.value) {
            1 -> queryVideoLostInfo(channelNo1, 0)
            2 -> queryVideoShelterInfo(channelNo1, 1)
            0 -> queryMotionDetectionInfo(channelNo1)
            3 -> queryAlarmInputInfo(-1)
        }
    }

    override fun saveVideoLostInfo(alarmType: Int, videoLostShelterVInfo: QvAlarmVideoLostInfo) {
        launch {
            val ret = repository.setVideoLostInfo(uid, alarmType, videoLostShelterVInfo)
            showResult(ret)
        }
    }

    override fun saveAlarmInputInfo(alarmInputInfo: QvAlarmInputInfo) {
        launch {
            val ret = repository.setAlarmInputInfo(uid, alarmInputInfo)
            showResult(ret)
        }
    }

    /**
     * index is passed on as the alarmType for the save. A sensitivity of -1 leaves the shelter
     * sensitivity unchanged. The lost section only takes the enabled flag, and each section
     * present is updated.
     */
    private fun setVideoLostOrShelter(enabled: Boolean, sensitivity: Int, id: Int, index: Int) {
        videoLostState.value?.apply {
            this.id = id
            if (this.videoshelter != null) {
                this.videoshelter.isEnabled = enabled
                if (sensitivity != -1) this.videoshelter.sensitivity = sensitivity
            }
            if (this.videolost != null) this.videolost.isEnabled = enabled
        }?.also {
            // The value is posted before the save runs, so the screen shows the new state even if
            // the save later fails.
            videoLostState.postValue(it)
            saveVideoLostInfo(index, it)
        }
    }

}
