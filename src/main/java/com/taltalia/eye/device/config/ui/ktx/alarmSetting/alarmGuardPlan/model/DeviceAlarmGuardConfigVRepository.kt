/*
 * Turns each callback-based QvDeviceSDK request for alarm channels, alarm programs and third-party
 * push settings into a suspend function. Every method opens a suspendCoroutine block, starts one
 * SDK call and resumes the continuation with whatever the listener delivers. As a result, SDK
 * errors reach the caller inside the QvResult or integer code rather than as exceptions.
 * suspendCoroutine is not cancellable, so a caller stays suspended until the SDK invokes the
 * listener.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

import kotlin.coroutines.suspendCoroutine

class DeviceAlarmGuardConfigVRepository : IDeviceAlarmGuardConfigVRepository {
    override suspend fun requestAlarmChannel(deviceId: String): QvResult<QvAlarmChannelInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmChannel(deviceId, object : LoadListener<QvAlarmChannelInfo> {
            override fun onResult(result: QvResult<QvAlarmChannelInfo>) {
                it.resumeWith(Result.success(result))
            }
        })
    }

    override suspend fun requestAlarmDateSetting() {}

    /**
     * Reads the alarm program of one channel, choosing the SDK call by the type of device
     * registered under deviceId.
     */
    override suspend fun requestAlarmProgram(
        deviceId: String,
        channelNo: String,
        type: Int
    ): QvResult<List<QvDeviceVSUAlarmProgramInfo>> = suspendCoroutine {
        // On either path, channelNo must parse as a decimal integer; otherwise toInt throws and
        // the caller gets the exception instead of a result.
        val device: Device? = DeviceManager.getDevice(deviceId)
        // A device missing from DeviceManager is treated like a non-fisheye device and takes the
        // getVSUAlarmProgram path.
        if (device != null && device.isFishDevice()) {
            QvDeviceSDK.getInstance().getFishEyeVSUAlarmProgram(
                deviceId,
                channelNo.toInt(),
                type,
                object : LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
                    override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
                        it.resumeWith(Result.success(result))
                    }
                })
        } else {
            QvDeviceSDK.getInstance().getVSUAlarmProgram(deviceId, channelNo.toInt(), type, object : LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
                override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
                    it.resumeWith(Result.success(result))
                }
            })
        }
    }

    override suspend fun requestAlarmThirdPushSetting(deviceId: String): QvResult<QvAlarmQueryThirdPushInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getPushMessageInfo(deviceId, object : LoadListener<QvAlarmQueryThirdPushInfo> {
            override fun onResult(result: QvResult<QvAlarmQueryThirdPushInfo>) {
                it.resumeWith(Result.success(result))
            }
        })
    }

    /**
     * Writes the programs with setVSUAlarmProgram for every device and hands back the SDK's
     * integer result unchanged.
     */
    override suspend fun saveAlarmProgram(deviceId: String, programs: List<QvDeviceVSUAlarmProgramInfo>, type: Int): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setVSUAlarmProgram(deviceId, programs, type, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                it.resumeWith(Result.success(result))
            }
        })
    }

    /**
     * Sends the whole info object and returns the SDK's integer code without interpreting it.
     */
    override suspend fun saveAlarmThirdPushSetting(deviceId: String, info: QvAlarmQueryThirdPushInfo): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setPushMessageInfo(deviceId, info, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                it.resumeWith(Result.success(result))
            }
        })
    }
}
