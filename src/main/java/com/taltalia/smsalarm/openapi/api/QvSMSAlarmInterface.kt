/*
 * Declares the coroutine-based contract for SMS alarm features. It covers SMS packages and their
 * purchase, the global SMS alarm settings, per-device and per-channel alarm settings, time-window
 * rules, alarm records and multi-channel settings. Every method is suspend, so it must be called
 * from a coroutine or another suspend function. Reads wrap their entity in a QvResult. Most writes
 * return a bare Int, whose meaning the interface does not define.
 */
package com.taltalia.smsalarm.openapi.api

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

/**
 * Device-scoped calls take either a QvDevice or a plain umid String. The time-rule calls are
 * linked by identifiers: smsTimeId refers to a device SMS configuration, and timeId refers to one
 * time rule, which updateDeviceSMSAlarmTime and deleteDeviceSMSAlarmTime both take.
 * queryDeviceSMSAlarmTimeConfig declares its two id filters nullable, so a caller can leave either
 * one out.
 */
interface QvSMSAlarmInterface {
    // 查询短信套餐信息
    suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo>

    // 购买短信套餐
    suspend fun buySMSAlarm(
        packageId: Int?,
        months: Int?,
        amount: Int?,
        userId: String,
        nickname: String,
        phone: String,
        country: String,
        remark: String
    ): QvResult<QvSMSAlarmConfigInfo>

    // 查询报警短信全局达标
    suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo>

    // 设置短信报警全局开关
    suspend fun modifySMSAlarmConfig(
        configKey: String,
        configValue: String
    ): Int

    // 查询设备短信报警设置
    suspend fun queryDeviceSMSConfig(device: QvDevice): QvResult<QvDeviceSMSConfigInfo>

    // 设置设备短信报警配置
    suspend fun configDeviceSMSAlarm(
        device: QvDevice,
        channelNo: Int,
        weekDays: List<Int>,
        alarmType:Int
    ): Int

    // 更新设备短信报览推送时间
    suspend fun updateDeviceSMSAlarmConfig(
        umid: String,
        channelNo: Int,
        alarmType: Int,
        status: Int,
        weekDays: List<Int>,
        timeSlots: List<Int>
    ): Int

    // 更新设备短信报览推送时间(通过配置短信id)
    suspend fun updateDeviceSMSAlarmTime(
        umid: String,
        smsTimeId: String,
        timeId: String,
        weekDays: List<Int>,
        timeSlots: List<Int>,
        status: Int
    ): Int

    // 新增设备短信报览推送时间
    suspend fun addDeviceSMSAlarmTime(
        umid: String,
        smsTimeId: String,
        channelNo: Int,
        startTime: String,
        endTime: String,
        weekDays: List<Int>,
        timeSlots: List<Int>
    ): QvResult<String>

    // 删除设备短信报览时间
    suspend fun deleteDeviceSMSAlarmTime(timeId: String): Int

    // 查询设备短信报警时间设置
    suspend fun queryDeviceSMSAlarmTimeConfig(
        channelNo: Int,
        smsTimeId: String?,
        deviceId: String?,
    ): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>>

    // 查询短信报警记录
    suspend fun querySMSAlarmRecord(req: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>>

    // 删除报警短信记录
    suspend fun deleteSMSAlarmRecord(record: List<String>): Int

    // 全部删除
    suspend fun deleteSMSAlarmRecordAll(): Int

    // 查询短信多通道(设备)
    suspend fun queryMultiChannelRecord(smsId: String, deviceId: String): QvResult<List<QvSMSAlarmMultiChannelResp>>

    // 修改短信多通道(设备)
    suspend fun upadteMultiChannelRecord(records: List<QvUpdateMultiChannelReq>): QvResult<List<String>>
}
