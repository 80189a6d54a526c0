/*
 * Wraps callback-based device SDK calls in suspend functions so a coroutine can read or change a
 * device's settings in sequential code. Each suspend method opens suspendCoroutine, forwards its
 * arguments to a QvDeviceSDK or DeviceHelper call, and resumes with what the callback delivers: an
 * Int status code for most setters, or a QvResult for getters. The alarm, PIR and motion-schedule
 * methods convert between the SDK entity types and AlarmConfigInfo in both directions. On the way
 * they fill in defaults and translate day indices and sensitivity scales. The class keeps no
 * state, so its methods can be called in any order, and each suspend call stays suspended until
 * its SDK callback fires.
 */
package com.taltalia.eye.device.config.model.repository

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvAlarmConfig
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Has no fields and no constructor arguments, so any instance behaves the same as any other.
 */
class DeviceConfigRepository {

    /**
     * Non-suspending variant: the caller's listener is handed straight to the SDK, with no
     * coroutine involved; the suspend overload further down wraps the same SDK call.
     */
    fun getVoiceFileUrl(uid: String, file: QvDeviceVoiceInfo.File, listener: LoadListener<String>) {
        QvDeviceSDK.getInstance().getVoiceFileUrl(uid, file, listener)
    }

    /**
     * Because suspendCoroutine is not cancellable, the caller stays suspended until the SDK
     * answers, even if its scope is cancelled. A second callback invocation would throw
     * IllegalStateException, since a continuation may be resumed only once.
     */
    suspend fun reboot(uid: String): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setDeviceReboot(uid, cont::resume)
    }

    suspend fun getLockInfo(uid: String): QvResult<List<QvDeviceLockInfo>> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getLockConfigInfo(uid, cont::resume)
    }

    suspend fun setInfraredLightMode(uid: String, mode: Int): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setInfraredLight(uid, mode, cont::resume)
    }

    suspend fun setLedLightState(uid: String, enable: Boolean): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().deviceSetLedState(uid, enable, cont::resume)
    }

    suspend fun setVoiceInfo(uid: String, type: Int, value: Int): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setVoiceInfo(uid, type, value, cont::resume)
    }

    /**
     * The SDK takes an integer here, so true is sent as 1 and false as 0.
     */
    suspend fun setScreenFlipState(uid: String, isUpDown: Boolean): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setScreenFlipState(uid, if (isUpDown) 1 else 0, cont::resume)
    }

    suspend fun setLockTime(
        uid: String, lockInfo: QvDeviceLockInfo, localTime: Double,
    ): Int = suspendCoroutine { cont ->
        val info = QvDeviceLockInfo()
        // Only id, name and the new time are copied into a fresh object, so any other field of the
        // passed-in lockInfo is not part of the request.
        info.id = lockInfo.id
        info.name = lockInfo.name
        // The time block is newly created with only current set to the given local time.
        info.time = QvDeviceLockInfo.Time().apply { current = localTime }
        // The SDK expects a list, so a single-item list updates just this one lock.
        QvDeviceSDK.getInstance().setLockConfigInfo(uid, listOf(info), cont::resume)
    }

    suspend fun getVolumeInfo(uid: String): QvResult<QvDeviceVolumeInfo> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getVolumeInfo(uid, cont::resume)
        }

    suspend fun getVoiceInfo(uid: String): QvResult<QvDeviceVoiceInfo> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getVoiceInfo(uid, cont::resume)
        }

    suspend fun getVoiceFileUrl(uid: String, file: QvDeviceVoiceInfo.File): QvResult<String> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getVoiceFileUrl(uid, file, cont::resume)
        }

    suspend fun setVolumeInfo(
        uid: String, talkLevel: Int, pushLevel: Int,
    ): Int = suspendCoroutine { cont ->
        val info = QvDeviceVolumeInfo()
        // Both levels go into a fresh QvDeviceVolumeInfo; pushLevel is stored in the prompt entry.
        info.talk = QvDeviceVolumeInfo.Info().apply { level = talkLevel }
        info.prompt = QvDeviceVolumeInfo.Info().apply { level = pushLevel }
        QvDeviceSDK.getInstance().setVolumeInfo(uid, info, cont::resume)
    }

    suspend fun addVoiceFile(uid: String, filePath: File, name: String): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().addVoiceFile(uid, name, filePath) {
                // Resumes with the SDK's status code for the upload; the lambda behaves the same
                // as the cont::resume references used elsewhere.
                cont.resume(it)
            }
        }

    suspend fun modifyVoiceName(uid: String, file: QvDeviceVoiceInfo.File, name: String): Int =
        suspendCoroutine { cont ->
            val f = QvDeviceVoiceInfo.File()
            // Only the id is kept from the given file, so the device can locate it, and the new
            // name is attached to it.
            f.id = file.id
            f.name = name
            QvDeviceSDK.getInstance().modifyVoiceInfoName(uid, listOf(f)) { cont.resume(it) }
        }

    suspend fun deleteVoiceInfo(uid: String, files: List<QvDeviceVoiceInfo.File>): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().deleteVoiceInfo(uid, files) { cont.resume(it) }
        }

    suspend fun getStorageInfo(uid: String): QvResult<QvDeviceStorageInfo> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getStorageInfo(uid, cont::resume)
        }

    suspend fun getAlarmConfig(uid: String, type: Int): QvResult<AlarmConfigInfo> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getAlarmDetailConfig(uid, type) {
                // On success the SDK config is mapped into AlarmConfigInfo; on failure only the
                // error code is passed on.
                if (it.retSuccess()) {
                    // Defaults are applied here: a missing maxSensitivity becomes 6, and a
                    // schedule missing start or end gets "00:00:00" or "23:59:59", so one with
                    // neither spans the whole day. Record, region, schedules, days, interval and
                    // smart filter stay null when the device omits them, except that a day with a
                    // null scheduleList gets an empty list.
                    val alarm = it.result
                    cont.resume(
                        QvResult(
                            AlarmConfigInfo(
                                type, alarm.id, alarm.enable, alarm.sensitivity,
                                alarm.maxSensitivity ?: 6,
                                alarm.onlyTrack,
                                AlarmConfigInfo.Linkage(
                                    alarm.track, alarm.siren, alarm.alarmLight
                                ),
                                alarm.record?.run {
                                    // Each SDK level becomes a Level pair of its id and value.
                                    AlarmConfigInfo.Record(
                                        isEnable, recordLatch, levelList.map { level ->
                                            AlarmConfigInfo.Level(level.id, level.value)
                                        }
                                    )
                                },
                                alarm.region?.run {
                                    AlarmConfigInfo.Region(rowNum, colNum, data)
                                },
                                alarm.scheduleList?.map { schedule ->
                                    AlarmConfigInfo.Schedule(
                                        schedule.isEnable, schedule.week,
                                        schedule.start ?: "00:00:00", schedule.end ?: "23:59:59"
                                    )
                                },
                                alarm.dayList?.map { day ->
                                    AlarmConfigInfo.Day(
                                        day.week,
                                        day.scheduleList?.mapTo(ArrayList()) { schedule ->
                                            AlarmConfigInfo.Schedule(
                                                schedule.isEnable, schedule.week,
                                                schedule.start ?: "00:00:00",
                                                schedule.end ?: "23:59:59"
                                            )
                                        } ?: arrayListOf()
                                    )
                                },
                                alarm.scheduleMode,
                                alarm.interval?.run { AlarmConfigInfo.Interval(value, ArrayList(range)) },
                                alarm.smartFilter?.run {
                                    // The SDK sends these flags as integers: 1 becomes true, any
                                    // other number becomes false, and null stays null.
                                    AlarmConfigInfo.SmartFilter(
                                        peds?.run { if (this == 1) true else false },
                                        vehc?.run { if (this == 1) true else false }
                                    )
                                }
                            )
                        )
                    )
                } else {
                    // This QvResult carries the failure code with no result object.
                    cont.resume(QvResult(it.code))
                }
            }
        }

    /**
     * Enable, sensitivity, siren and alarm light go through the constructor, and the remaining
     * fields are set in apply. Schedules and day lists are not sent from here; setAlarmSchedule
     * sends those.
     */
    suspend fun setAlarmConfig(uid: String, config: AlarmConfigInfo): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setAlarmDetailConfig(uid, QvAlarmConfig(
                config.enable, config.sensitivity,
                config.linkage.siren, config.linkage.alarmLight
            ).apply {
                this.type = config.type
                this.track = config.linkage.track
                this.id = config.id
                // the mode the device has (an unset mode would be sent as "all-day")
                this.scheduleMode = config.scheduleMode
                config.record?.run {
                    // Only the flag and latch are sent; the level list goes as null.
                    this@apply.record = QvAlarmConfig.Record(enable, recordLatch, null)
                }
                config.region?.run {
                    this@apply.region = QvAlarmConfig.Region(rowNum, colNum, data)
                }
                config.interval?.run {
                    this@apply.interval = QvAlarmConfig.Interval().apply {
                        // Only the interval's value is sent back; the range read by getAlarmConfig
                        // is not included.
                        this.value = this@run.value
                    }
                }
                config.smartFilter?.run {
                    this@apply.smartFilter = QvAlarmConfig.SmartFilter().apply {
                        // Reverses the mapping in getAlarmConfig: true is sent as 1, false as 0,
                        // and null stays null.
                        this.vehc = this@run.vehc?.run { if (this) 1 else 0 }
                        this.peds = this@run.peds?.run { if (this) 1 else 0 }
                    }
                }
            }) {
                cont.resume(it)
            }
        }

    /**
     * Copies each schedule field by field, keeping the input order; an empty input gives an empty
     * list.
     */
    private fun toQvScheduleList(scheduleList: List<AlarmConfigInfo.Schedule>): List<QvAlarmConfig.Schedule> {
        val qvSchedules = mutableListOf<QvAlarmConfig.Schedule>()
        scheduleList.forEach {
            qvSchedules.add(
                QvAlarmConfig.Schedule(it.enable, it.week, it.start, it.end)
            )
        }
        return qvSchedules
    }

    suspend fun setAlarmSchedule(uid: String, config: AlarmConfigInfo): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setAlarmDetailConfig(uid, QvAlarmConfig(
                config.enable, null, null, null
            ).apply {
                // Sensitivity, siren and alarm light are passed as null above, so this request
                // carries the enable flag, identifiers and schedule data only.
                this.type = config.type
                this.id = config.id
                // A non-null dayList takes precedence: the per-day schedules are sent and
                // config.schedule is ignored. The flat schedule list is sent only when dayList is
                // null.
                config.dayList?.run {
                    this@apply.dayList = this.map {
                        QvAlarmConfig.Day(it.week, toQvScheduleList(it.schedule))
                    }
                } ?: run {
                    config.schedule?.let {
                        this.scheduleList = toQvScheduleList(it)
                    }
                }
                // A scheduleMode of -1 stands for no chosen mode, so in that case the field is
                // left unassigned.
                if (config.scheduleMode != -1) {
                    this.scheduleMode = config.scheduleMode
                }
            }) {
                cont.resume(it)
            }
        }

    suspend fun setHumanDetection(uid: String, enable: Boolean): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setHumanDetection(uid, enable, cont::resume)
        }

    suspend fun setCryDetection(uid: String, enable: Boolean, id: Int?): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setCryDetection(uid, enable, id ?: 1, cont::resume)
        }

    suspend fun setHumanDetectionLinkage(
        uid: String, siren: Boolean? = null, alarmLight: Boolean? = null,
    ): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance()
            .setHumanDetection(uid, QvAlarmConfig(null, null, siren, alarmLight), cont::resume)
    }

    suspend fun setHumanTrace(uid: String, enable: Boolean): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setHumanTrace(uid, enable, cont::resume)
    }

    suspend fun setMoveDetectionState(uid: String, enable: Boolean): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setMoveDetectionInfo(uid, enable, cont::resume)
        }

    suspend fun setMotionDetectionLinkage(
        uid: String, siren: Boolean? = null, alarmLight: Boolean? = null,
    ): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setMotionDetection(
            uid, QvAlarmConfig(null, null, siren, alarmLight), cont::resume
        )
    }

    suspend fun setMotionDetectionSwitchState(
        uid: String, enable: Boolean, id: Int?,
    ): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setMotionDetection(uid, enable, id ?: 1, cont::resume)
    }

    suspend fun setMotionDetectionSchedule(
        uid: String,
        configs: List<AlarmConfigInfo.Schedule>?,
    ): Int = suspendCoroutine { cont ->
        // The device's day index is the app's week index shifted by one, with week 6 wrapping to 0
        val infoList =
            configs?.map {
                // Worked example: week 0 becomes day 1, week 5 becomes day 6, and week 6 wraps to
                // day 0. A null configs list is passed to the SDK as null.
                QvDeviceAlarmProgramInfo(
                    it.enable,
                    if (it.week == 6) 0 else it.week + 1, it.start, it.end
                )
            }
        QvDeviceSDK.getInstance().setAlarmProgram(uid, infoList, cont::resume)
    }

    suspend fun getMotionDetectionSchedule(uid: String): QvResult<List<AlarmConfigInfo.Schedule>> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getAlarmProgram(uid) {
                if (it.retSuccess()) {
                    // Reverses the shift used by setMotionDetectionSchedule: day 0 becomes week 6,
                    // and day 3 becomes week 2, so a saved schedule reads back with the same week
                    // values.
                    val list = it.result.map { schedule: QvDeviceAlarmProgramInfo ->
                        AlarmConfigInfo.Schedule(schedule.enabled, (if (schedule.day == 0) 6 else schedule.day - 1),
                            schedule.startTime, schedule.endTime)
                    }
                    cont.resume(QvResult(list))
                } else {
                    cont.resume(QvResult(it.code))
                }
            }
        }

    suspend fun setVideoSwitchState(uid: String, isOpen: Boolean): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setVideoSwitchState(uid, if (isOpen) 1 else 0, cont::resume)
    }

    suspend fun getAllInfo(device: Device): QvResult<Int> {
        return suspendCoroutine { cont ->
            DeviceHelper.getInstance().getDeviceAllInfo(device, SimpleLoadListener {
                // The listener's single Int value is passed as both constructor arguments of
                // QvResult.
                cont.resume(QvResult(it, it))
            })
        }
    }

    suspend fun getPIRConfigInfo(uid: String): QvResult<AlarmConfigInfo> =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().getPIRConfig(uid) {
                // The PIR result is fitted into the shared alarm model with a fixed type 6, id 1
                // and maximum sensitivity 6. onlyTrack, record and region are null, and linkage is
                // an empty Linkage. Schedule start and end are copied without the defaults that
                // getAlarmConfig applies.
                if (it.retSuccess()) {
                    val pirConfig = it.result
                    cont.resume(
                        QvResult(
                            AlarmConfigInfo(
                                6, 1, pirConfig.isEnable,
                                pirSensitivityTo(
                                    pirConfig.sensitivity
                                ), 6, null,
                                AlarmConfigInfo.Linkage(), null, null,
                                pirConfig.scheduleList.map { schedule ->
                                    AlarmConfigInfo.Schedule(
                                        schedule.isEnable, schedule.week, schedule.start,
                                        schedule.end
                                    )
                                }
                            )
                        )
                    )
                } else {
                    cont.resume(QvResult(it.code))
                }
            }
        }

    suspend fun setPIRConfigInfo(uid: String, config: AlarmConfigInfo): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setPIRConfig(
                uid,
                QvDevicePIRConfigInfo(
                    config.enable, toPirSensitivity(config.sensitivity ?: 1), true
                ).apply {
                    // A null schedule list in the config is sent as a null scheduleList.
                    this.scheduleList = config.schedule?.map { schedule ->
                        QvDevicePIRConfigInfo.Schedule(
                            schedule.enable, schedule.week,
                            schedule.start, schedule.end
                        )
                    }
                }
            ) {
                cont.resume(it)
            }
        }

    // Maps the device's PIR sensitivity (0..100) to a level from 1 to 6
    internal fun pirSensitivityTo(sensitivity: Int): Int {
        // Thresholds are half-open: 19 gives 1, 20 gives 2, 99 gives 5, and 100 or more gives 6.
        // Negative values give 1.
        return when {
            sensitivity < 20 -> {
                1
            }
            sensitivity < 40 -> {
                2
            }
            sensitivity < 60 -> {
                3
            }
            sensitivity < 80 -> {
                4
            }
            sensitivity < 100 -> {
                5
            }
            else -> {
                6
            }
        }
    }

    // Maps a level from 1 to 6 back to the device's PIR sensitivity
    private fun toPirSensitivity(sensitivity: Int): Int {
        // Levels 2 to 6 map to steps of 20, while level 1 and any out-of-range level map to 0.
        // Each level from 1 to 6 survives a round trip through pirSensitivityTo, for example 3 to
        // 40 and back to 3.
        return when (sensitivity) {
            2 -> 20
            3 -> 40
            4 -> 60
            5 -> 80
            6 -> 100
            else -> 0
        }
    }
}
