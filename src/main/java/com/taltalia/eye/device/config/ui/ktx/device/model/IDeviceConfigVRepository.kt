/*
 * Declares the suspend contract for reading and writing a device's settings: general settings,
 * firmware upgrade state, video loss, motion detection, alarm inputs, alarm voice, fill light,
 * sound-light control, system info and reboot. Every read returns a QvResult wrapping the entity,
 * while every write, including reboot, returns a plain Int, so callers handle two result shapes.
 * Apart from the two upgrade queries, which take a whole Device, every call is keyed by a device
 * id string, and channel-scoped reads also take a channel number. The interface itself imposes no
 * call order.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.Device
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo

interface IDeviceConfigVRepository {

    suspend fun getDeviceGeneralSettingInfo(deviceId: String): QvResult<QvDeviceGeneralSettingInfo>

    /**
     * The settings object is nullable, so implementations have to accept a null info.
     */
    suspend fun setDeviceGeneralSettingInfo(deviceId: String, info: QvDeviceGeneralSettingInfo?): Int

    suspend fun getUpgradeVersionInfo(device: Device): QvResult<QvDeviceLatestVersionInfo>

    suspend fun getUpgradeStatusInfo(device: Device): QvResult<QvDeviceUpgradeStatusInfo>

    /**
     * Returns the same QvAlarmVideoLostInfo type that setVideoLostInfo accepts, and both take a
     * type argument, so a read-then-write round trip passes the same type value twice.
     */
    suspend fun getVideoLostOrVideoShelterInfo(deviceId: String, channel: Int, type: Int): QvResult<QvAlarmVideoLostInfo>

    suspend fun setVideoLostInfo(deviceId: String, type: Int, qvAlarmVideoLostInfo: QvAlarmVideoLostInfo) : Int

    /**
     * This setter and getAlarmVideoLostInfo work on QvAlarmVideoLostVInfo and take no type,
     * separate from the QvAlarmVideoLostInfo pair above.
     */
    suspend fun setAlarmVideoLostInfo(deviceId: String, qvAlarmVideoLostVInfo: QvAlarmVideoLostVInfo): Int

    suspend fun setDeviceFillLightModeState(deviceId: String, request:DeviceFillLightModeRequest):Int

    /**
     * The read yields one channel entry nested inside DeviceFillLightModeResp, while the setter
     * takes a whole DeviceFillLightModeRequest.
     */
    suspend fun getDeviceFillLightModeState(deviceId: String, channel: Int): QvResult<DeviceFillLightModeResp.Body.Content.Channel>

    suspend fun getDeviceSupportAlarmEventList(deviceId: String): QvResult<List<AlarmEvent>>

    suspend fun getAlarmMotionDetectionInfo(deviceId: String, channel: Int): QvResult<QvAlarmMotionDetectionVInfo>

    suspend fun setAlarmMotionDetectionInfo(deviceId: String, qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo): Int

    suspend fun getAlarmVideoLostInfo(deviceId: String, channel: Int): QvResult<QvAlarmVideoLostVInfo>

    /**
     * A channel read returns a list, but setAlarmInputInfo writes one QvAlarmInputInfo per call.
     */
    suspend fun getAlarmInputInfo(deviceId: String, channel: Int): QvResult<List<QvAlarmInputInfo>>

    suspend fun setAlarmInputInfo(deviceId: String, qvAlarmInputInfo: QvAlarmInputInfo): Int

    suspend fun getSystemInfo(deviceId: String): QvResult<QvSystemInfo>

    suspend fun reboot(deviceId: String): Int

    suspend fun deviceControlInfo(deviceId: String, ptz: String): QvResult<List<QvNetworkConfigInfo>>

    suspend fun getIsSupportAlarmVoiceInfo(deviceId: String, channel: Int): QvResult<DeviceIsSupportAlarmVoiceResp.Ability>

    /**
     * The read type QvDeviceAlarmVoiceInfo differs from QvAlarmVoiceInfo taken by
     * setAlarmVoiceInfo.
     */
    suspend fun queryAlarmVoiceInfo(deviceId: String, channel: Int): QvResult<QvDeviceAlarmVoiceInfo>

    suspend fun setAlarmVoiceInfo(deviceId: String, qvAlarmVoiceInfo: QvAlarmVoiceInfo): Int

    suspend fun querySoundLightInfo(deviceId: String, channel: Int): QvResult<QvDeviceSoundLightControlInfo>

    /**
     * Unlike the alarm voice pair, sound-light read and write share QvDeviceSoundLightControlInfo.
     */
    suspend fun setSoundLightInfo(deviceId: String, soundLightInfo: QvDeviceSoundLightControlInfo) : Int
}
