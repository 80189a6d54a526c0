/*
 * Declares the contract for configuring how one device is shared with one user, on top of the
 * common device interfaces. The model adds, modifies and removes shares, sets a remark, and sets
 * sub-device sharing, reporting each through a SimpleLoadListener. It also keeps a local default
 * ShareConfigParam through a get and set pair. The presenter holds the shared user via setInfo and
 * getSharedUser and works on a Group of sub-channels, with helpers that read its checked entries.
 * The view gets one success callback per action.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface DeviceShareConfigContract {
    interface View extends IDeviceView {
        void showAddShareSuccess();
        void showCancelShareSuccess();
        void showModifyShareSuccess();
        void showModifyAliasSuccess();
        void showShareUserInfo(User user);
        /**
         * Receives the user and the config parameters together, matching what the presenter's
         * setInfo receives.
         */
        void showShareInfo(User user, ShareConfigParam param);
        void showSetLocalDefaultShareConfigParamCompleteView();
    }

    interface Model extends IDeviceModel {
        void addShare(String deviceID, User user, SimpleLoadListener listener);

        void modifyDeviceShare(User user, Device device, SimpleLoadListener listener);

        void modifyRemark(User user, String remark, SimpleLoadListener listener);

        void removeDeviceShare(User user, String deviceID, SimpleLoadListener listener);

        /**
         * The wildcard list lets callers pass any SubDevice subtype, such as a list of SubChannel,
         * without copying it.
         */
        void setSubDevicesShare(String deviceId, User shareUser,
                                List<? extends SubDevice> subDevices, SimpleLoadListener listener);

        /**
         * Synchronous, unlike the listener-based share calls, so the default is read and written
         * on the spot.
         */
        void setLocalDefaultShareConfigParam(ShareConfigParam param);

        ShareConfigParam getLocalDefaultShareConfigParam();
    }

    interface Presenter extends IDevicePresenter {
        void addShare(User sharedUser);

        void modifyDeviceShare(User sharedUser);

        void removeDeviceShare();

        void setAlias(String alias);

        /**
         * startRow and total give a row range within the group, while removeSubDeviceShare takes a
         * single row and the same total.
         */
        void modifySubDevicesShare(int startRow, int total, Group group, ShareConfigParam param);

        void removeSubDeviceShare(int row, int total, Group group);

        User getSharedUser();

        /**
         * Builds a Group of single channels from a ShareConfigParam, for the helpers below that
         * take a Group.
         */
        Group initSingleChannelGroup(ShareConfigParam param);

        void setInfo(User shareUser, ShareConfigParam param);

        void setLocalDefaultShareConfigParam(ShareConfigParam param);

        ShareConfigParam getLocalDefaultShareConfigParam();

        /**
         * Returns the config of the first checked entry in the group.
         */
        ShareConfigParam getFirstCheckedConfigParam(Group group);

        List<SubChannel> getCheckedSubChannelList(Group group);

        /**
         * Gives the checked channel numbers as one string, rather than the list that
         * getCheckedSubChannelList returns.
         */
        String getCheckedChannelNosStr(Group group);

        boolean checkShareConfigParamValid(ShareConfigParam shareConfigParam);
    }
}
