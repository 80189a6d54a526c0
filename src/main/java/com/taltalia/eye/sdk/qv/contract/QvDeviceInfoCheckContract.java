package com.taltalia.eye.sdk.qv.contract;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.velvelix.mvpart.mvp.IModel;

import io.reactivex.Observable;

/**
 * Device-info checks shared by the models that play or configure a device.
 */
public interface QvDeviceInfoCheckContract {
    interface Model extends IModel {
        /**
         * Refreshes the device's dynamic password when it has expired. Emits code 0 with "" while
         * it is still valid, the new password on a refresh, or the error code.
         */
        Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice qvDevice);
    }
}
