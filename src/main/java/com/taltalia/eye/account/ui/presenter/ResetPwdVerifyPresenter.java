/*
 * Handles the final step of password reset. It checks the code and the new password, then submits
 * them with the account from the UserCard, passing the new password to the view on success. It can
 * also re-request the code, using the same '@' rule as the previous step.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.qvlib.base.QvBaseApp;

public class ResetPwdVerifyPresenter extends QvBasePresenter<ResetPwdVerifyContract.Model, ResetPwdVerifyContract.View>
        implements ResetPwdVerifyContract.Presenter {


    public ResetPwdVerifyPresenter(ResetPwdVerifyContract.Model model, ResetPwdVerifyContract.View v) {
        super(model, v);
    }

    @Override
    public void resetPassword(final UserCard userCard, String vCode, final String newPassword, String cfPassword) {
        // Checks run in the order code, password, confirmation, match, length 6 to 16, format,
        // then network. The first failure shows its message and nothing is sent.
        if (TextUtils.isEmpty(vCode)) {
            getV().showMessage(R.string.account_input_verify_code);
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }

        if (TextUtils.isEmpty(cfPassword)) {
            getV().showMessage(R.string.input_confirm_pass);
            return;
        }

        if (!newPassword.equals(cfPassword)) {
            getV().showMessage(R.string.different_password);
            return;
        }

        // Example: 'abc12' has 5 characters and fails here, before the InputCheckUtil format rule
        // is consulted.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            getV().showMessage(R.string.account_register_password_6_16_character);
            return;
        }

        if (!InputCheckUtil.checkPassword(newPassword)) {
            getV().showMessage(R.string.account_register_password_format_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();

        getM().resetPassword(userCard.getAccount(),vCode,newPassword,getSimpleLoadListener(new QvLoadListenerImpl<Object>(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                getV().showResetPasswordSucceedView(userCard.getAccount(), newPassword);
            }
        }));
    }

    @Override
    public void sendVerifyCode(String mobilePhone){
        // Only the network is checked here, and a null mobilePhone would throw at the contains
        // call below.
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }
        getV().showLoading();

        int type;
        // No '@' means phone, type 1; otherwise email, type 0. This is the same rule
        // ResetPasswordPresenter uses, so a resend goes over the channel of the first request.
        if (!mobilePhone.contains("@")) {
            type = 1;
        } else {
            type = 0;
        }

        getM().sendVerifyCode(type, mobilePhone, getSimpleLoadListener(new QvLoadListenerImpl<Object>(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                getV().showSendVerifyCodeSucceedView();
            }
        }));
    }

}
