/*
 * Sends a device's password-recovery details to the open API and reports the outcome as an
 * Observable of Integer. The current open-API server address is looked up first, a JSON Retrofit
 * client is built for that address, the request is posted, and the response code becomes either an
 * emitted 0 or an error carrying that code. The chain is subscribed on the IO scheduler and its
 * results are delivered on the Android main thread, so callers may subscribe from UI code.
 */
package com.taltalia.openapi2.email;

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp;
import com.taltalia.openapi2.email.config.QvDeviceConfigApi;
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 提供了发送设备验证信息的方法，用于密码找回
 */
public class QvDeviceOpenManager {
    /**
     * Volatile so that a fully built instance is visible to every thread once it is assigned;
     * getInstance creates it on the first call.
     */
    private static volatile QvDeviceOpenManager instance;

    public static synchronized QvDeviceOpenManager getInstance() {
        if (instance == null) {
            synchronized (QvDeviceOpenManager.class) {
                if (instance == null) {
                    instance = new QvDeviceOpenManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发送设备验证信息
     *
     * @param deviceEmailPasswordRecoveryInfo info
     * @return ret
     */
    public Observable<Integer> sendDeviceVerifiInfo(QvDeviceEmailPasswordRecoveryInfo deviceEmailPasswordRecoveryInfo) {
        // Nothing runs until the returned Observable is subscribed; then the server lookup, the
        // request and the code check run in that order.
        return QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OPEN_API)
                .flatMap(new Function<String, ObservableSource<QvCommonOpenApiResp>>() {
                    @Override
                    public ObservableSource<QvCommonOpenApiResp> apply(String s) {
                        return (ObservableSource) RetrofitUtil.getJsonRetrofit(s)
                                .create(QvDeviceConfigApi.class)
                                .configDeviceRetrievesPassword(deviceEmailPasswordRecoveryInfo);
                    }
                }).flatMap(new Function<QvCommonOpenApiResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(QvCommonOpenApiResp resp) {
                        return Observable.create(emitter -> {
                            // A non-zero code is handed to EmitterUtils.onError with the code, and
                            // no value is emitted; a null response or a code of 0 both count as
                            // success and emit 0.
                            if (resp != null && resp.getCode().intValue() != 0) {
                                EmitterUtils.onError(emitter, resp.getCode().intValue());
                                return;
                            }
                            emitter.onNext(0);
                            emitter.onComplete();
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
