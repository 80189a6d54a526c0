package com.taltalia.iot.control;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import java.util.List;

/**
 * Device control operations that report asynchronously through the given listener, never by return
 * value.
 */
public interface IIotControl {

    /**
     * Whether this implementation does anything; the default one returns false and ignores every
     * other call.
     */
    boolean isEnable();

    /**
     * Sends the whole list of smart light settings for the device; the listener receives a result
     * code.
     */
    void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> list, SimpleLoadListener simpleLoadListener);

    /**
     * The listener receives the device's current smart light settings.
     */
    void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> controllerLoadListener);


    /**
     * Unlock the lock through the mobile phone
     *
     * @param device       the applicable device
     * @param platType         the phone platform that needs to be unlocked
     * @param lockType       the phone unlock method
     * @param lockPass      the unlock password
     */
    void deviceUnlock(QvDevice device, int platType, int lockType, String lockPass, SimpleLoadListener simpleLoadListener);

    /**
     * Smart babysitter, set smart babysitter status (including arming status)
     */
    void setBabysitterState(QvDevice device, QvBabysitterState qvBabysitterState, SimpleLoadListener listener);

    /**
     * Smart babysitter, get smart babysitter status (including arming status)
     */
    void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> controllerLoadListener);

    /**
     * Set the playback rate
     */
    void setFpsEx(QvDevice device, int fps, SimpleLoadListener simpleLoadListener);

    /**
     * get current playback rate
     */
    void getFpsEx(QvDevice device, LoadListener<Integer> controllerLoadListener);


    /**
     * Sets the F1 state of the device using the given persistentId.
     */
    void setF1State(QvDevice device, String persistentId, SimpleLoadListener simpleLoadListener);

}
