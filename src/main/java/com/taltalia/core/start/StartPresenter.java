/*
 * Decides when the launch screen may leave. Startup waits until login, password check and
 * permission are all marked done, or until a ten-second timer fires, whichever comes first. The
 * constructor does one-time app set-up and reads whether a password is required. The activity then
 * calls setGetStoragePermission and start, and later onLoginStateChange and checkPwd. Every path
 * into startActivity is guarded by isStart, so the next screen is opened once, and demo devices
 * are added only while SpUtil's demo flag is unset.
 */
package com.taltalia.core.start;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.gson.Gson;
import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DemoDevices;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.AppLogReportManager;
import com.taltalia.eye.publico.util.AppUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.eye.sdk.core.helper.SdkClientCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> implements StartContract.Presenter {

    /**
     * Seconds to wait after start before leaving without all conditions met.
     */
    private static final int TIME_OUT = 10;
    private Disposable timeoutDisposable;
    /**
     * Set on the first run of startActivity so that the timer and the condition checks cannot open
     * the next screen twice.
     */
    private boolean isStart;
    /**
     * True from the start when no password is configured, and otherwise only after checkPwd
     * matches.
     */
    private boolean isCheckPassword;
    /**
     * Volatile so that a write is seen by any thread that later reads it in checkStartParam.
     */
    private volatile boolean isGetStoragePermission = false;
    /**
     * Starts from the login state at construction, and onLoginStateChange later sets it to true.
     */
    private boolean isLogin = AppVariate.isLoginSuccess();

    public StartPresenter(StartContract.Model model, StartContract.View v) {
        super(model, v);
        // With merged visitor mode and a nonzero stored auth mode, a no-login init is started and
        // its error code is ignored.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            int modeSp = SpUtil.getInstance().getAppAuthMode();
            if (modeSp != 0) {
                UserHelper.getInstance().noLoginInit(false, errorCode -> {

                });
            }
        }
        isCheckPassword = !getM().isPwdProtect();
        initAppParam();
    }

    /**
     * This can run several times, from checkPwd and from each permission callback. The first pass
     * subscribes the timer, later passes keep the one already held in timeoutDisposable.
     */
    @Override
    public void start() {
        // Until the password is accepted, start only shows the dialog. The timeout is not armed,
        // so the screen waits for the user.
        if (!isCheckPassword) {
            getV().showPwdProtectDialog();
            return;
        }
        // The timer is armed even when every condition already holds, and onDestroy disposes it.
        setTimeOut();
        if (checkStartParam()) startActivity();
    }

    @Override
    public boolean checkPwd(String passwd) {
        String pass = SpUtil.getInstance().getPasswordProtectNumber();
        // The stored password is the receiver of equals. start runs before true is returned, so
        // startup may already move on while the dialog is still open.
        if (pass.equals(passwd)) {
            isCheckPassword = true;
            start();
            return true;
        }
        return false;
    }

    /**
     * All three must hold. For example, login done and password passed with permission still false
     * returns false, which leaves the move to the timer.
     */
    private boolean checkStartParam() {
        return isLogin && isCheckPassword && isGetStoragePermission;
    }

    private void initAppParam() {
        String buildDate = QvTimeUtils.milliseconds2String(App.Companion.getInstances().getAppInfo().getBuildTime());
        LogUtil.i("qualvision", QvBaseApp.getInstance().getString(R.string.app_name) + "--" + "app version = "
                + AppUtils.getAppVersionName(QvBaseApp.getInstance())
                + ",build time = " + buildDate
                + ",device brand = " + Build.BRAND
                + ",phone model = " + Build.MODEL
                + ",android version = " + Build.VERSION.RELEASE
                + ",android sdk = " + Build.VERSION.SDK_INT);
        openSdkLog();
        // Clears the stored login flag on every launch and removes every notification the app has
        // posted.
        SpUtil.getInstance().setIsLogin(false);
        NotificationManager notificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    private void openSdkLog() {
        // Turns SDK logging on once per process, because the flag is static and later presenters
        // find it already set.
        if (!AppVariate.IS_OPEN_SDK_LOG) {
            AppVariate.IS_OPEN_SDK_LOG = true;
            LogUtil.i("qualvision","open sdk log");
            SdkClientCoreHelper.getInstance().setSdkLogSwitch(AppVariate.IS_OPEN_SDK_LOG);
        }
    }

    private void setTimeOut() {
        // A timer that is still live is kept, so repeated start calls do not add more timers.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) return;
        Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here so that onDestroy and the guard above can reach the
                        // subscription.
                        timeoutDisposable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // Fires on the main thread after ten seconds and opens the next screen
                        // even if login or permission is still pending, unless the model or view
                        // is gone.
                        if (getM() != null && getV() != null) {
                            startActivity();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void addDemoDevice() {
        // Runs on an IO thread. If the asset cannot be read, demoDevices stays null and the
        // emitter returns without emitting, so the success log is skipped.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            AssetManager assetManager = QvBaseApp.getInstance().getAssets();
            InputStream inputStream;
            DemoDevices demoDevices = null;
            try {
                inputStream = assetManager.open("demo/demo_device.json");
                final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                demoDevices = new Gson().fromJson(inputStreamReader, DemoDevices.class);
                inputStreamReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(demoDevices == null){
                return;
            }
            List<DemoDevices.DeviceListBean> devices = demoDevices.getDeviceList();
            // Each entry is added as an IP device through the SDK. Only successful results are
            // stored in DeviceManager, and failed ones are dropped.
            for (DemoDevices.DeviceListBean demoDevice : devices) {
                QvDeviceAddParam.Ip deviceAddInfo = new QvDeviceAddParam.Ip(demoDevice.getUid(), demoDevice.getDeviceName(), demoDevice.getDevUserName(),
                        demoDevice.getDevPassword(), demoDevice.getStreamPort(), demoDevice.getHttpPort(), demoDevice.getHttpsPort(), demoDevice.getChannelNum(), false, 0, -1, true);
                QvOpenSDK.getInstance().addDevice(deviceAddInfo, result -> {
                    if (result.retSuccess()) DeviceManager.addIpDevice(result.getResult());
                });
            }
            // Emits once the loop has issued every addDevice call, which does not mean each call
            // has finished.
            emitter.onNext(0);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("add demo devices success");
                    }
                });
    }

    private void startActivity() {
        // The log report check runs on every call, even after the first launch or when no view is
        // attached.
        AppLogReportManager.getInstance().check();
        if (isViewAttached()) {
            if (!isStart) {
                isStart = true;
                AppVersionManager.getInstance().getVersion();
                if(AppConfig.IS_SUPPORT_DEMO_DEVICE){
                    if (!SpUtil.getInstance().isAddDemoDevice()) {
                        addDemoDevice();
                        // The flag is saved right after the load is scheduled, before the asset
                        // load ends, so a failed load is not tried again on later launches.
                        SpUtil.getInstance().setAddDemoDevice(true);
                    }
                }
                getV().showLoadingComplete(getM().isAppIsStarted());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so that it cannot call startActivity after the screen is gone.
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
    }

    @Override
    public void onLoginStateChange(boolean isSuccess) {
        // Sets login to true whatever isSuccess is, and does not arm the timer. It only opens the
        // next screen when password and permission are already done.
        isLogin = true;
        if (checkStartParam()) startActivity();
    }

    @Override
    public void setGetStoragePermission(boolean getStoragePermission) {
        // Only records the value, so the caller must call start for it to take effect.
        this.isGetStoragePermission = getStoragePermission;
    }
}
