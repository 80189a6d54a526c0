/*
 * Lists the operations an implementer must supply: stream and frame-rate lookups, audio ability,
 * loading config per channel with an optional refresh, and saving a channel.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

interface DeviceVideoVContract {

    fun requestCodeStreamInfo(content: QvChannelFpsInfo.Content)

    fun getSystemAudioAbility()

    fun requestInfo(needRefresh: Boolean, channel: String)

    fun requestSaveInfo(channel: QvVideoConfigInfo.Channel)

    fun requestFpsRange(width: String, height: String)
}
