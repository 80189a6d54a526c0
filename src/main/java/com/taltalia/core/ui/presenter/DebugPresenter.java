/*
 * Drives the debug screen. It shows and toggles the stored debug flag, and shows the server
 * address, push token and service id. It also exports app or logcat logs as shareable files, pings
 * the p2p and auth servers, and switches servers or ids. Settings live in SpUtil. Any change to
 * the server address or id goes through clearAndRestart, which wipes local state through the model
 * and then asks the view to restart. Log exports end in sendTargetLog, which turns a file name and
 * a directory into an ACTION_SEND intent. Ping subscriptions are kept in
 * compositeDisposableServiceInfo, so a new test, or turning tests off, cancels the previous one.
 */
package com.taltalia.core.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.igexin.sdk.PushManager;
import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.core.ui.contract.DebugContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ZipUtil;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DebugPresenter extends BasePresenter<DebugContract.Model, DebugContract.View> implements DebugContract.Presenter {

    /**
     * Holds only the current ping test's subscription; serverTest clears it at the start of every
     * call.
     */
    private final CompositeDisposable compositeDisposableServiceInfo = new CompositeDisposable();
    public DebugPresenter(DebugContract.Model m, DebugContract.View v) {
        super(m, v);
    }

    @Override
    public void debugModeSwitch() {
        // Flips the persisted flag and shows the new value at once, followed by a restart tip.
        boolean isNewOpen = !SpUtil.getInstance().isDebugMode();
        SpUtil.getInstance().setIsDebugMode(isNewOpen);
        getV().showDebugModeSwitchView(isNewOpen);
        getV().showMessage(R.string.debug_restart_tip);
    }

    @Override
    public void getDebugInfo() {
        boolean isOpen = SpUtil.getInstance().isDebugMode();
        getV().showDebugModeSwitchView(isOpen);

        // An empty stored address, including one that is all whitespace because of trim, is shown
        // as "Default"; getAppServiceIp must not return null, or trim throws.
        String serverAddress = SpUtil.getInstance().getAppServiceIp().trim();
        serverAddress = TextUtils.isEmpty(serverAddress) ? "Default" : serverAddress;
        getV().showServerAddressView(serverAddress);

        // The push mode is a build constant. Only the two handled modes report a token; any other
        // value shows just the mode.
        int pushMode = AppConfig.PUSH_MODE;
        getV().showPushMode(pushMode);
        switch (pushMode) {
            case AlarmPushManager.PUSH_MODE_FCM:
                try {
                    // The FCM token arrives asynchronously. A failed task is only logged, so no
                    // push state is shown.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            LogUtil.d("FcmPushService", "onComplete task.getException() = " + task.getException());
                            return;
                        }
                        getV().showPushState(task.getResult());
                    });
                } catch (Exception e) {
                    // Push SDK failures are logged, so the id section below is still filled in.
                    LogUtil.printStackTrace(e);
                }
                break;
            case AlarmPushManager.PUSH_MODE_GT:
                try {
                    // This SDK returns its client id synchronously, so it is shown straight away.
                    String token = PushManager.getInstance().getClientid(getV().getActivity());
                    getV().showPushState(token);
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
                break;
        }

        String id = SpUtil.getInstance().getServiceId();
        // Falls back to the configured OEM ids when no id was stored. The main-OEM check always
        // uses the configured value, not the stored one.
        id = TextUtils.isEmpty(id) ? AppConfig.QV_OEM_IDS : id;
        getV().showId(id, QvDeviceHelper.getInstance().isMainOem(AppConfig.QV_OEM_IDS));
    }

    @Override
    public void sendAppLog() {
        // The export runs inside the external-storage permission callback, never directly.
        QvPermissionUtils.externalStorage(mContext, () -> {
            getV().showLoading();
            // The report file is generated asynchronously; the name is delivered on the main
            // thread so the view can be updated.
            QvAppReportHelper.getInstance()
                    .generateReportFile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String fileName) {
                            // If the view detached meanwhile, the result is dropped and the
                            // loading state is left alone.
                            if (!isViewAttached()) {
                                return;
                            }

                            getV().hideLoading();
                            // The file name comes from the helper and is resolved against its
                            // output directory.
                            sendTargetLog(fileName, QvAppReportHelper.getInstance().getOutPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isViewAttached()) {
                                return;
                            }
                            getV().hideLoading();
                            getV().showMessage("error: " + e.toString());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        });

    }

    @Override
    public void sendSystemLog() {
        // Same permission gate as sendAppLog, but the export is a fresh logcat dump.
        QvPermissionUtils.externalStorage(mContext, this::exportSystemLog);
    }

    private void exportSystemLog() {
        // The raw text goes to a hidden .log folder and the zip to log_out, both under the
        // internal cache path; both folders are created if absent.
        String pathIn = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) + ".log/";
        String pathOut = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) + "log_out/";
        QvFileUtils.createOrExistsDir(pathIn);
        QvFileUtils.createOrExistsDir(pathOut);

        // One timestamp at one-second resolution names both files, so the .txt and the .zip always
        // pair up. Two exports in the same second reuse the same names.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String date = simpleDateFormat.format(new Date());
        String fileNameTxt = "system_log_" + date + ".txt";
        String fileNameZip = "system_log_" + date + ".zip";

        // Running logcat and writing the files happen on an io thread; the share intent is built
        // back on the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<String> commandLine = new ArrayList<>();
            // logcat -d dumps the current buffer and exits instead of streaming, which lets the
            // read loop below end; -v time adds a timestamp to each line.
            commandLine.add("logcat");
            commandLine.add("-d");
            commandLine.add("-v");
            commandLine.add("time");

            Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[0]));

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            StringBuilder log = new StringBuilder();
            String line;
            // The whole dump is held in memory before it is written.
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append('\n');
            }

            File f = new File(pathIn + fileNameTxt);
            QvFileUtils.createOrExistsFile(f);
            // Append mode means a second export within the same second adds to the earlier text
            // file instead of replacing it.
            FileOutputStream fileOutputStream = new FileOutputStream(f, true);
            // getBytes uses the platform default charset.
            fileOutputStream.write(log.toString().getBytes());
            fileOutputStream.close();
            bufferedReader.close();

            // Zips the text file into the output folder; only the zip is shared.
            ZipUtil.zipFolder(pathIn + fileNameTxt, pathOut + fileNameZip);

            // The value 0 only signals success; onCustomNext uses the fixed zip name, not this
            // value.
            emitter.onNext(0);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomError(Throwable error) {
                        // Error handling is left entirely to CustomObserver.
                        super.onCustomError(error);
                    }

                    @Override
                    public void onCustomNext(Integer integer) {
                        super.onCustomNext(integer);
                        // Shares the zip from pathOut once it has been written.
                        sendTargetLog(fileNameZip, pathOut);
                    }
                });
    }

    @Override
    public void serverTest(boolean isServiceTest) {
        // Cancels any ping still running, so turning tests off stops the output and a new run
        // never mixes with an old one.
        compositeDisposableServiceInfo.clear();
        if (!isServiceTest) {
            return;
        }

        // The first line is sent with isClear true; every later line uses false.
        getV().showServiceTestInfo("start", true);

        String p2pServer = SDKVariates.getP2PManager().getAddress();
        if (TextUtils.isEmpty(p2pServer)) {
            getV().showServiceTestInfo("p2p address is null", false);
            return;
        }
        // Picks the first slash-separated part that starts with a digit and drops any port. For
        // example, x/12ab:80/y splits into x, 12ab:80 and y, and yields 12ab. If no part starts
        // with a digit, the url stays empty and is still pinged.
        String p2pServerUrl = "";
        String[] split = p2pServer.split("/");
        for (String address : split) {
            if (address.length() > 0 && address.charAt(0) >= '0' && address.charAt(0) <= '9') {
                if (address.contains(":")) {
                    p2pServerUrl = address.substring(0, address.indexOf(":"));
                } else {
                    p2pServerUrl = address;
                }
                break;
            }
        }
        LogUtil.i("p2p: " + p2pServer + " ,url: " + p2pServerUrl);

        String authAddress = QvLocationManager.getInstance().getCurrentUrl(SDKConst.SERVER_TYPE_USER);
        LogUtil.i("auth: " + authAddress);
        if (TextUtils.isEmpty(authAddress)) {
            getV().showServiceTestInfo("auth address is null", false);
            return;
        }
        int authStart = authAddress.indexOf("//") + 2;
        int authEnd = authAddress.lastIndexOf(":");
        String authUrl = authAddress.substring(authStart, authEnd >= authStart ? authEnd : authAddress.length());

        // concat pings the p2p host first and the auth host only after that completes, so results
        // appear in that order; an error from the first ping stops the second.
        Observable.concat(QvNetUtil.PingService(p2pServerUrl), QvNetUtil.PingService(authUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next serverTest call can cancel this run.
                        compositeDisposableServiceInfo.add(d);
                    }

                    @Override
                    public void onNext(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().showServiceTestInfo(result, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An error ends the sequence, and its message is shown as one more output
                        // line.
                        getV().showServiceTestInfo(e.getMessage(), false);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void switchServerAndRestart(String serverAddress, String hsServerAddress) {
        // Saves the new addresses first, then wipes local state and restarts.
        SpUtil.getInstance().setAppServiceIp(serverAddress);
        SpUtil.getInstance().setHsServerAddress(hsServerAddress);
        clearAndRestart();
    }

    @Override
    public void switchServerId(String id) {
        SpUtil.getInstance().setServiceId(id);
        clearAndRestart();
    }

    /**
     * The order matters: local state is wiped before the view restarts the app.
     */
    private void clearAndRestart() {
        getM().resetAppInfo();
        getV().restartApp();
    }

    /**
     * fileName must be non-null and at least four characters long, because the last four, the
     * extension, are cut for the subject. For example, system_log_X.zip gives
     * appName-system_log_X. Unlike the report email, there is always an attachment and no
     * recipient.
     */
    private void sendTargetLog(String fileName, String pathOut) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name) + "-" + fileName.substring(0, fileName.length() - 4));

        // From Android 7.0 the file is shared through the FileProvider content URI, with read
        // permission granted; earlier versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //content provider for android 7.0+
            File file = new File(pathOut + "/" + fileName);
            // A missing file aborts with a message, so the view never receives the intent.
            if (!file.exists()) {
                getV().showMessage("file not found");
                return;
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId() + ".file_provider", file)); //附件

        } else
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pathOut + "/" + fileName));

        // The view receives the intent with a generic binary type.
        getV().sendLog(intent);
    }
}
