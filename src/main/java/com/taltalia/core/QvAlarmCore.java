/*
 * Keeps one session with the alarm push server and offers each alarm operation as an RxJava
 * Observable. Most requests start with checkLogin, which runs loginAlarm when the static isLogin
 * flag is false or the session is older than maxAge allows. They then send the request and turn a
 * nonzero response header result into an error carrying that code. A login first logs out a
 * different account saved in SpUtil, and alarmServerLogout waits until the startingLogin counter
 * of logins in progress falls to zero. Retry predicates reset the cookie, the login state or the
 * cached server URL before allowing at most one retry.
 */
package com.taltalia.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.AlarmRequestHelper;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListDelResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListReadedUpdateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmServerLogoutResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;

/**
 * Singleton with mixed state. Login flag, session time, cache age and the login counter are
 * static, so every caller shares them. currentConnectUrl lives on the single instance. clear()
 * resets the URL and the login flag together.
 */
@SuppressWarnings("Convert2MethodRef")
public class QvAlarmCore {
    /**
     * Passed to every retry(count, predicate) call. A failing chain is resubscribed at most once,
     * so there are two attempts in all, and only when the predicate returns true.
     */
    private static final int ALARM_RETRY_COUNT = 1;
    /**
     * Counts the loginAlarm chains that have started and not yet finished. alarmServerLogout polls
     * it and sends no logout while it is above zero. It is atomic because logins and logouts run
     * on IO threads.
     */
    private static final AtomicInteger startingLogin = new AtomicInteger(0);

    /**
     * Base URL of the alarm server in use. When it is empty or null, getAlarmApi asks
     * QvLocationManager again. It is saved with the login info, so a later logout can reach the
     * server that account logged in to.
     */
    private String currentConnectUrl;

    /**
     * While this is true, which is its starting value, checkAlarmRetry refuses every retry.
     * Requests guarded by that predicate then fail on their first error.
     */
    public volatile static boolean isLogoutAlarm = true;
    /**
     * Set to true only after a successful login response. clear(), loginAlarm and the retry
     * predicates reset it, and checkLogin logs in again whenever it is false.
     */
    private static boolean isLogin;
    /**
     * Wall-clock time in milliseconds of the last successful login. isInLimitedTime measures the
     * session's age from it.
     */
    public static long savedTime = 0;

    /**
     * Session lifetime in seconds, read by isInLimitedTime. With the default of 0, every session
     * counts as expired, so each checkLogin call logs in again.
     */
    public static int maxAge = 0;

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call. The JVM runs class initialization only once, even when calls arrive
     * at the same time.
     */
    private static class SingletonHolder {
        private static final QvAlarmCore instance = new QvAlarmCore();
    }

    /**
     * Private, so the only instance is the one held by SingletonHolder.
     */
    private QvAlarmCore() {

    }

    public static QvAlarmCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Stores identity values in SDKVariates and builds the alarm client id as "00" + clientType +
     * "-" + APP_ID + "-" + uuid. For example, clientType 2, APP_ID 7 and uuid "abc" give
     * "002-7-abc". Call this before loginAlarm or initCid, because the login info saved to SpUtil
     * and the push token request read ALARM_CLIENT_ID.
     */
    public void initParams(String cid, int clientType, String uuid, String notifyLanguage) {
        SDKVariates.CID = cid;
        SDKVariates.CLIENT_TYPE = clientType;
        SDKVariates.UUID = uuid ;
        SDKVariates.NOTIFY_LANGUAGE = notifyLanguage;
        SDKVariates.ALARM_CLIENT_ID = "00" + clientType + "-" + SDKVariates.APP_ID + "-" + uuid;
        LogUtil.i("client id = " + SDKVariates.ALARM_CLIENT_ID);
    }

    /**
     * Retry predicate for ordinary alarm requests. It first reduces the error to a status code:
     * the HTTP status for an HttpException, otherwise the message parsed as an integer. An error
     * whose message is "404" is therefore treated like an HTTP 404. Both branches drop the alarm
     * cookie and force a fresh login before the single permitted retry.
     */
    private Predicate<Throwable> checkAlarmRetry() {
        return e -> {

            if (isLogoutAlarm) {
                LogUtil.i("checkAlarmRetry filter,is logout alarm");
                return false;
            }

            // Stays 0 when no code can be read, for example when the message is null or is not a
            // number. A code of 0 takes the non-404 branch.
            int code = 0;
            try {
                if (e instanceof HttpException) {
                    HttpException ex = (HttpException) e;
                    code = ex.response().code();
                } else {
                    code = Integer.parseInt(e.getMessage());
                }
            } catch (Exception ignored) {

            }
            LogUtil.i("alarm retry check: " + e.toString() + "; code = " + code);
            //404 说明cookie无效，需要重新登录
            boolean ret = !(code == 404);
            // For any other failure, clear() also empties currentConnectUrl, so the retried
            // getAlarmApi asks QvLocationManager for a URL again after researchCurrentService(SERVER_TYPE_ALARM).
            if (ret) {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(SDKConst.SERVER_TYPE_ALARM);
                try {
                    // Delays the retry by one second. retry resubscribes the whole chain from
                    // checkLogin, so the retried attempt finds isLogin false, logs in again and
                    // fetches a freshly looked-up URL. If the sleep is interrupted, the retry is
                    // cancelled and the original error reaches the subscriber.
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                    ret = false;
                }
            } else {
                // A 404 keeps currentConnectUrl but drops the cookie and the login flag. After two
                // seconds the retried chain logs in again on the same server. For example, a stale
                // cookie gives 404, then a new login, then the original request is resent once.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                ret = true;
                try {
                    Thread.sleep(2000);
                } catch (Exception ignored) {
                    ret = false;
                }
            }
            return ret;
        };
    }

    /**
     * Retry predicate for the login chain. It reads the code the same way as checkAlarmRetry but
     * has no isLogoutAlarm check. Both branches clear isLogin, wait two seconds and allow the
     * retry unless the sleep is interrupted.
     */
    private Predicate<Throwable> checkAlarmLoginRetry() {
        return e -> {
            int code = 0;
            try {
                if (e instanceof HttpException) {
                    HttpException ex = (HttpException) e;
                    code = ex.response().code();
                } else {
                    code = Integer.parseInt(e.getMessage());
                }
            } catch (Exception ignored) {

            }
            LogUtil.i("alarm retry check: " + e.toString() + "; code = " + code);
            //404 说明cookie无效，需要重新登录
            boolean ret = !(code == 404);
            // On a non-404 failure it asks QvLocationManager to research the alarm service. It
            // keeps the cookie and currentConnectUrl, so the retried getAlarmApi returns the URL
            // already cached.
            if (ret) {
                isLogin = false;
                QvLocationManager.getInstance().researchCurrentService(SDKConst.SERVER_TYPE_ALARM);
                try {
                    Thread.sleep(2000);
                } catch (Exception ignored) {
                    ret = false;
                }
            } else {
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                ret = true;
                try {
                    Thread.sleep(2000);
                } catch (Exception ignored) {
                    ret = false;
                }
            }
            return ret;
        };
    }


