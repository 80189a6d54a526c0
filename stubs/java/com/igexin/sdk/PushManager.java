// Stand-in for com.igexin.sdk.PushManager (Getui push SDK, not served here). There is no Getui
// server: the client id is an id made once on this install and kept in the app's preferences.
// After initialize and registerPushIntentService, the registered GTIntentService is started with
// that client id (it then reports onReceiveClientId); no message arrives from outside.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends Service> pushService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> service) {
        if (context == null) throw new IllegalArgumentException("context is null");
        pushService = service;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        if (context == null || service == null) throw new IllegalArgumentException("context or service is null");
        if (pushService == null) return;
        Intent intent = new Intent(context, service);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context));
        context.startService(intent);
    }

    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }
}
