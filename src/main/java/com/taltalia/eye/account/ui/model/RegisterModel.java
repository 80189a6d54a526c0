/*
 * Routes registration calls to two SDK layers. Email registration goes through the core user
 * helper, while verification codes go to the open SDK, with the channel chosen by a flag. No state
 * is kept, and results reach the caller only through the listener passed in.
 */
package com.taltalia.eye.account.ui.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class RegisterModel extends BaseModel implements RegisterContract.Model {

    @Override
    public void userRegisterByEmail(@NonNull UserCard userCard, LoadListener<String, String> callBack) {
        SdkUserCoreHelper.getInstance().userRegisterByEmail(userCard,callBack);
    }

    @Override
    public void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isMobilePhone, String account, SimpleLoadListener listener) {
        // true uses the phone-number code request and false the email one, so a false call does
        // exactly what sendRegisterEmailVerifyCode does.
        if (isMobilePhone) {
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(account, listener);
        } else {
            QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(account, listener);
        }
    }

    @Override
    public void sendRegisterEmailVerifyCode(String userEmail, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(userEmail, listener);
    }
}
