/*
 * Loads the user's devices and, in alarm mode, builds a one-time alarm-switch query from them; it
 * also sends alarm-switch updates for a single device. queryDeviceList passes the model's device
 * list either straight to the view or, once per presenter, into queryAlarmStatus. queryAlarmStatus
 * selects devices and channels by sub-channel name and powers, then sends the main query through
 * requestQueryAlarm. It may also queue a second, channel-less query for devices that have channel
 * 1, with the flags isRespData and requestAlarmInput carrying this state between calls. Results
 * are written into the devices held by DeviceManager before the view is told the work is done.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkLocalRet;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SelectChannelPresenter extends BaseDeviceListPresenter<SelectChannelContract.Model, SelectChannelContract.View>
        implements SelectChannelContract.Presenter {
    /**
     * Set on the first alarm-mode response and never cleared here, so queryAlarmStatus runs at
     * most once per presenter.
     */
    private boolean isRespData;
    /**
     * True while a second, channel-less query is pending; requestQueryNullForAlarmInput sets it
     * and the first requestQueryAlarm callback consumes it.
     */
    private boolean requestAlarmInput;
    /**
     * Request for that second query; it is rebuilt on every queryAlarmStatus call and read later
     * from the callback.
     */
    private AlarmQueryDeviceContent nullAlarmDeviceInfo;

    public SelectChannelPresenter(SelectChannelContract.Model model, SelectChannelContract.View view) {
        super(model, view);
    }

    @Override
    public void queryDeviceList(boolean isRequest, boolean isAlarm) {
        getV().showLoading();
        getM().queryDeviceList(isRequest).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {

            @Override
            public void onCustomNext(AppComResult<List<Device>> appComResult) {
                super.onCustomNext(appComResult);
                // The response can arrive after the view is gone, so the view is not touched then.
                if (!isViewAttached()) {
                    return;
                }
                int ret = appComResult.getLocalRet();
                // On a no-data result this method neither hides the loading indicator nor updates
                // the view.
                if (ret != SdkLocalRet.ERR_DEV_LOCAL_DEV_LIST_NO_DATA) {
                    // In alarm mode the loading indicator stays until the alarm query finishes in
                    // requestQueryAlarm.
                    if (!isAlarm) {
                        getV().hideLoading();
                    }
                    if (appComResult.getRespData() != null) {
                        if (!isAlarm) {
                            getV().showQueryDeviceListSucceedView(appComResult.getRespData());
                        } else {
                            if (!isRespData) {
                                isRespData = true;
                                queryAlarmStatus(appComResult.getRespData());
                            }
                        }
                    }
                    if (ret == SdkLocalRet.ERR_NETWORK) {
                        getV().showMessage(R.string.net_error);
                    }
                }
            }
        });
    }

    @Override
    public void queryAlarmStatus(List<Device> data) {
        AlarmQueryDeviceContent mAlarmDeviceInfo = new AlarmQueryDeviceContent();
        nullAlarmDeviceInfo = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> nullAlarmDeviceList = new ArrayList<>();
        Map<String, Boolean> switchStatusMap = new HashMap<>(10);
        List<AlarmQueryDeviceContent.Device> devices = new ArrayList<>();
        for (Device item : data) {
            // IP-added and HS-cloud devices are left out of the alarm query.
            if (item.isIpAdd() || item.isHsCloudDevice()) {
                continue;
            }
            List<SubChannel> subChannelList = item.getSubChannelList();
            AlarmQueryDeviceContent.Device device = deviceContentInfo(item);
            if (item.isVsuDevice() && !item.isIpcForCategory()) {
                boolean isMulti = false;
                boolean hasAlarmChannel = false;
                List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
                for (int i = 0; i < subChannelList.size(); i++) {
                    // A sub-channel qualifies if its name contains ":" and its powers are empty
                    // or contain "4". The channel number is the text after the first
                    // ":", e.g. "x:3" gives channel 3.
                    if (subChannelList.get(i).getBean().getName().contains(":")
                            && ("".equals(subChannelList.get(i).getPowers())
                            || subChannelList.get(i).getPowers().contains("4"))) {
                        String[] split = subChannelList.get(i).getBean().getName().split(":");
                        // For example, a name "cam:1" marks the device as multi-channel and also
                        // adds channel 1 to its list.
                        if (Integer.parseInt(split[1]) == 1) {
                            isMulti = true;
                        }
                        channels.add(new AlarmQueryDeviceContent.Channel(Integer.parseInt(split[1])));
                        hasAlarmChannel = true;
                    }
                }
                if (channels.size() > 0) {
                    // Devices with channel 1 are queried once more afterwards without channel information.
                    if (isMulti) {
                        nullAlarmDeviceList.add(deviceContentInfo(item));
                    }
                    if (hasAlarmChannel) {
                        device.setChannel(channels);
                    }
                }
                // A VSU device with several sub-channels but no qualifying one is dropped, while
                // one with a single sub-channel is kept even without channels.
                if (subChannelList.size() <= 1 || hasAlarmChannel) {
                    devices.add(device);
                }
            } else {
                // Other devices are judged only by their first sub-channel, so the list must not
                // be empty here.
                if ("".equals(subChannelList.get(0).getPowers()) || subChannelList.get(0).getPowers().contains("4")) {
                    devices.add(device);
                }
            }
        }
        mAlarmDeviceInfo.setDevice(devices);
        // With nothing to query, the view is finished at once and no request is sent.
        if (mAlarmDeviceInfo.getDevice().size() == 0) {
            getV().showAlarmDeviceSuccessView();
            getV().hideLoading();
            return;
        }
        requestQueryAlarm(switchStatusMap, mAlarmDeviceInfo);
        // requestAlarmInput is set only after the first request is issued, so the follow-up query
        // depends on the model's callback running after this method returns.
        requestQueryNullForAlarmInput(nullAlarmDeviceInfo, nullAlarmDeviceList);
    }

    /**
     * Builds a request entry from the device id, with 1/0 share and HS-cloud flags and detail
     * always requested; the entry carries no channels.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device) {
        AlarmQueryDeviceContent.Device mDevice = new AlarmQueryDeviceContent.Device();
        mDevice.setDevid(device.getCid());
        if (device.isShareDevice()) {
            mDevice.setIfshare(1);
        } else {
            mDevice.setIfshare(0);
        }
        if (device.isHsCloudDevice()) {
            mDevice.setIfhsdev(1);
        } else {
            mDevice.setIfhsdev(0);
        }
        mDevice.setIfdetail(1);
        return mDevice;
    }

    private void requestQueryAlarm(Map<String, Boolean> switchStatusMap, AlarmQueryDeviceContent mAlarmDeviceInfo) {
        getM().queryAlarmSwitchStatus(switchStatusMap, mAlarmDeviceInfo, result -> {
            Map<String, Boolean> resultMap = result.getResult();
            // Keys are looked up as device ids in DeviceManager, and a key with no device makes
            // requireNonNull throw NullPointerException.
            if (resultMap != null && resultMap.size() > 0) {
                for (Map.Entry<String, Boolean> entry : resultMap.entrySet()) {
                    Objects.requireNonNull(DeviceManager.getDeviceMap().get(entry.getKey()))
                            .setAlarmOpenSwitch(entry.getValue());
                }
            }

            // After the first round the flag is cleared and this same callback handles the
            // channel-less round. Its values overwrite the first round's for any device in both,
            // and that second round then ends the flow.
            if (requestAlarmInput) {
                requestAlarmInput = false;
                requestQueryAlarm(switchStatusMap, nullAlarmDeviceInfo);
            } else {
                DeviceManager.getInstance().updateDeviceList();
                getV().showAlarmDeviceSuccessView();
                getV().hideLoading();
            }
        });
    }

    private void requestQueryNullForAlarmInput(AlarmQueryDeviceContent nullAlarmDeviceInfo, List<AlarmQueryDeviceContent.Device> nullAlarmDeviceList) {
        if (nullAlarmDeviceList.size() > 0) {
            nullAlarmDeviceInfo.setDevice(nullAlarmDeviceList);
            requestAlarmInput = true;
        }
    }

    @Override
    public void updateAlarmSwitchStatus(Device device, SimpleLoadListener listener) {
        // IP-added devices return here without showing loading or calling the listener.
        if (device.isIpAdd()) {
            return;
        }
        getV().showLoading();
        AlarmQueryDeviceContent mAlarmDeviceInfo = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> devices = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
        final AlarmQueryDeviceContent.Device mDevice = deviceContentInfo(device);
        // A single-channel IoT or IPC device gets ifpush 0; other single-channel devices send the
        // entry unchanged.
        if (device.getSubChannelList().size() <= 1) {
            if (device.isIotDevice() || device.isIpcDevice()) {
                final short ifpush = 0;
                mDevice.setIfpush(ifpush);
            }
        } else {
            // Multi-channel devices send two entries: a bare one first, then one listing every
            // ':'-named channel with value 0. For example, "cam:2" gives Channel(2, 0).
            for (int i = 0; i < device.getSubChannelList().size(); i++) {
                String name = device.getSubChannelList().get(i).getBean().getName();
                if (name.contains(":")) {
                    String[] split = name.split(":");
                    channels.add(new AlarmQueryDeviceContent.Channel(Integer.parseInt(split[1]), 0));
                }
            }
            mDevice.setChannel(channels);
            devices.add(deviceContentInfo(device));
        }
        devices.add(mDevice);
        mAlarmDeviceInfo.setDevice(devices);
        // The listener receives the model's code before loading is hidden.
        getM().updateAlarmSwitchStatus(mAlarmDeviceInfo, code -> {
            listener.onResult(code);
            getV().hideLoading();
        });
    }
}
