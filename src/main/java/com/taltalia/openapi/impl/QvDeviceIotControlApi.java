/*
 * Passes smart-light, babysitter, F1, unlock and frame-rate calls for a device to the IoT control
 * object returned by SDKVariates.getIotControl(). It overrides those methods of QvDeviceDefaultApi
 * and is used through one shared instance. Each method hands its arguments and listener over
 * unchanged, so results reach the caller from that control object.
 */
package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import java.util.List;

public class QvDeviceIotControlApi extends QvDeviceDefaultApi {

    /**
     * The holder class builds the instance on the first call here, and class initialisation makes
     * every thread share it.
     */
    public static QvDeviceIotControlApi getInstance() {
        return SingletonHolder.instance;
    }

    private QvDeviceIotControlApi() {
    }

    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        // The control object is looked up again on every call, so whichever one SDKVariates holds
        // at call time handles the request.
        SDKVariates.getIotControl().getSmartLightInfo(device, listener);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> list, SimpleLoadListener listener) {
        SDKVariates.getIotControl().setSmartLightInfo(device, list, listener);
    }

    @Override
    public void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener) {
        SDKVariates.getIotControl().getBabysitterState(device, listener);
    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState state, SimpleLoadListener listener) {
        SDKVariates.getIotControl().setBabysitterState(device, state, listener);
    }

    /**
     * The F1 state string is passed through without any check or conversion.
     */
    @Override
    public void setF1State(QvDevice device, String FOneState, SimpleLoadListener listener) {
        SDKVariates.getIotControl().setF1State(device, FOneState, listener);
    }

    /**
     * The unlock password is passed as given and is not hashed or encoded here.
     */
    @Override
    public void deviceUnlock(QvDevice device, int operationType, int unlockType, String password, SimpleLoadListener listener) {
        SDKVariates.getIotControl().deviceUnlock(device, operationType, unlockType, password, listener);
    }

    @Override
    public void getFpsEx(QvDevice device, LoadListener<Integer> listener) {
        SDKVariates.getIotControl().getFpsEx(device, listener);
    }

    @Override
    public void setFpsEx(QvDevice device, int fps, SimpleLoadListener listener) {
        SDKVariates.getIotControl().setFpsEx(device, fps, listener);
    }

    private static class SingletonHolder {
        private static final QvDeviceIotControlApi instance = new QvDeviceIotControlApi();
    }
}
