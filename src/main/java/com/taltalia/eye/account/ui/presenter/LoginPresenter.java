/*
 * Drives the login screen. init prefills saved credentials, requestLogin validates input and
 * network before asking the model to log in, and noLogin starts a session without credentials.
 * Both model calls show loading first, then send a result of 0 to showLoginSuc and any other code
 * to showResult. The lambda is wrapped by the base class's getSimpleLoadListener.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;

public class LoginPresenter extends QvBasePresenter<LoginContract.Model, LoginContract.View>
        implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void init() {
        String userName = getM().getUserName();
        String pwd = getM().getPwd();
        if (!TextUtils.isEmpty(userName)) {
            getV().showUserName(userName);
        }
        // The saved password is shown only when a user name also exists, and only then does the
        // view start watching password edits.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
            getV().showPassword(pwd);
            getV().watchPwdEditChanged();
        }
    }

    @Override
    public void noLogin() {
        getV().showLoading();
        getM().noLoginInit(getSimpleLoadListener(loadListener -> {
            if (loadListener == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(loadListener);
            }
        }));
    }

    @Override
    public void requestLogin(String username, String passward, Integer isGuest) {
        // Checks run in the order empty name, empty password, then network. The first failing
        // check picks the message, and no request is sent.
        if (TextUtils.isEmpty(username)) {
            getV().showMessage(R.string.input_email);
            return;
        }

        if (TextUtils.isEmpty(passward)) {
            getV().showMessage(R.string.input_pwd);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        // a masked placeholder means the saved password is reused
        if (passward.equals("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")) {
            passward = AppInfo.getInstance().getPassword();
        }

        getV().showLoading(true);
        getM().login(username, passward, isGuest, getSimpleLoadListener(loadListener -> {
            if (loadListener == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(loadListener);
            }
        }));
    }

}
