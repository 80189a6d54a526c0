/*
 * Adapts app-level device data into the parameters and messages that the SDK layer's device flows
 * use. getDeviceAddParam picks one of two DeviceAddParam shapes, depending on whether the card is
 * an HS cloud device. The error helpers turn numeric result codes into localized text, using the
 * application context from SdkBaseUtil.
 */
package com.taltalia.eye.sdk.qv.processor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;
import com.taltalia.eye.sdk.base.processor.IDeviceCoreProcessor;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;

public class QvDeviceCoreProcessor implements IDeviceCoreProcessor {

    private QvDeviceCoreProcessor() {

    }

    public static QvDeviceCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final QvDeviceCoreProcessor INSTANCE = new QvDeviceCoreProcessor();
    }

    private Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    @NonNull
    @Override
    public DeviceAddParam getDeviceAddParam(@NonNull DeviceCard deviceCard) {
        DeviceAddParam deviceAddParam;
        // HS cloud devices are added with credentials, channel count and transparent data; other
        // devices need only name, id, outside auth code and add type.
        if(deviceCard.isHsCloudDevice()) {
            deviceAddParam = new DeviceAddParam(
                    deviceCard.getDevName(),
                    deviceCard.getuId(),
                    deviceCard.getUsername(),
                    deviceCard.getPassword(),
                    deviceCard.getChannelNum(),
                    deviceCard.getTransparentData(),
                    deviceCard.getAddType());
        } else {
            deviceAddParam = new DeviceAddParam(
                    deviceCard.getDevName(),
                    deviceCard.getuId(),
                    deviceCard.getOutAuthCode(),
                    deviceCard.getAddType());
        }

        return deviceAddParam;
    }

    @NonNull
    @Override
    public String getRespAddDeviceErrorMsg(int result) {
        String errorMsg = QvSdkProcessor.getInstance().getRespErrorMsg(result);
        // When QvSdkProcessor has no text for the code, a generic add-failure string with the code
        // appended is used, so code 12 gives that text followed by (12).
        if(TextUtils.isEmpty(errorMsg)) {
            errorMsg = getAppContext().getString(R.string.device_add_device_failure) + "(" + result + ")";
        }

        return errorMsg;
    }

    @NonNull
    @Override
    public String getRespQueryDeviceListErrorMsg(int result) {
        // Unlike add errors, this skips the SDK error table and wraps the code in spaces, as in (
        // 12 ).
        return getAppContext().getString(R.string.device_query_device_list_fail) + " ( " + result + " )";
    }

}
