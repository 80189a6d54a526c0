/*
 * Declares the view, model and presenter roles of the launch screen: the presenter reads password
 * and first-start flags from the model and drives the view to ask for a password or to finish
 * loading.
 */
package com.taltalia.core.start;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface StartContract {

    interface View extends IView {
        void showPwdProtectDialog();
        void showLoadingComplete(boolean isFirstStart);
    }

    interface Model extends IModel {
        boolean isAppIsStarted();
        boolean isPwdProtect();
    }

    interface Presenter extends IPresenter {
        void start();
        boolean checkPwd(String passwd);
        void onLoginStateChange(boolean isSuccess);
        void setGetStoragePermission(boolean getStoragePermission);
    }
}
