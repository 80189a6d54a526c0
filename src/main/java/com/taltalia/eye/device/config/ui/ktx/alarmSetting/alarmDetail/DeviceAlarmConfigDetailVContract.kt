/*
 * Splits alarm configuration between two interfaces. The View shows a channel name, pop-up
 * choosers and the motion-detection or alarm-input settings. The ViewModel supplies channel lists
 * and queries and saves the motion detection, alarm input, video lost and video shelter settings
 * for a channel.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo

class DeviceAlarmConfigDetailVContract {

    interface View {
        fun showChannelNameView(channelName: String)
        fun showDeviceTypePopWindow()
        fun showSelectChannelPopWindow(list: List<Channel>)
        fun showMotionDetectionView(motionInfo: QvAlarmMotionDetectionVInfo)
        /**
         * The alarm input info is nullable, so implementations must handle a missing value.
         */
        fun showAlarmInputView(alarmInfo: QvAlarmInputInfo?)
    }


    interface ViewModel {
        fun getChannelList(): List<Channel>
        /**
         * Unlike getChannelList, this can return null.
         */
        fun getAlarmInputChannelList(): List<Channel>?

        fun queryMotionDetectionInfo(channelId: Int)
        fun saveMotionDetectionInfo(motionInfo: QvAlarmMotionDetectionVInfo)
        fun queryAlarmInputInfo(channelId: Int)
        fun saveAlarmInputInfo(alarmInputInfo: QvAlarmInputInfo)
        fun saveVideoLostInfo(devType: Int, videoLostInfo: QvAlarmVideoLostInfo)
        fun queryVideoLostInfo(channelId: Int, devType: Int)
        fun queryVideoShelterInfo(channelId: Int, devType: Int)
        fun setAlarmInputChannelList(channelList: List<QvAlarmInputInfo>)
        fun setMotionDetectionSensitivity(channelId: Int, listener: SensitivitySeekBarListener)
        fun switchMotionDetectionEnable(enable: Boolean, channelId: Int, channelNo: Int, channelName: String, channelType: String)
    }
}
