package com.taltalia.eye.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Getui runs its push connection in (handed to PushManager.initialize). The app adds
 * nothing to it; it only has to be declared in the manifest.
 */
public class GTPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
