/*
 * Wraps the callback-based QvDeviceSDK in suspend functions for reading and writing a device's
 * configuration. Each method issues one SDK request for a device id and suspends until the SDK
 * listener fires, then resumes with that callback's value. Reads return the SDK's QvResult
 * wrapper, while writes and reboot return the bare integer error code delivered to a
 * SimpleLoadListener. The two upgrade queries also copy version data into the Device passed in,
 * two alarm reads choose a fish-eye or regular SDK call by looking the device up in DeviceManager,
 * and the alarm event list is converted to app AlarmEvent objects before it is returned. The class
 * holds no fields, so its calls share no state here.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import android.text.TextUtils
import com.taltalia.common.base.App
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvAlarmEvent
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
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implements IDeviceConfigVRepository with no constructor arguments; the SDK singleton is fetched
 * afresh with getInstance() inside every call.
 */
class DeviceConfigVRepository : IDeviceConfigVRepository {

    override suspend fun getSystemInfo(cid: String): QvResult<QvSystemInfo> {
        // suspendCoroutine keeps the caller suspended until the listener calls resume. The
        // listener must resume at most once, because a second resume on the same continuation
        // throws IllegalStateException.
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getSystemInfo(
                cid,
                object : LoadListener<QvSystemInfo> {
                    override fun onResult(result: QvResult<QvSystemInfo>?) {
                        // The callback parameter is nullable, so the cast is what gives the method
                        // its non-null QvResult return type.
                        it.resume(result as QvResult<QvSystemInfo>)
                    }
                }
            )
        }
    }

    /**
     * Besides returning the status, this mutates the Device argument, so callers holding the same
     * Device object see the new upgrade fields after the call returns.
     */
    override suspend fun getUpgradeStatusInfo(device: Device): QvResult<QvDeviceUpgradeStatusInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getUpgradeStatus(
                device.cid,
                object : LoadListener<QvDeviceUpgradeStatusInfo> {
                    override fun onResult(result: QvResult<QvDeviceUpgradeStatusInfo>?) {
                        // Device fields are updated only on a successful result; a failed result
                        // is still passed through unchanged to the caller.
                        if(result!!.retSuccess()) {
                            val statusInfo = result.result as QvDeviceUpgradeStatusInfo
                            // The status is copied on every success. Version and time are copied
                            // only when non-empty, so an empty string from the device leaves the
                            // previous value in place.
                            device.upgradeStatus = statusInfo.status
                            // For example, a status info with version "" and a non-empty time
                            // updates upgradeStatus and latestVersionReleaseTime but keeps the old
                            // latestVersion.
                            if(!TextUtils.isEmpty(statusInfo.version)) {
                                device.latestVersion = statusInfo.version
                            }
                            if(!TextUtils.isEmpty(statusInfo.time)) {
                                device.latestVersionReleaseTime = statusInfo.time
                            }
                        }
                        // Resume happens after the Device fields are written, so the resumed
                        // caller reads the updated Device.
                        it.resume(result as QvResult<QvDeviceUpgradeStatusInfo>)
                    }
                }
            )
        }
    }

    /**
     * Works like getUpgradeStatusInfo, but reads the latest-version record and never touches
     * upgradeStatus; it writes only latestVersion and latestVersionReleaseTime.
     */
    override suspend fun getUpgradeVersionInfo(device: Device): QvResult<QvDeviceLatestVersionInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getUpgradeVersion(
                device.cid,
                object : LoadListener<QvDeviceLatestVersionInfo> {
                    override fun onResult(result: QvResult<QvDeviceLatestVersionInfo>?) {
                        if(result!!.retSuccess()) {
                            val latestVersionInfo = result.result as QvDeviceLatestVersionInfo
                            // TextUtils.isEmpty treats both null and "" as empty, so neither value
                            // overwrites a version already stored on the Device.
                            if(!TextUtils.isEmpty(latestVersionInfo.version)) {
                                device.latestVersion = latestVersionInfo.version
                            }
                            if(!TextUtils.isEmpty(latestVersionInfo.releaseTime)) {
                                device.latestVersionReleaseTime = latestVersionInfo.releaseTime
                            }
                        }
                        it.resume(result as QvResult<QvDeviceLatestVersionInfo>)
                    }
                }
            )
        }
    }

    /**
     * Returns the raw error code from the SDK rather than a QvResult; the caller must interpret
     * the code itself.
     */
    override suspend fun reboot(cid: String): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setDeviceReboot(
                cid,
                object : SimpleLoadListener {
                    override fun onResult(errorCode: Int) {
                        it.resume(errorCode)
                    }
                }
            )
        }
    }

    /**
     * Plain pass-through read: the QvResult from the SDK is returned as received, success or
     * failure.
     */
    override suspend fun getDeviceGeneralSettingInfo(cid: String): QvResult<QvDeviceGeneralSettingInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(
                cid,
                object : LoadListener<QvDeviceGeneralSettingInfo> {
                    override fun onResult(result: QvResult<QvDeviceGeneralSettingInfo>?) {
                        it.resume(result as QvResult<QvDeviceGeneralSettingInfo>)
                    }
                }
            )
        }
    }

    /**
     * info is nullable here and is handed to the SDK as is.
     */
    override suspend fun setDeviceGeneralSettingInfo(cid: String, info: QvDeviceGeneralSettingInfo?): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(
                cid,
                info,
                object : SimpleLoadListener {
                    override fun onResult(errorCode: Int) {
                        it.resume(errorCode)
                    }
                }
            )
        }
    }

    /**
     * The parameters arrive as (cid, channel, type), but both SDK calls below take type before
     * channel, so the two are swapped when passed on.
     */
    override suspend fun getVideoLostOrVideoShelterInfo(
        cid: String,
        channel: Int,
        type: Int
    ): QvResult<QvAlarmVideoLostInfo> {
        return suspendCoroutine {
            // DeviceManager.getDevice(cid) is called synchronously inside the suspend block, and
            // its isFishDevice flag decides which SDK request is sent for this cid.
            if(DeviceManager.getDevice(cid).isFishDevice) {
                // Fish-eye devices use a separate SDK entry point, but the result type is the same
                // QvAlarmVideoLostInfo, so callers do not need to know which branch ran.
                QvDeviceSDK.getInstance().getFishEyeVideoLostOrVideoShelterInfo(
                    cid,
                    type,
                    channel,
                    object : LoadListener<QvAlarmVideoLostInfo> {
                        override fun onResult(result: QvResult<QvAlarmVideoLostInfo>?) {
                            it.resume(result as QvResult<QvAlarmVideoLostInfo>)
                        }
                    }
                )
            } else {
                QvDeviceSDK.getInstance().getVideoLostOrVideoShelterInfo(
                    cid,
                    type,
                    channel,
                    object : LoadListener<QvAlarmVideoLostInfo> {
                        override fun onResult(result: QvResult<QvAlarmVideoLostInfo>?) {
                            it.resume(result as QvResult<QvAlarmVideoLostInfo>)
                        }
                    }
                )
            }
        }
    }

    /**
     * Only one setter serves both cases: unlike the read above, it does not branch on isFishDevice
     * and sends channel before info.
     */
    override suspend fun setVideoLostInfo(cid: String, channel: Int, info: QvAlarmVideoLostInfo): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setVideoLostOrVideoShelterInfo(
                cid,
                channel,
                info,
                object : SimpleLoadListener {
                    override fun onResult(errorCode: Int) {
                        it.resume(errorCode)
                    }
                }
            )
        }
    }

    /**
     * Returns a list-valued result, one QvAlarmInputInfo entry per item the SDK reports for the
     * channel.
     */
    override suspend fun getAlarmInputInfo(cid: String, channel: Int): QvResult<List<QvAlarmInputInfo>> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getAlarmInputInfo(
                cid,
                channel,
                object : LoadListener<List<QvAlarmInputInfo>> {
                    override fun onResult(result: QvResult<List<QvAlarmInputInfo>>?) {
                        it.resume(result as QvResult<List<QvAlarmInputInfo>>)
                    }
                }
            )
        }
    }

    /**
     * The setter takes a single QvAlarmInputInfo and no channel argument.
     */
    override suspend fun setAlarmInputInfo(cid: String, info: QvAlarmInputInfo): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setAlarmInputInfo(
                cid,
                info,
                object : SimpleLoadListener {
                    override fun onResult(errorCode: Int) {
                        it.resume(errorCode)
                    }
                }
            )
        }
    }

    /**
     * Write half of querySoundLightInfo; it takes no channel, so any channel selection travels
     * inside info.
     */
    override suspend fun setSoundLightInfo(cid: String, info: QvDeviceSoundLightControlInfo): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setSoundLightConfig(
                cid,
                info,
                object : SimpleLoadListener {
                    override fun onResult(errorCode: Int) {
                        it.resume(errorCode)
                    }
                }
            )
        }
    }

    /**
     * Like getVideoLostOrVideoShelterInfo, the fish-eye check is made for each call, so the result
     * depends on DeviceManager knowing this cid.
     */
    override suspend fun getAlarmMotionDetectionInfo(
        cid: String,
        channel: Int
    ): QvResult<QvAlarmMotionDetectionVInfo> {
        return suspendCoroutine {
            // Both branches resume with the same result type; only the SDK method differs.
            if(DeviceManager.getDevice(cid).isFishDevice) {
                QvDeviceSDK.getInstance().getfishEyeAlarmMotionDetectionV(
                    cid,
                    channel,
                    object : LoadListener<QvAlarmMotionDetectionVInfo> {
                        override fun onResult(result: QvResult<QvAlarmMotionDetectionVInfo>?) {
                            it.resume(result as QvResult<QvAlarmMotionDetectionVInfo>)
                        }
                    }
                )
            } else {
                QvDeviceSDK.getInstance().getAlarmMotionDetectionV(
                    cid,
                    channel,
                    object : LoadListener<QvAlarmMotionDetectionVInfo> {
                        override fun onResult(result: QvResult<QvAlarmMotionDetectionVInfo>?) {
                            it.resume(result as QvResult<QvAlarmMotionDetectionVInfo>)
                        }
                    }
                )
            }
        }
    }

    /**
     * The setter has no fish-eye branch, so both device kinds are written through
     * setAlarmMotionDetectionV.
     */
    override suspend fun setAlarmMotionDetectionInfo(
        cid: String,
        info: QvAlarmMotionDetectionVInfo
    ): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setAlarmMotionDetectionV(
                cid,
                info,
                object : SimpleLoadListener {
                    override fun onResult(errorCode: Int) {
                        it.resume(errorCode)
                    }
                }
            )
        }
    }

    /**
     * Reads the V-variant video-lost record, a different type from the QvAlarmVideoLostInfo
     * returned by getVideoLostOrVideoShelterInfo.
     */
    override suspend fun getAlarmVideoLostInfo(cid: String, channel: Int): QvResult<QvAlarmVideoLostVInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getAlarmVideoLostV(
                cid,
                channel,
                object : LoadListener<QvAlarmVideoLostVInfo> {
                    override fun onResult(result: QvResult<QvAlarmVideoLostVInfo>?) {
                        it.resume(result as QvResult<QvAlarmVideoLostVInfo>)
                    }
                }
            )
        }
    }

    override suspend fun setAlarmVideoLostInfo(cid: String, info: QvAlarmVideoLostVInfo): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setAlarmVideoLostV(
                cid,
                info,
                object : SimpleLoadListener {
                    override fun onResult(errorCode: Int) {
                        it.resume(errorCode)
                    }
                }
            )
        }
    }

    /**
     * The result is the per-channel node of the fill-light response, so only the requested
     * channel's state is returned.
     */
    override suspend fun getDeviceFillLightModeState(
        cid: String,
        channel: Int
    ): QvResult<DeviceFillLightModeResp.Body.Content.Channel> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceFillLightModeState(cid, channel, object : LoadListener<DeviceFillLightModeResp.Body.Content.Channel> {
                override fun onResult(result: QvResult<DeviceFillLightModeResp.Body.Content.Channel>?) {
                    it.resume(result as QvResult<DeviceFillLightModeResp.Body.Content.Channel>)
                }
            })
        }
    }

    /**
     * Uses a request bean rather than the response type for writing, so a value read above is not
     * passed back directly.
     */
    override suspend fun setDeviceFillLightModeState(cid: String, req: DeviceFillLightModeRequest): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setDeviceFillLightModeState(cid, req, object : SimpleLoadListener{
                override fun onResult(errorCode: Int) {
                    it.resume(errorCode)
                }
            })
        }
    }

    /**
     * Returns the ability block of the support response; callers can check it before calling
     * queryAlarmVoiceInfo or setAlarmVoiceInfo.
     */
    override suspend fun getIsSupportAlarmVoiceInfo(cid: String, channel: Int): QvResult<DeviceIsSupportAlarmVoiceResp.Ability> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(cid, channel, object : LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> {
                override fun onResult(result: QvResult<DeviceIsSupportAlarmVoiceResp.Ability>?) {
                    it.resume(result as QvResult<DeviceIsSupportAlarmVoiceResp.Ability>)
                }
            })
        }
    }

    override suspend fun setAlarmVoiceInfo(cid: String, info: QvAlarmVoiceInfo): Int {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().setAlarmVoiceConfig(cid, info, object : SimpleLoadListener{
                override fun onResult(errorCode: Int) {
                    it.resume(errorCode)
                }
            })
        }
    }

    /**
     * Read counterpart of setAlarmVoiceInfo, though it returns QvDeviceAlarmVoiceInfo rather than
     * the QvAlarmVoiceInfo type that the setter takes.
     */
    override suspend fun queryAlarmVoiceInfo(cid: String, channel: Int): QvResult<QvDeviceAlarmVoiceInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getAlarmVoiceConfig(cid, channel, object : LoadListener<QvDeviceAlarmVoiceInfo> {
                override fun onResult(result: QvResult<QvDeviceAlarmVoiceInfo>?) {
                    it.resume(result as QvResult<QvDeviceAlarmVoiceInfo>)
                }
            })
        }
    }

    /**
     * Reads the same configuration that setSoundLightInfo writes, here selected by channel.
     */
    override suspend fun querySoundLightInfo(
        cid: String,
        channel: Int
    ): QvResult<QvDeviceSoundLightControlInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getSoundLightConfig(cid, channel, object : LoadListener<QvDeviceSoundLightControlInfo> {
                override fun onResult(result: QvResult<QvDeviceSoundLightControlInfo>?) {
                    it.resume(result as QvResult<QvDeviceSoundLightControlInfo>)
                }
            })
        }
    }

    /**
     * The SDK delivers QvAlarmEvent items, and convertQvToAlarmEventList maps them before
     * resuming, so callers only ever see AlarmEvent.
     */
    override suspend fun getDeviceSupportAlarmEventList(cid: String): QvResult<List<AlarmEvent>> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceAlarmEventList(cid, object : LoadListener<List<QvAlarmEvent>> {
                override fun onResult(result: QvResult<List<QvAlarmEvent>>?) {
                    it.resume(convertQvToAlarmEventList(result as QvResult<List<QvAlarmEvent>>))
                }
            })
        }
    }

    /**
     * Builds a new QvResult instead of reusing the SDK's, because the element type changes from
     * QvAlarmEvent to AlarmEvent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun convertQvToAlarmEventList(result: QvResult<List<QvAlarmEvent>>): QvResult<List<AlarmEvent>> {
        // On failure only the error code is carried over; on success only the converted list is,
        // so other fields of the original result are not copied.
        if(result.retSuccess()) {
            val qvAlarmEventList = result.result
            // Conversion goes through QvAlarmCoreApi with the application context from App.
            val alarmEventList: List<AlarmEvent> =  QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(App.context, qvAlarmEventList, false)
            return QvResult(alarmEventList)
        } else {
            // Uses the code-only QvResult constructor, so a failed result carries no list.
            return QvResult(result.code)
        }
    }

    /**
     * Requests network configuration through getVsuNetworkConfig with a fixed string as its second
     * argument.
     */
    override suspend fun deviceControlInfo(cid: String, direction: String): QvResult<List<QvNetworkConfigInfo>> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getVsuNetworkConfig(cid, "vsu", object : LoadListener<List<QvNetworkConfigInfo>> {
                override fun onResult(result: QvResult<List<QvNetworkConfigInfo>>?) {
                    it.resume(result as QvResult<List<QvNetworkConfigInfo>>)
                }
            })
        }
    }

    /**
     * Declared only on this class, not as an override, so it is reachable only through a
     * DeviceConfigVRepository reference and not through IDeviceConfigVRepository.
     */
    suspend fun getDeviceVideoPlanInfo(
        cid: String,
        channel: Int
    ): QvResult<QvDeviceRecordConfigInfo> {
        return suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceRecordConfigInfo(cid, channel, object : LoadListener<QvDeviceRecordConfigInfo> {
                override fun onResult(result: QvResult<QvDeviceRecordConfigInfo>?) {
                    it.resume(result as QvResult<QvDeviceRecordConfigInfo>)
                }
            })
        }
    }

    /**
     * Takes a whole list of record configs in one call and returns one error code for the entire
     * batch.
     */
    suspend fun setDeviceVideoPlanInfo(
        cid: String,
        infoList: List<QvDeviceRecordConfigInfo>
    ): Int {
        return suspendCoroutine {
            // Sends the list through the Vsu-named SDK setter, while getDeviceVideoPlanInfo reads
            // one channel's record through getDeviceRecordConfigInfo.
            QvDeviceSDK.getInstance().setDeviceVsuRecordConfigInfo(cid, infoList, object : SimpleLoadListener{
                override fun onResult(errorCode: Int) {
                    it.resume(errorCode)
                }
            })
        }
    }

}
