/*
 * Presenter for the detail screen of a device found by the LAN search; it only passes its model
 * and view to BasePresenter and adds no behaviour of its own.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;

public class SearchOnlineDeviceDetailPresenter
        extends BasePresenter<SearchOnlineDeviceDetailContract.Model, SearchOnlineDeviceDetailContract.View>
        implements SearchOnlineDeviceDetailContract.Presenter {

    public SearchOnlineDeviceDetailPresenter(SearchOnlineDeviceDetailContract.Model model, SearchOnlineDeviceDetailContract.View view) {
        super(model, view);
    }
}
