/*
 * Exposes SMS alarm operations (packages, account settings, alarm records, multi-channel records
 * and per-device alarm schedules) as suspend functions on one singleton. Every function first runs
 * a precheck, either checkUser() or checkUserAndDevice(deviceId). It then hands a block that calls
 * the matching method on the shared api to either result, which yields a typed QvResult, or
 * simpleResult, whose return type is left to inference.
 */
package com.taltalia.smsalarm

import com.taltalia.oauth2.common.result
import com.taltalia.oauth2.common.simpleResult
import com.taltalia.openapi.base.QvKtBaseSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.smsalarm.openapi.api.QvSMSAlarmInterface
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

object QvSMSAlarmSDK: QvKtBaseSDK() {
    /**
     * Built once on first access and then reused by every call; Kotlin's default lazy is
     * synchronized, so concurrent first calls still create a single instance.
     */
    internal val api: QvSMSAlarmInterface by lazy { QvSMSAlarmApiFactory() }

    suspend fun buySMSAlarm(
        packageType: Int?,
        duration: Int?,
        channelNum: Int?,
        orderNo: String,
        payType: String,
        payAccount: String,
        currency: String,
        remark: String,
    ): QvResult<QvSMSAlarmConfigInfo> = checkUser().result {
        // The nullable package, duration and channel values are forwarded without defaults, so any
        // null reaches the api as null.
        api.buySMSAlarm(packageType, duration, channelNum, orderNo, payType, payAccount, currency, remark)
    }

    suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo> = checkUser().result {
        api.querySMSPackageInfo()
    }

    suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo> = checkUser().result {
        api.querySMSAlarmConfig()
    }

    suspend fun modifySMSAlarmConfig(
        configKey: String,
        configValue: String,
    ) = checkUser().simpleResult {
        api.modifySMSAlarmConfig(configKey, configValue)
    }

    suspend fun querySMSAlarmRecord(req: QvSmsRecordReq): QvResult<List<QvSMSAlarmRecordInfo>> = checkUser().result {
        api.querySMSAlarmRecord(req)
    }

    suspend fun deleteSMSAlarmRecord(ids: List<String>) = checkUser().simpleResult {
        api.deleteSMSAlarmRecord(ids)
    }

    suspend fun deleteSMSAlarmRecordAll() = checkUser().simpleResult {
        api.deleteSMSAlarmRecordAll()
    }

    /**
     * The method name is kept identical to the api method it forwards to.
     */
    suspend fun upadteMultiChannelRecord(list: List<QvUpdateMultiChannelReq>): QvResult<List<String>> = checkUser().result {
        api.upadteMultiChannelRecord(list)
    }

    suspend fun queryMultiChannelRecord(deviceId: String, date: String): QvResult<List<QvSMSAlarmMultiChannelResp>> = checkUser().result {
        api.queryMultiChannelRecord(deviceId, date)
    }

    /**
     * Uses the device-aware precheck, so its block receives a pair instead of the raw id.
     */
    suspend fun queryDeviceSMSConfig(deviceId: String): QvResult<QvDeviceSMSConfigInfo> = checkUserAndDevice(deviceId).result {
        // The second element of the precheck pair, not the caller's deviceId, is what gets sent.
        api.queryDeviceSMSConfig(it.second)
    }

    suspend fun updateDeviceSMSAlarmConfig(
        deviceId: String,
        channel: Int,
        enable: Int,
        duration: Int,
        weekDays: List<Int>,
        dates: List<Int>,
    ) = checkUser().simpleResult {
        api.updateDeviceSMSAlarmConfig(deviceId, channel, enable, duration, weekDays, dates)
    }

    suspend fun configDeviceSMSAlarm(
        deviceId: String,
        channel: Int,
        weekDays: List<Int>,
        enable: Int,
    ) = checkUserAndDevice(deviceId).simpleResult {
        // As in queryDeviceSMSConfig, the device id comes from the precheck pair's second element.
        api.configDeviceSMSAlarm(it.second, channel, weekDays, enable)
    }

    suspend fun addDeviceSMSAlarmTime(
        accountId: String,
        deviceId: String,
        channel: Int,
        startTime: String,
        endTime: String,
        weekDays: List<Int>,
        dates: List<Int>,
    ): QvResult<String> = checkUserAndDevice(deviceId).result {
        // The caller's accountId and deviceId are forwarded unchanged, even though the device
        // precheck ran first.
        api.addDeviceSMSAlarmTime(accountId, deviceId, channel, startTime, endTime, weekDays, dates)
    }

    /**
     * Channel comes first here, unlike the other device methods; callers passing positional
     * arguments must follow this order.
     */
    suspend fun queryDeviceSMSAlarmTimeConfig(
        channel: Int,
        deviceId: String,
        date: String,
    ): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> = checkUser().result {
        api.queryDeviceSMSAlarmTimeConfig(channel, deviceId, date)
    }

    suspend fun deleteDeviceSMSAlarmTime(deviceId: String) = checkUser().simpleResult {
        api.deleteDeviceSMSAlarmTime(deviceId)
    }

    /**
     * Targets a single schedule entry by its id. Channel is the last argument, so reordering these
     * parameters would silently swap values of the same type.
     */
    suspend fun updateDeviceSMSAlarmTime(
        id: String,
        startTime: String,
        endTime: String,
        weekDays: List<Int>,
        dates: List<Int>,
        channel: Int,
    ) = checkUser().simpleResult {
        api.updateDeviceSMSAlarmTime(id, startTime, endTime, weekDays, dates, channel)
    }
}
