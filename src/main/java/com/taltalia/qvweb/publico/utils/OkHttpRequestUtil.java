/*
 * Runs one GET per call on the io scheduler. It settles the target address first, then appends the
 * query parameters, executes the request synchronously on a shared client and parses the body with
 * Gson into the requested class. Both the answer and the -1 failure are delivered on the main
 * thread, and only while the returned QvObservable is not stopped.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain JSON GET requests. Without a URL the request goes to the "account" path of the SSO
 * service (type 10). The token travels as a Bearer Authorization header. The listener gets the
 * parsed body, or -1 for a failed request; stopping the returned QvObservable drops the answer.
 */
public class OkHttpRequestUtil {
    private static OkHttpClient client;
    private static final Gson gson = new Gson();

    private static synchronized OkHttpClient client() {
        // Built once on first use with a 10 s connect timeout, 20 s read and write timeouts, no
        // cookie jar and normal certificate checks, then shared by every call.
        if (client == null) client = OkHttpUtil.newBuilder(10, 20, null, false).build();
        return client;
    }

    public static <T> QvObservable get(String token, String url, Map<String, String> params, Class<T> cls, LoadListener<T> listener) {
        QvObservable obj = new QvObservable();
        Observable<String> base = TextUtils.isEmpty(url)
                ? QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_SSO).map(s -> (s.endsWith("/") ? s : s + "/") + "account")
                : Observable.just(url);
        obj.setDisposable(base.map(target -> {
                    HttpUrl httpUrl = HttpUrl.parse(target);
                    // An unparseable target is thrown into the error branch, so the listener gets
                    // -1.
                    if (httpUrl == null) throw new IllegalArgumentException("bad url " + target);
                    HttpUrl.Builder builder = httpUrl.newBuilder();
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            builder.addQueryParameter(entry.getKey(), entry.getValue());
                        }
                    }
                    Request.Builder request = new Request.Builder().url(builder.build()).get();
                    if (!TextUtils.isEmpty(token)) request.header("Authorization", "Bearer " + token);
                    // Try-with-resources closes the response after the body has been read. A
                    // non-2xx status or a missing body also goes to the error branch.
                    try (Response response = client().newCall(request.build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IllegalStateException("http " + response.code());
                        }
                        // Gson returns null for an empty body, and RxJava's map turns a null
                        // result into a NullPointerException, which also ends in the -1 branch.
                        return gson.fromJson(response.body().string(), cls);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!obj.isStop()) listener.onResult(new QvResult<>(result));
                }, e -> {
                    LogUtil.e("get failed: " + e.getMessage());
                    if (!obj.isStop()) listener.onResult(new QvResult<>(-1));
                }));
        return obj;
    }
}
