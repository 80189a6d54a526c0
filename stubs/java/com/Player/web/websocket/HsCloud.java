// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the HTTP client that the
// ClientCore and PostClient stand-ins share. The HS cloud here is the project's cloud stand-in,
// reached at the address and port the app passes to ClientCore.setupHost (AppConfig's HS address):
//   POST http://<host>:<port>/hs/login   {user, password, client_id, custom_flag}     -> {h:{e}, b:{}}
//   POST http://<host>:<port>/hs/nodes   {user, session}                              -> {h:{e}, b:{nodes:[DevItemInfo]}}
//   POST http://<host>:<port>/hs/server  {client_id, custom_flag, record_id, type}    -> {h:{e}, b:{auth_ip,http_port,ust_ip,ust_port}}
// Answers are JSON; e == 200 means success.
package com.Player.web.websocket;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class HsCloud {
    static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private HsCloud() {
    }

    static String baseUrl(String host, int port) {
        String h = host == null ? "" : host.trim();
        if (h.endsWith("/")) h = h.substring(0, h.length() - 1);
        if (!h.contains("://")) h = "http://" + h;
        return port > 0 && h.indexOf(':', h.indexOf("://") + 3) < 0 ? h + ":" + port : h;
    }

    /** Posts the body as JSON and parses the answer; null when the cloud cannot be reached. */
    static <T> T post(String baseUrl, String path, Map<String, Object> body, Class<T> type) {
        try {
            Request request = new Request.Builder().url(baseUrl + path)
                    .post(RequestBody.create(GSON.toJson(body), MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) return null;
                return GSON.fromJson(response.body().string(), type);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
