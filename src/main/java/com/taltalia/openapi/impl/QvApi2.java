/*
 * Implements the open SDK's account, login, device binding, sharing and LAN discovery calls as one
 * lazily created singleton. Most methods build a request body with UserAuthRequestHelper or
 * UserAuthJsonRequestHelper and pass it to the shared QvAuthManager, which sends it and reports
 * back through the caller's listener. Per-call lambdas turn typed responses into SDK entities such
 * as QvDevice or QvDeviceBindInfo before the listener sees them. Passwords are SHA-256 hashed with
 * QvEncrypt before they are sent, except in userLogin, where a stored setting and the input's
 * length decide. Native QvJniApi queries run inside RxJava observables on the io scheduler and
 * report on the Android main thread.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.publico.QvDeviceListHelper;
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
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.qvweb.userauth.bean.response.DevBindResp;
import com.taltalia.qvweb.userauth.bean.response.DevBindingStatusQueryResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserFreeRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserPswResetResp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class QvApi2 implements QvApiInterface {
    /**
     * The shared auth manager, fetched once when the singleton is built; every request and the
     * cached logged-in user go through it.
     */
    QvAuthManager manager = QvAuthManager.getInstance();

    /**
     * Holder idiom: the JVM creates the instance only when SingletonHolder is first loaded, which
     * happens on the first getInstance call, and class initialisation is thread-safe.
     */
    public static QvApi2 getInstance() {
        return QvApi2.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvApi2 instance = new QvApi2();
    }

    /**
     * Private so getInstance stays the only way to obtain an instance.
     */
    private QvApi2() {
    }

    @Override
    public void accountRegisterByEmail(int activeway, String account, String pwd, String email, String mobile, SimpleLoadListener listener) {
        // Delegates with a null GroupId, so no group is attached to the new user.
        accountRegisterByEmail(activeway, account, pwd, email, mobile, null, listener);
    }

    @Override
    public void accountRegisterByEmail(int activeway, String account, String pwd, String email, String mobile, Integer GroupId, SimpleLoadListener listener) {
        // The plain password never reaches the request: only its SHA-256 hash is stored in the
        // user that accountRegister validates and sends.
        QvUser qvAcountInfo = new QvUser("", QvEncrypt.sha256(pwd), 0, mobile, email, "", account, "", GroupId);
        accountRegister(qvAcountInfo, activeway, listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String mobile, String pwd, String account, Integer GroupId, SimpleLoadListener listener) {
        QvUser qvAcountInfo = new QvUser("", QvEncrypt.sha256(pwd), 0, account, "", "", "", mobile, GroupId);
        // Activation way is fixed at 1, so accountRegister requires the user's mobile field and
        // sends "auth-mobile", or reports -10002 if it is empty.
        accountRegister(qvAcountInfo, 1, listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String mobile, String pwd, String account, SimpleLoadListener listener) {
        accountRegisterByPhoneNum(mobile, pwd, account, null, listener);
    }

    @Override
    public void accountRegisterSend(String mobile, String code, SimpleLoadListener listener) {
        // Sends the phone number and verification code through the two-flag sendData overload,
        // with the same flags accountRegister uses.
        manager.sendData(true,false,UserAuthRequestHelper.userAuthByPhone(mobile, code),listener);
    }

    @Override
    public void visitorRegisterAccount(String activeCode, LoadListener<ApplyVisitorAccountResp> listener) {
        // The listener goes to createTask as well as into the success lambda, which wraps the
        // whole response object in a QvResult without extracting any field.
        UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.applyVisitorAccount(activeCode), ApplyVisitorAccountResp.class, listener,
                result -> {
                    listener.onResult(new QvResult<>(result.getResult()));
                });
        // Both flags are set off before sending, so this task is configured differently from
        // thirdCreateToken, which keeps the current group.
        task.setNeedLogin(false);
        task.setNeedUseCurrentGroup(false);
        manager.sendData(task);
    }

    @Override
    public void thirdCreateToken(String thirdId, String imgUrl, String account, LoadListener<String> listener) {
        UpChannelManager.Task task = manager.createTask(
                UserAuthRequestHelper.thirdJoinRegister(thirdId, imgUrl, account),
                ThirdJoinRegisterResp.class, listener,
                result -> {
                    // Only the account id from the response content is passed on; the rest of the
                    // registration response is dropped.
                    String accountId = result.getResult().getContent().getAccountId();
                    listener.onResult(new QvResult<>(accountId));
                }
        );
        task.setNeedLogin(false);
        task.setNeedUseCurrentGroup(true);
        manager.sendData(task);
    }

    @Override
    public void authorizeTokenLogin(String accountId, String token, LoadListener<QvUser> listener) {
        // Token login reuses the QvUser shape with the token instead of a password, an empty auth
        // code and type 0.
        QvUser qvUser = new QvUser();
        qvUser.setAccount(accountId);
        qvUser.setToken(token);
        qvUser.setAuthCode("");
        qvUser.setType(0);
        manager.authorizeTokenLogin(qvUser, listener);
    }

    @Override
    public void userLogin(String account, String pwd, int type, LoadListener<QvUser> listener) {
        QvUser qvUser = new QvUser();
        qvUser.setAccount(account);
        // With the hash check on, a non-empty password is hashed unless it is exactly 64
        // characters, the length of a SHA-256 hex digest. Example: "abc123" (6 chars) is hashed; a
        // 64-character string is sent unchanged. With the check off, pwd is sent as given.
        if (SpUtil.getInstance().getLoginPasswordHashCheck() && !TextUtils.isEmpty(pwd) && pwd.length() != 64) {
            pwd = QvEncrypt.sha256(pwd);
        }
        qvUser.setPwd(pwd);
        qvUser.setAuthCode("");
        qvUser.setType(type);
        // Any previously cached user is cleared before logging in, so the manager does not keep
        // the old account's state during the new login.
        QvUser lastUser = manager.getQvUser();
        if (lastUser != null) {
            LogUtil.i("clear user: " + lastUser.getAccount());
            manager.cleanQvUser();
        }
        // The result is first recorded in QvUserHelper under the account name, then forwarded
        // unchanged to the caller.
        manager.login(qvUser,result -> {
            QvUserHelper.getInstance().setLoginRet(account, result);
            listener.onResult(result);
        });
    }

    @Override
    public boolean isLoginSuccess() {
        return manager.isLogin();
    }

    @Override
    public void loginOUt(SimpleLoadListener listener) {
        // The flag is raised before the logout request starts and lowered again only in onError,
        // so after a successful logout it stays true.
        QvAlarmCore.isLogoutAlarm = true;
        // The alarm server logout runs on the io scheduler and its callbacks run on the main
        // thread, so the listener is always called on the UI thread.
        QvAlarmCore.getInstance().alarmServerLogout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Any emitted value, whatever its number, is reported to the caller as
                        // result 0.
                        listener.onResult(0);
                    }


                    @Override
                    public void onError(Throwable e) {
                        QvAlarmCore.isLogoutAlarm = false;
                        // Errors are converted into a listener result by QvOpenComHelper, after
                        // the logout flag has been reset.
                        QvOpenComHelper.dealWithError(e,listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void accountUnregister(String code, SimpleLoadListener listener) {
        // JSON unregister request with the code; it uses the flags false and true, like the other
        // JSON account and share calls here.
        manager.sendData(false, true, UserAuthJsonRequestHelper.unregisterAccount(code), listener);
    }

    @Override
    public void accountUnregisterSend(String codeType, SimpleLoadListener listener) {
        manager.sendData(false, true, UserAuthJsonRequestHelper.sendUnregisterAccountCode(codeType), listener);
    }

    @Override
    public void getDeviceDynamicPwd(String umid, SimpleLoadListener listener) {
        // Delegates entirely to the manager, which owns how the dynamic password is fetched.
        manager.getDeviceDynamicPwd(umid, listener);
    }

    @Override
    public void deviceModifyName(String umid, String devName,boolean isModifyMemo, Integer ChannelNum, SimpleLoadListener listener) {
        // A memo change and a name change use different requests; note the two helpers take the
        // channel number and the name in opposite argument order.
        if (isModifyMemo){
            manager.sendData(UserAuthRequestHelper.deviceModifyMemo(umid, ChannelNum, devName), listener);
        }else{
            manager.sendData(UserAuthRequestHelper.deviceModifyName(umid, devName, ChannelNum), listener);
        }

    }

    @Override
    public void accountModifyPassword(String orgPass, String newPass, SimpleLoadListener listener) {
        // Both old and new passwords are hashed before sending. Only on result 0 is the cached
        // user's password replaced with the new hash; the result is forwarded in every case.
        manager.sendData(UserAuthRequestHelper.getPasswordModifyReqBody(QvEncrypt.sha256(orgPass), QvEncrypt.sha256(newPass)), result -> {
            if (result == 0) {
                manager.getQvUser().setPwd(QvEncrypt.sha256(newPass));
            }
            listener.onResult(result);
        });
    }

    @Override
    public void accountModifyNickName(String newNickname, SimpleLoadListener listener) {
        // Delegates to the request helper; the nickname is sent as given.
        manager.sendData(UserAuthRequestHelper.AccountInfoModify(newNickname), listener);
    }

    @Override
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        // Device list loading lives in QvDeviceListHelper; this passes the manager so it can send
        // requests and returns the helper's observable handle.
        return QvDeviceListHelper.getInstance().getDeviceList(manager, listener);
    }

    /**
     * Copies the server's bind response fields onto the device. channelNum arrives as a string:
     * "4" gives 4, null or "" gives 1, and "abc" logs the parse error and gives 1.
     */
    private void setDeviceInfo(QvDevice qvDevice, String dynamicPwd, String pwdExpired, String dataEncodeKey, int isDefaultOutAuthcode,
                               String defaultOutAuthcode, String transparentBasedata, String authCode, String type, String model, String channelNum) {
        qvDevice.setPassword(dynamicPwd);
        qvDevice.setPwdExpiredTime(pwdExpired);
        qvDevice.setDataEncodeKey(dataEncodeKey);
        qvDevice.setIsDefaultOutAuthcode(isDefaultOutAuthcode);
        qvDevice.setDefaultOutAuthcode(defaultOutAuthcode);
        qvDevice.setTransparentBasedata(transparentBasedata);
        qvDevice.setAuthCode(authCode);
        qvDevice.setType(type);
        qvDevice.setModel(model);
        int defaultCh;
        if (!TextUtils.isEmpty(channelNum)) {
            try {
                defaultCh = Integer.parseInt(channelNum);
            } catch (Exception e) {
                LogUtil.e(e.toString());
                defaultCh = 1;
            }
        } else {
            defaultCh = 1;
        }
        qvDevice.setChannelNum(defaultCh);
        // Called last so the helper sees the type, model and channel count just set on the device.
        QvDeviceHelper.getInstance().setDeviceModelInfo(qvDevice);
    }

    @Override
    public void bindDevice(String umid, String devName, String pwd, String userCode,LoadListener<QvDevice> listener) {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setUmid(umid);
        qvDevice.setDevName(devName);
        // The device password is encoded with QvEncrypt and the device is marked with
        // encrypted-password type 1 before either bind request is built.
        qvDevice.setAuthCode(QvEncrypt.EncodeDevicePassword(pwd));
        qvDevice.setTypeOfPwdEncrypted(1);

        // Takes the free-registration path only in no-login mode when no free account name is
        // stored yet; once one is saved, later binds go through the normal bind branch.
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) { // 免登录模式
            // A random UUID becomes the free account's password: its SHA-256 goes into the
            // request, while the plain UUID is kept for storage and the later login.
            String newPwd = UUID.randomUUID().toString();

            UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.getUserFreeRegisterReqBody(qvDevice, QvEncrypt.sha256(newPwd)),
                    UserFreeRegisterResp.class, listener,
                    result -> {
                        UserFreeRegisterResp.Content content = result.getResult().getContent();
                        String freeAccount = content.getAccount();
                        // Persisting the name and the plain password is what makes the next bind
                        // skip this branch, since getNoLoginUserName is then non-empty.
                        SpUtil.getInstance().setNoLoginUserName(freeAccount);
                        SpUtil.getInstance().setNoLoginPassword(newPwd);

                        // The stored account info records the region currently selected in
                        // QvLocationManager as its group id.
                        QvAccountInfo qvAcountInfo = new QvAccountInfo();
                        qvAcountInfo.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
                        qvAcountInfo.setAccount(freeAccount);
                        SpUtil.getInstance().setAccountInfo(qvAcountInfo);

                        // Fills the device from the same response before logging in, so the device
                        // is ready once login finishes.
                        setDeviceInfo(qvDevice, content.getDynamicPwd(),
                                content.getPwdExpired(), content.getDataEncodeKey(), content.getIsDefaultOutAuthcode(), content.getDefaultOutAuthCode(),
                                content.getTransparentbasedata(), content.getAuthCode(), content.getType(), content.getModel(), content.getChannelNum());

                        // Logs in as the new free account; the caller gets the bound device only
                        // if that login succeeds, otherwise only the login's error code.
                        userLogin(freeAccount,newPwd,0,userResult -> {
                            if (!userResult.retSuccess()){
                                listener.onResult(new QvResult<>(userResult.getCode()));
                            }else{
                                listener.onResult(new QvResult<>(qvDevice));
                            }

                        });

                    });
            task.setNeedLogin(false);
            task.setNeedUseCurrentGroup(true);
            manager.sendData(task);
        } else {
            // One success handler shared by both bind requests below, since both return
            // DevBindResp.
            LoadListener<DevBindResp> taskListener = result -> {
                DevBindResp.Content content = result.getResult().getContent();
                setDeviceInfo(qvDevice, content.getDynamicPwd(), content.getPwdExpired(), content.getDataEncodeKey(),
                        content.getIsDefaultOutAuthcode(), content.getDefaultOutAuthCode(), content.getTransparentBasedata(),
                        content.getAuthCode(), content.getType(), content.getModel(), content.getChannelNum());
                listener.onResult(new QvResult<>(qvDevice));
            };

            // Without a user code the classic bind body is sent; with one, the V2 JSON bind
            // carries the code.
            if(TextUtils.isEmpty(userCode)){
                manager.sendData(UserAuthRequestHelper.getBindDeviceReqBody(qvDevice), DevBindResp.class, listener, taskListener);
            }else {
                manager.sendData(UserAuthJsonRequestHelper.bindDeviceV2(qvDevice, userCode), DevBindResp.class, listener, taskListener);
            }
        }
    }

    @Override
    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        // Sends the device as given; no password encoding happens here, unlike bindDevice.
        manager.sendData(UserAuthRequestHelper.bindHsDevice(device), listener);
    }

    @Override
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        // Same path as bindHsDevice, using the update request instead.
        manager.sendData(UserAuthRequestHelper.updateHsDevice(device), listener);
    }

    @Override
    public void getDeviceBindStatus(String umid,int cloudType, LoadListener<QvDeviceBindInfo> listener) {
        // A throwaway device carrying only umid and cloud type, used only to build the status
        // query.
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setCloudType(cloudType);
        manager.sendData(UserAuthRequestHelper.getDevBindingStatusReqBody(device), DevBindingStatusQueryResp.class, listener, result -> {
            QvDeviceBindInfo deviceBindInfo = new QvDeviceBindInfo();
            DevBindingStatusQueryResp.Content information = result.getResult().getContent();
            deviceBindInfo.setCurrent(information.getCurrent());
            deviceBindInfo.setLimits(information.getLimits());
            deviceBindInfo.setOwnerId(information.getOwnerId());
            deviceBindInfo.setBindingAccount(information.getBindingAccount());
            deviceBindInfo.setTransparentBaseData(information.getTransparentBaseData());
            // When the reset-code flag is present, both it and status must be positive. Example:
            // status 1 with flag 0 gives false; status 1 with flag null gives true.
            if (information.getIsResetCodeUsed() != null) {
                deviceBindInfo.setUpperLimit(information.getStatus() > 0 && information.getIsResetCodeUsed() > 0);
            } else {
                deviceBindInfo.setUpperLimit(information.getStatus() > 0);
            }
            //未注册时默认不支持弱绑定
            if (information.getIsRegistered()==null){
                deviceBindInfo.setSupportWeakBind(false);
            }else{
                // If the device is registered but the weak-bind flag is null, supportWeakBind is
                // not set and keeps QvDeviceBindInfo's own default; only the value 1 means
                // supported.
                if (information.getIsSupportWeakBind()!=null) {
                    deviceBindInfo.setSupportWeakBind(information.getIsSupportWeakBind() == 1);
                }
            }
            listener.onResult(new QvResult<>(deviceBindInfo));
        });
    }

    @Override
    public void unbindDevice(QvDevice device, boolean isShared, SimpleLoadListener listener) {
        // A shared device is removed from this account by one of three requests chosen by mode; an
        // owned device is unbound with the plain unbind request.
        if (isShared) {
            if (SDKConfig.isNoLoginMode()) {
                manager.sendData(UserAuthRequestHelper.noLoginShareUnbind(device.getUmid()), listener);
            } else if (SDKVariates.isCompatDevice()) {
                // The compat request takes whole devices, so the single device is wrapped in a
                // one-element list.
                List<QvDevice> devices = new ArrayList<>(1);
                devices.add(device);
                manager.sendData(UserAuthRequestHelper.friendDeleteDevice(devices), listener);
            } else {
                // The other friend request takes only device ids, so just the umid is sent.
                List<String> ids = new ArrayList<>();
                ids.add(device.getUmid());
                manager.sendData(UserAuthRequestHelper.friendDelDevice(ids), listener);
            }
        } else {
            manager.sendData(UserAuthRequestHelper.getDevUnbindReqBody(device), listener);
        }
    }

    @Override
    public int getDeviceOnlineStatusDirect(String umid) {
        // Queries the native layer directly on the caller's thread; getDeviceOnlineStatus wraps
        // this same call.
        return QvJniApi.getDevState(umid);
    }

    @Override
    public void getDeviceOnlineStatus(String umid, SimpleLoadListener listener) {
        // Wraps the native state query in an observable so it runs on the io scheduler and the
        // listener gets the state on the main thread.
        Observable<Integer> devLinkInfoResult = Observable.create(emitter -> {
            emitter.onNext(getDeviceOnlineStatusDirect(umid));
            emitter.onComplete();
        });
        devLinkInfoResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer devResult) {
                        listener.onResult(devResult);
                    }
                });
    }

    /**
     * 注册账号
     */
    public void accountRegister(QvUser acount, int activeWay, SimpleLoadListener listener) {
        // Maps activeWay to the server's activation string and checks the field it needs: 0
        // "email" and 2 "auth-email" need an email (-10001 if empty), 1 "auth-mobile" needs a
        // mobile (-10002), others give -10003. On any of these codes no request is sent.
        String activeWayJson;
        switch (activeWay) {
            case 0:
                if (TextUtils.isEmpty(acount.getEmail())) {
                    LogUtil.e("email is empty");
                    listener.onResult(-10001);
                    return;
                }
                activeWayJson = "email";
                break;
            case 1:
                if (TextUtils.isEmpty(acount.getMobile())) {
                    LogUtil.e("mobile is empty");
                    listener.onResult(-10002);
                    return;
                }
                activeWayJson = "auth-mobile";
                break;
            case 2:
                if (TextUtils.isEmpty(acount.getEmail())) {
                    LogUtil.e("email is empty");
                    listener.onResult(-10001);
                    return;
                }
                activeWayJson = "auth-email";
                break;
            default:
                LogUtil.e("active way error");
                listener.onResult(-10003);
                return;
        }
        // Sent with the same flag pair as accountRegisterSend.
        manager.sendData(true, false, UserAuthRequestHelper.getAccountRegisterReqBody(acount, activeWayJson), listener);
    }

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener listener) {
        // Email reset goes through the same region-aware path with the "email" type.
        resetUserPwd(email, "email", listener);
    }

    @Override
    public void resetPasswordBySendCode(int verifyMode, String account, SimpleLoadListener listener) {
        // Mode 0 means mobile and 1 means email, the reverse of accountRegister where 0 is email;
        // any other mode reports -10004 without a request.
        switch (verifyMode) {
            case 0:
                resetUserPwd(account, "auth-mobile", listener);
                break;
            case 1:
                resetUserPwd(account, "auth-email", listener);
                break;
            default:
                listener.onResult(-10004);
                break;
        }
    }

    /**
     * Sends a password reset and follows region redirects: header result 100101000 switches
     * QvLocationManager to the region in the response and resends the same request.
     */
    private void resetUserPwd(String account, String authType, SimpleLoadListener listener) {
        QvUser qvUser = new QvUser();
        qvUser.setAccount(account);
        // Passed to createTask for the non-success path; it reduces any result to its code.
        LoadListener<?> nextStep = result -> listener.onResult(result.getCode());
        UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.resetUserPwd(qvUser, authType), UserPswResetResp.class, nextStep, result -> {
            // The redirect code is handled before the generic branch; the recursion repeats for as
            // long as the server answers with this code.
            if (result.getResult().getHeader().getResult() == 100101000) {
                QvLocationManager.getInstance().switchToTargetGroup(result.getResult().getContent().getRedirectRegionId());
                resetUserPwd(account, authType, listener);
            } else {
                listener.onResult(result.getCode());
            }
        });
        // Login is not required because the user is resetting a password they cannot use.
        task.setNeedLogin(false);
        manager.sendData(task);
    }

    @Override
    public void resetPasswordBySendCodeVerify(int verifyMode, String account, String pwd, String code, SimpleLoadListener listener) {
        // The new password is hashed before sending; the account and code are sent as given.
        manager.sendData(false, false, UserAuthRequestHelper.resetUserPwdByPhone(account, code, QvEncrypt.sha256(pwd)), listener);
    }

    @Override
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> listener) {
        // Merges LAN devices from two sources searched in parallel on io threads: the native LAN
        // search and the compat manager's list. zip emits only after both have emitted one list.
        QvOpenComHelper.<List<QvDevice>>doRxJavaFunction(listener,
                Observable.zip(
                        Observable.<List<QvDevice>>create(emitter -> {
                            List<QvDevice> result = QvJniApi.getLanSearchDevices();
                            emitter.onNext(result);
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.io()),
                        Observable.<List<QvDevice>>create(emitter -> {
                            SDKVariates.getCompatManager2().getLanOnlineDeviceList(onLineDeviceListLoadResult -> {
                                // Compat results carry only uid, IP and cloud type, so each
                                // becomes a minimal QvDevice with just those three fields set.
                                List<QvDevice> tempList = new ArrayList<>(onLineDeviceListLoadResult.getResult().size());
                                QvDevice qvDevice;
                                for (QvLanSearchInfo qvLanSearchInfo : onLineDeviceListLoadResult.getResult()) {
                                    qvDevice = new QvDevice();
                                    qvDevice.setUmid(qvLanSearchInfo.getUid());
                                    qvDevice.setIp(qvLanSearchInfo.getIpInfo());
                                    qvDevice.setCloudType(qvLanSearchInfo.getCloudType());
                                    tempList.add(qvDevice);
                                }
                                emitter.onNext(tempList);
                                emitter.onComplete();
                            });
                        }).subscribeOn(Schedulers.io()),
                        (list1, list2) -> {//合并两个来源的在线设备列表
                            // Compat devices are appended after native ones into the native list;
                            // addAll does not remove a device reported by both sources.
                            list1.addAll(list2);
                            return list1;
                        }
                ));
    }

    @Override
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener) {
        // Same two-source merge as getLanOnlineDevice, but the compat results are passed through
        // as QvLanSearchInfo without conversion.
        QvOpenComHelper.<List<QvLanSearchInfo>>doRxJavaFunction(listener,
                Observable.zip(
                        Observable.<List<QvLanSearchInfo>>create(emitter -> {
                            List<QvLanSearchInfo> result = QvJniApi.getLanSearchInfo();
                            emitter.onNext(result);
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.io()),
                        Observable.<List<QvLanSearchInfo>>create(emitter -> {
                            SDKVariates.getCompatManager2().getLanOnlineDeviceList(onLineDeviceListLoadResult -> {
                                emitter.onNext(onLineDeviceListLoadResult.getResult());
                                emitter.onComplete();
                            });
                        }).subscribeOn(Schedulers.io()),
                        (list1, list2) -> {//合并两个来源的在线设备列表
                            list1.addAll(list2);
                            return list1;
                        }
                ));
    }

    @Override
    public void getItemLanOnlineDeviceInfo(int type, Set<String> uids, LoadListener<List<QvLanSearchInfo>> listener) {
        // The listener is handed straight to the native call, which alone decides when and on
        // which thread it is called.
        QvJniApi.getItemLanSearchInfo(type, uids, listener);
    }


    @Override
    public void sendShareRequest(String account, String umid, int permissionType, SimpleLoadListener listener) {
        // JSON share request naming the target account, device and permission type.
        manager.sendData(false, true, UserAuthJsonRequestHelper.sendShareCode(account, umid, permissionType), listener);
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        // The helper's null result is reported as code -1; otherwise the extracted list is
        // returned.
        manager.sendData(UserAuthJsonRequestHelper.getShareApplyList(), false, GetShareApplyDeviceListResp.class, listener, result -> {
            List<GetShareApplyDeviceListResp.Content.DataBean> deviceList = QvDeviceHelper.getInstance().getShareApplyList(result.getResult());
            listener.onResult(deviceList==null?new QvResult<>(-1):new QvResult<>(deviceList));
        });
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent isAcceptShareRepContent, List<IsAcceptShareRepContent.ItemsBean> itemsBeans, SimpleLoadListener listener) {
        manager.sendData(false, true, UserAuthJsonRequestHelper.isApplyShare(isAcceptShareRepContent, itemsBeans), listener);
    }

    @Override
    public void getSubDeviceList(List<String> list, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // Passes null for the second list, so no extra filter values are added to the request.
        getSubDeviceList(list, null, listener);
    }

    @Override
    public void getSubDeviceList(List<String> list, List<Integer> list1, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        // SDKConfig.ACCEPT_SUB_SHARE is sent as 1 or 0; a null list from the attachment helper is
        // reported as code -1.
        manager.sendData(UserAuthJsonRequestHelper.getSubDeviceList(list, SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, list1), false, GetSubDeviceListResp.class, listener,
                result -> {
                    List<QvDeviceAttachmentInfo> attachmentInfoList = QvDeviceHelper.getInstance().getAttachmentInfo(result.getResult());
                    listener.onResult(attachmentInfoList==null?new QvResult<>(-1):new QvResult<>(attachmentInfoList));
                });
    }

    @Override
    public void setSubDeviceVisibility(String sourceDevUid, List<QvDeviceAttachmentInfo.SubDevice> list, SimpleLoadListener listener) {
        // Sends the source device id with the given sub-device list; results go straight to the
        // listener.
        manager.sendData(UserAuthJsonRequestHelper.setSubDeviceVisibility(sourceDevUid, list), listener);
    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        // The listener is stored in the manager, which decides when to call it.
        manager.setOnCheckAccountDeletedListener(listener);
    }

    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        // Also stored in the manager, which keeps only what it is given here.
        manager.setOnDeviceInfoChangeListener(listener);
    }
}
