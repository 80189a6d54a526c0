/*
 * Defines the three roles of the main screen's model-view-presenter split. The View shows share
 * dialogs, guides and refreshed lists; the Presenter drives start-up, the device-list refresh and
 * replies to shares; the Model reaches device, session and share services. MainPresenter and
 * MainModel implement the last two.
 */
package com.taltalia.eye.main.ui.contract;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.card.DeviceShareCard;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.Observable;

public interface MainContract {

    interface View extends IView {
        void showNewDeviceShareDialog(Context context, DeviceShareCard card);
        void refresh();
        void showGuide();
        void refreshBottomMenu();
        void showGuidePage();
    }

    interface Presenter extends IPresenter {
        void init();
        void refreshDevListAndCheckNewShare();
        void setDeviceShareStatus(String uId, boolean share);
        User getUser();
    }

    interface Model extends IModel {
        Observable<String> addDevice(@NonNull DeviceCard deviceInfo);
        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);
        /**
         * MainModel returns true while the skip-guide preference is unset, and MainPresenter.init
         * then shows the guide.
         */
        boolean isAppIsStarted();
        void setDeviceShareStatus(String uId, boolean share, SimpleLoadListener simpleLoadListener);
        User getUser();
    }
}
