/*
 * Marker interface: a device presenter adds nothing beyond IPresenter's methods.
 */
package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.IPresenter;

public interface IDevicePresenter extends IPresenter {
}
