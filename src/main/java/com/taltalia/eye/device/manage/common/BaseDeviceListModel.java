/*
 * Implements the listener half of the device-list model contract by forwarding both calls to the
 * object QvCore.getInstance() returns. The model keeps no listener state itself, and the class is
 * abstract, leaving the rest to subclasses.
 */
package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

public abstract class BaseDeviceListModel extends BaseModel implements BaseDeviceListContract.Model {
    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvCore.getInstance().addOnlineListener(listener);
    }

    @Override
    public void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvCore.getInstance().removeOnlineListener(listener);
    }
}
