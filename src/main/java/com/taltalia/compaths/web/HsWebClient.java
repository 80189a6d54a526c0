/*
 * Sends requests to an alarm-record server through Retrofit and RxJava to list alarms and to
 * delete alarm records, and checks a push connection through PostClient. One shared instance holds
 * the settings given by initParam, setHost and setRecordInfo. Every request first runs
 * checkConnect, which passes recordService to setUrl so the Retrofit API is built or rebuilt on an
 * io thread before the call is made. Request bodies are filled from the stored record fields, and
 * responses are turned into plain result codes or a QvAlarmMsg and delivered to listeners on the
 * Android main thread. setRecordInfo must run before any request, with a URL containing umeye_api,
 * because only setUrl creates hsApi.
 */
package com.taltalia.compaths.web;

import android.text.TextUtils;

import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.PostClient;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compaths.HsCompatHelper;
import com.taltalia.compaths.JniApi;
import com.taltalia.compaths.web.request.HsDeleteAlarmRecordRequest;
import com.taltalia.compaths.web.request.HsQueryAlarmListRequest;
import com.taltalia.compaths.web.request.HsRequestHeader;
import com.taltalia.compaths.web.respond.HsCommonResp;
import com.taltalia.compaths.web.respond.HsQueryAlarmListResp;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HsWebClient {
    /**
     * custom and type are set by initParam and are only passed to PostClient in
     * checkHsConnectSync; they do not go into the alarm requests.
     */
    private String custom;
    private String host;
    private int type;
    /**
     * The four record fields are set together by setRecordInfo and copied into every request body,
     * so a change takes effect on the next request.
     */
    private String recordService;
    private String recordId;
    private String recordCustom;
    private int recordType;
    /**
     * hsApi and mUrl are replaced together by setUrl; mUrl is the URL hsApi was built from, and an
     * unchanged URL reuses the existing hsApi.
     */
    private HsApi hsApi;
    private String mUrl;
    /**
     * Holds the result of JniApi.encryptMD5ToString8(recordId). It changes only when a non-empty
     * recordId is set, so an empty recordId keeps the previous value. It forms the first segment
     * of the dev_id filter in getAlarmList.
     */
    private String encryptRecordId;
    /**
     * Every Retrofit instance built in setUrl reuses this one client, so its timeouts and logging
     * apply to each request.
     */
    private final OkHttpClient okHttpClient;

    /**
     * INSTANCE is created when getInstance first touches this holder class; JVM class
     * initialisation runs only once, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final HsWebClient INSTANCE = new HsWebClient();
    }

    private HsWebClient() {
        // At BODY level the full body of every request and response is written to the log under
        // the tag Compat_HS_Web.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> LogUtil.i("Compat_HS_Web", message));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting, reading and writing each fail after 10 seconds, and the failure reaches the
        // observer's onError.
        okHttpClient = builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
    }

    public static HsWebClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The code goes into the new header through setI; deleteAlarmRecord passes 262 and
     * getAlarmList passes 261.
     */
    private HsRequestHeader initHeader(int code) {
        HsRequestHeader header = new HsRequestHeader();
        header.setI(code);
        return header;
    }

    /**
     * Turns a response into one int for the listener. If getH() is non-null, a getE() of 200
     * becomes 0 and any other value is passed on unchanged (5 stays 5). A null getH() or a stream
     * error gives -1.
     */
    private Observer<HsCommonResp> dealWithCommonResp(final SimpleLoadListener listener) {
        return new Observer<HsCommonResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {          }

            @Override
            public void onNext(@NonNull HsCommonResp resp) {
                if (resp.getH() != null) {
                    listener.onResult(resp.getH().getE() == 200? 0: resp.getH().getE());
                } else {
                    listener.onResult(-1);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.printStackTrace(e);
                listener.onResult(-1);
            }

            @Override
            public void onComplete() {     }
        };
    }

    /**
     * 删除告警录像
     */
    public void deleteAlarmRecord(List<String> ids, final SimpleLoadListener listener) {
        // The 0 emitted by checkConnect is ignored. This lambda runs on the io thread after
        // setUrl, so hsApi matches the current recordService.
        checkConnect().flatMap((Function<Integer, ObservableSource<HsCommonResp>>) integer -> {
            HsDeleteAlarmRecordRequest req = new HsDeleteAlarmRecordRequest();
            req.setH(initHeader(262));
            HsDeleteAlarmRecordRequest.BBean body = new HsDeleteAlarmRecordRequest.BBean();
            body.setClient_id(recordId);
            body.setClient_type(recordType);
            body.setCustom_flag(recordCustom);
            body.setNo_login_mode(1);
            // With null ids, alarm_ids stays null, and Gson's default settings leave null fields
            // out of the JSON, so the key is not sent.
            if (ids != null) {
                body.setAlarm_ids(ids);
            }
            req.setB(body);

            // The Retrofit call's result flows on to the main thread, where dealWithCommonResp
            // maps it to the listener code.
            return hsApi.deleteAlarmRecord(req);
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(dealWithCommonResp(listener));
    }

    /**
     * Runs setUrl on an io thread and then emits 0 once. An exception thrown inside, such as
     * Retrofit rejecting the base URL, is routed to onError, and the listener gets -1.
     */
    private Observable<Integer> checkConnect() {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            setUrl(recordService);

            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 获取告警记录列表
     */
    public void getAlarmList(int pageIndex, int pageSize, String devId, int channel,
                             List<Integer> eventTypes, String startTime, String endTime,
                             final LoadListener<QvAlarmMsg> listener) {
        checkConnect().flatMap((Function<Integer, ObservableSource<HsQueryAlarmListResp>>) integer -> {
            HsQueryAlarmListRequest req = new HsQueryAlarmListRequest();
            req.setH(initHeader(261));
            // alarmEvents stays null when eventTypes is null or empty, so no event filter is sent.
            // Otherwise each type is converted with HsCompatHelper.AlarmTypeQvToHs, in the same
            // order.
            List<Integer> alarmEvents = null;
            if(eventTypes != null && eventTypes.size() > 0){
                alarmEvents = new ArrayList<>(eventTypes.size());
                for (int i : eventTypes) {
                    alarmEvents.add(HsCompatHelper.AlarmTypeQvToHs(i));
                }
            }
            HsQueryAlarmListRequest.BBean body = new HsQueryAlarmListRequest.BBean();
            body.setClient_id(recordId);
            body.setClient_type(recordType);
            body.setCustom_flag(recordCustom);
            body.setNo_login_mode(1);
            body.setPage_index(pageIndex);
            body.setPage_size(pageSize);
            // Results are always requested sorted by alarm_time.
            body.setSort("alarm_time");
            body.setAlarm_events(alarmEvents);
            // Empty or null strings become null so that a missing time bound is left out of the
            // JSON rather than sent as an empty string.
            body.setStart_time(TextUtils.isEmpty(startTime)? null: startTime);
            body.setEnd_time(TextUtils.isEmpty(endTime)? null: endTime);
            String recordDevId;
            // Builds the device filter from three parts joined by underscores. For example,
            // encryptRecordId "k", devId "D1" and channel 3 give "k_D1_3". An empty devId sends no
            // filter.
            if (!TextUtils.isEmpty(devId)) {
                recordDevId = encryptRecordId + "_" + devId + "_" + channel;
            } else {
                recordDevId = null;
            }
            body.setDev_id(recordDevId);
            req.setB(body);

            return hsApi.getAlarmList(req);
        }).flatMap((Function<HsQueryAlarmListResp, ObservableSource<QvAlarmMsg>>) hsQueryAlarmListResp ->
                Observable.create((ObservableOnSubscribe<QvAlarmMsg>) emitter -> {
                    // Only a getE() of 200 builds a result; any other value goes to
                    // EmitterUtils.onError. Observable.create also turns any exception thrown in
                    // this lambda into onError, so the listener then gets -1.
                    if (hsQueryAlarmListResp.getH().getE() == 200) {
                        QvAlarmMsg qvAlarmMsg = new QvAlarmMsg();
                        List<HsQueryAlarmListResp.BBean.AlarmsBean> alarms = hsQueryAlarmListResp.getB().getAlarms();
                        for (HsQueryAlarmListResp.BBean.AlarmsBean bean : alarms) {
                            QvAlarmMsgItem item = new QvAlarmMsgItem();
                            item.setTime(bean.getAlarm_time());
                            item.setEvent(HsCompatHelper.AlarmTypeHsToQv(bean.getAlarm_event()));
                            if (bean.getDev_id() != null) {
                                // A failure while parsing one item, such as a non-numeric channel,
                                // is only logged; that item is still added without its channel
                                // name.
                                try {
                                    // Takes the last two parts, so underscores inside the first
                                    // segment do not shift them: "k_D1_3" gives devId "D1" and
                                    // channel 3. Fewer than three parts leaves devId and channel
                                    // unset.
                                    String[] split = bean.getDev_id().split("_");
                                    int length = split.length;
                                    if (length >= 3) {
                                        item.setDevId(split[length - 2]);
                                        item.setChNum(Integer.parseInt(split[length - 1]));
                                    } else {
                                        LogUtil.i("dev id format error");
                                    }
                                    // The channel name uses the device name from
                                    // QvVariates.getDirectDevice when that lookup finds a device,
                                    // and the raw devId otherwise, for example "D1:3".
                                    QvDevice qvDevice = QvVariates.getDirectDevice(item.getDevId());
                                    item.setChName((qvDevice != null ? qvDevice.getDevName() : item.getDevId()) + ":" + item.getChNum());
                                } catch (Exception e) {
                                    LogUtil.printStackTrace(e);
                                }
                            }
                            item.setAlarmId(bean.getAlarm_id());
                            // Every item gets the same fixed id and cloud type, whatever the
                            // response contains.
                            item.setId("0");
                            item.setCloudType(2);
                            item.setAlarmInfo(bean.getAlarm_info());
                            qvAlarmMsg.getList().add(item);
                        }

                        emitter.onNext(qvAlarmMsg);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, hsQueryAlarmListResp.getH().getE());
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvAlarmMsg>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {           }

                    @Override
                    public void onNext(@NonNull QvAlarmMsg qvAlarmMsg) {
                        // The list is wrapped in a QvResult on the main thread; any error reaches
                        // the listener as a QvResult built with -1.
                        listener.onResult(new QvResult<>(qvAlarmMsg));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        listener.onResult(new QvResult<>(-1));
                    }

                    @Override
                    public void onComplete() {     }
                });
    }

    /**
     * Stores only what checkHsConnectSync passes to PostClient; the alarm request bodies do not
     * use these values.
     */
    public void initParam(String custom, int type) {
        this.custom = custom;
        this.type = type;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Does not call setUrl. The new recordService is applied when the next request runs
     * checkConnect.
     */
    public void setRecordInfo(String recordService, String recordId, String recordCustom, int recordType) {
        this.recordService = recordService;
        this.recordId = recordId;
        this.recordCustom = recordCustom;
        this.recordType = recordType;
        if (!TextUtils.isEmpty(recordId)) {
            encryptRecordId = JniApi.encryptMD5ToString8(recordId);
            LogUtil.d("setRecordInfo recordId = " + recordId + ", encryptRecordId = " + encryptRecordId);
        }
    }

    public synchronized void setUrl(String url) {
        LogUtil.i("url: " + url);
        if (!TextUtils.isEmpty(url) && url.contains("umeye_api") && !url.equals(mUrl)) {
            mUrl = url;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(mUrl.substring(0, mUrl.indexOf("umeye_api")))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            hsApi = retrofit.create(HsApi.class);
            LogUtil.i("create new api");
        }
    }

    /**
     * Nothing runs until subscription; checkHsConnectSync then runs on an io thread and emits
     * either one PushClientInfo or an error.
     */
    public Observable<QvCompatManager.PushClientInfo> checkHsConnect(String recordHost) {
        return Observable.<QvCompatManager.PushClientInfo>create(emitter -> {
            checkHsConnectSync(emitter, recordHost);
        }).subscribeOn(Schedulers.io());
    }

    private void checkHsConnectSync(ObservableEmitter<QvCompatManager.PushClientInfo> emitter, String recordId) {
        // bestServerUrl is cleared before isServerConnected, so an empty value afterwards comes
        // from this call and not from an earlier one.
        PostClient.getInstanse(host).bestServerUrl = "";
        PostClient.getInstanse(host).isServerConnected("", custom, recordId, type, 1);
        if (TextUtils.isEmpty(PostClient.getInstanse(host).bestServerUrl)) {
            // An empty bestServerUrl is reported as error code -10016 through EmitterUtils.
            EmitterUtils.onError(emitter, -10016);
        } else {
            QvCompatManager.PushClientInfo pushClientInfo = new QvCompatManager.PushClientInfo();
            // If reading responseServer throws, the exception is only logged and pushClientInfo
            // stays partly filled; the check below then decides the outcome.
            try {
                ResponseServer responseServer = PostClient.getInstanse(host).responseServer;
                pushClientInfo.setAuthIp(responseServer.b.auth_ip);
                pushClientInfo.setAuthPort(responseServer.b.http_port);
                pushClientInfo.setUstIp(responseServer.b.ust_ip);
                pushClientInfo.setUstPort(responseServer.b.ust_port);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            // The info is emitted only when the auth IP is non-empty and the auth port is
            // non-zero; otherwise the error is -1.
            if (TextUtils.isEmpty(pushClientInfo.getAuthIp()) || pushClientInfo.getAuthPort() == 0) {
                EmitterUtils.onError(emitter, -1);
            } else {
                emitter.onNext(pushClientInfo);
                emitter.onComplete();
            }
        }
    }

}
