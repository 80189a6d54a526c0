package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Contract for the login screen: account/password login, visitor login and the prefilled form.
 */
public interface LoginContract {

    interface Model extends IModel {
        void noLoginInit(SimpleLoadListener listener);

        /** isGuest: 0 for the form login, 2 for the visitor upgrade login. */
        void login(String username, String password, Integer isGuest, SimpleLoadListener listener);

        String getUserName();

        String getPwd();
    }

    interface View extends IView {
        void showUserName(String userName);

        void showPassword(String password);

        void watchPwdEditChanged();

        void showLoginSuc();

        void showMaskPwd();
    }

    interface Presenter extends IPresenter {
        void init();

        void noLogin();

        void requestLogin(String username, String password, Integer isGuest);
    }
}
