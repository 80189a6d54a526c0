package com.taltalia.openapi.base;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Called by QvBaseSDK.checkUserAndDevice with the device found and the logged-in user.
 */
public interface CheckUserDeviceCallBack {
    void onCheck(QvDevice device, QvUser user);
}
