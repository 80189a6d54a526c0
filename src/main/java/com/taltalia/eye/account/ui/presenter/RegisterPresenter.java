/*
 * Validates the registration form and, if every check passes, asks the model to send a
 * verification code by phone or email. On success the view gets a UserCard and the channel flag
 * for the next step. When visitor-mode merging is on, the current session is logged out first.
 * isMobilePhone is set during validation and read later by the async callbacks, so a second
 * request made before the first returns changes the flag the first callback reports.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View>
        implements RegisterContract.Presenter {

    // 是否为手机号注册
    private boolean isMobilePhone;
    /**
     * Matches any string that contains at least one character in the range A to z. It is used to
     * reject phone numbers that contain letters.
     */
    private String regex1 ="^.*[a-zA-z].*$";

    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Builds the callback used after the visitor-mode logout. It acts like the listener in
     * registerAccount: the result is dropped if the view is detached, otherwise loading is hidden
     * and the view shows the next screen on 0 or the SDK error text for any other code.
     */
    private SimpleLoadListener getSimpleLoadCallBack(UserCard userCard){
        return new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                LogUtil.d("sendRegisterEmailVerifyCode ret = " + ret);
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (ret == 0) {
                    getV().showSendVerifyCodeSucceedView(userCard, isMobilePhone);
                } else {
                    String errorMsg = QvSdkErrorUtil.getSdkResult(ret);
                    getV().showMessage(errorMsg);
                }
            }
        };
    }

    private void registerAccount(String account, UserCard userCard){
        getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, account, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (ret == 0) {
                    getV().showSendVerifyCodeSucceedView(userCard, isMobilePhone);
                } else {
                    String errorMsg = QvSdkErrorUtil.getSdkResult(ret);
                    getV().showMessage(errorMsg);
                }
            }
        });
    }

    @Override
    public void requestRegister(String password, String confirmPassword, String account) {
        if (TextUtils.isEmpty(account)) {
            getV().showMessage(R.string.input_username);
            return;
        }

        // With phone registration on, a '+' account must be at least 7 characters and contain no
        // letters, and an '@' account must be at least 7 characters; an account with neither
        // passes this block. With phone registration off, only an '@' is required. Example:
        // '+12345' has 6 characters and is refused.
        if (AppConfig.IS_SUPPORT_PHONENUM_REGISTER) {
            if (account.startsWith("+")) {
                if (account.length() < 7 || account.matches(regex1)) {
                    getV().showMessage(R.string.sdk_invalid_phone);
                    return;
                }
            } else if (account.contains("@")) {
                if (account.length() < 7) {
                    getV().showMessage(R.string.key_ret_auth_invalid_email);
                    return;
                }
            }
        } else {
            if (!account.contains("@")) {
                getV().showMessage(R.string.email_error);
                return;
            }
        }

        if (TextUtils.isEmpty(password)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            getV().showMessage(R.string.input_confirm_pass);
            return;
        }

        if (!password.equals(confirmPassword)) {
            getV().showMessage(R.string.different_password);
            return;
        }

        if (password.length() < 6 || password.length() > 16) {
            getV().showMessage(R.string.account_register_password_6_16_character);
            return;
        }

        // For an account with neither '+' nor '@', isMobilePhone keeps its value from the previous
        // call, which is false on the first call.
        if (account.startsWith("+")) {
            isMobilePhone = true;
        } else if (account.contains("@")) {
            isMobilePhone = false;
        }

        // Length is checked before format, so a 5-character password gets the 6-to-16 message even
        // if its format is also wrong.
        if (!InputCheckUtil.checkPassword(password)) {
            getV().showMessage(R.string.account_register_password_format_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();
        {
            UserCard user = new UserCard(account, password);
            // The account is stored as the email even when it is a phone number.
            user.setEmail(account);

            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
                // With visitor mode merged, the current session is logged out first. The code is
                // requested only if logout returns 0; otherwise the error is shown.
                UserHelper.getInstance().logout(null, ret -> {
                    if (0 == ret) {
                        getM().sendRegisterMobilePhoneOrEmailVerfyCode(isMobilePhone, account, getSimpleLoadCallBack(user));
                    } else {
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
                    }
                });
            } else {
                registerAccount(account, user);
            }

        }
    }

}
