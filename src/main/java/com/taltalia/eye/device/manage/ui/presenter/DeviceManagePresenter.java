/*
 * Runs the device list screen. It loads devices through the model and hands them to the view, then
 * fills in fisheye details on each device in the background. queryDeviceList is the entry point.
 * For each returned device it picks one lookup path: a cloud UID lookup, a stored UID, or the MQTT
 * shadow. Each path ends by writing a fisheye model string and per-channel isFishEyeEnable flags
 * onto the same Device objects the view already received. Menu choices go through
 * dealDeviceOperationLogic, where some actions wait for a bind-state check. Callbacks that touch
 * the view first check isViewAttached, because results can arrive after the screen is gone.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.sdk.core.common.SdkLocalRet;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceManagePresenter extends BaseDeviceListPresenter<DeviceManageContract.Model, DeviceManageContract.View> implements DeviceManageContract.Presenter {

    public DeviceManagePresenter(DeviceManageContract.Model model, DeviceManageContract.View view) {
        super(model, view);
    }

    @Override
    public void moreDeviceOperationSwitch(Device device) {
        // Asks the model which menu items apply to this device and shows them in a popup. The id
        // of the chosen item comes back through dealDeviceOperationLogic.
        getV().showDeviceOperationPopWindow(device, getM().getDeviceOperationItemList(device));
    }

    @Override
    public void dealDeviceOperationLogic(Device device, int functionId) {
        String cid = device.getCid();
        // Menu ids map as follows: 0 opens preview, 1 the share screen, 2 configuration, 3 details
        // and 4 the delete confirmation. Any other id does nothing.
        switch (functionId) {
            case 0:
                getV().jumpToPreview(cid);
                break;
            case 2:
                // Configuration opens only after the bind-state check calls back, and only when
                // the online state is 1. Otherwise an offline message is shown and the popup is
                // closed. The attach check is needed because the callback may arrive after the
                // view has gone.
                DeviceHelper.getInstance().checkBindState(this, device, () -> {
                    LogUtil.i("checkBindState");
                    if (isViewAttached()) {
                        if (device.getDevOnlineState() == 1) {
                            // The second argument is true only when getDeviceModel() returns 3,
                            // and the last argument is the current size of the channel list.
                            getV().jumpToDeviceConfigurationView(cid, device.getDeviceModel() == 3, device.getDeviceType(), device.getDeviceCategory(), device.getChannelList().size());
                        } else {
                            getV().showMessage(R.string.key_device_offline);
                            getV().hideDeviceOperationPopWindow();
                        }
                    }
                });
                break;
            case 3:
                // Details also wait for the bind check but, unlike configuration, do not require
                // the device to be online.
                DeviceHelper.getInstance().checkBindState(this, device, () -> {
                    LogUtil.i("checkBindState");
                    if (isViewAttached()) {
                        getV().jumpToDeviceDetailView(cid);
                    }
                });
                break;
            case 1:
                //跳转到分享界面
                getV().jumpToDeviceShareView(cid);
                break;
            case 4:
                getV().showDeleteDeviceDialog(cid);
                break;
        }
    }

    @Override
    public void deleteDevice(Device device) {
        // A null device is ignored: no request is sent and the view is not told.
        if (device == null) {
            return;
        }

        getM()
            .deleteDevice(device)
            .subscribe(new CustomObserver<AppComResult>(this) {
                @Override
                public void onCustomNext(AppComResult result) {
                    if (!isViewAttached()) {
                        return;
                    }

                    // The server message is shown on both success and failure. On success the list
                    // is redrawn from DeviceManager.getDeviceList() instead of a fresh query.
                    getV().showMessage(result.getRetMsg());
                    if (result.bRetSuccess()) {
                        getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
                    }
                }
            });
    }

    /**
     * 通过shadow获取魚眼设备模式信息
     */
    private void getChannelState(Device device) {
        // Reads the device shadow keyed by the device cid. The overload further down does the same
        // decoding but keys the shadow by a UID from the cloud QR code.
        QvOpenSDK.getInstance().getDeviceStatusByShadow(device.getCid(), new LoadListener<QvMqttDeviceShadowMessage>() {
            @Override
            public void onResult(QvResult<QvMqttDeviceShadowMessage> qvResult) {
                if (qvResult.getResult() != null && qvResult.getResult() != null) {
                    if (qvResult.getResult().getFisheye_chn_state() != null) {
                        // The fisheye channel state becomes a 6-character binary string, which is
                        // combined with a 6-bit default through compare2Binary. Each character of
                        // the result stands for one channel: index i covers channel number i + 1.
                        String ff = ConvertUtils.int2Binary(qvResult.getResult().getFisheye_chn_state(), 6);
                        String modelChannel = ConvertUtils.compare2Binary(ff, ConvertUtils.default2Binary(6));
                        device.setFisheyeDeviceModel(modelChannel);
                        // For position i, every channel and sub-channel numbered i + 1 gets
                        // isFishEyeEnable set to whether that character is non-zero. For example,
                        // "101000" enables 1 and 3 and disables 2, 4, 5 and 6. Channels numbered
                        // above the string length are left as they were.
                        for (int i = 0; i < modelChannel.length(); i++) {
                            char model = modelChannel.charAt(i);
                            String fisheyeModelPerChannel = String.valueOf(model);
                            List<Channel> channelList = device.getChannelList();
                            List<SubChannel> subChannelList = device.getSubChannelList();
                            Iterator<Channel> iterator = channelList.iterator();
                            // A non-digit character makes parseInt throw. The catch covers only
                            // this position, so later positions still run, while the rest of this
                            // position's channels are skipped.
                            try {
                                while (iterator.hasNext()) {
                                    Channel channel = iterator.next();
                                    if (channel.getChannelNo() == (i + 1)) {
                                        if (Integer.parseInt(fisheyeModelPerChannel) == 0) {
                                            channel.isFishEyeEnable = false;
                                        } else {
                                            channel.isFishEyeEnable = true;
                                        }
                                    }
                                }
                                for (SubChannel subDevice : subChannelList) {
                                    if (subDevice.getId() == (i + 1)) {
                                        if (Integer.parseInt(fisheyeModelPerChannel) == 0) {
                                            subDevice.isFishEyeEnable = false;
                                        } else {
                                            subDevice.isFishEyeEnable = true;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询设备魚眼配置
     */
    @Override
    public void queryDeviceFisheyeState(String cid) {
        // The Device is looked up before the request and updated when the reply arrives. If
        // DeviceManager has no device for this cid, the reply is dropped.
        Device device = DeviceManager.getDevice(cid);
        getM()
            .queryDeviceFisheyeState(cid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
                @Override
                public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel response) {
                    super.onCustomNext(response);
                    if (isViewAttached()) {
                        if (device == null) return;

                        // Here the mode is a comma-separated list. It is stored as it arrives,
                        // then split so that entry i applies to channel and sub-channel number i +
                        // 1. For example, "1,0" enables channel 1 and disables channel 2.
                        device.setFisheyeDeviceModel(response.fishEye.fisheyeMode.value);
                        String[] msplit = response.fishEye.fisheyeMode.value.split(",");
                        for (int i = 0; i < msplit.length; i++) {
                            List<Channel> channelList = device.getChannelList();
                            List<SubChannel> subChannelList = device.getSubChannelList();
                            Iterator<Channel> iterator = channelList.iterator();
                            try {
                                while (iterator.hasNext()) {
                                    Channel channel = iterator.next();
                                    if (channel.getChannelNo() == (i + 1)) {
                                        if (Integer.parseInt(msplit[i]) == 0) {
                                            channel.isFishEyeEnable = false;
                                        } else {
                                            channel.isFishEyeEnable = true;
                                        }
                                    }
                                }
                                for (SubChannel subDevice : subChannelList) {
                                    if (subDevice.getId() == (i + 1)) {
                                        if (Integer.parseInt(msplit[i]) == 0) {
                                            subDevice.isFishEyeEnable = false;
                                        } else {
                                            subDevice.isFishEyeEnable = true;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onCustomError(Throwable e) {
                    super.onCustomError(e);
                    isViewAttached();
                }
            });
    }

    @Override
    public void queryDeviceList(boolean needPullRefresh) {
        // needPullRefresh is passed through to the model unchanged.
        getM()
            .queryDeviceList(needPullRefresh)
            .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
                @Override
                public void onCustomNext(AppComResult<List<Device>> result) {
                    super.onCustomNext(result);
                    if (!isViewAttached()) {
                        return;
                    }

                    int resultCode = result.getLocalRet();
                    // Only the local "no device data" code shows nothing. Every other code,
                    // including a network error, still draws whatever list came back.
                    if (resultCode == SdkLocalRet.ERR_DEV_LOCAL_DEV_LIST_NO_DATA) {
                    } else {
                        if (result.getRespData() != null) {
                            // Non-fisheye devices have every sub-channel marked enabled up front.
                            // Fisheye devices keep their flags until the lookups below set them.
                            for (Device dev : result.getRespData()) {
                                if (!dev.isFishDevice()) {
                                    List<SubChannel> subChannelList = dev.getSubChannelList();
                                    for (SubChannel channel : subChannelList) {
                                        channel.isFishEyeEnable = true;
                                    }
                                }
                            }

                            // The list is shown before the fisheye lookups start. Those lookups
                            // then change Device objects the view already holds, and nothing here
                            // asks the view to redraw when they finish.
                            getV().showQueryDeviceListSucceedView(result.getRespData());
                            // IP-added devices with no stored UID ask the cloud. A stored UID
                            // starting with "um" is marked not fisheye. Any other stored UID
                            // starts a QR-code lookup for the category and a fisheye-state query.
                            // Other devices use the shadow if they are fisheye, and shared
                            // non-fisheye devices have their channels trimmed.
                            for (Device device : result.getRespData()) {
                                /*若设备为IPC，通过网络云接口获取设备是否为鱼眼*/
                                if (device.isIpAdd()) {
                                    /*查询数据库中是否已经存储鱼眼设备信息，有则不需要再次调用网络云*/
                                    if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
                                        getDeviceNetWorkCloud(device);
                                    } else {
                                        if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
                                            /*um启头，非鱼眼类型*/
                                            device.setNotFisheyeDevice(true);
                                        } else {
                                            /*其他：鱼眼，根据model判断类型*/
                                            QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
                                                // The QR-code JSON is parsed and its model prefix
                                                // picks the category: UVR gives 5, NVR gives 11,
                                                // anything else 6. A null parse result leaves the
                                                // category unchanged.
                                                DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
                                                if (deviceQrCodeV2 != null) {
                                                    if (deviceQrCodeV2.getM().startsWith("UVR")) {
                                                        /*UVR系列鱼眼设备*/
                                                        device.setDeviceCategory(5);
                                                    } else if (deviceQrCodeV2.getM().startsWith("NVR")) {
                                                        /*NVR系列鱼眼设备*/
                                                        device.setDeviceCategory(11);
                                                    } else {
                                                        /*IPC系列鱼眼设备，全部设置为其他*/
                                                        device.setDeviceCategory(6);
                                                    }
                                                }
                                            });
                                            // The state query is sent right away and does not wait
                                            // for the QR-code callback above, so the two replies
                                            // may arrive in either order.
                                            queryDeviceFisheyeState(device.getCid());
                                        }
                                    }
                                } else {
                                    /*若非IPC，通过isFishDevice判断是否为鱼眼设备*/
                                    if (device.isFishDevice()) {
                                        /*鱼眼设备通过MQTT-Shadow接口查询通道鱼眼状态*/
                                        getChannelState(device);
                                    } else {
                                        /*是否为分享设备,需要单独处理,用户分享到鱼眼局部通道,局部通道是关闭状态的情况*/
                                        if (device.isShareDevice()) {
                                            deleteDeviceChannel(device);
                                        }
                                    }
                                }
                            }
                        }

                        // This message is shown in addition to any list already drawn above.
                        if (resultCode == SdkLocalRet.ERR_NETWORK) {
                            getV().showMessage(R.string.net_error);
                        }
                    }
                }
            });
    }

    /**
     * 若非管理员设备，非全局设备删除不展示通道
     */
    private void deleteDeviceChannel(Device device) {
        // Keeps only the channels whose number matches some sub-channel id. For example, channels
        // 1 to 4 with sub-channels 1 and 3 leave channels 1 and 3.
        List<Channel> channelList = device.getChannelList();
        List<SubChannel> subChannelList = device.getSubChannelList();
        List<Channel> removeChannelList = new ArrayList<>();
        for (Channel channel : channelList) {
            for (SubChannel subChannel : subChannelList) {
                if (channel.getChannelNo() == subChannel.getId()) {
                    removeChannelList.add(channel);
                    break;
                }
            }
        }
        // removeIf needs Android N (API 24), so on older versions the channel list is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            channelList.removeIf(channel -> !removeChannelList.contains(channel));
        }
    }

    /**
     * 通过网络云接口获取设备下uid
     */
    private void getDeviceNetWorkCloud(Device device) {
        // Any code other than 0 is dropped and nothing is stored, so the next list refresh calls
        // the cloud again.
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
            if (result.getCode() == 0) {
                // The reply is split on spaces and the first token is saved for the direct device.
                // Later list queries read it back through getIpAddUid and skip this cloud call.
                String[] ipAddAndUidAdd = result.getResult().split(" ");
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                if (qvDevice != null) {
                    QvDeviceBean_Table.updateIpAddId(qvDevice,ipAddAndUidAdd[0]);
                }

                // The "um" test runs on the whole reply, so it checks the prefix of the first
                // token. Such devices get category 2 and no QR-code lookup.
                if (result.getResult().startsWith("um")) {
                    device.setDeviceCategory(2);
                } else {
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
                        DeviceQrCodeV2 deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
                        if (deviceQrCodeV2 != null) {
                            if (deviceQrCodeV2.getM().startsWith("UVR")) {
                                device.setDeviceCategory(5);
                            } else if (deviceQrCodeV2.getM().startsWith("NVR")) {
                                device.setDeviceCategory(11);
                            } else {
                                device.setDeviceCategory(6);
                            }
                            // The shadow is queried only after a QR code parses, and it is keyed
                            // by the QR code's u field instead of the cid.
                            getChannelState(device, deviceQrCodeV2.getU());
                        }
                    });
                }
                // This query is sent for every successful cloud reply, "um" devices included,
                // without waiting for the QR-code lookup.
                queryDeviceFisheyeState(device.getCid());
            }
        });
    }

    private void getChannelState(Device device, String uid) {
        // Uses the same decoding as the cid-based overload above. The shadow is found by uid, but
        // the flags are still written to the given device.
        QvOpenSDK.getInstance().getDeviceStatusByShadow(uid, new LoadListener<QvMqttDeviceShadowMessage>() {
                @Override
                public void onResult(QvResult<QvMqttDeviceShadowMessage> qvResult) {
                    if (qvResult.getResult() != null && qvResult.getResult() != null) {
                        if (qvResult.getResult().getFisheye_chn_state() != null) {
                            String ff = ConvertUtils.int2Binary(qvResult.getResult().getFisheye_chn_state(), 6);
                            String modelChannel = ConvertUtils.compare2Binary(ff, ConvertUtils.default2Binary(6));
                            device.setFisheyeDeviceModel(modelChannel);
                            for (int i = 0; i < modelChannel.length(); i++) {
                                char model = modelChannel.charAt(i);
                                String fisheyeModelPerChannel = String.valueOf(model);
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> subChannelList = device.getSubChannelList();
                                Iterator<Channel> iterator = channelList.iterator();
                                try {
                                    while (iterator.hasNext()) {
                                        Channel channel = iterator.next();
                                        if (channel.getChannelNo() == (i + 1)) {
                                            if (Integer.parseInt(fisheyeModelPerChannel) == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subDevice : subChannelList) {
                                        if (subDevice.getId() == (i + 1)) {
                                            if (Integer.parseInt(fisheyeModelPerChannel) == 0) {
                                                subDevice.isFishEyeEnable = false;
                                            } else {
                                                subDevice.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
    }
}
