/*
 * Backs an alarm guard schedule screen for one device. It loads the schedule through the
 * repository into a cached list and a LiveData, edits that cached list in place, and builds the
 * channel list for a copy dialog. It saves the schedule with a comma-joined channel string, and
 * also reads and writes third-party push settings. Each request runs inside launch and posts its
 * result to LiveData; failures pass their code to showResult. modifyQvDeviceRecordConfigInfo and
 * copyChannel act only after a successful schedule query has filled the cache.
 */
package com.taltalia.eye.device.config.ui.ktx.ala

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardVContract
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import kotlin.Pair

class DeviceAlarmGuardPlanVViewModel(
    private val repository: DeviceAlarmGuardConfigVRepository
) : BaseDeviceViewModel(), DeviceAlarmGuardVContract.ViewModel {
    /**
     * Stays null until a schedule query succeeds or the setter is called; while it is null,
     * modifyQvDeviceRecordConfigInfo and copyChannel change nothing.
     */
    private var qvDeviceAlarmProgramInfoList: ArrayList<QvDeviceVSUAlarmProgramInfo>? = null
    val hidePopWindow: MutableLiveData<Boolean> = MutableLiveData()
    val qvDeviceAlarmProgramInfo: MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>> = MutableLiveData()
    val qvDeviceCopyChannelInfo: MutableLiveData<QvAlarmChannelInfo> = MutableLiveData()
    var qvThirdPushInfo: MutableLiveData<QvAlarmQueryThirdPushInfo> = MutableLiveData()
    var qvFinished: MutableLiveData<Boolean> = MutableLiveData()

    override fun queryAlarmMotionDetectionSchedule(channelId: String, alarmNumType: Int) {
        launch {
            val result = repository.requestAlarmProgram(uid, channelId, alarmNumType)
            if (result.retSuccess()) {
                // The cache and the posted LiveData value are the same list object, so later
                // in-place edits to the cache also show through the posted value.
                setQvDeviceAlarmProgramInfoList(result.result as ArrayList<QvDeviceVSUAlarmProgramInfo>?)
                qvDeviceAlarmProgramInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    override fun requestCopyChannel() {
        launch {
            val result = repository.requestAlarmChannel(uid)
            if (result.retSuccess()) {
                qvDeviceCopyChannelInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    /**
     * Builds (label, AlarmChannelInfo) pairs whose isChecked string is "null" for the channel
     * matching channelId and "false" for the others; a matching channel also puts a "whole" entry
     * at index 0. For example, channels 1, 2, 3 with channelId 2 give [whole/false, 1/false,
     * 2/null, 3/false]. With dateType 3 and position 2, only channels 1 and 2 are listed.
     */
    fun getChannelNumInfo(
        channelId: Int,
        channelInfo: QvAlarmChannelInfo,
        dateType: Int,
        position: Int
    ): MutableList<Pair<String, AlarmChannelInfo>> {
        val channelInfoList: MutableList<Pair<String, AlarmChannelInfo>> = ArrayList()
        // A fish device uses only the first channel, so its channelList must not be empty or
        // indexing at 0 throws.
        if (DeviceManager.getDevice(uid).isFishDevice()) {
            val channel = channelInfo.channelList[0]
            if (channel.id == channelId) {
                channelInfoList.add(
                    Pair(
                        channel.id.toString(),
                        AlarmChannelInfo(
                            "null",
                            channel.channeltype
                        )
                    )
                )
                // The "whole" entry is inserted only when the current channel is found, so it is
                // missing if channelId matches no channel.
                channelInfoList.add(
                    0, Pair(
                        App.context.getString(R.string.key_video_plan_whole),
                        AlarmChannelInfo(
                            "false",
                            channel.channeltype
                        )
                    )
                )
            } else {
                channelInfoList.add(
                    Pair(
                        channel.id.toString(),
                        AlarmChannelInfo(
                            "false",
                            channel.channeltype
                        )
                    )
                )
            }
        } else {
            // Without the dateType 3 break, every channel in channelList is listed.
            for (i in channelInfo.channelList.indices) {
                val channel = channelInfo.channelList[i]
                // For date type 3 only the channels before the given position are listed
                if (dateType == 3 && i == position) {
                    break
                }
                if (channel.id == channelId) {
                    channelInfoList.add(
                        Pair(
                            channel.id.toString(),
                            AlarmChannelInfo(
                                "null",
                                channel.channeltype
                            )
                        )
                    )
                    channelInfoList.add(
                        0, Pair(
                            App.context.getString(R.string.key_video_plan_whole),
                            AlarmChannelInfo(
                                "false",
                                channel.channeltype
                            )
                        )
                    )
                } else {
                    channelInfoList.add(
                        Pair(
                            channel.id.toString(),
                            AlarmChannelInfo(
                                "false",
                                channel.channeltype
                            )
                        )
                    )
                }
            }
        }
        return channelInfoList
    }

    override fun requestThirdPushInfo(uId: String) {
        launch {
            // The query uses the ViewModel's uid property rather than the uId argument.
            val result = repository.requestAlarmThirdPushSetting(uid)
            if (result.retSuccess()) {
                qvThirdPushInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    override fun requestUpdateThreePushMessage(uId: String, qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo) {
        launch {
            val result = repository.saveAlarmThirdPushSetting(uid, qvAlarmQueryThirdPushInfo)
            // For this save, 0 means success; any other value is passed to showResult as an error
            // code.
            if (result == 0) {
                qvFinished.postValue(true)
            } else {
                showResult(result)
            }
        }
    }

    override fun saveAlarmMotionDetectionSchedule(
        list: List<QvDeviceVSUAlarmProgramInfo>,
        alarmNumType: Int,
        block:() -> Unit
    ) {
        launch {
            val result =
                repository.saveAlarmProgram(uid, list, alarmNumType )
            // On success the popup is hidden and block runs; showResult is then called with the
            // code in both cases, including 0.
            if (result == 0) {
                hidePopWindow.postValue(true)
                block()
            }
            showResult(result)
        }
    }

    /**
     * Copies each day's periods into the cached list by position: day i updates entry i, and
     * period j updates dateTimeList entry j. The cache must hold at least as many entries as
     * planDayList, and at least as many periods per day, or get throws.
     */
    internal fun modifyQvDeviceRecordConfigInfo(channelId: String, planDayList: ArrayList<VideoPlanInfoOfDay>) {
        qvDeviceAlarmProgramInfoList?.let {
            for (i in planDayList.indices) {
                val planInfoOfDay = planDayList[i]
                if (i == 0) {
                    // Only the first entry carries the channel string, the same field copyChannel
                    // overwrites.
                    it[i].channelStr = channelId
                }
                for (j in planInfoOfDay.periodList.indices) {
                    val planInfoOfPeriod = planInfoOfDay.periodList[j]
                    it[i].dateTimeList?.get(j)?.startTime = planInfoOfPeriod.startTime
                    it[i].dateTimeList?.get(j)?.endTime = planInfoOfPeriod.endTime
                    // Only the first flag of typeEnableList is kept as the period's enabled state.
                    it[i].dateTimeList?.get(j)?.isEnabled = planInfoOfPeriod.typeEnableList[0]
                }
            }
        }
    }

    fun setQvDeviceAlarmProgramInfoList(qvDeviceAlarmProgramInfoList: ArrayList<QvDeviceVSUAlarmProgramInfo>?) {
        this.qvDeviceAlarmProgramInfoList = qvDeviceAlarmProgramInfoList
    }

    fun getQvDeviceAlarmProgramInfoList(): ArrayList<QvDeviceVSUAlarmProgramInfo>? {
        return qvDeviceAlarmProgramInfoList
    }

    /**
     * Joins the ids of entries marked "true" or "null" into a comma-separated string, skipping the
     * "whole" label and a checked first entry. For example, [whole/true, 1/false, 2/null, 3/true]
     * gives "2,3". That string is stored on the first cached entry and the schedule is then saved.
     * Because "null" marks the current channel, that channel is included whenever it is listed.
     */
    fun copyChannel(copyInfoList: MutableList<Pair<String, AlarmChannelInfo>>, planType: Int) {
        val buffer = StringBuilder()
        for (i in copyInfoList.indices) {
            val stringAlarmChannelInfoPair = copyInfoList[i]
            if (i == 0 && stringAlarmChannelInfoPair.second.isChecked == "true") continue
            if (stringAlarmChannelInfoPair.first == App.context.getString(R.string.key_video_plan_whole)) continue
            if (stringAlarmChannelInfoPair.second.isChecked == "true" || stringAlarmChannelInfoPair.second.isChecked == "null") {
                buffer.append(stringAlarmChannelInfoPair.first).append(",")
            }
        }
        // If nothing was selected, the method returns without saving.
        if (buffer.isEmpty()) {
            return
        }
        // Drops the trailing comma that the loop leaves after the last id.
        val copyIds = buffer.substring(0, buffer.length - 1)
        val qvAlarmProgramInfo = qvDeviceAlarmProgramInfoList
        qvAlarmProgramInfo?.get(0)?.channelStr = copyIds
        // The save gets an empty block, so on success only the popup hiding and showResult follow.
        qvAlarmProgramInfo?.let { saveAlarmMotionDetectionSchedule(qvAlarmProgramInfo, planType){} }
    }
}
