/*
 * Single entry point that forwards device requests to a protocol processor. getProcessorByProtocol
 * returns the QvDeviceCoreProcessor singleton whatever protocol is given. As a result, the fixed
 * protocol 0 path and the error path, which reads the protocol from the response, reach the same
 * processor.
 */
package com.taltalia.eye.sdk.core.dispatcher;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.processor.IDeviceCoreProcessor;
import com.taltalia.eye.sdk.qv.processor.QvDeviceCoreProcessor;

public class SdkDeviceCoreDispatcher {

    private SdkDeviceCoreDispatcher() {
    }

    public static SdkDeviceCoreDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private IDeviceCoreProcessor getProcessor() {
        return getProcessorByProtocol(0);
    }

    @NonNull
    private IDeviceCoreProcessor getProcessorByProtocol(int protocol) {
        return QvDeviceCoreProcessor.getInstance();
    }

    public DeviceAddParam getDeviceAddParam(@NonNull DeviceCard deviceCard) {
        return getProcessor().getDeviceAddParam(deviceCard);
    }

    public String getRespQueryDeviceListFailMsg(@NonNull SdkErrorResp sdkErrorResp) {
        // The response's protocol and return code are read separately: the protocol picks the
        // processor, and the code is what gets turned into text.
        return getProcessorByProtocol(sdkErrorResp.getSdkProtocol())
            .getRespQueryDeviceListErrorMsg(sdkErrorResp.getRetCode());
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance is first called, and class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonInstance {
        private static final SdkDeviceCoreDispatcher INSTANCE = new SdkDeviceCoreDispatcher();
    }
}
