/*
 * Contract for email-based account registration and password reset; both report through a
 * LoadListener with Object success and SdkErrorResp failure types.
 */
package com.taltalia.eye.sdk.base.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;

public interface IUserCoreApi {

    void userRegisterByEmail(@NonNull AccountRegisterParam param, LoadListener<Object, SdkErrorResp> listener);
    void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> listener);

}
