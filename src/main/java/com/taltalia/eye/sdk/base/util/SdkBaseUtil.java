/*
 * Static helpers shared by the SDK layers: mapping an SDK mode to a protocol number, reaching the
 * application context through the QvBaseApp singleton, and passing a failure on to an optional
 * listener.
 */
package com.taltalia.eye.sdk.base.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.qvlib.base.QvBaseApp;

public abstract class SdkBaseUtil {

    /**
     * 将sdk内部模式转为协议类型
     * <p>
     * 模式 1 对应协议 1，其余模式均对应协议 0
     *
     * @param sdkMode sdk模式
     * @return 协议类型
     */
    @Deprecated
    public static int getProtocolBySdkMode(int sdkMode) {
        // For example, mode 1 gives 1, while 0, 2 or -1 each give 0.
        return sdkMode != 1 ? 0 : 1;
    }

    public static Context getAppContext() {
        return QvBaseApp.getInstance();
    }

    public static void dealFailedResp(@NonNull SdkErrorResp errorResp, LoadListener<? extends Object, SdkErrorResp> loadListener) {
        // With a null listener the failure is dropped and no exception is raised.
        if (loadListener != null) {
            loadListener.onFail(errorResp);
        }
    }

    public static void dealFailedResp(@NonNull String resp, LoadListener<? extends Object, String> loadListener) {
        if (loadListener != null) {
            loadListener.onFail(resp);
        }
    }
}
