/*
 * Declares the contract for finding a user by account and sharing a device or selected sub-devices
 * with them. The model looks up the user and adds whole-device or sub-device shares. It also
 * fetches a DeviceShareInfo for "more" sharing options, per device or per sub-device selection
 * with a checked-channel string. The presenter splits adds into plain, HS and config-driven
 * variants. The view reports a found or missing user, the share mode with its HS flag, success,
 * and a jump to the HS share config screen.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface FriendsDeviceShareSearchContract{

    interface View extends IView {
        /**
         * Receives the searched account text so the view can show which account was not found.
         */
        void showUserNotFind(String account);
        void showUserFind(User u);
        void showShareMode(DeviceShareInfo shareInfo,boolean isHSDev);
        void showAddShareSuccess();
        /**
         * Passes the device ID, user and config to the next screen, matching the three-argument
         * addHsDeviceShare overload.
         */
        void jumpHSShareConfig(String deviceId, User user, ShareConfigParam shareConfigParam);
    }

    interface Model extends IModel {
        void queryUser(String account, LoadListener<User> listener);
        void addDeviceShare(String deviceId, User user, SimpleLoadListener listener);
        void addSubDeviceShare(String deviceId, User user, List<? extends SubDevice> selectList, SimpleLoadListener listener);
        void deviceShareMore(String id, LoadListener<DeviceShareInfo> listener);
        /**
         * Takes the selected sub-devices and also the checked channels joined as one string.
         */
        void subDeviceShareMore(String deviceId, List<? extends SubDevice> subDevices, String checkedChannelStr, LoadListener<DeviceShareInfo> listener);
    }

    interface Presenter  extends IPresenter {
        void queryUser(String account);
        void addNewDeviceShare(String deviceId, User user);
        /**
         * Two overloads, one of which also takes a ShareConfigParam; both hand back only through
         * View callbacks.
         */
        void addHsDeviceShare(String deviceId, User user);
        void addHsDeviceShare(String deviceId, User user, ShareConfigParam shareConfigParam);
        void addDeviceShare(String deviceId, User user, ShareConfigParam shareConfigParam);
        /**
         * Takes a Group, while the model takes a list of SubDevice, so the presenter supplies that
         * list from the group.
         */
        void addSubDeviceShare(String deviceId, User user, Group group);
        void deviceShowMore(String id, boolean isHSDev);
        void subDeviceShowMore(String deviceId, Group group, String checkedStr, boolean isHSDev);
    }
}
