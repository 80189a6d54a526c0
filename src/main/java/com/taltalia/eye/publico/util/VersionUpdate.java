/*
 * Fetches version metadata from an update server, downloads the new package into the app's
 * external files directory and hands it to the system installer. Both public thread entry points
 * run their work on the shared ThreadPool executor and report through a LoadHandler: what=0 before
 * work starts, then 1 on success or -1 on failure. resolveJSonFile fills the static mApkFileName
 * and related fields, and downloadApkFile and installNewApk read mApkFileName, so both depend on a
 * parse having run first. Download progress is published through the static total and
 * currentProgress fields, and the static Constants.isStopVersionUpdate flag cancels a running
 * download.
 */
package com.taltalia.eye.publico.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.handler.LoadHandler;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.task.ThreadPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdate {

    /**
     * Percentage from 0 to 100 of the running download, written by the worker thread and reset to
     * 0 at the start of each download and on cancel. It stays 0 when the server sends no content
     * length.
     */
    public static int currentProgress = 0;

    /**
     * Bytes written so far in the running download; kept as a long so the total * 100 product in
     * the progress formula stays in range.
     */
    public static long total = 0;

    /**
     * Version details assigned by resolveJSonFile; they stay empty until it assigns them and are
     * shared across threads as plain statics.
     */
    public static String mVersionName = "";
    public static String mVersionFeature = "";
    public static String mVersionTime = "";
    public static String mApkFileName = "";
    public static String mApkFileSize = "";
    /**
     * Holds -1 until resolveJSonFile reads versionCode from the server reply.
     */
    public static int mVersionCode = -1;// 版本号


    private static VersionUpdate instance;

    private static final String SERVER_URL = "https://update.example/update_Android/";

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static VersionUpdate getInstance() {
        if (instance == null) {
            synchronized (VersionUpdate.class) {
                if (instance == null) {
                    instance = new VersionUpdate();
                    return instance;
                }
            }
        }

        return instance;
    }

    /**
     * Runs downloadApkFile on the default executor and reports through a LoadHandler built from
     * listener: what=0 when work starts, then 1 if the package was fully written or -1 on any
     * failure or cancel.
     */
    public void downloadApkFileInThread(final LoadListener listener, final Context context) {
        final Handler handler = new LoadHandler(listener);
        Executor executor = ThreadPool.getInstance().getDefaultExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                boolean result = downloadApkFile(context, handler);

                Message msg = Message.obtain();
                if (result) {
                    msg.what = 1;
                } else {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Copies the package into the external files directory as mApkFileName plus ".apk" and returns
     * true only when the whole stream was written without a cancel. It returns false for a null
     * context, a non-200 status, a missing entity, unmounted external storage, a cancel, or any
     * exception, which is printed and swallowed.
     */
    private boolean downloadApkFile(Context context, Handler handler) {
        if (context == null) {
            return false;
        }

        String appName = context.getResources().getString(R.string.app_name);
        String apkUrl;
        // An app whose name matches this literal keeps its package at the server root; every other
        // app name gets a subfolder named after it.
        if("vEye".equals(appName)){
            apkUrl = SERVER_URL  + mApkFileName + ".exe";
        }else{
           apkUrl = SERVER_URL + appName+"/" + mApkFileName + ".exe";
        }
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(apkUrl);

        HttpResponse resp;

        // Counters are reset before the request so values from an earlier download are not
        // reported as progress of this one.
        total = currentProgress = 0;

        try {
            resp = client.execute(get);

            if (resp.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = resp.getEntity();
                if (entity != null) {
                    // getContentLength is negative when the server sends no length, which is why
                    // progress is only computed when length is above 0.
                    long length = entity.getContentLength();

                    InputStream is = entity.getContent();
                    FileOutputStream out = null;
                    File file;

                    try {
                        // When external storage is not mounted nothing is written; the finally
                        // block still closes the input and the method ends with false.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            File dir = new File(context.getExternalFilesDir(null), mApkFileName + ".apk");
                            file = dir;

                            out = new FileOutputStream(file);

                            byte[] buf = new byte[1024];
                            int len;

                            // The flag is read after each read call, so once a cancel is set the
                            // loop stops before the next chunk is written.
                            while ((len = is.read(buf)) > 0 && !Constants.isStopVersionUpdate) {
                                out.write(buf, 0, len);

                                total += len;
                                if (length > 0) {
                                    // Example: length 2,048,000 and total 512,000 give 512,000 *
                                    // 100 / 2,048,000 = 25; multiplying first keeps integer
                                    // division from rounding small fractions down to 0.
                                    currentProgress = (int) (total * 100 / length);
                                }

                            }

                            // On cancel the counters and the flag are reset so the next download
                            // starts from zero, and deleteApkFile removes the partial file under
                            // the name stored by SpUtil.
                            if(Constants.isStopVersionUpdate) {
                                total = currentProgress = 0;
                                Constants.isStopVersionUpdate = false;
                                deleteApkFile(context);
                                return false;
                            }

                            return true;
                        }
                    } finally {
                        // Both streams are closed on every path, including the returns above; out
                        // stays null when storage was not mounted.
                        if (out != null) {
                            out.close();
                        }
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * On any broadcast it receives, clears the stored need-update flag through SpUtil and deletes
     * the downloaded package.
     */
    public static class AppInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SpUtil.getInstance(context).setIsNeedVersionUpdate(false);
            deleteApkFile(context);
        }
    }

    /**
     * Builds the path from SpUtil's stored apk name, not from mApkFileName; a missing file is
     * simply skipped.
     */
    public static void deleteApkFile(Context context) {
        File file = new File(context.getExternalFilesDir(null),
                SpUtil.getInstance(context).getApkName() + ".apk");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Opens the system installer for the downloaded package only when its signing certificates
     * equal the installed app's; otherwise it returns without any feedback to the caller.
     */
    public void installNewApk(Context context) {
        File apk = new File(context.getExternalFilesDir(null), mApkFileName + ".apk");
        if (!isSignedLikeApp(context, apk)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI may not leave the app; the installer reads a FileProvider content URI.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, App.Companion.getInstances().getApplicationId() + ".file_provider", apk)
                : Uri.fromFile(apk);
        // Grants the installer read access to the content URI; without it the installer cannot
        // open a FileProvider file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri,
                              "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Whether the package in apk is signed with the certificates of the installed app. */
    @SuppressWarnings("deprecation")
    private static boolean isSignedLikeApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo update = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo app = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo yields null for a missing or unparsable archive, which gives
            // false; Arrays.equals needs the same certificates in the same order.
            return update != null && update.signatures != null && Arrays.equals(update.signatures, app.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs resolveJSonFile on the default executor; besides what=0 and then 1 or -1, the final
     * message carries the boolean result in its data Bundle under the key "result".
     */
    public void resolveJsonFileIsSuccess(final LoadListener listener, final Context context) {
        final Handler handler = new LoadHandler(listener);
        Executor executor = ThreadPool.getInstance().getDefaultExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);

                boolean result = resolveJSonFile(handler, context, listener);

                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", result);
                msg.setData(bundle);
                if (result) {
                    msg.what = 1;
                } else {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Downloads the version description, parses it into the static fields and stores name, feature
     * text, release time and size through SpUtil, returning true only when all of that succeeds;
     * network, read and parse errors are printed and give false.
     */
    public boolean resolveJSonFile(Handler handler, Context context, LoadListener listener) {
        if (context == null) {
            return false;
        }

        String appName = context.getResources().getString(R.string.app_name);
        String fileUrl;
        if("vEye".equals(appName)){
            fileUrl = SERVER_URL  + "versionInfo.exe";
        }else{
            fileUrl = SERVER_URL + appName+"/" + appName +"_versionInfo.exe" ;
        }
        try {
            StringBuilder contents = new StringBuilder();

            HttpClient client = new DefaultHttpClient();
            HttpParams timeOutParams = client.getParams();
            // Connect timeout is 3 seconds and read timeout 5 seconds, so an unreachable server
            // fails this check quickly instead of holding the worker thread.
            HttpConnectionParams.setConnectionTimeout(timeOutParams, 3000);
            HttpConnectionParams.setSoTimeout(timeOutParams, 5000);
            HttpGet get = new HttpGet(fileUrl);
            HttpResponse resp = client.execute(get);

            if (resp.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = resp.getEntity();
                if (entity != null) {
                    // Reads the body as UTF-8 line by line and adds a newline after each line,
                    // which JSON parsing treats as whitespace.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"), 8192);
                    try {
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            contents.append(line).append("\n");
                        }
                    } finally {
                        reader.close();
                    }
                }
                // Only the language code is compared, so every regional variant of a language
                // picks the same text.
                String lan = context.getResources().getConfiguration().locale.getLanguage();
                try {
                    // A 200 reply with no entity leaves contents empty, and this constructor then
                    // throws JSONException, so that case also returns false.
                    JSONObject mainObject = new JSONObject(contents.toString());

                    mVersionCode = mainObject.getInt("versionCode");
                    mApkFileName = mainObject.getString("apkFileName");
                    mVersionTime = mainObject.getString("apkReleaseTime");
                    mVersionName = mainObject.getString("versionName");
                    mApkFileSize = mainObject.getString("apkSize");
                    JSONArray jsonArray = mainObject.getJSONArray("versionFeature");
                    // Only the first element of versionFeature is read; it must be an object
                    // holding one text per language code, and an empty array throws JSONException.
                    JSONObject feature = (JSONObject) jsonArray.get(0);
                    switch (lan) {
                        case "zh":
                            mVersionFeature = feature.getString("zh");
                            break;
                        case "pt":
                            mVersionFeature = feature.getString("pt");
                            break;
                        case "fa":
                            mVersionFeature = feature.getString("fa");
                            break;
                        case "ru":
                            mVersionFeature = feature.getString("ru");
                            break;
                        case "it":
                            mVersionFeature = feature.getString("it");
                            break;
                        // Any language not listed above falls back to the en text, which must then
                        // be present.
                        default:
                            mVersionFeature = feature.getString("en");
                            break;
                    }

                    // Only these four values are persisted; mVersionCode and mApkFileName stay in
                    // memory only.
                    SpUtil.getInstance(context).setVersionName(mVersionName);
                    SpUtil.getInstance(context).setVersionFeature(mVersionFeature);
                    SpUtil.getInstance(context).setVersionTime(mVersionTime);
                    SpUtil.getInstance(context).setApkSize(mApkFileSize);

                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
