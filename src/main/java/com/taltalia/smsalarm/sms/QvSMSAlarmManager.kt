/*
 * Suspend wrappers around the SMS alarm open API: each public function supplies a lambda that
 * picks a call on QvSMSApi and hands it to one of two private helpers. Both helpers zip the
 * current service URL for service type 8 with an access token, reuse or rebuild a cached QvSMSApi
 * in apiMap, set the token on OkHttpUtil, and run the call on the IO scheduler. A response code of
 * 5 becomes an error that the retry step may resubscribe once. The coroutine resumes on the main
 * thread. sendSMSRequest maps the response data into a QvResult, while sendSimpleSMSRequest yields
 * only a status code passed through getCode.
 */
package com.taltalia.smsalarm.sms

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvDateUtil
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.smsalarm.sms.entity.QvDeviceSMSConfigInfo
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmConfigInfo
import com.taltalia.smsalarm.sms.entity.QvSMSAlarmRecordInfo
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import com.taltalia.smsalarm.sms.entity.request.QvAddDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigBuySMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigDeviceSMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvDeleteDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvModifySMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.suspendCoroutine

/**
 * As a singleton object, one apiMap entry and the token set on OkHttpUtil are shared by every call
 * made through it.
 */
object QvSMSAlarmManager : QvBaseOAuth2Manager() {
    // 短信告警服务类型
    private const val SMS_SERVICE_TYPE = 8

    /**
     * @return QvSMSPackageInfo 套餐信息
     */
    suspend fun querySMSPackageInfo(): QvResult<QvSMSPackageInfo> =
        sendSMSRequest({
            it.querySMSPackageInfo()
        }, {
            // Only startTime is reformatted, by parsing it as a UTC date string and formatting it
            // again through QvDateUtil; endTime and every other field are copied unchanged.
            QvResult(
                QvSMSPackageInfo(
                    id = it.id,
                    pkgName = it.pkgName,
                    startTime = QvDateUtil.getDateToString(QvDateUtil.getStringToUtcDate(it.startTime)),
                    endTime = it.endTime,
                    numLimit = it.numLimit,
                    availableNum = it.availableNum,
                    tryPkg = it.tryPkg,
                    pushNum = it.pushNum,
                    expiredDays = it.expiredDays,
                    serviceDays = it.serviceDays,
                    useStatus = it.useStatus,
                    remainDays = it.remainDays,
                    pkgRemindType = it.pkgRemindType,
                )
            )
        })

    /**
     * 查询短信告警配置信息
     * @return QvSMSAlarmConfigInfo 短信告警信息
     */
    suspend fun querySMSAlarmConfig(): QvResult<QvSMSAlarmConfigInfo> = sendSMSRequest({
        it.querySMSAlarmConfig()
    }, {
        // Only id and phone are kept from the response data.
        QvResult(QvSMSAlarmConfigInfo(id = it.id, phone = it.phone))
    })

    /**
     * 修改短信推送手机号
     * @param id 告警配置编号
     * @param phone 手机号
     */
    suspend fun modifySMSAlarmConfig(
        id: String, phone: String
    ): Int = sendSimpleSMSRequest {
        // Only a status code comes back, already mapped through getCode, so callers compare the
        // Int rather than read any data.
        it.modifySMSAlarmConfig(
            QvModifySMSAlarmConfigReq(id, phone)
        )
    }

    /**
     * 查询设备短信配置
     * @param uid 设备Uid
     */
    suspend fun queryDeviceSMSConfig(
        uid: String
    ): QvResult<QvDeviceSMSConfigInfo> = sendSMSRequest({
        // The response data is copied field by field into the entity; a null data body ends up as
        // QvResult(-1) inside sendSMSRequest before this mapper runs.
        it.queryDeviceSMSConfig(uid)
    }, { item ->
        QvResult(
            QvDeviceSMSConfigInfo(
                id = item.id,
                oemGroupId = item.oemGroupId,
                deviceId = item.deviceId,
                alarmEnable = item.alarmEnable,
                dailyLimit = item.dailyLimit,
                alarmInterval = item.alarmInterval,
                remainDailyLimit = item.remainDailyLimit,
                openChannelNo = item.openChannelNo
            )
        )
    })

