/*
 * Keeps one shared instance that ties push registration to user login. init has effect only on its
 * first call: it starts the OAuth manager, asks the location manager to include the open-API
 * service type, and adds a login listener. For a non-null user, that listener sends a push-info
 * request and then a push-token request through QvOpenApiTdkSDK. register builds a JSON
 * registration for the push-server address returned by the location manager and attaches tagList
 * as custom tags. appVersionName should be set before login, since it is read when requests are
 * built.
 */
package com.taltalia.qvweb.Alarm;

import android.os.Build;

import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvweb.Alarm.api.AlarmPushApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmPushRegisterReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushRegisterResp;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QvPushServerManager {

    /**
     * Set on the first init call; later calls return at once, so the login listener is added only
     * once.
     */
    private boolean isInit = false;
    /**
     * Custom tags sent by register; getTagList returns this same list, so callers change the tags
     * by editing it.
     */
    private final List<String> tagList = new ArrayList<>();
    /**
     * Read when requests are built; null until setAppVersionName is called.
     */
    private String appVersionName;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static final QvPushServerManager instance = new QvPushServerManager();
    }

    private QvPushServerManager() {
    }

    public static QvPushServerManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        LogUtil.i("push server register init");
        QvOAuthManager.getInstance().init();
        QvLocationManager.getInstance().addQueryServiceType(SDKConst.SERVER_TYPE_OPEN_API, false);

        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser result) {
                // A null user sends nothing.
                if (result != null) {
                    String reqInfo = String.valueOf(SDKVariates.APP_ID);

                    // The version name is read through getInstance when the login event fires, so
                    // a value set after init but before login is still used.
                    PushRegisterInfoReq req = new PushRegisterInfoReq(
                            SDKVariates.ALARM_CLIENT_ID,
                            reqInfo,
                            SDKVariates.OEM_ID,
                            result.getId(),
                            "android",
                            Build.VERSION.RELEASE,
                            SDKConfig.isPadMode ? "5" : "3",
                            QvPushServerManager.getInstance().getAppVersionName(),
                            "0",
                            Locale.getDefault().getLanguage(),
                            QvTimeZone.getCurrentTimeZone(),
                            "fcm");

                    LogUtil.i("req to string:", req.toString());
                    //pushInfo
                    QvOpenApiTdkSDK.INSTANCE.pushInfo(req, i -> LogUtil.i("push server onLogin pushInfo result:", String.valueOf(i)));

                    //pushToken
                    List<ServerTypeToken> tokenReqList = new ArrayList<>(1);
                    // One token entry, with SDKVariates.CID as the value under the "fcm" type.
                    ServerTypeToken serverTypeToken = new ServerTypeToken("fcm", SDKVariates.CID);
                    tokenReqList.add(serverTypeToken);
                    PushRegisterTokenReq registerTokenReq = new PushRegisterTokenReq(String.valueOf(SDKVariates.APP_ID),
                            SDKVariates.ALARM_CLIENT_ID,
                            tokenReqList);
                    LogUtil.i("registerTokenReq to string:", registerTokenReq.toString());
                    // As with pushInfo, the result is only logged.
                    QvOpenApiTdkSDK.INSTANCE.pushToken(registerTokenReq, i -> LogUtil.i("push server onLogin pushToken result:", String.valueOf(i)));
                }
            }

            // Logout sends no request.
            @Override
            public void onLogout() {

            }
        });
    }

    /**
     * Resolves the push-server address first, then posts the registration to it. The platform is
     * "getui" when PUSH_TOKEN_TYPE is 0 and "fcm" for any other value, and the response code is
     * only logged.
     */
    private void register(String userId) {
        LogUtil.i("push server register, user id: " + userId);

        QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_PUSH_SERVER)
                .flatMap((Function<String, ObservableSource<AlarmPushRegisterResp>>) s -> {
                    AlarmPushRegisterReqContent body = new AlarmPushRegisterReqContent();
                    body.setAppid(String.valueOf(SDKVariates.APP_ID));
                    body.setClientId(SDKVariates.ALARM_CLIENT_ID);
                    body.setUserId(userId);
                    body.setServerPlatform(SDKVariates.PUSH_TOKEN_TYPE == 0 ? "getui" : "fcm");
                    body.setPlatformToken(SDKVariates.CID);

                    AlarmPushRegisterReqContent.TagBean tag = new AlarmPushRegisterReqContent.TagBean();
                    tag.setOemId(SDKVariates.OEM_ID);
                    tag.setRegion(String.valueOf(QvLocationManager.getInstance().getCurrentRegionId()));
                    tag.setClientType("phone");
                    tag.setSystemType("android");
                    tag.setSystemVersion(Build.VERSION.RELEASE);
                    tag.setAppVersion(appVersionName);
                    tag.setLanguage(QvLanguageUtil.initMsgNotifyLang());
                    // Passes the list itself, not a copy, so the tags held at the time the request
                    // is serialized are the ones sent.
                    tag.setClientCustomTags(tagList);

                    body.setTag(tag);

                    return RetrofitUtil.getJsonRetrofit(s).create(AlarmPushApi.class).register(body);
                })
                .subscribe(new QvSimpleObserver<AlarmPushRegisterResp>() {
                    @Override
                    public void onNext(@NonNull AlarmPushRegisterResp result) {
                        LogUtil.i("push server register ret: " + result.getCode());
                    }
                });
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public List<String> getTagList() {
        return tagList;
    }
}
