/*
 * MVP contract for listing devices found on the local network: the presenter starts a search, and
 * the model reports through a LoadListener typed with a list of DeviceLanSearchInfo and an
 * Integer. The view then shows the list, or uses showNothing for the empty state.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;

import java.util.List;

public interface SearchOnlineDevContract {
    interface View extends IView {
        void showLanOnlineDeviceListView(List<DeviceLanSearchInfo> infos);
        void showNothing(boolean empty);
    }

    interface Presenter extends IPresenter {
        void searchLanOnlineDevice();
    }

    interface Model extends IModel {
        void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>, Integer> listener);
    }
}
