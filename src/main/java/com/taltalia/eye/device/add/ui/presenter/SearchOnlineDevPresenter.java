/*
 * Searches the local network for online devices through the model and shows the list. On failure,
 * the error value is ignored and the same no-Wi-Fi message is shown. On success, the list reaches
 * the view even when it is null or empty, and an empty result also shows the empty state. The
 * message then depends on whether Wi-Fi is connected.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDevContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.publico.util.NetworkUtils;

import java.util.List;

public class SearchOnlineDevPresenter extends BasePresenter<SearchOnlineDevContract.Model, SearchOnlineDevContract.View>
        implements SearchOnlineDevContract.Presenter {

    public SearchOnlineDevPresenter(SearchOnlineDevContract.Model model, SearchOnlineDevContract.View view) {
        super(model, view);
    }

    @Override
    public void searchLanOnlineDevice() {
        getM().searchLanOnlineDevice(new LoadListenerImpl<List<DeviceLanSearchInfo>, Integer>() {
            @Override
            public void onFail(Integer integer) {
                super.onFail(integer);
                if (!isViewAttached()) return;
                getV().hideLoading();
                getV().showMessage(R.string.device_search_lan_dev_no_wifi);
            }

            @Override
            public void onSuccess(List<DeviceLanSearchInfo> list) {
                super.onSuccess(list);
                if (!isViewAttached()) return;
                getV().hideLoading();
                getV().showLanOnlineDeviceListView(list);
                // Null and empty lists are handled alike: a message that depends on the Wi-Fi
                // state, then the empty state.
                if (list == null || list.size() <= 0) {
                    if (NetworkUtils.isWifiConnected(getContext())) {
                        getV().showMessage(R.string.device_lan_no_device);
                    } else {
                        getV().showMessage(R.string.device_search_lan_dev_no_wifi);
                    }
                    getV().showNothing(true);
                } else {
                    getV().showNothing(false);
                }
            }
        });
    }
}
