/*
 * Exposes one process-wide facade over the SDK's account, device, playback and alarm features,
 * forwarding most calls to an API implementation that start() may switch, plus a separate alarm
 * API. The host app first fills configuration through the chained setters (service address, key,
 * file paths, encrypt key, managers). Then it calls start(), which checks that configuration,
 * initializes the core and, outside local mode, network watching, device shadows and cached data.
 * Devices live both in the in-memory QvVariates cache and in QvDeviceBean database rows, and the
 * IP, HS and LT add, update and delete paths keep the two in step. When compat manager 2 reports
 * compat mode, alarm operations are split so that records with cloud type 3 go to that manager and
 * the rest go to the alarm service.
 */
package com.taltalia.openapi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.EapilSDKCallback;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvAlarmApi;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvUserToken;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvBluetoothHelper;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.Alarm.QvPushHelper;
import com.taltalia.qvweb.Alarm.QvPushServerManager;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.NetUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

//Checkstyle:OFF RightCurly|AvoidStarImport|UnusedImports|LineLength FileLength JavadocMethod|AbbreviationAsWordInName|NonEmptyAtclauseDescription|InvalidJavadocPosition|JavadocTagContinuationIndentation
public class QvOpenSDK extends QvBaseSDK {
    /**
     * Not final: the constructor picks QvApi or QvApi2 from SDKConfig.AUTH_MANAGER_V2, and start()
     * replaces it with QvApi2 on the non-local path. Every method reads the field at call time, so
     * anything registered on it earlier stays on the instance that was current then.
     */
    private QvApiInterface mQvAPI;
    private final QvAlarmApiInterface mQvAlarmAPI;

    /**
     * serviceAddress and servicePort are filled only by setService. start() rejects an empty
     * address or a negative port unless SDKVariates.localMode is set.
     */
    private String serviceAddress;
    /**
     * -1 marks "not configured"; start() treats any negative port as missing.
     */
    private int servicePort = -1;
    private String appKey;
    private String thirdPartyId;
    /**
     * -1 marks "no valid key parsed". setKey overwrites it only when the second field of the
     * decoded key parses as an int, and start() refuses to run while it is negative.
     */
    private int appType = -1;
    private String addressImg;
    private String addressVideo;
    private String addressThumbnailDir;
    /**
     * Read by the QvCore init listener installed in initData at the moment init completes, so a
     * listener set after start() but before completion is still notified.
     */
    private QvCore.InitListener initListener;
    /**
     * Invoked from the network-state callback in setNetworkWatch after port cleanup, with the same
     * availability flag.
     */
    private NetUtil.CallBack networkCallback;
    private String fishEyeKey;
    /**
     * Kept so that notifyDeviceInfoChange can fire it directly; the same listener is also handed
     * to mQvAPI.
     */
    private OnDeviceInfoChangeListener mDeviceInfoChangeListener;
    /**
     * Three states: null means the network watcher was never bound, TRUE means the last reported
     * state was available, FALSE means it was lost. setNetworkWatch uses the null check to bind
     * once and the FALSE state to detect recovery.
     */
    private Boolean isNetworkWatch = null;

    /**
     * PUSH_TYPE_* are the values accepted by setPushMode, which stores them unchanged.
     * LOGIN_TYPE_* are passed as the loginType of userLogin.
     */
    public static final int PUSH_TYPE_GT = 0;
    public static final int PUSH_TYPE_FCM = 1;
    public static final int LOGIN_TYPE_QV = 0;
    public static final int LOGIN_TYPE_THIRD = 1;

    /**
     * Returns the single instance created lazily by the holder class below.
     */
    public static QvOpenSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM initializes the nested class, and so builds the instance, only on the
     * first getInstance call, and class initialization makes that creation happen exactly once
     * across threads.
     */
    private static class SingletonHolder {
        private static final QvOpenSDK instance = new QvOpenSDK();
    }

    public interface OnDeviceInfoChangeListener {
        void onChange(QvDevice newDeviceInfo);
    }

    /**
     * Bridges the shadow helper's two callbacks to one app-facing listener;
     * setOnDeviceStatusChangeByShadow does the wiring.
     */
    public interface OnDeviceStatusChangeByShadowListener {
        /**
         * 设备状态变化监听
         * @param stateInfo 状态信息
         */
        void onChange(QvMqttDeviceShadowMessage stateInfo);

        /**
         * 首次订阅设备影子后的回调
         * @param list 列表状态信息
         */
        void onSubscribe(List<QvMqttDeviceShadowMessage> list);
    }

    public interface OnCheckAccountDeletedListener {
        void onDeleted();
    }

    /**
     * The constructor picks the auth-manager-v2 implementation when that flag is already set.
     * start() may still switch to QvApi2 later, because it sets the flag itself on the cloud path.
     */
    private QvOpenSDK() {
        mQvAPI = SDKConfig.AUTH_MANAGER_V2 ? QvApi2.getInstance() : QvApi.getInstance();
        mQvAlarmAPI = QvAlarmApi.getInstance();
    }

