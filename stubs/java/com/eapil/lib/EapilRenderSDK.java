// Stand-in for com.eapil.lib.EapilRenderSDK (Eapil fisheye renderer, a vendor AAR not served here):
// a plain stand-in; it takes the app key and reports the key accepted when one is given.
package com.eapil.lib;

import android.content.Context;

public class EapilRenderSDK {
    private static final EapilRenderSDK INSTANCE = new EapilRenderSDK();
    private String appKey;

    public static EapilRenderSDK getInstace() {
        return INSTANCE;
    }

    public void initEapilRenderSDK(Context context, String appKey, EapilSDKCallback callback) {
        this.appKey = appKey;
        if (callback == null) return;
        if (appKey == null || appKey.isEmpty()) callback.onAuthFailed();
        else callback.onAuthSuccess();
    }
}
