/*
 * Queries a version-check service for app update and configuration data, caches the XML reply in
 * SharedPreferences, and parses that cache on demand. init must run first, since it supplies the
 * Application used for preferences plus the app id and version sent with the query. getVersion
 * throttles queries by a stored timestamp and clears the cache when the running version differs
 * from the stored one. checkNewVersion and getConfigInfo read only the cached reply, so they
 * report nothing until a query has succeeded.
 */
package com.taltalia.eye.publico.version;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.util.NetUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.report.QvReportManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class AppVersionManager {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * guarantees a single instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final AppVersionManager instance = new AppVersionManager();
    }

    /**
     * One editor is cached and reused; saveCurrent and setQueryTime only stage values on it, and
     * those reach storage when saveInfo next commits the same editor.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    private Application context;
    private String version;
    private boolean debugMode = false;
    private int appId = 0;
    /**
     * Minimum gap between server queries in milliseconds; the default 10 * 60 * 1000 is 600,000
     * ms, ten minutes.
     */
    private int queryInterval = 10 * 60 * 1000;

    private static final String SP_NAME = "version";
    private static final String KEY_CURRENT = "current";
    private static final String KEY_QUERY_TIME = "KQT";
    private static final String KEY_INFO_VERSION = "info_version";

    private AppVersionManager() {

    }

    public static AppVersionManager getInstance() {
        return SingletonHolder.instance;
    }

    private String getCurrent() {
        return getSP().getString(KEY_CURRENT, "");
    }

    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSP().edit();
        }
        return editor;
    }

    private String getInfo() {
        return getSP().getString(KEY_INFO_VERSION, "");
    }

    private long getQueryTime() {
        return getSP().getLong(KEY_QUERY_TIME, 0);
    }

    /**
     * Needs the context set by init; called before that, the null context throws a
     * NullPointerException.
     */
    private SharedPreferences getSP() {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * Removes one trailing slash only: "host/path/" becomes "host/path", "a//" becomes "a/", and
     * null or empty input comes back unchanged.
     */
    private static String getUrl(String url) {
        if (url == null || url.length() < 1) {
            return url;
        }
        if (url.lastIndexOf("/") == url.length() - 1) {
            return url.substring(0, url.length() - 1);
        } else {
            return url;
        }
    }

    private void log(String msg) {
        if (debugMode) {
            LogUtil.i("AppVersionManager", msg);
        }
    }

    private void saveCurrent(String varsion) {
        getEditor().putString(KEY_CURRENT, varsion);
    }

    private void saveInfo(String info) {
        getEditor().putString(KEY_INFO_VERSION, info).commit();
    }


    private void setQueryTime(long time) {
        getEditor().putLong(KEY_QUERY_TIME, time);
    }

    /**
     * Parses the cached reply and calls back synchronously on the caller's thread only when
     * content, header and priority are all present; an empty cache or a parse failure returns
     * silently.
     */
    public void checkNewVersion(final VersionCallBack back) {
        log("checkNewVersion");
        String info = getInfo();

        if (TextUtils.isEmpty(info)) {
            return;
        }

        log("checkNewVersion: info = " + info);

        VersionResp versionResp;
        Serializer serializer = new Persister();
        try {
            versionResp = serializer.read(VersionResp.class, info);
        } catch (Exception e) {
            versionResp = null;
            e.printStackTrace();
        }

        if (versionResp == null || versionResp.getContent() == null || versionResp.getHeader() == null) {
            return;
        }

        // priority is an Integer, so a reply without it is null here and counts as no update;
        // otherwise it is unboxed for the callback.
        if (versionResp.getContent().getPriority() == null) {
            return;
        }

        String version = versionResp.getContent().getVersion();
        String des = versionResp.getContent().getDescription();
        String url = versionResp.getContent().getUrl();
        back.onNewVersionAvailable(versionResp.getContent().getPriority(), version, des, url);
    }

    /**
     * 获取 config 文件版本, url, 图片 url
     */
    public ConfigInfo getConfigInfo() {
        String info = getInfo();
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        VersionResp versionResp;
        Serializer serializer = new Persister();
        try {
            versionResp = serializer.read(VersionResp.class, info);
        } catch (Exception e) {
            versionResp = null;
            e.printStackTrace();
        }
        if (versionResp == null || versionResp.getContent() == null || versionResp.getHeader() == null || versionResp.getContent().getConfig() == null) {
            return null;
        }
        ConfigInfo ret = null;
        // The base loses one trailing slash before the config and picture paths are appended, so a
        // base ending in a slash and a path starting with one join with a single slash.
        String baseUrl = getUrl(QvReportManager.getInstance().directGetAppInfoUrl());
        ret = new ConfigInfo(versionResp.getContent().getConfig().getVersion(), baseUrl + versionResp.getContent().getConfig().getUrl(), baseUrl + versionResp.getContent().getConfig().getPictureUrl());
        return ret;
    }

    /**
     * Records the running version, then asynchronously fetches the base URL, the config version
     * and finally the version-check reply. A version different from the stored one clears the
     * cached reply first, so update info fetched for another build is not offered.
     */
    public void getVersion() {
        log("getVersion");
        if (version != null && !version.equals(getCurrent())) {
            log("clean version info: " + version + " " + getCurrent());
            saveInfo("");
        }
        // This put stays pending on the shared editor until the next saveInfo commit.
        saveCurrent(version);
        QvReportManager.getInstance().getAppInfoUrl(result -> {
            final String baseUrl = result.getResult();
            // No query is sent without a base URL, a positive app id and a version; init supplies
            // the last two.
            if (TextUtils.isEmpty(baseUrl) || appId < 1 || TextUtils.isEmpty(version)) {
                return;
            }
            long lastTime = getQueryTime();
            // Example: with the default 600,000 ms interval, a call 300,000 ms after the last
            // recorded query is skipped. The time is recorded only after a 200 reply, so failed
            // queries do not delay the next attempt.
            if (System.currentTimeMillis() - lastTime < queryInterval) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                log("time filter: last time = " + format.format(new Date(lastTime)) + " current time = " + format.format(new Date(System.currentTimeMillis())));
                return;
            }

            DeviceTypeUtil.getInstance().getConfigVersion(configVersion -> {
                String urlString = baseUrl + "webs/version/app/version_check.jsp?os=android&appid=" + appId + "&version=" + AppVersionManager.this.version + "&config_version=" + configVersion + "&clientid=" + SDKVariates.ALARM_CLIENT_ID;
                log(urlString);
                Request request = new Request.Builder().url(urlString).addHeader("Accept-Language", NetUtil.getInstance().localeToBcp47Language(Locale.getDefault())).build();
                NetUtil.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        log(e.getMessage());
                    }

                    // OkHttp runs this on its own background thread, not the caller's.
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        log("response code : " + response.code());
                        // Only a 200 with a body updates the cache; the commit in saveInfo also
                        // writes the pending current version and query time, and
                        // checkConfigFileVersion runs after the new reply is stored.
                        if (response.code() == 200) {
                            ResponseBody body = response.body();
                            if (body == null) {
                                return;
                            }
                            String info = body.string();
                            log("response: " + info);
                            setQueryTime(System.currentTimeMillis());
                            saveInfo(info);

                            DeviceTypeUtil.getInstance().checkConfigFileVersion();
                        } else {
                            response.close();
                        }
                    }
                });
            });
        });
    }

    /**
     * appId must be a decimal integer string, or Integer.parseInt throws NumberFormatException
     * after the context has already been stored.
     */
    public void init(Application context, String url, String appId, String version) {
        log("init");
        QvReportManager.getInstance().initAppInfo(url);
        this.context = context;
        this.appId = Integer.parseInt(appId);
        this.version = version;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Interval in milliseconds, compared with the stored last query time in getVersion.
     */
    public void setQueryInterval(int miles) {
        queryInterval = miles;
    }

    /**
     * Opens url when given; otherwise the store app's details page when that app can handle it, or
     * else the store web page. If starting the activity throws, it retries with the web page and
     * only logs a second failure.
     */
    public void upgradeWithPlay(final Activity activity, String url, final int appId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (url != null) {
                intent.setData(Uri.parse(url));
            } else if (new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())).setPackage("com.android.vending").resolveActivity(activity.getPackageManager()) != null) {
                // The check above found the store app able to handle market links, so the intent
                // is pinned to that package.
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                intent.setPackage("com.android.vending");
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            log(e.getMessage());
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e2) {
                log(e.getMessage());
            }
        }
    }

    public interface VersionCallBack {
        void onNewVersionAvailable(int priority, String version, String description, String url);
    }

    /**
     * Holder returned by getConfigInfo with the config version and full URLs built from the base
     * URL.
     */
    public static class ConfigInfo {
        private int version;
        private String url;
        private String pictureUrl;

        public ConfigInfo(int version, String url, String pictureUrl) {
            this.version = version;
            this.url = url;
            this.pictureUrl = pictureUrl;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
