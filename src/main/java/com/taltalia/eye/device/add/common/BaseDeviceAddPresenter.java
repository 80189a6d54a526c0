/*
 * Presenter base that copies the view's device add info and add type when it is built and pushes
 * them into the model. This way view, presenter and model all start from the same values.
 */
package com.taltalia.eye.device.add.common;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;

public abstract class BaseDeviceAddPresenter<M extends IDeviceAddModel, V extends IDeviceAddView> extends QvBasePresenter<M, V> implements IDeviceAddPresenter {
    private DeviceAddInfo deviceAddInfo;
    private int addType;

    public BaseDeviceAddPresenter(M model, V view) {
        super(model, view);
        // Runs right after super, so super must already have stored the model and view for getV
        // and getM to work. The view must also have read its intent extras by now, as
        // BaseDeviceAddActivity does before super.onCreate.
        initData(getV().getDeviceAddInfo(), getV().getAddType());
    }

    private void initData(DeviceAddInfo deviceAddInfo, int addType) {
        this.deviceAddInfo = deviceAddInfo;
        this.addType = addType;
        getM().initData(deviceAddInfo, addType);
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    /**
     * The setters update only the presenter's copy; the model keeps the value it got from
     * initData.
     */
    public void setDeviceAddInfo(DeviceAddInfo deviceAddInfo) {
        this.deviceAddInfo = deviceAddInfo;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }
}
