// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the cloud client core. It
// logs in and lists an account's devices by HTTP against the cloud stand-in (see HsCloud) at the
// host set by setupHost; answers reach the caller's Handler as Message.obj, like the vendor SDK.
package com.Player.web.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ClientCore {
    public static boolean isSuportLocalAlarmPush;
    static String customFlag;
    static int customFlagCount;

    private static final ClientCore INSTANCE = new ClientCore();
    private final LinkedBlockingQueue<String> log = new LinkedBlockingQueue<>();
    String baseUrl;
    private String clientId;
    private String user;
    private String session;

    public static ClientCore getInstance() {
        return INSTANCE;
    }

    public static void setClientCustomFlag(String flag, int count) {
        customFlag = flag;
        customFlagCount = count;
    }

    public void setupHost(Context context, String host, int port, String clientId, int language,
                          String pushFlag, String appType, String extra) {
        this.baseUrl = HsCloud.baseUrl(host, port);
        this.clientId = clientId;
        log.offer("setupHost " + baseUrl);
    }

    public void loginServerAtUserId(Context context, String userName, String password, Handler handler) {
        new Thread(() -> {
            Map<String, Object> body = new HashMap<>();
            body.put("user", userName);
            body.put("password", password);
            body.put("client_id", clientId);
            body.put("custom_flag", customFlag);
            LoginAnswer answer = baseUrl == null ? null : HsCloud.post(baseUrl, "/hs/login", body, LoginAnswer.class);
            if (answer != null && answer.h != null && answer.h.e == 200) {
                user = userName;
                session = answer.b != null ? answer.b.session : null;
            }
            send(handler, answer);
        }).start();
    }

    public void getNodeList(int parentNodeId, int pageIndex, int pageSize, Handler handler) {
        new Thread(() -> {
            Map<String, Object> body = new HashMap<>();
            body.put("user", user);
            body.put("session", session);
            body.put("parent_node_id", parentNodeId);
            send(handler, baseUrl == null ? null : HsCloud.post(baseUrl, "/hs/nodes", body, ResponseDevList.class));
        }).start();
    }

    /** Waits up to the given milliseconds for an SDK log line; "" when none came. */
    public String CLTLogData(int timeoutMs) {
        try {
            String line = log.poll(timeoutMs, TimeUnit.MILLISECONDS);
            return line == null ? "" : line;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        }
    }

    private static void send(Handler handler, Object answer) {
        if (handler != null) handler.sendMessage(Message.obtain(handler, 0, answer));
    }

    /** Login answer: the common header plus the session the cloud hands out. */
    public static class LoginAnswer extends ResponseCommon {
        public Body b;

        public static class Body {
            public String session;
        }
    }
}
