/*
 * Declares the roles for picking alarm types: the presenter is given a Device, and the view shows
 * the types as a list of integers.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

public interface SelectAlarmTypeContract {

    interface Model extends IModel {}

    interface View extends IView {
        void showList(List<Integer> typesList);
    }

    interface Presenter extends IPresenter {
        void setDevice(Device dev);
    }
}
