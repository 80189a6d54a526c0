package com.taltalia.qvweb.report.api;

import com.taltalia.qvweb.report.bean.GetReportStatus;
import com.taltalia.qvweb.report.bean.QvReportCommonResp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/** The log service: asks whether this client should upload its log, and takes the upload. */
public interface QvReportApi {
    @GET("log/status")
    Observable<QvReportCommonResp<GetReportStatus>> getReportStatus(@Query("client_id") String clientId);

    @Multipart
    @POST("log/upload")
    Observable<QvReportCommonResp<Object>> uploadFile(@Part("demand_id") RequestBody demandId, @Part MultipartBody.Part file);
}
