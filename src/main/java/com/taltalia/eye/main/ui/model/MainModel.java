/*
 * Backs the main screen presenter by forwarding each call to a shared singleton: the device core
 * helper for adding devices, the core for online-status listeners, the share SDK for share
 * replies, and stored app info and preferences for the user and guide state. It keeps no state of
 * its own, so calls may come in any order.
 */
package com.taltalia.eye.main.ui.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.Observable;

public class MainModel extends BaseModel implements MainContract.Model {
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }

    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener deviceOnlineStatusListener) {
        QvCore.getInstance().addOnlineListener(deviceOnlineStatusListener);
    }

    @Override
    public User getUser() {
        // Returns null unless both the stored account and password are non-empty; a built user
        // always carries an empty auth code and type 0.
        User userInfo = null;
        String account = AppInfo.getInstance().getAccount();
        String pwd = AppInfo.getInstance().getPassword();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            userInfo = new User();
            userInfo.setAccount(account);
            userInfo.setAuthCode("");
            userInfo.setPwd(pwd);
            userInfo.setType(0);
        }
        return userInfo;
    }

    @Override
    public boolean isAppIsStarted() {
        // True means the guide has not been skipped yet.
        return !SpUtil.getInstance().getSkipGuide();
    }

    @Override
    public void setDeviceShareStatus(String uId, boolean share, SimpleLoadListener simpleLoadListener) {
        // The share flag is sent as 1 when true and 2 otherwise; the listener later receives the
        // SDK's error code.
        QvShareSDK.getInstance().deviceAuditShare(uId, "", share ? 1 : 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, simpleLoadListener);
    }
}
