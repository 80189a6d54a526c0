package com.taltalia.qvweb.userauth.api;

import com.taltalia.qvweb.userauth.bean.request.Envelope;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The JSON form of the user/auth up channel; replies arrive on the same down channel. */
public interface UserAuthJsonApi {
    @POST("json/upchannel")
    Observable<ResponseBody> upChannel(@Body Envelope body);

    @POST("json/upchannel/nologin")
    Observable<ResponseBody> upChannelForFreeLogin(@Body Envelope body);

    @POST("json/upchannel/third")
    Observable<ResponseBody> upChannelForThird(@Body Envelope body);

    @POST("json/upchannel/deli")
    Observable<ResponseBody> upChannelForDeli(@Body Envelope body);
}
