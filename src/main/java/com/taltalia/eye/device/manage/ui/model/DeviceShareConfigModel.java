/*
 * Wraps the share SDK calls used to configure one friend's access to a device, and keeps the
 * default share settings in SpUtil preferences. Each User and SubDevice is converted to its SDK
 * form before the call, and results reach the caller through the given SimpleLoadListener.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceShareConfigModel extends BaseDeviceModel implements DeviceShareConfigContract.Model {

    @Override
    public void addShare(String cid, User friend, SimpleLoadListener listener) {
        // The single friend is sent as a one-element list.
        QvShareSDK.getInstance().deviceAddShare(cid, Collections.singletonList(friend.toQvUser()), listener);
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        return new ShareConfigParam(
                SpUtil.getInstance().getDeviceDefaultSharePermission(),
                SpUtil.getInstance().getDeviceDefaultSharePeriods(),
                SpUtil.getInstance().getDeviceDefaultShareWeekdays());
    }

    /**
     * Permission and time are changed by two calls in sequence. The time change starts only when
     * the permission change returns 0. Otherwise the listener gets that failing code and the time
     * change is skipped. On success the listener is handed to the second call, so the final result
     * comes from the time change.
     */
    @Override
    public void modifyDeviceShare(User friend, Device device, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsSharePermissionModify(friend.toQvUser(), device.getCid(), friend.getPowers(),
                code -> {
                    if (code != 0) {
                        listener.onResult(code);
                        return;
                    }
                    QvShareSDK.getInstance().friendsShareTimeModify(friend.toQvUser(), device.getCid(),
                            friend.getWeekdays(), friend.getPeriods(), listener);
                });
    }

    @Override
    public void modifyRemark(User friend, String memoName, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsMemoNameEdit(friend.toQvUser(), memoName, listener);
    }

    @Override
    public void removeDeviceShare(User friend, String cid, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsCancelSharedDevices(friend.toQvUser(), Collections.singletonList(cid), listener);
    }

    /**
     * A null parameter leaves the stored defaults unchanged. Otherwise permission, periods and
     * weekdays are written together, so getLocalDefaultShareConfigParam reads them back as one
     * set.
     */
    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam shareConfigParam) {
        if (shareConfigParam == null) {
            return;
        }
        SpUtil sp = SpUtil.getInstance();
        sp.setDeviceDefaultSharePermission(shareConfigParam.getPowers());
        sp.setDeviceDefaultSharePeriods(shareConfigParam.getPeriods());
        sp.setDeviceDefaultShareWeekdays(shareConfigParam.getWeekdays());
    }

    @Override
    public void setSubDevicesShare(String cid, User friend, List<? extends SubDevice> subDevices, SimpleLoadListener listener) {
        // Each SubDevice is converted in order into a raw List sized to the input, so an empty
        // input sends an empty list.
        List temp = new ArrayList<>(subDevices.size());
        for (SubDevice subDevice : subDevices) {
            temp.add(subDevice.toQvSubDevice());
        }
        QvShareSDK.getInstance().subDevicesAddShare(cid, friend.toQvUser(), temp, listener);
    }
}
