/*
 * MVP contract for a found device's detail screen. Only the view declares a method, which moves on
 * to adding the device by IP with a flag for whether a uid can be queried with a password.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface SearchOnlineDeviceDetailContract {
    interface Model extends IModel {

    }

    interface Presenter extends IPresenter {

    }

    interface View extends IView {
        void jumpToAddIpDeviceView(boolean isSupportQueryUIDWithPassword);
    }
}
