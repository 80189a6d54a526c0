/*
 * Drives a picker that switches between a device chooser and a channel view for the chosen device.
 * Device lists arrive through queryDeviceList or applyDeviceListChange. The presenter keeps the
 * current device, the select-device flag and the grid/list mode as shared state, and rebuilds
 * ChannelItem lists from DeviceManager whenever the channel view is redrawn. initData supplies the
 * PlayWindow and VideoPlayer; without them no channel is ever marked selected or playing, and no
 * default device is taken from the player. While a list loads, SDK callbacks change the Device
 * objects in place, setting their categories and per-channel fisheye flags.
 */
package com.taltalia.eye.play.ui.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.play.ui.contract.SelectChannelContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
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
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SelectChannelPresenter extends BaseDeviceListPresenter<SelectChannelContract.Model, SelectChannelContract.View>
        implements SelectChannelContract.Presenter {
    /**
     * These are the mode values passed to showSelectChannelModeView, and switchChannelShowMode
     * toggles between exactly these two.
     */
    public static final int CHANNEL_SHOE_MODE_GRID = 0;
    public static final int CHANNEL_SHOE_MODE_LIST = 1;

    /**
     * The annotation is retained only in source, so it is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelShowMode {}

    /**
     * Starts in grid mode and is never reset on device switches, so the channel view reopens in
     * the last chosen layout.
     */
    private int mChannelShowMode = CHANNEL_SHOE_MODE_GRID;
    /**
     * True while the device chooser is shown instead of the channel view.
     */
    private boolean isSelectDeviceMode = false;
    /**
     * The device whose channels are shown. It may be null when no device exists, and then the
     * channel list is empty.
     */
    private Device mCurrentDevice;
    private PlayWindow playWindow;
    private VideoPlayer videoPlayer;
    /**
     * Forwarded unchanged to DeviceManager.getSubChannelList each time channel items are built.
     */
    private boolean checkZeroChannel;
    /**
     * Makes the empty-list check run once, so later empty lists do not force the chooser open
     * again.
     */
    private boolean isInitData = false;

    public SelectChannelPresenter(SelectChannelContract.Model model, SelectChannelContract.View view) {
        super(model, view);
    }
    @Override
    public void applyDeviceListChange(List<Device> deviceList) {
        // Updates that arrive while detached are dropped, and isInitData stays unset, so the first
        // attached update still runs the one-time check.
        if (!isViewAttached()) {
            return;
        }

        if (!isInitData) {
            isInitData = true;
            // Only the first attached list decides the starting mode. Later lists never set the
            // flag and simply follow whatever mode the user has toggled to.
            if (deviceList.size() <= 0) {
                // 如果设备列表为空，则默认显示出设备选择器
                isSelectDeviceMode = true;
            }
        }

        if (isSelectDeviceMode) {
            getV().showSelectDeviceModeView(deviceList);
        } else {
            // The current device is re-resolved against each new list, because the previous choice
            // may no longer be in it.
            mCurrentDevice = correctCurrentDevice(deviceList);
            List<ChannelItem> channelItemList = generateChannelItemList(mCurrentDevice);
            getV().showSelectChannelModeView(mChannelShowMode, mCurrentDevice, channelItemList);
        }
    }

    /**
     * 校正当前设备，使其在设备列表中，否则取列表中的第一个设备
     * @param deviceList 设备列表
     */
    private Device correctCurrentDevice(List<Device> deviceList) {
        Device currentDevice = mCurrentDevice;
        // With no remembered device, it falls back to the device in the focused play window, but
        // only after initData has run.
        if (currentDevice == null && playWindow != null && videoPlayer != null) {
            currentDevice = videoPlayer.getDevice(playWindow.getCurrentPosition());
        }
        if (currentDevice != null) {
            // Looks the device up by cid in the new list, so the stored reference becomes that
            // list's instance. A null result sends the next step to the first entry.
            currentDevice = DeviceManager.getDevice(currentDevice.getCid(), deviceList);
        }
        if (currentDevice == null) {
            // Example: if the current device was removed and the list is [A, B], A is chosen; an
            // empty or null list gives null.
            currentDevice = deviceList != null && deviceList.size() > 0 ? deviceList.get(0) : null;
        }
        // The result is stored as a side effect, so later redraws and getCurrentDevice see the
        // corrected device.
        mCurrentDevice = currentDevice;
        return currentDevice;
    }

    /**
     * Builds one ChannelItem per sub-channel of the device. The channel in the focused window is
     * flagged as selected, and any channel shown in a visible window is flagged as playing.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private List<ChannelItem> generateChannelItemList(Device device) {
        List<ChannelItem> channelItemList = new ArrayList<>();
        // A null device yields an empty ArrayList rather than null, so the view can always render
        // the list.
        if (device == null) {
            return channelItemList;
        }
        String deviceId = device.getCid();

        List<SubChannel> subChannelList = DeviceManager.getSubChannelList(deviceId, checkZeroChannel);

        for (SubChannel channel : subChannelList) {
            String channelKey = channel.getKey();
            boolean isSelected = false;
            boolean isPlaying = false;

            // Channels with an empty key, and any call made before initData, leave both flags
            // false.
            if (!TextUtils.isEmpty(channelKey) && playWindow != null && videoPlayer != null) {
                // 当前选中的通道
                SubDevice currentChannel = videoPlayer.getChannel(playWindow.getCurrentPosition());
                if (currentChannel != null && channelKey.equals(currentChannel.getKey())) {
                    isSelected = true;
                }
                // 当前播放的通道
                for (int i = playWindow.getFirstVisibleWindowPosition(); i <= playWindow.getLastVisibleWindowPosition() ; i++) {
                    SubDevice playingChannel = videoPlayer.getChannel(i);
                    if (playingChannel != null && channelKey.equals(playingChannel.getKey())) {
                        isPlaying = true;
                        break;
                    }
                }
            }

            ChannelItem channelItem = new ChannelItem(
                    channel,
                    isSelected,
                    isPlaying);

            channelItemList.add(channelItem);
        }
        return channelItemList;
    }

    // 只保留在子通道列表中有对应编号的通道
    private void deleteDeviceChannel(Device device) {
        List<Channel> channels = device.getChannelList();
        List<SubChannel> subChannels = device.getSubChannelList();
        List<Channel> result = new ArrayList<>();
        // Channel numbers are matched against SubChannel ids. For example, channels 1, 2, 3 with
        // sub-channel ids 1 and 3 keep channels 1 and 3.
        for (Channel m : channels) {
            for (SubChannel n : subChannels) {
                if (m.getChannelNo() == n.getId()) {
                    result.add(m);
                    break;
                }
            }
        }
        // removeIf needs API 24, and below that the device's channel list is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Removes from the device's own list in place, so every holder of that list sees the
            // change.
            channels.removeIf(item -> !result.contains(item));
        }
    }

    /**
     * Checks run in order and stop at the first failure: an IoT device is rejected before
     * permission is checked. Each rejection shows its message only when a view is attached, but
     * returns false either way.
     */
    @Override
    public boolean checkIfAllowOperation(boolean checkChannelPermission, boolean checkIotDevice, @NonNull Device device) {
        if (checkIotDevice && device.isIotDevice()) {
            if (isViewAttached()){
                getV().showMessage(R.string.key_can_no_pic_play);
            }
            return false;
        }
        if (checkChannelPermission && !DeviceHelper.checkHasChanelAllowPlayback(device)) {
            if (isViewAttached()){
                getV().showMessage(R.string.sdk_err_share_no_permission);
            }
            return false;
        }
        return true;
    }

    @Override
    public void queryDeviceList(boolean isReset) {
        // Hides loading on error and on every result except the no-local-data code. The observer
        // is built with this presenter and two false flags.
        getM().queryDeviceList(isReset)
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, false) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (!isViewAttached()){
                            return;
                        }
                        getV().hideLoading();
                    }

                    @Override
                    public void onCustomNext(AppComResult<List<Device>> t) {
                        super.onCustomNext(t);
                        if (!isViewAttached()){
                            return;
                        }
                        int code = t.getLocalRet();
                        // With the no-local-data code, the loading indicator stays up and nothing
                        // from this emission is rendered.
                        if (code == SdkLocalRet.ERR_DEV_LOCAL_DEV_LIST_NO_DATA) {
                            getV().showLoading();
                        } else {
                            getV().hideLoading();
                            List<Device> resList = t.getRespData();
                            // A null payload skips the per-device work and the success view, but
                            // the network-error message below can still appear.
                            if(resList != null){
                                for (Device device : resList) {
                                    // IP-added devices branch on their stored ip-add uid: no uid
                                    // starts a cloud lookup, a uid beginning with um marks the
                                    // device as not fisheye, and any other uid requests the QR
                                    // code to set the category. Devices that are not IP-added read
                                    // fisheye channel state from the shadow when isFishDevice is
                                    // true.
                                    if (device.isIpAdd()){
                                        if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))){
                                            // This runs asynchronously and stores the uid, so a
                                            // later list load takes the stored-uid branch instead.
                                            getDeviceNetWorkCloud(device);
                                        } else {
                                            if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")){
                                                device.setNotFisheyeDevice(true);
                                            } else {
                                                // The category is set inside a callback, so it may
                                                // land after the list has already been shown.
                                                QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result -> {
                                                    DeviceQrCodeV2 qrCodeV2 = QvGsonUtil.getInstance().fromJson(result.getResult(), DeviceQrCodeV2.class);
                                                    if (qrCodeV2 == null){
                                                        return;
                                                    }
                                                    // The model prefix picks the category: UVR gives 5,
                                                    // NVR gives 11, and anything else gives 6.
                                                    if (qrCodeV2.getM().startsWith("UVR")) {
                                                        device.setDeviceCategory(5);
                                                    } else if (qrCodeV2.getM().startsWith("NVR")){
                                                        device.setDeviceCategory(11);
                                                    } else {
                                                        device.setDeviceCategory(6);
                                                    }
                                                });
                                            }
                                            // Runs for every IP-added device with a stored uid, um
                                            // ones included, straight after the QR request and
                                            // without waiting for it.
                                            queryDeviceFisheyeState(device.getCid());
                                        }
                                     } else if (device.isFishDevice()){getChannelState(device);}
                                }
                                // The list is shown at once with its current fields. Categories
                                // and fisheye flags filled in later by callbacks are not pushed to
                                // the view here.
                                getV().showQueryDeviceListSucceedView(resList);
                            }
                            // A network error still shows whatever list came with it, and then
                            // adds the message.
                            if(code == SdkLocalRet.ERR_NETWORK){
                                getV().showMessage(R.string.net_error);
                            }
                        }
                    }
                });
    }

    @Override
    public void switchChannelShowMode() {
        if (mChannelShowMode == CHANNEL_SHOE_MODE_GRID) {
            mChannelShowMode = CHANNEL_SHOE_MODE_LIST;
        } else {
            mChannelShowMode = CHANNEL_SHOE_MODE_GRID;
        }
        // A fresh channel list is built, so the selected and playing flags match the current
        // windows.
        getV().showSelectChannelModeView(mChannelShowMode, mCurrentDevice, generateChannelItemList(mCurrentDevice));
    }

    @Override
    public int getChannelShowMode() {
        return mChannelShowMode;
    }

    @Override
    public void switchSelectDevice(Device device) {
        // Picking from the chooser also flips the mode, so when called in device-select mode it
        // returns to the channel view for this device.
        mCurrentDevice = device;
        switchSelectMode();
    }

    @Override
    public void switchSelectMode() {
        // This is a plain toggle. Device-select mode reads the full list from DeviceManager rather
        // than the last list passed in.
        isSelectDeviceMode = isSelectDeviceMode ? false : true;
        if (isSelectDeviceMode) {
            getV().showSelectDeviceModeView(DeviceManager.getDeviceList());
        } else {
            getV().showSelectChannelModeView(mChannelShowMode, mCurrentDevice, generateChannelItemList(mCurrentDevice));
        }
    }

    @Override
    public boolean isSelectDeviceMode() {
        return isSelectDeviceMode;
    }

    @Override
    public void setCurrentDevice(Device currentDevice) {
        // Only stores the device and redraws nothing. A later applyDeviceListChange may replace it
        // if it is not in that list.
        mCurrentDevice = currentDevice;
    }

    @Override
    public Device getCurrentDevice() {
        return mCurrentDevice;
    }

    /**
     * On code 0, the first space-separated token of the cloud result is saved as the ip-add uid,
     * and the category is then chosen from the result or from the QR code.
     */
    private void getDeviceNetWorkCloud(Device device){
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
            if (result.getCode() == 0){
                // For example, a result "abc def" stores "abc", and a result with no space stores
                // the whole string.
                String[] model = result.getResult().split(" ");
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                // The uid is saved only when a direct device exists for this cid, but category
                // handling below runs either way.
                if (qvDevice != null) {
                    QvDeviceBean_Table.updateIpAddId(qvDevice, model[0]);
                }
                // A result starting with um sets category 2 with no QR lookup. Otherwise the QR
                // model prefix sets the category as in queryDeviceList, and the QR u value is used
                // to read fisheye state.
                if (result.getResult().startsWith("um")){
                    device.setDeviceCategory(2);
                } else {
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
                        DeviceQrCodeV2 qrCodeV2 = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
                        if (qrCodeV2 == null){
                            return;
                        }
                        if (qrCodeV2.getM().startsWith("UVR")) {
                            device.setDeviceCategory(5);
                        } else if (qrCodeV2.getM().startsWith("NVR")){
                            device.setDeviceCategory(11);
                        } else {
                            device.setDeviceCategory(6);
                        }
                        // Shadow status is queried under the QR code's u value rather than the
                        // device cid.
                        getChannelState(device, qrCodeV2.getU());
                    });
                }
            }
        });
    }

    /**
     * Fetches the fisheye mode string and applies it per channel. The comma-separated entry at
     * index j sets the flag for channel number j+1, where 0 means disabled and any other number
     * means enabled.
     */
    private void queryDeviceFisheyeState(String deviceId){
        // Resolved before the request, so the callback updates the Device instance DeviceManager
        // held when the request was made.
        Device device = DeviceManager.getDevice(deviceId);
        QvDeviceSDK.getInstance().queryDeviceFisheyeState(deviceId, result -> {
            if (result.retSuccess()) {
                String channelList = result.getResult().fishEye.fisheyeMode.value;
                String[] arrayList = channelList.split(",");
                if (device == null) {
                    return;
                }
                device.setFisheyeDeviceModel(result.getResult().fishEye.fisheyeMode.value);
                // Example: the value "1,0" enables fisheye on channel 1 and disables it on channel
                // 2. Channels with no entry keep their flags.
                for (int j = 0; j < arrayList.length; j++) {
                    List<Channel> channels = device.getChannelList();
                    List<SubChannel> subChannels = device.getSubChannelList();
                    // A non-numeric entry makes parseInt throw. The exception is logged, and only
                    // that entry's remaining updates are skipped.
                    try {
                        for (Channel member : channels) {
                            if (member.getChannelNo() == j + 1) {
                                if (Integer.parseInt(arrayList[j]) == 0) {
                                    member.isFishEyeEnable = false;
                                } else {
                                    member.isFishEyeEnable = true;
                                }
                            }
                        }
                        for (SubChannel subChannel : subChannels) {
                            if (subChannel.getId() == j + 1) {
                                if (Integer.parseInt(arrayList[j]) == 0) {
                                    subChannel.isFishEyeEnable = false;
                                } else {
                                    subChannel.isFishEyeEnable = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the fisheye channel state from the shadow keyed by the device cid, and sets
     * per-channel flags on the same device.
     */
    private void getChannelState(Device device){
        QvOpenSDK.getInstance().getDeviceStatusByShadow(device.getCid(), new LoadListener<QvMqttDeviceShadowMessage>() {
            @Override
            public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                if (result.getResult() != null && result.getResult() != null){
                    if (result.getResult().getFisheye_chn_state() != null) {
                        // The state is rendered with int2Binary at width 6 and passed through
                        // compare2Binary with default2Binary(6). The resulting string is stored as
                        // the fisheye model and read one character at a time.
                        String str1 = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(), 6);
                        String str2 = ConvertUtils.default2Binary(6);
                        str1 = ConvertUtils.compare2Binary(str1, str2);
                        device.setFisheyeDeviceModel(str1);

                        // Character j sets channel number j+1 on both the Channel and SubChannel
                        // lists, so the first character maps to channel 1. A '0' disables fisheye,
                        // and any other digit enables it.
                        for (int j = 0; j < str1.length(); j++) {
                            String binary = String.valueOf(str1.charAt(j));
                            List<Channel> channels = device.getChannelList();
                            List<SubChannel> subChannels = device.getSubChannelList();
                            // A non-digit character makes parseInt throw. It is logged, and only
                            // that position is skipped.
                            try {
                                for (Channel member : channels) {
                                    if (member.getChannelNo() == j + 1) {
                                        if (Integer.parseInt(binary) == 0) {
                                            member.isFishEyeEnable = false;
                                        } else {
                                            member.isFishEyeEnable = true;
                                        }
                                    }
                                }
                                for (SubChannel subChannel : subChannels) {
                                    if (subChannel.getId() == j + 1) {
                                        if (Integer.parseInt(binary) == 0) {
                                            subChannel.isFishEyeEnable = false;
                                        } else {
                                            subChannel.isFishEyeEnable = true;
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
     * Works like the cid variant, but queries the shadow under the given id and writes the results
     * to the passed Device.
     */
    private void getChannelState(Device device, String id){
            QvOpenSDK.getInstance().getDeviceStatusByShadow(id, new LoadListener<QvMqttDeviceShadowMessage>() {
            @Override
            public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                if (result.getResult() != null && result.getResult() != null){
                    if (result.getResult().getFisheye_chn_state() != null) {
                        String str1 = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(), 6);
                        String str2 = ConvertUtils.default2Binary(6);
                        str1 = ConvertUtils.compare2Binary(str1, str2);

                        for (int j = 0; j < str1.length(); j++) {
                            String binary = String.valueOf(str1.charAt(j));
                            List<Channel> channels = device.getChannelList();
                            List<SubChannel> subChannels = device.getSubChannelList();
                            device.setFisheyeDeviceModel(str1);
                            try {
                                for (Channel member : channels) {
                                    if (member.getChannelNo() == j + 1) {
                                        if (Integer.parseInt(binary) == 0) {
                                            member.isFishEyeEnable = false;
                                        } else {
                                            member.isFishEyeEnable = true;
                                        }
                                    }
                                }
                                for (SubChannel subChannel : subChannels) {
                                    if (subChannel.getId() == j + 1) {
                                        if (Integer.parseInt(binary) == 0) {
                                            subChannel.isFishEyeEnable = false;
                                        } else {
                                            subChannel.isFishEyeEnable = true;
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
     * Stores the window and player used to mark selected and playing channels and to pick a
     * default device. Call this before the first device list arrives, or those lookups are
     * skipped.
     */
    @Override
    public void initData(PlayWindow playWindow,
                         VideoPlayer videoPlayer,
                         boolean checkZeroChannel) {
        this.playWindow = playWindow;
        this.videoPlayer = videoPlayer;
        this.checkZeroChannel = checkZeroChannel;
    }
}