    /**
     * Called only from start() on the non-local path, after QvCore has started.
     */
    private void initData() {
        LogUtil.i("initData");
        // Loads cached data on an io thread and only logs completion or error on the main thread.
        // Callers are not told when the cache is ready, so code reading QvVariates right after
        // start() may see it unfilled.
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            QvVariates.initCache();
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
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
                        LogUtil.i(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("data init complete");
                    }
                });

        // Whenever a device's online status changes and the helper no longer sees it as
        // P2P-online, its network port mapping is reset so that a later connection starts from a
        // fresh port.
        QvOnlineDeviceHelper.getInstance().addOnlineListener(status -> {
            if (!QvOnlineDeviceHelper.getInstance().isP2pOnline(status.getUid())) {
                LogUtil.i("reset port device offline:" + status.getUid());
                NetworkPortUtil.resetPort(status.getUid());
            }
        });

        // The listener unregisters itself on its first call, so the app's initListener fires at
        // most once per start.
        QvCore.getInstance().setInitListener(() -> {
            QvCore.getInstance().setInitListener(null);
            // Copies the field before the null check, so a concurrent sdkRelease setting it to
            // null cannot cause a call on null between the check and the call.
            QvCore.InitListener listener = initListener;
            if (listener != null) {
                listener.onComplete();
            }
        });
    }
    //region user开头 登录相关

    /**
     * 账户登录
     * @param account  邮箱或手机号或用户名
     * @param password 密码
     * @param listener 返回回调
     */
    public void userLogin(String account, String password, LoadListener<QvUser> listener) {
        // Plain account login: uses LOGIN_TYPE_QV and clears any third-party tag through the
        // overload below.
        userLogin(account, password, LOGIN_TYPE_QV, null, listener);
    }

    public void userLogin(String account, String password, int loginType, String thirdPartyAccountTag, LoadListener<QvUser> listener) {
        // The tag is stored globally before the request is issued, so it stays in SDKVariates
        // whether or not the login succeeds, and the next login overwrites it (with null for the
        // short overload).
        SDKVariates.thirdPartyAccountTag = thirdPartyAccountTag;
        checkUser(listener, o -> mQvAPI.userLogin(account, password, loginType, listener), false, 0, 3);
    }

    public void authorizeTokenLogin(String token, String account, LoadListener<QvUser> listener) {
        checkUser(listener, o -> mQvAPI.authorizeTokenLogin(token, account, listener), false, 0, 3);
    }

    public void noLoginInit(SimpleLoadListener listener) {
        // No-login startup: with no stored no-login user name, it only asks the compat manager to
        // query the server address and reports 0. Otherwise it logs in with the stored credentials
        // (login type 0) and reports only the result code.
        checkUser(listener, o -> {
            String noLoginUserName = SpUtil.getInstance().getNoLoginUserName();
            String noLoginPassword = SpUtil.getInstance().getNoLoginPassword();
            if (TextUtils.isEmpty(noLoginUserName)) {
                SDKVariates.getCompatManager().queryAddress();
                listener.onResult(0);
            } else {
                mQvAPI.userLogin(noLoginUserName, noLoginPassword, 0, result -> {
                    LogUtil.i("no login ret = " + result.getCode());
                    listener.onResult(result.getCode());
                });
            }
        }, false, 1);
    }

    public void visitorRegisterAccount(String account, LoadListener<ApplyVisitorAccountResp> listener) {
        mQvAPI.visitorRegisterAccount(account, listener);
    }

    /**
     * 账户退出
     * @param listener 退出结果返回回调
     */
    public void loginOut(SimpleLoadListener listener) {
        // In no-login mode with no stored user there is no server session, so only local state is
        // cleared and 0 is reported. Otherwise local state is cleared only after the server logout
        // returns 0.
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
            clearLoginInfo();
            listener.onResult(0);
        } else {
            checkUser(listener, o -> mQvAPI.loginOUt(code -> {
                if (code == 0) {
                    clearLoginInfo();
                }
                listener.onResult(code);
            }), false);
        }
    }

    public QvUser getUserInfo() {
        return QvVariates.getUser();
    }

    public boolean isLoginSuccess() {
        return mQvAPI.isLoginSuccess();
    }

    public void accountRegisterByEmail(String account, String password, SimpleLoadListener listener) {
        // Chains through the overloads with an empty email code and a null account type. Note that
        // the next overload receives authTag in its third position but passes "" as email_code, so
        // authTag stays the tag.
        accountRegisterByEmail(account, password, "", listener);
    }

    public void accountRegisterByEmail(String account, String password, String authTag, SimpleLoadListener listener) {
        accountRegisterByEmail(account, password, "", authTag, null, listener);
    }

    public void accountRegisterByEmail(String account, String password, String authTag, Integer accountType, SimpleLoadListener listener) {
        accountRegisterByEmail(account, password, "", authTag, accountType, listener);
    }

    public void accountRegisterByEmail(String account, String password, String email_code, String authTag, SimpleLoadListener listener) {
        accountRegisterByEmail(account, password, email_code, authTag, null, listener);
    }

    public void accountRegisterByEmail(String account, String password, String email_code, String authTag, Integer accountType, SimpleLoadListener listener) {
        // The register type comes from authTag: an empty or null tag sends 0, any other value
        // sends 2. For example authTag "" gives type 0 and authTag "x" gives type 2.
        checkUser(listener, o -> mQvAPI.accountRegisterByEmail(TextUtils.isEmpty(authTag) ? 0 : 2, account, password, email_code, authTag, accountType, listener), false, 0, 3);
    }

    public void accountRegisterByPhoneNum(String account, String password, String sms_code, SimpleLoadListener listener) {
        accountRegisterByPhoneNum(account, password, sms_code, null, listener);
    }

    public void accountRegisterByPhoneNum(String account, String password, String sms_code, Integer accountType, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAPI.accountRegisterByPhoneNum(account, password, sms_code, accountType, listener), false, 0, 3);
    }

    //发送邮箱验证码
    public void accountRegisterSendEmailVerifyCode(String email, SimpleLoadListener listener) {
        // The second argument picks the verification channel; "auth-email" here and "auth-mobile"
        // in the phone variant below go to the same API call.
        checkUser(listener, code -> mQvAPI.accountRegisterSend(email, "auth-email", listener), false, 0, 3);
    }

    //发送手机验证码
    public void accountRegisterSendVerifyCode(String phoneNum, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAPI.accountRegisterSend(phoneNum, "auth-mobile", listener), false, 0, 3);
    }

    //账户注销验证码
    public void accountUnregisterSendVerifyCode(boolean isPhoneReset, SimpleLoadListener listener) {
        // isPhoneReset selects the mobile channel, otherwise email; the string is fixed before the
        // user check runs.
        String str;
        if (isPhoneReset) {
            str = "auth-mobile";
        } else {
            str = "auth-email";
        }
        checkUser(listener, code -> mQvAPI.accountUnregisterSend(str, listener), false, 0, 3);
    }

    //账户注销
    public void accountUnregister(String sdk256Pwd, SimpleLoadListener listener) {
        // After a successful unregistration, device shadow subscriptions are stopped before the
        // caller is told. Local login state is not cleared here.
        checkUser(listener, o -> mQvAPI.accountUnregister(sdk256Pwd, code -> {
            if (code == 0) {
                QvShadowHelper.INSTANCE.stopDeviceShadow();
            }
            listener.onResult(code);
        }), false, 0, 3);
    }

    /**
     * 账户修改密码
     * @param oldPassword old password
     * @param newPassword new password
     * @param listener 返回回调
     */
    public void accountModifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener) {
        // On success the cached user's password becomes the SHA-256 of the new plain password,
        // matching how the server-side value is updated. The caller gets the raw result code
        // either way.
        checkUser(listener, o -> mQvAPI.accountModifyPassword(oldPassword, newPassword, ret -> {
            if (ret == 0) {
                QvVariates.getUser().setPwd(QvEncrypt.sha256(newPassword));
            }
            listener.onResult(ret);
        }), 0, 3);
    }

    /**
     * 账户修改昵称
     * @param nickName nick
     * @param listener 返回回调
     */
    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        // The cached user's nickname changes only after the server returns 0, so a failed call
        // leaves the local value untouched.
        checkUser(listener, o -> mQvAPI.accountModifyNickName(nickName, ret -> {
            if (ret == 0) {
                QvVariates.getUser().setNick(nickName);
            }
            listener.onResult(ret);
        }), 0, 3);
    }

    //通过邮件重置密码第一步
    public void resetPasswordSendByEmail(String addressEmail, SimpleLoadListener listener) {
        // Email reset, step one, through the dedicated email endpoint. The two *VerifyCode methods
        // below use the generic send-code pair, where the first argument is 1 for email and 0 for
        // phone.
        checkUser(listener, o -> mQvAPI.resetPasswordSendByEmail(addressEmail, listener), false, 0, 3);
    }

    //重置密码第二步
    public void resetPasswordSendByEmailVerify(String addressEmail, String verifyCode, String sdk256Pwd, SimpleLoadListener listener) {
        // Step two for the email route: type 1 plus address, code and the SHA-256 form of the new
        // password.
        checkUser(listener, o -> mQvAPI.resetPasswordBySendCodeVerify(1, addressEmail, verifyCode, sdk256Pwd, listener), false, 0, 3);
    }

    //重置密码第一步
    public void resetPasswordSendByEmailVerifyCode(String addressEmail, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAPI.resetPasswordBySendCode(1, addressEmail, listener), false, 0, 3);
    }

    //通过手机重置密码第一步
    public void resetPasswordSendByPhoneNum(String addressPhoneNum, SimpleLoadListener listener) {
        // Phone route: type 0 selects mobile in the shared reset endpoint used by the email
        // variants.
        checkUser(listener, o -> mQvAPI.resetPasswordBySendCode(0, addressPhoneNum, listener), false, 0, 3);
    }

    //重置密码第二步
    public void resetPasswordByPhoneNumVerify(String addressPhoneNum, String verifyCode, String sdk256Pwd, SimpleLoadListener listener) {
        // Step two for the phone route: same endpoint as the email version with type 0.
        checkUser(listener, o -> mQvAPI.resetPasswordBySendCodeVerify(0, addressPhoneNum, verifyCode, sdk256Pwd, listener), false, 0, 3);
    }

    //endregion

    //region设备开头 设备操作
    public void getDeviceBindStatus(String deviceId, LoadListener<Integer> listener) {
        // Defaults to checking every device kind, not only cloud devices.
        getDeviceBindStatus(deviceId, false, listener);
    }

    public void getDeviceBindStatus(String deviceId, boolean onlyCheckCloudDevice, LoadListener<Integer> listener) {
        // Reduces the detailed bind info to an int: 1 when the bind count has reached its upper
        // limit, 0 otherwise. A failure passes only the error code, with no result.
        getDeviceBindStatusEx(deviceId, onlyCheckCloudDevice, result -> {
            if (result.retSuccess()) {
                listener.onResult(new QvResult<>(0, result.getResult().isUpperLimit() ? 1 : 0));
            } else {
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    public void getDeviceBindStatusEx(String deviceId, boolean onlyCheckCloudDevice, LoadListener<QvDeviceBindInfo> listener) {
        // Maps the boolean to the check type: true becomes 2 (cloud devices only), false becomes
        // 1.
        getDeviceBindStatusEx(deviceId, onlyCheckCloudDevice ? 2 : 1, listener);
    }

    /**
     * 查询设备绑定状态
     * @param deviceId 设备id
     * @param checkType 查询类型
     * @param listener 返回回调
     */
    public void getDeviceBindStatusEx(String deviceId, int checkType, LoadListener<QvDeviceBindInfo> listener) {
        // In no-login mode no server is asked; a fixed "not bound" info with code 0 is returned at
        // once, so adding can always go ahead.
        if (SDKConfig.isNoLoginMode()) {
            listener.onResult(new QvResult<>(0, new QvDeviceBindInfo(false, 0, 1, false)));
            return;
        }
        mQvAPI.getDeviceBindStatus(deviceId, checkType, listener);
    }

    public void setAlarmPushTime(String startTime, String endTime, SimpleLoadListener listener) {
        // The alarm push time and push-result setters below all run through checkUser against the
        // alarm API.
        checkUser(listener, o -> mQvAlarmAPI.setAlarmPushTime(startTime, endTime, listener));
    }

    public void getAlarmPushTime(LoadListener<List<String>> listener) {
        checkUser(listener, o -> mQvAlarmAPI.getAlarmPushTime(listener));
    }

    public void setAlarmPushResState(boolean status, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAlarmAPI.setAlarmPushResState(status, listener));
    }

    public void getAlarmPushResState(LoadListener<Boolean> listener) {
        checkUser(listener, o -> mQvAlarmAPI.getAlarmPushResState(listener));
    }

    /**
     * 获取设备离线状态
     */
    public int getDeviceOnlineStatusDirect(String deviceId) {
        // Synchronous status lookup answered by the API implementation without a callback.
        return mQvAPI.getDeviceOnlineStatusDirect(deviceId);
    }

    /**
     * 获取设备离线状态
     * @param deviceId 设备唯一标识
     * @param listener 返回回调
     */
    public void getDeviceOnlineStatus(String deviceId, SimpleLoadListener listener) {
        mQvAPI.getDeviceOnlineStatus(deviceId, listener);
    }

    public void showSDKLog(boolean isShow) {
        QvCore.getInstance().setLogShown(isShow);
    }

    /**
     * 获取设备列表
     * @param listener 返回回调
     */
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        // Returns at once with a handle the caller can stop. The request is issued only after the
        // user check passes.
        QvObservable observable = new QvObservable();
        // Wrapper listener: merges local devices into the result, replaces the cached device list
        // when the call succeeded, then forwards the result unchanged.
        checkUser(new LoadListener<Object>() {
            @Override
            public void onResult(final QvResult<Object> result) {
                QvDeviceListHelper.dealWithLocalDevice((QvResult) result);
                if (result.retSuccess()) {
                    QvVariates.setDeviceList((List<QvDevice>) result.getResult());
                }
                listener.onResult((QvResult) result);
            }
        }, o -> {
            // If the caller stopped the handle before the check completed, no request is sent at
            // all.
            if (observable.isStop()) {
                return;
            }
            // Links stop() on the returned handle to the stop of the in-flight request, so a later
            // stop cancels the request.
            observable.setStopListener(mQvAPI.getDeviceList(result -> dealWithCallback(listener, result))::stop);
        });
        return observable;
    }

    public QvPlayerCore createPlayCore(String deviceId) {
        // Single-channel devices use channel 1.
        return createPlayCore(deviceId, 1);
    }

    /**
     * 生成QvPlayCore
     * @param deviceId 播放的设备ID
     * @param channelNo 通道号
     * @return 播放器内核
     */
    public QvPlayerCore createPlayCore(String deviceId, int channelNo) {
        QvPlayerCore playerCore;
        //查询不到设备信息时从离线缓存中读取
        QvDevice sdkDevice = getDevice(deviceId);
        // If the device is unknown to the cache, a minimal device is rebuilt from the offline
        // cache with only credentials, encode key, expiry, auth code and protocol type. It is not
        // in local mode, so it goes down the P2P constructor below.
        if (sdkDevice == null) {
            LogUtil.i("try to use cache");
            QvDeviceCache cache = QvVariates.getDeviceCache(deviceId);
            if (cache != null) {
                sdkDevice = new QvDevice();
                sdkDevice.setPassword(cache.getPassword());
                sdkDevice.setDataEncodeKey(cache.getDataEncodeKey());
                sdkDevice.setPwdExpiredTime(cache.getPasswordExpired());
                sdkDevice.setAuthCode(cache.getAuthCode());
                sdkDevice.setProtocolType(cache.getProtocolType());
            }
        }
        // Local-mode devices connect by IP. HS devices authenticate with user name and the
        // per-channel sub-device password; others use the auth code.
        if (sdkDevice != null && sdkDevice.isLocalMode()) {
            if (sdkDevice.isHsDevice()) {
                playerCore = new QvPlayerCore(sdkDevice.getUmid(), sdkDevice.getIp(), sdkDevice.getUsername(), sdkDevice.getSubDevicePassword(channelNo), sdkDevice.getPort(), sdkDevice.getCgiPort(), channelNo);
            } else {
                playerCore = new QvPlayerCore(sdkDevice.getUmid(), sdkDevice.getIp(), sdkDevice.getAuthCode(), sdkDevice.getPort(), sdkDevice.getCgiPort(), channelNo);
            }
        } else {
            // Unknown devices, and devices that are not in local mode, get a core addressed only
            // by device id and channel.
            playerCore = new QvPlayerCore(deviceId, channelNo);
        }
        // Protocol settings apply only when some device info was found. A core made for an unknown
        // id with no cache keeps its defaults.
        if (sdkDevice != null) {
            int ptzProtocol;
            // PTZ protocol choice: HS devices use 3 (and turn off the pre-connected talk link),
            // protocol type 1 uses 2, every other device uses 1.
            if (sdkDevice.isHsDevice()) {
                ptzProtocol = 3;
                playerCore.setPreConnectTalkConnect(false);
            } else if (sdkDevice.getProtocolType() == 1) {
                ptzProtocol = 2;
            } else {
                ptzProtocol = 1;
            }
            playerCore.setUserName(sdkDevice.getUsername());
            playerCore.setPassword(sdkDevice.getSubDevicePassword(channelNo));
            playerCore.setPtzProtocol(ptzProtocol);
            playerCore.setCloudType(sdkDevice.getCloudType());
            // Data encryption is on for every non-HS device and off for HS devices.
            playerCore.setIsEncryptData(!sdkDevice.isHsDevice());
        }
        return playerCore;
    }

    /**
     * 更新在创建PlayCore后更新PlayCore设备信息
     */
    @Deprecated
    public void updatePlayCore(QvPlayerCore playerCore, String deviceId) {
        // The deprecated form only refreshes the id, password and encode key, and does nothing
        // when the device is missing.
        QvDevice sdkDevice = getDevice(deviceId);
        if (sdkDevice == null) {
            LogUtil.e("device not exist");
            return;
        }
        playerCore.setCid(deviceId);
        playerCore.setPassword(sdkDevice.getPassword());
        playerCore.setDataEncodeKey(sdkDevice.getDataEncodeKey());
    }

    /**
     * 更新PlayCore设备信息
     */
    public void updatePlayCore(QvPlayerCore playerCore, String deviceId, int channelNo, int stream) {
        // Id and channel are set before the lookup, so they are applied even when the device is
        // missing and the method returns early.
        playerCore.setCid(deviceId);
        playerCore.setChannelNo(channelNo);
        QvDevice sdkDevice = getDevice(deviceId);
        if (sdkDevice == null) {
            LogUtil.e("device not exist");
            return;
        }
        if (sdkDevice.isLocalMode()) {
            // The HS user-name/password init is chosen only when the table's stored uid for this
            // umid is the string "false". Every other local device inits with the auth code.
            if (sdkDevice.isHsDevice() && QvDeviceBean_Table.getUid(sdkDevice.getUmid()) != null && QvDeviceBean_Table.getUid(sdkDevice.getUmid()).equals("false")) {
                playerCore.initPlayParam(true, sdkDevice.getUmid(), sdkDevice.getIp(), sdkDevice.getUsername(), sdkDevice.getPassword(), sdkDevice.getPort(), sdkDevice.getCgiPort(), channelNo, stream);
            } else {
                playerCore.initPlayParam(true, sdkDevice.getUmid(), sdkDevice.getIp(), sdkDevice.getAuthCode(), sdkDevice.getPort(), sdkDevice.getCgiPort(), channelNo, stream);
            }
        } else {
            // Non-local devices leave IP-connect mode.
            playerCore.setIsIpConnectMode(false);
        }
        // Same PTZ mapping as createPlayCore (HS 3, protocol type 1 gives 2, else 1). Only HS
        // devices also receive user name and password here.
        int ptzProtocol;
        if (sdkDevice.isHsDevice()) {
            ptzProtocol = 3;
            playerCore.setUserName(sdkDevice.getUsername());
            playerCore.setPassword(sdkDevice.getPassword());
            playerCore.setPreConnectTalkConnect(false);
        } else if (sdkDevice.getProtocolType() == 1) {
            ptzProtocol = 2;
        } else {
            ptzProtocol = 1;
        }
        playerCore.setPtzProtocol(ptzProtocol);
        playerCore.setCloudType(sdkDevice.getCloudType());
        playerCore.setIsEncryptData(!sdkDevice.isHsDevice());
        playerCore.setDataEncodeKey(sdkDevice.getDataEncodeKey());
        playerCore.setStream(stream);
    }

    /**
     * 获取云台能力
     * @param device 设备信息
     */
    public QvDeviceAbility getDeviceAbility(QvDevice device) {
        // Reads the ability object from the device itself; no request is made.
        return device.getQvDeviceAbility();
    }

    /**
     * 获取设备
     * @param deviceId 设备Id
     */
    public QvDevice getDevice(String deviceId) {
        // Looks up the in-memory cache only; returns null for ids not loaded yet.
        return QvVariates.getDirectDevice(deviceId);
    }

    public List<QvDevice> getIpAddDeviceList() {
        return getIpAddDeviceList(false);
    }

    /**
     * 获取IP添加的设备列表
     * @param parseDomain 是否异步解析设备域名
     */
    public List<QvDevice> getIpAddDeviceList(boolean parseDomain) {
        // The list is returned at once; any domain resolution started below runs in the
        // background, so IPs parsed from names may appear only on a later read.
        List<QvDevice> ipAddDeviceList = QvVariates.getIpAddDeviceList();
        if (parseDomain && ipAddDeviceList.size() > 0) {
            for (QvDevice device : ipAddDeviceList) {
                // Starts one async domain lookup per IP-added device.
                NetworkPortUtil.asyncQueryDomainParsedIp(device.getIp(), true, true, true);
            }
        }
        return ipAddDeviceList;
    }

    /**
     * 获取局域网设备列表
     * @param listener 返回回调
     */
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> listener) {
        mQvAPI.getLanOnlineDevice(listener);
    }

    /**
     * 设置局域网设备
     */
    public void setLocalDevice(QvDevice device) {
        // Converts a QvDevice into the flat setLocalDevice call; a null device is ignored.
        if (device == null) {
            return;
        }
        // Non-HS devices are registered as encrypted and pass their auth code as the secret; HS
        // devices pass their plain password.
        boolean isEncryptData = !device.isHsDevice();
        String secretData;
        if (isEncryptData) {
            secretData = device.getAuthCode();
        } else {
            secretData = device.getPassword();
        }
        setLocalDevice(device.getDevName(), device.getUmid(), device.getIp(), device.getUsername(), isEncryptData, secretData, device.getPort(), device.getCgiPort(), device.getChannelNum(), device.getTransparentBasedata());
    }

    public void setLocalDeviceList(List<QvDevice> deviceList) {
        if (deviceList == null) {
            return;
        }
        for (QvDevice device : deviceList) {
            setLocalDevice(device);
        }
    }

    /**
     * 设置局域网设备
     * @param uid 设备uid
     * @param ip 设备ip
     * @param cgi_pwd 设备密码
     */
    public void setLocalDevice(String uid, String ip, String cgi_pwd) {
        // Default stream port 34567 and CGI port 443.
        setLocalDevice(uid, ip, cgi_pwd, 34567, 443);
    }

    public void setLocalDevice(String uid, String ip, String cgi_pwd, int port, int cgi_port) {
        // Empty name, fixed app user name "adminapp2", and encryption on, so cgi_pwd is treated as
        // the auth code and hashed.
        setLocalDevice("", uid, ip, "adminapp2", true, cgi_pwd, port, cgi_port);
    }

    /**
     * 通过IP更新设备信息
     * @param qvDevice 原始的设备信息，只支持部分字段更新，包括设备名、用户名、密码、IP 或Umid、端口号
     * @param listener 返回回调
     */
    public void updateIpDeviceInfo(QvDevice qvDevice, LoadListener<QvDevice> listener) {
        updateIpDeviceInfo(qvDevice, true, listener);
    }

    private boolean isNeedCorrectDeviceParam(QvDeviceBean deviceBean, QvDevice sdkDevice) {
        // True when the device lacks ability data, has an unknown CGI scheme (-1) or CGI type (0),
        // or when the user name, password, stream port or HTTP/HTTPS ports differ from the stored
        // row. Any one of these makes the caller run parameter correction.
        return TextUtils.isEmpty(sdkDevice.getTransparentBasedata()) ||
                (sdkDevice.getCgiScheme() == -1) ||
                (sdkDevice.getCgiType() == 0) ||
                (!deviceBean.getUserName().equals(sdkDevice.getUsername())) ||
                (!deviceBean.getPassword().equals(sdkDevice.getPassword())) ||
                (deviceBean.getStreamPort() != sdkDevice.getPort()) ||
                deviceBean.getIntValue1() != sdkDevice.getHttpPort() ||
                deviceBean.getIntValue2() != sdkDevice.getHttpsPort();
    }

    /**
     * 通过IP更新设备信息，参数变化时会触发校正设备参数逻辑
     * @param qvDevice 原始的设备信息，只支持部分字段更新，包括设备名、用户名、密码、IP 或Umid、端口号
     * @param needVerify 是否需要检测密码连接设备，如果密码修改了则传true
     * @param listener 返回回调
     */
    public void updateIpDeviceInfo(QvDevice qvDevice, boolean needVerify, LoadListener<QvDevice> listener) {
        // A channel count of zero or less is stored as 1.
        if (qvDevice.getChannelNum() <= 0) {
            qvDevice.setChannelNum(1);
        }
        // Add type 5 is the type addIpDevice writes, so only IP-added devices are found. A missing
        // row reports -10006, and the listener is optional.
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(qvDevice.getUmid(), 5);
        if (deviceBean == null) {
            LogUtil.e("not found local ip device: " + qvDevice.getUmid());
            if (listener != null) {
                listener.onResult(new QvResult<>(-10006));
            }
            return;
        }
        String uid = qvDevice.getUmid();
        // Must be computed before the row is overwritten below; afterwards the stored and new
        // values would always match. needVerify false skips correction entirely.
        boolean diffParam = needVerify && isNeedCorrectDeviceParam(deviceBean, qvDevice);
        int httpPort = qvDevice.getHttpPort();
        int httpsPort = qvDevice.getHttpsPort();
        qvDevice.setCgiType(-1);
        qvDevice.setUseOldApi(false);
        qvDevice.setCgiScheme(-1);
        qvDevice.setCgiPort(qvDevice.getCgiScheme() == 0 ? httpPort : httpsPort);
        // Row and in-memory device are updated from the same qvDevice fields. IntValue1 and
        // IntValue2 carry the HTTP and HTTPS ports, and StringValue1 and StringValue2 carry the
        // config-support flag and the IP-add uid.
        deviceBean.setName(qvDevice.getDevName());
        deviceBean.setUserName(qvDevice.getUsername());
        deviceBean.setPassword(qvDevice.getPassword());
        deviceBean.setAuthCode(qvDevice.getAuthCode());
        deviceBean.setStreamPort(qvDevice.getPort());
        deviceBean.setCgiPort(qvDevice.getCgiPort());
        deviceBean.setIntValue1(httpPort);
        deviceBean.setIntValue2(httpsPort);
        deviceBean.setChannelNum(qvDevice.getChannelNum());
        deviceBean.setAbilityInfo(qvDevice.getTransparentBasedata());
        deviceBean.setStringValue1(qvDevice.getIsSupportConfig());
        deviceBean.setStringValue2(qvDevice.getIpAddUid());
        deviceBean.update();
        // The row is already saved by this point, so a missing in-memory device still reports
        // -10006 but leaves the database updated.
        QvDevice sdkDevice = QvVariates.getDirectDevice(uid);
        if (sdkDevice == null) {
            if (listener != null) {
                listener.onResult(new QvResult<>(-10006));
            }
            return;
        }
        sdkDevice.setCgiType(-1);
        sdkDevice.setUseOldApi(false);
        sdkDevice.setCgiScheme(-1);
        sdkDevice.setDevName(qvDevice.getDevName());
        sdkDevice.setUsername(qvDevice.getUsername());
        sdkDevice.setPassword(qvDevice.getPassword());
        sdkDevice.setAuthCode(qvDevice.getAuthCode());
        sdkDevice.setPort(qvDevice.getPort());
        sdkDevice.setCgiPort(qvDevice.getCgiPort());
        sdkDevice.setHttpPort(qvDevice.getHttpPort());
        sdkDevice.setHttpsPort(qvDevice.getHttpsPort());
        sdkDevice.setChannelNum(qvDevice.getChannelNum());
        // The channel list is rebuilt from the new channel count.
        sdkDevice.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(sdkDevice));
        sdkDevice.setIsSupportConfig(qvDevice.getIsSupportConfig());
        sdkDevice.setIpAddUid(qvDevice.getIpAddUid());
        // With SUB_DEVICE_ALL, an IP device that yields attachment info is shown as a sub-device
        // module, and its top-level channel list is dropped.
        if (SDKConfig.SUB_DEVICE_ALL) {
            QvDeviceAttachmentInfo attachmentInfo = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(sdkDevice);
            sdkDevice.setQvDeviceAttachmentInfo(attachmentInfo);
            // This tests the attachment info of the device just regenerated.
            if (sdkDevice.getQvDeviceAttachmentInfo() != null) {
                //IP设备转SubDevice后，通道信息只显示在模块内，外层不可见
                sdkDevice.setChannelList(null);
            }
        }
        // With changed parameters the result waits for correction to finish, and the device is
        // reported whatever the correction returns. Otherwise the uid is dropped from the
        // checked-device set and the device is reported at once.
        if (diffParam) {
            QvDeviceHelper.getInstance().correctDeviceParam(sdkDevice, result -> {
                if (listener != null) {
                    listener.onResult(new QvResult<>(sdkDevice));
                }
            });
        } else {
            SDKVariates.removeCheckedDevUid(qvDevice.getUmid());
            if (listener != null) {
                listener.onResult(new QvResult<>(sdkDevice));
            }
        }
    }

    /**
     * 更新IP设备的IP
     * @param uid 设备Umid
     * @param ip 新设备IP
     * @param listener 返回回调
     */
    public void updateIpDeviceUid(String uid, String ip, LoadListener<QvDevice> listener) {
        // Both the cached device and its IP-added row (add type 5) must exist, or -10006 is
        // reported.
        QvDevice sdkDevice = QvVariates.getDirectDevice(uid);
        if (sdkDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(uid, 5);
        if (deviceBean == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        String oldUid = deviceBean.getUid();
        String newUid;
        // The new key is the IP itself, or "<ip>_<currentMillis>" when duplicate IPs are allowed,
        // so two devices behind one IP still get distinct keys.
        if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
            newUid = ip + "_" + System.currentTimeMillis();
        } else {
            newUid = ip;
        }
        // The device is put into the map under the new key, and the row and device are renamed to
        // match. The old key entry is not removed here.
        QvVariates.getmDeviceMap().put(newUid, sdkDevice);
        deviceBean.setUid(newUid);
        deviceBean.update();
        sdkDevice.setUmid(newUid);
        sdkDevice.setIp(ip);
        sdkDevice.setParsedIp("");
        // 校正参数失败时回退为单通道
        QvDeviceHelper.getInstance().correctDeviceParam(sdkDevice, result -> {
            // If correction fails, the device falls back to one channel, cleared channels and
            // regenerated attachment info, and the row stores channel count 1. The device is
            // reported either way.
            if (!result.retSuccess()) {
                sdkDevice.setChannelNum(1);
                sdkDevice.clearChannelList();
                QvDeviceAttachmentInfo attachmentInfo = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(sdkDevice);
                sdkDevice.setQvDeviceAttachmentInfo(attachmentInfo);
                deviceBean.setChannelNum(1);
                deviceBean.update();
            }
            listener.onResult(new QvResult<>(sdkDevice));
        });
        // Runs right after correction is started, not after it completes, so the old uid leaves
        // the checked set whatever correction returns.
        SDKVariates.removeCheckedDevUid(oldUid);
    }

    /**
     * 通过IP更新设备信息
     * @param qvDevice 原始的设备信息，只支持部分字段更新，包括设备名、用户名、密码、IP 或Umid、端口号
     * @param uid 设备Umid
     * @param ip 新设备IP
     * @param listener 返回回调
     */
    public void updateIpDeviceUid(QvDevice qvDevice, String uid, String ip, LoadListener<QvDevice> listener) {
        QvDevice sdkDevice = QvVariates.getDirectDevice(uid);
        if (sdkDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(uid, 5);
        if (deviceBean == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        String oldUid = deviceBean.getUid();
        // The device is re-keyed only when the IP actually changes. With an unchanged IP the uid
        // stays the same and only ports and credentials are refreshed.
        if (!TextUtils.equals(ip, sdkDevice.getIp())) {
            String newUid;
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP && !Objects.equals(ip, sdkDevice.getIp())) {
                newUid = ip + "_" + System.currentTimeMillis();
            } else {
                newUid = ip;
            }
            deviceBean.setUid(newUid);
            sdkDevice.setUmid(newUid);
            QvVariates.getmDeviceMap().put(newUid, sdkDevice);
            SDKVariates.removeCheckedDevUid(oldUid);
        }
        // Resetting type and scheme to unknown makes the next correction probe them again; the CGI
        // port is derived right after that reset.
        sdkDevice.setCgiType(-1);
        sdkDevice.setUseOldApi(false);
        sdkDevice.setCgiScheme(-1);
        deviceBean.setAuthCode(sdkDevice.getAuthCode());
        sdkDevice.setCgiPort(sdkDevice.getCgiScheme() == 0 ? qvDevice.getHttpPort() : qvDevice.getHttpsPort());
        deviceBean.setStreamPort(qvDevice.getPort());
        deviceBean.setUserName(qvDevice.getUsername());
        deviceBean.setName(qvDevice.getDevName());
        deviceBean.setIntValue1(qvDevice.getHttpPort());
        deviceBean.setIntValue2(qvDevice.getHttpsPort());
        deviceBean.setCgiPort(sdkDevice.getCgiPort());
        deviceBean.setPassword(qvDevice.getPassword());
        deviceBean.update();
        sdkDevice.setIp(ip);
        sdkDevice.setAuthCode(sdkDevice.getAuthCode());
        sdkDevice.setPort(qvDevice.getPort());
        sdkDevice.setUsername(qvDevice.getUsername());
        sdkDevice.setDevName(qvDevice.getDevName());
        sdkDevice.setHttpPort(qvDevice.getHttpPort());
        sdkDevice.setHttpsPort(qvDevice.getHttpsPort());
        sdkDevice.setPassword(qvDevice.getPassword());
        sdkDevice.setParsedIp("");

        // The channel list is regenerated before correction, which may then reduce it to one
        // channel on failure.
        sdkDevice.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(sdkDevice));
        // 校正参数失败时回退为单通道
        QvDeviceHelper.getInstance().correctDeviceParam(sdkDevice, result -> {
            if (!result.retSuccess()) {
                sdkDevice.setChannelNum(1);
                sdkDevice.clearChannelList();
                QvDeviceAttachmentInfo attachmentInfo = QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(sdkDevice);
                sdkDevice.setQvDeviceAttachmentInfo(attachmentInfo);
                deviceBean.setChannelNum(1);
                deviceBean.update();
            }
            listener.onResult(new QvResult<>(sdkDevice));
        });
    }

    /**
     * 获取局域网设备列表
     * @param listener 返回回调
     */
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener) {
        mQvAPI.getLanOnlineDeviceInfo(listener);
    }

    public void getItemLanOnlineDeviceInfo(int maxLength, Set<String> localSet, LoadListener<List<QvLanSearchInfo>> listener) {
        mQvAPI.getItemLanOnlineDeviceInfo(maxLength, localSet, listener);
    }

    /**
     * 重连设备接口
     */
    public void reconnect() {
        // Drops every port mapping, first through deleteAllPort and then clearAllPort, and then
        // makes the core reconnect, so every device connection is rebuilt.
        LogUtil.e("reconnect");
        NetworkPortUtil.deleteAllPort();
        NetworkPortUtil.clearAllPort();
        QvCore.getInstance().resetConnect();
    }

    /**
     * 发送设备分享申请
     * @param libCode      设备标识
     * @param accountShare 手机号/邮箱账号
     * @param shareType    分享类型
     * @param listener     返回回调
     */
    public void sendShareRequest(String libCode, String accountShare, int shareType, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAPI.sendShareRequest(libCode, accountShare, shareType, listener));
    }

    public void isApplyShare(IsAcceptShareRepContent req, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener) {
        // Forwards only the result code to the caller.
        checkUser(listener, o -> mQvAPI.isApplyShare(req, items, code -> listener.onResult(code)));
    }

    public void getSubDeviceList(List<String> uidList, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        getSubDeviceList(uidList, null, listener);
    }

    public void getSubDeviceList(List<String> uidList, List<Integer> addTypeList, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        checkUser(listener, o -> mQvAPI.getSubDeviceList(uidList, addTypeList, result -> dealWithCallback(listener, result)));
    }

    public void setSubDeviceVisibility(String devUid, List<QvDeviceAttachmentInfo.SubDevice> list, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAPI.setSubDeviceVisibility(devUid, list, listener));
    }

    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        checkUser(listener, o -> mQvAPI.getShareApplyList(result -> dealWithCallback(listener, result)));
    }

    /**
     * In compat mode a successful page is handed to compat manager 2, which produces the final
     * result for the listener. A -10014 failure is turned into an empty page with max id "1" so
     * the compat side can still supply its records. Other failures, and all results outside compat
     * mode, pass through unchanged.
     */
    public void getAlarmList(String qv_token, int page_no, int page_size, String start_time, String end_time, String cids, Integer status, LoadListener<QvAlarmMsg> listener) {
        LoadListener<QvAlarmMsg> callback = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(qv_token, page_no, page_size, start_time, end_time, cids, result.getResult(), listener);
                } else {
                    if (result.getCode() == -10014) {
                        QvAlarmMsg alarmMsg = new QvAlarmMsg();
                        alarmMsg.setList(new ArrayList<>());
                        alarmMsg.setMaxId("1");
                        SDKVariates.getCompatManager2().handleAlarmList(qv_token, page_no, page_size, start_time, end_time, cids, alarmMsg, listener);
                    } else {
                        listener.onResult(result);
                    }
                }
            } else {
                listener.onResult(result);
            }
        };
        // The same callback is both the checkUser failure listener and the API listener, so a
        // failed user check also goes through the compat branching.
        checkUser(callback, o -> mQvAlarmAPI.getAlarmList(qv_token, page_no, page_size, start_time, end_time, cids, status, callback));
    }

    public void getAlarmList(String qv_token, int page_no, int page_size, String start_time, String end_time, String cids, LoadListener<QvAlarmMsg> listener) {
        // Same compat handling as the overload above, without the status filter.
        LoadListener<QvAlarmMsg> callback = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(qv_token, page_no, page_size, start_time, end_time, cids, result.getResult(), listener);
                } else {
                    if (result.getCode() == -10014) {
                        QvAlarmMsg alarmMsg = new QvAlarmMsg();
                        alarmMsg.setList(new ArrayList<>());
                        alarmMsg.setMaxId("1");
                        SDKVariates.getCompatManager2().handleAlarmList(qv_token, page_no, page_size, start_time, end_time, cids, alarmMsg, listener);
                    } else {
                        listener.onResult(result);
                    }
                }
            } else {
                listener.onResult(result);
            }
        };
        checkUser(callback, o -> mQvAlarmAPI.getAlarmList(qv_token, page_no, page_size, start_time, end_time, cids, callback));
    }

    public void getAlarmList(String qv_token, int page_no, int page_size, List<String> heartbeatIds, List<String> storageIds, String start_time, String end_time, LoadListener<QvAlarmMsg> listener) {
        // The id-list overloads below skip compat handling and forward results directly.
        checkUser(listener, o -> mQvAlarmAPI.getAlarmList(qv_token, page_no, page_size, heartbeatIds, storageIds, start_time, end_time, listener));
    }

    public void getAlarmList(String qv_token, int page_no, int page_size, List<String> heartbeatIds, List<String> storageIds, String start_time, String end_time, Integer status, LoadListener<QvAlarmMsg> listener) {
        checkUser(listener, o -> mQvAlarmAPI.getAlarmList(qv_token, page_no, page_size, heartbeatIds, storageIds, start_time, end_time, status, listener));
    }

    public void getAlarmList(String qv_token, int page_no, int page_size, List<String> heartbeatIds, List<String> storageIds, String start_time, String end_time, Integer status, List<String> otherIds, LoadListener<QvAlarmMsg> listener) {
        checkUser(listener, o -> mQvAlarmAPI.getAlarmList(qv_token, page_no, page_size, heartbeatIds, storageIds, start_time, end_time, status, otherIds, listener));
    }

    public void setAlarmReadList(List<String> alarmIdList, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAlarmAPI.setAlarmReadList(alarmIdList, listener));
    }

    public void setAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> ids, SimpleLoadListener listener) {
        // In compat mode, records with cloud type 3 go to compat manager 2 and the rest go to the
        // service, service first. The compat part runs only after the service returns 0.
        if (SDKVariates.getCompatManager2().isCompat()) {
            final List<AlarmSetRecordStateReqContent.Record> uh5Ids = new ArrayList<>();
            // Removes the cloud-type-3 records from the caller's own list through the iterator, so
            // the list passed in is changed by this call.
            ListIterator<AlarmSetRecordStateReqContent.Record> iterator = ids.listIterator();
            while (iterator.hasNext()) {
                AlarmSetRecordStateReqContent.Record id = iterator.next();
                if (id.getCloudType() == 3) {
                    uh5Ids.add(id);
                    iterator.remove();
                }
            }
            // If only cloud-type-3 records were given, the service call is skipped entirely.
            if (!ids.isEmpty()) {
                setServiceAlarmRecordState(state, ids, code -> {
                    if (code == 0) {
                        if (!uh5Ids.isEmpty()) {
                            SDKVariates.getCompatManager2().setAlarmRecordState(state, uh5Ids, listener);
                        } else {
                            listener.onResult(0);
                        }
                    } else {
                        listener.onResult(code);
                    }
                });
            } else {
                SDKVariates.getCompatManager2().setAlarmRecordState(state, uh5Ids, listener);
            }
        } else {
            setServiceAlarmRecordState(state, ids, listener);
        }
    }

    private void setServiceAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> ids, SimpleLoadListener listener) {
        // In compat mode -10014 from the service counts as success (0); every other non-zero code
        // is passed on.
        if (SDKVariates.getCompatManager2().isCompat()) {
            //兼容模式下 -10014 视为成功
            SimpleLoadListener compatListener = code -> {
                if (code != 0 && code != -10014) {
                    listener.onResult(code);
                } else {
                    listener.onResult(0);
                }
            };
            checkUser(compatListener, o -> mQvAlarmAPI.setAlarmRecordState(state, ids, compatListener));
        } else {
            checkUser(listener, o -> mQvAlarmAPI.setAlarmRecordState(state, ids, listener));
        }
    }

    public void deleteAlarmRecord(List<String> alarmIdList, SimpleLoadListener listener) {
        checkUser(listener, o -> mQvAlarmAPI.deleteAlarmRecord(alarmIdList, listener));
    }

    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
        // Empty strings for device ids and time range.
        deleteAllAlarmRecord("", "", "", listener);
    }

    public void deleteAllAlarmRecord(String cids, String start_time, String end_time, SimpleLoadListener listener) {
        // In compat mode, a service success or -10014 continues with compat manager 2's delete for
        // the same filters, and that call's code is the final result. Any other error stops there.
        SimpleLoadListener callback = code -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (code != 0 && code != -10014) {
                    listener.onResult(code);
                } else {
                    SDKVariates.getCompatManager2().deleteAllAlarmRecord(cids, start_time, end_time, listener);
                }
            } else {
                listener.onResult(code);
            }
        };
        checkUser(callback, o -> mQvAlarmAPI.deleteAllAlarmRecord(cids, start_time, end_time, callback));
    }

    //endregion

    //region setLocal开头 局域网设置
    public void setLocalDevice(String devName, String uid, String ip, String username, boolean encryptData, String password, int port, int cgi_port) {
        setLocalDevice(devName, uid, ip, username, encryptData, password, port, cgi_port, 1, "");
    }

    /**
     * Builds a local-mode device and adds it to the in-memory cache only; nothing is written to
     * the database here.
     */
    public void setLocalDevice(String devName, String uid, String ip, String username, boolean encryptData, String password, int port, int cgi_port, int channel, String ability) {
        QvDevice device = new QvDevice();
        device.setDevName(devName);
        device.setUmid(uid);
        device.setIp(ip);
        device.setUsername(username);

        // With encryption, the given secret is kept as the auth code, its SHA-256 becomes the
        // password, the hashed flag is set and cloud type 1 is used. Without it the secret is the
        // password as given and cloud type 2 is used.
        if (encryptData) {
            device.setAuthCode(password);
            password = QvEncrypt.sha256(password);
            device.setPasswordSHA256(1);
            device.setCloudType(1);
        } else {
            device.setCloudType(2);
        }
        device.setPassword(password);

        device.setPort(port);
        device.setCgiPort(cgi_port);
        device.setChannelNum(channel);
        // Only multi-channel devices get an explicit channel list, with names like "<devName>:1",
        // "<devName>:2" for channel 2.
        if (channel > 1) {
            List<QvDevice.Channel> list = new ArrayList<>(channel);
            for (int i = 1; i <= channel; i++) {
                String name = devName + ":" + i;
                list.add(new QvDevice.Channel(i, name));
            }
            device.setChannelList(list);
        }
        device.setTransparentBasedata(ability);

        device.setLocalMode(true);
        QvVariates.addDevice(device);
    }

    //endregion

    //region select开头、getSe和with开头查询
    public void getAlarmStatus(String uid, LoadListener<QvAlarmStatus> listener) {
        getAlarmStatus(uid, null, listener);
    }

    public void getAlarmStatus(String uid, Integer addType, LoadListener<QvAlarmStatus> listener) {
        // LT devices in no-login mode are queried through compat manager 2; all others go to the
        // alarm API with their share flag.
        checkDevice(uid, listener, (api, sdkDevice, callBack) -> {
            if (sdkDevice.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().getAlarmStatus(sdkDevice, sdkDevice.isShareDevice(), addType, listener);
            } else {
                mQvAlarmAPI.getAlarmStatus(uid, sdkDevice.isShareDevice(), addType, listener);
            }
        });
    }

    public void setAlarmStatus(String uid, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        setAlarmStatus(uid, null, alarmStatus, listener);
    }

    public void setAlarmStatus(String uid, Integer addType, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        // Same routing as getAlarmStatus: no-login LT devices are set through compat manager 2,
        // others through the alarm API.
        checkDevice(uid, listener, (api, sdkDevice, callBack) -> {
            if (sdkDevice.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().setAlarmStatus(sdkDevice, sdkDevice.isShareDevice(), addType, alarmStatus, listener);
            } else {
                mQvAlarmAPI.setAlarmStatus(sdkDevice, sdkDevice.isShareDevice(), addType, alarmStatus, listener);
            }
        });
    }

    public void getSubDeviceAlarmStatus(String uid, Integer addType, String subUid, LoadListener<QvAlarmStatus> listener) {
        checkDevice(uid, listener, (api, sdkDevice, callBack) -> {
            if (sdkDevice.isLtDevice() && SDKConfig.isNoLoginMode()) {
                // On the compat path the device-level status is returned and subUid is not passed
                // on.
                SDKVariates.getCompatManager2().getAlarmStatus(sdkDevice, sdkDevice.isShareDevice(), addType, listener);
            } else {
                mQvAlarmAPI.getSubDeviceAlarmStatus(uid, sdkDevice.isShareDevice(), addType, subUid, listener);
            }
        });
    }

    public void setSubDeviceAlarmStatus(String uid, Integer addType, String subUid, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, sdkDevice, callBack) -> {
            if (sdkDevice.isLtDevice() && SDKConfig.isNoLoginMode()) {
                // As above, the compat path sets the device-level status without subUid.
                SDKVariates.getCompatManager2().setAlarmStatus(sdkDevice, sdkDevice.isShareDevice(), addType, alarmStatus, listener);
            } else {
                mQvAlarmAPI.setSubDeviceAlarmStatus(sdkDevice, sdkDevice.isShareDevice(), addType, subUid, alarmStatus, listener);
            }
        });
    }

    //endregion

    //region add开头方法
    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        // A channel count of zero or less is stored as 1 before binding. The device object passed
        // in is changed.
        checkUser(listener, o -> {
            if (device.getChannelNum() <= 0) {
                device.setChannelNum(1);
            }
            mQvAPI.bindHsDevice(device, listener);
        }, 0);
    }

    public void bindDevice(String umid, String deviceName, String AuthCode, LoadListener<QvDevice> listener) {
        bindDevice(umid, deviceName, AuthCode, "", listener);
    }

    public void bindDevice(String umid, String deviceName, String AuthCode, String thirdPartyDevId, LoadListener<QvDevice> listener) {
        // On success the returned device is marked cloud type 1 and not shared, added to the cache
        // and subscribed for shadow updates before the caller is told.
        mQvAPI.bindDevice(umid, deviceName, AuthCode, thirdPartyDevId, result -> {
            if (result.getCode() == 0) {
                QvDevice device = result.getResult();
                device.setCloudType(1);
                device.setFromShare(0);
                QvVariates.addDevice(device);
                QvShadowHelper.INSTANCE.subscribeDeviceShadow(device);
            }

            listener.onResult(result);
        });
    }

    //endregion

    //region delete开头方法
    public void deleteDevice(String umid, SimpleLoadListener listener) {
        // A device missing from the cache triggers a full list refresh first. If it is still
        // missing, no-login mode reports success (0) and logged-in mode reports -10004.
        QvDevice device = QvVariates.getDirectDevice(umid);
        if (device == null) {
            getDeviceList(result -> {
                if (result.retSuccess()) {
                    QvDevice device2 = QvVariates.getDirectDevice(umid);
                    if (device2 == null) {
                        listener.onResult(SDKConfig.isNoLoginMode() ? 0 : -10004);
                    } else {
                        startDeleteDevice(device2, listener);
                    }
                } else {
                    listener.onResult(result.getCode());
                }
            });
        } else {
            startDeleteDevice(device, listener);
        }
    }

    public void deleteAlarmRecordEx(List<QvAlarmMsgItem> alarmMsgItems, SimpleLoadListener listener) {
        // In compat mode, cloud-type-3 items are deleted by alarm id through compat manager 2, and
        // all others by record id through the service. The service goes first, and the compat
        // delete runs only on its success.
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<String> sdkIds = new ArrayList<>();
            List<String> urlId = new ArrayList<>();
            for (QvAlarmMsgItem i : alarmMsgItems) {
                if (i.getCloudType() == 3) {
                    urlId.add(i.getAlarmId());
                } else {
                    sdkIds.add(i.getId());
                }
            }
            // If every item is cloud type 3, the service is not called.
            if (sdkIds.isEmpty()) {
                SDKVariates.getCompatManager2().deleteAlarmRecord(urlId, listener);
            } else {
                // When the service succeeds and there are no compat ids, the service's 0 is the
                // result.
                deleteAlarmRecordFromService(sdkIds, code -> {
                    if (code == 0 && !urlId.isEmpty()) {
                        SDKVariates.getCompatManager2().deleteAlarmRecord(urlId, listener);
                    } else {
                        listener.onResult(code);
                    }
                });
            }
        } else {
            // Outside compat mode every item is deleted by record id through the service.
            List<String> list = new ArrayList<>(alarmMsgItems.size());
            for (QvAlarmMsgItem item : alarmMsgItems) {
                list.add(item.getId());
            }
            deleteAlarmRecordFromService(list, listener);
        }
    }

    private void deleteAlarmRecordFromService(List<String> list, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            //兼容模式下 -10014 视为成功
            SimpleLoadListener compatListener = code -> {
                // -10014 is mapped to 0 the same way as in setServiceAlarmRecordState.
                if (code == -10014 || code == 0) {
                    code = 0;
                }
                listener.onResult(code);
            };
            checkUser(compatListener, o -> mQvAlarmAPI.deleteAlarmRecord(list, compatListener));
        } else {
            checkUser(listener, o -> mQvAlarmAPI.deleteAlarmRecord(list, listener));
        }
    }

    //endregion

    //region add开头
    public void addDevice(QvDeviceAddParam param, LoadListener<QvDevice> listener) {
        if (param instanceof QvDeviceAddParam.Cloud) {
            QvDeviceAddParam.Cloud cloudParam = (QvDeviceAddParam.Cloud) param;
            // Cloud devices go through bindDevice, with the reset code in the third-party device
            // id position.
            bindDevice(cloudParam.getUid(), cloudParam.getDeviceName(), cloudParam.getAuthCode(), cloudParam.getResetCode(), result -> {
                if (cloudParam.isAutoClosePush() && result.retSuccess()) {
                    // When auto-close-push is requested and the bind succeeded, a revert task with
                    // type 1 is queued for the uid.
                    QvTaskRevertManager.getInstance().addRevertTask(cloudParam.getUid(), 1);
                }
                listener.onResult(result);
            });
        } else if (param instanceof QvDeviceAddParam.CloudHs) {
            QvDeviceAddParam.CloudHs hsParam = (QvDeviceAddParam.CloudHs) param;

            QvDevice device = new QvDevice();
            device.setUmid(hsParam.getUid());
            device.setDevName(hsParam.getDeviceName());
            device.setUsername(hsParam.getUserName());
            device.setPassword(hsParam.getPassword());
            device.setChannelNum(hsParam.getChannelNum());
            device.setModel(hsParam.getModel());
            device.setTransparentBasedata(hsParam.getAbilityInfo());
            device.setCloudType(2);
            // HS devices probe their real channel count first. A failed probe keeps the count
            // given in the parameters, and either way a count of zero or less becomes 1 before the
            // add.
            QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                if (result.getCode() == 0) {
                    LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = " + device.getCgiType() +
                            ", transparentData = " + device.getTransparentBasedata() + ", channelNum = " + result.getResult());
                    QvDeviceAbility deviceAbility = device.getQvDeviceAbility();
                    deviceAbility.showInfo();
                    device.setChannelNum(result.getResult());
                } else {
                    LogUtil.d("getChannelNum fail ret = " + result.getCode());
                }

                if (device.getChannelNum() <= 0) {
                    device.setChannelNum(1);
                }

                addHsDevice(device, listener);
            });

        } else if (param instanceof QvDeviceAddParam.Ip) {
            QvDeviceAddParam.Ip ipParam = (QvDeviceAddParam.Ip) param;
            QvDevice device = new QvDevice();
            device.setDevName(ipParam.getDeviceName());
            // With duplicate IPs allowed, the key is "<ip>_<millis>" while getIp keeps the bare IP
            // from the parameter, so two entries can share one address.
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
                device.setUmid(ipParam.getUid() + "_" + System.currentTimeMillis());
            } else {
                device.setUmid(ipParam.getUid());
            }
            device.setIp(ipParam.getUid());
            device.setUsername(ipParam.getUserName());
            device.setPort(ipParam.getStreamPort());
            device.setHttpPort(ipParam.getHttpPort());
            device.setHttpsPort(ipParam.getHttpsPort());
            device.setChannelNum(ipParam.getChannelNum());
            device.setLocalMode(true);
            device.setDeviceModel(ipParam.getDeviceModel());
            device.setDeviceCategory(ipParam.getDeviceCategory());
            // Encrypted IP devices keep the plain password as the auth code, use "adminapp2" and
            // store the encoded password.
            if (ipParam.isEncryptData()) {
                device.setCloudType(1);
                device.setAuthCode(ipParam.getPassword());
                device.setUsername("adminapp2");
                String sdk256Pwd = QvEncrypt.EncodeDevicePassword(ipParam.getPassword());
                device.setPassword(sdk256Pwd);
                addIpDevice(device, result -> {
                    if (result.retSuccess()) {
                        // After the add, the device's full info is fetched, and the caller then
                        // gets the add result; the fetch outcome is not passed on.
                        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), result1 -> {
                            listener.onResult(result);
                        });
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                device.setCloudType(2);
                device.setPassword(ipParam.getPassword());
                // Background mode adds the device at once with the given channel count and reports
                // it. The probe below then only updates the device if the real count differs, and
                // the listener is not called again.
                if (ipParam.isBackgroundCorrectParam()) {
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                    }
                    addIpDevice(device, listener);
                }
                QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                    if (result.getCode() == 0) {
                        LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = " + device.getCgiType() +
                                ", transparentData = " + device.getTransparentBasedata() + ", channelNum = " + result.getResult());
                        QvDeviceAbility deviceAbility = device.getQvDeviceAbility();
                        deviceAbility.showInfo();
                        device.setChannelNum(result.getResult());
                    } else {
                        LogUtil.d("getChannelNum fail ret = " + result.getCode());
                    }

                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                    }

                    // In background mode a changed channel count is written through
                    // updateIpDeviceInfo without verification and announced through the
                    // info-change listener. In foreground mode the device is added only after
                    // probing.
                    if (ipParam.isBackgroundCorrectParam()) {
                        if (device.getChannelNum() != ipParam.getChannelNum()) {
                            updateIpDeviceInfo(device, false, null);
                            getInstance().notifyDeviceInfoChange(device);
                        }
                    } else {
                        addIpDevice(device, listener);
                    }
                });
            }
        } else if (param instanceof QvDeviceAddParam.CloudLt) {
            QvDeviceAddParam.CloudLt ltParam = (QvDeviceAddParam.CloudLt) param;
            QvDevice device = new QvDevice();
            device.setUmid(ltParam.getUid());
            device.setDevName(ltParam.getDeviceName());
            device.setUsername(ltParam.getUserName());
            device.setPassword(ltParam.getPassword());
            device.setChannelNum(ltParam.getChannelNum());
            device.setModel(ltParam.getModel());
            device.setTransparentBasedata(ltParam.getAbilityInfo());
            device.setCloudType(3);

            // LT devices without ability data first fetch full info from compat manager 2. A
            // failed fetch aborts the add with that code.
            if (TextUtils.isEmpty(ltParam.getAbilityInfo())) {
                SDKVariates.getCompatManager2().getDeviceInfo(device, true, allInfo -> {
                    if (allInfo.retSuccess()) {
                        QvDeviceAllInfo deviceAllInfo = allInfo.getResult();
                        device.setTransparentBasedata(deviceAllInfo.getDevAbility());
                        addLtDevice(device, listener);
                    } else {
                        listener.onResult(new QvResult<>(allInfo.getCode()));
                    }
                });
            } else {
                addLtDevice(device, listener);
            }
        } else {
            // Unsupported parameter types report -10004.
            listener.onResult(new QvResult<>(-10004));
        }
    }

    private void addLtDevice(QvDevice device, LoadListener<QvDevice> listener) {
        // No-login mode stores the device locally, adds it to the cache and sets up compat push.
        // Logged-in mode binds it on the server and adds it to the cache only on success.
        if (SDKConfig.isNoLoginMode()) {
            new QvDeviceBean(device).save();
            QvVariates.addDevice(device);
            SDKVariates.getCompatManager2().initDevicePush(device);
            listener.onResult(new QvResult(device));
        } else {
            bindHsDevice(device, code -> {
                if (code == 0) {
                    QvVariates.addDevice(device);
                    listener.onResult(new QvResult(device));
                } else {
                    listener.onResult(new QvResult<>(code));
                }
            });
        }
    }

    private void addHsDevice(QvDevice device, LoadListener<QvDevice> listener) {
        // In no-login mode only the database row is written. In logged-in mode only the server
        // bind is done, and the device is reported on success.
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = new QvDeviceBean(device);
            deviceBean.save();
            listener.onResult(new QvResult<>(device));
        } else {
            bindHsDevice(device, code -> {
                if (code == 0) {
                    listener.onResult(new QvResult(device));
                } else {
                    listener.onResult(new QvResult<>(code));
                }
            });
        }
    }

    private void addIpDevice(QvDevice device, LoadListener<QvDevice> listener) {
        // The row is saved with add type 5, which updateIpDeviceInfo and updateIpDeviceUid later
        // query by.
        QvDeviceBean deviceBean = new QvDeviceBean(device);
        deviceBean.setAddType(5);
        deviceBean.save();
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        // Same rule as in updateIpDeviceInfo: when attachment info is generated, the device's
        // channels are shown only inside the sub-device module.
        if (SDKConfig.SUB_DEVICE_ALL) {
            device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        QvVariates.addDevice(device);
        listener.onResult(new QvResult(device));
    }

    //endregion

    //region modify开头
    public void deviceModifyName(String uid, String name, SimpleLoadListener listener) {
        checkDevice(uid, listener, (api, sdkDevice, callBack) -> {
            // Cloud devices are renamed on the server when logged in, and in no-login mode when
            // they are neither HS nor LT. Otherwise LT devices rename through compat manager 2
            // (local name updated on success), and the rest, including local devices, rename
            // locally only.
            if (!sdkDevice.isLocalMode() && (!SDKConfig.isNoLoginMode() || !sdkDevice.isHsDevice() && !sdkDevice.isLtDevice())) {
                mQvAPI.deviceModifyName(uid, name, sdkDevice.isShareDevice(), sdkDevice.getDeviceCloudTypeInfo(), listener);
            } else if (sdkDevice.isLtDevice()) {
                SDKVariates.getCompatManager2().modifyDeviceName(sdkDevice, name, code -> {
                    if (code == 0) {
                        modifyLocalName(sdkDevice, name);
                    }
                    listener.onResult(code);
                });
            } else {
                modifyLocalName(sdkDevice, name);
                listener.onResult(0);
            }
        });
    }

    private void modifyLocalName(QvDevice device, String name) {
        device.setDevName(name);
        // The in-memory name always changes; the database row changes only if one exists.
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(device);
        if (deviceBean != null) {
            deviceBean.setName(name);
            deviceBean.update();
        }
    }

    //endregion

    //region get开头
    public String getVersionInfo() {
        // Fixed English locale and UTC zone make the build-time text the same on every device,
        // whatever its locale or time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String version = "version: S18644";
        String build = " ,build time(UTC): " + sdf.format(new Date(1697531214916L));
        String sdkVersion = " ,sdk version: V1.0";
        return version + build + sdkVersion;
    }

    public void getDeviceDynamicPwd(String uid, SimpleLoadListener listener) {
        mQvAPI.getDeviceDynamicPwd(uid, listener);
    }

    public void getDeviceStatusByShadow(String umid, LoadListener<QvMqttDeviceShadowMessage> listener) {
        QvShadowHelper.INSTANCE.getDeviceShadowInfo(umid, listener);
    }

    public String getAddressImg() {
        return addressImg;
    }

    public String getAddressThumbnailDir() {
        return addressThumbnailDir;
    }

    public String getAddressVideo() {
        return addressVideo;
    }
    //endregion

    //region set开头方法
    public QvOpenSDK setAuthMode(int mode) {
        return setAuthMode(mode, null);
    }

    public QvOpenSDK setAuthMode(int mode, @Nullable SimpleLoadListener listener) {
        // Chainable; the optional listener is passed to the user helper.
        QvUserHelper.getInstance().setAuthMode(mode, listener);
        return this;
    }

    public QvOpenSDK setAuthVersionCode(int versionCode) {
        QvCore.getInstance().setAuthVersionCode(versionCode);
        return this;
    }

    public void setBluetoothEnable(String uid, boolean enable) {
        if (SDKConfig.SUPPORT_BLUETOOTH_TALK) {
            QvBluetoothHelper.getInstance().setBluetoothEnable(uid, enable);
        }
    }

    public QvOpenSDK setPushMode(int type) {
        // Stored globally without checks.
        SDKVariates.PUSH_TOKEN_TYPE = type;
        return this;
    }

    public void switchPushMode(int type) {
        QvPushHelper.PushModeSwitch(type);
    }

    public QvOpenSDK setEncryptKey(byte[] key) {
        QvCore.getInstance().setAesKey(key);
        return this;
    }

    public void setInitListener(QvCore.InitListener listener) {
        this.initListener = listener;
    }

    public void setNetworkCallback(NetUtil.CallBack networkCallback) {
        this.networkCallback = networkCallback;
    }

    public QvOpenSDK setService(String addressService, int portService) {
        this.serviceAddress = addressService;
        this.servicePort = portService;
        return this;
    }

    public QvOpenSDK setKey(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            // The key is Base64, decoded as UTF-8 and split on "&" into key, numeric app type and
            // third-party id; any fields after the third are ignored. For example a decoded
            // "k&7&t" gives appKey "k", appType 7 and thirdPartyId "t". An empty or null key
            // changes nothing.
            byte[] decode = Base64.decode(appKey);
            String decodedKey = new String(decode, StandardCharsets.UTF_8);
            String[] s = decodedKey.split("&");
            if (s.length >= 3) {
                this.appKey = s[0];
                // A non-numeric type is logged and the method returns with appKey already set but
                // appType and thirdPartyId unchanged, so start() still refuses a default -1 type.
                try {
                    this.appType = Integer.parseInt(s[1]);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return this;
                }
                this.thirdPartyId = s[2];
            } else {
                // Fewer than three fields is rejected by exception instead of a log.
                throw new IllegalArgumentException();
            }
        }
        return this;
    }

    public QvOpenSDK setFishEyeKey(String key) {
        this.fishEyeKey = key;
        return this;
    }

    public QvOpenSDK setFilePath(String addressImg, String addressVideo, String addressThumbnailDir) {
        this.addressImg = addressImg;
        this.addressVideo = addressVideo;
        this.addressThumbnailDir = addressThumbnailDir;
        return this;
    }

    public QvOpenSDK setP2PManager(QvP2PManager qvP2PManager) {
        SDKVariates.setP2PManager(qvP2PManager);
        // The connect listener resets the device's port mapping for the new destination. Only when
        // the mapping actually changed and the destination is not 1, the device helper is told on
        // the main thread.
        qvP2PManager.setDeviceConnectListener((did, dest) -> {
            boolean portChange = NetworkPortUtil.resetPort(did, dest);
            if (portChange) {
                if (dest != 1) {
                    RxJavaUtils.RunOnMainThread(() -> {
                        QvDeviceHelper.getInstance().onDevicePortReset(did);
                    });
                }
            }
        });
        return this;
    }

    private static String getSdCardPath() {
        // Returns null when external storage is not mounted; otherwise the absolute path ends with
        // the separator.
        String path = null;
        boolean exist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (exist) {
            File dir = Environment.getExternalStorageDirectory();
            path = dir.getAbsolutePath() + File.separator;
        }
        return path;
    }

    public QvOpenSDK setOnAccountDeletedListener(OnCheckAccountDeletedListener listener) {
        // Registered on the mQvAPI instance current at call time.
        mQvAPI.setCheckAccountDeletedListener(listener);
        return this;
    }

    public QvOpenSDK setOnDeviceInfoChangeListener(OnDeviceInfoChangeListener onDeviceInfoChangeListener) {
        // Stored here for notifyDeviceInfoChange and also registered on the current mQvAPI.
        mDeviceInfoChangeListener = onDeviceInfoChangeListener;
        mQvAPI.setDeviceInfoChangeListener(onDeviceInfoChangeListener);
        return this;
    }

    //通知设备信息变更
    public void notifyDeviceInfoChange(QvDevice device) {
        // Copied into a local first so the null check and the call see the same listener.
        OnDeviceInfoChangeListener listener = mDeviceInfoChangeListener;
        if (listener != null) {
            listener.onChange(device);
        }
    }

    public void setOnDeviceStatusChangeByShadow(@NonNull OnDeviceStatusChangeByShadowListener onDeviceStatusChangeListener) {
        // Each shadow callback forwards to the app listener and then returns null, which the
        // helper's callback type requires.
        QvShadowHelper.INSTANCE.setOnDeviceShadowStateChange(message -> {
            onDeviceStatusChangeListener.onChange(message);
            return null;
        });
        QvShadowHelper.INSTANCE.setOnDeviceShadowSubscribe(list -> {
            onDeviceStatusChangeListener.onSubscribe(list);
            return null;
        });
    }

    /**
     * 设置直接分享模式
     */
    public QvOpenSDK setLoginDirectShareMode(boolean isLoginDirectShareMode) {
        SDKConfig.DIRECT_SHARE_DEVICE = isLoginDirectShareMode;
        return this;
    }

    /**
     * 设置是否使用局域网连接
     * @param localMode 是否使用局域网连接
     */
    public QvOpenSDK setLocalMode(boolean localMode) {
        // Read by start(): local mode skips the service address check and the whole cloud start-up
        // branch.
        SDKVariates.localMode = localMode;
        return this;
    }

    /**
     * 设置IOT操作集
     */
    public QvOpenSDK setIotControl(IIotControl iotControl) {
        // Null is ignored, so a manager set earlier cannot be cleared through this setter. The two
        // compat setters below behave the same.
        if (iotControl != null) {
            SDKVariates.setIotControl(iotControl);
        }
        return this;
    }

    /**
     * 设置兼容管理器
     */
    public QvOpenSDK setCompatManager(QvCompatManager compatManager) {
        if (compatManager != null) {
            SDKVariates.setCompatManager(compatManager);
        }
        return this;
    }

    /**
     * 设置兼容管理器2
     */
    public QvOpenSDK setCompatManager2(QvCompatManager2 compatManager2) {
        if (compatManager2 != null) {
            SDKVariates.setCompatManager2(compatManager2);
        }
        return this;
    }
    //endregion

    //region 验证方法
    private void checkDevice(String uid, SimpleLoadListener listener, CheckCallBack callback) {
        // Adapts a code-only listener: the checked result is reduced to its code.
        checkDevice(uid, (LoadListener<Object>) objectQvResult -> listener.onResult(objectQvResult.getCode()), callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> void checkDevice(String uid, LoadListener<T> listener, CheckCallBack callback) {
        // Looks up the device through the base-class checkDevice. On success, the callback
        // receives the device's API from QvDeviceSDK and a retry handle that reports count 0 and
        // does nothing on retry.
        checkDevice(uid, objectQvResult -> {
            if (objectQvResult.getCode() == 0) {
                QvDevice device = objectQvResult.getResult();
                // A success code with no device is turned into -10006.
                if (device == null) {
                    listener.onResult(new QvResult<>(-10006, null));
                    return;
                }
                callback.onCheck(QvDeviceSDK.getInstance().getDeviceApi(device), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return 0;
                    }

                    @Override
                    public void onRetry(int retryCount) {
                    }
                });
            } else {
                listener.onResult(new QvResult<>(objectQvResult.getCode(), null));
            }
        });
    }
    //endregion

    //region 方法逻辑实现
    private void startDeleteDevice(QvDevice device, SimpleLoadListener listener) {
        // Local devices are only removed locally. In no-login mode, HS devices are removed locally
        // and LT devices are removed after any needed push shutdown. Every other device is unbound
        // on the server.
        if (device.isLocalMode()) {
            SDKVariates.removeCheckedDevUid(device.getUmid());
            deleteLocalDeviceInfo(device, listener);
        } else {
            if (SDKConfig.isNoLoginMode()) {
                if (device.isHsDevice()) {
                    SDKVariates.removeCheckedDevUid(device.getUmid());
                    deleteLocalDeviceInfo(device, listener);
                    return;
                }
                if (device.isLtDevice()) {
                    long cacheAlarmStatus = SDKVariates.getCompatManager2().getCacheAlarmStatus(device);
                    // Bits 18 and 19 of the cached alarm status decide whether push must be turned
                    // off first. If neither is set, the device is removed locally at once.
                    if (!DataUtils.bitGet(cacheAlarmStatus, 18) && !DataUtils.bitGet(cacheAlarmStatus, 19)) {
                        LogUtil.i("don't need close push");
                        deleteLocalDeviceInfo(device, listener);
                        return;
                    }
                    // 推送开启时先关闭推送再删除本地设备
                    SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), null,
                            new QvAlarmStatus(0L, device.isShareDevice(), true), code -> {
                                if (code == 0) {
                                    deleteLocalDeviceInfo(device, listener);
                                } else {
                                    listener.onResult(code);
                                }
                            });
                    return;
                }
            }
            // Also reached for no-login devices that are neither HS nor LT.
            unbindDevice(device.getUmid(), listener);
        }
    }

    private void deleteLocalDeviceInfo(QvDevice device, SimpleLoadListener listener) {
        // Row, then cache; the result is always 0.
        QvDeviceBean_Table.delete(device);
        QvVariates.deleteDevice(device);
        listener.onResult(0);
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(String umid, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, sdkDevice, callback) -> {
            // On a successful unbind, the port mapping, fisheye OSD cache entry, checked-uid mark,
            // pending revert task and shadow subscription for the device are all cleared before
            // the caller is told.
            mQvAPI.unbindDevice(sdkDevice, sdkDevice.isShareDevice(), code -> {
                if (code == 0) {
                    NetworkPortUtil.resetPort(umid);
                    QvCacheSpUtil.getInstance().removeFishEyeOsd(umid);
                    SDKVariates.removeCheckedDevUid(umid);
                    QvTaskRevertManager.getInstance().cancel(umid);
                    QvShadowHelper.INSTANCE.unSubscribeDeviceShadow(sdkDevice);
                }
                listener.onResult(code);
            });
        });
    }

    /**
     * 更新云设备信息
     * @param qvDevice 设备信息，更新型号、能力集、用户名、密码、通道数
     * @param listener 返回回调
     */
    public void updateHsDevice(QvDevice qvDevice, SimpleLoadListener listener) {
        // A channel count of zero or less becomes 1.
        if (qvDevice.getChannelNum() <= 0) {
            qvDevice.setChannelNum(1);
        }

        if (SDKConfig.isNoLoginMode()) {
            // No-login mode works on the row with add type 1. A missing row reports -1; otherwise
            // the row and cache are updated and the info-change listener fires.
            QvDeviceBean deviceBean = QvDeviceBean_Table.query(qvDevice.getUmid(), 1);
            if (deviceBean == null) {
                LogUtil.e("not found device: " + qvDevice.getUmid());
                listener.onResult(-1);
            } else {
                deviceBean.setModel(qvDevice.getModel());
                deviceBean.setAbilityInfo(qvDevice.getTransparentBasedata());
                deviceBean.setUserName(qvDevice.getUsername());
                deviceBean.setPassword(qvDevice.getPassword());
                deviceBean.setChannelNum(qvDevice.getChannelNum());
                deviceBean.update();
                updateLocalHsDevice(qvDevice);
                notifyDeviceInfoChange(qvDevice);
                listener.onResult(0);
            }
        } else {
            // Logged-in mode updates the server and, on success, the cache; the info-change
            // listener is not fired on this path.
            checkUser(listener, o -> mQvAPI.updateHsDevice(qvDevice, code -> {
                if (code == 0) {
                    updateLocalHsDevice(qvDevice);
                }
                listener.onResult(code);
            }), 0);
        }
    }

    private void updateLocalHsDevice(QvDevice qvDevice) {
        QvDevice sdkDevice = QvVariates.getDirectDevice(qvDevice.getUmid());
        if (sdkDevice != null) {
            LogUtil.d("update sdk device info: " + qvDevice.getUmid());
            sdkDevice.setModel(qvDevice.getModel());
            sdkDevice.setTransparentBasedata(qvDevice.getTransparentBasedata());
            sdkDevice.setUsername(qvDevice.getUsername());
            sdkDevice.setPassword(qvDevice.getPassword());
            // Channels are regenerated only when the count changed, so an unchanged count keeps
            // the existing channel list.
            if (sdkDevice.getChannelNum() != qvDevice.getChannelNum()) {
                sdkDevice.setChannelNum(qvDevice.getChannelNum());
                sdkDevice.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(sdkDevice));
            }
        }
    }

    //endregion

    //region startXX开头 启动
    public void start(Application displayApplication) {
        // Each failed check logs and returns without throwing, so a misconfigured SDK does
        // nothing. Local mode may lack a service address.
        if (TextUtils.isEmpty(serviceAddress) || servicePort < 0) {
            if (!SDKVariates.localMode) {
                LogUtil.e("service info error!");
                return;
            }
        }
        if (TextUtils.isEmpty(addressImg) || TextUtils.isEmpty(addressVideo) || TextUtils.isEmpty(addressThumbnailDir)) {
            LogUtil.e("address is null!");
            return;
        }
        if (TextUtils.isEmpty(appKey) || appType < 0) {
            LogUtil.e("key error!");
            return;
        }

        // Without an initialized encrypt util, the SDK either initializes AES itself (with the
        // application context stored first) or throws. This is the only check here that throws.
        if (!EncryptUtil.isIsInit()) {
            if (SDKConfig.AES_INIT_BY_SELF) {
                SDKVariates.applicationContext = displayApplication;
                EncryptUtil.initAes();
            } else {
                throw new IllegalStateException("encrypt util is not initialized, please use QvOpenSDK#setEncryptKey to initialize encrypt util");
            }
        }

        if (SDKConfig.PUSH_SERVER_REGISTER) {
            QvPushServerManager.getInstance().init();
        }

        if (SDKConfig.SSO_ENABLE) {
            QvLocationManager.getInstance().addQueryServiceType(SDKConst.SERVER_TYPE_SSO, true);
        }
        QvCore.getInstance().initParams(displayApplication, serviceAddress, servicePort, appKey, appType, addressImg, addressVideo, addressThumbnailDir);
        // Local mode starts the core only when P2P local mode is off and skips everything below.
        // The cloud path also forces auth manager v2, so mQvAPI becomes QvApi2 whatever the
        // constructor chose.
        if (SDKVariates.localMode) {
            if (!SDKConfig.P2P_LOCAL_MODE) {
                QvCore.getInstance().start();
            }
        } else {
            QvDevicePreConnectHelper.getInstance().init();
            SDKConfig.AUTH_MANAGER_V2 = true;
            mQvAPI = QvApi2.getInstance();
            QvAlarmCore.getInstance().initParams(SDKVariates.CID, 3, DataUtils.getUniqueId(displayApplication), QvLanguageUtil.initMsgNotifyLang());
            QvCore.getInstance().start();
            // Binds the network watcher once per process; a repeated start() finds the watcher
            // already set.
            setNetworkWatch(displayApplication);
            if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
            }
            // The fisheye render SDK is initialized only when a key was set through setFishEyeKey;
            // all its callbacks are empty.
            if (!TextUtils.isEmpty(fishEyeKey)) {
                //初始化鱼眼拉伸SDK
                EapilRenderSDK.getInstace().initEapilRenderSDK(displayApplication, fishEyeKey, new EapilSDKCallback() {
                    @Override
                    public void onAppKeyExpired() {
                    }

                    @Override
                    public void onAuthSuccess() {
                    }

                    @Override
                    public void onAuthFailed() {
                    }

                    @Override
                    public void onLoadTemplateSuccess() {
                    }

                    @Override
                    public void onLoadTemplateFailed() {
                    }

                    @Override
                    public void onAutoCalSuccess(String s) {
                    }

                    @Override
                    public void onAutoCallFailed() {
                    }

                    @Override
                    public void onSaveFileSuccess() {
                    }

                    @Override
                    public void onSaveFileSuccessWithBitmap(Bitmap bitmap) {
                    }

                    @Override
                    public void onRenderFirstFrameSuccess() {
                    }

                    @Override
                    public void onMarkerPicCallback(Bitmap bitmap) {

                    }
                });

            }
            if (SDKConfig.SUPPORT_DEVICE_SHADOW) {
                QvShadowHelper.INSTANCE.init();
            }
            SDKVariates.getCompatManager().initSDK();
            // Runs last, after the core has started, so the init listener it installs is
            // registered after QvCore.start().
            initData();
        }
    }

    private void setNetworkWatch(Context context) {
        // Guards against binding twice: any non-null value means the watcher is already
        // registered.
        if (isNetworkWatch != null) {
            return;
        }
        // Set to TRUE before binding, so a first "available" report does not count as recovery.
        // Only a change from FALSE to available resets the port server and, with auto LAN connect,
        // sets the LAN search time to 8.
        isNetworkWatch = Boolean.TRUE;
        LogUtil.i("setNetworkWatch");
        NetUtil.bindNetState(context, available -> {
            LogUtil.i("network state: " + available);
            if (available) {
                // 网络恢复时重置端口服务
                if (!isNetworkWatch) {
                    RxJavaUtils.Wait(0, () -> {
                        LogUtil.i("ResetNetPortServer");
                        QvJniApi.ResetNetPortServer();
                        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                            QvOnlineDeviceHelper.getInstance().setLanSearchTime(8);
                        }
                    });
                }
                isNetworkWatch = Boolean.TRUE;
            } else {
                isNetworkWatch = Boolean.FALSE;
                // On loss, P2P version 1 also deletes all ports before clearing them.
                if (SDKVariates.getP2PManager().getVersion() == 1) {
                    NetworkPortUtil.deleteAllPort();
                }
                NetworkPortUtil.clearAllPort();
            }
            // Every state change, up or down, clears the checked IP-device uids, so IP devices are
            // checked again after the change.
            SDKVariates.clearCheckedIpDevUidList();
            // The app callback fires last, after port handling for that state.
            NetUtil.CallBack callBack = networkCallback;
            if (callBack != null) {
                callBack.isAvailable(available);
            }
        });
    }

    public void sdkRelease() {
        LogUtil.i("sdk release");
        // Cleared first so an init completion arriving during release does not reach the app.
        initListener = null;
        QvCore.getInstance().release();
    }

    //endregion

    //region 数据接口
    private void clearLoginInfo() {
        // Clears the user from both auth layers, the device caches, the checked uids, the login
        // state, device status queries and the device SDK. Login-out and the no-login shortcut
        // both use it.
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAuthManager.getInstance().cleanQvUser();
        QvVariates.cleanAll();
        SDKVariates.clearCheckedDevUidList();
        QvUserHelper.getInstance().setLogoutRet();
        QvCore.getInstance().clearDevStateQuery();
        QvDeviceSDK.getInstance().clean();
    }

    //endregion

    public void thirdCreateToken(String thirdUserId, LoadListener<QvUserToken> loadListener) {
        checkUser(loadListener, o -> {
            if (!TextUtils.isEmpty(thirdUserId)) {
                // A fresh random UUID serves as the token, and the third-party user id is sent
                // Base64-encoded along with the third-party id parsed in setKey. On success the
                // caller gets the server result together with this token and the id. An empty user
                // id reports -10004 without a request.
                String token = UUID.randomUUID().toString();
                String encode = Base64.encode(thirdUserId.getBytes());
                mQvAPI.thirdCreateToken(thirdPartyId, encode, token, createTokenResult -> {
                    if (createTokenResult.getCode() == 0) {
                        QvResult<QvUserToken> result = new QvResult(createTokenResult.getCode());
                        QvUserToken qvUserToken = new QvUserToken(createTokenResult.getResult(), token, thirdUserId);
                        result.setResult(qvUserToken);
                        loadListener.onResult(result);
                    } else {
                        loadListener.onResult(new QvResult(createTokenResult.getCode()));
                    }

                });
            } else {
                loadListener.onResult(new QvResult(-10004));
            }
        }, false, 2);
    }

    public void thirdSetToken(String thirdUserId, String token, String passwordAES256Hex, LoadListener<QvUser> listener) {
        checkUser(listener, o -> {
            // All three values must be non-empty, or -10004 is reported. The login uses the Base64
            // user id as the account and the hex password; the token is only checked for emptiness
            // here.
            if (!TextUtils.isEmpty(thirdUserId) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(passwordAES256Hex)) {
                String account = Base64.encode(thirdUserId.getBytes());
                mQvAPI.userLogin(account, passwordAES256Hex, LOGIN_TYPE_QV, listener);
            } else {
                listener.onResult(new QvResult(-10004));
            }
        }, 2);
    }

    //region 报警设备开关
    public void queryAlarmDeviceOpenStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> listener) {
        // Both device-switch calls go straight to the alarm API without a user check.
        mQvAlarmAPI.queryAlarmDeviceStatus(content, listener);
    }

    public void settingAlarmDeviceOpenStatus(AlarmQueryDeviceContent content, LoadListener<Integer> listener) {
        mQvAlarmAPI.settingAlarmDeviceStatus(content, listener);
    }

    //endregion
}