    /**
     * 配置设备短信告警
     * @param deviceId 设备编号
     * @param open 开关状态
     * @param alarmType 告警类型
     * @param multiChannel 多通道标识
     */
    suspend fun configDeviceSMSAlarm(
        deviceId: String,
        open: Int,
        alarmType: List<Int>,
        multiChannel: Int
    ): Int = sendSimpleSMSRequest {
        // Arguments are passed positionally, so their order must match the request constructor's
        // parameter order.
        it.configDeviceSMSAlarm(
            QvConfigDeviceSMSAlarmReq(
                deviceId,
                open,
                alarmType,
                multiChannel
            )
        )
    }

    /**
     * 更新设备短信配置信息
     * @param id 告警配置编号
     * @param open 开关状态
     * @param dailyLimit 告警次数
     * @param interval 告警间隔
     * @param channelNo 开启的通道
     * @param alarmType 告警类型
     */
    suspend fun updateDeviceSMSAlarmConfig(
        id: String,
        open: Int,
        dailyLimit: Int,
        interval: Int,
        channelNo: List<Int>,
        alarmType: List<Int>
    ): Int = sendSimpleSMSRequest {
        // Like the other positional requests, swapping dailyLimit and interval here would compile
        // but send the wrong values.
        it.updateDeviceSMSAlarmConfig(
            QvUpdateDeviceSMSAlarmConfigReq(
                id,
                open,
                dailyLimit,
                interval,
                channelNo,
                alarmType
            )
        )
    }

    /**
     * 查询设备短信告警时间配置
     * @param channelNo 通道号
     * @param alarmPushDeviceId 告警推送设备编号
     * @param uid 设备Uid
     * @return QvQueryDeviceSMSAlarmTimeInfo 列表
     */
    suspend fun queryDeviceSMSAlarmTimeConfig(
        channelNo: Int,
        alarmPushDeviceId: String,
        uid: String
    ): QvResult<List<QvQueryDeviceSMSAlarmTimeInfo>> = sendSMSRequest({
        it.queryDeviceSMSAlarmTimeConfig(channelNo, alarmPushDeviceId, uid)
    }, { item ->
        QvResult(
            item.map {
                // Each list element maps one to one, so an empty list from the server gives an
                // empty result, not an error.
                QvQueryDeviceSMSAlarmTimeInfo(
                    id = it.id,
                    alarmType = it.alarmType,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    weekCycle = it.weekCycle,
                    timeEnable = it.timeEnable
                )
            }
        )
    })

    /**
     * 新增设备短信告警配置时间
     * @param id 告警配置编号
     * @param uid 设备uid
     * @param channelNo 通道号
     * @param startTime 告警起始时间段
     * @param endTime 告警结束时间段
     * @param weekCycle 星期周期
     * @param alarmType 告警类型
     */
    suspend fun addDeviceSMSAlarmTime(
        id: String,
        uid: String,
        channelNo: Int,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>
    ): QvResult<String> = sendSMSRequest({
        it.addDeviceSMSAlarmTimeConfig(
            QvAddDeviceSMSAlarmTimeReq(
                id,
                uid,
                channelNo,
                startTime,
                endTime,
                weekCycle,
                alarmType
            )
        )
    }, {
        // The string the server returns as data is handed back unchanged.
        QvResult(it)
    })

    /**
     * 删除设备短信告警配置时间
     * @param id 告警配置编号
     */
    suspend fun deleteDeviceSMSAlarmTime(
        id: String
    ): Int = sendSimpleSMSRequest {
        it.deleteDeviceSMSAlarmTimeConfig(
            QvDeleteDeviceSMSAlarmTimeReq(id)
        )
    }

    /**
     * 更新设备短信告警配置时间
     * @param id 告警配置编号
     * @param startTime 告警起始时间段
     * @param endTime 告警结束时间段
     * @param weekCycle 星期周期
     * @param alarmType 告警类型
     * @param timeEnable 开关状态
     */
    suspend fun updateDeviceSMSAlarmTime(
        id: String,
        startTime: String,
        endTime: String,
        weekCycle: List<Int>,
        alarmType: List<Int>,
        timeEnable: Int
    ): Int = sendSimpleSMSRequest {
        // timeEnable goes last, matching the request constructor; the two List<Int> arguments must
        // also stay in order.
        it.updateDeviceSMSAlarmTimeConfig(
            QvUpdateDeviceSMSAlarmTimeReq(
                id,
                startTime,
                endTime,
                weekCycle,
                alarmType,
                timeEnable
            )
        )
    }

