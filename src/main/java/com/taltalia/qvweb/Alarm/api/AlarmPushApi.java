package com.taltalia.qvweb.Alarm.api;

import com.taltalia.qvweb.Alarm.bean.request.AlarmPushRegisterReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushRegisterResp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The push server: registers this client, its user and push token. */
public interface AlarmPushApi {
    @POST("push/client/register")
    Observable<AlarmPushRegisterResp> register(@Body AlarmPushRegisterReqContent body);
}
