package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Contract for the first reset step: the account is entered and a reset code is sent to it.
 */
public interface ResetPasswordContract {

    interface Model extends IModel {
        void resetPassword(String account, LoadListener<String, String> listener);

        /** type 0 is e-mail, 1 is phone. */
        void sendVerifyCode(int type, String account, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showEmail(String email);

        void showSendEmailSucceed(String msg);

        void showSendVerifyCodeSucceedView(String account);
    }

    interface Presenter extends IPresenter {
        void initEmail(String userName);

        void requestResetPassword(String mobilePhone);
    }
}
