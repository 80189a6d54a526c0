/*
 * Hands out Retrofit service interfaces over six lazily built OkHttp clients that differ in
 * timeouts, certificate handling, cookie jars and interceptors. build keeps one Retrofit per kind
 * and base URL, with a trailing slash added, so repeated calls for the same address reuse an
 * instance. Device calls resolve the address first, which may block while waiting for a P2P port.
 * The Observable variants therefore do that on the io scheduler, while the direct variants block
 * the caller. Cloud calls take their base URL from QvLocationManager unless one is given.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.api.UserAuthApi;
import com.taltalia.qvweb.userauth.api.UserAuthJsonApi;
import com.taltalia.shadow.http.QvShadowApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Value;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Retrofit instances of the SDK. Device CGI goes to CGI_PROTOCOL://ip:port/, where ip:port is the
 * device's own address in local or LAN mode and otherwise the local end of a P2P port mapping.
 * Cloud services take the base URL QvLocationManager resolves. One Retrofit is kept per base URL
 * and kind.
 */
@SuppressWarnings("deprecation")
public class RetrofitUtil {
    /**
     * Set by getAlarmTestApi from the first api it emits and returned from then on, whatever URL
     * later calls pass.
     */
    public static AlarmApi alarmTestApi;

    /**
     * The XML persister of the SDK's requests: @Convert contents are honoured, and no class
     * attribute is written for contents held in fields declared Object (the envelopes' content).
     */
    public static final Persister XML = new Persister(new AnnotationStrategy(new Strategy() {
        // Reads are handed to TreeStrategy, so class attributes in incoming XML are still
        // honoured.
        private final Strategy tree = new TreeStrategy();

        @Override
        public Value read(Type type, NodeMap<InputNode> node, Map map) throws Exception {
            return tree.read(type, node, map);
        }

        @Override
        public boolean write(Type type, Object value, NodeMap<OutputNode> node, Map map) {
            // Returning false writes nothing extra, so no class attribute is added for any value.
            return false;
        }
    }));

    /**
     * Keyed by kind, then '|', then the normalised base URL. Entries are never removed here, so
     * each distinct device address keeps its Retrofit for the life of the process.
     */
    private static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();
    private static OkHttpClient deviceClient;
    private static OkHttpClient jsonClient;
    private static OkHttpClient tokenClient;
    private static OkHttpClient fileClient;
    private static OkHttpClient userClient;
    private static OkHttpClient alarmClient;

    private static synchronized OkHttpClient deviceClient() {
        // Device client: 10 s connect, 20 s read and write, accepting any certificate and host
        // name.
        if (deviceClient == null) deviceClient = OkHttpUtil.newBuilder(10, 20, null, true).build();
        return deviceClient;
    }

    private static synchronized OkHttpClient jsonClient() {
        if (jsonClient == null) jsonClient = OkHttpUtil.newBuilder(10, 20, null, false).build();
        return jsonClient;
    }

    private static synchronized OkHttpClient tokenClient() {
        if (tokenClient == null) {
            // The only client with the token interceptor, so only calls through getTokenRetrofit
            // and getShadowApi carry the Bearer header while a token is set.
            tokenClient = OkHttpUtil.newBuilder(10, 20, null, false).addInterceptor(OkHttpUtil.tokenInterceptor()).build();
        }
        return tokenClient;
    }

    private static synchronized OkHttpClient fileClient() {
        // Same certificate handling as the device client, but with 120 s read and write timeouts.
        if (fileClient == null) fileClient = OkHttpUtil.newBuilder(10, 120, null, true).build();
        return fileClient;
    }

    /** The user channel: the down channel is a long poll, so reads may wait a minute. */
    private static synchronized OkHttpClient userClient() {
        if (userClient == null) {
            // Uses the user cookie jar from CookieHelper, so cookies from the user server persist
            // across runs and are cleared through clearUserCookie.
            userClient = OkHttpUtil.newBuilder(10, 70, CookieHelper.getInstance().getUserCookieJar(), false).build();
        }
        return userClient;
    }

