/*
 * Provides protected precondition helpers for subclasses to run before an SDK call: a login-mode
 * check plus a logged-in-user check, optionally preceded by a device lookup by umid. A failure
 * ends in the caller's listener with an error code. Success calls the supplied callback with the
 * current user, and the device when one was looked up, instead of the listener. Overloads without
 * needPwd default it to true, and the SimpleLoadListener overloads adapt into the generic ones so
 * that only the result code reaches the simple listener.
 */
package com.taltalia.openapi.base;

import android.text.TextUtils;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvUtils;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvBaseSDK {

    protected <T> void dealWithCallback(LoadListener<T> listener, QvResult<T> result){
        QvUtils.dealWithCallback(listener, result);
    }

    protected void checkDevice(String umid, LoadListener<QvDevice> listener){
        QvVariates.getDevice(umid, listener);
    }

    protected void checkUser(SimpleLoadListener listener, CheckUserCallBack cb, int... mode){
        checkUser(listener, cb, true, mode);
    }

    protected void checkUserAndDevice(String umid, SimpleLoadListener listener, CheckUserDeviceCallBack cb, int... mode){
        checkUserAndDevice(umid, listener, cb, true, mode);
    }

    protected void checkUser(SimpleLoadListener listener, CheckUserCallBack cb, boolean needPwd, int... mode){
        // The cast picks the generic overload, and the adapter lambda forwards only the result
        // code to the simple listener.
        checkUser((LoadListener<Object>) result -> listener.onResult(result.getCode()), cb, needPwd, mode);
    }

    protected void checkUserAndDevice(String umid, SimpleLoadListener listener, CheckUserDeviceCallBack cb, boolean needPwd, int... mode){
        // The device lookup runs first, and the user check runs only inside its callback, so cb
        // receives both the fetched device and the user; a failed lookup stops here with the
        // lookup's code.
        checkDevice(umid, result -> {
            if (!result.retSuccess()) {
                listener.onResult(result.getCode());
                return;
            }
            checkUser(listener, qvUser -> cb.onCheck(result.getResult(), qvUser), needPwd, mode);
        });
    }


    protected <T> void checkUser(LoadListener<T> listener, CheckUserCallBack cb, int... mode){
        checkUser(listener, cb, true, mode);
    }

    protected <T> void checkUserAndDevice(String umid, LoadListener<T> listener, CheckUserDeviceCallBack cb, int... mode){
        checkUserAndDevice(umid, listener, cb, true, mode);
    }

    protected <T> void checkUser(LoadListener<T> listener, CheckUserCallBack cb, boolean needPwd, int... mode){
        // An empty mode list accepts every login mode
        boolean modeAccepted = mode.length == 0;
        // Otherwise the current login mode must equal one of the listed values: mode {1, 2} passes
        // when the login mode is 2 and falls through to -10013 when it is 3.
        for (int loginMode : mode) {
            if (SDKConfig.getLoginMode() == loginMode) {
                modeAccepted = true;
                break;
            }
        }
        if (modeAccepted) {
            // With needPwd false the user check is skipped; otherwise AUTH_MANAGER_V2 decides
            // which auth singleton is asked for the current user, and a null user ends the call
            // with an error code.
            if (needPwd && (SDKConfig.AUTH_MANAGER_V2 ? QvAuthManager.getInstance().getQvUser() == null : QvUserAuthCore.getInstance().getQvUser() == null)){
                if (SDKConfig.isNoLoginMode()) {
                    // In no-login mode the code depends on the stored no-login user name: an empty
                    // name gives -10014, any other gives -1.
                    int code = (TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName()) ? -10014 : -1);
                    listener.onResult(new QvResult<>(code));
                }else {
                    listener.onResult(new QvResult<>(-10005));
                }
                return;
            }
            cb.onCheck(QvVariates.getUser());
        } else {
            listener.onResult(new QvResult<>(-10013));
        }
    }

    protected <T> void checkUserAndDevice(String umid, LoadListener<T> listener, CheckUserDeviceCallBack cb, boolean needPwd, int... mode){
        checkDevice(umid, result -> {
            if (!result.retSuccess()) {
                // Unlike the simple-listener variant, the failure code is wrapped in a new
                // QvResult for the typed listener.
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            checkUser(listener, qvUser -> cb.onCheck(result.getResult(), qvUser), needPwd, mode);
        });
    }

}
