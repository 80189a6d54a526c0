/*
 * Singleton entry point for SDK client setup: both initSdk overloads and the log switch go to the
 * Qv client API, and initialisation passes it the init parameters held by QvClientCoreProcessor.
 */
package com.taltalia.eye.sdk.core.helper;

import com.taltalia.eye.sdk.base.api.IClientCoreApi;
import com.taltalia.eye.sdk.qv.api.QvClientCoreApi;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.publico.common.SimpleLoadListener;

public class SdkClientCoreHelper {

    public static SdkClientCoreHelper getInstance() {
        return SdkClientCoreHelper.SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final SdkClientCoreHelper INSTANCE = new SdkClientCoreHelper();
    }

    private SdkClientCoreHelper() {
    }

    private IClientCoreApi getApiByProtocol(int protocol) {
        // Returns QvClientCoreApi.getInstance() for every protocol value, so getHsApi (1) and
        // getQvApi (0) give the same result.
        return QvClientCoreApi.getInstance();
    }

    private IClientCoreApi getHsApi() {
        return getApiByProtocol(1);
    }

    private IClientCoreApi getQvApi() {
        return getApiByProtocol(0);
    }

    public void initSdk(SimpleLoadListener listener) {
        getQvApi().initSdk(QvClientCoreProcessor.getInstance().getSdkInitParam(), listener);
    }

    public void initSdk(int protocol, SimpleLoadListener listener) {
        // The protocol argument is not read here; this overload makes the same call as
        // initSdk(listener).
        getQvApi().initSdk(QvClientCoreProcessor.getInstance().getSdkInitParam(), listener);
    }

    public void setSdkLogSwitch(boolean enable){
        getQvApi().setSdkLogSwitch(enable);
    }
}
