/*
 * Handles the first step of password reset. It validates the account typed, picks email or phone
 * by the presence of '@', and asks the model to send a verification code, moving the view on with
 * that account on success. IS_SUPPORT_RESET_PWD_BY_PHONE decides whether an account without '@' is
 * accepted, and IS_SUPPORT_MERGE_VISITORMODE adds a logout before the request.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.qvlib.base.QvBaseApp;

public class ResetPasswordPresenter extends QvBasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View>
        implements ResetPasswordContract.Presenter {

    public ResetPasswordPresenter(ResetPasswordContract.Model model, ResetPasswordContract.View view) {
        super(model, view);
    }

    private String disposeEmail(String email) {
        String dispose = email.substring(0, email.indexOf("@"));
        StringBuilder builder = new StringBuilder();
        if (dispose.length() > 3) {
            for (int i = 3; i < dispose.length(); i++) {
                builder.append('*');
            }
            return email.replaceAll(email.substring(3, email.indexOf("@")),
                builder.toString());
        } else {
            for (int i = 0; i < dispose.length(); i++) {
                builder.append('*');
            }
            return email.replaceAll(dispose, builder.toString());
        }
    }

    @Override
    public void initEmail(String userName) {
            if (!TextUtils.isEmpty(userName)) {
                // With phone reset on, any non-empty name is shown; otherwise only a name
                // containing '@' is shown.
                if (AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE) {
                    getV().showEmail(userName);
                } else if (userName.contains("@")) {
                    getV().showEmail(userName);
                }
            }
    }

    @Override
    public void requestResetPassword(final String mobilePhone) {
        if (TextUtils.isEmpty(mobilePhone)) {
            int resID;
            if (AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE){
                resID = R.string.general_input_empty;
            }else {
                resID = R.string.input_email_phone;
            }
            getV().showMessage(resID);
            return;
        }

        if (!AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE && !mobilePhone.contains("@")) {
            getV().showMessage(R.string.email_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();

        int type;
        // Anything without '@' is type 1 (phone) and everything else is type 0 (email). The
        // model's -10004 branch for other types is never reached from here.
        if (!mobilePhone.contains("@")) {
            type = 1;
        } else {
            type = 0;
        }

        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
            // The logout result is not checked, so the code is requested whatever logout returns.
            // Registration, by contrast, stops on a non-zero logout.
            UserHelper.getInstance().logout(null, ret -> {
                getM().sendVerifyCode(type, mobilePhone, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getV().showSendVerifyCodeSucceedView(mobilePhone);
                    }
                }));
            });
        } else {
            getM().sendVerifyCode(type, mobilePhone, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    getV().showSendVerifyCodeSucceedView(mobilePhone);
                }
            }));
        }

    }

}
