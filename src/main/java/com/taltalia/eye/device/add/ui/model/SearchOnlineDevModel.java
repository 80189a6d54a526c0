/*
 * Runs a LAN search for online devices and turns the RxJava result into listener callbacks. The
 * search is subscribed on the io scheduler and the listener is called on the Android main thread,
 * so callers may update views from it.
 */
package com.taltalia.eye.device.add.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDevContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchOnlineDevModel extends BaseModel implements SearchOnlineDevContract.Model {
    @Override
    public void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>, Integer> listener) {
        QvDeviceCoreApi.getInstance().getLanOnlineDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<List<DeviceLanSearchInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(QvResult<List<DeviceLanSearchInfo>> qvResult) {
                        // Only the result list is passed on; the QvResult's own return code is not
                        // checked here, so the listener receives whatever getResult() returns.
                        listener.onSuccess(qvResult.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the stream reaches the listener as the fixed code -1, and
                        // the throwable itself is not passed on.
                        listener.onFail(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
