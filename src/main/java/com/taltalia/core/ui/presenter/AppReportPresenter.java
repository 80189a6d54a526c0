/*
 * Builds a feedback email for the report screen. sendLog composes the subject and body from the
 * user's text, the chosen device, the app version and the phone model. Without a log it calls
 * sendTargetLog at once. Otherwise QvAppReportHelper first generates a report file asynchronously,
 * and the file is attached when its name arrives on the main thread. sendTargetLog wraps
 * everything in an ACTION_SEND intent and passes it to the view.
 */
package com.taltalia.core.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class AppReportPresenter extends QvBasePresenter<AppReportContract.Model, AppReportContract.View> implements AppReportContract.Presenter {
    public AppReportPresenter(AppReportContract.Model m, AppReportContract.View v) {
        super(m, v);
    }

    @Override
    public void init() {
        // Passes the view the device list DeviceManager holds at this moment.
        getV().showDeviceList(DeviceManager.getDeviceList());
    }

    @Override
    public void sendLog(String title, String main, Device device, boolean tmpFile) {
        LogUtil.i("sendLog: \ntitle: " + title + "\nmain: " + main + "\ndevice: " + (device != null ? device.toString() : "null"));
        // Example: the title "No video" gives the subject "Feedback:No video".
        String subject = "Feedback:" + title;
        StringBuilder msg = new StringBuilder();
        msg.append(main)
                .append("\n\n");

        // With no selected device, the Device line is left out entirely.
        if (device != null) {
            msg.append("Device: ")
                    .append(device.getDeviceName())
                    .append("\n");
        }

        // Produces lines shaped like appName_versionName and model_brand_release, each ending in a
        // newline.
        msg.append("App version: ")
                .append(QvBaseApp.getInstance().getString(R.string.app_name))
                .append("_")
                .append(App.Companion.getInstances().getAppInfo().getVersionName())
                .append("\n")
                .append("Phone info ")
                .append(Build.MODEL)
                .append("_")
                .append(Build.BRAND)
                .append("_")
                .append(android.os.Build.VERSION.RELEASE)
                .append("\n");

        // When no log is wanted, the file and path are passed as null, so sendTargetLog adds no
        // attachment.
        if (!tmpFile) {
            sendTargetLog(null, null, subject, msg.toString());
            return;
        }

        // Loading is shown only on the attachment path, and both onNext and onError hide it again.
        getV().showLoading();
        QvAppReportHelper.getInstance().generateReportFile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(String fileName) {
                        // The report finishes later, so the view may already be detached; in that
                        // case the result is dropped without touching the view.
                        if (!isViewAttached()) {
                            return;
                        }

                        getV().hideLoading();
                        // The file name is resolved against the helper's output directory, and the
                        // body is the one built above, captured by this callback.
                        sendTargetLog(fileName, QvAppReportHelper.getInstance().getOutPath(), subject, msg.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getV().hideLoading();
                        // On failure no email is built; the error text is shown instead.
                        getV().showMessage("error: " + e.toString());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * fileName null or empty means no attachment. Otherwise, on Android 7.0 and later, pathOut +
     * "/" + fileName must name an existing file.
     */
    private void sendTargetLog(String fileName, String pathOut, String extraEmailTitle, String extraEmailContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822"); //设置邮件格式
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"}); //接收人
        intent.putExtra(Intent.EXTRA_SUBJECT, extraEmailTitle); //主题
        intent.putExtra(Intent.EXTRA_TEXT, extraEmailContent); //内容

        if (!TextUtils.isEmpty(fileName))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //content provider for android 7.0+
                File file = new File(pathOut + "/" + fileName);
                // A missing file aborts with a message, so the view never receives an intent
                // without its attachment.
                if (!file.exists()) {
                    getV().showMessage("file not found");
                    return;
                }
                // Lets the receiving app read the content URI of the attachment.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId() + ".file_provider", file)); //附件

            } else
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pathOut + "/" + fileName));

        getV().showSendEmail(intent);
    }

}
