/*
 * Exposes the SDK's account, device-binding, sharing and LAN-search calls as one shared object.
 * Most methods turn caller arguments into QvUser or QvDevice objects and forward them to
 * QvUserAuthCore, QvAlarmCore or QvJniApi. Results come back in one of two ways: core callbacks
 * are adapted to the caller's LoadListener or SimpleLoadListener, or RxJava observables are handed
 * to the base-class helpers doRxJavaFunction, dealWithResult and dealWithCommonResult. Account
 * passwords go through QvEncrypt.sha256 before being sent. Several methods answer at once with a
 * fixed code and contact nothing. In no-login mode, bindDevice chains a free registration, saved
 * credentials and a login before it reports the device.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Only one instance exists, reached through getInstance; the private constructor stops other code
 * from creating more.
 */
public class QvApi extends QvBaseImpl implements QvApiInterface {

    /**
     * The holder idiom builds the instance when SingletonHolder is first loaded, on the first call
     * here. JVM class initialisation makes every thread see that same instance.
     */
    public static QvApi getInstance() {
        return SingletonHolder.instance;
    }

    private QvApi() {}

    /**
     * Reports code 0 at once with no result object and ignores the token, so no visitor account is
     * created here.
     */
    @Override
    public void visitorRegisterAccount(String token, final LoadListener<ApplyVisitorAccountResp> listener) {
        listener.onResult(new QvResult<>(0));
    }

