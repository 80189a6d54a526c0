/*
 * Loads one channel's recording configuration from the repository, publishes it as a display bean,
 * and saves configurations back to the device, including copies for other channels.
 * getDeviceRecordPlanInfo sets qvDeviceRecordConfigInfo and mCurrentChannel, and refresh,
 * copyChannel and modifyQvDeviceRecordConfigInfo then read them. Those methods guard the lateinit
 * fields with isInitialized checks, so calling them before a successful load does nothing or saves
 * only copies. Results reach the UI through LiveData posted from coroutines.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo.QvScheduleTimeInfo

class DeviceVideoPlanVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    /**
     * Each pair is a channel number and a state string: "null" for the channel being edited and
     * "false" for unselected channels. copyChannel copies only entries marked "true".
     */
    val copyInfoLiveData = MutableLiveData<ArrayList<Pair<String, String>>>()
    val planInfoLiveData = MutableLiveData<Pair<Channel, VideoPlanInfoBean>>()
    val hidePopWindow = MutableLiveData<Boolean>()
    /**
     * This field and mCurrentChannel are assigned together on each successful load.
     */
    lateinit var qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo
    lateinit var mCurrentChannel: Channel

    fun refresh() {
        if (::mCurrentChannel.isInitialized)
            getDeviceRecordPlanInfo(mCurrentChannel)
    }

    /**
     * Sets every slot in a day to cover the whole day, and only the first slot keeps a type. For
     * example, three slots on an IPC channel become types "md,alarm", "" and "".
     */
    private fun daySchedule(list: ArrayList<QvScheduleTimeInfo>) {
        for (i in list.indices) {
            list[i].start = "00:00:00"
            list[i].end = "23:59:59"

            if (i == 0) {
                list[i].type = if (mCurrentChannel.isIpcDevice) "md,alarm" else "standard,md,alarm"
            } else {
                list[i].type = ""
            }
        }
    }

    /**
     * Puts the current configuration first, then adds one copy of its stream, prerecord,
     * redundancy, packet length, control and schedule for each "true" entry, keyed by that entry's
     * channel number. For example, [("1","null"),("2","true"),("3","false")] saves the current
     * config plus a copy for channel 2. An entry at index 0 is skipped even if it is marked
     * "true".
     */
    fun copyChannel(copyInfoList: List<Pair<String, String>>) {

        val qvDeviceRecordConfigList = emptyList<QvDeviceRecordConfigInfo>().toMutableList()
        if (::qvDeviceRecordConfigInfo.isInitialized)
            qvDeviceRecordConfigList.add(qvDeviceRecordConfigInfo) // 当前频道置顶
        for (i in copyInfoList.indices) {
            val pair = copyInfoList[i]
            //需要被复制的内容
            if (i == 0 && pair.second == "true") {
                continue
            }
            if (pair.second != "true") {
                continue
            }
            if (::qvDeviceRecordConfigInfo.isInitialized)
                qvDeviceRecordConfigList.add(
                    QvDeviceRecordConfigInfo(
                        pair.first.toInt(),
                        qvDeviceRecordConfigInfo.recordStream,
                        qvDeviceRecordConfigInfo.prerecord,
                        qvDeviceRecordConfigInfo.redundancy,
                        qvDeviceRecordConfigInfo.packetLength,
                        qvDeviceRecordConfigInfo.recordControl,
                        qvDeviceRecordConfigInfo.recordSchedule
                    )
                )
        }

        // A result code of 0 closes the copy popup. saveVideoPlanInfo still reports every code
        // through showResult.
        saveVideoPlanInfo(qvDeviceRecordConfigList){
            if (it == 0) {
                hidePopWindow.postValue(true)
            }
        }
    }

    /**
     * On API 24 and above, only channels with fish eye enabled are offered. On older versions
     * every channel of the device stays in the list.
     */
    fun getChannelNumInfo(initChannel: Int) {
        val result = ArrayList<Pair<String, String>>()
        val copyChannelList = device.channelList.toMutableList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24
            copyChannelList.removeIf { channel -> !channel.isFishEyeEnable }
        }
        for (channel in copyChannelList) {
            if (channel.channelNo == initChannel) {
                result.add(Pair(channel.channelNo.toString(), "null"))
            } else {
                result.add(Pair(channel.channelNo.toString(), "false"))
            }
        }

        copyInfoLiveData.postValue(result)
    }

    /**
     * The config and channel are stored before the bean is posted, so observers reacting to
     * planInfoLiveData see them set. setLoadRet receives the success flag on both paths.
     */
    fun getDeviceRecordPlanInfo(channel: Channel) {
        launch {
            val qvResult = repository.getDeviceVideoPlanInfo(uid, channel.channelNo)
            if (qvResult.retSuccess()) {
                QvGsonUtil.getInstance().toJson(qvResult.result)
                qvDeviceRecordConfigInfo = qvResult.result
                mCurrentChannel = channel
                val planInfo = VideoPlanInfoBean.convertToVideoPlanInfoBean(qvResult.result)
                planInfoLiveData.postValue(Pair(channel, planInfo))
            } else {
                showResult(qvResult.code)
            }
            setLoadRet(qvResult.retSuccess())
        }
    }

    fun getChannelList(): List<Channel> = device.channelList

    fun getInitChannel() = channel

    /**
     * Casts each weekday list to ArrayList and rewrites it in place. This changes the stored
     * qvDeviceRecordConfigInfo without sending anything to the device.
     */
    internal fun modifyQvDeviceRecordConfigInfo() {
        if (::qvDeviceRecordConfigInfo.isInitialized) {

            qvDeviceRecordConfigInfo.recordSchedule?.let { schedule ->
                schedule.mondayScheduleList?.run {
                    daySchedule(this as ArrayList<QvScheduleTimeInfo>)
                }

                schedule.tuesdayScheduleList?.run {
                    daySchedule(this as ArrayList<QvScheduleTimeInfo>)
                }

                schedule.wednesdayScheduleList?.run {
                    daySchedule(this as ArrayList<QvScheduleTimeInfo>)
                }

                schedule.thursdayScheduleList?.run {
                    daySchedule(this as ArrayList<QvScheduleTimeInfo>)
                }

                schedule.fridayScheduleList?.run {
                    daySchedule(this as ArrayList<QvScheduleTimeInfo>)
                }

                schedule.saturdayScheduleList?.run {
                    daySchedule(this as ArrayList<QvScheduleTimeInfo>)
                }

                schedule.sundayScheduleList?.run {
                    daySchedule(this as ArrayList<QvScheduleTimeInfo>)
                }
            }
        }
    }

    /**
     * The raw result code goes to block first and is then passed to showResult.
     */
    fun saveVideoPlanInfo(qvDeviceRecordConfigList: List<QvDeviceRecordConfigInfo>, block:(Int) -> Unit) {
        launch {
            val qvResult = repository.setDeviceVideoPlanInfo(uid, qvDeviceRecordConfigList)
            block.invoke(qvResult)
            showResult(qvResult)
        }
    }

    /**
     * Reloads using the base class's channel rather than mCurrentChannel.
     */
    override fun retry() {
        getDeviceRecordPlanInfo(channel)
    }
}
