/*
 * Starts a password reset. It can reset directly through the core helper by email, or request a
 * verification code from the open SDK with the channel picked by a numeric type.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class ResetPasswordModel extends BaseModel implements ResetPasswordContract.Model {

    @Override
    public void resetPassword(String account, LoadListener<String, String> listener) {
        SdkUserCoreHelper.getInstance().resetUserPwdByEmail(account, listener);
    }

    @Override
    public void sendVerifyCode(int type, String account, SimpleLoadListener listener) {
        // Type 0 is email and 1 is phone. Any other value reports -10004 to the listener at once,
        // on the calling thread, with no SDK call.
        switch (type) {
            case 0:
                QvOpenSDK.getInstance().resetPasswordSendByEmailVerifyCode(account, listener);
                break;
            case 1:
                QvOpenSDK.getInstance().resetPasswordSendByPhoneNum(account, listener);
                break;
            default:
                listener.onResult(-10004);
                break;
        }
    }
}
