/*
 * Handles the code-entry step of registration: it re-requests the code and submits the final
 * registration over the channel the view reports. Both calls show loading and pass a
 * QvLoadListenerImpl through the base class's getSimpleLoadListener. Only onSuccess is overridden,
 * so failures are handled by those classes.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvlib.base.QvBaseApp;

public class RegisterVerifyPresenter extends QvBasePresenter<RegisterVerifyContract.Model, RegisterVerifyContract.View>
                                        implements RegisterVerifyContract.Presenter {

    public RegisterVerifyPresenter(RegisterVerifyContract.Model model, RegisterVerifyContract.View view) {
        super(model, view);
    }

    /**
     * Each call builds a new listener bound to this card, so success passes that card's account
     * and password to the view.
     */
    private QvLoadListener<Object> getQvListenerImpl(UserCard userCard){
        return new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object data) {
                getV().showRegisterSucceed(userCard.getAccount(),userCard.getPassword());
            }
        };
    }

    @Override
    public void requestRegister(UserCard userCard, String valueInput) {
        if (TextUtils.isEmpty(valueInput)) {
            getV().showMessage(R.string.account_input_verify_code);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.net_error);
            return;
        }

        getV().showLoading();
        // isGuest stays 0 when QvVariates holds no user; otherwise the current user's flag is
        // forwarded.
        int isGuest = 0;
        if (QvVariates.getUser() != null) {
            isGuest = QvVariates.getUser().getIsGuest();
        }

        // true means phone registration, matching the model's sendVerifyCode, where true also
        // picks the phone path.
        if(getV().getRegisterType()){
            getM().userRegisterByPhoneNum(userCard, valueInput, isGuest, getSimpleLoadListener(getQvListenerImpl(userCard)));
        } else {
            getM().userRegisterByEmail(userCard, valueInput, isGuest, getSimpleLoadListener(getQvListenerImpl(userCard)));
        }
    }

    @Override
    public void sendVerifyCode(String account) {
        // The account goes straight to the model with no empty-input or network check.
        getV().showLoading();
        getM().sendVerifyCode(getV().getRegisterType(),account,getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object data) {
                    getV().showSendVerifyCodeSucceedView();
            }
        }));
    }

}
