package com.taltalia.qvweb.userauth.api;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The user/auth service. Requests go up the up channel (one path per login mode); their replies
 * come back, matched by seq, on the down channel, a long poll held open by the server.
 */
public interface UserAuthApi {
    @POST("upchannel")
    Observable<ResponseBody> upChannel(@Body RequestBody body);

    @POST("upchannel/nologin")
    Observable<ResponseBody> upChannelForFreeLogin(@Body RequestBody body);

    @POST("upchannel/third")
    Observable<ResponseBody> upChannelForThird(@Body RequestBody body);

    @POST("upchannel/deli")
    Observable<ResponseBody> upChannelForDeli(@Body RequestBody body);

    @GET("downchannel")
    Call<ResponseBody> downChannel();
}
