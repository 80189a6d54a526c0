/*
 * Completes registration once a verification code is in hand: it re-requests codes over the chosen
 * channel and submits account, password and code to the open SDK. The Boolean flag selects the
 * phone path when true, and a null flag would throw when it is unboxed for the if.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class RegisterVerifyModel extends BaseModel implements RegisterVerifyContract.Model {

    @Override
    public void sendVerifyCode(Boolean currentRegisterType, String account , SimpleLoadListener listener) {
        if (currentRegisterType) {
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(account, listener);
        } else {
            QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(account, listener);
        }
    }

    @Override
    public void userRegisterByEmail(UserCard userCard, String valueInput, Integer isGuest, SimpleLoadListener listener) {
        // Only the account and password are read from the card. valueInput is the code the user
        // typed and is forwarded as is, together with the isGuest value.
        QvOpenSDK.getInstance().accountRegisterByEmail(userCard.getAccount(), userCard.getPassword(), valueInput, isGuest, listener);
    }

    @Override
    public void userRegisterByPhoneNum(UserCard userCard, String valueInput, Integer isGuest, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().accountRegisterByPhoneNum(userCard.getAccount(), userCard.getPassword(), valueInput, isGuest, listener);
    }

}
