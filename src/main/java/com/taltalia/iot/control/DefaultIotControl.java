package com.taltalia.iot.control;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import java.util.List;

public class DefaultIotControl implements IIotControl{
    @Override
    public boolean isEnable() {
        // Boolean.FALSE is unboxed to the primitive false, so this never throws.
        return Boolean.FALSE;
    }

    /**
     * Null device, list or listener are all accepted, since none of them is dereferenced.
     */
    @Override
    public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> list, SimpleLoadListener simpleLoadListener) {

    }

    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> controllerLoadListener) {

    }

    @Override
    public void deviceUnlock(QvDevice device, int platType, int lockType, String androidId, SimpleLoadListener commonLoadListener) {

    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState babysitterState, SimpleLoadListener simpleLoadListener) {

    }

    @Override
    public void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> controllerLoadListener) {

    }

    @Override
    public void setFpsEx(QvDevice device, int fps, SimpleLoadListener simpleLoadListener) {

    }

    @Override
    public void getFpsEx(QvDevice device, LoadListener<Integer> controllerLoadListener) {

    }

    /**
     * Like the other operations, this leaves persistentId unused and never notifies
     * simpleLoadListener.
     */
    @Override
    public void setF1State(QvDevice device, String persistentId, SimpleLoadListener simpleLoadListener) {
        
    }
}
