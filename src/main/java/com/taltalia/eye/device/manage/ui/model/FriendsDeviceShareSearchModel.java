/*
 * Bridges a friend-search-and-share screen to the share SDK singleton. It looks up a user by
 * account, grants whole-device or sub-device shares to that user, or creates invitation codes
 * wrapped in DeviceShareInfo. App entities are converted to SDK types through toQvUser and
 * toQvSubDevice before each call. On failure only the SDK's result code is forwarded. No state is
 * kept, and results reach the caller only through the listener passed in.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendsDeviceShareSearchModel extends BaseModel implements FriendsDeviceShareSearchContract.Model {

    @Override
    public void queryUser(String account, LoadListener<User> listener) {
        QvShareSDK.getInstance().friendsSearch(account, result -> {
            if (result.retSuccess()) {
                // On success the SDK payload is wrapped in a new User. On failure a QvResult is
                // built from the error code alone, so the listener must check for success before
                // reading a user.
                listener.onResult(new QvResult<>(new User(result.getResult())));
            } else {
                listener.onResult(new QvResult(result.getCode()));
            }
        });
    }

    @Override
    public void addDeviceShare(String deviceId, User user, SimpleLoadListener listener) {
        // The one user goes in a one-element list. The caller's listener is handed straight to the
        // SDK, so its result is not reshaped here.
        QvShareSDK.getInstance().deviceAddShare(
                deviceId,
                Collections.singletonList(user.toQvUser()),
                listener
        );
    }

    @Override
    public void addSubDeviceShare(String deviceId, User user, List<? extends SubDevice> devices, SimpleLoadListener listener) {
        // Sub-devices are converted in their given order. An empty list gives an empty SDK list,
        // which is still sent.
        List qvSubDevices = new ArrayList<>(devices.size());

        for (SubDevice subDevice : devices) {
            qvSubDevices.add(subDevice.toQvSubDevice());
        }

        QvShareSDK.getInstance().subDevicesAddShare(
               deviceId,
               user.toQvUser(),
               qvSubDevices,
               listener
        );
    }

    @Override
    public void deviceShareMore(String deviceId, LoadListener<DeviceShareInfo> listener) {
        QvShareSDK.getInstance().shareDeviceGetInvitationCode(deviceId, result -> {
            if (result.retSuccess()) {
                // The mode is fixed to "whole", which ShareAcceptModel sends down its whole-device
                // accept path.
                DeviceShareInfo deviceShareInfo = new DeviceShareInfo(deviceId, result.getResult(), "whole");
                listener.onResult(new QvResult<>(deviceShareInfo));
            } else {
                listener.onResult(new QvResult(result.getCode()));
            }

        });
    }

    @Override
    public void subDeviceShareMore(String parentDeviceId, List<? extends SubDevice> subDevices, String shareMode, LoadListener<DeviceShareInfo> listener) {
        List qvSubDevices = new ArrayList<>(subDevices.size());

        for (SubDevice subDevice : subDevices) {
            qvSubDevices.add(subDevice.toQvSubDevice());
        }

        QvShareSDK.getInstance().subDevicesGenerateShareInvite(parentDeviceId, qvSubDevices, result -> {
            if (result.retSuccess()) {
                // The caller's shareMode is stored as given. ShareAcceptModel uses the sub-device
                // accept call unless this mode is empty or "whole".
                DeviceShareInfo deviceShareInfo = new DeviceShareInfo(parentDeviceId, result.getResult(), shareMode);
                listener.onResult(new QvResult<>(deviceShareInfo));
            } else {
                listener.onResult(new QvResult(result.getCode()));
            }
        });
    }

}
