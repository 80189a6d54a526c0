/*
 * Guides the reset step of adding a device and finds a standalone device over its hotspot. init
 * and next pick the hint and the next page from the add type and the config default.
 * searchHotspotDevice needs Wi-Fi first. Above Android O it asks the system for a Wi-Fi network
 * and searches once that network is available; otherwise it searches at once. The search takes the
 * first device that passes the checks. The connectivityManager and networkCallback fields are
 * shared between the request and the search observer.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvStringUtils;

import java.util.List;

public class DeviceAddResetPresenter extends BaseDeviceAddPresenter<DeviceAddResetContract.Model, DeviceAddResetContract.View> implements DeviceAddResetContract.Presenter {
    /**
     * Fetched from the view's activity on the first forced-Wi-Fi search and reused after that.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Holds the registered Wi-Fi request. It is set back to null each time it is unregistered, so
     * the null checks stop a second unregister.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public DeviceAddResetPresenter(DeviceAddResetContract.Model model, DeviceAddResetContract.View view) {
        super(model, view);
    }

    @Override
    public void init() {
        // The category hint appears only when config info exists; init does nothing else for add
        // types other than 2.
        if (getDeviceAddInfo().getDeviceConfigInfo() != null) {
            getV().showHint(getDeviceAddInfo().getDeviceConfigInfo().getCategory());
        }
        // For add type 2, a config default of 1 or 2 needs no choice; any other value, for example
        // 0, makes the view offer a choice of config way.
        if (getAddType() == 2) {
            int configDefault = getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault();
            if (configDefault != 1 && configDefault != 2) {
                getV().showChooseConfigWay();
            }
        }
    }

    @Override
    public void next() {
        // Add type 3 stops at the standalone-mode dialog. Every other type goes on to the router
        // page, and an unrecognised config default is only logged.
        if (getAddType() == 3) {
            getV().showStandaloneModeDialog();
        } else {
            int configDefault = getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault();
            if (configDefault != 1 && configDefault != 2) {
                LogUtil.e("unknown add type: " + getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault());
            }
            getV().jumpToInputRouterInfoPage();
        }
    }

    @Override
    public void searchHotspotDevice() {
        // check wifi connection
        if (!NetworkUtils.isWifiConnected(QvBaseApp.getInstance())) {
            // The Wi-Fi check uses the application context, so the view is checked only before a
            // message is shown.
            if (isViewAttached()) {
                getV().showMessage(R.string.key_device_disconnect_hotspot_tip);
            }
            return;
        }
        // The comparison is strictly greater, so API 26 itself takes the direct search path.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
            // force the search over the Wi-Fi network
            searchFocusWifi();
        } else {
            dealSearchHotspotDevice();
        }
    }

    /**
     * Each call unregisters any callback still held in the field, then builds and registers a new
     * one into the field. The held callback is unregistered when a search ends.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void searchFocusWifi() {
        LogUtil.e("强制wifi======》", "===========");
        // The activity comes from the view, so without a view there is no system service and no
        // search.
        if (getV() == null) {
            return;
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getV().getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // request a Wi-Fi network with internet capability
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkRequest request = builder.build();
        // 强制走WIFI
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) { // 当wifi连接的时候，就是使用这个网络
                LogUtil.e("强制wifi可用======》");
                dealSearchHotspotDevice();
            }
        };
        // The search does not start here; it runs from onAvailable once the system grants the
        // Wi-Fi network.
        connectivityManager.requestNetwork(request, networkCallback);
    }

    private void dealSearchHotspotDevice() {
        LogUtil.e("搜索单机设备======》");
        if (getM() == null || getV() == null) {
            return;
        }
        getM().searchHotspotDevice()
                .subscribe(new CustomObserver<QvResult<List<DeviceLanSearchInfo>>>(this, false, true) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        LogUtil.e("searchHotspotDevice onError e = " + e.getMessage());
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                        // On an error the Wi-Fi request is released as well as the loading
                        // indicator.
                        if (connectivityManager != null && networkCallback != null) {
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                            networkCallback = null;
                        }
                    }

                    @Override
                    public void onCustomNext(QvResult<List<DeviceLanSearchInfo>> result) {
                        super.onCustomNext(result);
                        // This return comes before the result is handled and before the release at
                        // the end of the method.
                        if (!isViewAttached()) {
                            return;
                        }

                        int retCode = result.getCode();
                        // Code 0 is success. Any other code is shown as an SDK message and the
                        // callback is unregistered before returning.
                        if (retCode == 0) {
                            // The device variable keeps the last entry looked at even when that
                            // entry was rejected, so deviceValid and searchInfo decide success.
                            boolean deviceValid = false;
                            int errInfoResId = 0;
                            DeviceLanSearchInfo searchInfo = null;
                            Device device = null;
                            // The first entry that passes every check ends the loop. A later
                            // rejected entry overwrites errInfoResId, so the message shows the
                            // last rejection. An empty list leaves errInfoResId at 0, and 0 is
                            // passed to showMessage.
                            for (DeviceLanSearchInfo deviceLanSearchInfo : result.getResult()) {
                                String serialNumber = deviceLanSearchInfo.getOemId();
                                device = deviceLanSearchInfo.getDevice();
                                // The match ignores case: an oemId of "xa12" becomes "XA12" and
                                // passes, provided the device also supports a direct connection.
                                if (serialNumber.toUpperCase().contains("A") && device.isSupportDirectConn()) {
                                    if (checkHotspotNameValid(device.getCid())) {
                                        // A fixed user name is set on the found Device before it
                                        // is given to the view.
                                        device.setDevUserName("adminapp2");
                                        deviceValid = true;
                                        searchInfo = deviceLanSearchInfo;
                                        break;
                                    } else {
                                        errInfoResId = R.string.general_query_timeout;
                                    }
                                } else {
                                    errInfoResId = R.string.key_device_standalone_no_support;
                                }
                            }
                            if (deviceValid && device != null && searchInfo != null) {
                                // A device whose IP the DeviceManager already knows is reported as
                                // existing and is not offered.
                                if (DeviceManager.isExistDevice(device.getIp())) {
                                    getV().showMessage(R.string.device_exist);
                                } else {
                                    getV().showSearchStandaloneDeviceSucceedView(searchInfo);
                                }
                            } else {
                                getV().showMessage(errInfoResId);
                            }
                        } else {
                            // A non-zero code is turned into SDK error text. The request is
                            // released here because this branch returns before the shared release
                            // below.
                            String errInfo = QvSdkErrorUtil.getSdkResult(retCode);
                            getV().showMessage(errInfo);
                            if (connectivityManager != null && networkCallback != null) {
                                connectivityManager.unregisterNetworkCallback(networkCallback);
                                networkCallback = null;
                            }
                            return;
                        }
                        if (connectivityManager != null && networkCallback != null) {
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                            networkCallback = null;
                        }
                    }
                });
    }

    /**
     * Returns true when the current SSID is empty or unreadable. Otherwise the result comes from
     * QvStringUtils.compareStrLast4Char on the SSID and the device cid.
     */
    private boolean checkHotspotNameValid(String uid) {
        String ssid = QvNetUtil.getCurrentWifiName();
        LogUtil.i("checkHotspotNameValid ssid = " + ssid + ",uid = " + uid);
        return TextUtils.isEmpty(ssid) || QvStringUtils.compareStrLast4Char(ssid, uid);
    }
}
