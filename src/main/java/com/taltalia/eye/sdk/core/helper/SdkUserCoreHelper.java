/*
 * Wraps the account calls for resetting a password by email and registering by email behind one
 * lazily created singleton. Each public method calls onStart on the caller's listener, sends the
 * request through the user API, and turns the API's Object or SdkErrorResp callback into a plain
 * message string. The message comes from the dispatcher, is logged, and is then passed to
 * onSuccess or onFail. The listener may be null, and every use of it is checked. The dispatcher is
 * fetched on first use and cached.
 */
package com.taltalia.eye.sdk.core.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.sdk.base.api.IUserCoreApi;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.dispatcher.SdkUserCoreDispatcher;
import com.taltalia.eye.sdk.qv.api.QvUserCoreApi;
import com.taltalia.qvlib.util.LogUtil;

public class SdkUserCoreHelper {
    private static final String TAG = "SDK_";
    /**
     * Cached dispatcher. Read it only through getDispatcher, which fills it on first use.
     */
    private SdkUserCoreDispatcher mDispatcher;

    private SdkUserCoreHelper() {
    }

    public static SdkUserCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private SdkUserCoreDispatcher getDispatcher() {
        if (mDispatcher == null) {
            mDispatcher = SdkUserCoreDispatcher.getInstance();
        }
        return mDispatcher;
    }

    @NonNull
    private IUserCoreApi getApi() {
        // Resolves the protocol for SDK mode 0 and passes it on.
        return getApiByProtocol(SdkBaseUtil.getProtocolBySdkMode(0));
    }

    @NonNull
    private IUserCoreApi getApiByProtocol(int protocol) {
        // Returns the same QvUserCoreApi instance whatever protocol value is passed, so the
        // argument does not change which API is used.
        return QvUserCoreApi.getInstance();
    }

    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    public void resetUserPwdByEmail(@NonNull String email, LoadListener<String, String> l) {
        if (l != null) {
            // Sent before the request goes out, so the caller gets onStart ahead of any success or
            // failure callback.
            l.onStart();
        }
        getApi().resetUserPwdByEmail(email, new LoadListenerImpl<Object, SdkErrorResp>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The payload o is not used. The caller only receives the dispatcher's fixed
                // success message.
                String msg = getDispatcher().getRespResetUserPwdByEmailSucceedMsg();
                LogUtil.i("resetUserPwdByEmail onSuccess msg = " + msg);
                if (l != null) {
                    l.onSuccess(msg);
                }
            }

            @Override
            public void onFail(SdkErrorResp result) {
                super.onFail(result);
                String msg = getDispatcher().getRespErrorMsg(result);
                // The result is dereferenced here, so this path expects onFail to receive a
                // non-null SdkErrorResp.
                LogUtil.e("resetUserPwdByEmail onFail ret = " + result.getRetCode() + ", msg = " + msg);
                if (l != null) {
                    l.onFail(msg);
                }
            }
        });
    }

    ///注册
    public void userRegisterByEmail(@NonNull UserCard userCard, LoadListener<String, String> l) {
        if (l != null) {
            l.onStart();
        }
        // The dispatcher converts the UserCard into the API's parameter object before the request
        // is sent.
        AccountRegisterParam param = getDispatcher().getAccountRegisterParam(userCard);
        getApi().userRegisterByEmail(param, new LoadListenerImpl<Object, SdkErrorResp>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                String msg = getDispatcher().getRespRegisterSucceedMsg();
                LogUtil.i("userRegisterByEmail onSuccess msg = " + msg);
                if (l != null) {
                    l.onSuccess(msg);
                }
            }

            @Override
            public void onFail(SdkErrorResp result) {
                super.onFail(result);
                String msg = getDispatcher().getRespErrorMsg(result);
                // Unlike the reset path, this logs under TAG and prints the whole result object
                // rather than only its return code.
                LogUtil.e(TAG, "userRegisterByEmail onFail result = " + result + ", msg = " + msg);
                if (l != null) {
                    l.onFail(msg);
                }
            }
        });
    }

    /**
     * Holder class. INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that happen only once.
     */
    private static class SingletonInstance {
        private static final SdkUserCoreHelper INSTANCE = new SdkUserCoreHelper();
    }
}
