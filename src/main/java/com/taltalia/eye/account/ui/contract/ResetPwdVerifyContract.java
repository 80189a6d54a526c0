package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Contract for the second reset step: the code and the new password are sent.
 */
public interface ResetPwdVerifyContract {

    interface Model extends IModel {
        void resetPassword(String account, String verifyCode, String pwd, SimpleLoadListener listener);

        /** type 0 is e-mail, 1 is phone. */
        void sendVerifyCode(int type, String account, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showResetPasswordSucceedView(String account, String pwd);

        void showSendVerifyCodeSucceedView();
    }

    interface Presenter extends IPresenter {
        void resetPassword(UserCard userCard, String vCode, String newPassword, String cfPassword);

        void sendVerifyCode(String mobilePhone);
    }
}
