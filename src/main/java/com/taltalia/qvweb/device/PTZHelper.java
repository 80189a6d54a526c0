/*
 * Sends pan-tilt-zoom commands to one device at a time and reports each outcome to a single
 * listener. setDevice must run first: it stores the listener and builds the device API that both
 * command methods use. movieOnce performs a blocking move followed by a stop on an I/O thread,
 * while setPtz issues one asynchronous request. Each method clears its own pending subscription
 * before starting, so a new call of the same kind disposes the previous one. Results and failures
 * are delivered on the Android main thread.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class PTZHelper {
    private DeviceApi deviceApi;
    private OnPTZRunningListener listener;
    private volatile long time;
    private volatile boolean isRun;
    private volatile boolean isFirstRun;
    private CompositeDisposable compositeDisposable;
    private CompositeDisposable compositeOnceDisposable;

    /**
     * Holder idiom: class initialisation creates the instance lazily and thread-safely the first
     * time getInstance runs.
     */
    private static class SingletonHolder {
        private static final PTZHelper instance = new PTZHelper();
    }

    public static PTZHelper getInstance() {
        return SingletonHolder.instance;
    }

    private PTZHelper() {
        time = 0;
        isRun = false;
        isFirstRun = true;
        compositeDisposable = new CompositeDisposable();
        compositeOnceDisposable = new CompositeDisposable();
    }

    /**
     * Success is reported only after both the move and the stop requests return, and the listener
     * then gets onSuccess once.
     */
    public void movieOnce(Envelope movEnvelope, Envelope stopEnvelope) {
        // clear disposes the previous move/stop sequence but keeps the container usable for the
        // new subscription.
        compositeOnceDisposable.clear();
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            LogUtil.i("move");
            try {
                // The SocketTimeoutException catch must come before the InterruptedIOException
                // catch because it is a subclass; Java rejects the reverse order.
                deviceApi.setPTZ(movEnvelope).execute();
            } catch (SocketTimeoutException e) {
                LogUtil.i("move timeout");
                // On a move timeout a stop request is still sent, and then the timeout is rethrown
                // so that it reaches onError.
                deviceApi.setPTZ(stopEnvelope).execute();
                throw e;
            } catch (InterruptedIOException e){
                LogUtil.i("move stop");
                // An interrupted call ends the stream with onComplete only, so the listener hears
                // neither success nor failure.
                emitter.onComplete();
                return;
            }
            LogUtil.i("move complete");
            LogUtil.i("stop");
            try {
                deviceApi.setPTZ(stopEnvelope).execute();
            } catch (SocketTimeoutException e) {
                throw e;
            } catch (InterruptedIOException e){
                LogUtil.i("stop stop");
                emitter.onComplete();
                return;
            }
            LogUtil.i("stop complete");
            emitter.onNext("ok");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeOnceDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("move once fail" + e.getMessage());
                        // Error text containing "connect time out" maps to code -2; every other
                        // failure, including one with a null message, maps to -1.
                        if (e.getMessage() != null && e.getMessage().contains("connect time out")) {
                            listener.onFail(-2);
                        } else {
                            listener.onFail(-1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setDevice(QvDevice device, OnPTZRunningListener listener) {
        this.listener = listener;
        deviceApi = RetrofitUtil.getDirectDeviceApi(device);
    }

    public void setPtz(Envelope envelope) {
        compositeDisposable.clear();
        // Without a prior setDevice this returns silently and the listener is not called, after
        // the earlier request has already been cleared.
        if (deviceApi == null) {
            return;
        }
        deviceApi.setPTZ2(envelope)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ComRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ComRes comRes) {
                        LogUtil.i("set success");
                        // onSuccess fires once for each ComRes the call emits.
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("set fail " + e.getMessage());
                        if (e.getMessage() != null && e.getMessage().contains("connect time out")) {
                            listener.onFail(-2);
                        } else {
                            listener.onFail(-1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
