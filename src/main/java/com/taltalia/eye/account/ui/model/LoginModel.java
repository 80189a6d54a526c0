/*
 * Forwards login-screen requests to the shared UserHelper and reads saved credentials from the
 * AppInfo singleton. It keeps no state of its own, so each call reflects whatever those singletons
 * hold at that moment.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.publico.common.SimpleLoadListener;

public class LoginModel extends BaseModel implements LoginContract.Model {

    @Override
    public void noLoginInit(SimpleLoadListener listener) {
        UserHelper.getInstance().noLoginInit(false, listener);
    }

    @Override
    public void login(String username, String password, Integer isGuest, SimpleLoadListener listener) {
        // The third argument is the literal false here, and isGuest passes through unchanged, null
        // included.
        UserHelper.getInstance().userLogin(username, password, false,isGuest, listener);
    }

    @Override
    public String getUserName() {
        return AppInfo.getInstance().getAccount();
    }

    @Override
    public String getPwd() {
        return AppInfo.getInstance().getPassword();
    }

}
