/*
 * Declares the MVP roles for a device's video program settings. The Model loads all info, then
 * sets a program type with a list of QvDeviceVideoProgramInfo, reporting through a
 * SimpleLoadListener. The View shows the chosen type and shows or hides a time selection built
 * from that list.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.List;

/**
 * @desc : Device video program config MVP
 */
public interface DeviceVideoProgramContract {

    interface Model extends IDeviceModel {
        void getAllInfo(SimpleLoadListener listener);
        /**
         * The Presenter's method of the same name takes the same type and list, and this Model
         * method adds only the listener.
         */
        void setVideoProgramType(int type, List<QvDeviceVideoProgramInfo> programInfoList, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showView();
        void hideView();
        void showTimeSelectView(List<QvDeviceVideoProgramInfo> programInfoList);
        void hideTimeSelectView();
        void showVideoType(int type);
    }

    interface Presenter extends IDevicePresenter {
        void getVideoProgram();
        void setVideoProgramType(int type, List<QvDeviceVideoProgramInfo> programInfoList);
    }

}
