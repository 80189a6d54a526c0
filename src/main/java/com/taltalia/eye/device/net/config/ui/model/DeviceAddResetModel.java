/*
 * Runs the reset step's device search by asking the device core API for the devices online on the
 * local network.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceAddResetModel extends BaseDeviceAddModel implements DeviceAddResetContract.Model {

    @Override
    public Observable<QvResult<List<DeviceLanSearchInfo>>> searchHotspotDevice() {
        // The call is subscribed on the RxJava io scheduler and delivers results on the Android
        // main thread, so subscribers can update views directly.
        return QvDeviceCoreApi.getInstance().getLanOnlineDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
