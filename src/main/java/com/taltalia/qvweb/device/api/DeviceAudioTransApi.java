package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Uploads an audio file to the device, inside the audio session opened by set.audio.session. */
public interface DeviceAudioTransApi {
    /** The reply is a flat {"error": n}. */
    @Multipart
    @POST("tdkfile/audio/upload")
    Observable<QvCommonJsonResp.Body> uploadAudioFile(@Part("session") RequestBody session, @Part MultipartBody.Part file);
}
