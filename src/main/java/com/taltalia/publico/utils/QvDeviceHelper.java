package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/**
 * Device facts the SDK derives itself: the device model and protocol from the type and channel
 * count, category codes from category names, OEM filtering, the channel list and attachment info
 * (sub-devices) of a device, the parameter check of devices reached by address (channel count),
 * and the player cores to tell when a device's info or P2P port changes.
 */
public class QvDeviceHelper {
    /** Category names (device_list.json, device types) in the order of QvDevice.DEVICE_CATEGORY_* codes 0..13. */
    private static final List<String> CATEGORY_NAMES = Arrays.asList("PT", "CUBE", "IDS", "BULLET", "PANORAMIC",
            "UVR", "IPC", "TUBE", "HEMISPHERE", "CONCH", "FLYSAUCER", "NVR", "BOX", "ODS");
    /** Sub-device channel types by name, in the order of their codes (cam 0, cctv 1, ipg 2, manage 3, ep 4). */
    private static final List<String> CHANNEL_TYPES = Arrays.asList("CAM", "CCTV", "IPG", "MANAGE", "EP");

    private final List<QvPlayerCore> playerCores = new CopyOnWriteArrayList<>();

    private QvDeviceHelper() {
    }

    private static class SingletonHolder {
        private static final QvDeviceHelper INSTANCE = new QvDeviceHelper();
    }

    public static QvDeviceHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** Model and protocol of a device. */
    public static class DeviceModelInfo {
        private final int model;
        private final int protocolType;

        DeviceModelInfo(int model, int protocolType) {
            this.model = model;
            this.protocolType = protocolType;
        }

        public int getModel() {
            return model;
        }

        public int getProtocolType() {
            return protocolType;
        }
    }

    /**
     * IoT devices (type or model naming IOT/HIC) and door phones (VDP, IDS, ODS, BOX, DOOR) speak the
     * old pipe protocol; HS cloud devices, recorders and cameras (everything else) are VSU devices
     * on the new protocol.
     */
    public DeviceModelInfo getDeviceModel(String type, String baseData, boolean isHs, int chNum, String devType) {
        String t = ((type == null ? "" : type) + " " + (devType == null ? "" : devType)).toUpperCase(Locale.ENGLISH);
        if (!isHs) {
            if (t.contains("IOT") || t.contains("HIC")) {
                return new DeviceModelInfo(QvDevice.DEVICE_MODEL_IOT, QvDevice.PROTOCOL_TYPE_1);
            }
            if (t.contains("VDP") || t.contains("IDS") || t.contains("ODS") || t.contains("BOX") || t.contains("DOOR")) {
                return new DeviceModelInfo(QvDevice.DEVICE_MODEL_VDP, QvDevice.PROTOCOL_TYPE_1);
            }
        }
        return new DeviceModelInfo(QvDevice.DEVICE_MODEL_VSU, QvDevice.PROTOCOL_TYPE_2);
    }

    /** Fills in the device's model and protocol; a model already known as IoT or VSU is kept. */
    public void setDeviceModelInfo(QvDevice device) {
        if (device == null) return;
        DeviceModelInfo info = getDeviceModel(device.getType(), device.getTransparentBasedata(), device.isHsDevice(),
                device.getChannelNum(), device.getModel());
        if (!device.isIotDevice() && !device.isVsuDevice()) {
            device.setDeviceModel(info.getModel());
        }
        device.setProtocolType(device.isIotDevice() ? QvDevice.PROTOCOL_TYPE_1 : info.getProtocolType());
    }

    /** The DEVICE_CATEGORY_* code of a category name, e.g. "IPC" 6, "NVR" 11, "IOT" 0; unknown names -1. */
    public int getDeviceCategory(String name) {
        if (TextUtils.isEmpty(name)) return QvDevice.DEVICE_CATEGORY_UNKNOWN;
        String n = name.toUpperCase(Locale.ENGLISH).replaceAll("[^A-Z]", "");
        if (n.equals("IOT")) return QvDevice.DEVICE_CATEGORY_PT_SHAKING;
        if (n.equals("XVR") || n.equals("DVR")) return QvDevice.DEVICE_CATEGORY_UVR;
        return CATEGORY_NAMES.indexOf(n);
    }

