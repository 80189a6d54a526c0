/*
 * Talks to a log-report server through Retrofit. Each request first resolves the log server URL,
 * from QvLocationManager when SDKConfig.isP2PV2() holds and otherwise from the URL passed to init,
 * then reuses or rebuilds an API object for that URL. getReportStatus asks whether logging is
 * enabled for the client id and saves the returned logDemandId, which uploadFile later sends with
 * the log file, so a successful status query is expected first. The app-info URL is resolved the
 * same way, with the URL passed to initAppInfo as fallback.
 */
package com.taltalia.qvweb.report;

import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.report.api.QvReportApi;
import com.taltalia.qvweb.report.bean.GetReportStatus;
import com.taltalia.qvweb.report.bean.QvReportCommonResp;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QvReportManager {

    /**
     * Cached JSON and file-transfer API objects; currentUrl and currentFileUrl record which URL
     * each one was built for.
     */
    private QvReportApi api;
    private QvReportApi apiFile;
    private String baseUrl;
    private String baseAppInfoUrl;
    private String currentUrl;
    private String currentFileUrl;
    private String logDemandId;
    private String clientId;

    private static class SingletonHolder {
        private static final QvReportManager instance = new QvReportManager();
    }

    public static QvReportManager getInstance() {
        return SingletonHolder.instance;
    }

    private QvReportManager() {

    }

    /**
     * Stores the fallback log URL and registers the log service type with QvLocationManager.
     */
    public void init(String url) {
        this.baseUrl = url;
        QvLocationManager.getInstance().addQueryServiceType(SDKConst.SERVER_TYPE_LOG, true);
    }

    public void initAppInfo(String url) {
        this.baseAppInfoUrl = url;
        QvLocationManager.getInstance().addQueryServiceType(SDKConst.SERVER_TYPE_UPGRADE, true);
    }

    private Observable<String> getLogUrl() {
        // RxJava 2 rejects null items, so a missing base URL is replaced with an empty string
        // before it is emitted.
        if(baseUrl == null) {
            baseUrl = "";
        }
        if (SDKConfig.isP2PV2()) {
            // Asynchronous lookup: a successful result supplies the URL, any failure falls back to
            // baseUrl, and one value is emitted before completing.
            return Observable.<String>create(emitter -> QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_LOG, result -> {
                LogUtil.i("result: " + result.getCode());
                if (result.retSuccess()) {
                    emitter.onNext(result.getResult());
                } else {
                    emitter.onNext(baseUrl);
                }
                emitter.onComplete();
            })).subscribeOn(Schedulers.io());
        } else {
            return Observable.just(baseUrl).subscribeOn(Schedulers.io());
        }
    }

    private Observable<QvReportApi> getApi() {
        return getLogUrl()
                .flatMap(url -> Observable.create(emitter -> {
                    // The API object is rebuilt only when the URL changes: with "A", then "A",
                    // then "B", the second call reuses the first instance and the third rebuilds.
                    if (!Objects.equals(currentUrl, url)) {
                        try {
                            api = RetrofitUtil.getJsonRetrofit(url).create(QvReportApi.class);
                            currentUrl = url;
                        } catch (Exception e) {
                            LogUtil.e(e.toString());
                            // currentUrl keeps its previous value, so the next call with this same
                            // URL tries the build again.
                            api = null;
                        }
                    }

                    //如果现在的api不为空
                    if (api != null) {
                        emitter.onNext(api);
                        emitter.onComplete();
                    } else {
                        // Reports the failure to the subscriber through EmitterUtils with code -1.
                        EmitterUtils.onError(emitter, -1);
                    }
                }));
    }

    private Observable<QvReportApi> getFileApi() {
        return getLogUrl()
                .flatMap(url -> Observable.create(emitter -> {
                    // Same caching as getApi but in separate fields, so the JSON and file-transfer
                    // instances never replace each other.
                    if (!Objects.equals(currentFileUrl, url)) {
                        try {
                            apiFile = RetrofitUtil.getFileTransRetrofit(url).create(QvReportApi.class);
                            currentFileUrl = url;
                        } catch (Exception e) {
                            LogUtil.e(e.toString());
                            apiFile = null;
                        }
                    }

                    //如果现在的api不为空
                    if (apiFile != null) {
                        emitter.onNext(apiFile);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, -1);
                    }
                }));
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void getReportStatus(LoadListener<Boolean> loadListener) {
        // An empty id is replaced by SDKVariates.ALARM_CLIENT_ID and kept in the field for later
        // calls.
        if (TextUtils.isEmpty(clientId)) {
            clientId = SDKVariates.ALARM_CLIENT_ID;
        }
        getApi().flatMap(api -> api.getReportStatus(clientId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvReportCommonResp<GetReportStatus>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvReportCommonResp<GetReportStatus> qvCommonResp) {

                        // Success needs code 0 and a data body; logging counts as open only when
                        // status is exactly 1, so a null status reads as closed.
                        if (qvCommonResp.getCode() == 0 && qvCommonResp.getData() != null) {
                            logDemandId = qvCommonResp.getData().getLogDemandId();
                            boolean isOpenLog = qvCommonResp.getData().getStatus() != null && qvCommonResp.getData().getStatus() == 1;
                            QvResult<Boolean> result = new QvResult<>(Boolean.valueOf(isOpenLog));
                            loadListener.onResult(result);
                        } else {
                            // Any other code is passed on as the result code, including 0 when the
                            // data body is missing.
                            int code = qvCommonResp.getCode();
                            QvResult<Boolean> result = new QvResult<>(code);
                            loadListener.onResult(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(e.toString());
                        // Failures in URL resolution, API building or the network all reach the
                        // listener as -1.
                        loadListener.onResult(new QvResult<>(-1));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Synchronous variant of getAppInfoUrl: it takes whatever URL QvLocationManager currently
     * holds, without a lookup, and falls back to baseAppInfoUrl when that is empty.
     */
    public String directGetAppInfoUrl() {
        String url;
        if (SDKConfig.isP2PV2()) {
            url = QvLocationManager.getInstance().getCurrentUrl(SDKConst.SERVER_TYPE_UPGRADE);
            if (TextUtils.isEmpty(url)) {
                return baseAppInfoUrl;
            } else {
                return url;
            }
        } else {
            return baseAppInfoUrl;
        }
    }

    public void getAppInfoUrl(LoadListener<String> loadListener) {
        if (SDKConfig.isP2PV2()) {
            // On success the location manager's result is passed through unchanged; on failure the
            // listener gets baseAppInfoUrl as its result.
            QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_UPGRADE, result -> {
                LogUtil.i("result: " + result.getCode());
                if (result.retSuccess()) {
                    loadListener.onResult(result);
                } else {
                    loadListener.onResult(new QvResult<String>(baseAppInfoUrl));
                }
            });
        } else {
            loadListener.onResult(new QvResult<String>(baseAppInfoUrl));
        }
    }

    public void uploadFile(File logFile, SimpleLoadListener loadListener) {
        getFileApi().flatMap(api -> {
            // The log file goes in a multipart part named "file" under its own file name, and the
            // demand id from the last status query goes in a separate part.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", logFile.getName(), requestFile);

            RequestBody demandId = RequestBody.create(MediaType.parse("multipart/form-data"), logDemandId);
            return api.uploadFile(demandId, body);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvReportCommonResp<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QvReportCommonResp<Object> resp) {
                        // The server's code is passed through unchanged; -1 comes only from local
                        // or transport failures.
                        loadListener.onResult(resp.getCode());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        loadListener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
