/*
 * Backs the alarm channel selection screen: it loads the device list, writes alarm push switches
 * and reads them back. The device list comes from SdkDeviceCoreHelper and the switch calls go
 * through QvOpenSDK, whose results arrive in callbacks. queryAlarmSwitchStatus fills the map the
 * caller passes in rather than building a new one. It then hands that same map back through the
 * listener, on failure as well as on success.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

public class SelectChannelModel extends BaseDeviceListModel implements SelectChannelContract.Model {

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean bRefresh) {
        // Results are moved to the Android main thread so subscribers can update views directly.
        return SdkDeviceCoreHelper.getInstance()
                .queryDeviceList(bRefresh)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent contents, final SimpleLoadListener listener) {
        QvOpenSDK.getInstance().settingAlarmDeviceOpenStatus(contents, result -> {
            // The listener is called with 0 on success and with the non-zero result otherwise.
            if ((int)result.getResult() == 0) {
                listener.onResult(0);
            } else {
                listener.onResult((int)result.getResult());
            }
        });
    }

    @Override
    public void queryAlarmSwitchStatus(final Map<String, Boolean> map, AlarmQueryDeviceContent content, final LoadListener<Map<String, Boolean>> listener) {
        QvOpenSDK.getInstance().queryAlarmDeviceOpenStatus(content, result -> {
            // A non-zero code or a null result goes to the error branch, which shows a toast and
            // leaves the map unchanged.
            if (result.getCode() == 0 && result.getResult() != null) {
                QvAlarmQueryDeviceConfig config = result.getResult();
                List<DeviceAlarmQueryResp.AlarmDevice> deviceList = config.getDeviceList();
                for (int i = 0; i < deviceList.size(); i++) {
                    String devId = deviceList.get(i).getDevid();
                    // Entries already in the map are kept, and a device seen for the first time
                    // starts as false. Devices missing from the response keep whatever value they
                    // had.
                    if (!map.containsKey(devId)) {
                        map.put(devId, false);
                    }
                    List< DeviceAlarmQueryResp.AlarmChannel> channelList = deviceList.get(i).getChannel();
                    if (channelList != null) {
                        // a device counts as enabled if any of its channels pushes alarms
                        List< DeviceAlarmQueryResp.AlarmChannel> alarmChannelList = deviceList.get(i).getChannel();
                        // This loop only ever writes true, so an entry that was already true stays
                        // true even when every channel reports ifpush 0.
                        for (int c = 0; c < alarmChannelList.size(); c++) {
                            int status = alarmChannelList.get(c).getIfpush();
                            if (status == 1) {
                                map.put(devId, true);
                                break;
                            }
                        }
                    } else {
                        // With no channel list, the device-level ifpush decides, but only for a
                        // missing or false entry. For example, an entry already true stays true
                        // even if the device reports ifpush 0.
                        if (!map.containsKey(devId) || !map.get(devId)) {
                            int status = deviceList.get(i).getIfpush();
                            map.put(devId, status == 1);
                        }
                    }
                }
            } else {
                ToastUtils.showL(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
            // Runs on both branches, so the listener always gets a result wrapped around the
            // caller's own map instance.
            listener.onResult(new QvResult<>(map));
        });
    }
}
