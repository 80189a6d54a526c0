/*
 * Presenter type for the add flow, adding nothing to IPresenter.
 */
package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.IPresenter;

public interface IDeviceAddPresenter extends IPresenter {
}
