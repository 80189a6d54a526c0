/*
 * Loads and edits one alarm's settings for a device and publishes them through LiveData. Devices
 * with the new alarm-setting ability use a single getAlarmConfig/setAlarmConfig pair with a cloned
 * AlarmConfigInfo. Older devices branch on the alarm type to type-specific repository calls and
 * also mirror values into cached device fields. mInfo is the shared working copy: setType should
 * run before getInfo, and every switch or setter does nothing until showInfo has filled mInfo
 * (setScheduleMode logs instead). Each edit sends a copy or a computed value, then changes mInfo
 * inside the second lambda passed to setInfo and reposts it with refreshInfo.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.logE
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener

// Alarm types used below: 2 motion detection, 6 PIR, 21 cry detection, 23 human detection.
class DeviceAlarmDetailViewModel(private val repository: DeviceConfigRepository) : BaseDeviceViewModel() {
    /**
     * Working copy set by showInfo; later edits change this object in place rather than replacing
     * it.
     */
    private var mInfo: AlarmConfigInfo? = null
    /**
     * refreshInfo posts the same object again, so observers redraw after in-place edits; postValue
     * may be called from any thread.
     */
    private val infoState = MutableLiveData<AlarmConfigInfo>()
    /**
     * Only ever receives true here, as a signal for the UI to open custom schedule editing.
     */
    private val customSchedule = MutableLiveData<Boolean>()
    /**
     * Defaults to 0, which matches no branch in the old-device when blocks, so getInfo on an old
     * device shows nothing until setType runs.
     */
    private var type = 0
    /**
     * Read on every call, so each action picks its path from the device's current ability flags.
     */
    private fun isNewDevice() = device.deviceAbility.isSupportNewAlarmSetting
    internal fun refreshInfo() {
        infoState.postValue(mInfo)
    }

    /**
     * Applies the same edit twice: first to a clone that is sent to the repository, then to the
     * original in the second lambda. Toggles such as enable = !enable read the original, which
     * still holds the old value, so both runs give the same result. For example, with enable true
     * the clone sends false and mInfo stays true until the second lambda sets it false.
     */
    private fun setDeviceInfo(function: AlarmConfigInfo.() -> Unit) {
        mInfo?.also { info ->
            val cloneInfo = info.newInstance()
            cloneInfo.function()
            setInfo({
                repository.setAlarmConfig(uid, cloneInfo)
            }, {
                info.function()
                refreshInfo()
            })
        }
    }

    internal fun showCustomScheduleMode() {
        customSchedule.postValue(true)
    }

    internal fun showInfo(info: AlarmConfigInfo) {
        mInfo = info
        // Stores the same reference in the shared DeviceConfigIotVariate holder, so later in-place
        // edits to mInfo are visible there as well.
        DeviceConfigIotVariate.alarmConfigInfo = info
        infoState.postValue(info)
    }

    internal fun isHumanMonitor(): Boolean {
        return device.deviceAbility.isSupportHumanAlarm
    }

    /**
     * Builds seven days with week 0 to 6, each holding six slots numbered 1 to 6 through the
     * Schedule week field. For example, generateDayInfo("00:00:00", "08:00:00", "20:00:00",
     * "23:59:59") enables slot 1 for 00:00:00–08:00:00 and slot 2 for 20:00:00–23:59:59, and
     * disables slots 3–6.
     */
    private fun generateDayInfo(
        am: String,
        pm: String,
        am2: String? = null,
        pm2: String? = null
    ): List<AlarmConfigInfo.Day> {
        val dayList = ArrayList<AlarmConfigInfo.Day>(7)
        repeat(7) { day ->
            val scheduleList = ArrayList<AlarmConfigInfo.Schedule>(6)
            scheduleList.add(
                AlarmConfigInfo.Schedule(
                    enable = true,
                    week = 1,
                    start = am,
                    end = pm
                )
            )

            // Both second-range ends must be given; if only one is passed, slot 2 stays disabled.
            if (am2 != null && pm2 != null) {
                scheduleList.add(
                    AlarmConfigInfo.Schedule(
                        enable = true,
                        week = 2,
                        start = am2,
                        end = pm2
                    )
                )
            } else {
                scheduleList.add(AlarmConfigInfo.Schedule(enable = false, week = 2))
            }

            scheduleList.add(AlarmConfigInfo.Schedule(enable = false, week = 3))
            scheduleList.add(AlarmConfigInfo.Schedule(enable = false, week = 4))
            scheduleList.add(AlarmConfigInfo.Schedule(enable = false, week = 5))
            scheduleList.add(AlarmConfigInfo.Schedule(enable = false, week = 6))

            dayList.add(AlarmConfigInfo.Day(week = day, schedule = scheduleList))
        }
        return dayList
    }

    fun alarmLightEnableSwitch() {
        if (isNewDevice()) {
            // A null value counts as off, so null toggles to true.
            setDeviceInfo { linkage.alarmLight = linkage.alarmLight != true }
        } else {
            mInfo?.also { info ->
                val enable = info.linkage.alarmLight != true
                val ret = {
                    info.linkage.alarmLight = enable
                    refreshInfo()
                }
                // Types 6 and 21 have no branch, so nothing is sent for them. The null argument
                // fills the siren position (compare sirenEnableSwitch), so only the light value is
                // passed.
                when(type) {
                    2 -> setInfo({
                        repository.setMotionDetectionLinkage(uid, null, enable)
                    }, {
                        // Updates the device's cached motion config as well as mInfo, through ret.
                        device.motionAlarmConfig?.alarmLight = enable
                        ret()
                    })

                    23 -> setInfo({
                        repository.setHumanDetectionLinkage(uid, null, enable)
                    }, {
                        device.humanDetectionAlarmConfig?.alarmLight = enable
                        ret()
                    })
                }
            }
        }
    }

    fun enableSwitch() {
        if (isNewDevice()) {
            setDeviceInfo { enable = !enable }
        } else {
            mInfo?.also { info ->
                val enable = !info.enable
                when(type) {
                    2 -> setInfo({
                        // The motion switch call carries the sensitivity too, so the current value
                        // is resent unchanged.
                        repository.setMotionDetectionSwitchState(uid, enable, info.sensitivity)
                    }, {
                        info.enable = enable
                        refreshInfo()
                    })

                    23 -> setInfo({
                        repository.setHumanDetection(uid, enable)
                    }, {
                        device.isHumanDetection = enable
                        info.enable = enable
                        refreshInfo()
                    })

                    21 -> setInfo({
                        repository.setCryDetection(uid, enable, info.sensitivity)
                    }, {
                        device.isCryDetection = enable
                        info.enable = enable
                        refreshInfo()
                    })

                    6 -> setInfo({
                        // PIR takes the whole config, so a copy with only enable changed is sent
                        // and mInfo is left as it is until the second lambda runs.
                        repository.setPIRConfigInfo(uid, info.newInstance().also { it.enable = enable })
                    }, {
                        info.enable = enable
                        refreshInfo()
                    })
                }
            }
        }
    }

    fun getCustomSchedule(): MutableLiveData<Boolean> {
        return customSchedule
    }

    fun getInfo() {
        if (isNewDevice()) {
            getDeviceInfo({
                repository.getAlarmConfig(uid, type)
            }, { info ->
                showInfo(info)
            })
        } else {
            // Default for old devices with enable false and an empty linkage. Types 23 and 21 fill
            // it from cached device fields without a request, while 2 and 6 fetch from the
            // repository.
            val info = AlarmConfigInfo(
                type, 1, false, null, 6, null,
                AlarmConfigInfo.Linkage(null, null, null), null, null, null
            )
            when (type) {
                2 -> getDeviceInfo({
                    repository.getMotionDetectionSchedule(uid)
                }, { schedules ->
                    info.schedule = schedules
                    showInfo(info)
                })

                23 -> {
                    info.enable = device.isHumanDetection
                    info.linkage.track = device.isHumanTrace
                    info.linkage.siren = device.humanDetectionAlarmConfig?.siren
                    info.linkage.alarmLight = device.humanDetectionAlarmConfig?.alarmLight
                    showInfo(info)
                }

                21 -> {
                    info.enable = device.isCryDetection
                    info.sensitivity = device.crySensitivity
                    showInfo(info)
                }

                // The fetched PIR config replaces the default entirely.
                6 -> getDeviceInfo({
                    repository.getPIRConfigInfo(uid)
                }, { pirInfo ->
                    showInfo(pirInfo)
                })
            }
        }
    }

    fun getInfoState(): MutableLiveData<AlarmConfigInfo> {
        return infoState
    }

    fun pedsEnableSwitch() {
        // If smartFilter is null, the edit changes nothing, but setDeviceInfo still sends the
        // clone.
        setDeviceInfo { smartFilter?.apply { peds = peds != true } }
    }

    fun recordEnableSwitch() {
        setDeviceInfo { record?.apply { enable = !enable } }
    }

    /**
     * Reloading through getInfo repeats the same type-based fetch.
     */
    override fun retry() {
        getInfo()
    }

    fun setIntervalValue(intervalValue: Int) {
        if (!isNewDevice()) {
            logE("device not support")
            return
        }
        // A null interval leaves the value unchanged, but the request is still sent.
        setDeviceInfo { interval?.value = intervalValue }
    }

    fun setRecordTime(recordTime: Int, callBack: SensitivitySeekBarListener) {
        setDeviceInfo { record?.recordLatch = recordTime }
    }

    /**
     * updateSchedule goes to a copy for the request and to mInfo afterwards. On old devices,
     * motion sends just the schedule list, PIR sends the whole config, and other types send
     * nothing.
     */
    fun setSchedule(item: AlarmConfigInfo.Schedule) {
        mInfo?.also { info ->
            val success = {
                info.updateSchedule(item)
                refreshInfo()
            }
            val tmp = info.newInstance().also {
                it.updateSchedule(item)
            }
            if (isNewDevice()) {
                setInfo({
                    repository.setAlarmSchedule(uid, tmp)
                }, success)
            } else {
                when (type) {
                    2 -> setInfo({
                        repository.setMotionDetectionSchedule(uid, tmp.schedule)
                    }, success)

                    6 -> setInfo({
                        repository.setPIRConfigInfo(uid, tmp)
                    }, success)
                }
            }
        }
    }

    // Schedule modes: 0 all day, 1 08:00-20:00, 2 outside 08:00-20:00, 3 custom.
    fun setScheduleMode(scheduleMode: Int) {
        val info = mInfo
        // Only new devices that already have a day list support schedule modes.
        if (!isNewDevice() || info == null || info.dayList == null) {
            logE("device not support")
            return
        }
        // Picking the current mode sends no request; picking custom again only reopens the custom
        // editor.
        if (scheduleMode == info.scheduleMode) {
            if (scheduleMode == 3) {
                showCustomScheduleMode()
            }
            return
        }
        val tmp = info.newInstance().also {
            it.scheduleMode = scheduleMode
            // Mode 3, or any other value, keeps the current day list, so switching to custom
            // starts from the existing days.
            it.dayList = when (scheduleMode) {
                0 -> generateDayInfo("00:00:00", "23:59:59")
                1 -> generateDayInfo("08:00:00", "20:00:00")
                2 -> generateDayInfo("00:00:00", "08:00:00", "20:00:00", "23:59:59")
                else -> it.dayList
            }
        }
        setInfo({
            repository.setAlarmSchedule(uid, tmp)
        }, {
            // Copies the generated list into mInfo so the working copy matches what was sent.
            info.scheduleMode = scheduleMode
            info.dayList = tmp.dayList
            refreshInfo()
        })
    }

    fun setSensitivity(value: Int, callBack: SensitivitySeekBarListener) {
        if (isNewDevice()) {
            setDeviceInfo { sensitivity = value }
        } else {
            mInfo?.also { info ->
                val ret = {
                    info.sensitivity = value
                    refreshInfo()
                }
                when(type) {
                    2 -> setInfo({
                        // Motion sensitivity goes through the same call as the on/off switch, so
                        // the current enable state is sent along with it.
                        repository.setMotionDetectionSwitchState(uid, info.enable, value)
                    }, {
                        device.setMotionDetectionSensitivity(value)
                        ret()
                    })

                    21 -> setInfo({
                        repository.setCryDetection(uid, info.enable, value)
                    }, {
                        // The cached cry sensitivity is what getInfo reads for type 21.
                        device.crySensitivity = value
                        ret()
                    })

                    6 -> setInfo({
                        repository.setPIRConfigInfo(uid, info.newInstance().also { it.sensitivity = value })
                    }, {
                        ret()
                    })
                }
            }
        }
    }

    fun getType(): Int {
        return type
    }

    /**
     * Must be set before getInfo, because every fetch and edit branches on this value.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun sirenEnableSwitch() {
        if (isNewDevice()) {
            setDeviceInfo { linkage.siren = linkage.siren != true }
        } else {
            mInfo?.also { info ->
                val enable = info.linkage.siren != true
                when(type) {
                    2 -> setInfo({
                        // Here the third position, the alarm light, is null, so only the siren
                        // value is given.
                        repository.setMotionDetectionLinkage(uid, enable, null)
                    }, {
                        device.motionAlarmConfig?.siren = enable
                        info.linkage.siren = enable
                        refreshInfo()
                    })

                    23 -> setInfo({
                        repository.setHumanDetectionLinkage(uid, enable, null)
                    }, {
                        device.humanDetectionAlarmConfig?.siren = enable
                        info.linkage.siren = enable
                        refreshInfo()
                    })
                }
            }
        }
    }

    fun trackEnableSwitch() {
        if (isNewDevice()) {
            setDeviceInfo { linkage.track = linkage.track != true }
        } else {
            mInfo?.also { info ->
                val enable = info.linkage.track != true
                val ret = {
                    info.linkage.track = enable
                    refreshInfo()
                }
                when(type) {
                    2 -> setInfo({
                        // Tracking for motion alarms goes through the move-detection state, not a
                        // linkage call.
                        repository.setMoveDetectionState(uid, enable)
                    }, {
                        device.setMoveDetection(enable)
                        ret()
                    })

                    23 -> setInfo({
                        repository.setHumanTrace(uid, enable)
                    }, {
                        // The cached trace flag is what getInfo reads into linkage.track for type
                        // 23.
                        device.isHumanTrace = enable
                        ret()
                    })

                    6 -> setInfo({
                        repository.setPIRConfigInfo(uid, info.newInstance().also { it.linkage.track = enable } )
                    }, {
                        ret()
                    })
                }
            }
        }
    }

    fun vehcEnableSwitch() {
        // Same pattern as pedsEnableSwitch: a null value becomes true, and a null smartFilter
        // sends the clone unchanged.
        setDeviceInfo { smartFilter?.apply { vehc = vehc != true } }
    }
}