    /**
     * 查询短信告警记录
     * @param record 查询条件
     */
    suspend fun querySMSAlarmRecord(
        record: QvSmsRecordReq
    ): QvResult<List<QvSMSAlarmRecordInfo>> = sendSMSRequest({
        it.querySMSAlarmRecord(record)
    }, { item ->
        QvResult(
            item.map {
                // Each record maps one to one; a server page with no records yields an empty list.
                QvSMSAlarmRecordInfo(
                    id = it.id,
                    deviceId = it.deviceId,
                    deviceName = it.deviceName,
                    channelNo = it.channelNo,
                    pushType = it.pushType,
                    alarmType = it.alarmType,
                    deviceAlarmTime = it.deviceAlarmTime,
                    phone = it.phone,
                    resultStatus = it.resultStatus,
                    resultMsg = it.resultMsg
                )
            }
        )
    })

    /**
     * 删除短信告警记录
     * @param recordList 待删除的id
     */
    suspend fun deleteSMSAlarmRecord(
        recordList: List<String>
    ): Int = sendSimpleSMSRequest {
        // The ids are handed to the API as one list, so a single call removes all of them or
        // reports one code.
        it.deleteSMSAlarmRecord(recordList)
    }

    /**
     * 删除所有短信告警记录
     */
    suspend fun deleteSMSAlarmRecordAll(): Int = sendSimpleSMSRequest {
        it.deleteSMSAlarmRecordAll()
    }

    // 查询多通道短信告警记录
    suspend fun queryMultiChannelRecord(
        alarmPushDeviceId: String,
        deviceId: String
    ): QvResult<List<QvSMSAlarmMultiChannelResp>> = sendSMSRequest({
        it.queryMultiChannelRecord(alarmPushDeviceId, deviceId)
    }, { item ->
        QvResult(
            item.map {
                // Each entry keeps the channel's own enable flag and time configuration type for
                // that device.
                QvSMSAlarmMultiChannelResp(
                    id = it.id,
                    deviceId = it.deviceId,
                    channelNo = it.channelNo,
                    timeConfigType = it.timeConfigType,
                    channelEnable = it.channelEnable,
                )
            }
        )
    })

    // 多通道修改短信告警
    suspend fun upadteMultiChannelRecord(
        multiList: List<QvUpdateMultiChannelReq>,
    ): QvResult<List<String>> = sendSMSRequest({
        it.updateMultiChannelRecord(multiList)
    }, {
        // The list of strings in the response data is returned unchanged.
        QvResult(it)
    })

    /**
     * 购买短信套餐并启用短信告警
     */
    suspend fun buySMSAlarm(
        serverType: Int?,
        method: Int?,
        buyType: Int?,
        userPkgId: String,
        language: String,
        orderNo: String,
        appId: String,
        payPlatform: String
    ): QvResult<QvSMSAlarmConfigInfo> = sendSMSRequest({
        // serverType, method and buyType may be null and are forwarded as they are; the rest are
        // required strings.
        it.buySMSAlarm(
            QvConfigBuySMSAlarmReq(
                serverType,
                method,
                buyType,
                userPkgId,
                language,
                orderNo,
                appId,
                payPlatform
            )
        )
    }, { item ->
        QvResult(QvSMSAlarmConfigInfo(item))
    })

