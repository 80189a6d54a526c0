/*
 * Obtains OAuth access tokens for a user and caches them per user id. getAccessToken first
 * resolves the current OAuth server and rebuilds the Retrofit API if the server URL changed. It
 * then reuses a stored access token with more than five minutes left, or exchanges a still-valid
 * refresh token, or falls back to a password grant. New tokens are saved through QvOAuthSpUtil,
 * and expiry comes from the exp claim in each token's second dot-separated segment. init must run
 * so that login callbacks set the user the no-argument getAccessToken needs.
 */
package com.taltalia.qvweb.oauth;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.oauth.api.OAuthApi;
import com.taltalia.qvweb.oauth.bean.QvTokenTimeInfo;
import com.taltalia.qvweb.oauth.bean.response.GetTokenResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;

public class QvOAuthManager {

    /**
     * Marker values emitted in place of a token by the decision step, so the following flatMap can
     * tell which network call to make.
     */
    private static final String ORDER_GET_TOKEN = "order_get_token";
    private static final String ORDER_REFRESH_TOKEN = "order_refresh_token";

    private final Gson gson = new Gson();

    /**
     * Built lazily for currentUrl and reset to null whenever currentUrl changes; both fields are
     * read and written while holding this instance's lock.
     */
    private OAuthApi oAuthApi;
    private String currentUrl;
    private QvUser user;

    /**
     * Keeps init from registering the service type and the login listener more than once.
     */
    private boolean isInit;

