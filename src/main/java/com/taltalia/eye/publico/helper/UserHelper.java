/*
 * Runs account login, login-free initialization and logout through QvOpenSDK, then brings the
 * app's shared state into line with the result. That state spans AppVariate, AppInfo, SpUtil
 * preferences, DeviceManager's device list and the cached database. Each flow is a chain of
 * callbacks: first the SDK auth mode is set, then the SDK login, init or logout call runs, and a
 * login then waits for device-list initialization. The SimpleLoadListener is told 0 or the first
 * failing code only at the end of the chain. Both login flows and logout post EventBus events.
 * Each then compares the current account id with the one stored last and notifies DownloadManager
 * when they differ.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.velvelix.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageLoginOutEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvweb.publico.entity.QvUser;

public class UserHelper {

    /**
     * Holder-idiom singleton: the instance is built on the first call, and JVM class
     * initialization creates it only once.
     */
    public static UserHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final UserHelper instance = new UserHelper();
    }

    private UserHelper() {

    }

    /**
     * The account must not be null, because it is compared with equals further down. The new User
     * is put into AppVariate before any SDK call, so AppVariate holds this unauthenticated user
     * even when the login fails. The listener gets the first nonzero code from the auth-mode step
     * or the login step. On success it gets 0 once device-list initialization is done.
     */
    public void userLogin(String account, String password, boolean hasWait, Integer appKey, SimpleLoadListener listener) {
        User user = new User();
        user.setAccount(account);
        user.setAuthCode("");
        user.setType(0);
        AppVariate.setUser(user);
        // Mode 0 is the account-login mode. It must be accepted by the SDK before userLogin is
        // attempted.
        QvOpenSDK.getInstance().setAuthMode(0, ret -> {
            if (ret != 0) {
                listener.onResult(ret);
                return;
            }
            QvOpenSDK.getInstance().userLogin(account, password, appKey, null, result -> {
                if (result.getCode() != 0) {
                    listener.onResult(result.getCode());
                    return;
                }
                AppVariate.setAuthMode(0);
                SpUtil.getInstance().setRememberPwd(true);
                String userId = result.getResult().getId();
                String nickName = result.getResult().getNick();
                LogUtil.i("个人信息" + nickName);
                // An empty id or nickname from the server leaves the value already on the user
                // unchanged.
                if (!TextUtils.isEmpty(userId)) {
                    AppVariate.getUser().setId(userId);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    AppVariate.getUser().setNickName(nickName);
                }
                // This read must come before updateAppInfo overwrites the stored account. The
                // comparison tells apart logging back into the same account, which reloads the
                // cached devices, from switching accounts, which wipes the cache.
                String currentAppAccount = AppInfo.getInstance().getAccount();
                DeviceManager.clearDeviceList();
                if (!account.equals(currentAppAccount)) {
                    LogUtil.i("account change, clear device data");
                    // 账号切换清除数据
                    AppDatabase.deleteCacheData();
                } else {
                    // 账号不切换，则添加保存的设备，否则不添加设备
                    DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                }
                AppInfo.getInstance().updateAppInfo(result.getResult().getId(), account, password);
                // setLoginSuccess marks the login as successful before it returns, so
                // checkCurrentAccountId on the next line sees the logged-in state. The listener
                // itself is only called later, from the device-init callback.
                setLoginSuccess(hasWait, listener);
                checkCurrentAccountId();
            });
        });
    }

    public void requestLogin(Activity activity) {
        // A request code of -1 is passed when the caller does not expect a result.
        requestLogin(activity, -1);
    }

    public void requestLogin(Activity activity, int requestCode) {
        RouterService.Account(service -> service.requestLogin(activity, requestCode));
    }

    /**
     * When the user confirms in merged visitor mode, IS_SUPPORT_LOGIN_AGAIN is set. That sends
     * logout down its short path, which clears the user data but does not reset the auth mode.
     */
    public void showConfirmLogoutDialog(IView baseView, SimpleLoadListener listener) {
        MyDialog2 dialog = new MyDialog2(baseView.getActivity());
        dialog.setMessage(R.string.config_confirm_logout_tip);
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            dialog.dismiss();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            logout(baseView, listener);
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }

    public void logout(SimpleLoadListener listener) {
        logout(null, listener);
    }

    public void logout(IView baseView, SimpleLoadListener listener) {
        // The stored login name changes before the SDK logout runs. If the SDK logout fails, it
        // keeps this new value anyway.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("visitor");
        } else {
            DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("null");
        }
        if (baseView != null) {
            baseView.showLoading(true);
        }

        QvOpenSDK.getInstance().loginOut(logoutResult -> {
            // When the SDK logout fails, only the loading indicator is undone and the code is
            // passed on. The user and the device data are left as they were.
            if (logoutResult != 0) {
                if (baseView != null) {
                    baseView.hideLoading();
                }
                listener.onResult(logoutResult);
                return;
            }
            AppVariate.setUser(null);
            // The login-again flag is reset here, so this short path covers a single logout. In
            // this class, only showConfirmLogoutDialog sets the flag.
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && AppVariate.IS_SUPPORT_LOGIN_AGAIN) {
                if (baseView != null) {
                    baseView.hideLoading();
                }
                clearInfo();
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = false;
                listener.onResult(logoutResult);
                return;
            }
            // The local auth mode goes back to 0 before the SDK confirms it. Data is cleared only
            // when the SDK accepts the change, but the listener gets its code either way.
            AppVariate.setAuthMode(0);
            QvOpenSDK.getInstance().setAuthMode(0, ret -> {
                if (baseView != null) {
                    baseView.hideLoading();
                }
                if (ret == 0) {
                    clearInfo();
                }
                listener.onResult(ret);
            });
        });
    }

    /**
     * The logout event is posted before any state is cleared. The login-change event is posted
     * after isLoginSuccess is set to false, so its subscribers see the logged-out state.
     * checkCurrentAccountId then stores "-1".
     */
    private void clearInfo() {
        EventBus.getDefault().post(new MessageLoginOutEvent());
        SpUtil.getInstance().setPreviewChannelMap(null);
        DeviceManager.clearDeviceList();
        DeviceManager.getWaitAcceptShareDevList().clear();
        AppVariate.setIsLoginSuccess(false);
        clearAppInfo();
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        EventBus.getDefault().post(new AlarmPushEvent(false));
        checkCurrentAccountId();
    }

    /**
     * Clears the two login flags in preferences and the saved password, and removes shown
     * notifications.
     */
    private void clearAppInfo() {
        SpUtil.getInstance().setIsLogin(false);
        SpUtil.getInstance().setLocalLogin(false);
        AppInfo.getInstance().clearPassword();
        cancelNofitication();
    }

    private void cancelNofitication() {
        NotificationManager manager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, hence the check before cancelling.
        if (manager != null) manager.cancelAll();
    }

    /**
     * The start time is taken before device-list initialization begins. With hasWait set, success
     * is reported no sooner than 2000 ms after that. For example, if initialization takes 500 ms,
     * success comes after a further 1500 ms. A time of 0 ms or of 2000 ms and above reports at
     * once.
     */
    private void setLoginSuccess(boolean hasWait, SimpleLoadListener listener) {
        cancelNofitication();
        AppVariate.setIsLoginSuccess(true);
        SpUtil.getInstance().setIsLogin(true);
        long time = System.currentTimeMillis();
        SdkDeviceCoreHelper.getInstance().initDeviceList(false, initResult -> {
            long useTime = System.currentTimeMillis() - time;
            LogUtil.i("use time: " + useTime);
            if (hasWait) {
                if (useTime > 0 && useTime < 2000) {
                    QvRxJavaUtils.Wait(2000 - useTime, () -> setLoginSuccess(listener));
                } else {
                    setLoginSuccess(listener);
                }
            } else {
                setLoginSuccess(listener);
            }
        });
    }

    /**
     * The login-change event is posted before the listener gets 0, so subscribers see it first.
     */
    private void setLoginSuccess(SimpleLoadListener listener) {
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        listener.onResult(0);
    }

    /**
     * Mode 1 is the login-free mode. The SDK must accept it before noLoginInit runs, and the
     * listener gets the first nonzero code from either step.
     */
    public void noLoginInit(boolean hasWait, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAuthMode(1, result -> {
            if (result != 0) {
                listener.onResult(result);
                return;
            }
            QvOpenSDK.getInstance().noLoginInit(ret -> {
                if (ret != 0) {
                    listener.onResult(ret);
                    return;
                }
                // 需要在 setAuthMode 之前
                checkCurrentAccountId();
                User user = new User();
                user.setAccount("");
                user.setAuthCode("");
                user.setType(0);
                AppVariate.setUser(user);
                AppVariate.setAuthMode(1);
                AppInfo appInfo = AppInfo.getInstance();
                // The SDK user's id is copied into the new User and into AppInfo, and the password
                // is cleared. If there is no SDK user, an error is logged and the flow carries on
                // with no id set.
                QvUser qvUser = QvVariates.getUser();
                if (qvUser != null) {
                    user.setId(qvUser.getId());
                    appInfo.setAccountId(qvUser.getId());
                    appInfo.setPassword("");
                    appInfo.update();
                } else {
                    LogUtil.e("no qv user !!");
                }
                // Unlike userLogin, this path does not compare accounts. It always reloads the
                // devices cached in the database.
                DeviceManager.clearDeviceList();
                DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                setLoginSuccess(hasWait, listener);
            });
        });
    }

    /**
     * 检查当前登录状态对应的 accountId 与最后存储的 accountId 是否有改变，有改变则通知账号切换
     */
    private void checkCurrentAccountId() {
        String currentAccountId;
        if (!AppVariate.isLoginSuccess()) {
            // 没有登录成功的 accountId（设置为 -1）
            currentAccountId = "-1";
        } else if (AppVariate.isNoLoginMode()) {
            // 免登录模式的 accountId（设置为 -2）
            currentAccountId = "-2";
        } else {
            // 其他为正常的 accountId，为 null 时使用空字符串
            currentAccountId = (AppInfo.getInstance().getAccountId() != null ? AppInfo.getInstance().getAccountId() : "");
        }

        // For example, logging out after an account login replaces a stored id such as "abc" with
        // "-1", so the change is reported. A second logout finds "-1" already stored and reports
        // nothing.
        if (!currentAccountId.equals(SpUtil.getInstance().getCurrentLoginAccountId())) {
            onLoginAccountChange();
        }
        SpUtil.getInstance().setCurrentLoginAccountId(currentAccountId);
    }

    /**
     * Tells DownloadManager that the account changed, so its work can follow the new account.
     */
    private void onLoginAccountChange() {
        LogUtil.i("onLoginAccountChange, current mode: " + (AppVariate.isNoLoginMode() ? "no login" : "login") + " ,account id: " + AppInfo.getInstance().getAccountId());
        DownloadManager.INSTANCE.onAccountChange();
    }
}
