/*
 * Accepts a received share by picking the SDK's whole-device or sub-device accept call from the
 * share mode. It passes the share info fields and the push auto-close flag from AppConfig. The
 * caller's listener gets the SDK result directly.
 */
package com.taltalia.eye.device.manage.ui.model;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.ShareAcceptContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

public class ShareAcceptModel extends BaseModel implements ShareAcceptContract.Model {

    @Override
    public void acceptShare(DeviceShareInfo info, SimpleLoadListener listener) {
        String shareMode = info.getShareMode();
        LogUtil.i("acceptShare shareMode = " + shareMode);
        //shareMode 区分子设备和设备
        if (TextUtils.isEmpty(shareMode) || "whole".equals(shareMode)) {//分享整个设备
            String uid = info.getUid();
            // Uid type is 2 when the uid starts with "um", otherwise 1: "um5" gives 2 and "a5"
            // gives 1. A null uid would throw here.
            int uidType = uid.startsWith("um") ? 2 : 1;
            QvShareSDK.getInstance().shareDeviceAcceptInvitationCode(
                    info.getUid(),
                    uidType,
                    info.getOwnerId(),
                    info.getShareCode(),
                    info.getFrom(),
                    AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH,
                    listener);
        } else {
            // Any other non-empty mode lands here, and this call takes no uid type.
            QvShareSDK.getInstance().subDevicesAcceptShareInvite(
                    info.getUid(),
                    info.getOwnerId(),
                    info.getShareCode(),
                    info.getFrom(),
                    AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH,
                    listener);
        }
    }
}
