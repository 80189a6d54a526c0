/*
 * Defines the model, presenter and view interfaces for reading and setting a device's network
 * addressing, identified by node ID and device ID. The presenter takes a DHCP flag plus the IP
 * address, subnet mask and gateway. The model sends or fetches QvNetworkConfigInfo and reports
 * back through listeners. The view shows the current settings, confirms success, and shows or
 * hides its content.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

public interface DeviceSetStaticIpContract {

    interface Model extends IDeviceModel {
        /**
         * 设置设备ip
         */
        void setDeviceNetworkSetting(QvNetworkConfigInfo info, int nodeID, String deviceId, SimpleLoadListener listener);

        /**
         * 获取设备ip
         */
        void getDeviceNetworkSetting(int nodeID, String deviceId, LoadListener<List<QvNetworkConfigInfo>> listener);
    }

    interface Presenter  extends IDevicePresenter {
        /**
         * When isDHCP is true, the ip, subnetMask and gateway strings are passed along as well, so
         * callers still supply values for them.
         */
        void setDeviceNetworkSetting(int nodeId, String deviceId, boolean isDHCP, String ip, String subnetMask, String gateway);
        void getDeviceNetWorkSetting(int nodeId, String deviceId);
    }

    interface View extends IDeviceView {
        /**获取网络状态 isDHCP 是否是dhcp ip 地址， subnetmask，子网掩码，gateway 网关*/
        void showNetworkSettingStatus(boolean isDHCP, String ip, String subnetmask, String gateway);

        /**显示网络设置成功后的提示框*/
        void showConfigSuccess();

        void showView();
        void hideView();

    }





}
