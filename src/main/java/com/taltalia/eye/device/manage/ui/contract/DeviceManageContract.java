/*
 * Declares the contract for the device list screen, building on the shared list contract in
 * BaseDeviceListContract. The model returns the device list, deletion results and fisheye state as
 * RxJava Observables, and builds a per-device menu of operation items synchronously. The view gets
 * list update, success and failure callbacks, a popup for those operation items, a delete dialog,
 * and navigation to detail, configuration, sharing, preview and HS device import. The position in
 * dealDeviceOperationLogic selects one entry from that operation list.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceManageContract {
    interface View extends BaseDeviceListContract.View {
        void showUpdateDeviceListView(@NonNull List<Device> deviceList);
        void showQueryDeviceListFailView();
        void showQueryDeviceListSucceedView(@NonNull List<Device> deviceList);
        void showDeviceOperationPopWindow(Device device, List<DeviceOperationItem> itemList);
        void hideDeviceOperationPopWindow();
        void jumpToDeviceDetailView(String sDeviceID);
        /**
         * The configuration screen gets a manager flag, a tag, the device type and the online
         * status along with the ID.
         */
        void jumpToDeviceConfigurationView(String sDeviceID, boolean manager, String tag, int deviceType, int onlineStatus);
        void showDeleteDeviceDialog(String alias);
        void jumpToDeviceShareView(String sDeviceID);
        void jumpToPreview(String sDeviceID);
        void jumpToImportHsDev();
    }

    interface Model extends BaseDeviceListContract.Model {
        Observable<AppComResult> deleteDevice(@NonNull Device device);
        /**
         * The Observable emits a single Channel nested inside the fisheye setting response, not
         * the whole response.
         */
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String devId);
        /**
         * Returns a plain List right away, so it must be callable on the calling thread without
         * I/O.
         */
        List<DeviceOperationItem> getDeviceOperationItemList(Device device);
        /**
         * refreshOnLine is passed through from the presenter method of the same name and shape.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean refreshOnLine);
    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        void queryDeviceList(boolean refreshOnLine);
        /**
         * position indexes the item list that the popup was shown with.
         */
        void dealDeviceOperationLogic(Device device, int position);
        void moreDeviceOperationSwitch(Device device);
        void deleteDevice(Device device);
        void queryDeviceFisheyeState(String devId);
    }
}