    private Observable<OAuthApi> getApi() {
        // With no OAuth server resolved yet, callers get an immediate error whose message is
        // FAIL_STATUS_ERROR as a string.
        if (TextUtils.isEmpty(currentUrl)) {
            return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
        }
        return Observable.<OAuthApi>create(emitter -> {
            OAuthApi api = null;
            try {
                // Locking pairs the cached API with the URL that startGetAccessToken may have just
                // changed, so concurrent subscribers share one instance.
                synchronized (this) {
                    if (oAuthApi == null) {
                        oAuthApi = RetrofitUtil.getJsonRetrofit(currentUrl).create(OAuthApi.class);
                    }
                    api = oAuthApi;
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            // If Retrofit creation threw, api is still null and the stream fails with code -1
            // instead of emitting.
            if (api != null) {
                emitter.onNext(api);
                emitter.onComplete();
            }
            else EmitterUtils.onError(emitter, -1);
        }).subscribeOn(Schedulers.io());
    }

    public static QvOAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Reads the token's middle segment as URL-safe Base64 JSON and converts exp from seconds to
     * milliseconds, e.g. exp 1000 gives 1000000. A null token, one with fewer than two segments,
     * or unparsable JSON yields 0, which callers treat as already expired.
     */
    private long getTimeout(String token) {
        if (token != null) {
            try {
                String[] split = token.split("\\.");
                String exp = new String(Base64.decode(split[1], Base64.URL_SAFE));
                QvTokenTimeInfo timeInfo = gson.fromJson(exp, QvTokenTimeInfo.class);
                return timeInfo.getExp() * 1000L;
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        return 0;
    }

    private Observable<GetTokenResp> getToken(String account, String pwd) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("grant_type", "password");
        m.put("client_id", SDKVariates.ALARM_CLIENT_ID);
        m.put("client_type", String.valueOf(SDKVariates.CLIENT_TYPE));
        m.put("oemid", SDKVariates.OEM_ID);
        m.put("appid", String.valueOf(SDKVariates.APP_ID));
        m.put("usr", account);
        m.put("pwd", pwd);
        m.put("region_id", String.valueOf(QvLocationManager.getInstance().getCurrentRegionId()));
        // The client flag is "2" in no-login mode and "1" otherwise.
        m.put("client_flag", SDKConfig.isNoLoginMode() ? "2" : "1");
        return getApi().flatMap(oAuthApi -> oAuthApi.getToken(m));
    }

    /**
     * Builds the mapper shared by the password and refresh paths: it stores both returned tokens
     * under id and passes the access token downstream as the stream's result.
     */
    private Function<GetTokenResp, String> dealWithTokenResp(String id, String account, String pwd) {
        return resp -> {
            String access = resp.getAccess_token();
            String refresh = resp.getRefresh_token();

            // The computed expiries are only logged here; expiry is checked again from the stored
            // token on the next request.
            long now = System.currentTimeMillis();
            long access_t = getTimeout(access);
            long refresh_t = getTimeout(refresh);
            LogUtil.i("current: " + now + " ,access: " + access_t + " ,time: " + (access_t - now) + " ,refresh: " + refresh_t + " ,time: " + (refresh_t - now));

            QvOAuthSpUtil.getInstance().setAccountInfo(id, account, pwd, access, refresh);
            return access;
        };
    }

    private Observable<GetTokenResp> refreshToken(String refresh_token) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("grant_type", "refresh_token");
        m.put("refresh_token", refresh_token);
        return getApi().flatMap(oAuthApi -> oAuthApi.refreshToken(m));
    }

    private Observable<String> startGetAccessToken(String id, String account, String pwd) {
        return QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OAUTH).flatMap(rgn -> Observable.<String>create(emitter -> {
            synchronized (this) {
                // A changed server URL drops the cached API, so the next getApi call builds one
                // against the new base.
                if (!Objects.equals(currentUrl, rgn)) {
                    currentUrl = rgn;
                    oAuthApi = null;
                }
            }
            // This check runs after currentUrl is updated, so an empty resolved server, id or
            // account ends the stream with FAIL_STATUS_ERROR.
            if (TextUtils.isEmpty(currentUrl) || TextUtils.isEmpty(id) || TextUtils.isEmpty(account)) {
                EmitterUtils.onError(emitter, SDKStatus.FAIL_STATUS_ERROR);
                return;
            }

            String access_token = QvOAuthSpUtil.getInstance().getAuthAccessToken(id);
            if (!TextUtils.isEmpty(access_token)) {
                if (getTimeout(access_token) - System.currentTimeMillis() > 300000) {
                    // access token 还有5分钟以上过期时间，直接使用
                    LogUtil.i("use cache token");
                    emitter.onNext(access_token);
                    emitter.onComplete();
                    return;
                } else {
                    // Reached when the access token has five minutes or less left; a missing or
                    // unparsable refresh token reads as expiry 0, so the flow falls through to the
                    // password grant.
                    String refresh_token = QvOAuthSpUtil.getInstance().getAuthRefreshToken(id);
                    if (getTimeout(refresh_token) - System.currentTimeMillis() > 300000) {
                        // refresh token 还有5分钟以上过期时间，使用refresh_token刷新
                        emitter.onNext(ORDER_REFRESH_TOKEN);
                        emitter.onComplete();
                        return;
                    }
                }
            }

            // 使用账密重新获取
            emitter.onNext(ORDER_GET_TOKEN);
            emitter.onComplete();

        }).flatMap(o -> {
            // The default case is a cached access token, which is passed through without a network
            // call.
            switch (o) {
                case ORDER_GET_TOKEN:
                    return getToken(account, pwd).map(dealWithTokenResp(id, account, pwd));
                case ORDER_REFRESH_TOKEN:
                    // The refresh token is read from storage again here, not carried over from the
                    // decision step.
                    String refresh_token = QvOAuthSpUtil.getInstance().getAuthRefreshToken(id);
                    return refreshToken(refresh_token).map(dealWithTokenResp(id, account, pwd));
            }
            return Observable.just(o);
        }));
    }


    public void clearCurrentToken() {
        // Without a logged-in user there is no id to clear, so nothing happens.
        if (user != null) clearToken(user.getId());
    }

    public void clearToken(String id) {
        LogUtil.i("clearToken: " + id);
        QvOAuthSpUtil.getInstance().clearAccountInfo(id);
    }

    /**
     * Depends on the user set by the onLogin callback registered in init; before login, or after
     * logout, this returns an error.
     */
    public Observable<String> getAccessToken() {
        if (user == null || TextUtils.isEmpty(user.getId())) {
            LogUtil.e("user info is null");
            return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
        }
        return getAccessToken(user.getId(), user.getAccount(), user.getPwd());
    }

    public Observable<String> getAccessToken(String id, String account, String pwd) {
        // retry(1, …) allows at most one resubscription. If a token is still cached (for example
        // the refresh call failed), both tokens are cleared and the retry goes straight to the
        // password grant. With nothing cached, a 403 stops at once, and any other error asks the
        // location manager to search for the OAuth service again without retrying this call.
        return startGetAccessToken(id, account, pwd).subscribeOn(Schedulers.io()).retry(1, t -> {
            if (TextUtils.isEmpty(QvOAuthSpUtil.getInstance().getAuthAccessToken(id))) {
                if (t instanceof HttpException && ((HttpException) t).code() == 403) {
                    return false;
                }
                // 无缓存，获取过程发生错误
                QvLocationManager.getInstance().researchCurrentService(SDKConst.SERVER_TYPE_OAUTH);
            } else {
                clearToken(id);
                LogUtil.i("clear cache, retry");
                return true;
            }
            return false;
        });
    }

    public void init() {
        if (isInit) return;
        isInit = true;
        // Registers the OAuth service type with the location manager so getCurrentService can
        // resolve it later.
        QvLocationManager.getInstance().addQueryServiceType(SDKConst.SERVER_TYPE_OAUTH, true);
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {
                QvOAuthManager.this.user = user;
            }

            @Override
            public void onLogout() {
                // Logout only drops the in-memory user; stored tokens stay, and isInit stays true,
                // so a later init call does nothing.
                unInit();
            }
        });
    }

    public void unInit() {
        user = null;
        LogUtil.i("unInit");
    }

    private QvOAuthManager() {
    }

    private static class SingletonHolder {
        private static final QvOAuthManager instance = new QvOAuthManager();
    }

}
