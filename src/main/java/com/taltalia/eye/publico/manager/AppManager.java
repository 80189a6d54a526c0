/*
 * Moves stored account data into AppInfo, choosing a migration path by the running application id.
 * migrationAccountInfo is the entry point. One listed id copies a saved first-install username and
 * password from SpUtil. The other listed id switches the auth mode when only a no-login user name
 * exists. Any other id copies a legacy account and password. Moved values are saved through
 * AppInfo.update, and two of the three paths clear the old SpUtil entries.
 */
package com.taltalia.eye.publico.manager;

import android.text.TextUtils;

import com.taltalia.common.base.App;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;

public class AppManager {

    /**
     * The holder class delays creating the single instance until getInstance first runs, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonInstance {
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private AppManager() {
    }

    public void migrationAccountInfo() {
        String applicationId = App.Companion.getInstances().getApplicationId();
        switch (applicationId) {
            case "com.spc.smart":
                migrationAccountInfo_QvFun_Login();
                break;
            case "com.taba.tabacctv":
                migrationAccountInfo_QvHome_NoLogin();
                break;
            default:
                migrationAccountInfo_Neutral();
                break;
        }
    }

    private boolean initState = false;

    /**
     * 中立版：若账号信息中还没有账号，
     * 就把 SpUtil 中保存的账号密码迁移到 AppInfo，并清除旧数据
     */
    private void migrationAccountInfo_Neutral() {
        AppInfo accountInfo = AppInfo.getInstance();
        // Returning here when AppInfo already has an account means legacy values never overwrite
        // existing data.
        if (!TextUtils.isEmpty(accountInfo.getAccount())) {
            return;
        }
        String oldAccount = SpUtil.getInstance().getAccount();
        if (TextUtils.isEmpty(oldAccount)) {
            return;
        }
        //账户信息做迁移，并移除
        accountInfo.setAccount(oldAccount);
        SpUtil.getInstance().setAccount("");
        //密码信息做迁移，并移除
        String oldPassword = SpUtil.getInstance().getPassword();
        if (!TextUtils.isEmpty(oldPassword)) {
            accountInfo.setPassword(oldPassword);
            SpUtil.getInstance().setPassword("");
            // The remember-password flag is set only when a password was actually moved.
            SpUtil.getInstance().setRememberPwd(true);
        }
        //把迁移后的账户信息存进数据库
        accountInfo.update();
    }

    /**
     * 把第一次覆盖安装时保存的用户名和密码迁移到 AppInfo，
     * 并删除之前保存的数据
     */
    private void migrationAccountInfo_QvFun_Login() {
        String coverQvFunUsername_phone = SpUtil.getInstance().getCoverQvFunUsername();//获取第一次覆盖安装提示的用户名
        if (TextUtils.isEmpty(coverQvFunUsername_phone)) {
            return;
        }
        //将用户名数据做迁移
        String loginType = SpUtil.getInstance().getLoginType();
        String countryCode = SpUtil.getInstance().getCountryCode();
        // Phone logins get the country code prefixed, so code "44" and username "7000" give
        // "447000"; other login types keep the username unchanged.
        String account = loginType.equals("phone") ? (countryCode + coverQvFunUsername_phone) : coverQvFunUsername_phone;
        AppInfo accountInfo = AppInfo.getInstance();
        accountInfo.setAccount(account);
        //安全类型迁移加密密码
        String password = App.Companion.getInstances().getApplicationId().equals("com.spc.smart")?
                SpUtil.getInstance().getEncryptPassword() :
                SpUtil.getInstance().getPassword();
        if (!TextUtils.isEmpty(password)) {
            SpUtil.getInstance().setRememberPwd(true);
            accountInfo.setPassword(password);
        }
        //存进数据库
        accountInfo.update();
        //移除之前保存的用户名
        SpUtil.getInstance().removeFirstCoverInstallQvFunAccountData();
    }

    /**
     *新增的是匿名登录，更改之前的默认认证方式
     */
    private void migrationAccountInfo_QvHome_NoLogin(){
        AppInfo accountInfo = AppInfo.getInstance();
        String oldAccount = accountInfo.getAccount();
        String oldUserName = com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName();

        if(TextUtils.isEmpty(oldAccount) && !TextUtils.isEmpty(oldUserName)){
            // Auth mode 1 is set only when AppInfo has no account but a no-login user name exists;
            // otherwise the current mode is left as is.
            AppVariate.setAuthMode(1);
        }
    }





}
