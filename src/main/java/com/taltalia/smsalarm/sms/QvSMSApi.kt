/*
 * Declares the Retrofit endpoints behind the SMS alarm feature; each one returns an RxJava
 * Observable of an open-API response wrapper. Paths come from QvSMSConfig constants, and one path
 * often serves several operations that differ only by HTTP method. The device config path is read
 * with GET, created with POST and updated with PUT, and the time path also takes DELETE. Queries
 * wrap a typed payload in QvCommonOpenApiResp, while most changes return the untyped
 * QvCommonOpenApiSimpleResp. These Resp types differ from the entities the public interface
 * returns, so conversion must happen between these calls and that interface.
 */
package com.taltalia.smsalarm.sms

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.smsalarm.sms.entity.request.QvAddDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigBuySMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvConfigDeviceSMSAlarmReq
import com.taltalia.smsalarm.sms.entity.request.QvDeleteDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvModifySMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvSmsRecordReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmConfigReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateDeviceSMSAlarmTimeReq
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvDeviceSMSConfigResp
import com.taltalia.smsalarm.sms.entity.response.QvQueryDeviceSMSAlarmTimeResp
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmConfigResp
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmRecordResp
import com.taltalia.smsalarm.sms.entity.response.QvSMSPackageInfoResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface QvSMSApi {
    // 查询短信套餐信息
    @GET(QvSMSConfig.QUERY_SMS_PACKAGE_INFO)
    fun querySMSPackageInfo(): Observable<QvCommonOpenApiResp<QvSMSPackageInfoResp>>

    // 购买短信套餐
    @POST(QvSMSConfig.SMS_BUY)
    fun buySMSAlarm(@Body req: QvConfigBuySMSAlarmReq): Observable<QvCommonOpenApiResp<String>>

    // 查询报警短信全局达标
    @GET(QvSMSConfig.SMS_ALARM_CONFIG)
    fun querySMSAlarmConfig(): Observable<QvCommonOpenApiResp<QvSMSAlarmConfigResp>>

    // 设置报警短信全局达标
    @PUT(QvSMSConfig.SMS_ALARM_CONFIG)
    fun modifySMSAlarmConfig(@Body req: QvModifySMSAlarmConfigReq): Observable<QvCommonOpenApiSimpleResp>

    // 查询设备短信报警设置
    @GET(QvSMSConfig.SMS_ALARM_DEVICE_CONFIG)
    fun queryDeviceSMSConfig(@Query("deviceId") umid: String): Observable<QvCommonOpenApiResp<QvDeviceSMSConfigResp>>

    // 设置设备短信报警配置
    @POST(QvSMSConfig.SMS_ALARM_DEVICE_CONFIG)
    fun configDeviceSMSAlarm(@Body req: QvConfigDeviceSMSAlarmReq): Observable<QvCommonOpenApiSimpleResp>

    // 更新设备短信报览推送时间
    @PUT(QvSMSConfig.SMS_ALARM_DEVICE_CONFIG)
    fun updateDeviceSMSAlarmConfig(@Body req: QvUpdateDeviceSMSAlarmConfigReq): Observable<QvCommonOpenApiSimpleResp>

    // 更新设备短信报览推送时间(通过配置短信id)
    // 可以根据设备短信配置id和通道号以及设备id进行修改短信推送状态和时间
    @PUT(QvSMSConfig.SMS_ALARM_DEVICE_TIME_CONFIG)
    fun updateDeviceSMSAlarmTimeConfig(@Body req: QvUpdateDeviceSMSAlarmTimeReq): Observable<QvCommonOpenApiSimpleResp>

    // 新增设备短信报览推送时间
    @POST(QvSMSConfig.SMS_ALARM_DEVICE_TIME_CONFIG)
    fun addDeviceSMSAlarmTimeConfig(@Body req: QvAddDeviceSMSAlarmTimeReq): Observable<QvCommonOpenApiResp<String>>

    // 删除设备短信报览时间
    @HTTP(method = "DELETE", path = QvSMSConfig.SMS_ALARM_DEVICE_TIME_CONFIG, hasBody = true)
    fun deleteDeviceSMSAlarmTimeConfig(@Body req: QvDeleteDeviceSMSAlarmTimeReq): Observable<QvCommonOpenApiSimpleResp>

    // 查询设备短信报警时间设置
    /*
        1.可以根据设备短信配置id查询该配置下所有的根据时间推送的配置
        2.可以根据设备短信配置id和通道号查询该通道下所有根据时间推送的配置
        3.可以根据设备id拿到该设备下配置了短信推送的所有内容
    * */
    @GET(QvSMSConfig.SMS_ALARM_DEVICE_TIME_CONFIG)
    fun queryDeviceSMSAlarmTimeConfig(
        @Query("channelNo") channelNo: Int,
        @Query("alarmPushDeviceId") smsTimeId: String?,
        @Query("deviceId") deviceId: String?,
    ): Observable<QvCommonOpenApiResp<MutableList<QvQueryDeviceSMSAlarmTimeResp>>>

    /**
     * Record queries use POST so that the QvSmsRecordReq filter travels as the request body rather
     * than as query parameters.
     */
    @POST(QvSMSConfig.SMS_ALARM_RECORD)
    fun querySMSAlarmRecord(@Body req: QvSmsRecordReq): Observable<QvCommonOpenApiResp<List<QvSMSAlarmRecordResp>>>

    /**
     * The body is the bare list of record ids, sent as a top-level list rather than wrapped in an
     * object.
     */
    @POST(QvSMSConfig.SMS_ALARM_RECORD_DELETE)
    fun deleteSMSAlarmRecord(@Body record: List<String>): Observable<QvCommonOpenApiSimpleResp>

    @HTTP(hasBody = true, method = "POST", path = QvSMSConfig.SMS_ALARM_RECORD_DELETE_All)
    fun deleteSMSAlarmRecordAll(): Observable<QvCommonOpenApiSimpleResp>

    // 设备多通道
    /*
        1.根据设备id和短信配置id查询设备下短信多通道的配置
        2.可以进行修改
    * */
    @GET(QvSMSConfig.SMS_MULTI_CHANNEL_RECORD)
    fun queryMultiChannelRecord(
        @Query("alarmPushDeviceId") smsId: String,
        @Query("deviceId") deviceId: String
    ): Observable<QvCommonOpenApiResp<List<QvSMSAlarmMultiChannelResp>>>

    /**
     * Uses the same path as queryMultiChannelRecord, but with POST and a batch of channel updates
     * in the body; the typed wrapper carries back a list of strings.
     */
    @POST(QvSMSConfig.SMS_MULTI_CHANNEL_RECORD)
    fun updateMultiChannelRecord(@Body record: List<QvUpdateMultiChannelReq>): Observable<QvCommonOpenApiResp<List<String>>>
}
