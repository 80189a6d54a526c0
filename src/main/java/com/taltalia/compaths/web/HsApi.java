package com.taltalia.compaths.web;

import com.taltalia.compaths.web.request.HsDeleteAlarmRecordRequest;
import com.taltalia.compaths.web.request.HsQueryAlarmListRequest;
import com.taltalia.compaths.web.respond.HsCommonResp;
import com.taltalia.compaths.web.respond.HsQueryAlarmListResp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the HS alarm record service ("<root>/umeye_api"); the header's command
 * code tells the requests apart.
 */
public interface HsApi {
    @POST("umeye_api")
    Observable<HsQueryAlarmListResp> getAlarmList(@Body HsQueryAlarmListRequest request);

    @POST("umeye_api")
    Observable<HsCommonResp> deleteAlarmRecord(@Body HsDeleteAlarmRecordRequest request);
}
