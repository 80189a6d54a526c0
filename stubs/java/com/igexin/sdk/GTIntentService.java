// Stand-in for com.igexin.sdk.GTIntentService (Getui push SDK, not served here). Its subclass gets
// the callbacks: a start intent carrying EXTRA_CLIENT_ID reports onReceiveClientId, one carrying
// EXTRA_PAYLOAD (bytes) reports onReceiveMessageData.
// Messages arrive only that way (from the start command or a test).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_PAYLOAD = "gt_payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cid = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (cid != null) onReceiveClientId(this, cid);
            byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
            if (payload != null) {
                onReceiveMessageData(this, new GTTransmitMessage(payload));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }
}
