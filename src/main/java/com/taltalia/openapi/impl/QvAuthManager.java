/*
 * Manages the account session and the exchange of requests with the user-auth service. Each
 * request goes out as an upstream HTTP post, and its answer arrives later on a separate down
 * channel, where it is matched back to its pending Task by sequence id. sendData registers the
 * task, waits for DownChannelManager.checkConnect, then posts JSON or XML.
 * handleDownChannelResponse parses each incoming body, finds its task and dispatches on the header
 * result code; on 100100001 it logs in again and resends while the task has retries left.
 * Successful logins fill qvUser, isLogin and the SDK session and account ids. Pushed device-token
 * messages refresh stored device passwords through dealWithDynamicPwd.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import com.taltalia.qvweb.userauth.bean.response.UserLoginResp;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

/**
 * Task bookkeeping (createTask, addTask, getTask, removeTask, getRequestID) comes from the
 * UpChannelManager base. This class adds the transport, the response dispatch and the login
 * handling. It is passed to checkConnect as the login-check listener and registers itself for
 * down-channel init callbacks.
 */
public class QvAuthManager extends UpChannelManager implements DownChannelManager.OnCheckLoginListener,
        DownChannelManager.onDownChannelInitListener {

    /**
     * Account used for every login and re-login. It is set by a successful login or by
     * setRetryUser and cleared by cleanQvUser. When it is null, reLogin reports -1 and
     * initComplete does nothing.
     */
    private QvUser qvUser;
    /**
     * Down-channel bodies are parsed on the main thread or on an io thread, depending on the task,
     * so getPersiter and getGson lazily give each thread its own parser instance.
     */
    private final ThreadLocal<Persister> threadLocalXml = new ThreadLocal<>();
    private final ThreadLocal<Gson> threadLocalJson = new ThreadLocal<>();
    /**
     * Becomes true only when dealWithLoginResp sees result 0. It is cleared at the start of every
     * login attempt and whenever a response carries 100100001.
     */
    private boolean isLogin;
    /**
     * Read and written only through the synchronized accessors, so initComplete and retryLogin can
     * check and set it together under the object lock.
     */
    private volatile boolean isLoginRetrying;
    private final Object object = new Object();
    /**
     * Receives the code emitted by the alarm-service login that starts after a successful account
     * login.
     */
    private SimpleLoadListener alarmListener;
    private QvOpenSDK.OnDeviceInfoChangeListener onDeviceInfoChangeListener;
    private QvOpenSDK.OnCheckAccountDeletedListener onCheckAccountDeletedListener;

    /**
     * Holder idiom: the JVM initialises the nested class on the first getInstance call, so the
     * single instance is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final QvAuthManager instance = new QvAuthManager();
    }

    public static QvAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Adapts a code-only listener: on failure it receives just the int code from the wrapped
     * QvResult.
     */
    private <V extends UserAuthComResp> boolean checkResult(QvResult<V> result, SimpleLoadListener listener) {
        return checkResult(result, (LoadListener<Object>) result1 -> listener.onResult(result1.getCode()));
    }

    /**
     * Returns true only when the transport succeeded and the header result is 0 or 100101000.
     * Otherwise the failing code is sent to the listener and false is returned. Example: transport
     * OK with header result 5 sends QvResult(5) and returns false.
     */
    private <V extends UserAuthComResp, T> boolean checkResult(QvResult<V> result, LoadListener<T> listener) {
        if (!result.retSuccess()) {
            listener.onResult(new QvResult<>(result.getCode()));
            return false;
        } else {
            int ret = result.getResult().getHeader().getResult();
            if (ret != 0 && ret != 100101000) {
                listener.onResult(new QvResult<>(result.getResult().getHeader().getResult()));
                return false;
            } else {
                return true;
            }
        }
    }

    private Persister getPersiter() {
        if (threadLocalXml.get() == null) {
            threadLocalXml.set(new Persister());
        }
        return threadLocalXml.get();
    }

    private Gson getGson() {
        if (threadLocalJson.get() == null) {
            threadLocalJson.set(new Gson());
        }
        return threadLocalJson.get();
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    public QvUser getQvUser() {
        return qvUser;
    }

    /**
     * Builds a QvDevice from the response content and works out its cloud type and password. It
     * compares the new values with any stored device to detect a password change, then deletes or
     * updates the stored copy, refreshes the cache and reports the device. Missing content reports
     * -1.
     */
    private void dealWithDynamicPwd(DevDynamicPwdResp resp, LoadListener<QvDevice> listener) {
        DevDynamicPwdResp.Content content = resp.getContent();

        if (content != null) {
            LogUtil.i("DevDynamicPwdResp:" + content.getDeviceid());

            QvDevice device = new QvDevice();
            device.setUmid(content.getDeviceid());
            device.setDataEncodeKey(content.getDataEncodeKey());
            device.setPwdExpiredTime(content.getPwdExpired());
            device.setTransparentBasedata(content.getTransparentBasedata());
            device.setIsDefaultOutAuthcode(content.getIsDefaultOutAuthcode());
            device.setDefaultOutAuthcode(content.getDefaultOutAuthCode());
            device.setPowers(content.getPowers());

            device.setWeekdays(content.getWeekdays());
            device.setPeriods(content.getPeriods());
            device.setAuthCode(content.getAuthCode());
            // Share fields are copied only when sub-share is accepted, and fromShare only when
            // present, so a null never overwrites a value.
            if (SDKConfig.ACCEPT_SUB_SHARE) {
                if (content.getFromShare() != null) {
                    device.setFromShare(content.getFromShare());// 不为空时才赋值
                }
                device.setShareMode(content.getShareMode());
            }

            // 获取本机是否存在设备信息，如果存在，获取设备类型
            QvDevice dbDeviceInfo = QvVariates.getDirectDevice(content.getDeviceid());
            // A cloud type sent by the server wins. Otherwise a device unknown locally gets type
            // 1, and a known device keeps its stored type.
            if (content.getIsHsDevice() != null) {
                // 接入层新增字段
                device.setDeviceCloudTypeInfo(content.getIsHsDevice());
            } else {
                if (dbDeviceInfo == null) {// 当前设备为新增设备, 设备类型为 普通 ddns 设备
                    LogUtil.i("old device is null");
                    device.setCloudType(1);
                } else {
                    // 当前设备已存在, 取原有设备的设备类型
                    LogUtil.i("old device :" + dbDeviceInfo.getCloudType());
                    device.setCloudType(dbDeviceInfo.getCloudType());
                }
            }
            LogUtil.i("device type:" + device.getCloudType());

            // For types 2 and 3 the dynamic password is handed to QvDeviceHelper to fill the
            // device. Any other type uses the password as-is.
            int cloudType = device.getCloudType();
            if (cloudType == 2 || cloudType == 3) {
                // 获取海外云设备信息
                QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(device, content.getDynamicPwd());
            } else {
                // 其他类型设备直接获取动态口令
                device.setPassword(content.getDynamicPwd());
            }

            // A password change is flagged for a stored device whose key matches but whose
            // password differs (or is null), or whose key differs (or is null). An unknown device
            // is never flagged. Example: same key and same password gives false; same key with a
            // new password gives true.
            boolean isChangePassword = false;
            // 确定本次获取到的设备信息是否已经更改过设备密码，还是刚恢复出厂设置
            if (dbDeviceInfo != null && dbDeviceInfo.getModifyDevicePasswordCache() != null) {
                // Every refresh of a known device drops its pending modify-password cache.
                dbDeviceInfo.setModifyDevicePasswordCache(null);
            }

            if (dbDeviceInfo != null && dbDeviceInfo.getDataEncodeKey() != null && dbDeviceInfo.getDataEncodeKey().equals(content.getDataEncodeKey())) {
                if (dbDeviceInfo.getPassword() != null && dbDeviceInfo.getPassword().equals(device.getPassword())) {
                    isChangePassword = false;
                } else {
                    isChangePassword = true;
                }
            } else {
                if (dbDeviceInfo != null) {
                    isChangePassword = true;
                } else {
                    isChangePassword = false;
                }
            }

            // A type-1 device with no expiry time is deleted. A known device is updated in place
            // and takes on its stored attachment info. A new device of any other kind is not
            // stored here; it is only returned.
            if (device.getCloudType() == 1 && TextUtils.isEmpty(device.getPwdExpiredTime())) {
                QvVariates.deleteDevice(device);// 删除设备
            } else if (dbDeviceInfo != null) {// update设备
                QvVariates.updateDevice(dbDeviceInfo, device, true);
                QvDeviceHelper.getInstance().updateAttachmentInfo(resp);
                device.setQvDeviceAttachmentInfo(dbDeviceInfo.getQvDeviceAttachmentInfo());
            }
            // A changed password makes the helper refresh the stored device's info by its umid.
            if (isChangePassword) {// 当前设备更改过密码
                if (dbDeviceInfo != null) {
                    QvDeviceHelper.getInstance().updateDeviceInfo(dbDeviceInfo.getUmid());
                }
            }
            // 更新设备缓存
            QvDeviceCache cacheDevice = QvVariates.getDeviceCache(device.getUmid());
            // The cache is rewritten only when an entry already exists and its key or password is
            // null or differs. No new cache entry is created here.
            if (cacheDevice != null && (cacheDevice.getDataEncodeKey() == null || !cacheDevice.getDataEncodeKey().equals(content.getDataEncodeKey()) || cacheDevice.getPassword() == null || !cacheDevice.getPassword().equals(device.getPassword()))) {
                QvVariates.updateCacheDevice(new QvDeviceCache(device.getUmid(), device.getPassword(), device.getDataEncodeKey(), device.getPwdExpiredTime(),
                        device.getProtocolType(), device.getTransparentBasedata(), device.getAuthCode()));
            }
            listener.onResult(new QvResult<>(device));
        } else {
            listener.onResult(new QvResult<>(-1));
        }
    }

    /**
     * Session and account ids are stored from any response that carries them, even a failed one.
     * Result 0 completes the login, 100101000 moves the account to the region the server names and
     * logs in again, and any other code is passed to the listener.
     */
    private void dealWithLoginResp(QvUser qvUser, UserLoginResp result, LoadListener<QvUser> listener) {
        LogUtil.i("login result: " + result.getHeader().getResult());
        if (result.getHeader().getSession() != null) {
            SDKVariates.SESSION_ID = result.getHeader().getSession().getId();
        }
        if (result.getContent() != null) {
            SDKVariates.ACCOUNT_ID = result.getContent().getAccountId();
        }
        int ret = result.getHeader().getResult();
        if (ret == 0) {
            isLogin = true;
            this.qvUser = qvUser;
            qvUser.setId(result.getContent().getAccountId());
            qvUser.setNick(result.getContent().getNick());
            if (!TextUtils.isEmpty(result.getContent().getToken())) {
                qvUser.setToken(result.getContent().getToken());
                qvUser.setExpire(result.getContent().getExpire());
            }
            qvUser.setEmail(result.getContent().getEmail());
            qvUser.setMobile(result.getContent().getMobile());
            qvUser.setIsGuest(result.getContent().getIsGuest());
            QvVariates.updateUser(qvUser);

            // Saving the account with the current region lets the next login() switch straight to
            // this group.
            QvAccountInfo accountInfo = new QvAccountInfo();
            accountInfo.setAccount(qvUser.getAccount());
            int regionId = QvLocationManager.getInstance().getCurrentRegionId();
            accountInfo.setGroupId(regionId);
            SpUtil.getInstance().setAccountInfo(accountInfo);
            // The alarm core is reset before its own login. That login's outcome is only forwarded
            // to alarmListener or logged, and the caller's login result does not depend on it.
            QvAlarmCore.isLogoutAlarm = false;
            QvAlarmCore.getInstance().clear();

            QvAlarmCore.getInstance().loginAlarm().subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer code) {
                    LogUtil.i("报警服务器初始化成功 " + code);
                    if (alarmListener != null) {
                        alarmListener.onResult(code);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.i("报警服务器初始化失败: " + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });

            listener.onResult(new QvResult<>(qvUser));
        } else if (ret == 100101000) {
            // The region id given by the server is saved for this account before retrying. Because
            // login() reads the saved account info, the retry and later logins use that region.
            int regionId = result.getContent().getIpRegionId();
            QvAccountInfo accountInfo = new QvAccountInfo(qvUser.getAccount(), regionId);
            SpUtil.getInstance().setAccountInfo(accountInfo);
            QvLocationManager.getInstance().switchToTargetGroup(regionId);
            login(qvUser, listener);
        } else {
            listener.onResult(new QvResult<>(ret));
        }
    }

    public void cleanQvUser() {
        this.qvUser = null;
    }

    /**
     * Clears the login state and switches to the region group saved for this account, if there is
     * one. It then sends the login request. The task is marked as not needing login because it is
     * the login; its answer is handled by dealWithLoginResp.
     */
    void login(QvUser qvUser, LoadListener<QvUser> listener) {
        this.isLogin = false;

        QvAccountInfo accountInfo = SpUtil.getInstance().getAccountInfo(qvUser.getAccount());
        if (accountInfo != null) {
            // beforeRegionId is read only for the log line.
            int beforeRegionId = SpUtil.getInstance().getAddressGroupId();
            int regionId = accountInfo.getGroupId();
            LogUtil.i("now group id = " + beforeRegionId + " , account group id = " + regionId);
            QvLocationManager.getInstance().switchToTargetGroup(regionId);
        }

        Task<UserLoginResp, QvUser> loginTask =
                createTask(UserAuthRequestHelper.getLoginReq(qvUser), UserLoginResp.class, listener, result -> dealWithLoginResp(qvUser, result.getResult(), listener));
        loginTask.setNeedLogin(false);
        sendData(loginTask);
    }

    /**
     * Same flow as login() but with a token-based request, and without first switching to the
     * account's saved region.
     */
    public void authorizeTokenLogin(QvUser qvUser, LoadListener<QvUser> listener) {
        this.isLogin = false;

        Task<UserLoginResp, QvUser> loginTask =
                createTask(UserAuthRequestHelper.getAuthorizeTokenLoginReq(qvUser), UserLoginResp.class, listener, result -> dealWithLoginResp(qvUser, result.getResult(), listener));
        loginTask.setNeedLogin(false);
        sendData(loginTask);
    }

    @Override
    public void initComplete() {
        // 初始化完成
        if (this.qvUser == null) {
            LogUtil.i("no user");
            return;
        }

        // Checking and setting the flag inside one lock stops two callers from both starting a
        // re-login.
        synchronized (object) {
            if (isLoginRetrying()) {
                LogUtil.i("is retrying login");
                return;
            }

            setLoginRetrying(true);
        }
        LogUtil.i("reLogin");
        reLogin(result -> {
            if (result == 0 || result == -999 || result == 100100003) {
                setLoginRetrying(false);
                return;
            }
            LogUtil.e("try again");
            // try again
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The second attempt is the last: its code is ignored except to clear
                            // the flag.
                            reLogin(result1 -> {
                                setLoginRetrying(false);
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    /**
     * Starts a single re-login unless one is already running or the session is already logged in;
     * the flag is cleared when that attempt answers.
     */
    public void retryLogin() {
        synchronized (object) {
            if (isLoginRetrying()) {
                LogUtil.i("is retrying login");
                return;
            }
            if (isLogin) {
                return;
            }
            setLoginRetrying(true);
        }
        reLogin(result -> {
            setLoginRetrying(false);
        });
    }

    public void setLoginRetrying(boolean loginRetry) {
        synchronized (object) {
            isLoginRetrying = loginRetry;
        }
    }

    public boolean isLoginRetrying() {
        synchronized (object) {
            return isLoginRetrying;
        }
    }

    /**
     * Registers with the down channel so that every non-null pushed body reaches
     * handleDownChannelResponse, and sets this object to receive initComplete.
     */
    public void init() {
        DownChannelManager.getInstance().init(SDKVariates.applicationContext, new DownChannelManager.OnDownChannelListener() {

            @Override
            public void onCookieClear() {
                LogUtil.e("onCookieClear");
            }

            @Override
            public void onReceiveMessage(ResponseBody response) {
                if (response == null) {
                    LogUtil.i("response is null");
                    return;
                }
                handleDownChannelResponse(response);


            }

        });
        DownChannelManager.getInstance().setDownChannelInitListener(this);
    }

    public Class<UserAuthComResp> getComRespClass() {
        return UserAuthComResp.class;
    }

    /**
     * Reduces a response to one int: the transport code on failure, otherwise the header result.
     * An exception while reading it, such as a missing header, becomes -1.
     */
    private <T extends UserAuthComResp> LoadListener<T> dealWithComResp(SimpleLoadListener listener) {
        return result -> {
            if (!result.retSuccess()) {
                listener.onResult(result.getCode());
                return;
            }
            try {
                listener.onResult(result.getResult().getHeader().getResult());
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                listener.onResult(-1);
            }
        };
    }

    <T extends UserAuthComResp, V> void sendData(QvRequestBody requestBody, Class<T> respClass, LoadListener<V> orderListener, LoadListener<T> responseListener) {
        // Defaults autoSwitchToCurrent to true, so the request first switches back to the current
        // region group.
        sendData(requestBody, true, respClass, orderListener, responseListener);
    }

    <T extends UserAuthComResp, V> void sendData(QvRequestBody requestBody, boolean autoSwitchToCurrent,
                                                 Class<T> respClass, LoadListener<V> orderListener, LoadListener<T> responseListener) {
        sendData(createTask(requestBody, respClass, autoSwitchToCurrent, orderListener, responseListener));
    }

    /**
     * responseListener is typed for String results, matching the raw body text that
     * handleDownChannelResponse gives to a task's original-response listener.
     */
    public <T extends UserAuthComResp, V> void sendData(QvRequestBody requestBody, boolean autoSwitchToCurrent,
                                                        LoadListener<V> orderListener, LoadListener<String> responseListener) {
        sendData(createTask(requestBody, true, autoSwitchToCurrent, false, null, orderListener, null, responseListener));
    }

    <T extends UserAuthComResp, V> void sendData(Task<T, V> task) {
        // The task is registered before posting, because the real answer comes later on the down
        // channel and is found by task id. A successful post emits nothing useful. A failure
        // removes the task and reports -1 to its order listener, but only if the task is still
        // pending.
        LogUtil.d("send data: " + task.getId());
        if (task.isNeedUseCurrentGroup()) {
            QvLocationManager.getInstance().switchToCurrent();
        }
        addTask(task);

        DownChannelManager.getInstance().checkConnect(task.isNeedLogin(), this)
                .flatMap(result -> {
                    if (task.getRequestBody().isJsonProtocol()) {
                        return sendJsonData(task);
                    } else {
                        return sendXmlData(task);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        // A task already answered and removed through the down channel is not
                        // reported a second time.
                        if (getTask(task.getId()) == null) {
                            LogUtil.i("task is null");
                            return;
                        }
                        removeTask(task);
                        task.getOrderListener().onResult(new QvResult<>(-1));
                        // An error whose text contains 404 also makes the down channel handle the
                        // not-found case.
                        if (e.toString().contains("404")) {
                            LogUtil.i("up channel is 404 ,dealWith down channel");
                            DownChannelManager.getInstance().dealWithNotFound();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wraps the body in an Envelope carrying the task id as its sequence. Login mode 1, 2 or 3
     * chooses a dedicated endpoint, and any other mode uses the default. The HTTP reply is mapped
     * to 0 because the result arrives on the down channel.
     */
    private Observable<Integer> sendJsonData(Task task) {
        return RetrofitUtil.getUserJsonApi().flatMap(userJsonApi -> {
            QvRequestBody requestBody = task.getRequestBody();
            Envelope bodyJson = UserAuthJsonRequestHelper.getRequestBody(requestBody.getRequestBody(), task.getId());
            int loginMode = SDKConfig.getLoginMode();
            switch (loginMode) {
                case 1:
                    return userJsonApi.upChannelForFreeLogin(bodyJson);
                case 2:
                    return userJsonApi.upChannelForThird(bodyJson);
                case 3:
                    return userJsonApi.upChannelForDeli(bodyJson);
                default:
                    return userJsonApi.upChannel(bodyJson);
            }
        }).map(responseBody -> 0);
    }


    /**
     * XML counterpart of sendJsonData: same endpoint choice by login mode, with the task id
     * written into the request body.
     */
    private Observable<Integer> sendXmlData(Task task) {
        return RetrofitUtil.getUserApi().flatMap(userApi -> {
            QvRequestBody requestBody = task.getRequestBody();
            RequestBody body = UserAuthRequestHelper.getRequestBody(requestBody.getRequestBody(), task.getId());
            int loginMode = SDKConfig.getLoginMode();
            switch (loginMode) {
                case 1:
                    return userApi.upChannelForFreeLogin(body);
                case 2:
                    return userApi.upChannelForThird(body);
                case 3:
                    return userApi.upChannelForDeli(body);
                default:
                    return userApi.upChannel(body);
            }
        }).map(responseBody -> 0);
    }

    /**
     * First, on the calling thread, the body is matched to a task. A body starting with "{" has
     * only its common header parsed to read seq. Otherwise the XML seq element is read, or a
     * device-token push is handled directly. The full typed parse and the result-code dispatch
     * then run on the task's scheduler.
     */
    private void handleDownChannelResponse(ResponseBody message) {
        int seq;
        UserAuthComResp respObj;
        boolean isJson = false;
        Task<UserAuthComResp, ?> task = null;
        String bodyStr;

        try {
            bodyStr = message.string();
            if (TextUtils.isEmpty(bodyStr)) return;

            LogUtil.i("handleDownChannelResponse");
            if (bodyStr.startsWith("{")) {
                respObj = getGson().fromJson(bodyStr, UserAuthComResp.class);
                if (respObj != null && respObj.getHeader() != null) {
                    task = getTask(respObj.getHeader().getSeq());
                    isJson = true;
                } else {
                    LogUtil.i("json resp is null");
                }
            } else {
                // Adding 5 skips the five characters of "<seq>". Example: for "<seq>42</seq>",
                // substring(start, end) is "42", and task 42 is looked up.
                int start = bodyStr.indexOf("<seq") + 5;
                int end = bodyStr.indexOf("</seq>");
                if (start >= 0 && end >= 0) {
                    seq = Integer.parseInt(bodyStr.substring(start, end));
                    task = getTask(seq);
                    respObj = null;
                } else if (bodyStr.contains("<command>get-device-token</command>")) {
                    // 收到设备端发出的动态密码推送
                    dealWithDynamicPwd(getPersiter().read(DevDynamicPwdResp.class, bodyStr), result -> {
                        if (result.retSuccess() && onDeviceInfoChangeListener != null) {
                            onDeviceInfoChangeListener.onChange(result.getResult());
                        }
                    });
                    return;
                } else {
                    respObj = null;
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return;
        }

        if (task != null) {
            // Removing the task first means a duplicate reply cannot be matched again, and the
            // error path in sendData sees the task as already handled.
            removeTask(task);

            boolean finalIsJson = isJson;
            UserAuthComResp finalRespObj = respObj;
            Task finalTask = task;


            Observable.<UserAuthComResp>create(emitter -> {
                UserAuthComResp userAuthComResp = finalRespObj;
                try {
                    if (finalIsJson) {
                        // The full typed JSON parse runs only when the header result is 0 or
                        // 100101000. Otherwise the header-only response goes on, so the result-code
                        // switch below still sees the error.
                        if (finalRespObj.getHeader().getResult() == 0 || finalRespObj.getHeader().getResult() == 100101000) {
                            userAuthComResp = (UserAuthComResp) getGson().fromJson(bodyStr, finalTask.getType());
                        }
                    } else {
                        // A task with an original-response listener needs only the common header
                        // for the code check, because its listener receives the raw body.
                        if (finalTask.getOriginalResponseListener() != null) {
                            userAuthComResp = QvAuthXmlParsing.getCommonResp(bodyStr);
                        } else {
                            userAuthComResp = (UserAuthComResp) getPersiter().read(finalTask.getType(), bodyStr);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                    EmitterUtils.onError(emitter, -1);
                    return;
                }
                emitter.onNext(userAuthComResp);
                emitter.onComplete();
            }).subscribeOn(task.isRunInMainThread() ? AndroidSchedulers.mainThread() : Schedulers.io())
                    .observeOn(task.isRunInMainThread() ? AndroidSchedulers.mainThread() : Schedulers.io())
                    .subscribe(new Observer<UserAuthComResp>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserAuthComResp userAuthComResp) {
                            // A response without a header fails the task with -1.
                            if (userAuthComResp.getHeader() == null) {
                                setTaskFail(finalTask, -1);
                                return;
                            }
                            int resultCode = userAuthComResp.getHeader().getResult();
                            switch (resultCode) {
                                case 0:
                                case 100101000:
                                    break;
                                case 100100001:
                                    // Session expired: the task fails with 100100001 when it has
                                    // no retries left or no user is known. Otherwise a re-login
                                    // answering 0 resends the task. An answer of 100100002,
                                    // 100101001 or 100101002 fails it, calls the account-deleted
                                    // listener and stops device shadows. Any other answer fails it
                                    // with 100100001.
                                    isLogin = false;

                                    // retry login
                                    if (finalTask.getRetryCount() <= 0 || qvUser == null) {
                                        setTaskFail(finalTask, 100100001);
                                        return;
                                    }

                                    // The retry count is decremented before the re-login, so each
                                    // task resends at most as many times as its initial count.
                                    finalTask.setRetryCount(finalTask.getRetryCount() - 1);

                                    reLogin(result -> {
                                        switch (result) {
                                            case 0:
                                                // resend request
                                                reSendData(finalTask);
                                                break;
                                            case 100100002:
                                            case 100101001:
                                            case 100101002:
                                                setTaskFail(finalTask, result);
                                                RxJavaUtils.Wait(0, () -> {
                                                    if (onCheckAccountDeletedListener != null) {
                                                        onCheckAccountDeletedListener.onDeleted();
                                                    }
                                                    QvShadowHelper.INSTANCE.stopDeviceShadow();
                                                });
                                                break;
                                            default:
                                                setTaskFail(finalTask, 100100001);
                                        }
                                    });
                                    return;
                                default:
                                    setTaskFail(finalTask, userAuthComResp.getHeader().getResult());
                                    return;
                            }
                            // Success goes to the raw-body listener when there is one, otherwise
                            // to the typed listener. An exception from either listener turns into
                            // a -1 failure.
                            try {
                                if (finalTask.getOriginalResponseListener() != null) {
                                    finalTask.getOriginalResponseListener().onResult(new QvResult(bodyStr));
                                } else {
                                    finalTask.getLoadListener().onResult(new QvResult<>(userAuthComResp));
                                }
                            } catch (Exception e) {
                                LogUtil.printStackTrace(e);
                                setTaskFail(finalTask, -1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e.toString());
                            setTaskFail(finalTask, -1);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Reports -1 when no user is set. In login mode 3 a stored token selects the token login;
     * otherwise the account login is used. Only the result code reaches the listener.
     */
    public void reLogin(SimpleLoadListener listener) {
        if (qvUser == null) {
            LogUtil.i("no user, not reLogin");
            listener.onResult(-1);
            return;
        }
        LoadListener<QvUser> listener1 = result -> {
            LogUtil.i("reLogin ret = " + result.getCode());
            listener.onResult(result.getCode());
        };
        if (SDKConfig.getLoginMode() == 3 && !TextUtils.isEmpty(qvUser.getToken())) {
            authorizeTokenLogin(qvUser, listener1);
        } else {
            login(qvUser, listener1);
        }
    }

    /**
     * Shows the error info for the code, then hands the code to the task's order listener through
     * a zero-delay RxJavaUtils.Wait.
     */
    protected void setTaskFail(Task task, int resultCode) {
        QvOpenComHelper.showErrorCodeInfo(resultCode);
        RxJavaUtils.Wait(0, () -> {
            task.getOrderListener().onResult(new QvResult<>(resultCode));
        });
    }

    <T extends UserAuthComResp, V> void reSendData(Task<T, V> task) {
        // The old id was removed from the pending tasks when its reply arrived, so the resend
        // needs a fresh id to be matched again.
        task.setId(getRequestID());
        sendData(task);
    }

    /**
     * The response runs through dealWithDynamicPwd, which updates stored and cached device data;
     * the caller receives only the result code.
     */
    public void getDeviceDynamicPwd(String deviceId, SimpleLoadListener listener) {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setUmid(deviceId);
        LoadListener<QvDevice> listener1 = result -> {
            listener.onResult(result.getCode());
        };
        sendData(UserAuthRequestHelper.getDevDynamicPwd(qvDevice),
                DevDynamicPwdResp.class,
                listener1,
                result -> dealWithDynamicPwd(result.getResult(), listener1));
    }

    void sendData(QvRequestBody requestBody, SimpleLoadListener orderListener) {
        // Defaults: no switch back to the current region group, and the task needs login.
        sendData(false, true, requestBody, orderListener);
    }

    void sendData(boolean autoSwitchToCurrent, boolean autoResend, QvRequestBody requestBody, SimpleLoadListener orderListener) {
        // Both the order listener and the response listener collapse to the int code passed to
        // orderListener.
        Task<UserAuthComResp, Object> task = createTask(requestBody, getComRespClass(), result -> orderListener.onResult(result.getCode()), dealWithComResp(orderListener));
        task.setNeedUseCurrentGroup(autoSwitchToCurrent);
        task.setNeedLogin(autoResend);
        sendData(task);
    }

    public void setOnDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        this.onDeviceInfoChangeListener = listener;
    }

    public void setAlarmListener(SimpleLoadListener alarmListener) {
        this.alarmListener = alarmListener;
    }

    public void setOnCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        // Called when a re-login after 100100001 answers 100100002, 100101001 or 100101002.
        this.onCheckAccountDeletedListener = listener;
    }

    public void setRetryUser(QvUser qvUser) {
        // Sets the account for later reLogin, retryLogin and initComplete calls without logging in
        // and without touching isLogin.
        this.qvUser = qvUser;
    }
}
