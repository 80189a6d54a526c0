package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Contract for the register form: checks the input and asks the cloud for a verify code.
 */
public interface RegisterContract {

    interface Model extends IModel {
        void userRegisterByEmail(UserCard userCard, LoadListener<String, String> callBack);

        void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isMobilePhone, String account, SimpleLoadListener listener);

        void sendRegisterEmailVerifyCode(String userEmail, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showRegisterCompleted(String email, String pwd);

        /** registerType true means the code went to a phone number. */
        void showSendVerifyCodeSucceedView(UserCard card, boolean registerType);
    }

    interface Presenter extends IPresenter {
        void requestRegister(String password, String confirmPassword, String account);
    }
}
