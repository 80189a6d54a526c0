/*
 * Finishes a password reset with a received code and can request the code again. sendVerifyCode
 * follows the same mapping as ResetPasswordModel: 0 for email, 1 for phone, and -10004 for
 * anything else.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class ResetPwdVerifyModel extends BaseModel implements ResetPwdVerifyContract.Model {

    @Override
    public void resetPassword(String account, String verifyCode, String pwd, SimpleLoadListener listener) {
        // The SDK call takes account, password, then code, so pwd and verifyCode appear in a
        // different order than in this method's own parameters. Keep that order when editing.
        QvOpenSDK.getInstance().resetPasswordSendByEmailVerify(account,pwd,verifyCode,listener);
    }

    @Override
    public void sendVerifyCode(int type, String account, SimpleLoadListener listener) {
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