    private static synchronized OkHttpClient alarmClient() {
        if (alarmClient == null) {
            // Uses the alarm cookie jar and adds QvAlarmCacheControlInterceptor to every request
            // on this client.
            alarmClient = OkHttpUtil.newBuilder(10, 20, CookieHelper.getInstance().getAlarmCookieJar(), false)
                    .addInterceptor(new QvAlarmCacheControlInterceptor()).build();
        }
        return alarmClient;
    }

    private static String baseUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit build(String kind, String url, OkHttpClient client, boolean xml) {
        String base = baseUrl(url);
        // computeIfAbsent keeps whichever client and converter the first call for a key supplied;
        // later calls with that key get the cached instance unchanged.
        return retrofits.computeIfAbsent(kind + "|" + base, k -> new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(xml ? SimpleXmlConverterFactory.createNonStrict(XML) : GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
    }

    public static Retrofit getJsonRetrofit(String url) {
        return build("json", url, jsonClient(), false);
    }

    public static Retrofit getTokenRetrofit(String url) {
        return build("token", url, tokenClient(), false);
    }

    public static Retrofit getFileTransRetrofit(String url) {
        return build("file", url, fileClient(), false);
    }

    public static QvShadowApi getShadowApi(String url) {
        return getTokenRetrofit(url).create(QvShadowApi.class);
    }

    /*------------------------------ device CGI ------------------------------*/

    private static String directDeviceUrl(QvDevice device) {
        // Uses the address the device reports for use and its CGI port, with no port lookup.
        return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/";
    }

    /**
     * The device's CGI base URL. A device reached by P2P needs the local port of its CGI mapping,
     * which is looked up for up to CONNECT_DEVICE_TIMEOUT * 3 tries, 300 ms apart.
     */
    private static String resolveDeviceUrl(QvDevice device) throws Exception {
        // Local mode, a LAN connection or a missing umid all mean no P2P mapping is involved, so
        // the direct address is returned at once.
        if (device.isLocalMode() || device.isLanConnect() || TextUtils.isEmpty(device.getUmid())) {
            return directDeviceUrl(device);
        }
        // Example: CONNECT_DEVICE_TIMEOUT 10 gives 30 tries and about 9 s of sleeping before
        // giving up; a value of 0 or less still makes one try.
        int tries = Math.max(1, SDKConfig.CONNECT_DEVICE_TIMEOUT * 3);
        while (tries-- > 0) {
            // A null or non-positive port means the mapping is not open yet, so the loop sleeps
            // and asks again.
            Integer port = NetworkPortUtil.getDevCgiPort(device.getUmid(), true);
            if (port != null && port > 0) {
                return SDKConfig.CGI_PROTOCOL + "://127.0.0.1:" + port + "/";
            }
            // Blocks the calling thread, which is why the Observable variants subscribe on io. An
            // interrupt ends the wait with an exception.
            Thread.sleep(300);
        }
        // The Observable variants emit this as an error, while getDirectDeviceApi falls back to
        // the direct address instead.
        throw new Exception("no cgi port for " + device.getUmid());
    }

    public static Observable<DeviceApi> getDeviceApi(QvDevice device) {
        // fromCallable defers the port lookup until subscription, and subscribeOn(io) keeps its
        // waiting off the subscriber's thread.
        return Observable.fromCallable(() -> build("device", resolveDeviceUrl(device), deviceClient(), true)
                .create(DeviceApi.class)).subscribeOn(Schedulers.io());
    }

    public static Observable<DeviceApi> getDeviceApi(QvDevice device, boolean longTimeout) {
        if (!longTimeout) return getDeviceApi(device);
        // Uses kind file and the 120 s client, so its Retrofit is cached apart from the normal
        // device one at the same address.
        return Observable.fromCallable(() -> build("file", resolveDeviceUrl(device), fileClient(), true)
                .create(DeviceApi.class)).subscribeOn(Schedulers.io());
    }

    /** Blocking: for callers already off the main thread. */
    public static DeviceApi getDirectDeviceApi(QvDevice device) {
        // Resolves the mapped port and may sleep for the full retry time before returning.
        return getDirectDeviceApi(device, true);
    }

    public static DeviceApi getDirectDeviceApi(QvDevice device, boolean resolvePort) {
        String url;
        try {
            // With resolvePort false, only an already open mapping is used. Any exception,
            // including an interrupted wait or no port found in time, falls back to the device's
            // direct address.
            url = resolvePort ? resolveDeviceUrl(device) : directOrMappedUrl(device);
        } catch (Exception e) {
            url = directDeviceUrl(device);
        }
        return build("device", url, deviceClient(), true).create(DeviceApi.class);
    }

    /** The mapped port when one is already open, without waiting; else the direct address. */
    private static String directOrMappedUrl(QvDevice device) {
        // Same test as resolveDeviceUrl, but a single lookup with no retries.
        if (!device.isLocalMode() && !device.isLanConnect() && !TextUtils.isEmpty(device.getUmid())) {
            Integer port = NetworkPortUtil.getDevCgiPort(device.getUmid(), true);
            if (port != null && port > 0) return SDKConfig.CGI_PROTOCOL + "://127.0.0.1:" + port + "/";
        }
        return directDeviceUrl(device);
    }

    /** Unbinding talks to the device at its own address. */
    public static Observable<DeviceApi> getUnbindDeviceApi(QvDevice device) {
        // The address is never replaced by a mapped port here, even for a device normally reached
        // through P2P.
        return Observable.fromCallable(() -> build("device", directDeviceUrl(device), deviceClient(), true)
                .create(DeviceApi.class)).subscribeOn(Schedulers.io());
    }

    public static Observable<DeviceJsonApi> getDeviceJsonApi(QvDevice device) {
        // Same address resolution as getDeviceApi, but with the Gson converter, cached under its
        // own kind devjson.
        return Observable.fromCallable(() -> build("devjson", resolveDeviceUrl(device), deviceClient(), false)
                .create(DeviceJsonApi.class)).subscribeOn(Schedulers.io());
    }

    /*------------------------------ user / alarm ------------------------------*/

    public static Observable<UserAuthApi> getUserApi() {
        // Each URL QvLocationManager emits builds or reuses the Retrofit for that URL, so a
        // changed service URL adds a new instance rather than replacing the old one.
        return QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_USER)
                .map(url -> build("user", url, userClient(), true).create(UserAuthApi.class));
    }

    public static Observable<UserAuthJsonApi> getUserJsonApi() {
        return QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_USER)
                .map(url -> build("userjson", url, userClient(), false).create(UserAuthJsonApi.class));
    }

