package com.taltalia.qvnet.device;

import com.taltalia.publico.common.SDKStatus;

/**
 * Device CGI results into SDK codes: HTTP statuses the device answers become the SDK's errors
 * (401 the password, 403 no permission, 404/501 not supported, 408 timeout); other values pass.
 */
public class QvNetDeviceCoreHelper {
    private static class Holder {
        private static final QvNetDeviceCoreHelper INSTANCE = new QvNetDeviceCoreHelper();
    }

    public static QvNetDeviceCoreHelper getInstance() {
        return Holder.INSTANCE;
    }

    public static int convertCgiError(int ret) {
        switch (Math.abs(ret)) {
            case 401:
                return SDKStatus.QVERR_PASSWORD;
            case 403:
                return SDKStatus.QVERR_SHARE_NO_PERMISSION;
            case 404:
            case 501:
                return SDKStatus.QVERR_SUPPORT;
            case 408:
                return SDKStatus.QVERR_TIMEOUT;
            default:
                return ret;
        }
    }
}
