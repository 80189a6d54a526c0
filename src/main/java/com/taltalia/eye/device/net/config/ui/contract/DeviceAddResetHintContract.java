/*
 * Declares empty model, view and presenter roles for the reset-hint screen; they add nothing to
 * the base MVP interfaces.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

/**
 * 重置配置的提示
 */

public interface DeviceAddResetHintContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter {
    }
}
