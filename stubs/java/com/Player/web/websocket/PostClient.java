// Stand-in for the HS vendor SDK (com.Player), which no registry serves: the server probe. It asks
// the cloud stand-in (see HsCloud) at the host given to getInstanse for a client's push servers.
package com.Player.web.websocket;

import com.Player.web.response.ResponseServer;

import java.util.HashMap;
import java.util.Map;

public class PostClient {
    private static final Map<String, PostClient> CLIENTS = new HashMap<>();

    public String bestServerUrl = "";
    public ResponseServer responseServer;
    private final String host;

    private PostClient(String host) {
        this.host = host;
    }

    public static synchronized PostClient getInstanse(String host) {
        PostClient client = CLIENTS.get(host);
        if (client == null) {
            client = new PostClient(host);
            CLIENTS.put(host, client);
        }
        return client;
    }

    /** Blocking; on success bestServerUrl is the cloud's address and responseServer its answer. */
    public void isServerConnected(String user, String customFlag, String recordId, int type, int noLoginMode) {
        String configured = ClientCore.getInstance().baseUrl;
        // the port set by setupHost (the app's HS service port); 8888 when none was set yet
        String baseUrl = configured != null && configured.contains("//" + host) ? configured : HsCloud.baseUrl(host, 8888);
        Map<String, Object> body = new HashMap<>();
        body.put("client_id", recordId);
        body.put("custom_flag", customFlag);
        body.put("record_id", recordId);
        body.put("type", type);
        body.put("no_login_mode", noLoginMode);
        ResponseServer answer = host == null ? null : HsCloud.post(baseUrl, "/hs/server", body, ResponseServer.class);
        responseServer = answer;
        bestServerUrl = answer != null && answer.h != null && answer.h.e == 200 ? baseUrl : "";
    }
}