    /** The user channel's api at a known base URL (the down channel's). */
    public static UserAuthApi getDirectUserApi(String url) {
        // Shares the user kind with getUserApi, so the same URL returns the same cached Retrofit.
        return build("user", url, userClient(), true).create(UserAuthApi.class);
    }

    public static Observable<AlarmApi> getAlarmApi(String url) {
        // A given URL skips the location lookup; otherwise the current alarm service URL is used.
        if (!TextUtils.isEmpty(url)) return Observable.just(getDirectAlarmApi(url));
        return QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_ALARM).map(RetrofitUtil::getDirectAlarmApi);
    }

    public static AlarmApi getDirectAlarmApi(String url) {
        // Returns null for an empty URL. Inside getAlarmApi's map, that null makes RxJava signal
        // an error instead of emitting.
        if (TextUtils.isEmpty(url)) return null;
        return build("alarm", url, alarmClient(), true).create(AlarmApi.class);
    }

    public static Observable<AlarmApi> getAlarmTestApi(String url) {
        // Once an api is cached, the url argument is ignored; the first api to pass through
        // doOnNext is the one kept.
        if (alarmTestApi != null) return Observable.just(alarmTestApi);
        return getAlarmApi(url).doOnNext(api -> alarmTestApi = api);
    }
}
