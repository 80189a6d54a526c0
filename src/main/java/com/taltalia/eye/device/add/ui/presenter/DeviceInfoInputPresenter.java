/*
 * Adds a device entered by IP address. addIpIotDevice first asks DeviceHelper whether the LAN
 * address accepts the auth code, and only on code 0 asks the model to add a DeviceCard built from
 * the same DeviceAddInfo. The add result is observed on the main thread.
 * getManualIpAddDefaultIotDeviceAddInfo supplies the starting DeviceAddInfo for that manual form.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceInfoInputPresenter
        extends BaseDeviceAddPresenter<DeviceInfoInputContract.Model, DeviceInfoInputContract.View>
        implements DeviceInfoInputContract.Presenter {

    public DeviceInfoInputPresenter(DeviceInfoInputContract.Model model, DeviceInfoInputContract.View view) {
        super(model, view);
    }
    /**
     * A null argument returns before the loading indicator is shown, so nothing changes on screen.
     */
    @Override
    public void addIpIotDevice(DeviceAddInfo deviceAddInfo) {
        if (deviceAddInfo == null) {
            return;
        }
        getV().showLoading();
        DeviceHelper.getInstance().checkLanConnectAble(deviceAddInfo.getIp(), deviceAddInfo.getAuthCode(), code -> {
            if (!isViewAttached()) return;
            switch (code){
                case 0:
                    // Loading stays visible across the LAN check and the add request; it is hidden
                    // only in these callbacks, each guarded because the view may have gone by
                    // then.
                    getM().addDevice(new DeviceCard(deviceAddInfo)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<String>(this, false, false) {
                        @Override
                        public void onCustomError(Throwable t){
                            super.onCustomError(t);
                            if (!isViewAttached()) return;
                            getV().hideLoading();
                            getV().showMessage(t.getMessage());
                        }
                        @Override
                        public void onCustomNext(String devId){
                            super.onCustomNext(devId);
                            if (!isViewAttached()) return;
                            getV().hideLoading();
                            getV().showAddIpIotDeviceSucceedView(devId);
                        }
                    });
                    break;
                // Each non-zero code hides loading itself, since the success path defers that to
                // the add request.
                case -10020:
                    getV().hideLoading();
                    getV().showMessage(R.string.general_query_dev_info_fail);
                    break;
                case 401: //MSG_DEVICE_CODE_ERROR
                    getV().hideLoading();
                    getV().showMessage(R.string.sdk_device_code_error);
                    break;
                default:
                    getV().hideLoading();
                    getV().showResult(code);
                    break;
            }
        });
    }

    /**
     * Builds a new object on each call, so edits to one form never leak into the next; the ports,
     * types and IoT flag are the defaults for manual IP entry, and 443 is the standard HTTPS port.
     */
    @Override
    public DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo() {
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setAddType(5);
        deviceAddInfo.setCloudType(1);
        deviceAddInfo.setStreamPort(34567);
        deviceAddInfo.setHttpsPort(443);
        deviceAddInfo.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        deviceAddInfo.setIotDevice(true);
        return deviceAddInfo;
    }


}
