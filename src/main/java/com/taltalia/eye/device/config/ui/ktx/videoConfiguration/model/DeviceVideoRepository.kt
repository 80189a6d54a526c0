/*
 * Wraps the callback-based QvDeviceSDK video configuration calls as suspend functions. Each one
 * issues one SDK request and suspends until its listener fires. Because every method uses
 * suspendCoroutine, the caller stays suspended if the listener is never called, and a second
 * callback for the same request would throw on the repeated resume. Results pass through
 * unchanged, with two exceptions: the fps range is reduced to its maxRange, and the save call
 * returns the SDK's integer error code.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.FpsRangeInfo
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceVideoRepository : IDeviceVideoRepository {

    override suspend fun requestVideoData(deviceId: String, isSubStream: Boolean, channelId: String): QvResult<QvVideoConfigInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance()
                .getVideoConfigurationInfo(deviceId, isSubStream, channelId, object :
                    LoadListener<QvVideoConfigInfo> {
                    override fun onResult(result: QvResult<QvVideoConfigInfo>) {
                        // The QvResult is returned as delivered, so checking its status is left to
                        // the caller.
                        it.resume(result)
                    }
                })
        }
    }

    override suspend fun requestCodeStreamData(deviceId: String, content: QvChannelFpsInfo.Content): QvResult<QvChannelFpsInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance()
                .getVideoConfigurationFpsInfo(deviceId, content, object : LoadListener<QvChannelFpsInfo> {
                    override fun onResult(result: QvResult<QvChannelFpsInfo>) {
                        it.resume(result)
                    }
                })
        }
    }

    /**
     * Only the payload's maxRange is returned. If the payload is not an FpsRangeInfo, the failed
     * cast is rethrown to the caller.
     */
    override suspend fun requestFpsRange(deviceId: String, channelId: String, streamType: String): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance()
                .getFpsRangeInfo(deviceId, channelId, streamType, object : LoadListener<FpsRangeInfo> {
                    override fun onResult(result: QvResult<FpsRangeInfo>) {
                        // A null payload also fails this cast, because Kotlin's as to a non-null
                        // type throws, so the caller gets an exception rather than a default
                        // range.
                        it.resumeWith(runCatching { (result.result as FpsRangeInfo).maxRange })
                    }
                })
        }
    }

    override suspend fun requestSaveData(deviceId: String, channel: QvVideoConfigInfo.Channel): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance()
                .setVideoConfigurationInfo(deviceId,channel, object : SimpleLoadListener {
                    override fun onResult(sdkError: Int) {
                        // The raw SDK error code is returned without interpretation; the caller
                        // decides which values mean success.
                        it.resume(sdkError)
                    }
                })
        }
    }

    override suspend fun getSystemAudioAbility(deviceId: String): QvResult<Int> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance()
                .getSystemAudioAbility(deviceId,object : LoadListener<Int> {
                    override fun onResult(result: QvResult<Int>) {
                        it.resume(result)
                    }
                })
        }
    }
}
