/*
 * Schedules callbacks with RxJava. RunOnSubThread runs work on the io scheduler and reports 0 or
 * -1 to an optional listener on the main thread. The Wait family delays a callback, counted in
 * seconds for int arguments and milliseconds for long ones, then runs it on the main thread. The
 * returned QvObservable receives the timer's Disposable, and its isStop flag is checked just
 * before the callback fires.
 */
package com.taltalia.qvweb.publico.utils;

import android.annotation.SuppressLint;

import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxJavaUtils {
    public interface WaitCallBack {
        void onWait();
    }

    public interface RunCallback {
        void onRun();
    }


    public static void RunOnMainThread(WaitCallBack onWaitCallBack){
        // The literal 0 is an int, so this resolves to the seconds overload and takes WaitEx's
        // zero-delay branch, which posts the callback to the main thread instead of running it
        // inline.
        Wait(0, onWaitCallBack);
    }

    public static void RunOnSubThread(RunCallback callback){
        RunOnSubThread(null, callback);
    }

    public static void RunOnSubThread(SimpleLoadListener listener, RunCallback callback){
        Observable.<Integer>create(emitter -> {
            // An exception thrown by the work is caught by Observable.create and routed to
            // onError, so the listener then gets -1 instead of 0.
            callback.onRun();
            emitter.onNext(0);
            emitter.onComplete();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // The listener is optional; with null, only errors leave a trace, through
                        // the stack-trace log.
                        if(listener != null) {
                            listener.onResult(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        LogUtil.printStackTrace(throwable);
                        if(listener != null) {
                            listener.onResult(-1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void Wait(int seconds,WaitCallBack onWaitCallBack){
        WaitEx(seconds,onWaitCallBack);
    }
    /**
     * The overloads differ in unit: Wait(5, cb) waits five seconds, while Wait(5L, cb) waits five
     * milliseconds.
     */
    public static void Wait(long mSeconds,WaitCallBack onWaitCallBack){
        WaitEx2(mSeconds,onWaitCallBack);
    }

    /**
     * Same as the long overload of Wait, with the delay in milliseconds.
     */
    public static void Wait2(long mSeconds,WaitCallBack onWaitCallBack){
        WaitEx2(mSeconds,onWaitCallBack);
    }

    @SuppressLint("CheckResult")
    public static QvObservable WaitEx(int seconds, WaitCallBack onWaitCallBack){

        QvObservable observable = new QvObservable();
        // Zero or negative delays skip the timer; on this path the returned QvObservable is never
        // given a disposable and its stop flag is not consulted.
        if(seconds <= 0) {
            Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QvSimpleObserver<Integer>(){

                        @Override
                        public void onNext(@NonNull Integer integer) {
                            onWaitCallBack.onWait();
                        }
                    });
            return observable;
        }
        Observable.timer(seconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the subscription's Disposable to the returned object as soon as
                        // the timer is subscribed, before any tick.
                        observable.setDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                       // The flag is read on the main thread right before the callback, so a stop
                       // recorded after the tick but before delivery still suppresses it.
                       if(!observable.isStop()){
                           onWaitCallBack.onWait();
                       }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged; the callback does not run.
                        LogUtil.e("onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return observable;
    }

    /**
     * Unlike WaitEx there is no zero shortcut: a delay of 0 still goes through the timer, so the
     * callback arrives asynchronously and remains subject to the stop check.
     */
    public static QvObservable WaitEx2(long mSeconds, WaitCallBack onWaitCallBack){
        QvObservable observable = new QvObservable();
        Observable.timer(mSeconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        observable.setDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if(!observable.isStop()) {
                            onWaitCallBack.onWait();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return observable;
    }

}
