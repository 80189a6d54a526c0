/*
 * Starts the SDK through QvSdkApi and races that start against a six-second timer, so the caller's
 * listener gets either 0 or a timeout status. The timer's subscription is kept in a
 * CompositeDisposable that the completion callback clears. A static flag records whether the timer
 * fired, so a completion that arrives after a timeout is logged and swallowed. It also maps the
 * default locale to a notification language name and passes the SDK log switch through.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.sdk.base.api.IClientCoreApi;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class QvClientCoreApi implements IClientCoreApi {
    private QvSdkApi mSdkApi;

    /**
     * Timeout for initSdk, in seconds.
     */
    private static final int QV_INIT_SDK_TIME_OUT = 6;
    /**
     * Set by the timer and read in the init callback; volatile makes the write visible across
     * threads, and initSdk resets it to false on each call.
     */
    private static volatile boolean bSdkInitOverTime = false;

    /**
     * Holds the pending timeout subscription; clearing it disposes the timer so its onNext never
     * runs.
     */
    private CompositeDisposable mSdkInitTimeOutDisposable = new CompositeDisposable();

    private static class SingletonInstance {
        private static final QvClientCoreApi INSTANCE = new QvClientCoreApi();
    }

    public static QvClientCoreApi getInstance() {
        return QvClientCoreApi.SingletonInstance.INSTANCE;
    }

    private QvSdkApi getSdkApi(){
        if(mSdkApi == null){
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    private QvClientCoreApi() {
        getSdkApi();
    }

    /**
     * After six seconds, on the main thread, sets the timeout flag and reports
     * FAIL_CONNECT_SERVER_TIMEOUT. Timer errors are ignored.
     */
    private void setInitSdkTimeOut(@NonNull SimpleLoadListener simpleLoadListener){
        Observable.timer(QV_INIT_SDK_TIME_OUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSdkInitTimeOutDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        bSdkInitOverTime = true;
                        simpleLoadListener.onResult(SDKStatus.FAIL_CONNECT_SERVER_TIMEOUT);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Matches the lowercase default language code. "in" is the code Java's Locale has long
     * returned for Indonesian. Any unlisted language falls back to "English".
     */
    public String getSupportNotifyLanguage(){
        String language = Locale.getDefault().getLanguage().toLowerCase();
        LogUtil.i("language:" + language);
        switch (language){
            case "en":
                return "English";
            case "zh":
                return "SimpChinese";
            case "de":
                return "Deutsch";
            case "it":
                return "Italian";
            case "fr":
                return "French";
            case "nl":
                return "Nederlands";
            case "es":
                return "Spanish";
            case "el":
                return "Greek";
            case "in":
                return "Indonesian";
            case "pt":
                return "Portuguese";
        }
        return "English";
    }

    @Override
    public void setSdkLogSwitch(boolean enable){
        getSdkApi().setSdkLogSwitch(enable);
    }

    @Override
    public void initSdk(@NonNull SdkInitParam sdkInitParam, SimpleLoadListener simpleLoadListener) {
        bSdkInitOverTime = false;
        getSdkApi().initSdk(sdkInitParam.getServerAddress(), sdkInitParam.getiServerPort(), sdkInitParam.getHsServerAddress(), sdkInitParam.getAlbumPath(), sdkInitParam.getVideoPath(), sdkInitParam.getQv_thumbnailPath(), sdkInitParam.getOemIds(), new LoadListenerImpl(){
            @Override
            public void onComplete(Object o) {
                LogUtil.i("onComplete");
                // Cancels the pending timer so it cannot report a timeout after this success.
                mSdkInitTimeOutDisposable.clear();
                if (!bSdkInitOverTime && null != simpleLoadListener){
                    // 步骤结束
                    simpleLoadListener.onResult(0);
                } else {
                    LogUtil.e("time out, filter");
                }
            }
        });
        // The timer is armed only when there is a listener to report to.
        if (null != simpleLoadListener){
            setInitSdkTimeOut(simpleLoadListener);
        }
    }
}
