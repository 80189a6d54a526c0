/*
 * Decides whether a device needs a fresh dynamic password and reports the outcome as a single
 * QvResult, built on an RxJava IO thread. When the stored expiry time has already passed, it asks
 * the open SDK for a new dynamic password and turns the callback code into the result. Otherwise
 * it emits a code-0 result with an empty string at once.
 */
package com.taltalia.eye.sdk.qv.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class QvDeviceInfoCheckModel extends BaseModel implements QvDeviceInfoCheckContract.Model {

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(@NonNull QvDevice qvDevice) {
        return Observable.<QvResult<String>>create(emitter -> {
            // Expiry is the parsed UTC expiry time minus the current time; zero or a negative
            // value counts as expired.
            boolean isPasswordExpired = QvDateUtil.getStringToUtcDate(qvDevice.getPwdExpiredTime()) -
                    System.currentTimeMillis() <= 0;
            if (isPasswordExpired) {
                QvOpenSDK.getInstance().getDeviceDynamicPwd(qvDevice.getUmid(), result -> {
                    if(result == 0) {//success
                        emitter.onNext(new QvResult<>(qvDevice.getPassword()));
                    } else {//error code
                        emitter.onNext(new QvResult<>(result));
                    }
                    emitter.onComplete();
                });
            } else {
                emitter.onNext(new QvResult<>(0, ""));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
