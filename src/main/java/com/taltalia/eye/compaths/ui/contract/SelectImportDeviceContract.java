/*
 * Defines the view, presenter and model roles for choosing and importing devices. The presenter
 * keeps the list and its selection, and the model answers with RxJava Observables for a device's
 * bind state and for adding a device. The view redraws the list, the select-all control and the
 * bottom button, then shows a result string or goes back.
 */
package com.taltalia.eye.compaths.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;

import io.reactivex.Observable;

import java.util.List;

public interface SelectImportDeviceContract {

    interface Model extends IModel {
        Observable<String> addDevice(@NonNull DeviceCard deviceCard);

        Observable<Integer> queryDevBindState(@NonNull String uid, boolean isHsCloudDevice, boolean isIpDevice);
    }

    interface View extends IView {
        void initImportDevAdapter(List<ImportDeviceInfo> importDevList);

        void showImportDevList(List<ImportDeviceInfo> importDevList);

        void showAccountName(String accountName);

        void showAllSelectState(boolean allSelect);

        void initBottomButton(boolean allNotSelect);

        void backDevListView();

        void jumpToShowImportResult(String result);
    }

    interface Presenter extends IPresenter {
        void importDevList();

        void setImportDevList(List<ImportDeviceInfo> importDevList);

        void switchAllSelectState();

        void switchSelectState(int position);
    }
}
