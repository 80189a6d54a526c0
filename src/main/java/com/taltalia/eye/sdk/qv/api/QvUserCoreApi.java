/*
 * Implements IUserCoreApi as a singleton that forwards email password reset and email registration
 * to the shared QvSdkApi. Outcomes come back through the supplied LoadListener.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.api.IUserCoreApi;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;

public class QvUserCoreApi implements IUserCoreApi {

    private QvSdkApi mSdkApi;

    private QvUserCoreApi() {
        getSdkApi();
    }

    private static class SingletonInstance {
        private static final QvUserCoreApi INSTANCE = new QvUserCoreApi();
    }

    public static QvUserCoreApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private QvSdkApi getSdkApi() {
        if (mSdkApi == null) {
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    @Override
    public void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> loadListener) {
        getSdkApi().resetUserPwdByEmail(email, loadListener);
    }

    @Override
    public void userRegisterByEmail(@NonNull AccountRegisterParam param, LoadListener<Object, SdkErrorResp> loadListener) {
        // Only the email, password and Qv nickname are taken from the param and passed to the SDK.
        getSdkApi().userRegisterByEmail(param.getEmail(), param.getPassword(), param.getQv_nickName(), loadListener);
    }

}
