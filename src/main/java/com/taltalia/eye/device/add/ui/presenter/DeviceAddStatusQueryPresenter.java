/*
 * Drives the status check before a device is bound and the bind or connect step that follows.
 * queryStatus picks one of three paths: a device already in DeviceManager, a bind-only cloud
 * query, or a combined online-and-bind query. The combined query caches the returned
 * DeviceQueryInfo, and the weak-bind check and LAN binding later read it. Every asynchronous
 * callback checks that the view is still attached before touching it. All results are reported
 * through view methods rather than returned.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceAddStatusQueryPresenter
        extends BaseDeviceAddPresenter<DeviceAddStatusQueryContract.Model, DeviceAddStatusQueryContract.View>
        implements DeviceAddStatusQueryContract.Presenter {

    /**
     * Selects the LAN path in bindDevice when true; no method shown here changes it from false.
     */
    private boolean isLanAddMode = false;
    /**
     * Last state accepted by queryOnlineAndBindStatus; stays null until that query succeeds with
     * some online status, and isSupportWeakBind treats null as unsupported.
     */
    private DeviceQueryInfo deviceQueryInfo;
    /**
     * Evaluated once during construction, right after the base constructor returns, so a later
     * change to the add type is not reflected here.
     */
    private boolean isConfigNewDevice = getAddType() == 0;


    public DeviceAddStatusQueryPresenter(DeviceAddStatusQueryContract.Model model, DeviceAddStatusQueryContract.View view) {
        super(model, view);
    }

    /**
     * A non-empty authCode replaces the stored one on the shared DeviceAddInfo before either path
     * reads it; an empty or null code keeps the previous value.
     */
    @Override
    public void bindDevice(String authCode) {
        final DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        if (!TextUtils.isEmpty(authCode)) deviceAddInfo.setAuthCode(authCode);
        getV().showLoading();
        if (isLanAddMode) {
            // The LAN path reads the device's LAN IP from deviceQueryInfo, so it needs a
            // successful queryOnlineAndBindStatus to have run first.
            DeviceHelper.getInstance().checkLanConnectAble(deviceQueryInfo.getLanIp(), deviceAddInfo.getAuthCode(), code -> {
                // The callback can arrive after the screen has gone, so it stops there instead of
                // calling a detached view.
                if (!isViewAttached()) return;
                getV().hideLoading();
                switch (code) {
                    case 0:
                        DeviceHelper.getInstance().bindDeviceOnLan(deviceAddInfo);
                        getV().showBindSuccess(isConfigNewDevice);
                        break;
                    case 401: //MSG_DEVICE_CODE_ERROR
                        getV().showPasswordError();
                        break;
                    default:
                        getV().showResult(code);
                        break;
                }
            });
        } else {
            // Result codes from the model are mapped one to one onto view states; any code not
            // listed is passed to the view unchanged.
            getM().bindDevice(result -> {
                if (!isViewAttached()) return;
                getV().hideLoading();
                switch (result.getCode()) {
                    case 100152005:
                        getV().showDeviceNeverOnline();
                        break;
                    case 100152003:
                        getV().showPasswordError();
                        break;
                    case 0: {
                        // Configuration is offered only when this is a new-device add and the bind
                        // result also asks for it; the LAN path above passes isConfigNewDevice
                        // alone.
                        final boolean configAble = isConfigNewDevice && result.getResult().isNeedConfig();
                        getV().showBindSuccess(configAble);
                        break;
                    }
                    default:
                        getV().showResult(result.getCode());
                        break;
                }
            });
        }
    }

    @Override
    public void setAddType() {
        checkDeviceAddType(isConfigNewDevice);
    }

    /**
     * The parameter shadows the field, so callers choose the flag; any configDefault other than -1
     * is treated as the offline case, and -1 falls through to the add-able view.
     */
    @Override
    public void checkDeviceAddType(boolean isConfigNewDevice) {
        LogUtil.i("checkDeviceAddType: " + getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault());
        if (getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() != -1) {
            getV().showDeviceOffline(isConfigNewDevice);
        } else {
            showAddAble();
        }
    }

    /**
     * Null-safe unboxing: a missing query result or a null flag both count as false.
     */
    private boolean isSupportWeakBind() {
        return deviceQueryInfo != null && deviceQueryInfo.getSupportWeakBind() != null && deviceQueryInfo.getSupportWeakBind();
    }

    /**
     * Fetches a reset code; on code 0 it is stored on the shared DeviceAddInfo for later steps, a
     * 401 reports failure with true, and other codes report failure with false plus the raw code.
     */
    @Override
    public void connectDevice(String authCode) {
        getV().showLoading();
        final DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        if (!TextUtils.isEmpty(authCode)) deviceAddInfo.setAuthCode(authCode);
        getM().getResetCode(result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            switch (result.getCode()) {
                case 401: //MSG_DEVICE_CODE_ERROR
                    getV().showConnectDeviceFail(true);
                    break;
                case 0:
                    deviceAddInfo.setResetCode(result.getResult().getCode());
                    getV().showDeviceOnline(isConfigNewDevice);
                    break;
                default:
                    getV().showConnectDeviceFail(false);
                    getV().showResult(result.getCode());
                    break;
            }
        });
    }

    /**
     * Checks the local device list first, so a device already present never triggers a network
     * query.
     */
    @Override
    public void queryStatus() {
        getV().showQuerying();
        if (DeviceManager.getDevice(getDeviceAddInfo().getUid()) != null) {
            getV().showDeviceAdded();
        } else {
            if (getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() == -1) {
                queryBindStatus();
            } else {
                queryOnlineAndBindStatus();
            }
        }
    }

    /**
     * Cloud-only query used when configDefault is -1; each of the three failure callbacks ends in
     * the same query-failed view.
     */
    private void queryBindStatus() {
        getM().queryDeviceBindState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<QvDeviceBindInfo>(
                        mDisposable,
                        this,
                        true,
                        false,
                        getString(R.string.general_query_fail)
                ) {
                    @Override
                    public void onMyError(Throwable e) {
                        super.onMyError(e);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyNext(QvDeviceBindInfo state) {
                        super.onMyNext(state);
                        LogUtil.i("state = " + state);
                        // At the bind upper limit the view gets the bound state with the weak-bind
                        // flag and the account; otherwise the device can be added.
                        if (state.isUpperLimit()) {
                            getV().showDeviceBound(state.getSupportWeakBind(), state.getBindingAccount());
                        } else {
                            showAddAble();
                        }
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError e) {
                        super.onMyError(e);
                        getV().showQueryFail();
                    }
                });
    }

    private void queryOnlineAndBindStatus() {
        getM().queryDeviceState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<DeviceQueryInfo>(mDisposable, this, true, false, getString(R.string.general_query_fail)) {
                    @Override
                    public void onMyError(Throwable e) {
                        super.onMyError(e);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyNext(DeviceQueryInfo state) {
                        super.onMyNext(state);
                        LogUtil.i("state = " + state.toString());
                        // With LAN offline and no P2P status at all, there is nothing to decide
                        // on; a P2P status of false with LAN offline still continues.
                        if (!state.isLanOnline() && state.getP2pOnline() == null) {
                            //无法获取到在线状态
                            getV().showQueryFail();
                        } else {
                            // Cached before branching so that isSupportWeakBind below and a later
                            // LAN bind see this result.
                            deviceQueryInfo = state;
                            getDeviceAddInfo().setSupportWeakBind(state.getSupportWeakBind());
                            // Boolean.TRUE.equals treats a null P2P status as not online. Example:
                            // P2P null, LAN online, bound, weak bind true leads to the else branch
                            // and then to checkDeviceAddType, not to the bound view.
                            if (Boolean.TRUE.equals(state.getP2pOnline())) {
                                if (state.isBind()) {
                                    getV().showDeviceBound(isSupportWeakBind(), state.getBindingAccountName());
                                } else if (isSupportWeakBind()) {
                                    // A P2P-online, unbound device with weak bind goes straight on
                                    // to fetching the reset code, using the stored auth code.
                                    connectDevice(getDeviceAddInfo().getAuthCode());
                                } else if (state.getSupportWeakBind() == null) {
                                    getV().showDeviceNeverOnline();
                                } else {
                                    getV().showDeviceOnline(isConfigNewDevice);
                                }
                            } else {
                                // Offline over P2P, weak-bind support takes precedence over the
                                // bound flag, so a bound weak-bind device still reaches
                                // checkDeviceAddType.
                                if (isSupportWeakBind()) {
                                    checkDeviceAddType(isConfigNewDevice);
                                } else if (state.isBind()) {
                                    getV().showDeviceBound(false, state.getBindingAccountName());
                                } else {
                                    checkDeviceAddType(isConfigNewDevice);
                                }
                            }
                        }
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError e) {
                        super.onMyError(e);
                        getV().showQueryFail();
                    }
                });
    }

    /**
     * VSU devices skip the usual add-able screen and go to the direct-add view.
     */
    private void showAddAble() {
        if (getDeviceAddInfo().isVsuDevice()) {
            getV().showDirectAdd();
        } else {
            getV().showDeviceAddAble();
        }
    }
}
