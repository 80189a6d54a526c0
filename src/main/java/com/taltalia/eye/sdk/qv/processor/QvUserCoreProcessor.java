/*
 * Maps a UserCard into the login and registration parameters the SDK layer expects, and supplies
 * localized account messages. Login uses the account and password, while registration uses email,
 * password and nickname. Error text comes from QvSdkProcessor, with a default failure string as
 * the fallback, and the application context for strings comes from SdkBaseUtil.
 */
package com.taltalia.eye.sdk.qv.processor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.processor.IUserCoreProcessor;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;

public class QvUserCoreProcessor implements IUserCoreProcessor {

    private QvUserCoreProcessor() {

    }

    public static QvUserCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final QvUserCoreProcessor INSTANCE = new QvUserCoreProcessor();
    }

    private Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    @NonNull
    @Override
    public AccountLoginParam getAccountLoginParam(@NonNull UserCard userCard) {
        AccountLoginParam param = new AccountLoginParam();
        param.setQv_account(userCard.getAccount());
        param.setPassword(userCard.getPassword());

        return param;
    }

    @NonNull
    @Override
    public AccountRegisterParam getAccountRegisterParam(@NonNull UserCard userCard) {
        AccountRegisterParam param = new AccountRegisterParam();
        param.setEmail(userCard.getEmail());
        param.setPassword(userCard.getPassword());
        param.setQv_nickName(userCard.getNickName());
        return param;
    }

    @NonNull
    @Override
    public String getRespErrorMsg(Object object) {
        // Any object that is not an SdkErrorResp, including null, yields an empty string.
        String errorMsg = "";
        if(object instanceof SdkErrorResp) {
            SdkErrorResp resp = (SdkErrorResp) object;

            errorMsg = QvSdkProcessor.getInstance().getRespErrorMsg(resp);
            if(TextUtils.isEmpty(errorMsg)) {
                // If QvSdkProcessor has no text for the code, the default failure text is used
                // with the return code in brackets, so code 3 gives that text followed by (3).
                errorMsg = getAppContext().getString(R.string.sdk_err_default_fail) + "(" + resp.getRetCode() + ")";
            }
        }

        return errorMsg;
    }

    @NonNull
    @Override
    public String getRespRegisterSucceedMsg() {
        // Success messages are fixed resource strings and never depend on the response.
        return getAppContext().getString(R.string.account_register_active);
    }

    @NonNull
    @Override
    public String getRespResetUserPwdByEmailSucceedMsg() {
        return getAppContext().getString(R.string.account_reset_password_email_tip);
    }

}
