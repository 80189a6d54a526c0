package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.request.Envelope;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListDelResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListReadedUpdateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmServerLogoutResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every call posts an XML Envelope body and differs only in the response type it is parsed into.
 * All calls except sendTestMessage share the UserAlarm path, so the server must tell these
 * operations apart by the envelope contents, not by the URL. sendTestMessage alone goes to
 * DeviceAlarm. deleteAlarmList and setRecordState both parse into AlarmListDelResp. setAlarmPush
 * and queryAlarmSettings both parse into AlarmCommonHandleResp. The charset entry is sent as a
 * separate header named charset, not as a parameter of Content-Type. With Retrofit's RxJava
 * adapter, nothing is sent until the returned Observable is subscribed to.
 */
public interface AlarmApi {
    /**
     * 报警登录
     * @param envelope 登录报文
     * @return 登录返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmLoginResp> loginAlarm(@Body Envelope envelope);

    /**
     * 查询报警
     * @param envelope 请求报文
     * @return 设备报警返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<DeviceAlarmQueryResp> alarmDeviceOpenState(@Body Envelope envelope);

    /**
     * 报警列表查询
     * @param envelope 报警列表查询
     * @return 报警列表查询返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmListQueryResp> queryAlarmList(@Body Envelope envelope);

    /**
     * 未读报警列表更新
     * @param envelope 请求报文
     * @return 列表更新返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmListReadedUpdateResp> updateReadedAlarmList(@Body Envelope envelope);

    /**
     * 报警列表删除
     * @param envelope 请求报文
     * @return 报警删除返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmListDelResp> deleteAlarmList(@Body Envelope envelope);

    /**
     * 设置报警记录状态
     * @param envelope 请求报文
     * @return 报警记录状态返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmListDelResp> setRecordState(@Body Envelope envelope);

     /**
     * 设置IOT和IPC报警配置
     * @param envelope 请求报文
     * @return 报警配置返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmCommonHandleResp> setAlarmPush(@Body Envelope envelope);

    /**
     * 报警配置查询
     * @param envelope 报警配置查询请求
     * @return 报警配置返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmCommonHandleResp> queryAlarmSettings(@Body Envelope envelope);

    /**
     * api报警退出
     * @param envelope 报警退出请求
     * @return 报警退出返回参数
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmServerLogoutResp> alarmServerLogout(@Body Envelope envelope);

    /**
     * 获取推送状态
     * @param envelope 请求报文
     * @return 推送状态
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmPushResStateResp> getAlarmPushResState(@Body Envelope envelope);

    /**
     * 设置推送状态
     * @param envelope 报文请求
     * @return 状态返回
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("UserAlarm")
    Observable<AlarmSimpleResp> setAlarmPushResState(@Body Envelope envelope);

    /**
     * 测试推送消息
     * @param envelope 发送测试报文
     * @return 返回结果
     */
    @Headers({"Content-Type:application/xml", "charset:utf-8"})
    @POST("DeviceAlarm")
    Observable<AlarmSimpleResp> sendTestMessage(@Body Envelope envelope);
}
