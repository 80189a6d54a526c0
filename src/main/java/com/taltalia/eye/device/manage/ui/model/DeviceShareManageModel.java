/*
 * Loads and edits the list of users a device is shared with, through the share SDK. getShareList
 * picks one of two SDK queries by AppConfig.IS_SUPPORT_SUB_SHARE and turns the SDK users into app
 * User objects. Remark edits and share removal pass straight to the SDK with the listener
 * unchanged.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceShareManageModel extends BaseDeviceModel implements DeviceShareManageContract.Model {

    @Override
    public void getShareList(String cid, LoadListener<List<User>> listener){
        // With sub-sharing, the all-shares query is called with cid and null, and only the map
        // entry keyed by cid is read. Each user in that entry is built with the Device that
        // DeviceManager holds for cid. Without sub-sharing, users from the per-device query are
        // built without a Device. On failure, either path reports only the SDK code and no list.
        if (AppConfig.IS_SUPPORT_SUB_SHARE) {
            QvShareSDK.getInstance().getAllDeviceShareTo(cid, null, result -> {
                if (result.retSuccess()) {
                    List<User> users = new ArrayList<>();
                    for (Map.Entry<String, List<QvUser>> entry : result.getResult().entrySet()) {
                        if (!cid.equals(entry.getKey())) continue;
                        for (QvUser qvUser : entry.getValue()) {
                            users.add(new User(qvUser, DeviceManager.getDevice(cid)));
                        }
                    }
                    listener.onResult(new QvResult<>(users));
                } else {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            });
        } else {
            QvShareSDK.getInstance().getDeviceShared(cid, result -> {
                if (result.retSuccess()) {
                    List<User> users = new ArrayList<>(result.getResult().size());
                    for (QvUser user : result.getResult()) users.add(new User(user));
                    listener.onResult(new QvResult<>(users));
                } else {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            });
        }
    }

    @Override
    public void modifyRemark(User friend, String memoName, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsMemoNameEdit(friend.toQvUser(), memoName, listener);
    }

    @Override
    public void removeDeviceShare(String cid, User friend, SimpleLoadListener listener) {
        // The friend is wrapped in a one-element list for deviceCancelShare.
        QvShareSDK.getInstance().deviceCancelShare(cid, Collections.singletonList(friend.toQvUser()), listener);
    }
}
