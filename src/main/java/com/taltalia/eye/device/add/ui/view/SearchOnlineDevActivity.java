/*
 * Shows the devices found by a LAN search in a pull-to-refresh list and opens a detail screen for
 * the chosen one. Each onResume starts a refresh, whose listener asks the presenter to search. The
 * presenter answers through showLanOnlineDeviceListView and showNothing, and hideLoading ends the
 * refresh animation. A tapped item is stored in DeviceAddVariate and its detail screen is opened
 * for result 100. That result is passed back to this screen's caller before the screen finishes.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivitySearchOnlineBinding;
import com.taltalia.eye.device.add.ui.adapter.OnlineListAdapter;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDevContract;
import com.taltalia.eye.device.add.ui.model.SearchOnlineDevModel;
import com.taltalia.eye.device.add.ui.presenter.SearchOnlineDevPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索在线设备
 */
public class SearchOnlineDevActivity extends TitlebarBaseActivity<DaActivitySearchOnlineBinding, SearchOnlineDevPresenter>
        implements SearchOnlineDevContract.View {
    public ListView mListView;
    private XRefreshView mXRefreshView;
    private LinearLayout ll_nothing;
    private OnlineListAdapter mOnlineAdapter;
    /**
     * Backing list handed to the adapter at setup; later search results reach the adapter through
     * setData.
     */
    private List<DeviceLanSearchInfo> mOnlineList = new ArrayList<DeviceLanSearchInfo>();

    @Override
    protected DaActivitySearchOnlineBinding getViewBinding() {
        return DaActivitySearchOnlineBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_lan_search));
        setRightBackBtn();
    }

    @Override
    public void setListener() {
        // These views are looked up here rather than in initView, so hideLoading and showNothing
        // rely on setListener having run first.
        ll_nothing = (LinearLayout) findViewById(R.id.ll_nothing);
        mXRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        mListView = (ListView) findViewById(R.id.devlist_online_search);

        mOnlineAdapter = new OnlineListAdapter(mOnlineList, this);
        mOnlineAdapter.setOnItemClickListener(this::jumpToDeviceDetailActivity);
        mListView.setAdapter(mOnlineAdapter);

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The null check on the presenter means a refresh that fires without one does
                // nothing.
                if (getP() != null) {
                    getP().searchLanOnlineDevice();
                }
            }
        });
        // Tells the refresh view whether the list is at its top. The first row must be at position
        // 0 and scrolled by at most 5 pixels, so a row 120 high with its bottom at 116 passes (116
        // >= 115) while a bottom of 114 does not. An empty list counts as at the top when its
        // first visible position is 0.
        mXRefreshView.setOnTopRefreshTime(() -> {
            if (mListView.getChildCount() > 0) {
                if (mListView.getFirstVisiblePosition() == 0) {
                    View topChildView = mListView.getChildAt(0);
                    return topChildView.getBottom() >= topChildView.getHeight() - 5;
                } else {
                    return false;
                }
            } else {
                return (mListView.getChildCount() == 0) && (mListView.getFirstVisiblePosition() == 0);
            }
        });
    }

    /**
     * Left empty because the search is started from onResume instead.
     */
    @Override
    public void processLogic() {

    }

    /**
     * Passes the device and its search info to the detail screen through DeviceAddVariate's static
     * setters and the intent. isVsuDevice is always sent, device_type only when config info
     * exists, and device_config_info only for non-VSU devices that have it.
     */
    private void jumpToDeviceDetailActivity(DeviceLanSearchInfo deviceLanSearchInfo) {
        Device device = deviceLanSearchInfo.getDevice();

        Intent intent = new Intent(this, SearchOnlineDeviceDetailActivity.class);
        DeviceAddVariate.setDevice(device);
        DeviceAddVariate.setDeviceLanSearchInfo(deviceLanSearchInfo);
        intent.putExtra("isVsuDevice", deviceLanSearchInfo.isVsuDevice());
        if (deviceLanSearchInfo.getDeviceConfigInfo() != null) {
            intent.putExtra("device_type", deviceLanSearchInfo.getDeviceConfigInfo().getCategory());
        }
        if (!deviceLanSearchInfo.isVsuDevice()) {
            DeviceConfigInfo deviceConfigInfo = deviceLanSearchInfo.getDeviceConfigInfo();
            if (deviceConfigInfo != null) {
                intent.putExtra("device_config_info", deviceConfigInfo);
            }
        }

        startActivityForResult(intent, 100);
    }

    @Override
    public SearchOnlineDevPresenter createPresenter() {
        return new SearchOnlineDevPresenter(new SearchOnlineDevModel(), this);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mXRefreshView.stopRefresh();
    }

    @Override
    public void showLanOnlineDeviceListView(List<DeviceLanSearchInfo> deviceList) {
        mOnlineAdapter.setData(deviceList);
    }

    @Override
    public void showNothing(boolean isShow) {
        if (isShow) {
            ll_nothing.setVisibility(View.VISIBLE);
        } else {
            ll_nothing.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers startRefresh to the view's message queue. Calling it from onResume
        // repeats the search every time the screen returns to the foreground, including after the
        // detail screen closes.
        mXRefreshView.post(() -> mXRefreshView.startRefresh());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the detail screen that carries result code 100 and data is forwarded.
        // On any other result this screen stays open and the onResume refresh runs again.
        if (requestCode == 100) {
            if (null != data && resultCode == 100) {
                setResult(100, data);
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
