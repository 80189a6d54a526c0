// Stand-in for com.eapil.lib.EapilSDKCallback (Eapil fisheye renderer, a vendor AAR not served here).
package com.eapil.lib;

import android.graphics.Bitmap;

public interface EapilSDKCallback {
    void onAppKeyExpired();

    void onAuthSuccess();

    void onAuthFailed();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onAutoCalSuccess(String s);

    void onAutoCallFailed();

    void onSaveFileSuccess();

    void onSaveFileSuccessWithBitmap(Bitmap bitmap);

    void onRenderFirstFrameSuccess();

    void onMarkerPicCallback(Bitmap bitmap);
}
