package com.taltalia.openapi.base;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.publico.entity.QvDevice;

/**
 * Called once a device has been found; receives the device API chosen for it and a retry hook.
 */
public interface CheckCallBack {
    void onCheck(QvDeviceInterface deviceInterface, QvDevice device, OnRetryCallBack retryCallBack);

    /**
     * Lets the caller ask for the check to run again; getCount() is how many retries have run.
     */
    interface OnRetryCallBack {
        int getCount();

        void onRetry(int retryCount);
    }
}
