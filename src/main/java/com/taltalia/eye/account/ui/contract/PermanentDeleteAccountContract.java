package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Contract for deleting the account: an unregister code is sent, then the account is removed.
 */
public interface PermanentDeleteAccountContract {

    interface Model extends IModel {
        /** isResend true sends the code to the phone number, false to the e-mail address. */
        void requestSendVerifyCode(boolean isResend, SimpleLoadListener listener);

        void unRegisterUser(String verifyCode, SimpleLoadListener listener);
    }

    interface View extends IView {
        void hideVertifyCodeDialog();

        void showSendVerifyCodeSucceedView();

        void jumpPreview();
    }

    interface Presenter extends IPresenter {
        void requestSendVerifyCode(boolean isResend);

        void unRegisterUser(String verifyCode);
    }
}
