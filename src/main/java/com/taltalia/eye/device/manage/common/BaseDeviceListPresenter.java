/*
 * Base list presenter that redraws its view with DeviceManager's whole device list each time the
 * model reports an online-status change. The listener is registered in the constructor and removed
 * in onDestroy, so one registration spans the presenter's lifetime.
 */
package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

public abstract class BaseDeviceListPresenter<M extends BaseDeviceListContract.Model, V extends BaseDeviceListContract.View>
        extends BasePresenter<M, V> implements BaseDeviceListContract.Presenter {

    private QvOnlineDeviceHelper.DeviceOnlineStatusListener mListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
        @Override
        public void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus) {
            // Changes that arrive after the view has detached are dropped.
            if (!isViewAttached()) {
                return;
            }
            getV().showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
        }
    };

    public BaseDeviceListPresenter(M model, V view) {
        super(model, view);
        addDeviceOnlineStatusListener();
    }

    private void addDeviceOnlineStatusListener() {
        getM().addDeviceOnlineStatusListener(mListener);
    }

    private void removeDeviceOnlineStatusListener() {
        getM().removeDeviceOnlineStatusListener(mListener);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, so no later status change reaches this
        // presenter.
        removeDeviceOnlineStatusListener();
        super.onDestroy();
    }
}
