/*
 * Loads the device list for the channel selection screen. It reads the cache first when asked, and
 * delivers the result on the Android main thread.
 */
package com.taltalia.eye.play.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.play.ui.contract.SelectChannelContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SelectChannelModel extends BaseDeviceListModel implements SelectChannelContract.Model {

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean fromCacheFirst) {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(fromCacheFirst)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
