/*
 * Declares the contract for the list of users a device is shared with, on top of the common device
 * interfaces. The model loads that list through a LoadListener, and removes a share or changes a
 * remark through SimpleLoadListener callbacks. Presenter methods take the device ID and user
 * explicitly instead of holding them. The view gets the list, a refresh indicator, and success
 * callbacks for remark and alias edits.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface DeviceShareManageContract {
    interface View extends IDeviceView {
        /**
         * The boxed Boolean parameter can also be null, unlike a primitive.
         */
        void showRefresh(Boolean refresh);
        void showShareList(List<User> shareList);
        void jumpToSetDefaultShareConfig();
        void showShareInfo(User user);
        void showRemarkModifySuccess();
        void showModifyAliasSuccess();
    }

    interface Model extends IDeviceModel {
        void getShareList(String deviceId, LoadListener<List<User>> listener);

        void removeDeviceShare(String deviceId, User shareUser, SimpleLoadListener listener);

        void modifyRemark(User user, String remark, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void getShareList(String deviceId);

        /**
         * The model's modifyRemark takes only the user and remark, not this device ID.
         */
        void modifyRemark(String deviceId, User shareUser, String remark);

        void removeDeviceShare(String deviceId, User shareUser);

        /**
         * The view reports alias changes through showModifyAliasSuccess, separately from remark
         * changes.
         */
        void setAlias(User shareUser, String alias);

    }
}