    /**
     * Retry predicate for alarmServerLogout1. A non-404 failure resets the cookie, the cached URL
     * and the login state, then allows one retry after a second.
     */
    private Predicate<Throwable> checkAlarmLogoutRetry() {
        return e -> {
            int code = 0;
            try {
                if (e instanceof HttpException) {
                    HttpException ex = (HttpException) e;
                    code = ex.response().code();
                } else {
                    code = Integer.parseInt(e.getMessage());
                }
            } catch (Exception ignored) {

            }
            LogUtil.i("alarm retry check: " + e.toString() + "; code = " + code);
            //404 说明cookie无效，需要重新登录
            boolean ret = !(code == 404);
            if (ret) {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(SDKConst.SERVER_TYPE_ALARM);

                try {
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                    ret = false;
                }
            } else {
                // On 404 the cookie is dropped and isLogin cleared. ret is still false from the
                // 404 test, so after the two-second pause the logout error passes on without a
                // retry.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2000);
                } catch (Exception ignored) {
                    ret = false;
                }
            }
            return ret;
        };
    }

    /**
     * First step shared by the request methods. The check sits inside flatMap, so it runs at
     * subscription time and again on each resubscription made by retry. It emits the AlarmApi for
     * currentConnectUrl, logging in first when needed. The check and any login run on an IO
     * thread.
     */
    private Observable<AlarmApi> checkLogin() {
        return Observable.just(0)
                .subscribeOn(Schedulers.io())
                .flatMap(aVoid -> {
                    // Logs in when there is no login yet or the session is near maxAge. In the
                    // second case isInLimitedTime has already dropped the alarm cookie.
                    if (!isLogin || !isInLimitedTime()) {
                        return loginAlarm()
                                .flatMap(integer -> getAlarmApi());
                    } else {
                        return getAlarmApi();
                    }
                });
    }

    /**
     * Chooses the push token type passed to getClientInfo at login: 1 when the flag is true, 0
     * otherwise. It takes effect on the next loginAlarm.
     */
    public void setUserFcmPush(boolean isUserFcmPush) {
        SDKVariates.PUSH_TOKEN_TYPE = isUserFcmPush ? 1 : 0;
    }

    /**
     * Forgets the current server and session. The next getAlarmApi looks the URL up again, the
     * next checkLogin logs in, and the cached test API in RetrofitUtil is dropped.
     */
    public void clear() {
        currentConnectUrl = "";
        isLogin = false;
        RetrofitUtil.alarmTestApi = null;
    }

    /**
     * Looks the URL up lazily and caches it, so one server is used until clear() or a retry
     * predicate empties currentConnectUrl. Inside the chains this runs at subscription time, after
     * any reset made by a predicate.
     */
    public Observable<AlarmApi> getAlarmApi() {
        if (TextUtils.isEmpty(currentConnectUrl)) {
            currentConnectUrl = QvLocationManager.getInstance().getCurrentUrl(SDKConst.SERVER_TYPE_ALARM);
        }
        return RetrofitUtil.getAlarmApi(currentConnectUrl);
    }

    /**
     * Logs the current account into the alarm server and emits 0 once, or an error. isLogin is
     * cleared, and the account id and pushInfo are read, when this method is called, not when the
     * result is subscribed. Each subscription runs logoutLastAccount, startLoginAlarm,
     * getAlarmApi, the client info lookup, the login request and the response check, with one
     * retry through checkAlarmLoginRetry. startingLogin is decremented whether the chain succeeds
     * or fails.
     */
    public Observable<Integer> loginAlarm() {

        isLogin = false;
        // "0" is sent as the account id when no user is signed in.
        String accountId = "0";
        QvUser user = QvVariates.getUser();
        if (user != null) {
            accountId = user.getId();
        }
        LogUtil.i("alarm login account id: " + accountId);
        final QvCompatManager2.PushClientInfo pushInfo = SDKVariates.getCompatManager2().getClientInfo(accountId);

        // A flag shared by all subscriptions of the returned Observable. retry resubscribes the
        // inner chain and reruns the flatMap below. Without the flag, a retried login would raise
        // startingLogin twice but lower it only once, leaving alarmServerLogout waiting until its
        // timeout.
        final boolean[] isStartLogin = new boolean[]{false};

        final String accountId_ = accountId;
        return Observable.create(
                emitter -> {
                    // logoutLastAccount never emits an error, so the login goes ahead even when
                    // logging out the previous account fails.
                    logoutLastAccount(accountId_)
                            .subscribeOn(Schedulers.io())
                            .flatMap(integer -> {
                                if (!isStartLogin[0]) {
                                    startLoginAlarm();
                                    isStartLogin[0] = true;
                                }

                                // The counter is raised before the URL lookup and the network
                                // calls. A concurrent alarmServerLogout therefore waits for the
                                // rest of this login.
                                return getAlarmApi();

                            })
                            .flatMap(new Function<AlarmApi, ObservableSource<QvCompatManager.PushClientInfo>>() {
                                @Override
                                public ObservableSource<QvCompatManager.PushClientInfo> apply(AlarmApi alarmApi) {
                                    // Pairs the AlarmApi with client info for this account and the
                                    // current token type. The next step sends the login through
                                    // alarmInfo.getAlarmApi().
                                    return SDKVariates.getCompatManager().getClientInfo(alarmApi, SDKVariates.PUSH_TOKEN_TYPE, accountId_);
                                }
                            })
                            .flatMap(new Function<QvCompatManager.PushClientInfo, ObservableSource<AlarmLoginResp>>() {
                                @Override
                                public ObservableSource<AlarmLoginResp> apply(QvCompatManager.PushClientInfo alarmInfo) {
                                    return alarmInfo.getAlarmApi().loginAlarm(AlarmRequestHelper.getLoginReq(alarmInfo, pushInfo));
                                }
                            })
                            .flatMap(new Function<AlarmLoginResp, ObservableSource<Integer>>() {
                                @Override
                                public ObservableSource<Integer> apply(AlarmLoginResp alarmLoginResp) {
                                    return Observable.create(
                                            loginEmitter -> {
                                                // A missing header becomes error code -1, and a
                                                // nonzero result becomes an error carrying that
                                                // result. Either goes to checkAlarmLoginRetry, which
                                                // may retry once.
                                                if (alarmLoginResp.getHeader() == null) {
                                                    EmitterUtils.onError(loginEmitter, -1);
                                                } else if (alarmLoginResp.getHeader().getResult() != 0) {
                                                    EmitterUtils.onError(loginEmitter, alarmLoginResp.getHeader().getResult());
                                                } else {
                                                    // The Hs details are optional. When they are absent,
                                                    // setAlarmInfo is skipped and the login still
                                                    // succeeds.
                                                    if (alarmLoginResp.getContent() != null && alarmLoginResp.getContent().getHs() != null) {
                                                        AlarmLoginResp.Hs hs = alarmLoginResp.getContent().getHs();
                                                        SDKVariates.getCompatManager().setAlarmInfo(hs.getRecord(), hs.getServiceIp(), hs.getCustom(), hs.getType(), hs.getServicePort());
                                                    }
                                                    // Records the URL, account, client id and region.
                                                    // logoutLastAccount and alarmServerLogout1 can then
                                                    // log this session out later, even after
                                                    // currentConnectUrl has moved to another server.
                                                    SpUtil.getInstance().setCurrentAlarmLoginInfo(currentConnectUrl, accountId_, SDKVariates.ALARM_CLIENT_ID, QvLocationManager.getInstance().getCurrentRegionId()
                                                    );
                                                    isLogin = true;
                                                    // Starts the session age that isInLimitedTime
                                                    // compares against maxAge.
                                                    savedTime = System.currentTimeMillis();
                                                    loginEmitter.onNext(0);
                                                    loginEmitter.onComplete();
                                                }
                                            }
                                    );

                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .retry(ALARM_RETRY_COUNT, checkAlarmLoginRetry())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Integer alarmLoginResp) {
                                    // Balances the startLoginAlarm made in the first flatMap
                                    // before the outer emitter completes.
                                    stopLoginAlarm();
                                    emitter.onNext(0);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors left after the single retry also release the counter,
                                    // then reach the caller unchanged.
                                    stopLoginAlarm();
                                    emitter.onError(e);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

        );
    }

    /**
     * Marks one login as in progress. Inside loginAlarm it is paired with a single stopLoginAlarm
     * call.
     */
    public static void startLoginAlarm() {
        int cur = startingLogin.incrementAndGet();
        LogUtil.i("startLoginAlarm:" + cur);
    }

    /**
     * Ends one login in progress. Once the count returns to 0, a waiting alarmServerLogout goes
     * ahead at its next one-second check.
     */
    public static void stopLoginAlarm() {
        int cur = startingLogin.decrementAndGet();
        LogUtil.i("stopLoginAlarm:" + cur);
    }

    /**
     * Finds the server address for the account saved in SpUtil. A saved region of 0 or more is
     * resolved through queryTargetService with type 1. Otherwise the saved address is used as is.
     * With neither, the Observable errors and the logout fails.
     */
    private Observable<String> getLoginAccountUrl() {

        int region = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        String url = SpUtil.getInstance().getCurrentAlarmLoginAddress();

        if (region >= 0) {
            return QvLocationManager.getInstance().queryTargetService(region, 1);
        } else if (!TextUtils.isEmpty(url)) {
            return Observable.just(url);
        } else {
            return Observable.error(new Throwable("not find account alarm info!"));
        }
    }

    /**
     * Logs out the account saved in SpUtil, on the server it logged in to rather than
     * currentConnectUrl. With no saved account it emits 0 at once and sends nothing. Success
     * deletes the saved login info and calls clear(), so the next request logs in afresh. There is
     * one retry through checkAlarmLogoutRetry.
     */
    private Observable<Integer> alarmServerLogout1() {
        String loginId = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if (TextUtils.isEmpty(loginId)) {
            return Observable.just(0).subscribeOn(Schedulers.io());
        }
        // Read once here and captured by the response handler, which uses it to mark that region's
        // cache as failed.
        int region = SpUtil.getInstance().getCurrentAlarmLoginRegion();

        LogUtil.i("start logout account: " + loginId);

        return getLoginAccountUrl()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<AlarmServerLogoutResp>>() {
                    @Override
                    public ObservableSource<AlarmServerLogoutResp> apply(String url) {
                        // Built directly from the resolved URL, not through getAlarmApi, so
                        // currentConnectUrl is neither read nor changed here.
                        AlarmApi api = RetrofitUtil.getDirectAlarmApi(url);

                        if (api == null) {
                            return Observable.error(new Throwable("alarm api is null!"));
                        }

                        // Sends the client id saved with the earlier login, which may differ from
                        // the current ALARM_CLIENT_ID.
                        return api.alarmServerLogout(AlarmRequestHelper.alarmServerLogoutReq(SpUtil.getInstance().getCurrentAlarmLoginClient(), loginId));
                    }
                })
                .flatMap(new Function<AlarmServerLogoutResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmServerLogoutResp alarmServerLogoutResp) {
                        return Observable.create(
                                emitter -> {
                                    // On a nonzero result the region's cached service is marked
                                    // failed, but only for regions of 0 or more. The error then
                                    // carries the server's result code.
                                    if (alarmServerLogoutResp.getHeader().getResult() != 0) {
                                        if (region >= 0) {
                                            QvLocationManager.getInstance().setCacheFail(region, 1);
                                        }
                                        EmitterUtils.onError(emitter, alarmServerLogoutResp.getHeader().getResult());
                                    } else {
                                        SpUtil.getInstance().clearCurrentAlarmLoginInfo();
                                        clear();
                                        emitter.onNext(0);
                                        emitter.onComplete();
                                    }
                                }
                        );
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmLogoutRetry());
    }

    /**
     * Logs out the previously saved account only when one exists and differs from loginAccountId.
     * Logging the same account in again leaves its session alone. Both success and failure end
     * with onNext(0), so the caller never sees a logout error.
     */
    private Observable<Integer> logoutLastAccount(final String loginAccountId) {
        String lastLoginAccountId = SpUtil.getInstance().getCurrentAlarmLoginAccountId();

        if (TextUtils.isEmpty(lastLoginAccountId) || lastLoginAccountId.equals(loginAccountId)) {
            return Observable.just(0);
        }

        // alarmServerLogout waits while startingLogin is above zero. The calling login has not
        // raised the counter yet, but another login in progress can make this step wait up to
        // about 30 seconds.
        return Observable.create(emitter -> {
            alarmServerLogout().subscribe(new QvSimpleObserver<Integer>() {
                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    emitter.onNext(0);
                    emitter.onComplete();
                }

                @Override
                public void onNext(@NonNull Integer integer) {
                    emitter.onNext(0);
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Public logout. It first blocks an IO thread until no login is in progress, polling
     * startingLogin once a second, then runs alarmServerLogout1. If logins are still running after
     * 30 sleeps, it errors with ALARM_RESULT_CONNECT_SERVE_FAIL and sends no logout request.
     */
    public Observable<Integer> alarmServerLogout() {
        return Observable.<Integer>create(emitter -> {

            final int timeout = 30;

            int time = 0;
            // Trace: with a login still active, time goes from 0 to 29 across 30 one-second
            // sleeps. At the next check time is 30, equal to timeout, so the error is emitted. If
            // the count reaches 0 at any check, the loop ends and 0 is emitted.
            while (startingLogin.get() > 0) {
                if (time >= timeout) {
                    LogUtil.i("wait starting login  timeout");
                    EmitterUtils.onError(emitter, SDKStatus.ALARM_RESULT_CONNECT_SERVE_FAIL);
                    return;
                } else {
                    SystemClock.sleep(1000);
                    time++;
                    LogUtil.i("wait starting login:" + time + " current:" + startingLogin.get());
                }
            }

            emitter.onNext(0);
            emitter.onComplete();
        })
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer aVoid) {
                        // Deferred until the wait has ended, so the saved account is read only
                        // after any running login has saved its own info.
                        return alarmServerLogout1();
                    }
                })
                .subscribeOn(Schedulers.io());

    }


    /**
     * True while the session is younger than maxAge minus ten seconds. Example: maxAge 600 gives a
     * limit of (600 - 10) * 1000 = 590000 ms, so a login 591 seconds old counts as expired. With
     * maxAge 0 the limit is -10000 ms, and any elapsed time exceeds it. The 1000L makes the
     * product a long, so large maxAge values do not overflow an int.
     */
    private static boolean isInLimitedTime() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - savedTime > (maxAge - 10) * 1000L) {
            LogUtil.i("alarm time out: " + (nowTime - savedTime) + " maxAge:" + maxAge);
            CookieHelper.getInstance().clearAlarmCookie();
            return false;
        }
        return true;
    }

    /**
     * 初始化cid并登录push服务器
     */
    public void initCid(String cid) {
        // Nothing happens for an empty cid or one equal to the stored value, so repeated calls
        // with the same id cause no new login. Otherwise the cid is stored. When an account id is
        // set, a login starts, and for a signed-in user a token registration also starts. No order
        // between the two is enforced, and neither result returns to the caller.
        if (!TextUtils.isEmpty(cid) && !cid.equals(SDKVariates.CID)) {
            SDKVariates.CID = cid;

            if (!TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
                loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("init alarm ret " + integer);
                    }
                });

                if (QvVariates.getUser() != null) {
                    // The token list holds one entry, the new cid under the token type fixed in
                    // this code. It is sent with APP_ID as a string and with the alarm client id
                    // built in initParams.
                    List<ServerTypeToken> serverTypeTokens = new ArrayList<>(1);
                    serverTypeTokens.add(new ServerTypeToken("fcm", SDKVariates.CID));
                    final PushRegisterTokenReq pushRegisterTokenReq = new PushRegisterTokenReq(SDKVariates.APP_ID + "", SDKVariates.ALARM_CLIENT_ID, serverTypeTokens);
                    LogUtil.i("registerTokenReq to string:" ,pushRegisterTokenReq.toString());
                    // The result is only logged; a failed registration is not retried here.
                    QvOpenApiTdkSDK.INSTANCE.pushToken(pushRegisterTokenReq, errorCode -> LogUtil.i("push server onLogin pushToken result:" , errorCode + ""));
                }
            }
        }
    }

    /**
     * Sends a test alarm message. Unlike most requests it skips checkLogin and passes
     * currentConnectUrl as it stands when this method is called, so a retry reuses that captured
     * URL. A nonzero header result becomes an error with that code, and there is one retry through
     * checkAlarmRetry.
     */
    public Observable<Integer> alarmSendTestMessage(String userId, String clientId, int type, int chno) {
        return RetrofitUtil.getAlarmTestApi(currentConnectUrl)
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmSimpleResp>>() {
                    @Override
                    public ObservableSource<AlarmSimpleResp> apply(AlarmApi alarmTestApi) {
                        return alarmTestApi.sendTestMessage(AlarmRequestHelper.sendTestMessage(userId, clientId, type, chno));
                    }
                })
                .flatMap(new Function<AlarmSimpleResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmSimpleResp alarmSimpleResp) {
                        return Observable.create(emitter -> {
                            if (alarmSimpleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmSimpleResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sub-device settings query with alarmType fixed at 1.
     */
    public Observable<QvAlarmStatus> querySubDeviceAlarmSettings(String userId, boolean useCache, Integer channel, String subdevId) {
        return querySubDeviceAlarmDetailSettings(userId, useCache, channel, 1, subdevId);
    }

    /**
     * Settings query with a null channel and alarmType 1.
     */
    public Observable<QvAlarmStatus> queryAlarmSettings(String userId, boolean useCache) {
        return queryAlarmDetailSettings(userId, useCache, null, 1);
    }

    public Observable<QvAlarmStatus> queryAlarmSettings(String userId, boolean useCache, Integer channel) {
        return queryAlarmDetailSettings(userId, useCache, channel, 1);
    }

    /**
     * Legacy form: alarmType 0, no cache, and the detail mask reduced to 1 when it is positive,
     * otherwise 0. A detail of Long.MAX_VALUE gives 1. A detail of 0, or a negative one, gives 0.
     */
    @Deprecated
    public Observable<Integer> queryAlarmSettings(String userId) {
        return queryAlarmDetailSettings(userId, false, null, 0)
                .map(new Function<QvAlarmStatus, Integer>() {
                    @Override
                    public Integer apply(QvAlarmStatus aVoid) {
                        return aVoid.getDetail() > 0 ? 1 : 0;
                    }
                });
    }

    /**
     * Reads the push settings and builds a QvAlarmStatus. useCache is sent to the server as 1 or 0
     * and also stored in the result. Missing fields are filled in from ifpush. There is one retry
     * through checkAlarmRetry.
     */
    private Observable<QvAlarmStatus> queryAlarmDetailSettings(String userId, boolean useCache, Integer channel, int alarmType) {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>() {
                    @Override
                    public ObservableSource<AlarmCommonHandleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.queryAlarmSettings(AlarmRequestHelper.getAlarmSettingsQueryReq(userId, useCache ? 1 : 0, channel, alarmType));
                    }
                })
                .flatMap(new Function<AlarmCommonHandleResp, ObservableSource<QvAlarmStatus>>() {
                    @Override
                    public ObservableSource<QvAlarmStatus> apply(AlarmCommonHandleResp alarmCommonHandleResp) {
                        return Observable.create(emitter -> {
                            if (alarmCommonHandleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmCommonHandleResp.getHeader().getResult());
                            } else {
                                AlarmCommonHandleResp.Content content = alarmCommonHandleResp.getContent();
                                QvAlarmStatus status;
                                // With SUPPORT_EXPAND_ALARM the string form detailPlus is also
                                // filled. It uses the server value when present, otherwise "ALL"
                                // when push is on and "NONE" when it is off.
                                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                                    String detailPlus;
                                    if (content.getDetailplus() != null) {
                                        detailPlus = content.getDetailplus();
                                    } else if (content.getIfpush() != 0) {
                                        detailPlus = "ALL";
                                    } else {
                                        detailPlus = "NONE";
                                    }
                                    long detail;
                                    // When the detail mask is missing, it becomes 0 if push is off
                                    // and Long.MAX_VALUE, 63 one bits, if push is on, so every
                                    // type bit reads as enabled. Example: ifpush 1 with no detail
                                    // logs the detail as 63 ones.
                                    if (content.getDetail() != null) {
                                        detail = content.getDetail();
                                    } else if (content.getIfpush() == 0) {
                                        detail = 0;
                                    } else {
                                        detail = Long.MAX_VALUE;
                                    }
                                    status = new QvAlarmStatus(detailPlus, detail, useCache, content.getIfpush() != 0);
                                } else {
                                    long detail;
                                    if (content.getDetail() != null) {
                                        detail = content.getDetail();
                                    } else if (content.getIfpush() == 0) {
                                        detail = 0;
                                    } else {
                                        detail = Long.MAX_VALUE;
                                    }
                                    status = new QvAlarmStatus(detail, useCache, content.getIfpush() != 0);
                                }

                                // Logs the mask in binary. detailPlus is logged from the raw
                                // content, so it shows null whenever a default was applied.
                                LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                                emitter.onNext(status);

                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Same mapping and retry as queryAlarmDetailSettings. Only the request differs: it carries
     * subDeviceId.
     */
    private Observable<QvAlarmStatus> querySubDeviceAlarmDetailSettings(String userId, boolean useCache,
                                                                        Integer channel, int alarmType, String subDeviceId) {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>() {
                    @Override
                    public ObservableSource<AlarmCommonHandleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.queryAlarmSettings(AlarmRequestHelper.getSubDeviceAlarmSettingsQueryReq(userId, useCache ? 1 : 0, channel, alarmType, subDeviceId));
                    }
                })
                .flatMap(new Function<AlarmCommonHandleResp, ObservableSource<QvAlarmStatus>>() {
                    @Override
                    public ObservableSource<QvAlarmStatus> apply(AlarmCommonHandleResp alarmCommonHandleResp) {
                        return Observable.create(emitter -> {
                            if (alarmCommonHandleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmCommonHandleResp.getHeader().getResult());
                            } else {
                                AlarmCommonHandleResp.Content content = alarmCommonHandleResp.getContent();
                                QvAlarmStatus status;
                                // The defaults match the device-level query. detailPlus falls back
                                // to ALL or NONE and detail to Long.MAX_VALUE or 0, both chosen by
                                // ifpush.
                                if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                                    String detailPlus;
                                    if (content.getDetailplus() != null) {
                                        detailPlus = content.getDetailplus();
                                    } else if (content.getIfpush() != 0) {
                                        detailPlus = "ALL";
                                    } else {
                                        detailPlus = "NONE";
                                    }
                                    long detail;
                                    if (content.getDetail() != null) {
                                        detail = content.getDetail();
                                    } else if (content.getIfpush() == 0) {
                                        detail = 0;
                                    } else {
                                        detail = Long.MAX_VALUE;
                                    }
                                    status = new QvAlarmStatus(detailPlus, detail, useCache, content.getIfpush() != 0);
                                } else {
                                    long detail;
                                    if (content.getDetail() != null) {
                                        detail = content.getDetail();
                                    } else if (content.getIfpush() == 0) {
                                        detail = 0;
                                    } else {
                                        detail = Long.MAX_VALUE;
                                    }
                                    status = new QvAlarmStatus(detail, useCache, content.getIfpush() != 0);
                                }

                                LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                                emitter.onNext(status);

                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Legacy switch that sets only ifPush. Channel, alarm type and detail are null, and sharing is
     * 0.
     */
    @Deprecated
    public Observable<Integer> setAlarmPush(String userId, int ifPush) {
        return setAlarmPush(userId, null, ifPush, 0, null, null);
    }

    /**
     * Maps the status to the request: isEnable becomes ifPush 1 or 0, getIfShare becomes
     * shareAlarm 1 or 0, and the long detail mask goes as is. Channel and alarm type are null.
     */
    public Observable<Integer> setAlarmPush(String userId, QvAlarmStatus status) {
        return setAlarmPush(userId, null, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, null, status.getDetail());
    }

    public Observable<Integer> setAlarmPush(String userId, Integer channel, Integer alarmType, QvAlarmStatus status) {
        return setAlarmPush(userId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, status.getDetail());
    }

    /**
     * Shared body of the setAlarmPush overloads. It logs in if needed, sends the settings, and
     * emits 0 when the header result is 0, otherwise an error with that result. There is one retry
     * through checkAlarmRetry. A null detail still selects the Long overload of
     * getAlarmSettingsReq, because Java chooses overloads by declared type.
     */
    private Observable<Integer> setAlarmPush(String userId, Integer channel,
                                             int ifPush, int shareAlarm, Integer alarmType, Long detail) {
        LogUtil.i("setAlarmPush: "
                + userId + " " + ifPush + " " + shareAlarm + " " + (detail != null ? detail : ""));

        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>() {
                    @Override
                    public ObservableSource<AlarmCommonHandleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(
                                userId, channel, ifPush, shareAlarm, alarmType, detail));
                    }
                })
                .flatMap(new Function<AlarmCommonHandleResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmCommonHandleResp alarmCommonHandleResp) {
                        return Observable.create(emitter -> {
                            if (alarmCommonHandleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmCommonHandleResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sub-device version that sends the long detail mask. setSubDeviceAlarmPushEx sends detailPlus
     * instead.
     */
    public Observable<Integer> setSubDeviceAlarmPush(String userId, Integer channel, Integer alarmType, String subDeviceId, QvAlarmStatus status) {
        return setSubDeviceAlarmPush(userId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, subDeviceId, status.getDetail());
    }

    /**
     * The Long detail argument selects the Long overload of getSubDeviceAlarmSettingsReq, whatever
     * value it holds. Result handling and retry match setAlarmPush.
     */
    private Observable<Integer> setSubDeviceAlarmPush(String userId, Integer channel,
                                                      int ifPush, int shareAlarm, Integer alarmType, String subDeviceId, Long detail) {
        LogUtil.i("setAlarmPush: "
                + userId + " " + ifPush + " " + shareAlarm + " " + (detail != null ? detail : ""));

        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>() {
                    @Override
                    public ObservableSource<AlarmCommonHandleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(
                                userId, channel, ifPush, shareAlarm, alarmType, detail, subDeviceId));
                    }
                })
                .flatMap(new Function<AlarmCommonHandleResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmCommonHandleResp alarmCommonHandleResp) {
                        return Observable.create(emitter -> {
                            if (alarmCommonHandleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmCommonHandleResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Sends status.getDetailPlus() in place of the numeric mask.
     */
    public Observable<Integer> setSubDeviceAlarmPushEx(String userId, Integer channel, Integer alarmType, String subDeviceId, QvAlarmStatus status) {
        return setSubDeviceAlarmPushEx(userId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, subDeviceId, status.getDetailPlus());
    }

    /**
     * A String at the detail position selects the String overload of getSubDeviceAlarmSettingsReq.
     * The log line shows that string, or an empty one when it is null.
     */
    private Observable<Integer> setSubDeviceAlarmPushEx(String userId, Integer channel, int ifPush, int shareAlarm, Integer alarmType, String subDeviceId, String detailPlus) {
        LogUtil.i("setAlarmPush: "
                + userId + " " + ifPush + " " + shareAlarm + " " + (detailPlus != null ? detailPlus : ""));

        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>() {
                    @Override
                    public ObservableSource<AlarmCommonHandleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(
                                userId, channel, ifPush, shareAlarm, alarmType, detailPlus, subDeviceId));
                    }
                })
                .flatMap(new Function<AlarmCommonHandleResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmCommonHandleResp alarmCommonHandleResp) {
                        return Observable.create(emitter -> {
                            if (alarmCommonHandleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmCommonHandleResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Expanded form of setAlarmPush that sends detailPlus.
     */
    public Observable<Integer> setAlarmPushEx(String userId, Integer channel, Integer alarmType, QvAlarmStatus status) {
        return setAlarmPushEx(userId, channel, status.isEnable() ? 1 : 0,
                status.getIfShare() ? 1 : 0, alarmType, status.getDetailPlus());
    }

    /**
     * Same flow as the private setAlarmPush; only the String overload of getAlarmSettingsReq
     * differs.
     */
    private Observable<Integer> setAlarmPushEx(String userId, Integer channel,
                                               int ifPush, int shareAlarm, Integer alarmType, String detailPlus) {
        LogUtil.i("setAlarmPush: "
                + userId + " " + ifPush + " " + shareAlarm + " " + (detailPlus != null ? detailPlus : ""));

        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmCommonHandleResp>>() {
                    @Override
                    public ObservableSource<AlarmCommonHandleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(
                                userId, channel, ifPush, shareAlarm, alarmType, detailPlus));
                    }
                })
                .flatMap(new Function<AlarmCommonHandleResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmCommonHandleResp alarmCommonHandleResp) {
                        return Observable.create(emitter -> {
                            if (alarmCommonHandleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmCommonHandleResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Reads the push time window with the "client-query-config" request and emits a list of two
     * HH:mm:ss strings, start then end. No retry predicate is attached, so any error goes straight
     * to the caller.
     */
    public Observable<List<String>> getAlarmPushTime() {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmPushResStateResp>>() {
                    @Override
                    public ObservableSource<AlarmPushResStateResp> apply(AlarmApi alarmApi) {
                        return alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config"));
                    }
                })
                .flatMap(new Function<AlarmPushResStateResp, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(AlarmPushResStateResp alarmPushResStateResp) {
                        return Observable.create(emitter -> {
                            if (alarmPushResStateResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmPushResStateResp.getHeader().getResult());
                            } else {
                                List<String> list = new ArrayList<>(2);
                                String start = alarmPushResStateResp.getContent().getPushTime().getStart();
                                String end = alarmPushResStateResp.getContent().getPushTime().getEnd();
                                // A whole-day window is returned as sent. It skips the conversion
                                // below, which would shift both bounds by the zone offset.
                                if (start.equals("00:00:00") && end.equals("23:59:59")) {
                                    list.add(start);
                                    list.add(end);
                                } else {
                                    // The fixed date only completes a full date-time string for
                                    // conversion. Only the HH:mm:ss part of the result is kept.
                                    String startTimeString = "2000-11-11" + " " + alarmPushResStateResp.getContent().getPushTime().getStart();
                                    String endTimeString = "2000-11-11" + " " + alarmPushResStateResp.getContent().getPushTime().getEnd();
                                    //获取utc时间戳。其实是以当前时区换算后得到的时间戳，当然有可能跨天
                                    Long startTime = QvDateUtil.getStringToUtcDate(startTimeString);
                                    Long endTime = QvDateUtil.getStringToUtcDate(endTimeString);
                                    //该方法将转换成当前时区的时间
                                    start = QvDateUtil
                                            .dateToStr(startTime, "HH:mm:ss");
                                    end = QvDateUtil
                                            .dateToStr(endTime, "HH:mm:ss");
                                    list.add(start);
                                    list.add(end);
                                }
                                emitter.onNext(list);
                                emitter.onComplete();
                            }
                        });
                    }
                });
    }

    /**
     * Emits true only when pushResStatus is exactly 1; any other value gives false. It sends the
     * same request as getAlarmPushTime and has no retry.
     */
    public Observable<Boolean> getAlarmPushResState() {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmPushResStateResp>>() {
                    @Override
                    public ObservableSource<AlarmPushResStateResp> apply(AlarmApi alarmApi) {
                        return alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config"));
                    }
                })
                .flatMap(new Function<AlarmPushResStateResp, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(AlarmPushResStateResp alarmPushResStateResp) {
                        return Observable.create(emitter -> {
                            if (alarmPushResStateResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmPushResStateResp.getHeader().getResult());
                            } else {
                                emitter.onNext(alarmPushResStateResp.getContent().getPushResStatus() == 1);
                                emitter.onComplete();
                            }
                        });
                    }
                });
    }

    /**
     * Turns the push switch on or off. It emits 0 on header result 0, otherwise an error, and has
     * no retry.
     */
    public Observable<Integer> setAlarmPushResState(boolean isOpen) {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmSimpleResp>>() {
                    @Override
                    public ObservableSource<AlarmSimpleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.setAlarmPushResState(AlarmRequestHelper.setPushResState(isOpen));
                    }
                })
                .flatMap(new Function<AlarmSimpleResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmSimpleResp alarmPushResStateResp) {
                        return Observable.create(emitter -> {
                            if (alarmPushResStateResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmPushResStateResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                });
    }

    /**
     * Sends the time window through the same setAlarmPushResState endpoint, with a body built by
     * setPushTime from the two strings unchanged. It has no retry.
     */
    public Observable<Integer> setAlarmPushTime(String startTime, String endTime) {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmSimpleResp>>() {
                    @Override
                    public ObservableSource<AlarmSimpleResp> apply(AlarmApi alarmApi) {
                        return alarmApi.setAlarmPushResState(AlarmRequestHelper.setPushTime(startTime, endTime));
                    }
                })
                .flatMap(new Function<AlarmSimpleResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmSimpleResp alarmSimpleResp) {
                        return Observable.create(emitter -> {
                            if (alarmSimpleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmSimpleResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                });
    }

    /**
     * Turns one day into a time range: a date D becomes "D 00:00:00" to "D 23:59:59". A null or
     * empty date sends empty strings for both bounds.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String clientId, int beginId, int counts,
                                                 String userId, String chno, String date) {
        String startTime;
        String endTime;
        if (TextUtils.isEmpty(date)) {
            startTime = "";
            endTime = "";
        } else {
            startTime = date.concat(" 00:00:00");
            endTime = date.concat(" 23:59:59");
        }
        return queryAlarmInfo(clientId, beginId, counts, userId, chno, startTime
                , endTime);
    }

    /**
     * Wraps the single user id and channel into one-element lists. A null argument becomes a list
     * holding null, not an empty list.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String clientId, int beginId, int counts, String userId, String chno,
                                                 String startTime, String endTime) {
        List<String> userIds = new ArrayList<>(1);
        userIds.add(userId);
        List<String> chnos = new ArrayList<>(1);
        chnos.add(chno);
        return queryAlarmInfo(clientId, beginId, counts, userIds, chnos, startTime, endTime);
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String clientId, int beginId, int counts, List<String> userIds, List<String> chnos,
                                                 String startTime, String endTime) {
        // Sends clientId, beginId, counts, the id lists and the time range to the list query. Each
        // returned item is copied field by field into a QvAlarmMsgItem. Sensor fields are set only
        // when a sensor object is present. The max id, unread count and total count come from the
        // response content. An empty alarm list yields an empty list. There is one retry through
        // checkAlarmRetry.
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmListQueryResp>>() {
                    @Override
                    public ObservableSource<AlarmListQueryResp> apply(AlarmApi alarmApi) {
                        return alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(clientId, beginId, counts, userIds, chnos, startTime, endTime));
                    }
                })
                .flatMap(new Function<AlarmListQueryResp, ObservableSource<QvAlarmMsg>>() {
                    @Override
                    public ObservableSource<QvAlarmMsg> apply(AlarmListQueryResp resp) {
                        return Observable.create(emitter -> {
                            if (resp.getRespHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, resp.getRespHeader().getResult());
                            } else {
                                QvAlarmMsg qvAlarmMsg = new QvAlarmMsg();
                                List<QvAlarmMsgItem> list = new ArrayList<>();
                                List<AlarmListQueryResp.AlarmItem> src = resp.getContent().getRecord().getAlarmList();
                                QvAlarmMsgItem tmp;
                                for (AlarmListQueryResp.AlarmItem item : src) {
                                    tmp = new QvAlarmMsgItem();
                                    tmp.setId(item.getId());
                                    tmp.setAlarmId(item.getAlarmid());
                                    tmp.setDevId(item.getDevid());
                                    tmp.setChNum(item.getChno());
                                    tmp.setChName(item.getChname());
                                    tmp.setEvent(item.getEvent());
                                    tmp.setTime(item.getTime());
                                    tmp.setAlarmState(item.getAlarmstate());
                                    tmp.setAlarmInfo(item.getAlarminfo());
                                    tmp.setMsgState(item.getMsgstate());
                                    tmp.setMsgSaveType(item.getMsgsavetype());
                                    if (item.getSensor() != null) {
                                        tmp.setSensorChannel(item.getSensor().getChannel());
                                        tmp.setSensorId(item.getSensor().getId());
                                        tmp.setSensorName(item.getSensor().getName());
                                    }
                                    tmp.setSource(item.getSource());
                                    tmp.setSourceName(item.getSourceName());
                                    tmp.setResUrl(item.getResUrl());
                                    tmp.setSubResUrl(item.getSubResUrl());
                                    list.add(tmp);
                                }

                                qvAlarmMsg.setList(list);
                                qvAlarmMsg.setMaxId(resp.getContent().getMaxid());
                                qvAlarmMsg.setUnreadCnt(resp.getContent().getUnreadcnt());
                                qvAlarmMsg.setTotalCnt(resp.getContent().getTotoalcnt());

                                emitter.onNext(qvAlarmMsg);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Same day-to-range conversion as the date overload above, with the source filter passed on.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String clientId, int beginId, int counts,
                                                 String userId, String chno, String date, Integer source) {
        String startTime;
        String endTime;
        if (TextUtils.isEmpty(date)) {
            startTime = "";
            endTime = "";
        } else {
            startTime = date.concat(" 00:00:00");
            endTime = date.concat(" 23:59:59");
        }
        return queryAlarmInfo(clientId, beginId, counts, userId, chno, startTime
                , endTime, source);
    }

    /**
     * @param userId    设备user id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String clientId, int beginId, int counts, String userId, String chno,
                                                 String startTime, String endTime, Integer source) {
        // Passes null for extraIds and forwards source unchanged.
        List<String> userIds = new ArrayList<>(1);
        userIds.add(userId);
        List<String> chnos = new ArrayList<>(1);
        chnos.add(chno);
        return queryAlarmInfo(clientId, beginId, counts, userIds, chnos, startTime, endTime, source, null);
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param extraIds  根据提供的Id进行过滤查询
     * @param userId    设备user id
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String clientId, int beginId, int counts, String userId, String chno,
                                                 String startTime, String endTime, Integer source, String extraIds) {
        // A null extraIds string becomes a one-element list holding null, unlike the null list
        // passed by the previous overload.
        List<String> userIds = new ArrayList<>(1);
        userIds.add(userId);
        List<String> chnos = new ArrayList<>(1);
        chnos.add(chno);
        List<String> extraIdList = new ArrayList<>(1);
        extraIdList.add(extraIds);
        return queryAlarmInfo(clientId, beginId, counts, userIds, chnos, startTime, endTime, source, extraIdList);
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param extraIds  根据提供的Id进行过滤查询
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String clientId, int beginId, int counts, List<String> userIds, List<String> chnos,
                                                 String startTime, String endTime, Integer source, List<String> extraIds) {
        // Same item mapping, counters and retry as the seven-argument list query, with source and
        // extraIds added to the request.
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmListQueryResp>>() {
                    @Override
                    public ObservableSource<AlarmListQueryResp> apply(AlarmApi alarmApi) {
                        return alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(clientId, beginId, counts, userIds, chnos, startTime, endTime, source, extraIds));
                    }
                })
                .flatMap(new Function<AlarmListQueryResp, ObservableSource<QvAlarmMsg>>() {
                    @Override
                    public ObservableSource<QvAlarmMsg> apply(AlarmListQueryResp resp) {
                        return Observable.create(emitter -> {
                            if (resp.getRespHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, resp.getRespHeader().getResult());
                            } else {
                                QvAlarmMsg qvAlarmMsg = new QvAlarmMsg();
                                List<QvAlarmMsgItem> list = new ArrayList<>();
                                List<AlarmListQueryResp.AlarmItem> src = resp.getContent().getRecord().getAlarmList();
                                QvAlarmMsgItem tmp;
                                for (AlarmListQueryResp.AlarmItem item : src) {
                                    tmp = new QvAlarmMsgItem();
                                    tmp.setId(item.getId());
                                    tmp.setAlarmId(item.getAlarmid());
                                    tmp.setDevId(item.getDevid());
                                    tmp.setChNum(item.getChno());
                                    tmp.setChName(item.getChname());
                                    tmp.setEvent(item.getEvent());
                                    tmp.setTime(item.getTime());
                                    tmp.setAlarmState(item.getAlarmstate());
                                    tmp.setAlarmInfo(item.getAlarminfo());
                                    tmp.setMsgState(item.getMsgstate());
                                    tmp.setMsgSaveType(item.getMsgsavetype());
                                    if (item.getSensor() != null) {
                                        tmp.setSensorChannel(item.getSensor().getChannel());
                                        tmp.setSensorId(item.getSensor().getId());
                                        tmp.setSensorName(item.getSensor().getName());
                                    }
                                    tmp.setSource(item.getSource());
                                    tmp.setSourceName(item.getSourceName());
                                    tmp.setResUrl(item.getResUrl());
                                    tmp.setSubResUrl(item.getSubResUrl());
                                    list.add(tmp);
                                }

                                qvAlarmMsg.setList(list);
                                qvAlarmMsg.setMaxId(resp.getContent().getMaxid());
                                qvAlarmMsg.setUnreadCnt(resp.getContent().getUnreadcnt());
                                qvAlarmMsg.setTotalCnt(resp.getContent().getTotoalcnt());

                                emitter.onNext(qvAlarmMsg);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 删除IPC设备上传的消息
     */
    public Observable<Integer> delAlarmList(String clientId, String devId, String msgId) {
        // Deletes one message identified by client, device and message id. It emits 0 on result 0,
        // otherwise an error with that result, and retries once.
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmListDelResp>>() {
                    @Override
                    public ObservableSource<AlarmListDelResp> apply(AlarmApi alarmApi) {
                        return alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(clientId, devId, msgId));
                    }
                })
                .flatMap(new Function<AlarmListDelResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmListDelResp alarmListDelResp) {
                        return Observable.create(emitter -> {
                            if (alarmListDelResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmListDelResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 删除IPC设备上传的消息
     */
    public Observable<Integer> deleteAlarmList(List<String> msgList) {
        // Deletes all listed message ids in one request, with the same result handling and single
        // retry.
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmListDelResp>>() {
                    @Override
                    public ObservableSource<AlarmListDelResp> apply(AlarmApi alarmApi) {
                        return alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(msgList));
                    }
                })
                .flatMap(new Function<AlarmListDelResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmListDelResp alarmListDelResp) {
                        return Observable.create(emitter -> {
                            if (alarmListDelResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmListDelResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 设置告警服务器上的录像状态
     *
     * @param records 录像集合
     * @return 执行结果
     */
    public Observable<Integer> alarmSetRecordState(int recordState, List<AlarmSetRecordStateReqContent.Record> records) {
        // The response is parsed as AlarmListDelResp, and only its header result is used; 0 means
        // success. There is one retry through checkAlarmRetry.
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmListDelResp>>() {
                    @Override
                    public ObservableSource<AlarmListDelResp> apply(AlarmApi alarmApi) {
                        return alarmApi.setRecordState(AlarmRequestHelper.setRecordState(recordState, records));
                    }
                })
                .flatMap(new Function<AlarmListDelResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmListDelResp alarmSimpleResp) {
                        return Observable.create(emitter -> {
                            if (alarmSimpleResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmSimpleResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Queries the alarm open state for the devices in content. It emits a config holding the
     * header result, which is always 0 on this path, and the device list from the response. There
     * is no retry.
     */
    public Observable<QvAlarmQueryDeviceConfig> getAlarmQueryResp(AlarmQueryDeviceContent content) {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<DeviceAlarmQueryResp>>() {
                    @Override
                    public ObservableSource<DeviceAlarmQueryResp> apply(AlarmApi alarmApi) {
                        return alarmApi.alarmDeviceOpenState(AlarmRequestHelper.getQueryAlarmInfo(content));
                    }
                })
                .flatMap(new Function<DeviceAlarmQueryResp, ObservableSource<QvAlarmQueryDeviceConfig>>() {
                    @Override
                    public ObservableSource<QvAlarmQueryDeviceConfig> apply(DeviceAlarmQueryResp alarmSetStatusResp) {
                        return Observable.create(emitter -> {
                            if (alarmSetStatusResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmSetStatusResp.getHeader().getResult());
                            } else {
                                List<DeviceAlarmQueryResp.AlarmDevice> alarmDevices = alarmSetStatusResp.getContent().getDevice();
                                emitter.onNext(new QvAlarmQueryDeviceConfig(alarmSetStatusResp.getHeader().getResult(), alarmDevices));
                                emitter.onComplete();
                            }
                        });
                    }
                });
    }

    /**
     * Writes the open state through the same alarmDeviceOpenState endpoint, with a body from
     * setAlarmOpenStatus. It emits 0 on success and has no retry.
     */
    public Observable<Integer> setAlarmStatusResp(AlarmQueryDeviceContent content) {
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<DeviceAlarmQueryResp>>() {
                    @Override
                    public ObservableSource<DeviceAlarmQueryResp> apply(AlarmApi alarmApi) {
                        return alarmApi.alarmDeviceOpenState(AlarmRequestHelper.setAlarmOpenStatus(content));
                    }
                })
                .flatMap(new Function<DeviceAlarmQueryResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(DeviceAlarmQueryResp alarmSetStatusResp) {
                        return Observable.create(emitter -> {
                            if (alarmSetStatusResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmSetStatusResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                });
    }

    /**
     * 将消息标记为已读
     */
    public Observable<Integer> updateAlarmListReaded(final List<String> msgList) {
        // Marks the given message ids as read. It emits 0 on result 0, otherwise an error with
        // that result, and retries once through checkAlarmRetry.
        return checkLogin()
                .flatMap(new Function<AlarmApi, ObservableSource<AlarmListReadedUpdateResp>>() {
                    @Override
                    public ObservableSource<AlarmListReadedUpdateResp> apply(AlarmApi alarmApi) {
                        return alarmApi.updateReadedAlarmList(AlarmRequestHelper.getUpdateAlarmListReadedReq(msgList));
                    }
                })
                .flatMap(new Function<AlarmListReadedUpdateResp, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(AlarmListReadedUpdateResp alarmReadedUpdateResp) {
                        return Observable.create(emitter -> {
                            if (alarmReadedUpdateResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmReadedUpdateResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }
}
