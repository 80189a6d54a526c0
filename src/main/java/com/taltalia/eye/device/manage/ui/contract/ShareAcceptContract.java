/*
 * Declares the contract for accepting a device share. The presenter takes the share code string
 * and a DeviceShareInfo through a setter, and the model accepts a DeviceShareInfo through a
 * SimpleLoadListener. The view shows binding info, a re-accept notice in days, and success.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.publico.common.SimpleLoadListener;

public interface ShareAcceptContract {
    interface View extends IView{
        /**
         * Overloaded: this form adds a device ID to the account and bind message.
         */
        void showBindInfo(String account, String bindMsg, String deviceId);
        void showBindInfo(String account, String bindMsg);
        /**
         * day is an int count of days shown in the re-accept notice.
         */
        void showReAcceptInfo(int day);
        void showBindSuccess();
    }

    interface Model extends IModel{
        void acceptShare(DeviceShareInfo info, SimpleLoadListener listener);
    }

    interface Presenter extends IPresenter{
        void acceptShare(String shareCode);
        void setShareInfo(DeviceShareInfo info);
    }
}
