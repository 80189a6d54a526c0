package com.taltalia.qvweb.publico.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;

import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the SDK's OkHttp clients. Devices answer with their own certificates, so a device client
 * accepts any certificate and host name; the cloud clients keep OkHttp's certificate and host name
 * checks. The OAuth access token set here goes out as a Bearer Authorization header on the token
 * clients.
 */
public class OkHttpUtil {
    private static volatile String token = "";

    public static void setToken(String accessToken) {
        token = accessToken == null ? "" : accessToken;
    }

    public static String getToken() {
        return token;
    }

    public static MultipartBody.Part createFormData(String name, String fileName, RequestBody body) {
        return MultipartBody.Part.createFormData(name, fileName, body);
    }

    @SuppressLint("CustomX509TrustManager")
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * A client with the given timeout in seconds (read and write alike) and optional cookie jar;
     * a device client accepts any certificate and host name.
     */
    public static OkHttpClient.Builder newBuilder(int connectSeconds, int readSeconds, CookieJar cookieJar, boolean device) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .writeTimeout(readSeconds, TimeUnit.SECONDS);
        if (device) {
            builder.hostnameVerifier((hostname, session) -> true);
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{TRUST_ALL}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), TRUST_ALL);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        return builder;
    }

    /** Adds "Authorization: Bearer token" while a token is set. */
    public static Interceptor tokenInterceptor() {
        return chain -> {
            Request request = chain.request();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        };
    }
}
