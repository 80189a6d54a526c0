package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends pending log reports to the log server. Reports are the files waiting in
 * &lt;cache&gt;/.log/report/; check() posts each one to &lt;url&gt;upload (on an io thread, when
 * the network is up) and deletes it once the server has taken it.
 */
public class AppLogReportManager {
    private static AppLogReportManager instance;
    private String url;

    public static synchronized AppLogReportManager getInstance() {
        if (instance == null) {
            instance = new AppLogReportManager();
        }
        return instance;
    }

    public void init(String url) {
        this.url = url;
    }

    public void check() {
        if (TextUtils.isEmpty(url) || !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            return;
        }
        File[] reports = new File(SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) + ".log/report/").listFiles();
        if (reports == null || reports.length == 0) {
            return;
        }
        Schedulers.io().scheduleDirect(() -> {
            for (File report : reports) {
                Request request = new Request.Builder().url(url + "upload")
                        .post(RequestBody.create(report, MediaType.parse("application/octet-stream")))
                        .header("X-File-Name", report.getName())
                        .build();
                try (Response response = NetUtil.getInstance().getOkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        report.delete();
                    }
                } catch (Exception e) {
                    LogUtil.e("log report: " + e);
                    return;
                }
            }
        });
    }
}
