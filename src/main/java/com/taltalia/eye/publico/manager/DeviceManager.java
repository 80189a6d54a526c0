/*
 * Keeps the app's in-memory registry of devices and merges device data from the SDK and server
 * into it. A device list, a map keyed by cid and a cached set of ids are static state that every
 * method shares. The list and map are kept in step by rebuilding the map after list changes, while
 * the id set is loaded from SpDeviceUtil and updated separately. Server lists flow through
 * startUpdateDeviceListFromSdk and the updateDevice merges, which keep existing Device objects and
 * copy new values onto them before persisting. SDK listeners registered here react to account
 * deletion and per-device info changes, and lookup helpers build sub-channel lists and share
 * groups from stored attachment info.
 */
package com.taltalia.eye.publico.manager;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.sdk.core.common.SdkLocalRet;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceManager {
    /**
     * Ordered device list that all callers share. It is volatile and setDeviceList reassigns it,
     * but startUpdateDeviceListFromSdk clears and refills the existing object, so references taken
     * earlier still see the new contents.
     */
    private volatile static List<Device> sDeviceList = new CopyOnWriteArrayList<>();
    private static List<Device> sWaitAcceptShareDevList = new ArrayList<>();
    /**
     * Index from cid to Device, used by getDevice. updateDeviceMap rebuilds it from sDeviceList,
     * so any change to the list must be followed by that call or a matching put/remove, or lookups
     * will not find the device.
     */
    private static final Map<String, Device> sDeviceMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Ids of known devices, loaded lazily from the array persisted in SpDeviceUtil. It is
     * maintained apart from the list and map, and it is what isContainsDevice checks.
     */
    private volatile static Set<String> sDeviceSet;
    private static Map<String, List<AlarmEvent>> alarmEventMap = null;
    private static Map<String, List<Integer>> deviceEnablePtzStateMap = null;
    private ConcurrentHashMap<String, Boolean> alarmSettingMap;
    private volatile ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private static HashMap<Integer, ChannelCard> lastCardMap;
    private static HashMap<Integer, Boolean> lastConvertNeedAudioMap;

    public static final int MODIFY_DEVICE_USER_NAME = 0;
    public static final int MODIFY_DEVICE_PASSWORD = 1;
    public static final int MODIFY_DEVICE_IP = 2;
    public static final int MODIFY_DEVICE_PORT = 3;
    public static final int MODIFY_DEVICE_NAME = 4;
    public static final int MODIFY_DEVICE_CGI_HTTP_PORT = 5;
    public static final int MODIFY_DEVICE_CGI_HTTPS_PORT = 6;

    /**
     * Holder class idiom: the JVM initialises SingletonInstance only on the first getInstance
     * call, creating exactly one DeviceManager without explicit locking.
     */
    private static class SingletonInstance {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }

    private DeviceManager() {
    }

    /**
     * Answers from the id set rather than the device map, so it can be true before the device list
     * is loaded if the id was persisted in SpDeviceUtil.
     */
    public static boolean isContainsDevice(String camId) {
        return getDeviceSet().contains(camId);
    }

    /**
     * Restricts the type argument of modifyDeviceInfo to the seven MODIFY_DEVICE_* constants for
     * lint checks; the values are not validated at run time.
     */
    @IntDef({MODIFY_DEVICE_USER_NAME, MODIFY_DEVICE_PASSWORD, MODIFY_DEVICE_IP,
            MODIFY_DEVICE_PORT, MODIFY_DEVICE_NAME, MODIFY_DEVICE_CGI_HTTP_PORT,
            MODIFY_DEVICE_CGI_HTTPS_PORT})
    public @interface ModifyType {}

    /**
     * Returns the static map, creating an empty HashMap on the first call; the getters below
     * follow the same lazy pattern.
     */
    public Map<String, List<AlarmEvent>> getAlarmEventMap() {
        return alarmEventMap == null ? (alarmEventMap = new HashMap<>()) : alarmEventMap;
    }

    public ConcurrentHashMap<String, Boolean> getAlarmSettingMap() {
        return alarmSettingMap == null ? (alarmSettingMap = new ConcurrentHashMap<>()) : alarmSettingMap;
    }

    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        return channelMap == null ? (channelMap = new ConcurrentHashMap<>()) : channelMap;
    }

    public Map<String, List<Integer>> getDeviceEnablePtzStateMap() {
        return deviceEnablePtzStateMap == null ? (deviceEnablePtzStateMap = new HashMap<>()) : deviceEnablePtzStateMap;
    }

    public HashMap<Integer, ChannelCard> getLastCardMap() {
        return lastCardMap == null ? (lastCardMap = new HashMap<>()) : lastCardMap;
    }

    public HashMap<Integer, Boolean> getLastConvertNeedAudioMap() {
        return lastConvertNeedAudioMap == null ? (lastConvertNeedAudioMap = new HashMap<>()) : lastConvertNeedAudioMap;
    }

    public static DeviceManager getInstance() {
        return DeviceManager.SingletonInstance.INSTANCE;
    }

    /**
     * Never returns null: a null list, as left by setDeviceList(null), is replaced with an empty
     * CopyOnWriteArrayList.
     */
    public static List<Device> getDeviceList() {
        if (sDeviceList == null) {
            sDeviceList = new CopyOnWriteArrayList<>();
        }
        return sDeviceList;
    }

    /**
     * Collects cids in list order, skipping null entries and those with an empty cid; the result
     * is a new list that the caller may change.
     */
    public static List<String> getDevIdList() {
        List<String> devIds = new ArrayList<>();
        for (Device dev : getDeviceList()) {
            if (dev != null && !TextUtils.isEmpty(dev.getCid())) {
                devIds.add(dev.getCid());
            }
        }

        return devIds;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it alter the registry.
     * The map is rebuilt at once, but the id set is left as it is.
     */
    public static void setDeviceList(List<Device> dList) {
        sDeviceList = dList;
        updateDeviceMap();
    }

    /**
     * Holding the synchronizedMap's own lock makes clear-and-refill a single step for other
     * synchronized operations on the map, so getDevice does not see it half filled. Devices that
     * share a cid collapse into one entry, and the later list entry wins.
     */
    private static void updateDeviceMap() {
        synchronized (sDeviceMap) {
            sDeviceMap.clear();
            for (Device device : sDeviceList) {
                sDeviceMap.put(device.getCid(), device);
            }
        }
    }

    public static Map<String, Device> getDeviceMap() {
        return sDeviceMap;
    }

    /**
     * The first call reads the persisted id array, and a null array leaves the set empty. Later
     * calls return the same set, which addDevice, deleteDevice and startUpdateDeviceListFromSdk
     * change directly.
     */
    public static Set<String> getDeviceSet() {
        if (sDeviceSet == null) {
            LogUtil.i("loading cache");
            sDeviceSet = new HashSet<>();
            String[] deviceList = SpDeviceUtil.getInstance().getDeviceList();
            if (deviceList != null) {
                sDeviceSet.addAll(Arrays.asList(deviceList));
            }
        }

        return sDeviceSet;
    }

    /**
     * Like getDeviceList, replaces a null list with an empty one; setWaitAcceptShareDevList stores
     * the caller's list itself.
     */
    public static List<Device> getWaitAcceptShareDevList() {
        if (sWaitAcceptShareDevList == null) {
            sWaitAcceptShareDevList = new ArrayList<>();
        }

        return sWaitAcceptShareDevList;
    }

    public static void setWaitAcceptShareDevList(List<Device> list) {
        sWaitAcceptShareDevList = list;
    }

    /**
     * The lookup goes through the cid map, so a device that is in the list but not yet in the map
     * reports false.
     */
    public static boolean isExistDevice(@NonNull String devId) {
        return getDevice(devId) != null;
    }

    /**
     * A cid that is already known is merged through updateDeviceInfo without the extra fields and
     * keeps its position. A new device is inserted, the map is rebuilt, and its cid is added to
     * the id set.
     */
    public static void addDevice(Device device) {
        if (isExistDevice(device.getCid())) {
            updateDeviceInfo(device, false);
        } else {
            // Position search: the loop walks the leading run of add-type-5 entries and stops at
            // the first other one. For types [5,5,1] the index ends at 2, so the new device goes
            // after both. For an empty list the index is 0. When every entry is type 5, say [5,5],
            // the index stays at 1 and the device lands before the last entry.
            if (device.getAddType() == 5) {
                int index = 0;
                int lastIpDeviceIndex = 0;

                // IP devices are kept at the head of the list
                for (int i = 0; i < getDeviceList().size(); i++) {
                    if (getDeviceList().get(i).getAddType() == 5) {
                        lastIpDeviceIndex = i;
                        index = lastIpDeviceIndex;
                    } else {
                        index = i;
                        break;
                    }
                }

                getDeviceList().add(index, device);
                updateDeviceMap();
            } else {
                // Other add types are appended at the end of the list.
                getDeviceList().add(device);
                updateDeviceMap();
            }
            getDeviceSet().add(device.getCid());
        }
    }

    /**
     * Removes the device from the list and map first so lookups stop finding it, then clears its
     * stored data. LAN-added devices are unbound in the background, channel rows and the device
     * row are deleted, and favourites are removed by device for ip-added devices or by user
     * otherwise. Last, the id set is updated and DownloadManager is told the device changed.
     * Unknown ids do nothing.
     */
    public static void deleteDevice(@NonNull String devId) {
        LogUtil.e("delete device = " + devId);
        Device device = getDevice(devId);
        if (device != null) {
            sDeviceList.remove(device);
            sDeviceMap.remove(device.getCid());
            if (device.isLanAddType()) {
                DeviceHelper.getInstance().deleteBindDeviceBackground(device);
            }
            AppDatabase.deleteChannel(device.getCid());
            device.delete();
            if (device.isIpAdd()) {
                AppDatabase.deleteFavoritesChannel(device.getCid());
            } else {
                AppDatabase.deleteFavoritesChannelByUser(device.getCid());
            }

            getDeviceSet().remove(devId);
            DownloadManager.INSTANCE.notifyDeviceInfoChange(device.getCid());
        }
    }

    /**
     * A null or empty cid returns null without touching the map; otherwise this is a plain map
     * lookup.
     */
    public static Device getDevice(String cid) {
        if (TextUtils.isEmpty(cid)) return null;

        return sDeviceMap.get(cid);
    }

    /**
     * Linear scan of any list by cid, where the first match wins. A null or empty list, or an
     * empty cid, gives null. Entries with a null cid never match, because the comparison calls
     * cid.equals.
     */
    public static Device getDevice(String cid, List<Device> list) {
        if (TextUtils.isEmpty(cid) || list == null || list.size() <= 0) return null;

        for (Device device : list) {
            if (cid.equals(device.getCid()))
                return device;
        }

        return null;
    }

    public static boolean modifyDevicePassword(String devId, String password) {
        return modifyDeviceInfo(devId, password, MODIFY_DEVICE_PASSWORD);
    }

    public static boolean modifyDeviceUserName(String devId, String account) {
        return modifyDeviceInfo(devId, account, MODIFY_DEVICE_USER_NAME);
    }

    public static boolean modifyDeviceIP(String devId, String ip) {
        return modifyDeviceInfo(devId, ip, MODIFY_DEVICE_IP);
    }

    public static boolean modifyDevicePort(String devId, String devPort) {
        return modifyDeviceInfo(devId, devPort, MODIFY_DEVICE_PORT);
    }

    /**
     * Unlike the other modify wrappers, rejects an empty id or name before reaching
     * modifyDeviceInfo.
     */
    public static boolean modifyDeviceName(String devId, String devName) {
        if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(devName)) {
            return modifyDeviceInfo(devId, devName, MODIFY_DEVICE_NAME);
        } else {
            return false;
        }
    }

    /**
     * Selects the HTTPS or HTTP port field. The string must parse as an int, or modifyDeviceInfo
     * throws NumberFormatException.
     */
    public static boolean modifyDeviceCgiPort(String devId, boolean https, String devCgiPort) {
        int type = https ? MODIFY_DEVICE_CGI_HTTPS_PORT : MODIFY_DEVICE_CGI_HTTP_PORT;
        return modifyDeviceInfo(devId, devCgiPort, type);
    }

    /**
     * Applies one change to the registered device and persists it with update(). It returns false
     * only for an empty cid or an unknown device. The three port types parse param with
     * Integer.parseInt, which throws on non-numeric text before anything is saved.
     */
    private static boolean modifyDeviceInfo(String cid, String param, @ModifyType int type) {
        if (TextUtils.isEmpty(cid)) {
            return false;
        }

        Device device = getDevice(cid);
        if (device == null) return false;

        switch (type) {
            // Renaming also renames every sub-channel and saves each one. Single-channel devices
            // give the name as it is; others get the name plus ":" plus the channel id, so
            // renaming to "Door" gives channel 2 the name "Door:2".
            case MODIFY_DEVICE_NAME:
                device.setDeviceName(param);
                for (SubChannel subChannel : device.getSubChannelList()) {
                    if (device.isSingleChannelDevice()) {
                        subChannel.setName(param);
                    } else {
                        subChannel.setName(param + ":" + subChannel.getId());
                    }
                    subChannel.update();
                }
                break;
            case MODIFY_DEVICE_USER_NAME:
                device.setDevUserName(param);
                break;
            case MODIFY_DEVICE_CGI_HTTP_PORT:
                device.setHttpPort(Integer.parseInt(param));
                break;
            case MODIFY_DEVICE_CGI_HTTPS_PORT:
                device.setHttpsPort(Integer.parseInt(param));
                break;
            // Changes the device's cid to the new value. The map entry moves to the new key, and
            // the device is put back at its old list index; if it was not in the list, it is only
            // re-keyed.
            case MODIFY_DEVICE_IP:
                Device oldDevice = getDeviceMap().get(cid);
                int oldIndex = sDeviceList.indexOf(oldDevice);
                sDeviceList.remove(oldDevice);
                getDeviceMap().remove(cid);
                device.setCid(param);
                getDeviceMap().put(param, device);
                if (oldIndex >= 0) sDeviceList.add(oldIndex, device);
                break;
            case MODIFY_DEVICE_PASSWORD:
                device.setDevPassword(param);
                break;
            case MODIFY_DEVICE_PORT:
                device.setStreamPort(Integer.parseInt(param));
                break;
        }

        device.update();

        return true;
    }

    public static boolean modifyDeviceAll(Device dev) {
        return modifyDeviceInfoAll(dev);
    }

    /**
     * Sets the playback stream on the device and on every channel in its channel list, persisting
     * each channel and then the device. Returns false for an empty id or an unknown device.
     */
    public static boolean modifyDevPlaybackStream(@NonNull String devId, @SdkStatus.StreamType int playbackStream) {
        if (TextUtils.isEmpty(devId)) return false;
        Device device = getDevice(devId);
        if (device == null) return false;

        device.setPlaybackStream(playbackStream);
        for (Channel channel : device.getChannelList()) {
            channel.setPlaybackStream(playbackStream);
            channel.update();
        }
        device.update();
        return true;
    }

    /**
     * Same pattern as modifyDevPlaybackStream, applied to the preview stream.
     */
    public static boolean modifyDevPreviewStream(@NonNull String devId, @SdkStatus.StreamType int previewStream) {
        if (TextUtils.isEmpty(devId)) return false;
        Device device = getDevice(devId);
        if (device == null) return false;

        device.setPreviewStream(previewStream);
        for (Channel channel : device.getChannelList()) {
            channel.setPreviewStream(previewStream);
            channel.update();
        }
        device.update();
        return true;
    }

    /**
     * Looks up the registered device by dev's cid and copies onto it dev's name, user name, ip,
     * http and https ports, password and port. Sub-channels are renamed the same way as for
     * MODIFY_DEVICE_NAME, and dev itself is not stored. Returns a boxed false when the cid is
     * unknown.
     */
    public static Boolean modifyDeviceInfoAll(Device dev) {
        Device device = getDevice(dev.getCid());
        if (device == null) return false;

        for (SubChannel subChannel : device.getSubChannelList()) {
            if (device.isSingleChannelDevice()) {
                subChannel.setName(dev.getDeviceName());
            } else {
                subChannel.setName(dev.getDeviceName() + ":" + subChannel.getId());
            }
            subChannel.update();
        }
        device.setDeviceName(dev.getDeviceName());//修改设备名
        device.setDevUserName(dev.getDevUserName());//修改用户名
        device.setIp(dev.getIp());
        device.setHttpPort(dev.getHttpPort());
        device.setHttpsPort(dev.getHttpsPort());
        device.setDevPassword(dev.getDevPassword());
        device.setPort(dev.getPort());
        device.update();
        return true;
    }

    /**
     * Merges a server device list into the registry in place, and tmpList is changed by the call.
     * Order matters: the first loop looks up old devices through the map before it is rebuilt.
     * Known devices are swapped into tmpList as their existing objects, so references held
     * elsewhere stay valid. The id set and persisted id array are rebuilt only from the cids
     * tmpList held on entry, so devices kept from local data are left out of them.
     */
    public static void startUpdateDeviceListFromSdk(@NonNull List<Device> tmpList, boolean isSdkLogin) {
        // Per-device logging happens only for lists smaller than AppConfig.SHOW_DEVICE_INFO_SIZE.
        boolean logDeviceInfo = tmpList.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;
        getDeviceSet().clear();

        String[] arrays = new String[tmpList.size()];
        boolean isAddDevice;
        Set<String> oldDevIdSet = new HashSet<>();
        List<Device> oldDevList = getDeviceList();

        for (int i = 0; i < tmpList.size(); i++) {
            String devId = tmpList.get(i).getCid();
            oldDevIdSet.add(devId);//服务器返回的设备集合
            getDeviceSet().add(devId);
            arrays[i] = devId;

            Device device = tmpList.get(i);
            Device oldDevice = DeviceManager.getDevice(device.getCid());
            // Here true means the cid is already registered; only devices not yet registered are
            // logged below.
            isAddDevice = oldDevice != null;
            if (isAddDevice) {
                updateDevice(oldDevice, device);
                updateDeviceModel(oldDevice, false);
                tmpList.set(i, oldDevice);
            }
            // device now refers to the stored object for known cids, or to the incoming one
            // otherwise. Either way it gets default switch settings and a model if those are
            // missing.
            device = tmpList.get(i);
            updateDeviceModel(device, false);

            if (logDeviceInfo && !isAddDevice) {
                LogUtil.i("service device: " + device.getCid());
            }
        }
        //本地有，服务器没有返回的设备
        for (Device device : oldDevList) {
            if (!oldDevIdSet.contains(device.getCid())) {
                if (!isSdkLogin) {
                    tmpList.add(device);
                } else {
                    if (device.isLanAddType()) {
                        tmpList.add(device);
                        updateDeviceModel(device , false);
                        DeviceHelper.getInstance().bindDeviceBackground(device, 1);
                    } else {
                        if (AppVariate.isNoLoginMode()) {
                            LogUtil.i("device already unbind");
                            device.setBingToSever(false);
                            tmpList.add(device);
                        } else {
                            // deleteDevice removes from the same list this loop iterates; with a
                            // CopyOnWriteArrayList, the loop runs over a snapshot and is not
                            // affected.
                            deleteDevice(device.getCid());
                        }
                    }
                }
            } else {
                device.setBingToSever(true);
            }
        }

        //提前存设备能力集信息
        for (Device d : tmpList) {
            if (!d.isLanAddType()) {
                d.save();
                if (logDeviceInfo) {
                    d.getDeviceAbility().showInfo();
                }
            }
        }

        // Clearing and refilling oldDevList, the live registry list, rather than assigning a new
        // list keeps existing references valid. The map is rebuilt afterwards so lookups see the
        // merged set.
        oldDevList.clear();
        oldDevList.addAll(tmpList);
        updateDeviceMap();

        // Persisted so that getDeviceSet can load the ids on its next cold start.
        SpDeviceUtil.getInstance().setDeviceList(arrays);
    }

    public static Observable<AppComResult<List<Device>>> updateDeviceListFromSdk
            (@NonNull List<Device> tmpList, boolean isSdkLogin) {
        // A cold Observable on the io scheduler, so the merge runs once per subscription rather
        // than at call time. The emitted result always carries the current device list. Its code
        // is success when isSdkLogin is set or the network is available, and ERR_NETWORK
        // otherwise.
        return Observable
                .<AppComResult<List<Device>>>create(emitter -> {
                    startUpdateDeviceListFromSdk(tmpList, isSdkLogin);
                    if (AppConfig.IS_SUPPORT_DRAG_DEV_LIST) {//返回排序过的列表
                        // setDeviceList replaces the registry list with the sorted result and
                        // rebuilds the map.
                        setDeviceList(DeviceHelper.getInstance().sortDeviceList(getDeviceList()));
                    }

                    int accessCode = isSdkLogin || NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance()) ?
                            SdkLocalRet.RET_DEV_GET_DEV_LIST_S :
                            SdkLocalRet.ERR_NETWORK;

                    AppComResult<List<Device>> result = new AppComResult<>(accessCode, getDeviceList());
                    emitter.onNext(result);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Copies online state from tmpList onto registered devices with the same cid and ignores
     * unknown ones. It then queues a status query for every registered device with cloud type 2
     * that is not ip-added, and starts the query.
     */
    public static void updateDeviceListOnlineState(@NonNull List<Device> tmpList) {
        for (Device device : tmpList) {//更新在线与离线状态
            Device oldDevice = DeviceManager.getDevice(device.getCid());
            if (oldDevice != null) {
                updateDeviceOnlineState(oldDevice, device.getDevOnlineState());
            }
        }

        for (Device device : getDeviceList()) {
            if (device.getCloudType() == 2 && !device.isIpAdd()) {
                LogUtil.i("hs uid:" + device.getCid());
                SDKVariates.getCompatManager().addDeviceStatusQuery(device.getCid());
            }
        }

        SDKVariates.getCompatManager().startDeviceStatusQuery();//开始按ID查询设备在线状态
    }

    private static void updateDeviceOnlineState(@NonNull Device device, int status) {
        device.updateDevOnlineState(status);
    }

    /**
     * Fills defaults for a device that has no switch state yet, always through update(): talk mode
     * 1 when two-way talk is supported and 0 otherwise, preview stream 2, playback stream 1. The
     * device model is derived when it is zero or negative, and isSave only chooses save() or
     * update() for that step.
     */
    public static void updateDeviceModel(Device device, boolean isSave) {
        if (device.getDeviceSwitchState() == null) {//设备未存过开关配置
            device.setTalkMode(device.getDeviceAbility().isSupportTwoWayTalk() ? 1 : 0);//默认全双工 或 半双工
            device.setPreviewStream(2);//子码流
            device.setPlaybackStream(1);//主码流
            device.update();
        }
        if (device.getDeviceModel() <= 0) {//设备联网类型
            device.setDeviceModel(QvDeviceHelper.getInstance().getDeviceModel(
                    device.getType(), device.getTransparentBaseData(),
                    device.isHsCloudDevice(), device.getChannelNum(), device.getDeviceType()).getModel());
            if (isSave) {
                device.save();
            } else {
                device.update();
            }
        }
    }

    /**
     * A null list is replaced by an empty ArrayList. With isOnline, ip-added devices and hs cloud
     * devices in no-login mode are excluded, isSupportAlarm is not consulted, and hs cloud devices
     * get their alarm switch turned on as a side effect. Without isOnline, the result is exactly
     * the devices reporting isSupportAlarm.
     */
    public static List<Device> getSupportAlarmDeviceList(boolean isOnline) {
        if (sDeviceList == null) {
            sDeviceList = new ArrayList<>();
        }

        List<Device> list = new ArrayList<>();

        for (Device dev : sDeviceList) {
            if (isOnline) {
                if (!dev.isIpAdd() && !(dev.isHsCloudDevice() && AppVariate.isNoLoginMode())) {
                    if (dev.isHsCloudDevice()) {
                        dev.setAlarmOpenSwitch(true);
                    }
                    // A shared device is listed only if some sub-channel's powers string is empty
                    // or contains "4" as a substring. For example, "1,2,4" qualifies and "1,2"
                    // does not, and a shared device with no sub-channels is left out.
                    if (dev.isShareDevice()) {
                        boolean checkAlarmRight = false;
                        for (int i = 0; i < dev.getSubChannelList().size(); i++) {
                            SubChannel channel = dev.getSubChannelList().get(i);

                            if ("".equals(channel.getPowers()) || channel.getPowers().contains("4")) {
                                checkAlarmRight = true;
                                break;
                            }
                        }

                        if (checkAlarmRight)
                            list.add(dev);
                    } else {
                        list.add(dev);
                    }
                }
            } else if (dev.isSupportAlarm()) {
                list.add(dev);
            }
        }

        return list;
    }

    /**
     * Registers a listener rather than checking now. When the SDK reports the account deleted, it
     * logs in again with the stored account and password, and logs out only when the reply code is
     * one of the three listed; any other result leaves the session alone.
     */
    public static void checkAccountLogout() {
        QvOpenSDK.getInstance().setOnAccountDeletedListener(() ->
                QvOpenSDK.getInstance().userLogin(AppInfo.getInstance().getAccount(), AppInfo.getInstance().getPassword(),
                result -> {
                    // log out on these account error codes
                    if (result.getCode() == 100100002
                            || result.getCode() == 100101001
                            || result.getCode() == 100101002) {
                        QvSdkErrorUtil.logout();
                    }
        }));
    }

    /**
     * Merges a device-info change from the SDK into the stored device and saves it. Ability info
     * is reset only when non-empty base data differs, while empty base data still overwrites.
     * Non-local updates replace the password, set the auth code only when it is non-empty, and
     * reset permission info when powers change, with null handled on both sides. Attachment info
     * from local-mode or sub-share updates is set outright the first time, with the channel count
     * taken from its size, and merged afterwards.
     */
    public static void updateDeviceFromDeviceInfoChange(Device device, QvDevice qvDev) {
        if (device == null || qvDev == null) return;

        String baseData = qvDev.getTransparentBasedata();
        if (!TextUtils.isEmpty(baseData)) {
            boolean reset = !baseData.equals(device.getTransparentBaseData());
            device.setTransparentBaseData(baseData);
            if (reset) device.resetAbilityInfo();
        } else {
            device.setTransparentBaseData(baseData);
        }
        if (!qvDev.isLocalMode()) {
            device.setDevPassword(qvDev.getPassword());
            if (!TextUtils.isEmpty(qvDev.getAuthCode()))
                device.setAuthCode(qvDev.getAuthCode());
            if ((device.getPermission() == null && qvDev.getPowers() != null) ||
                    (device.getPermission() != null && !device.getPermission().equals(qvDev.getPowers()))) {
                device.setPermission(qvDev.getPowers());
                device.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
            device.setPeriods(qvDev.getPeriods());
            device.setWeekdays(qvDev.getWeekdays());
        }
        if ((qvDev.isLocalMode() || device.isSubShareDevice()) &&
                qvDev.getQvDeviceAttachmentInfo() != null) {
            DeviceAttachmentInfo attachmentInfo = new DeviceAttachmentInfo(
                    qvDev.getQvDeviceAttachmentInfo(), device);

            if (device.getDeviceServiceAttachmentInfo() == null) {
                device.setDeviceServiceAttachmentInfo(attachmentInfo);
                device.setChannelNum(attachmentInfo.getChannelList().size());
            } else {
                updateDeviceAttachmentInfo(device.getDeviceServiceAttachmentInfo(), attachmentInfo, device);
            }
        }

        device.save();
    }

    public static void receiveDeviceInfoChange() {
        // Registers the SDK listener for per-device changes; null devices, empty umids and cids
        // not in the map are ignored.
        QvOpenSDK.getInstance().setOnDeviceInfoChangeListener(dev -> {
            if (dev == null || TextUtils.isEmpty(dev.getUmid())) return;
            LogUtil.i("DevDynamicPwdGetCallBack------------; " + dev.getUmid());
            Device oldDev = getDevice(dev.getUmid());
            if (oldDev == null) {
                LogUtil.i("not found device " + dev.getUmid());
                return;
            }
            // A change counts as an unbind when an hs device arrives with both username and
            // password empty, or when any other device arrives with an empty password expiry time.
            boolean deleteDevice =
                    (dev.isHsDevice() && TextUtils.isEmpty(dev.getUsername()) && TextUtils.isEmpty(dev.getPassword())) ||
                    (!dev.isHsDevice() && TextUtils.isEmpty(dev.getPwdExpiredTime()));
            if (deleteDevice) {
                LogUtil.i("device unbind");
                // In no-login mode the device stays but is marked unbound; otherwise it is deleted
                // and a share-cancel event is posted.
                if (AppVariate.isNoLoginMode()) {
                    oldDev.setBingToSever(false);
                    oldDev.update();
                    EventBus.getDefault().post(new MessageDeviceChangeEvent(dev.getUmid(), true));//通知设备中心更新界面设备状态
                } else {
                    deleteDevice(dev.getUmid());
                    EventBus.getDefault().post(new DeviceShareCancelEvent(dev.getUmid()));
                }
            } else {
                // Both flags are computed before updateDeviceFromDeviceInfoChange overwrites the
                // stored values. channelChange means the channel count dropped: for an ip-added
                // device with 8 stored channels and 4 in the new attachment list, it is true. For
                // sub-share devices the new count is the attachment list size, or
                // dev.getChannelNum() when that list is absent, and this result replaces the
                // ip-add one.
                boolean passwordChange = !Objects.equals(oldDev.getDevPassword(), dev.getPassword());
                boolean channelChange = oldDev.isIpAdd() && dev.getQvDeviceAttachmentInfo() != null &&
                        oldDev.getChannelNum() > dev.getQvDeviceAttachmentInfo().getChannelList().size();
                if (oldDev.isSubShareDevice()) {
                    int size = dev.getQvDeviceAttachmentInfo() != null &&
                            dev.getQvDeviceAttachmentInfo().getChannelList() != null ?
                            dev.getQvDeviceAttachmentInfo().getChannelList().size() : dev.getChannelNum();
                    channelChange = oldDev.getChannelNum() > size;
                }
                updateDeviceFromDeviceInfoChange(oldDev, dev);
                LogUtil.d("receiveDeviceInfoChange: notify device change");
                EventBus.getDefault().post(new MessageDeviceChangeEvent(dev.getUmid(), passwordChange, channelChange));//通知设备中心更新界面设备状态
            }
        });
    }

    /**
     * Saves the device before registering it; if the cid is already registered, the data is merged
     * into the existing object instead.
     */
    public static void addIpDevice(QvDevice qvDevice) {
        Device device = new Device(qvDevice);
        device.save();
        addDevice(device);
    }

    @Deprecated
    public static void addIpDevice(DeviceCard card) {
        Device device = new Device();
        device.setDeviceName(card.getDevName());
        device.setCid(card.getuId());
        device.setIp(card.getuId());
        device.setStreamPort(card.getStreamPort());
        device.setHttpPort(card.getHttpPort());
        device.setHttpsPort(card.getHttpsPort());
        device.setDevUserName(card.getUsername());
        device.setDevPassword(card.getPassword());
        device.setCloudType(card.getCloudType());
        device.setAddType(5);
        int channelNum = Math.max(card.getChannelNum(), 1);
        device.setChannelNum(channelNum);
        device.setDeviceModel(card.getDeviceModel());
        /*初始化设备默认权限*/
        device.setPermission("init");
        device.setDeviceCategory(card.getDeviceCategory());
        if (device.isEncryptData())
            device.setAuthCode(card.getOutAuthCode());
        for (int j = 1; j <= channelNum; j++) {
            Channel channel = new Channel(device, j);
            channel.save();
            device.getChannelList().add(channel);
        }
        /* 初始化设备预览/回看码流 */
        addDevice(device);
        modifyDevPreviewStream(card.getuId(), card.getPreviewStream());
        modifyDevPlaybackStream(card.getuId(), card.getPlaybackStream());
        device.save();
    }

    public static List<SubChannel> getSubChannelList(String cid) {
        return getSubChannelList(cid, false);
    }

    /**
     * Returns a new list on each call. It is empty when cid is empty, when the device is unknown,
     * or when the device has no attachment info. The copy is shallow, so the SubChannel objects
     * are the stored ones, and changes callers make to them reach the device's attachment info.
     */
    public static List<SubChannel> getSubChannelList(String cid, boolean isSetPreviewStream) {
        if (!TextUtils.isEmpty(cid)) {
            Device device = getDevice(cid);
            if (device != null) {
                DeviceAttachmentInfo attachmentInfo = device.getDeviceServiceAttachmentInfo();
                if (attachmentInfo != null) {
                    List<SubChannel> subChannelList = new ArrayList<>(attachmentInfo.getChannelList());
                    boolean haveCctvChannel = false;

                    // Stops at the first channel with cctv type 3, so setDevice is applied only to
                    // channels up to and including that one.
                    for (SubChannel channel : subChannelList) {
                        channel.setDevice(device);
                        if (channel.getCctvType() == 3) {
                            haveCctvChannel = true;
                            break;
                        }
                    }
                    // Zero-channel handling is skipped for sub-share devices that are not hs cloud
                    // devices; for all others it needs ability support.
                    boolean containZeroChannel = !(device.isSubShareDevice() && !device.isHsCloudDevice()) &&
                            device.getDeviceAbility().isSupportZeroChannel();
                    // With isSetPreviewStream and no type-3 channel present, a generated channel
                    // goes at index 0 if the device can produce one. Without isSetPreviewStream, a
                    // type-3 channel at index 0 is removed, but one further down the list is kept.
                    if (containZeroChannel) {
                        // add a generated channel 0 at the front, or drop the existing one
                        if (isSetPreviewStream && !haveCctvChannel) {
                            SubChannel zeroChannel = device.generateZeroSubChannel();
                            if (zeroChannel != null) {
                                subChannelList.add(0, zeroChannel);
                            }
                        } else if (haveCctvChannel && !isSetPreviewStream && subChannelList.size() > 0) {
                            if (subChannelList.get(0).getCctvType() == 3) {
                                subChannelList.remove(0);
                            }
                        }
                    }

                    return subChannelList;
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * Appends without checking for duplicates. After the map rebuild, a repeated cid maps to its
     * last list entry; the id set is not changed.
     */
    public static void addDeviceList(List<Device> list) {
        getDeviceList().addAll(list);
        updateDeviceMap();
    }

    /**
     * Empties the list and map in place; the id set and persisted ids are kept.
     */
    public static void clearDeviceList() {
        sDeviceList.clear();
        sDeviceMap.clear();
    }

    /**
     * Server-list merge that copies fields from newDevice onto the stored device. Strings are
     * taken only when non-empty and ports only when not negative, while share counts, device
     * model, add type, user name and password are always overwritten. Non-shared devices are
     * forced to permission "9999"; shared ones take the new permission when it differs. The device
     * row is updated before channels and attachment info are reconciled.
     */
    private static void updateDevice(@NonNull Device oldDevice, @NonNull Device newDevice) {
        String deviceName = newDevice.getDeviceName();
        if (deviceName != null && deviceName.length() > 0) {
            oldDevice.setDeviceName(newDevice.getDeviceName());
        }
        String baseData = newDevice.getTransparentBaseData();
        if (baseData != null && baseData.length() > 0 && !baseData.equals(oldDevice.getTransparentBaseData())) {
            oldDevice.setTransparentBaseData(baseData);
            oldDevice.resetAbilityInfo();
        }
        // Skipped when the value is -1. The code string below is skipped only when null, so an
        // empty string does overwrite.
        int defaultOutAuthCode = newDevice.getIsDefaultOutAuthCode();
        if (defaultOutAuthCode != -1) {
            oldDevice.setIsDefaultOutAuthCode(defaultOutAuthCode);
        }
        String outAuthCode = newDevice.getDefaultOutAuthCode();
        if (outAuthCode != null) {
            oldDevice.setDefaultOutAuthCode(outAuthCode);
        }
        QvDeviceOnlineStatus status = newDevice.getStatus();
        if (status != null) {
            oldDevice.setStatus(status);
        }
        String ip = newDevice.getIp();
        if (ip != null && ip.length() > 0) {
            oldDevice.setIp(ip);
        }
        String authCode = newDevice.getAuthCode();
        if (authCode != null && authCode.length() > 0) {
            oldDevice.setAuthCode(authCode);
        }
        if (newDevice.getDevicePropertyStatus() != null) {
            oldDevice.setDevicePropertyStatus(newDevice.getDevicePropertyStatus());
        }
        if (oldDevice.isShareDevice()) {
            if (((oldDevice.getPermission() == null && newDevice.getPermission() != null)) ||
                    (oldDevice.getPermission() != null && !oldDevice.getPermission().equals(newDevice.getPermission()))) {
                "init".equals(oldDevice.getPermission());

                oldDevice.setPermission(newDevice.getPermission());
                oldDevice.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
        } else {
            if (!"9999".equals(oldDevice.getPermission())) {
                oldDevice.setPermission("9999");
                oldDevice.resetDevicePermissionInfo();
            }
        }

        String accountId = newDevice.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            oldDevice.setAccountId(accountId);
        }
        String memoName = newDevice.getMemoName();
        if (!TextUtils.isEmpty(memoName)) {
            oldDevice.setMemoName(memoName);
        }
        String periods = newDevice.getPeriods();
        if (!TextUtils.isEmpty(periods)) {
            oldDevice.setPeriods(periods);
        }
        String weekdays = newDevice.getWeekdays();
        if (!TextUtils.isEmpty(weekdays)) {
            oldDevice.setWeekdays(weekdays);
        }

        oldDevice.setShareNum(newDevice.getShareNum());
        oldDevice.setShareLimits(newDevice.getShareLimits());

        Long devicePropertyStatus = newDevice.getDevicePropertyStatus();
        if (devicePropertyStatus != null) {
            oldDevice.setDevicePropertyStatus(devicePropertyStatus);
        }

        oldDevice.setDeviceModel(newDevice.getDeviceModel());

        if (!TextUtils.isEmpty(newDevice.getDeviceType())) {
            oldDevice.setDeviceType(newDevice.getDeviceType());
        }

        if (newDevice.getDeviceCategory() != null) {
            oldDevice.setDeviceCategory(newDevice.getDeviceCategory());
        }

        oldDevice.setAddType(newDevice.getAddType());

        oldDevice.setDevUserName(newDevice.getDevUserName());
        oldDevice.setDevPassword(newDevice.getDevPassword());
        if (newDevice.getStreamPort() >= 0) {
            oldDevice.setStreamPort(newDevice.getStreamPort());
        }
        if (newDevice.getCgiPort() >= 0) {
            oldDevice.setCgiPort(newDevice.getCgiPort());
        }
        if (newDevice.getHttpPort() >= 0) {
            oldDevice.setHttpPort(newDevice.getHttpPort());
        }
        if (newDevice.getHttpsPort() >= 0) {
            oldDevice.setHttpsPort(newDevice.getHttpsPort());
        }
        if (!TextUtils.isEmpty(newDevice.getShareMode())) {
            oldDevice.setShareMode(newDevice.getShareMode());
        }

        oldDevice.update();

        List<Channel> newChannelList = newDevice.getChannelList();
        List<Channel> oldChannelList = oldDevice.getChannelList();

        // When channel counts differ, stored channel rows for newDevice's add type and cid are
        // deleted, and the new channels are saved, attached to the stored device and swapped into
        // its list. When counts are equal, each new channel updates the stored one with the same
        // channel number, and unmatched numbers are ignored.
        if (oldChannelList.size() != newChannelList.size()) {
            AppDatabase.deleteChannelList(newDevice.getAddType(), newDevice.getCid());
            for (Channel channel : newChannelList) {
                channel.save();
                channel.setDevice(oldDevice);
            }
            oldChannelList.clear();
            oldChannelList.addAll(newChannelList);
            oldDevice.setChannelNum(oldChannelList.size());
        } else {
            for (int i = 0; i < newChannelList.size(); i++) {
                Channel newChannel = newChannelList.get(i);
                for (int j = 0; j < oldChannelList.size(); j++) {
                    Channel oldChannel = oldChannelList.get(j);
                    if (newChannel.getChannelNo() == oldChannel.getChannelNo()) {
                        updateChannel(oldChannel, newChannel);
                        break;
                    }
                }
            }
        }

        // Attachment info is adopted as it is the first time and merged afterwards; a null new
        // value leaves the stored one untouched.
        if (newDevice.getDeviceServiceAttachmentInfo() != null) {
            if (oldDevice.getDeviceServiceAttachmentInfo() == null) {
                oldDevice.setDeviceServiceAttachmentInfo(newDevice.getDeviceServiceAttachmentInfo());
            } else {
                updateDeviceAttachmentInfo(oldDevice.getDeviceServiceAttachmentInfo(),
                        newDevice.getDeviceServiceAttachmentInfo(), oldDevice);
            }
        }
    }

    /**
     * Rebuilds when counts differ, and always for sub-share devices: stored sub-channel rows are
     * deleted by device number, the id map is cleared and refilled from the saved new channels,
     * and the list contents are replaced. Otherwise, each new channel updates the stored one with
     * the same sub type and id. The zone, switch, lock and light lists and the profile are then
     * replaced outright, and the sub-device total is recomputed.
     */
    private static void updateDeviceAttachmentInfo(@NonNull DeviceAttachmentInfo oldAttachmentInfo,
                                                   @NonNull DeviceAttachmentInfo newAttachmentInfo,
                                                   @NonNull Device oldDevice) {
        List<SubChannel> oldChannelList = oldAttachmentInfo.getChannelList();
        List<SubChannel> newChannelList = newAttachmentInfo.getChannelList();

        if (oldChannelList.size() != newChannelList.size() || oldDevice.isSubShareDevice()) {
            AppDatabase.deleteSubChannelList(oldDevice.getNo());

            oldAttachmentInfo.clearChannelMap();
            for (SubChannel channel : newChannelList) {
                channel.setDevice(oldDevice);
                channel.save();
                oldAttachmentInfo.setChannel(channel.getId(), channel);
            }
            oldChannelList.clear();
            oldChannelList.addAll(newChannelList);
            oldDevice.setChannelNum(oldChannelList.size());
        } else {
            for (int i = 0; i < newChannelList.size(); i++) {
                SubChannel newChannel = newChannelList.get(i);
                for (int j = 0; j < oldChannelList.size(); j++) {
                    SubChannel oldChannel = oldChannelList.get(j);
                    if (newChannel.getSubType() == oldChannel.getSubType()) {
                        if (newChannel.getId() == oldChannel.getId()) {
                            updateSubChannel(oldChannel, newChannel);
                            break;
                        }
                    }
                }
            }
        }

        /* 设置防区表 */
        oldAttachmentInfo.setElevatorList(newAttachmentInfo.getElevatorList());
        oldAttachmentInfo.setAlarmInfoList(newAttachmentInfo.getAlarmInfoList());
        oldAttachmentInfo.setSmartSwitchList(newAttachmentInfo.getSmartSwitchList());
        oldAttachmentInfo.setLockList(newAttachmentInfo.getLockList());
        oldAttachmentInfo.setSmartLightList(newAttachmentInfo.getSmartLightList());
        oldAttachmentInfo.setProfile(newAttachmentInfo.getProfile());
        oldAttachmentInfo.updateSumSubDevice();
    }

    /**
     * Copies cid, number, name and add type, then persists with update().
     */
    private static void updateChannel(@NonNull Channel oldChannel, @NonNull Channel newChannel) {
        oldChannel.setCid(newChannel.getCid());
        oldChannel.setChannelNo(newChannel.getChannelNo());
        oldChannel.setChanName(newChannel.getChanName());
        oldChannel.setAddType(newChannel.getAddType());
        oldChannel.update();
    }

    /**
     * Copies bean, password and the lock and light lists, then persists with update().
     */
    private static void updateSubChannel(@NonNull SubChannel oldSubChannel, @NonNull SubChannel newSubChannel) {
        oldSubChannel.setBean(newSubChannel.getBean());
        oldSubChannel.setPassword(newSubChannel.getPassword());
        oldSubChannel.setSubLockList(newSubChannel.getSubLockList());
        oldSubChannel.setSubSmartLightList(newSubChannel.getSubSmartLightList());
        oldSubChannel.update();
    }

    /**
     * Merges through the three-argument updateDevice, and the changes stay in memory because
     * neither method calls update() or save(). Unknown cids do nothing. isSaveDevInfo is passed as
     * isUpdateOther, so it decides whether the extra fields are copied.
     */
    public static void updateDeviceInfo(Device device, boolean isSaveDevInfo) {
        if (sDeviceList == null) {
            return;
        }
        Device oldDevice = getDevice(device.getCid());
        if (oldDevice != null && oldDevice.getCid().equals(device.getCid())) {
            updateDevice(oldDevice, device, isSaveDevInfo);
            LogUtil.i("update device " + device.getDeviceName());
        }

    }

    @Deprecated
    public static void updateDeviceFromServer(QvDevice disDevice) {
        if (disDevice == null) {
            return;
        }
        Device disDev = new Device(disDevice);
        List<Device> disDeviceList = DeviceManager.getDeviceList();
        for (int i = 0; i < disDeviceList.size(); i++) {
            Device device = disDeviceList.get(i);
            if (device.getCid().equals(disDev.getCid())) {
                updateDevice(device, disDev);
                DeviceManager.getDeviceList().set(i, disDev);
                return;
            }
        }
    }

    /**
     * In-memory merge used by updateDeviceInfo. The first part follows the two-argument
     * updateDevice for names, base data, auth codes, status, permission and sharing fields.
     * Channels are handled only when newDevice has multiple channels and a channel list. Fields
     * after the isUpdateOther check are copied only when it is true.
     */
    private static void updateDevice(Device device, Device newDevice, boolean isUpdateOther) {

        String devName = newDevice.getDeviceName();
        if (devName != null && devName.length() > 0) {
            device.setDeviceName(newDevice.getDeviceName());
        }
        String baseData = newDevice.getTransparentBaseData();
        if (baseData != null && baseData.length() > 0) {
            boolean reset = !baseData.equals(device.getTransparentBaseData());
            device.setTransparentBaseData(baseData);
            if (reset) {
                device.resetAbilityInfo();
            }
        }
        int defaultOutAuthCode = newDevice.getIsDefaultOutAuthCode();
        if (defaultOutAuthCode != -1) {
            device.setIsDefaultOutAuthCode(defaultOutAuthCode);
        }
        String outAuthCode = newDevice.getDefaultOutAuthCode();
        if (outAuthCode != null) {
            device.setDefaultOutAuthCode(outAuthCode);
        }
        QvDeviceOnlineStatus status = newDevice.getStatus();
        if (status != null) {
            device.setStatus(status);
        }
        String ip = newDevice.getIp();
        if (ip != null && ip.length() > 0) {
            device.setIp(ip);
        }
        String authCode = newDevice.getAuthCode();
        if (authCode != null && authCode.length() > 0) {
            device.setAuthCode(authCode);
        }
        if (newDevice.getDevicePropertyStatus() != null) {
            device.setDevicePropertyStatus(newDevice.getDevicePropertyStatus());
        }
        if (device.isShareDevice()) {
            if (((device.getPermission() == null && newDevice.getPermission() != null)) || (device.getPermission() != null && !device.getPermission().equals(newDevice.getPermission()))) {
                "init".equals(device.getPermission());
                device.setPermission(newDevice.getPermission());
                device.resetDevicePermissionInfo();
                LogUtil.i("device permission change");
            }
        } else {
            if (!"9999".equals(device.getPermission())) {
                device.setPermission("9999");
                device.resetDevicePermissionInfo();
            }
        }
        String accountId = newDevice.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            device.setAccountId(accountId);
        }
        String memoName = newDevice.getMemoName();
        if (!TextUtils.isEmpty(memoName)) {
            device.setMemoName(memoName);
        }
        String periods = newDevice.getPeriods();
        if (!TextUtils.isEmpty(periods)) {
            device.setPeriods(periods);
        }
        String weekdays = newDevice.getWeekdays();
        if (!TextUtils.isEmpty(weekdays)) {
            device.setWeekdays(weekdays);
        }

        device.setShareNum(newDevice.getShareNum());
        device.setShareLimits(newDevice.getShareLimits());

        // A different channel count replaces the list wholesale. An equal count updates by
        // position, index i on both sides, copying cid and name only when non-empty and always
        // copying number and add type.
        if (newDevice.isHaveMultiChannel() && newDevice.getChannelList() != null) {
            if (device.getChannelList().size() != newDevice.getChannelList().size()) {
                device.setChannelList(newDevice.getChannelList());
            } else {
                for (int i = 0; i < device.getChannelList().size(); i++) {
                    Channel newChannel = newDevice.getChannelList().get(i);
                    Channel oldChannel = device.getChannelList().get(i);
                    if (!TextUtils.isEmpty(newChannel.getCid()))
                        oldChannel.setCid(newChannel.getCid());
                    if (!TextUtils.isEmpty(newChannel.getChanName()))
                        oldChannel.setChanName(newChannel.getChanName());

                    oldChannel.setChannelNo(newChannel.getChannelNo());
                    oldChannel.setAddType(newChannel.getAddType());//设置添加类型
                }
            }
        }

        Long devicePropertyStatus = newDevice.getDevicePropertyStatus();
        if (devicePropertyStatus != null) {
            device.setDevicePropertyStatus(devicePropertyStatus);
        }

        device.setDeviceModel(newDevice.getDeviceModel());
        if (!TextUtils.isEmpty(newDevice.getDeviceType())) {
            device.setDeviceType(newDevice.getDeviceType());
        }

        if (newDevice.getDeviceCategory() != null) {
            device.setDeviceCategory(newDevice.getDeviceCategory());
        }

        // the remaining fields are only updated when isUpdateOther is set
        if (!isUpdateOther) {
            return;
        }

        String mac = newDevice.getMac();
        if (mac != null && mac.length() > 0) {
            device.setMac(mac);
        }

        String currentVersionReleaseTime = newDevice.getCurrentVersionReleaseTime();
        if (currentVersionReleaseTime != null && currentVersionReleaseTime.length() > 0) {
            device.setCurrentVersionReleaseTime(currentVersionReleaseTime);
        }

        String latestVersionReleaseTime = newDevice.getLatestVersionReleaseTime();
        if (latestVersionReleaseTime != null && latestVersionReleaseTime.length() > 0) {
            device.setLatestVersionReleaseTime(latestVersionReleaseTime);
        }

        String latestVersion = newDevice.getLatestVersion();
        if (latestVersion != null && latestVersion.length() > 0) {
            device.setLatestVersion(latestVersion);
        }

        String deviceType = newDevice.getDeviceType();
        if (deviceType != null && deviceType.length() > 0) {
            device.setDeviceType(deviceType);
        }

        // Upgrade status and TF card id are taken only when positive, so 0 never clears a stored
        // value; the three boolean switches are always overwritten.
        int upgradeStatus = newDevice.getUpgradeStatus();
        if (upgradeStatus > 0) {
            device.setUpgradeStatus(upgradeStatus);
        }

        device.setVideoSwitch(newDevice.isVideoSwitch());
        device.setScreenFlip(newDevice.isScreenFlip());
        device.setMotionDetection(newDevice.isMotionDetection());

        String sdCardState = newDevice.getSdCardState();
        if (sdCardState != null && sdCardState.length() > 0) {
            device.setSdCardState(sdCardState);
        }

        String timeZone = newDevice.getTimeZone();
        if (timeZone != null && timeZone.length() > 0) {
            device.setTimeZone(timeZone);
        }

        int tfCardId = newDevice.getTfCardId();
        if (tfCardId > 0) {
            device.setTfCardId(tfCardId);
        }

        device.setMotionDetection(newDevice.isMotionDetection());
    }

    /**
     * Builds a selection group of the device's sub-channels for a share user. With an empty or
     * "whole" share mode, every channel gets the user's powers, periods and weekdays and is
     * checked. In "channel" mode, channels are matched to the user's sub-devices by id, and in
     * "subdev" mode by code; unmatched channels stay unchecked with their values unchanged. The
     * stored channel objects are changed in memory by these setters.
     */
    public static Group getShareChannelGroup(Device device, User user) {
        Group group = new Group(device);

        for (SubChannel channel : getSubChannelList(device.getCid())) {
            String shareMode = user.getShareMode();
            boolean isChecked = false;
            if (TextUtils.isEmpty(shareMode) || "whole".equals(shareMode)) {
                channel.setPowers(user.getPowers());
                channel.setPeriods(user.getPeriods());
                channel.setWeekdays(user.getWeekdays());
                isChecked = true;
            } else {
                for (SubDevice subDevice : user.getSubDeviceList()) {
                    if (("channel".equals(shareMode) && channel.getId() == subDevice.getId())
                            || ("subdev".equals(shareMode) && channel.getCode().equals(subDevice.getCode()))) {
                        channel.setPowers(subDevice.getPowers());
                        channel.setPeriods(subDevice.getPeriods());
                        channel.setWeekdays(subDevice.getWeekdays());
                        isChecked = true;
                        break;
                    }
                }
            }

            Child child = new Child(channel);
            child.setChecked(isChecked, true);
            child.addParent(group);
            group.addChildItem(child);
        }
        return group;
    }

    /**
     * Searches the list built with isSetPreviewStream true, so the generated zero channel is among
     * the candidates when the device supports one; returns null when no id matches.
     */
    public static SubChannel getSubChannel(String umId, int channelId) {
        List<SubChannel> subChannelList = getSubChannelList(umId, true);
        if (null != subChannelList && subChannelList.size() > 0) {
            for (SubChannel subChannel : subChannelList) {
                if (subChannel != null) {
                    if (subChannel.getId() == channelId) {
                        return subChannel;
                    }
                }
            }
        }

        return null;
    }

    @Nullable
    public static SubDevice getSubDevice(String uid, String no) {
        // Matches by code against the list built without the generated zero channel; each
        // SubChannel entry is read as a SubDevice here.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(no))
            return null;
        for (SubDevice subDevice : getSubChannelList(uid)) {
            if (no.equals(subDevice.getCode())) {
                return subDevice;
            }
        }

        return null;
    }

    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> cards) {
        return getSubChannelListFromChannelCardList(cards, false);
    }

    /**
     * Resolves each card to its sub-channel by cid and channel number, skipping cards that do not
     * resolve, with results in card order. With setPreviewStream, the device's preview stream is
     * written onto each returned channel, which can be the stored object.
     */
    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> cards, boolean setPreviewStream) {
        List<SubChannel> subChannelList = new ArrayList<>();

        if (cards != null && cards.size() > 0) {
            for (ChannelCard card : cards) {
                SubChannel channel = getSubChannel(card.getCid(), card.getChannelNo());
                if (channel != null) {
                    if (setPreviewStream) {
                        Device device = getDevice(card.getCid());
                        if (device != null) {
                            channel.setPreviewStream(device.getPreviewStream());
                        }
                    }
                    subChannelList.add(channel);
                }
            }
        }

        return subChannelList;
    }

    public static List<SubChannel> getSubChannelListFromFavoritesChannelList(List<FavoritesChannel> favoritesChannels) {
        return getSubChannelListFromFavoritesChannelList(favoritesChannels, false);
    }

    /**
     * Same resolution as for channel cards, keyed by each favourite's uid and channel number.
     */
    public static List<SubChannel> getSubChannelListFromFavoritesChannelList(List<FavoritesChannel> favoritesChannels, boolean setPreviewStream) {
        List<SubChannel> subChannelList = new ArrayList<>();
        if (favoritesChannels != null && favoritesChannels.size() > 0) {
            for (FavoritesChannel favoritesChannel : favoritesChannels) {
                SubChannel channel = getSubChannel(favoritesChannel.getUid(), favoritesChannel.getChannelNo());
                if (channel != null) {
                    if (setPreviewStream) {
                        Device device = getDevice(favoritesChannel.getUid());
                        if (device != null) {
                            channel.setPreviewStream(device.getPreviewStream());
                        }
                    }
                    subChannelList.add(channel);
                }
            }
        }
        return subChannelList;
    }

    /**
     * Rebuilds the list from the map's values. The order follows HashMap iteration, not the
     * previous list order, and devices present only in the list are dropped.
     */
    public void updateDeviceList() {
        sDeviceList.clear();
        for (Map.Entry<String, Device> entry : sDeviceMap.entrySet()) {
            sDeviceList.add(entry.getValue());
        }
    }

    /**
     * Cids of devices that are neither hs cloud devices nor ip-added, skipping null entries and
     * empty cids.
     */
    public static List<String> getQvP2pDeviceUidList() {
        List<String> qvP2pDeviceUidList = new ArrayList<>();
        for (Device dev : getDeviceList()) {
            if (dev != null && !TextUtils.isEmpty(dev.getCid()) &&
                    !dev.isHsCloudDevice() && !dev.isIpAdd()) {
                qvP2pDeviceUidList.add(dev.getCid());
            }
        }
        return qvP2pDeviceUidList;
    }

    /**
     * Returns true as soon as one device is neither an hs cloud device nor ip-added.
     */
    public static boolean haveQvP2pDevice() {
        for (Device dev : getDeviceList()) {
            if (!dev.isHsCloudDevice() && !dev.isIpAdd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when any device is an hs cloud device that is not ip-added; false for an empty
     * list.
     */
    public static boolean haveHsP2pDevice() {
        for (Device dev : getDeviceList()) {
            if (dev.isHsCloudDevice() && !dev.isIpAdd()) {
                return true;
            }
        }
        return false;
    }
}