    /** True when one of the comma-separated ids is an OEM id this SDK runs for (SDKVariates.OEM_ID). */
    public boolean isMainOem(String oemIds) {
        if (TextUtils.isEmpty(oemIds) || TextUtils.isEmpty(SDKVariates.OEM_ID)) return false;
        List<String> own = Arrays.asList(SDKVariates.OEM_ID.split(","));
        for (String id : oemIds.split(",")) {
            if (own.contains(id.trim())) return true;
        }
        return false;
    }

    /** A device (e.g. from a share link) of another OEM is filtered out. */
    public boolean isFilterDevice(String oemId) {
        return !TextUtils.isEmpty(oemId) && !isMainOem(oemId);
    }

    /** Channels 1..channelNum, named "name:n" (a single channel takes the device name). */
    public List<QvDevice.Channel> generateChannelInfo(QvDevice device) {
        int num = device.getChannelNum();
        List<QvDevice.Channel> list = new ArrayList<>(Math.max(num, 0));
        for (int i = 1; i <= num; i++) {
            list.add(new QvDevice.Channel(i, num == 1 ? device.getDevName() : device.getDevName() + ":" + i));
        }
        return list;
    }

    /**
     * Attachment info made from what is known locally: one video channel per channel of the device's
     * channel list, or 1..channelNum when it has none (a camera when there is one, recorder channels
     * otherwise), carrying the device's password and share rights.
     */
    public QvDeviceAttachmentInfo generateDeviceAttachmentInfo(QvDevice device) {
        if (device == null) return null;
        int num = Math.max(device.getChannelNum(), 1);
        boolean cctv = num > 1;
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(device.getUmid());
        info.setProfile(new QvDeviceAttachmentInfo.Profile(num, cctv ? 0 : 1, cctv ? num : 0, 0, 0, 0));
        List<QvDevice.Channel> listed = device.getChannelList() == null || device.getChannelList().isEmpty() ? null : device.getChannelList();
        int count = listed == null ? num : listed.size();
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>(count);
        for (int i = 1; i <= count; i++) {
            QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
            int no = listed == null ? i : listed.get(i - 1).getChannel();
            channel.setId(no);
            channel.setCode(String.valueOf(no));
            channel.setName(listed != null ? listed.get(i - 1).getName() : num == 1 ? device.getDevName() : device.getDevName() + ":" + i);
            channel.setSubType(cctv ? 1 : 0);
            channel.setVideo(true);
            channel.setEnable(true);
            channel.setTalkEnable(device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_TWO_WAY_TALK));
            channel.setPassword(device.getPassword());
            channel.setPowers(device.getPowers());
            channel.setWeekdays(device.getWeekdays());
            channel.setPeriods(device.getPeriods());
            channels.add(channel);
        }
        info.setChannelList(channels);
        return info;
    }

    public void getChannelNum(String uid, LoadListener<Integer> listener) {
        QvDevice device = QvVariates.getDirectDevice(uid);
        if (device == null) {
            listener.onResult(new QvResult<>(SDKStatus.FAIL_NO_DEVICE));
            return;
        }
        getChannelNum(device, listener);
    }

    /** Asks the device itself (LT devices through their compat API, others over CGI). */
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        if (device.isLtDevice()) {
            QvDeviceSDK.getInstance().getDeviceApi(device).getChannelNum(device, listener);
        } else {
            QvDeviceApi.getInstance().getChannelNum(device, listener);
        }
    }

    /**
     * Checks a device's parameters against the device: its channel count (at least 1) is taken over,
     * with its channel list, attachment info and local row. The device is then marked checked.
     */
    public void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener) {
        getChannelNum(device, result -> {
            if (!result.retSuccess()) {
                LogUtil.i("correct param " + device.getUmid() + " fail: " + result.getCode());
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            int num = result.getResult() == null || result.getResult() <= 0 ? 1 : result.getResult();
            if (device.getChannelNum() != num) {
                device.setChannelNum(num);
                device.setChannelList(generateChannelInfo(device));
                if (SDKConfig.SUB_DEVICE_ALL && device.getQvDeviceAttachmentInfo() != null) {
                    device.setQvDeviceAttachmentInfo(generateDeviceAttachmentInfo(device));
                }
            }
            QvDeviceBean bean = QvDeviceBean_Table.query(device);
            if (bean != null) {
                bean.setChannelNum(num);
                bean.setAbilityInfo(device.getTransparentBasedata());
                bean.update();
            }
            if (!SDKVariates.getCheckedDevUidList().contains(device.getUmid())) {
                SDKVariates.getCheckedDevUidList().add(device.getUmid());
            }
            listener.onResult(new QvResult<>(device));
        });
    }

    /**
     * An HS/LT cloud device's dynamic password is its own login password (the one it was bound
     * with); the login user is "admin" unless the device has its own.
     */
    public void setHsDeviceInfoFromDynamicPassword(QvDevice device, String dynamicPwd) {
        device.setPassword(dynamicPwd == null ? "" : dynamicPwd);
        if (TextUtils.isEmpty(device.getUsername()) || device.getUsername().startsWith("adminapp")) {
            device.setUsername("admin");
        }
    }

    /** Puts the sub-devices' passwords and share rights of a dynamic password reply into the stored device. */
    public void updateAttachmentInfo(DevDynamicPwdResp resp) {
        DevDynamicPwdResp.Content content = resp == null ? null : resp.getContent();
        QvDevice device = content == null ? null : QvVariates.getDirectDevice(content.getDeviceid());
        if (device == null || device.getQvDeviceAttachmentInfo() == null || content.getShareSubDevs() == null) return;
        for (DevDynamicPwdResp.ShareSubDev share : content.getShareSubDevs()) {
            QvDeviceAttachmentInfo.SubDevice sub = device.getQvDeviceAttachmentInfo().getSubDevice(share.getSubcode());
            if (sub != null) {
                sub.setPassword(share.getDynamicPassword());
                sub.setPowers(share.getPowers());
                sub.setWeekdays(share.getWeekdays());
                sub.setPeriods(share.getPeriods());
            }
        }
    }

    public List<GetShareApplyDeviceListResp.Content.DataBean> getShareApplyList(GetShareApplyDeviceListResp resp) {
        if (resp == null || resp.getContent() == null) return null;
        List<GetShareApplyDeviceListResp.Content.DataBean> list = resp.getContent().getData();
        return list == null ? new ArrayList<>() : list;
    }

    /** The cloud's sub-device lists, one attachment info per device. */
    public List<QvDeviceAttachmentInfo> getAttachmentInfo(GetSubDeviceListResp resp) {
        if (resp == null || resp.getContent() == null) return null;
        List<QvDeviceAttachmentInfo> list = new ArrayList<>();
        for (GetSubDeviceListResp.ContentBean bean : resp.getContent()) {
            list.add(getAttachmentInfo(bean, true));
        }
        return list;
    }

    /** One device's sub-devices; locks and lights whose parent is a channel go into that channel. */
    public QvDeviceAttachmentInfo getAttachmentInfo(GetSubDeviceListResp.ContentBean bean, boolean fromService) {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setUid(bean.getDuid());
        info.setFormService(fromService);
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
        List<QvDeviceAttachmentInfo.Lock> locks = new ArrayList<>();
        List<QvDeviceAttachmentInfo.SmartLight> lights = new ArrayList<>();
        List<QvDeviceAttachmentInfo.Elevator> elevators = new ArrayList<>();
        List<QvDeviceAttachmentInfo.AlarmInfo> alarms = new ArrayList<>();
        List<QvDeviceAttachmentInfo.SmartSwitch> switches = new ArrayList<>();
        int[] counts = new int[CHANNEL_TYPES.size()];
        List<GetSubDeviceListResp.ItemsBean> items = bean.getItems() == null ? new ArrayList<>() : bean.getItems();
        for (GetSubDeviceListResp.ItemsBean item : items) {
            QvDeviceAttachmentInfo.SubDevice sub;
            switch (item.getType()) {
                case 0:
                    QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
                    channel.setVideo(true);
                    channels.add(channel);
                    if (item.getSubtype() >= 0 && item.getSubtype() < counts.length) counts[item.getSubtype()]++;
                    sub = channel;
                    break;
                case 1:
                    sub = add(locks, new QvDeviceAttachmentInfo.Lock());
                    break;
                case 2:
                    sub = add(elevators, new QvDeviceAttachmentInfo.Elevator());
                    break;
                case 3:
                    sub = add(alarms, new QvDeviceAttachmentInfo.AlarmInfo());
                    break;
                case 4:
                    sub = add(switches, new QvDeviceAttachmentInfo.SmartSwitch());
                    break;
                case 5:
                    sub = add(lights, new QvDeviceAttachmentInfo.SmartLight());
                    break;
                default:
                    continue;
            }
            sub.setId(item.getChno());
            sub.setSubType(item.getSubtype());
            sub.setCode(item.getSubcode());
            sub.setParentCode(item.getParentsubcode());
            sub.setName(item.getSubmemo());
            sub.setVisibility(item.getVisible() == null ? null : item.getVisible() == 1);
            sub.setEnable(item.getEnable() == null || item.getEnable() == 1);
            sub.setPassword(item.getPassword());
            sub.setPowers(item.getPowers());
            sub.setWeekdays(item.getWeekdays());
            sub.setPeriods(item.getPeriods());
        }
        for (QvDeviceAttachmentInfo.Channel channel : channels) {
            channel.setLockList(takeChildren(locks, channel.getCode()));
            channel.setLightList(takeChildren(lights, channel.getCode()));
        }
        info.setProfile(new QvDeviceAttachmentInfo.Profile(channels.size(), counts[0], counts[1], counts[2], counts[3], counts[4]));
        info.setChannelList(channels);
        info.setLockList(locks);
        info.setSmartLightList(lights);
        info.setElevatorList(elevators);
        info.setAlarmInfoList(alarms);
        info.setSmartSwitchList(switches);
        return info;
    }

    private static <T extends QvDeviceAttachmentInfo.SubDevice> T add(List<? super T> list, T sub) {
        list.add(sub);
        return sub;
    }

    /** Removes from list and returns the entries whose parent is the given code. */
    private static <T extends QvDeviceAttachmentInfo.SubDevice> List<T> takeChildren(List<T> list, String parentCode) {
        List<T> children = new ArrayList<>();
        if (parentCode == null) return children;
        for (T sub : new ArrayList<>(list)) {
            if (parentCode.equals(sub.getParentCode())) {
                children.add(sub);
                list.remove(sub);
            }
        }
        return children;
    }

    /** The device's own attachment reply (get.device.attachInfo) as attachment info; a device error code fails it. */
    public Observable<QvDeviceAttachmentInfo> getDeviceAttachmentInfo(GetDeviceAttachmentResp resp) {
        return Observable.create(emitter -> {
            GetDeviceAttachmentResp.Body body = resp == null ? null : resp.getBody();
            if (body == null || body.getError() != 0) {
                emitter.onError(new Exception(String.valueOf(body == null ? -1 : body.getError())));
                return;
            }
            emitter.onNext(getDeviceAttachmentInfoEx(body));
            emitter.onComplete();
        });
    }

    /** Channels (with their locks), elevators, alarm inputs and the smart switch of a device's attachment reply. */
    public QvDeviceAttachmentInfo getDeviceAttachmentInfoEx(GetDeviceAttachmentResp.Body body) {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        GetDeviceAttachmentResp.Content content = body.getContent();
        if (content == null) return info;
        GetDeviceAttachmentResp.ChannelInfo channelInfo = content.getChannelInfo();
        if (channelInfo != null) {
            info.setProfile(new QvDeviceAttachmentInfo.Profile(channelInfo.getTotalNum(), channelInfo.getCamNum(),
                    channelInfo.getCctvNum(), channelInfo.getIpgNum(), channelInfo.getManagenum(), 0));
            List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
            if (channelInfo.getChannelList() != null) {
                for (GetDeviceAttachmentResp.Channel c : channelInfo.getChannelList()) {
                    QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
                    channel.setId(c.getNum());
                    channel.setCode(String.valueOf(c.getNum()));
                    channel.setName(c.getName());
                    channel.setSubType(channelType(c.getType()));
                    channel.setCctvType(c.getCctvType());
                    channel.setTalkEnable(c.getTalkEnable() == 1);
                    channel.setVideo(c.getMonEnable() == null || c.getMonEnable() == 1);
                    channel.setEnable(c.getEnable() == null || c.getEnable() == 1);
                    List<QvDeviceAttachmentInfo.Lock> locks = new ArrayList<>();
                    if (c.getLockList() != null) {
                        for (GetDeviceAttachmentResp.Lock l : c.getLockList()) {
                            QvDeviceAttachmentInfo.Lock lock = new QvDeviceAttachmentInfo.Lock();
                            lock.setId(l.getNum());
                            lock.setCode(c.getNum() + "_" + l.getNum());
                            lock.setParentCode(channel.getCode());
                            lock.setName(l.getName());
                            lock.setEnable(l.getEnable() == 1);
                            locks.add(lock);
                        }
                    }
                    channel.setLockList(locks);
                    channels.add(channel);
                }
            }
            info.setChannelList(channels);
        }
        GetDeviceAttachmentResp.ElevatorInfo elevatorInfo = content.getElevatorInfo();
        if (elevatorInfo != null && elevatorInfo.getElevatorlist() != null) {
            List<QvDeviceAttachmentInfo.Elevator> elevators = new ArrayList<>();
            for (GetDeviceAttachmentResp.Elevator e : elevatorInfo.getElevatorlist()) {
                QvDeviceAttachmentInfo.Elevator elevator = new QvDeviceAttachmentInfo.Elevator();
                elevator.setId(e.getNumber());
                elevator.setCode(String.valueOf(e.getNumber()));
                elevator.setEnable(e.getEnable() == 1);
                elevators.add(elevator);
            }
            info.setElevatorList(elevators);
        }
        GetDeviceAttachmentResp.Alarm alarm = content.getAlarm();
        if (alarm != null) {
            List<QvDeviceAttachmentInfo.AlarmInfo> alarms = new ArrayList<>();
            for (int i = 1; i <= alarm.getNumbers(); i++) {
                QvDeviceAttachmentInfo.AlarmInfo alarmInfo = new QvDeviceAttachmentInfo.AlarmInfo();
                alarmInfo.setId(i);
                alarmInfo.setCode(String.valueOf(i));
                alarmInfo.setSubType(alarm.getMode());
                alarmInfo.setEnable(alarm.getEnable() == 1);
                alarms.add(alarmInfo);
            }
            info.setAlarmInfoList(alarms);
        }
        GetDeviceAttachmentResp.SmartSwitch smartSwitch = content.getSmartSwitch();
        if (smartSwitch != null) {
            QvDeviceAttachmentInfo.SmartSwitch sw = new QvDeviceAttachmentInfo.SmartSwitch();
            sw.setId(1);
            sw.setCode("1");
            sw.setRoom(smartSwitch.getRoom());
            sw.setTotal(smartSwitch.getSwitchNum());
            sw.setEnable(smartSwitch.getEnable() == 1);
            List<QvDeviceAttachmentInfo.SmartSwitch> switches = new ArrayList<>();
            switches.add(sw);
            info.setSmartSwitchList(switches);
        }
        return info;
    }

    /** "cam", "cctv", "ipg", "manage", "ep" or their number; anything else is a camera. */
    private static int channelType(String type) {
        if (TextUtils.isEmpty(type)) return 0;
        if (TextUtils.isDigitsOnly(type)) return Integer.parseInt(type);
        return Math.max(CHANNEL_TYPES.indexOf(type.toUpperCase(Locale.ENGLISH)), 0);
    }

    public void addDeviceInfoChangeListener(QvPlayerCore playerCore) {
        if (!playerCores.contains(playerCore)) playerCores.add(playerCore);
    }

    public void removeDeviceInfoChangeListener(QvPlayerCore playerCore) {
        playerCores.remove(playerCore);
    }

    /** Tells the player cores of this device that its info (e.g. password) changed. */
    public void updateDeviceInfo(String uid) {
        for (QvPlayerCore core : playerCores) {
            if (TextUtils.equals(uid, core.getCid())) core.updateDeviceInfo();
        }
    }

    /** Tells the player cores of this device that its P2P port was reset. */
    public void onDevicePortReset(String uid) {
        for (QvPlayerCore core : playerCores) {
            if (TextUtils.equals(uid, core.getCid())) core.onDevicePortReset();
        }
    }
}