    /**
     * Always reports -10025 synchronously and returns a fresh, empty QvObservable, so no device
     * list is ever delivered through this method.
     */
    @Override
    @Deprecated
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        listener.onResult(new QvResult<>(-10025));
        return new QvObservable();
    }

    /**
     * nodeIdList is ignored in both branches. When sub-device sharing is disabled in SDKConfig,
     * the listener gets -10 and nothing is requested.
     */
    @Override
    public void getSubDeviceList(List<String> umidList, List<Integer> nodeIdList, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        if (SDKConfig.ACCEPT_SUB_SHARE) {
            getSubDeviceList(umidList, listener);
        } else {
            listener.onResult(new QvResult<>(-10));
        }
    }

    /**
     * The core builds the request as an observable, and doRxJavaFunction subscribes to it and
     * delivers the outcome to the listener.
     */
    @Override
    public void getSubDeviceList(List<String> umidList, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getSubDeviceList(umidList));
    }

    /**
     * Builds a user with an empty auth code and type 0. On failure only the code is set and the
     * result stays null. On success the code comes from the response header, so it may still be
     * non-zero. Unlike userLogin, this path does not record the result through
     * QvUserHelper.setLoginRet.
     */
    @Override
    public void authorizeTokenLogin(String account, String token, final LoadListener<QvUser> listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setToken(token);
        user.setAuthCode("");
        user.setType(0);

        final QvResult<QvUser> result = new QvResult<>();
        QvUserAuthCore.getInstance().authorizeTokenLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onFail(int errCode) {
                result.setCode(errCode);
                listener.onResult(result);
            }

            @Override
            public void onSuccess(QvRespHeader qvRespHeader, QvUser qvUser) {
                result.setCode(qvRespHeader.getResult());
                result.setResult(qvUser);
                listener.onResult(result);
            }
        });
    }

    @Override
    public boolean isLoginSuccess() {
        return QvUserAuthCore.getInstance().isLoginSuccess();
    }

    /**
     * Uses the core's "email" reset mode, with no verification-code step in this class.
     */
    @Override
    public void resetPasswordSendByEmail(String account, final SimpleLoadListener listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        QvUserAuthCore.getInstance().resetUserPwd(user, "email", dealWithCommonResult(listener));
    }

    /**
     * Picks the core reset mode from the account type: 0 sends "auth-mobile" and 1 sends
     * "auth-email". Any other value, for example 2, reports -10004 without calling the core.
     */
    @Override
    public void resetPasswordBySendCode(int currentAccountType, String account, final SimpleLoadListener listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        switch (currentAccountType){
            case 0:	//手机
                QvUserAuthCore.getInstance().resetUserPwd(user,"auth-mobile",dealWithCommonResult(listener));
                break;
            case 1:	//邮箱
                QvUserAuthCore.getInstance().resetUserPwd(user,"auth-email",dealWithCommonResult(listener));
                break;
            default:
                listener.onResult(-10004);
                break;
        }
    }

    /**
     * currentAccountType is ignored, so both phone and email accounts go through
     * resetUserPwdByPhone. Only the new password is hashed; the auth code is sent as given.
     */
    @Override
    public void resetPasswordBySendCodeVerify(int currentAccountType, String account, String newPassword, String authCode, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().resetUserPwdByPhone(account, authCode, QvEncrypt.sha256(newPassword),dealWithCommonResult(listener));
    }

    /**
     * Success and failure both pass their code to the listener unchanged, so callers tell them
     * apart only by the value.
     */
    @Override
    public void accountModifyNickName(String nickName, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().AccountInfoModify(nickName, new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int error) {
                listener.onResult(error);
            }

            @Override
            public void onFail(int resultCode) {
                listener.onResult(resultCode);
            }
        });
    }

    /**
     * Both old and new passwords are hashed before sending. The cached user is updated before the
     * listener runs, so a caller that reads the cached password inside its callback already sees
     * the new hash.
     */
    @Override
    public void accountModifyPassword(String oldPassword, final String newPassword, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().passwordModify(
                QvEncrypt.sha256(oldPassword),
                QvEncrypt.sha256(newPassword),
                dealWithCommonResult(errorCode -> {
                    if (errorCode == 0 && QvUserAuthCore.getInstance().getQvUser() != null) {// keep the cached user's password hash in sync
                        QvUserAuthCore.getInstance().getQvUser().setPwd(QvEncrypt.sha256(newPassword));
                    }
                    listener.onResult(errorCode);
                })
        );
    }

    /**
     * Asks the core to send a registration code; the account is sent with its area code.
     */
    @Override
    public void accountRegisterSend(String account, String areaCode, final SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().sendAuthCodeToPhone(account, areaCode, dealWithCommonResult(listener));
    }

    /**
     * Delegates with a null region id.
     */
    @Override
    public void accountRegisterByEmail(int authType, String account, String password, String nickName, String email, final SimpleLoadListener listener) {
        accountRegisterByEmail(authType, account, password, nickName, email, null, listener);
    }

    /**
     * Registers with the caller's authType. The account goes into the seventh constructor argument
     * and the email into the fifth, while the phone variant puts the account into the eighth.
     */
    @Override
    public void accountRegisterByEmail(int authType, String account, String password, String nickName, String email, Integer regionId, final SimpleLoadListener listener) {
        QvUser user = new QvUser("", QvEncrypt.sha256(password), 0, nickName, email, "", account, "", regionId);
        QvUserAuthCore.getInstance().accountRegister(user, authType, dealWithCommonResult(listener));
    }

    /**
     * Delegates with a null region id.
     */
    @Override
    public void accountRegisterByPhoneNum(String account, String password, String nickName, final SimpleLoadListener listener) {
        accountRegisterByPhoneNum(account, password, nickName, null, listener);
    }

    /**
     * Always registers with authType 1, whatever kind of account the string holds.
     */
    @Override
    public void accountRegisterByPhoneNum(String account, String password, String nickName, Integer regionId, final SimpleLoadListener listener) {
        QvUser user = new QvUser("", QvEncrypt.sha256(password), 0, nickName, "", "", "", account, regionId);
        QvUserAuthCore.getInstance().accountRegister(user, 1, dealWithCommonResult(listener));
    }

    /**
     * The refresh token is hashed before it is sent, and results are observed on the Android main
     * thread. The code always comes from the response header. The account id is set only when both
     * the content and its id are non-null, otherwise the result stays null. Stream errors go to
     * dealWithError.
     */
    @Override
    public void thirdCreateToken(String nickName, String uid, String refreshToken, final LoadListener<String> listener) {
        QvUserAuthCore.getInstance().thirdJoinRegister(nickName, uid, QvEncrypt.sha256(refreshToken)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ThirdJoinRegisterResp>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(ThirdJoinRegisterResp resp) {
                QvResult<String> result = new QvResult<>();
                result.setCode(resp.getHeader().getResult());
                if (null != resp.getContent() && null != resp.getContent().getAccountId()) {
                    result.setResult(resp.getContent().getAccountId());
                }
                listener.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, listener);
            }

            @Override
            public void onComplete() {}
        });
    }

    /**
     * Reports -10 at once; no unregister code is sent.
     */
    @Override
    public void accountUnregisterSend(String account, final SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    /**
     * Reports -10 at once; the auth code is not checked.
     */
    @Override
    public void accountUnregister(String authCode, final SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    /**
     * On success the result is recorded through QvUserHelper.setLoginRet before the listener runs.
     * Failures are not recorded.
     */
    @Override
    public void userLogin(String account, String password, int type, final LoadListener<QvUser> listener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        // A 64-character password is treated as already hashed and sent unchanged, and an empty
        // one is sent as is. Any other value is hashed first: "abc" has length 3, so it is hashed,
        // and a 36-character UUID is hashed too.
        boolean isNeedEncrypt = !TextUtils.isEmpty(password) && password.length() != 64;
        user.setPwd(isNeedEncrypt ? QvEncrypt.sha256(password) : password);
        user.setAuthCode("");
        user.setType(type);

        final QvResult<QvUser> result = new QvResult<>();
        QvUserAuthCore.getInstance().userLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onFail(int errCode) {
                result.setCode(errCode);
                listener.onResult(result);
            }

            @Override
            public void onSuccess(QvRespHeader qvRespHeader, QvUser qvUser) {
                result.setCode(qvRespHeader.getResult());
                result.setResult(qvUser);
                QvUserHelper.getInstance().setLoginRet(account, result);
                listener.onResult(result);
            }
        });
    }

    /**
     * A memo change goes through the RxJava path, and a name change goes through a core callback.
     * Note the argument order differs: the memo call takes (umid, nodeId, name) and the name call
     * takes (umid, name, nodeId).
     */
    @Override
    public void deviceModifyName( String umid, String devName, boolean isDevMemo, Integer nodeId, final SimpleLoadListener listener) {
        if (isDevMemo) {
            doRxJavaFunction(listener, QvUserAuthCore.getInstance().deviceModifyMemo(umid, nodeId, devName));
        } else {
            QvUserAuthCore.getInstance().deviceModifyName(umid, devName, nodeId, new QvUserAuthCore.ResponseCallBack() {
                @Override
                public void onResult(int error) {
                    listener.onResult(error);
                }

                @Override
                public void onFail(int resultCode) {
                    listener.onResult(resultCode);
                }
            });
        }
    }

    /**
     * Sets only umid and cloud type before querying. Weak binding is always reported as
     * unsupported.
     */
    @Override
    public void getDeviceBindStatus(String umid, int cloudType, final LoadListener<QvDeviceBindInfo> listener) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setCloudType(cloudType);
        QvUserAuthCore.getInstance().queryDevBindingStatus(device, new QvUserAuthCore.DevBindingStatusCallBack() {
            @Override
            public void onFail(int errCode) {
                listener.onResult(new QvResult<>(errCode));
            }

            @Override
            public void onQueryDevBindingStatus(int status) {
                QvDeviceBindInfo result = new QvDeviceBindInfo();
                result.setSupportWeakBind(false);
                // Any positive status marks the upper limit as reached. For example, a status of 3
                // gives true, while 0 or a negative value gives false.
                result.setUpperLimit(status > 0);
                listener.onResult(new QvResult<>(result));
            }
        });
    }

    /**
     * The device password is encoded with EncodeDevicePassword rather than sha256. Type 1 marks
     * that encoding, and both branches send it with the device.
     */
    @Override
    public void bindDevice(String umid, String devName, String devPwd, String userPwd, final LoadListener<QvDevice> listener) {
        final QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setDevName(devName);
        device.setAuthCode(QvEncrypt.EncodeDevicePassword(devPwd));
        device.setTypeOfPwdEncrypted(1);

        // The branch applies in no-login mode when no user name has been saved yet, so only the
        // first bind creates a free account.
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
            // 无登录模式，第一次添加，走先注册
            final String noLoginPassword = UUID.randomUUID().toString();
            QvUserAuthCore.getInstance().userFreeRegister(device, QvEncrypt.sha256(noLoginPassword), new QvUserAuthCore.UserFreeRegisterCallBack() {
                @Override
                public void onSuccess(QvUserFreeRegisterResp qvUserFreeRegisterResp) {
                    String freetimeUserName = qvUserFreeRegisterResp.getAccountName();
                    // The credentials are saved before the login is tried. If that login fails,
                    // the saved name still makes later binds take the normal branch.
                    SpUtil.getInstance().setNoLoginUserName(freetimeUserName);
                    SpUtil.getInstance().setNoLoginPassword(noLoginPassword);
                    device.setPassword(qvUserFreeRegisterResp.getDynamicPassword());
                    device.setPwdExpiredTime(qvUserFreeRegisterResp.getPasswordExpired());
                    device.setDataEncodeKey(qvUserFreeRegisterResp.getDataEncodeKey());
                    device.setIsDefaultOutAuthcode(qvUserFreeRegisterResp.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(qvUserFreeRegisterResp.getDefaultOutAuthCode());
                    device.setTransparentBasedata(qvUserFreeRegisterResp.getTransparentBasedata());
                    device.setAuthCode(qvUserFreeRegisterResp.getAuthCode());
                    device.setType(qvUserFreeRegisterResp.getType());
                    device.setModel(qvUserFreeRegisterResp.getModel());
                    device.setChannelNum(qvUserFreeRegisterResp.getChannelNum());
                    // Model information is derived only after every response field has been copied
                    // onto the device, because it depends on type and model.
                    QvDeviceHelper.getInstance().setDeviceModelInfo(device);

                    //注册成功后，做一次登录操作
                    userLogin(freetimeUserName, noLoginPassword, 0, result -> {
                        if (result.getCode() == 0) {
                            listener.onResult(new QvResult<>(device));
                        } else {
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
                }

                @Override
                public void onFail(int errCode) {
                    listener.onResult(new QvResult<>(errCode));
                }
            });
        } else {
            // The normal branch binds under the current session and copies the same response
            // fields the free-registration path copies.
            QvUserAuthCore.getInstance().bindDevice(device, new QvUserAuthCore.DeviceBindCallBack() {
                @Override
                public void onBindDevice(QvDevBindResp result) {
                    device.setPassword(result.getDynamicPassword());
                    device.setPwdExpiredTime(result.getPasswordExpired());
                    device.setDataEncodeKey(result.getDataEncodeKey());
                    device.setIsDefaultOutAuthcode(result.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(result.getDefaultOutAuthCode());
                    device.setTransparentBasedata(result.getTransparentBasedata());
                    device.setAuthCode(result.getAuthCode());
                    device.setType(result.getType());
                    device.setModel(result.getModel());
                    device.setChannelNum(result.getChannelNum());

                    QvDeviceHelper.getInstance().setDeviceModelInfo(device);

                    listener.onResult(new QvResult<>(device));
                }

                @Override
                public void onFail(int errCode) {
                    listener.onResult(new QvResult<>(errCode));
                }
            });
        }
    }

    @Override
    public void bindHsDevice(QvDevice device, final SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().bindHsDevice(device));
    }

    @Override
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().updateHsDevice(device));
    }

    /**
     * A shared device (isFriend) is removed from the share rather than unbound. No-login mode
     * removes it by umid. Otherwise a compat build sends a one-element device list, and other
     * builds send a one-element umid list. An owned device goes through the core's unbind
     * callback.
     */
    @Override
    public void unbindDevice(QvDevice device, boolean isFriend, SimpleLoadListener listener) {
        if (isFriend) {
            if (SDKConfig.isNoLoginMode()) {
                doRxJavaFunction(listener, QvUserAuthCore.getInstance().noLoginShareUnbind(device.getUmid()));

            } else {
                if (SDKVariates.isCompatDevice()) {
                    List<QvDevice> deviceList = new ArrayList<>(1);
                    deviceList.add(device);
                    QvUserAuthCore.getInstance().friendDeleteDevice(deviceList, dealWithCommonResult2(listener));
                } else {
                    List<String> umidList = new ArrayList<>(1);
                    umidList.add(device.getUmid());
                    QvUserAuthCore.getInstance().FriendsDeleteDevice(umidList, dealWithCommonResult2(listener));
                }
            }
        } else {
            QvUserAuthCore.getInstance().unbindDevice(device, new QvUserAuthCore.DevUnbindCallBack() {
                @Override
                public void onUnbindDevice(int error) {
                    listener.onResult(error);
                }

                @Override
                public void onFail(int resultCode) {
                    listener.onResult(resultCode);
                }
            });
        }
    }

    /**
     * On success the returned device is discarded and the listener only gets 0, so the dynamic
     * password itself does not reach the caller.
     */
    @Override
    public void getDeviceDynamicPwd(String umid, final SimpleLoadListener listener) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        QvUserAuthCore.getInstance().getDevDynamicPwd(device, new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(QvDevice qvDevice) {
                listener.onResult(0);
            }

            @Override
            public void onFail(int error) {
                listener.onResult(error);
            }
        });
    }

    /**
     * Runs the native state query on an IO thread and delivers it on the main thread. On error the
     * exception is only logged and the listener is never called.
     */
    @Override
    public void getDeviceOnlineStatus(String umid, final SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(QvApi.this.getDeviceOnlineStatusDirect(umid));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Integer integer) {
                listener.onResult(integer);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(e.toString());
            }

            @Override
            public void onComplete() {}
        });
    }

    /**
     * Calls the native layer directly on the caller's thread and returns its value unchanged.
     */
    @Override
    public int getDeviceOnlineStatusDirect(String umid) {
        return QvJniApi.getDevState(umid);
    }

    /**
     * Wraps the native LAN search in an observable that emits one list and completes;
     * doRxJavaFunction handles subscription and delivery.
     */
    @Override
    public void getLanOnlineDevice(final LoadListener<List<QvDevice>> listener) {
        doRxJavaFunction(listener, Observable.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> {
            emitter.onNext(QvJniApi.getLanSearchDevices());
            emitter.onComplete();
        }));
    }

    @Override
    public void getLanOnlineDeviceInfo(final LoadListener<List<QvLanSearchInfo>> listener) {
        doRxJavaFunction(listener, Observable.create((ObservableOnSubscribe<List<QvLanSearchInfo>>) emitter -> {
            emitter.onNext(QvJniApi.getLanSearchInfo());
            emitter.onComplete();
        }));
    }

    /**
     * Hands the listener straight to the native layer, which decides how and on which thread
     * results arrive.
     */
    @Override
    public void getItemLanOnlineDeviceInfo(int idx, Set<String> umidWhiteList, final LoadListener<List<QvLanSearchInfo>> listener) {
        QvJniApi.getItemLanSearchInfo(idx, umidWhiteList,listener);
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getShareApplyList());
    }

    /**
     * Reports -10 at once; both arguments are ignored.
     */
    @Override
    public void isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> list, final SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    /**
     * Reports -10 at once; nothing is sent.
     */
    @Override
    public void sendShareRequest(String devType, String shareId, int sourceType, SimpleLoadListener listener) {
        listener.onResult(-10);
    }

    /**
     * Only logs out of the alarm server: it runs on an IO thread and the result reaches the
     * listener on the main thread through dealWithResult. No QvUserAuthCore logout is called here.
     */
    @Override
    public void loginOUt(final SimpleLoadListener listener) {
        QvAlarmCore.getInstance().alarmServerLogout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dealWithResult(listener));
    }

    /**
     * Each device the core pushes with a new dynamic password is passed to the listener's
     * onChange. Failures are only logged at info level.
     */
    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        QvUserAuthCore.getInstance().receiveDevDynamicPwd(new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(QvDevice qvDevice) {
                listener.onChange(qvDevice);
            }

            @Override
            public void onFail(int error) {
                LogUtil.i("onFail error: " + error);
            }
        });
    }

    /**
     * Does nothing, and the listener is not stored.
     */
    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {}

    @Override
    public void setSubDeviceVisibility(String umid, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().setSubDeviceVisibility(umid, subDeviceList));
    }

    /**
     * Loaded on the first getInstance call, which builds the single instance.
     */
    private static class SingletonHolder {
        private static final QvApi instance = new QvApi();
    }
}
