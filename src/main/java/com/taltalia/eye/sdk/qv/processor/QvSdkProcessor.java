/*
 * Turns SDK result codes into display text and supplies the preset snapshot directory, as the
 * package-private singleton that the client, device and user processors share.
 */
package com.taltalia.eye.sdk.qv.processor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.processor.BaseSdkProcessor;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.io.File;

class QvSdkProcessor extends BaseSdkProcessor implements IQvSdkProcessor {

    private QvSdkProcessor() {

    }

    public static QvSdkProcessor getInstance() {
        return QvSdkProcessor.SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final QvSdkProcessor INSTANCE = new QvSdkProcessor();
    }

    @Override
    public String getPresetPath() {
        // The preset folder is a dot-prefixed subfolder of the app's internal file path, and it
        // ends with a separator so file names can be appended.
        return QvSystemUtil.getInternalFilePath(getAppContext()) + ".presetSnapShot" + File.separator;
    }

    @NonNull
    @Override
    public String getRespErrorMsg(@NonNull SdkErrorResp resp) {
        String errorMsg = QvSdkErrorUtil.getSdkResult(resp.getRetCode());
        // An unknown return code yields an empty string even when extended data exists.
        if(TextUtils.isEmpty(errorMsg)) {
            return "";
        }

        String extCode = resp.getQv_extCode();
        String extMsg = resp.getQv_extMsg();
        // Extended data is appended only if both parts are non-empty, so text T, message m and
        // code 7 give T(m,7).
        if(TextUtils.isEmpty(extCode) || TextUtils.isEmpty(extMsg)) {
            return errorMsg;
        }

        return errorMsg + "(" + extMsg + "," + extCode + ")";
    }

    @NonNull
    @Override
    public String getRespErrorMsg(int result) {
        return QvSdkErrorUtil.getSdkResult(result);
    }

    @Override
    public int getServerSupportLanguage() {
        return 0;
    }

}
