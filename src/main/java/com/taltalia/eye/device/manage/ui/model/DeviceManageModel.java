/*
 * Gives the device-management screen its per-device operation menu, a device list query, deletion
 * and a fisheye state lookup. The menu is built from the device's flags and the login mode, and
 * the private isSupportConfig check decides whether remote configuration is offered. The
 * Observable methods fix their threads: the fisheye query subscribes on the IO scheduler, and the
 * list query delivers its results on the Android main thread.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageModel extends BaseDeviceListModel implements DeviceManageContract.Model {

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    /**
     * Items are appended in id order 0 to 4, so positions shift when an optional item is left out.
     * Preview, device info and delete are always present. Share needs login mode, a device that is
     * not shared, and an add type other than 5. For example, a shared device in logged-in mode
     * gets ids 0, 3 and 4, because isSupportConfig also returns false for shared devices.
     */
    @Override
    public List<DeviceOperationItem> getDeviceOperationItemList(Device currentDevice) {
        List<DeviceOperationItem> operationItems = new ArrayList<>();
        operationItems.add(new DeviceOperationItem(0,
                R.drawable.device_icon_operation_preview, R.string.real_preview_menu1));
        if (!AppVariate.isNoLoginMode() && !currentDevice.isShareDevice() && currentDevice.getAddType() != 5) {
            operationItems.add(new DeviceOperationItem(1,
                    R.drawable.device_icon_operation_share, R.string.device_share));
        }
        if (isSupportConfig(currentDevice)) {
            operationItems.add(new DeviceOperationItem(2,
                    R.drawable.device_icon_operation_remote_configuration, R.string.device_remote_configuration));
        }
        operationItems.add(new DeviceOperationItem(3,
                R.drawable.device_icon_operation_device_detail, R.string.device_info));
        operationItems.add(new DeviceOperationItem(4,
                R.drawable.device_icon_operation_delete_device, R.string.device_delete));
        return operationItems;
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid) {
        // The SDK callback is bridged into the emitter, so each subscription issues one query and
        // receives at most one Channel before completion. Subscribers must therefore handle a
        // stream that completes with no items.
        return Observable.<DeviceFishEyeSettingResp.Body.Content.Channel>create(emitter -> {
            QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
                // 当返回结果为失败时，不发送数据，仅结束emitter
                if (result.retSuccess()) emitter.onNext(result.getResult());
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isGroupOperate) {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isGroupOperate)
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks run in order and the first match wins. Shared devices never support config and IoT
     * devices always do. IP-added devices do only when the uid stored for the cid is the string
     * "true". HS cloud devices never do, and VSU devices do only when not LAN-connected. Any other
     * device gets false.
     */
    private boolean isSupportConfig(Device device) {
        if (device.isShareDevice()) return false;
        if (device.isIotDevice()) {
            return true;
        } else if (device.isIpAdd()) {
            boolean isDoorbell = "true".equals(QvDeviceBean_Table.getUid(device.getCid()));
            if (isDoorbell) {
                return true;
            }
            return false;
        } else if (device.isHsCloudDevice()) {
            return false;
        } else if (device.isVsuDevice()) {
            if (device.isHsCloudDevice()) {
                return false;
            }
            // 局域网连接时不支持远程配置
            return !device.isLanConnect();
        }
        return false;
    }
}
