/*
 * Provides one shared implementation of the SMS alarm interface as a Kotlin object, so every
 * caller uses the same instance. Each override forwards its arguments to QvSMSAlarmManager and
 * returns the manager's result unchanged. No caching, retry or error mapping is added here. The
 * only reshaping happens where the public signature differs from the manager's: a QvDevice is
 * reduced to its umid, and nullable query filters are turned into strings.
 */
package com.taltalia.smsalarm.openapi.impl

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.openapi.api.QvSMSAlarmInterface
import com.taltalia.smsalarm.sms.QvSMSAlarmManager
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

/**
 * Holds no state of its own; all behaviour lives in QvSMSAlarmManager.
 */
object QvSMSAlarmApi : QvSMSAlarmInterface {
    override suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo> {
        return QvSMSAlarmManager.querySMSPackageInfo()
    }

    override suspend fun buySMSAlarm(
        packageId: Int?,
        months: Int?,
        amount: Int?,
        userId: String,
        nickname: String,
        phone: String,
        country: String,
        remark: String
    ): QvResult<QvSMSAlarmConfigInfo> {
        // The payment arguments stay nullable and are passed through as they are, so any handling
        // of a missing packageId, months or amount is left to the manager.
        return QvSMSAlarmManager.buySMSAlarm(packageId,months,amount,userId,nickname,phone,country,remark)
    }

    override suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo> {
        return QvSMSAlarmManager.querySMSAlarmConfig()
    }

    override suspend fun modifySMSAlarmConfig(
        configKey: String,
        configValue: String
    ): Int {
        return QvSMSAlarmManager.modifySMSAlarmConfig(configKey,configValue)
    }

    override suspend fun queryDeviceSMSConfig(device: QvDevice): QvResult<QvDeviceSMSConfigInfo> {
        // Only the device's umid reaches the manager; no other QvDevice field is used by this
        // call.
        return QvSMSAlarmManager.queryDeviceSMSConfig(device.umid)
    }

    override suspend fun configDeviceSMSAlarm(
        device: QvDevice,
        channelNo: Int,
        weekDays: List<Int>,
        alarmType:Int
    ): Int {
        // As in queryDeviceSMSConfig, the QvDevice is reduced to its umid before forwarding.
        return QvSMSAlarmManager.configDeviceSMSAlarm(device.umid,channelNo,weekDays,alarmType)
    }

    override suspend fun updateDeviceSMSAlarmConfig(
        umid: String,
        channelNo: Int,
        alarmType: Int,
        status: Int,
        weekDays: List<Int>,
        timeSlots: List<Int>
    ): Int {
        // Unlike configDeviceSMSAlarm, this method takes the umid string directly, so a caller
        // without a QvDevice can still change a channel's alarm type, status, week days and time
        // slots.
        return QvSMSAlarmManager.updateDeviceSMSAlarmConfig(umid,channelNo,alarmType,status,weekDays,timeSlots)
    }

    override suspend fun updateDeviceSMSAlarmTime(
        umid: String,
        smsTimeId: String,
        timeId: String,
        weekDays: List<Int>,
        timeSlots: List<Int>,
        status: Int
    ): Int {
        // Addresses one time rule by smsTimeId and timeId, whereas updateDeviceSMSAlarmConfig
        // addresses the setting by umid and channelNo.
        return QvSMSAlarmManager.updateDeviceSMSAlarmTime(umid,smsTimeId,timeId,weekDays,timeSlots,status)
    }

    override suspend fun addDeviceSMSAlarmTime(
        umid: String,
        smsTimeId: String,
        channelNo: Int,
        startTime: String,
        endTime: String,
        weekDays: List<Int>,
        timeSlots: List<Int>
    ): QvResult<String> {
        // startTime and endTime are plain strings; their format is not checked here and is passed
        // to the manager untouched.
        return QvSMSAlarmManager.addDeviceSMSAlarmTime(umid,smsTimeId,channelNo,startTime,endTime,weekDays,timeSlots)
    }

    override suspend fun deleteDeviceSMSAlarmTime(timeId: String): Int {
        // Deletes by timeId alone, without the umid or smsTimeId that the other time-rule calls
        // take.
        return QvSMSAlarmManager.deleteDeviceSMSAlarmTime(timeId)
    }

    override suspend fun queryDeviceSMSAlarmTimeConfig(
        channelNo: Int,
        smsTimeId: String?,
        deviceId: String?,
    ): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> {
        // orEmpty turns a null filter into an empty string, so the manager always receives
        // non-null strings. For example, channelNo 1, smsTimeId null and deviceId "d1" are
        // forwarded as 1, "" and "d1".
        return QvSMSAlarmManager.queryDeviceSMSAlarmTimeConfig(channelNo,smsTimeId.orEmpty(),deviceId.orEmpty())
    }

    override suspend fun querySMSAlarmRecord(req: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>> {
        return QvSMSAlarmManager.querySMSAlarmRecord(req)
    }

    override suspend fun deleteSMSAlarmRecord(record: List<String>): Int {
        // The list of record ids is forwarded as it is; an empty list is not short-circuited here.
        return QvSMSAlarmManager.deleteSMSAlarmRecord(record)
    }

    override suspend fun deleteSMSAlarmRecordAll(): Int {
        return QvSMSAlarmManager.deleteSMSAlarmRecordAll()
    }

    override suspend fun queryMultiChannelRecord(smsId: String, deviceId: String): QvResult<List<QvSMSAlarmMultiChannelResp>> {
        return QvSMSAlarmManager.queryMultiChannelRecord(smsId,deviceId)
    }

    override suspend fun upadteMultiChannelRecord(records: List<QvUpdateMultiChannelReq>): QvResult<List<String>> {
        return QvSMSAlarmManager.upadteMultiChannelRecord(records)
    }

}
