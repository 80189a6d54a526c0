/*
 * Declares the suspend operations for reading and saving a device's video settings, fps data and
 * audio ability, and DeviceVideoRepository implements each by wrapping one QvDeviceSDK callback.
 * Two of them return a bare Int rather than a QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

interface IDeviceVideoRepository {
    suspend fun requestVideoData(deviceId: String, isSubStream: Boolean, channelId: String): QvResult<QvVideoConfigInfo>
    suspend fun requestCodeStreamData(deviceId: String,content: QvChannelFpsInfo.Content):  QvResult<QvChannelFpsInfo>
    suspend fun requestFpsRange(deviceId: String, channelId: String, streamType: String): Int
    suspend fun requestSaveData(deviceId: String,channel: QvVideoConfigInfo.Channel): Int
    suspend fun getSystemAudioAbility(deviceId: String): QvResult<Int>
}
