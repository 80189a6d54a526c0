/*
 * MVP contract for the add-device step: the presenter takes a DeviceCard, and the view shows
 * either success with that card or an unsupported-device screen. Each model query returns an
 * RxJava Observable, so its result arrives once the caller subscribes. The queries cover ability
 * and channel lookup, adding, the server device list, bind and online state, and reset codes.
 */
package com.taltalia.eye.device.add.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

public interface AddDeviceContract {

    interface Model extends IModel {
        Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);

        Observable<String> addDevice(@NonNull DeviceCard deviceInfo);

        Observable<Boolean> queryServerDeviceList();

        /**
         * The uid must be non-null, and isShared and isSecurity are passed through as part of the
         * bind-state query.
         */
        Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String uid, boolean isShared, boolean isSecurity);

        Observable<Integer> queryDevOnlineState(@NonNull String uid);

        Observable<QvResult<QvResetInfo>> getResetCode(String key, String uid);
    }

    interface Presenter extends IPresenter {
        void addDevice(@NonNull DeviceCard deviceInfo);
    }

    interface View extends IView {
        void showAddDeviceSucceedView(@NonNull DeviceCard deviceInfo);

        void showAddUnsupportedDeviceView();
    }
}
