package com.taltalia.qvweb.userauth;

import android.content.Context;

import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.api.UserAuthApi;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The down channel of the user/auth service: a long poll on the user service that hands every
 * message (the replies to up-channel requests and pushes such as device tokens) to the listener.
 * It is "init" once the user service address is known and the poll runs; checkConnect waits for
 * that before a request goes up.
 */
public class DownChannelManager {
    private static final long RETRY_DELAY_MS = 3000;
    private static final long CONNECT_TIMEOUT_S = 20;

    private static class SingletonHolder {
        private static final DownChannelManager instance = new DownChannelManager();
    }

    public static DownChannelManager getInstance() {
        return SingletonHolder.instance;
    }

    public interface OnDownChannelListener {
        void onCookieClear();

        void onReceiveMessage(ResponseBody responseBody);
    }

    public interface OnCheckLoginListener {
        boolean isLogin();
    }

    public interface onDownChannelInitListener {
        void initComplete();
    }

    private OnDownChannelListener listener;
    private onDownChannelInitListener initListener;
    private volatile boolean isInit;
    private volatile boolean isRunning;
    private volatile String requestUrl = "";
    private volatile Call<ResponseBody> currentCall;
    private volatile int generation;

    private DownChannelManager() {
    }

    public void init(Context context, OnDownChannelListener listener) {
        this.listener = listener;
        start();
    }

    public void setDownChannelInitListener(onDownChannelInitListener initListener) {
        this.initListener = initListener;
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    private synchronized void start() {
        if (isRunning) return;
        isRunning = true;
        int myGeneration = ++generation;
        QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_USER)
                .subscribeOn(Schedulers.io())
                // init completes on the main thread, after the start that asked for it, so the
                // listeners set right after QvOpenSDK.start are there when it is announced
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    if (myGeneration != generation) return;
                    requestUrl = url;
                    isInit = true;
                    LogUtil.i("down channel at " + url);
                    if (initListener != null) initListener.initComplete();
                    Schedulers.io().scheduleDirect(() -> poll(RetrofitUtil.getDirectUserApi(url), myGeneration));
                }, e -> {
                    LogUtil.e("down channel: " + e.getMessage());
                    synchronized (this) {
                        if (myGeneration == generation) isRunning = false;
                    }
                });
    }

    /** Runs on an io thread until released or restarted; failures wait and poll again. */
    private void poll(UserAuthApi api, int myGeneration) {
        while (myGeneration == generation) {
            try {
                currentCall = api.downChannel();
                Response<ResponseBody> response = currentCall.execute();
                if (myGeneration != generation) return;
                if (response.code() == 404) {
                    dealWithNotFound();
                    return;
                }
                if (response.isSuccessful() && response.body() != null && listener != null) {
                    listener.onReceiveMessage(response.body());
                } else if (!response.isSuccessful()) {
                    Thread.sleep(RETRY_DELAY_MS);
                }
            } catch (Exception e) {
                if (myGeneration != generation) return;
                LogUtil.i("down channel retry: " + e.getMessage());
                // the user service has another address now (the server setting changed): go there
                if (!requestUrl.equals(QvLocationManager.getInstance().getCurrentUrl(SDKConst.SERVER_TYPE_USER))) {
                    restart();
                    return;
                }
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /**
     * Emits 0 once the channel is up (starting it when needed), or fails after a timeout. Whether
     * the user is logged in is the server's to judge: a request without a session comes back with
     * its code.
     */
    public Observable<Integer> checkConnect(boolean needLogin, OnCheckLoginListener loginListener) {
        if (isInit) return Observable.just(0);
        start();
        return Observable.interval(100, TimeUnit.MILLISECONDS)
                .filter(t -> isInit)
                .take(1)
                .map(t -> 0)
                .timeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS);
    }

    /** The user service is gone from its address: forget it and connect again. */
    public void dealWithNotFound() {
        QvLocationManager.getInstance().researchCurrentService(SDKConst.SERVER_TYPE_USER);
        restart();
    }

    public void restart() {
        release();
        CookieHelper.getInstance().clearUserCookie();
        if (listener != null) listener.onCookieClear();
        start();
    }

    public synchronized void release() {
        generation++;
        isRunning = false;
        isInit = false;
        Call<ResponseBody> call = currentCall;
        if (call != null) call.cancel();
    }
}
