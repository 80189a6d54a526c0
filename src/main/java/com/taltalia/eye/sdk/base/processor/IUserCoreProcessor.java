/*
 * Declares the account side of a processor: login and registration parameters built from a
 * UserCard, fixed success messages for registration and email password reset, and error text for a
 * response.
 */
package com.taltalia.eye.sdk.base.processor;

import androidx.annotation.NonNull;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;

public interface IUserCoreProcessor {
    @NonNull
    String getRespRegisterSucceedMsg();

    @NonNull
    String getRespResetUserPwdByEmailSucceedMsg();

    @NonNull
    AccountLoginParam getAccountLoginParam(@NonNull UserCard userCard);

    @NonNull
    AccountRegisterParam getAccountRegisterParam(@NonNull UserCard userCard);

    /**
     * The parameter is a plain Object, so any response type can be passed and the implementation
     * decides how to read it.
     */
    @NonNull
    String getRespErrorMsg(Object resp);
}
