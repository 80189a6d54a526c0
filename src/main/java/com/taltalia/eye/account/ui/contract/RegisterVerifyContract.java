package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Contract for the second register step: the verify code is entered and the account is created.
 */
public interface RegisterVerifyContract {

    interface Model extends IModel {
        /** currentRegisterType true selects the phone code, false the e-mail code. */
        void sendVerifyCode(Boolean currentRegisterType, String account, SimpleLoadListener listener);

        void userRegisterByEmail(UserCard userCard, String valueInput, Integer isGuest, SimpleLoadListener listener);

        void userRegisterByPhoneNum(UserCard userCard, String valueInput, Integer isGuest, SimpleLoadListener listener);
    }

    interface View extends IView {
        /** True when registering by phone number. */
        boolean getRegisterType();

        void showRegisterSucceed(String account, String pwd);

        void showSendVerifyCodeSucceedView();
    }

    interface Presenter extends IPresenter {
        void requestRegister(UserCard userCard, String valueInput);

        void sendVerifyCode(String account);
    }
}