    /**
     * T is the data type inside the response wrapper K, and U is what the caller's mapper
     * produces. The result follows one of four outcomes: helper failure gives getCode of the
     * helper's code, a non-zero server code gives getCode of that code, code 0 with null data
     * gives -1, and otherwise the mapper's QvResult.
     */
    private suspend fun <T, K : QvCommonOpenApiResp<T>, U> sendSMSRequest(
        getApi: (QvSMSApi) -> ObservableSource<K>,
        result: (T) -> QvResult<U>
    ): QvResult<U> {
        // The suspension ends only when dealWithResult's listener calls resumeWithEx, which
        // happens once per subscription after the retry has finished.
        val response = suspendCoroutine<QvResult<K>> { callback ->
            Observable.zip(
                QvLocationManager.getInstance().getCurrentService(SMS_SERVICE_TYPE),
                QvOAuthManager.getInstance().getAccessToken(),
                BiFunction<String, String, QvSMSApi> { url, token ->
                    val pair = apiMap[SMS_SERVICE_TYPE]
                    // The cached API is rebuilt only when the service URL changes. For example, a
                    // first call with URL A stores (A, api), and a later call with A reuses it. If
                    // the lookup returns B, a new Retrofit instance replaces the entry.
                    if (pair != null) {
                        if (url != pair.first) {
                            apiMap[SMS_SERVICE_TYPE] = Pair(
                                url,
                                RetrofitUtil.getTokenRetrofit(url)
                                    .create(QvSMSApi::class.java)
                            )
                        }
                    } else {
                        // With no entry yet, the API is created and stored so later calls can
                        // reuse it.
                        apiMap[SMS_SERVICE_TYPE] = Pair(
                            url,
                            RetrofitUtil.getTokenRetrofit(url).create(QvSMSApi::class.java)
                        )
                    }
                    // The token is set globally on OkHttpUtil before the request is issued, so the
                    // Retrofit instance from getTokenRetrofit can send the fresh token.
                    OkHttpUtil.setToken(token)
                    // The entry was written just above or already existed, so the cast reads a
                    // non-null value.
                    apiMap[SMS_SERVICE_TYPE]?.second as QvSMSApi
                }
            ).flatMap { getApi(it) }
                .flatMap {
                    // 返回码 5 时请求重试
                    if (it.code == 5) {
                        // Turning code 5 into an error lets retry resubscribe to the whole chain,
                        // which fetches the URL and token again, provided checkRequestFail accepts
                        // the error.
                        Observable.error<K>(Throwable("order_retry"))
                    } else {
                        // Any other code, including failures other than 5, passes through as a
                        // normal response and is judged after resumption.
                        Observable.just(it)
                    }
                }.retry(1L, checkRequestFail(SMS_SERVICE_TYPE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(object : LoadListener<K> {
                    override fun onResult(qvResult: QvResult<K>) {
                        // This is the only resume point; it carries either the wrapped response or
                        // a failure code from dealWithResult.
                        callback.resumeWithEx(qvResult)
                    }
                }))
        }
        return if (response.retSuccess()) {
            val resp = response.result
            // Zero is the only code treated as success; any other server code is translated
            // through getCode.
            if (resp.code == 0) {
                resp.data?.let {
                    result(it)
                } ?: QvResult<U>(-1)
            } else {
                QvResult<U>(getCode(resp.code))
            }
        } else {
            QvResult<U>(getCode(response.code))
        }
    }

    /**
     * This follows the same zip, cache, token and retry chain as sendSMSRequest, but for responses
     * with no data. The coroutine resumes directly with an Int code.
     */
    private suspend fun sendSimpleSMSRequest(getApi: (QvSMSApi) -> ObservableSource<QvCommonOpenApiSimpleResp>): Int {
        return suspendCoroutine { callback ->
            Observable.zip(
                QvLocationManager.getInstance().getCurrentService(SMS_SERVICE_TYPE),
                QvOAuthManager.getInstance().getAccessToken(),
                BiFunction<String, String, QvSMSApi> { url, token ->
                    val pair = apiMap[SMS_SERVICE_TYPE]
                    // This is the same cache rule as in sendSMSRequest, and it writes the same
                    // apiMap key, so both helpers share one instance per URL.
                    if (pair != null) {
                        if (url != pair.first) {
                            apiMap[SMS_SERVICE_TYPE] = Pair(
                                url,
                                RetrofitUtil.getTokenRetrofit(url)
                                    .create(QvSMSApi::class.java)
                            )
                        }
                    } else {
                        apiMap[SMS_SERVICE_TYPE] = Pair(
                            url,
                            RetrofitUtil.getTokenRetrofit(url).create(QvSMSApi::class.java)
                        )
                    }
                    OkHttpUtil.setToken(token)
                    apiMap[SMS_SERVICE_TYPE]?.second as QvSMSApi
                }
            ).flatMap { getApi(it) }
                .flatMap {
                    // 返回码 5 时请求重试
                    if (it.code == 5) {
                        // A code of 5 is raised as "order_retry", so it can be retried once under
                        // checkRequestFail.
                        Observable.error<QvCommonOpenApiSimpleResp>(Throwable("order_retry"))
                    } else {
                        Observable.just(it)
                    }
                }.retry(1L, checkRequestFail(SMS_SERVICE_TYPE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(object : LoadListener<QvCommonOpenApiSimpleResp> {
                    override fun onResult(qvResult: QvResult<QvCommonOpenApiSimpleResp>) {
                        callback.resumeWithEx(
                            if (qvResult.retSuccess()) {
                                // When the call completed, the server's own code is mapped.
                                // Success therefore depends on getCode's value for 0, not on
                                // transport success alone.
                                getCode(qvResult.result.code)
                            } else {
                                // On transport or helper failure, the failure code from
                                // dealWithResult is mapped instead.
                                getCode(qvResult.code)
                            }
                        )
                    }
                }))
        }
    }
}
