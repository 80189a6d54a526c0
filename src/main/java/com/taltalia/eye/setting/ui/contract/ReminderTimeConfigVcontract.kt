/*
 * Declares operations for SMS alarm time slots and multi-channel records: query, add, update and
 * delete slots, query or bulk-update channel records, and fetch a sub channel's supported alarm
 * events.
 */
package com.taltalia.eye.setting.ui.contract

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq

import io.reactivex.Observable

interface ReminderTimeConfigVcontract {
    fun querySMSAlarmTime(type: Int,deviceId:String,id :String)
    fun addSMSAlarmTime(
        cId: String,
        name: String,
        deviceId: Int,
        startTime: String,
        endTime: String,
        weekdays: MutableList<Int>,
        subChannels: MutableList<Int>
    )

    fun updateSMSAlarmTime(
        id: String,
        name: String,
        type: String,
        weekdays: MutableList<Int>,
        subChannels: MutableList<Int>,
        startTime: Int
    )

    fun upadteMultiChannelRecord(channelRecordReq: List<QvUpdateMultiChannelReq>, enable: Boolean)
    /**
     * The only method here that returns a value: the caller subscribes to the Observable to
     * receive the QvResult wrapping the event list.
     */
    fun querySupportAlarmEventList(subChannel: SubChannel): Observable<QvResult<MutableList<AlarmEvent>>>
    fun queryMultiChannelRecord(cId: String, deviceId: String)
    fun deleteSMSAlarmTime(id: String)
}
