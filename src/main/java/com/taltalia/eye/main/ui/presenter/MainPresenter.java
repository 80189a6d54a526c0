/*
 * Drives the main screen. On init it asks the model whether to show the guide. On refresh it
 * fetches the device list off the main thread, redraws the view and opens a dialog for the first
 * pending share. When the user answers a share it sends the reply, then refreshes again after an
 * acceptance. Callbacks check that the view is still attached before touching it.
 */
package com.taltalia.eye.main.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.card.DeviceShareCard;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements MainContract.Presenter {
    /**
     * Uids walked by the online-status listener; it must hold a list before that listener fires.
     */
    private ArrayList<String> uIds = null;

    public MainPresenter(MainContract.Model model, MainContract.View view) {
        super(model, view);
    }

    private void addDeviceListStatusQuery() {
    }

    QvOnlineDeviceHelper.DeviceOnlineStatusListener mListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
        @Override
        public void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus) {
            // Unregisters first, so a later status change does not rerun the loop for the same
            // list.
            QvCore.getInstance().removeOnlineListener(mListener);
            for (int i = 0; i < uIds.size(); i++) {
                int res = QvJniApi.devStateQuery(uIds.get(i));
                DeviceCardInfo deviceCardInfo = DBManager.getInstance(mContext).queryForUid(uIds.get(i));
                // A uid whose native state query returns a positive value is rebuilt as a
                // DeviceCard from its stored row and passed to addDevice. Otherwise, a stored bind
                // status of 0 is rewritten to 5, and any other bind status is left alone.
                if (res > 0) {
                    DeviceCard deviceCard = new DeviceCard();
                    deviceCard.setuId(uIds.get(i));
                    deviceCard.setDevName(deviceCardInfo.getDevName());
                    deviceCard.setUsername(deviceCardInfo.getUsername());
                    deviceCard.setStreamPort(deviceCardInfo.getStreamPort());
                    deviceCard.setHttpPort(deviceCardInfo.getHttpPort());
                    deviceCard.setHttpsPort(deviceCardInfo.getHttpsPort());
                    deviceCard.setChannelNum(deviceCardInfo.getChannelNum());
                    deviceCard.setOutAuthCode(deviceCardInfo.getOutAuthCode());
                    deviceCard.setDeviceCategory(deviceCardInfo.getDeviceCategory());
                    deviceCard.setCloudType(deviceCardInfo.getCloudType());
                    getM().addDevice(deviceCard);
                } else {
                    if (deviceCardInfo.getDeviceBindStatus() == 0) {
                        DBManager.getInstance(mContext).updateDeviceBindState(5, uIds.get(i));
                    }
                }
            }
        }
    };

    @Override
    public User getUser() {
        return getM().getUser();
    }

    @Override
    public void init() {
        if (getM().isAppIsStarted()) {
            getV().showGuide();
        }
    }

    @Override
    public void refreshDevListAndCheckNewShare() {
        // Returns before showing the loader, so a detached view is never touched.
        if (!isViewAttached()) {
            return;
        }
        getV().showLoading();
        // The query runs on the io scheduler and its result is delivered on the main thread, where
        // view calls are allowed.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        // The base observer's handling runs first; the view may have detached
                        // during the request, hence the second attachment check.
                        super.onCustomNext(result);
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().refresh();
                        getV().hideLoading();
                        // At most one dialog per refresh: the loop stops at the first pending
                        // device with share status 0, e.g. statuses 1, 0, 0 show a dialog for the
                        // second device only.
                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            if (device.getShareStatus() == 0) {
                                getV().showNewDeviceShareDialog(getContext(), new DeviceShareCard(device));
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public void setDeviceShareStatus(String uId, boolean share) {
        getV().showLoading();
        // The listener receives the SDK error code, where 0 means success. A failure shows the
        // SDK's message. A successful acceptance refreshes the list so the next pending share can
        // be offered, while a successful refusal ends here.
        getM().setDeviceShareStatus(uId, share, errorCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (errorCode != 0) {
                String errStr = QvSdkErrorUtil.getSdkResult(errorCode);
                getV().showMessage(errStr);
                return;
            }
            if (share) {
                refreshDevListAndCheckNewShare();
            }
        });
    }
}
