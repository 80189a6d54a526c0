/*
 * Models one device as the app sees it: it is built from a QvDevice record, and parseQvDevice
 * turns it back into one. Saving and deleting go through the superclass. Before saving, save
 * adopts the row number of a stored record with the same add type and cid, and the server-side
 * attachment info is saved or deleted along with the device. Many on/off settings are kept as
 * indexed flags inside three long values (deviceConfigState, deviceSwitchState and
 * devicePropertyStatus), read and written flag by flag through the state helpers at the end.
 * Questions about the device kind (IPC, fisheye, IoT, single channel) are answered from
 * deviceModel, deviceCategory, cloudType, the channel count and the sub-channel list. Ability,
 * permission and battery objects are built lazily on first access and cleared by the reset
 * methods, so the next getter rebuilds them.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Equality compares cid, add type and display name, while getKey and the lookup in save use add
 * type and cid, so the same cid added under two add types gives two distinct records.
 */
public class Device extends PlayNode {
    public static final String DEV_TYPE_NVR = "NVR";
    public static final String DEV_TYPE_XVR = "XVR";
    public static final String DEV_TYPE_IPC = "IPC";
    public static final String DEV_TYPE_UVR = "UVR";
    // 设备配置状态（deviceConfigState）的位索引
    private static final int CONFIG_ENABLE_MOTION_DETECTION    = 0;
    private static final int CONFIG_ENABLE_MOVE_DETECTION      = 1;
    private static final int CONFIG_ENABLE_VIDEO_SWITCH        = 2;
    private static final int CONFIG_ENABLE_SUMMERTIME          = 3;
    private static final int CONFIG_ENABLE_SCREEN_FLIP         = 4;
    private static final int CONFIG_ENABLE_CRY_DETECTION       = 5;
    private static final int CONFIG_ENABLE_HUMAN_DETECTION     = 6;
    private static final int CONFIG_ENABLE_HUMAN_TRACE         = 7;
    private static final int CONFIG_ENABLE_LED_LIGHT           = 8;
    private static final int CONFIG_ENABLE_NEED_TIME_SYNC      = 9;
    private static final int CONFIG_ENABLE_LOCAL_STORAGE       = 10;

    /**
     * Indices 20 to 29 live in the same deviceConfigState long as the enable flags at 0 to 10.
     * They are public so callers can pass them to getConfigState and setConfigState, as
     * haveQueryConfigAbilityInfo does with index 20.
     */
    public static final int CONFIG_ABILITY_QUERY          = 20;
    public static final int CONFIG_ABILITY_SD_CARD        = 21;
    public static final int CONFIG_ABILITY_VIDEO_SWITCH   = 22;
    public static final int CONFIG_ABILITY_VIDEO_FLIP     = 23;
    public static final int CONFIG_ABILITY_VOLUME         = 24;
    public static final int CONFIG_ABILITY_CALL           = 25;
    public static final int CONFIG_ABILITY_LOCK_TIME      = 26;
    public static final int CONFIG_ABILITY_RECORD_TIME    = 27;
    public static final int CONFIG_ABILITY_SMD_PEDS       = 28;
    public static final int CONFIG_ABILITY_SMD_VEHC       = 29;
    private static final int DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK = 30;
    private static final int DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK = 31;
    /**
     * These indices address deviceSwitchState, a separate value from deviceConfigState, so index 0
     * here does not clash with the motion detection flag. The preview stream is read as a field of
     * length 2 starting at index 3, and no constant here uses index 4.
     */
    private static final int DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE            = 0;
    private static final int DEVICE_SWITCH_STATE_PLAYBACK_FILE_LIST_SHOW_TYPE = 1;
    private static final int DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX       = 2;
    private static final int DEVICE_SWITCH_STATE_PREVIEW_STREAM              = 3;
    private static final int DEVICE_SWITCH_STATE_PLAYBACK_STREAM             = 5;

    /**
     * Indices into devicePropertyStatus, reached only through getProperty and setProperty. The
     * QvDevice constructor fills index 0 from the share source and index 1 from whether a password
     * is present.
     */
    private static final int PROPERTY_IS_FROM_SHARE = 0;
    private static final int PROPERTY_IS_BIND_TO_SERVICE = 1;
    private static final int PROPERTY_IS_LAN_MODE = 2;

    public static final String PERMISSION_INIT = "init";

    /**
     * isLocalMode tests only the value 3, isLanAddType only 4 and isIpAdd only 5. The QvDevice
     * constructor picks 5 for local-mode records and otherwise takes the global auth mode from
     * AppVariate.
     */
    public static final int DEVICE_ADD_TYPE_UNKNOWN = -1;                           //未知模式
    public static final int DEVICE_ADD_TYPE_LOGIN = 0;                              //登录模式
    public static final int DEVICE_ADD_TYPE_NO_LOGIN = 1;                           //未登录模式
    public static final int DEVICE_ADD_TYPE_LAN = 3;                                //局域网模式
    public static final int DEVICE_ADD_TYPE_LAN_ADD = 4;                            //局域网添加而来
    public static final int DEVICE_ADD_TYPE_IP_ADD = 5 ;                            //IP模式
    public static final String DEVICE_USER_NAME_OF_IP_ADD = "admin";                //IP模式下自动生成用户名为admin

    /**
     * When a QvDevice record arrives with model 0, the constructor asks QvDeviceHelper to fill the
     * model in before storing it. isIotDevice and isVsuDevice compare against these values.
     */
    public static final int DEVICE_MODEL_UNKNOWN = 0;                               //未知设备模式
    public static final int DEVICE_MODEL_VDP = 1;                                   //VDP设备模式
    public static final int DEVICE_MODEL_IOT = 2;                                   //IOT设备模式
    public static final int DEVICE_MODEL_VSU = 3;                                   //VSU设备模式

    /**
     * The add type is one of the two values save passes to AppDatabase.getDevice, and it is part
     * of getKey and equals, so changing it changes which stored record this object matches.
     */
    protected int addType = DEVICE_ADD_TYPE_UNKNOWN;                                //用于标示设备是否登录过。0表示设备登录模式，1表示设备未登录模式

    /**
     * Limits int values annotated with DevSource to the two source constants below. With SOURCE
     * retention the check exists only for tooling and is gone at runtime.
     */
    @IntDef(value = {
        DEV_SOURCE_FROM_BIND,
        DEV_SOURCE_FROM_SHARE
            }
        )
    @Retention(RetentionPolicy.SOURCE)

    public @interface DevSource {}
    public static final int DEV_SOURCE_FROM_BIND = 0;                   //内部设备
    public static final int DEV_SOURCE_FROM_SHARE = 1;                  //分享设备

    /**
     * getTalkMode returns these values: the full-duplex switch flag set gives 1, clear gives 0.
     */
    public static final int MODE_TALK_PUSH = 0;                         //按一下Talk，释放键就关闭对讲对
    public static final int MODE_TALK_FULL_DUPLEX = 1;                  //按一下Talk，不管释放还是按下都不会关闭对讲对

    /**
     * The copy constructor does not copy this field, so a copy always reads as a QV cloud device.
     */
    protected int cloudType = QvDevice.CLOUD_TYPE_QV;
    /**
     * A primitive starting at 0, so every config and ability flag reads false until set. Unlike
     * the two Long fields, it needs no null check.
     */
    private long deviceConfigState = 0;
    /**
     * Null until the first switch write. Reads treat null as all flags false and fields 0, and
     * writes start from 0L.
     */
    private Long deviceSwitchState;
    private Long devicePropertyStatus;
    private String transparentBaseData;

    /**
     * Database row number, null for an object never saved or looked up. save fills it from a
     * stored record with the same add type and cid.
     */
    private Long no;
    protected String cid;                                               //cid
    protected String devPassword;                                       //可连接设备的密码
    private String deviceName;                                          //设备名称
    private String defaultOutAuthCode;                                  //出厂授权码
    private String authCode;                                            //授权码
    private String userId;                                              //接受分享的用户ID
    protected int deviceModel;                                          //设备模式
    private Integer deviceCategory;                                     //表征设备类型
    private String deviceType;                                          //接口获取主要字段
    private String permission;                                          //分享权限
    private String accountId;                                           //分享方ID
    private String memoName;                                            //自定义备注
    private int shareNum = -1;                                          //分享个数
    private int shareLimits = -1;                                       //最大可分享数
    /**
     * The QvDevice constructor clamps this to at least 1. getChannelNum may report the sub-channel
     * count instead.
     */
    private int channelNum;                                             //通道数
    /**
     * Created lazily by getChannelList. Code inside and outside the class goes through that getter
     * so it never sees null.
     */
    private List<Channel> channelList;                                  //通道列表

    protected boolean isEncryptData = true;                             //旧设备请求加密
    protected int streamPort;                                           //设备流媒体端口
    protected int cgiPort;                                              //设备http登录cgi端口
    /**
     * Stays at the loopback address unless the local-mode branch of the QvDevice constructor or
     * setIp replaces it. parseQvDevice writes it back out unchanged.
     */
    private String ip = "127.0.0.1";
    private int port;
    private String currentVersion;
    private String currentVersionReleaseTime;
    private String latestVersion;
    private String latestVersionReleaseTime;
    private String weekdays;
    private String periods;
    private int isDefaultOutAuthCode = -1;                              //出厂设备是否是默认出厂授权码
    /**
     * Replaced by the record's user name for HS cloud devices and for local-mode records.
     * Otherwise this default is what parseQvDevice sends.
     */
    protected String devUserName = "adminapp";                          //可连设备队用户名
    /**
     * -1 here is treated the same as 1 by isAcceptShare.
     */
    private int shareStatus = -1;
    private boolean isSupportDirectConn;
    @SdkStatus.DevOnlineState
    protected int devOnlineState = -1;                                  //设备在线状态
    private int showStatus = 0;
    private QvDeviceOnlineStatus status;                                     //设备状态
    @Deprecated
    private DeviceAttachmentInfo deviceAttachmentInfo;                  //设备子通道
    /**
     * Several methods (save, delete, isSingleChannelDevice) read this volatile field once into a
     * local, so the null check and the later use see the same object even if another thread resets
     * it in between.
     */
    private volatile DeviceAttachmentInfo deviceServiceAttachmentInfo;  //设备子通道（服务端）

    private List<QvDeviceVideoProgramInfo> videoProgramInfo;
    private List<QvDeviceAlarmProgramInfo> alarmProgramInfo;

    private boolean summerTimeConfig;
    private String timeZone = "";
    private QvAlarmConfig motionAlarmConfig;          //安防布防id和定时、可定时
    private QvAlarmConfig humanDetectionAlarmConfig;  //人检布防id和定时、可定时
    private int motionDetectionSensitivity;
    private String motionDetectionRange;
    private int crySensitivity;
    private String type;
    private String mac;
    private int upgradeStatus;
    private String sdCardState;
    private int tfCardId;
    private int videoProgram = -1;
    private boolean alarmOpenSwitch;
    private String ssid;
    private int rssi;
    private QvNetworkConfigInfo networkConfigInfo;
    private int infraredLightMode = -1;
    private boolean isConnectInner = false;
    private DeviceBatterInfo batterInfo;
    private QvDeviceSmartSwitchInfo smartSwitchInfo;
    private boolean currentNetworkWired;
    private Integer deviceBindState = null;  //用于标示设备是哪种登录模式
    /**
     * When true, isFishDevice returns false whatever the model, channel count and category say.
     */
    private boolean isSetNotFisheyeDevice = false;  //用于标示设备鱼眼模式是否用户自己设置为非鱼眼设备
    private String fisheyeDeviceModel = "";  //用于标示设备设置的鱼眼型号类型
    /**
     * Kept as a string copied from the record, not a boolean. It starts as the text "false".
     */
    private String isSupportConfig = "false";
    private String ipAddUid;
    /**
     * Built on the first getDeviceAbility call from cid and transparentBaseData, and rebuilt after
     * resetAbilityInfo.
     */
    private DeviceAbility deviceAbility;
    /**
     * Built on the first getDevicePermissionInfo call and cleared by resetDevicePermissionInfo for
     * devices that are not sub-share.
     */
    private DevicePermissionInfo devicePermissionInfo;
    private String lanModeId;
    private String mask;
    private String gateWay;
    private int httpPort;
    private int httpsPort;
    private String shareMode;

    public Device() {

    }
    /**
     * A null record leaves every field at its default and creates no channels.
     */
    public Device(QvDevice qvDevice) {
        if (qvDevice == null) {
            return;
        }
        isSupportConfig = qvDevice.getIsSupportConfig();
        ipAddUid = qvDevice.getIpAddUid();
        this.cid = qvDevice.getUmid();
        this.deviceName = qvDevice.getDevName();
        this.devPassword = qvDevice.getPassword();
        this.authCode = qvDevice.getAuthCode();
        this.transparentBaseData = qvDevice.getTransparentBasedata();
        this.defaultOutAuthCode = qvDevice.getDefaultOutAuthcode();
        this.isDefaultOutAuthCode = qvDevice.getIsDefaultOutAuthcode();
        this.shareNum = qvDevice.getShareNum();
        this.shareLimits = qvDevice.getShareLimits();
        this.accountId = qvDevice.getAccountId();
        this.memoName = qvDevice.getMemoName();
        this.shareStatus = qvDevice.getShareState();
        this.permission = qvDevice.getPowers();
        this.periods = qvDevice.getPeriods();
        this.weekdays = qvDevice.getWeekdays();
        this.deviceModel = qvDevice.getDeviceModel();
        this.deviceType = qvDevice.getModel();
        // A record reporting 0 channels is stored as 1, so the channel loop below always creates
        // at least one channel.
        this.channelNum = Math.max(qvDevice.getChannelNum(), 1);
        this.cloudType = qvDevice.getCloudType();
        //HS云设备使用设备返回的用户名
        if (qvDevice.isHsDevice()) {
            this.devUserName = qvDevice.getUsername();
        }
        this.deviceCategory = qvDevice.getDeviceCategory();
        //重新告诉登录数据库为IP地址登录
        if (qvDevice.isLocalMode()) {
            this.addType = DEVICE_ADD_TYPE_IP_ADD;
            this.ip = qvDevice.getIp();
            this.streamPort = qvDevice.getPort();
            this.cgiPort = qvDevice.getCgiPort();
            this.devUserName = qvDevice.getUsername();
        } else {
            // Records that are not local mode take the add type from the global auth mode at the
            // time of construction.
            this.addType = AppVariate.getAuthMode();
        }
        this.httpPort = qvDevice.getHttpPort();
        this.httpsPort = qvDevice.getHttpsPort();
        this.isSupportDirectConn = qvDevice.isDerectMode();
        // isFromShare and isShareDevice read this flag, and it gates the sub-share and permission
        // logic.
        setProperty(PROPERTY_IS_FROM_SHARE, qvDevice.getFromShare() == DEV_SOURCE_FROM_SHARE);
        // An empty or null password leaves the device marked as not bound, which isBingToSever and
        // isIpOrBindToServer report.
        setProperty(PROPERTY_IS_BIND_TO_SERVICE, !TextUtils.isEmpty(qvDevice.getPassword()));
        // The helper writes the model into the passed QvDevice itself, and the model is then read
        // back from it.
        if (deviceModel == DEVICE_MODEL_UNKNOWN) {
            QvDeviceHelper.getInstance().setDeviceModelInfo(qvDevice);
            this.deviceModel = qvDevice.getDeviceModel();
        }
        this.shareMode = qvDevice.getShareMode();

        // A record with its own channel list gets one Channel per entry, linked back to this
        // device. Otherwise channels numbered 1 to channelNum are made, for example 1 to 4 when
        // channelNum is 4.
        if (qvDevice.getChannelList() != null && qvDevice.getChannelList().size() > 0) {
            for (QvDevice.Channel qvChannel : qvDevice.getChannelList()) {
                Channel channel = new Channel(qvDevice, qvChannel);
                channel.setDevice(this);
                getChannelList().add(channel);
            }
        } else {
            for (int i = 1; i <= channelNum; i++) {
                Channel channel = new Channel(this, i);
                getChannelList().add(channel);
            }
        }
        // The server attachment info is wrapped with a reference back to this device and stored
        // through the setter.
        if (qvDevice.getQvDeviceAttachmentInfo() != null) {
            QvDeviceAttachmentInfo deviceAttachmentInfo = qvDevice.getQvDeviceAttachmentInfo();
            setDeviceServiceAttachmentInfo(new DeviceAttachmentInfo(deviceAttachmentInfo, this));
        }
    }

    /**
     * Copies only part of the state. Channel list, cloudType, channelNum, ip, cgiPort, switch
     * state, share counts and caches are left at their defaults. Reading through the getters turns
     * null string fields into "" in both the source and the copy. Both attachment info references
     * point to the same objects as the source.
     */
    public Device(Device device) {
        this.cid = device.getCid();
        this.devPassword = device.getDevPassword();
        this.addType = device.getAddType();
        this.devUserName = device.getDevUserName();
        this.streamPort = device.getStreamPort();
        this.deviceModel = device.getDeviceModel();
        this.deviceName = device.getDeviceName();
        this.transparentBaseData = device.getTransparentBaseData();
        this.defaultOutAuthCode = device.getDefaultOutAuthCode();
        this.accountId = device.getAccountId();
        this.permission = device.getPermission();
        this.weekdays = device.getWeekdays();
        this.periods = device.getPeriods();
        this.authCode = device.getAuthCode();
        this.userId = device.getUserId();
        this.devicePropertyStatus = device.getDevicePropertyStatus();
        this.deviceConfigState = device.getDeviceConfigState();
        this.deviceCategory = device.getDeviceCategory();
        this.httpPort = device.getHttpPort();
        this.httpsPort = device.getHttpsPort();
        this.isSupportDirectConn = device.isSupportDirectConn();
        this.deviceAttachmentInfo = device.getDeviceAttachmentInfo();
        this.deviceServiceAttachmentInfo = device.getDeviceServiceAttachmentInfo();
        this.shareMode = device.getShareMode();
        this.isSupportConfig = device.getIsSupportConfig();
        this.ipAddUid = device.getIpAddUid();
    }

    /**
     * addType stays at -1, so getKey gives "-1_" followed by the uid until an add type is set.
     */
    public Device(String deviceName, String uid) {
        this.deviceName = deviceName;
        cid = uid;
    }

    @Override
    public boolean save() {
        boolean retValue = false;
        // Only unsaved objects look up a stored record. Adopting its row number lets the following
        // super.save write to that row.
        if (no == null) {
            Device device = AppDatabase.getDevice(addType, getCid());
            if (device != null) {
                setNo(device.getNo());
            }
        }
        retValue = super.save();
        // The attachment info is saved only after the device itself is saved and has a row number.
        DeviceAttachmentInfo serviceInfo = deviceServiceAttachmentInfo;
        if (retValue && no != null && serviceInfo != null) {
            serviceInfo.save();
        }
        return retValue;
    }

    @Override
    public boolean delete() {
        // The attachment info is deleted before the device row, and the device row is deleted
        // whatever the attachment deletion returns.
        DeviceAttachmentInfo serviceInfo = deviceServiceAttachmentInfo;
        if (serviceInfo != null) {
            serviceInfo.delete();
        }
        return super.delete();
    }

    public boolean deleteChannelList() {
        boolean ret = true;
        if (getChannelList().size() <= 0) {
            return ret;
        }
        for (Channel channel : getChannelList()) {
            ret = channel.delete();
        }
        getChannelList().clear();
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Device) {
            Device dvc = (Device) o;
            // getCid and getDeviceName return "" for null, so the comparison does not throw when
            // either side has them unset.
            if (getCid().equals(dvc.getCid()) && addType == dvc.getAddType() &&
                getDeviceName().equals(dvc.getDeviceName())
            ) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public String getLanModeId() {
        return lanModeId;
    }

    public void setLanModeId(String lanModeId) {
        this.lanModeId = lanModeId;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    /**
     * Loaded from the database by cid on first use. If nothing is stored, a new empty info tagged
     * with this cid is cached instead, so the result is never null.
     */
    public DeviceBatterInfo getBatterInfo() {
        if (null == batterInfo) {
            batterInfo = AppDatabase.getBatterInfo(cid);
            if (null == batterInfo) {
                batterInfo = new DeviceBatterInfo();
                batterInfo.setUid(cid);
            }
        }
        return batterInfo;
    }

    public QvDeviceSmartSwitchInfo getSmartSwitchInfo() {
        return smartSwitchInfo;
    }

    public void setSmartSwitchInfo(QvDeviceSmartSwitchInfo info) {
        this.smartSwitchInfo = info;
    }

    public void setBatterInfo(DeviceBatterInfo batterInfo) {
        this.batterInfo = batterInfo;
    }

    /**
     * May set the field to null when nothing is stored; the next getBatterInfo call then loads
     * again or creates a fresh info.
     */
    public void resetBatterInfo() {
        this.batterInfo = AppDatabase.getBatterInfo(cid);
    }

    public QvAlarmConfig getMotionAlarmConfig() {
        return motionAlarmConfig;
    }

    public void setMotionAlarmConfig(QvAlarmConfig motionAlarmConfig) {
        this.motionAlarmConfig = motionAlarmConfig;
    }

    public QvAlarmConfig getHumanDetectionAlarmConfig() {
        return humanDetectionAlarmConfig;
    }

    public void setHumanDetectionAlarmConfig(QvAlarmConfig humanDetectionAlarmConfig) {
        this.humanDetectionAlarmConfig = humanDetectionAlarmConfig;
    }

    /**
     * Created once and reused. After the authorization code changes, transparentBaseData may
     * differ from the cached data. For example, cached "A" with field "B" overwrites the data with
     * "B", while an empty field leaves "A" in place.
     */
    public DeviceAbility getDeviceAbility() {
        if (null == deviceAbility) {
            QvDeviceAbility qvDeviceAbility = new QvDeviceAbility(cid, transparentBaseData);
            deviceAbility = new DeviceAbility(qvDeviceAbility);
        }
        //切换授权码，会更换透传信息，在这里做个对比，若被更新，直接刷新透传信息
        if (!TextUtils.isEmpty(this.transparentBaseData)
                && !transparentBaseData.equals(deviceAbility.getQvDeviceAbility().getData())) {
            deviceAbility.getQvDeviceAbility().setData(this.transparentBaseData);
        }
        return deviceAbility;

    }

    public void setDeviceAbility(DeviceAbility ablit) {
        this.deviceAbility = ablit;
    }

    /**
     * Dropping the cache makes the next getDeviceAbility build a new ability from the current cid
     * and transparent data.
     */
    public void resetAbilityInfo() {
        deviceAbility = null;
    }

    public DevicePermissionInfo getDevicePermissionInfo() {
        if (null == devicePermissionInfo) {
            // Share devices use the permission field directly, which may still be null here
            // because the getter is bypassed. All other devices get the fixed string shown.
            String perm = isShareDevice() ? permission : "9999";
                devicePermissionInfo = new DevicePermissionInfo(perm);
        }
        return devicePermissionInfo;
    }

    public void setDevicePermissionInfo(DevicePermissionInfo info) {
        this.devicePermissionInfo = info;
    }

    /**
     * For sub-share devices only the permission info of each sub-channel is reset, and the
     * device-level cache is kept. For every other device the cache is dropped and rebuilt on the
     * next getDevicePermissionInfo.
     */
    public void resetDevicePermissionInfo() {
        if (isSubShareDevice()) {
            for (SubChannel channel : getSubChannelList()) {
                if (null != channel) {
                    SubDevice subDevice = channel;
                    if (null != subDevice) {
                        subDevice.resetSubDevicePermissionInfo();
                    }
                }
            }
        } else {
            devicePermissionInfo = null;
        }
    }

    /**
     * Each is/set pair from here to haveQueryConfigAbilityInfo reads or writes one index of
     * deviceConfigState through getConfigState and setConfigState.
     */
    public boolean isMotionDetection() {
        return getConfigState(CONFIG_ENABLE_MOTION_DETECTION);
    }

    public void setMotionDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_MOTION_DETECTION, enable);
    }

    public boolean isMoveDetection() {
        return getConfigState(CONFIG_ENABLE_MOVE_DETECTION);
    }

    public void setMoveDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_MOVE_DETECTION, enable);
    }

    public boolean isVideoSwitch() {
        return getConfigState(CONFIG_ENABLE_VIDEO_SWITCH);
    }

    /**
     * True only for add type 3. Devices built from a local-mode QvDevice get type 5, so they
     * report isIpAdd instead.
     */
    public boolean isLocalMode() {
        return addType == DEVICE_ADD_TYPE_LAN;
    }

    public int getInfraredLightMode() {
        return infraredLightMode;
    }

    public void setInfraredLightMode(int infraredLightMode) {
        this.infraredLightMode = infraredLightMode;
    }

    public void setVideoSwitch(boolean enable) {
        setConfigState(CONFIG_ENABLE_VIDEO_SWITCH, enable);
    }

    public boolean isSummerTime() {
        return getConfigState(CONFIG_ENABLE_SUMMERTIME);
    }

    public void setSummerTime(boolean enable) {
        setConfigState(CONFIG_ENABLE_SUMMERTIME, enable);
    }

    public boolean isScreenFlip() {
        return getConfigState(CONFIG_ENABLE_SCREEN_FLIP);
    }

    public void setScreenFlip(boolean enable) {
        setConfigState(CONFIG_ENABLE_SCREEN_FLIP, enable);
    }

    public boolean isCryDetection() {
        return getConfigState(CONFIG_ENABLE_CRY_DETECTION);
    }

    public void setCryDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_CRY_DETECTION, enable);
    }

    public boolean isHsCloudDevice() {
        return cloudType == QvDevice.CLOUD_TYPE_HS;
    }

    public boolean isQvCloudDevice() {
        return cloudType == QvDevice.CLOUD_TYPE_QV;
    }

    public boolean isIotDevice() {
        // An HS cloud device is never reported as IoT, even when its model is the IoT model.
        return deviceModel == DEVICE_MODEL_IOT && !isHsCloudDevice();
    }

    public boolean isVsuDevice() {
        return deviceModel == DEVICE_MODEL_VSU;
    }

    public boolean isHumanDetection() {
        return getConfigState(CONFIG_ENABLE_HUMAN_DETECTION);
    }

    public void setHumanDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_HUMAN_DETECTION, enable);
    }

    public boolean isHumanTrace() {
        return getConfigState(CONFIG_ENABLE_HUMAN_TRACE);
    }

    public void setHumanTrace(boolean enable) {
        setConfigState(CONFIG_ENABLE_HUMAN_TRACE, enable);
    }

    public boolean isLedLightEnable() {
        return getConfigState(CONFIG_ENABLE_LED_LIGHT);
    }

    public void setLedLightEnable(boolean enable) {
        setConfigState(CONFIG_ENABLE_LED_LIGHT, enable);
    }

    public boolean isNeedTimeSync() {
        return getConfigState(CONFIG_ENABLE_NEED_TIME_SYNC);
    }

    public void setNeedTimeSync(boolean enable) {
        setConfigState(CONFIG_ENABLE_NEED_TIME_SYNC, enable);
    }

    public boolean haveQueryConfigAbilityInfo() {
        return getConfigState(CONFIG_ABILITY_QUERY);
    }

    public boolean isAcceptShare() {
        // True for status 1 and for the unset default -1, so a device whose share status was never
        // filled counts as accepted.
        return getShareStatus() == -1 || getShareStatus() == 1;
    }

    public boolean isBindOrAcceptShare() {
        // Bound devices always pass; shared ones pass only when isAcceptShare holds.
        return !isFromShare() || isAcceptShare();
    }

    public boolean isSupportAlarm() {
        // HS cloud devices in no-login mode have no alarm support. Otherwise only IP-added devices
        // are excluded.
        if (AppVariate.isNoLoginMode() && isHsCloudDevice()) {
            return false;
        }
        return !isIpAdd();
    }

    public Channel getOnlyChannel() {
        // Returns null when no channel exists, for example after deleteChannelList.
        if (getChannelList().size() <= 0) {
            return null;
        }

        return getChannelList().get(0);
    }

    public String getType() {
        // Null and empty are both stored back as "", so later reads and toString show "".
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public int getCrySensitivity() {
        return crySensitivity;
    }

    public void setCrySensitivity(int crySensitivity) {
        this.crySensitivity = crySensitivity;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getCurrentVersionReleaseTime() {
        return currentVersionReleaseTime;
    }

    public void setCurrentVersionReleaseTime(String currentVersionReleaseTime) {
        this.currentVersionReleaseTime = currentVersionReleaseTime;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersionReleaseTime() {
        return latestVersionReleaseTime;
    }

    public void setLatestVersionReleaseTime(String latestVersionReleaseTime) {
        this.latestVersionReleaseTime = latestVersionReleaseTime;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getSdCardState() {
        // Like most string getters below, this stores "" into a null field, so the field itself is
        // no longer null after the first read.
        if (sdCardState == null) {
            sdCardState = "";
        }
        return sdCardState;
    }

    public void setSdCardState(String sdCardState) {
        this.sdCardState = sdCardState;
    }

    public int getTfCardId() {
        return tfCardId;
    }

    public void setTfCardId(int tfCardId) {
        this.tfCardId = tfCardId;
    }

    public int getVideoProgram() {
        return videoProgram;
    }

    public void setVideoProgram(int videoProgram) {
        this.videoProgram = videoProgram;
    }

    public boolean isAlarmOpenSwitch() {
        return alarmOpenSwitch;
    }

    public void setAlarmOpenSwitch(boolean alarmOpenSwitch) {
        this.alarmOpenSwitch = alarmOpenSwitch;
    }

    public String getSsid() {
        if (this.ssid == null) {
            this.ssid = "";
        }
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public List<QvDeviceVideoProgramInfo> getVideoProgramInfo() {
        return videoProgramInfo;
    }

    public void setVideoProgramInfo(List<QvDeviceVideoProgramInfo> videoProgramInfo) {
        this.videoProgramInfo = videoProgramInfo;
    }

    public List<QvDeviceAlarmProgramInfo> getAlarmProgramInfo() {
        // Created lazily so callers can add to the returned list. The video program list has no
        // such default and may be null.
        if (alarmProgramInfo == null) {
            alarmProgramInfo = new ArrayList<>();
        }
        return alarmProgramInfo;
    }

    public void setAlarmProgramInfo(List<QvDeviceAlarmProgramInfo> alarmProgramInfo) {
        this.alarmProgramInfo = alarmProgramInfo;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return this.networkConfigInfo;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo info) {
        this.networkConfigInfo = info;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public boolean isIpcDevice() {
        // A VSU device with one channel, or any device whose category is 6 to 10. Fisheye devices
        // meet the category test too, so they also count as IPC here.
        return (getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() == 1) ||
            isIpcForCategory();
    }

    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        // Any of the three kinds qualifies, but only while the ability reports no attachment-info
        // support. Calling this builds the ability cache if it does not exist yet.
        return (isIpcDevice() || isIotDevice() || isFishDevice()) && !getDeviceAbility().isSupportAttachmentInfo();
    }

    public boolean isFishDevice() {
        // Requires the VSU model, more than one channel by getChannelNum, a category from 6 to 10,
        // and no user override marking the device as not fisheye.
        return getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() > 1 && isIpcForCategory() && !isSetNotFisheyeDevice;
    }

    public boolean isIpcForCategory() {
        // A null category always gives false. The unboxed comparisons run only after the null
        // check.
        return getDeviceCategory() != null
                    && (getDeviceCategory() == 6
                        || getDeviceCategory() == 7
                        || getDeviceCategory() == 8
                        || getDeviceCategory() == 9
                        || getDeviceCategory() == 10);
    }

    public boolean isSupportDirectConn() {
        return isSupportDirectConn;
    }

    public void setSupportDirectConn(boolean supportDirectConn) {
        isSupportDirectConn = supportDirectConn;
    }

    public List<Channel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    public void setChannelList(List<Channel> channels) {
        // The old channels are deleted only when the old list is non-empty and the sizes differ.
        // For example, going from 4 to 1 deletes all four, while swapping 4 for 4 just replaces
        // the reference. The argument must not be null because its size is read.
        int size = getChannelList().size();
        int newSize = channels.size();
        if (size > 0 && size != newSize) {
            deleteChannelList();
        }
        channelList = channels;
    }

    public int getChannelNum() {
        // With sub-sharing enabled, a shared device with sub-channels reports the sub-channel
        // count. For example, 2 sub-channels on a 16-channel share give 2, and isIpcDevice,
        // isFishDevice and isHaveMultiChannel follow that value.
        if (AppConfig.IS_SUPPORT_SUB_SHARE && isShareDevice() && getSubChannelList().size() > 0) {
            return getSubChannelList().size();
        }
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public Channel convertChannel(int i) {
        // Builds a new channel with number i without adding it to the channel list.
        return new Channel(this, i);
    }

    public boolean isConnectInner() {
        return isConnectInner;
    }

    public void setConnectInner(boolean connectInner) {
        isConnectInner = connectInner;
    }

    public DeviceAttachmentInfo getUseDeviceAttachmentInfo() {
        // The deprecated local info wins when present; the server info, possibly null too, is the
        // fallback, and a log line marks that path.
        DeviceAttachmentInfo info = deviceAttachmentInfo;
        if (deviceAttachmentInfo==null){
            LogUtil.i("deviceAttachmentInfo is null, use service");
            info = deviceServiceAttachmentInfo;
        }
        return info;
    }

    @Deprecated
    public DeviceAttachmentInfo getDeviceAttachmentInfo() {
        return deviceAttachmentInfo;
    }

    @Deprecated
    public void setDeviceAttachmentInfo(DeviceAttachmentInfo deviceAttachmentInfo) {
        this.deviceAttachmentInfo = deviceAttachmentInfo;
    }

    public void resetDeviceAttachmentInfo() {
        // Clears only the deprecated local info. getUseDeviceAttachmentInfo then falls back to the
        // server info.
        deviceAttachmentInfo = null;
    }

    public int getDeviceCameraNum() {
        // Without server attachment info the device counts as one camera and, in getDeviceCctvNum,
        // zero CCTV.
        return getDeviceServiceAttachmentInfo() != null ? getDeviceServiceAttachmentInfo().getDeviceCameraNum() : 1;
    }

    public int getDeviceCctvNum() {
        return getDeviceServiceAttachmentInfo() != null ? getDeviceServiceAttachmentInfo().getDeviceCctvNum() : 0;
    }

    //子通道列表取自服务端附件信息，没有时返回空列表
    public List<SubChannel> getSubChannelList() {
        DeviceAttachmentInfo info = getDeviceServiceAttachmentInfo();
        // Without attachment info a new empty list is returned on each call, so anything added to
        // it is lost.
        return info == null ? new ArrayList<>() : info.getChannelList();
    }

    /**
     * Builds a standalone sub-channel named from the device name and a string resource. It is not
     * added to any list; the caller decides where it goes.
     */
    public SubChannel generateAlarmInSubChannel() {
        SubChannel ch = new SubChannel(this);
        ch.setName(deviceName + ":" + QvBaseApp.getInstance().getString(R.string.channel_type4));
        ch.setType(0);
        ch.setSubType(7);
        ch.setEnable(true);
        ch.setVisibility(true);
        ch.setSource(0);  //模拟生成的CCTV子设备
        return ch;
    }

    /**
     * Builds a standalone sub-channel with code "cctv_0" and id 0. Its password is taken from the
     * field directly, so it is null when no password was ever set.
     */
    public SubChannel generateZeroSubChannel() {
        SubChannel ch = new SubChannel(this);
        ch.setCode("cctv_0");
        ch.setName(deviceName + ":" + "zero");
        ch.setId(0);
        ch.setType(0);
        ch.setSubType(1);
        ch.setEnable(true);
        ch.setVisibility(true);
        ch.setSource(0);
        ch.setPassword(devPassword);
        ch.setTalkEnable(false);
        ch.setVideoEnable(true);
        ch.setCctvType(3);
        ch.setPreviewStream(1);
        return ch;
    }

    public boolean isSubShareDevice() {
        // Needs both the share flag and the exact share mode "subdev". A null share mode gives
        // false without an exception.
        return isShareDevice() && "subdev".equals(getShareMode());
    }

    public boolean isHaveMultiChannel() {
        // Either a channel list longer than one or a channel count above one is enough, whichever
        // is set.
        return getChannelList().size() > 1 || getChannelNum() > 1;
    }

    public boolean isSingleChannelDevice() {
        // For QV cloud devices the IoT model always means single channel, and categories 11 and 5
        // always mean multi-channel. Every other case falls through to the counting below.
        if (isQvCloudDevice()) {
            if (deviceModel == DEVICE_MODEL_IOT) {
                return true;
            } else if (getDeviceCategory() != null && (getDeviceCategory() == 11 || getDeviceCategory() == 5)) {
                return false;
            }
        }
        //当子设备个数与通道列表都不为空时，子设备个数为主
        DeviceAttachmentInfo serviceInfo = deviceServiceAttachmentInfo;
        if (serviceInfo != null) {
            int subSize = serviceInfo.getChannelList().size();
            // An empty sub-channel list falls back to the channel checks. For example, a 4-channel
            // device with one sub-channel is single, but with no sub-channels it is single only if
            // channelNum or the list size is 1.
            if (subSize < 1) return channelNum==1 || getChannelList().size()==1;

            return subSize==1;
        } else {
            return channelNum==1 || getChannelList().size()==1;
        }
     }

    public boolean isQvSingleChannelDevice() {
        // Adds the HS cloud exclusion, which matters because the QV-only shortcuts above are
        // skipped for other clouds.
        return !isHsCloudDevice() && isSingleChannelDevice();
    }

    public boolean isBingToSever() {
        return getProperty(PROPERTY_IS_BIND_TO_SERVICE);
    }

    public void setBingToSever(boolean isBingToSever) {
        setProperty(PROPERTY_IS_BIND_TO_SERVICE, isBingToSever);
    }

    /**
     * Reads the ability, building its cache if needed.
     */
    public boolean isBatterDevice() {
        return getDeviceAbility().isSupportBatter();
    }

    public boolean isLanAddType(){
        return addType == DEVICE_ADD_TYPE_LAN_ADD;
    }

    public boolean isLanConnect(){
        // True for LAN, LAN-added and IP-added devices. Whether the device is bound to the service
        // plays no part, unlike isIpOrBindToServer.
        return isLocalMode() || isLanAddType() || isIpAdd();
    }

    public boolean isIpOrBindToServer() {
        return isLocalMode() || isBingToSever() ||
                isLanAddType() || isIpAdd();
    }

    public QvDevice parseQvDevice() {
        // Maps fields back to a record for SDK calls. Model, category, share data and channels are
        // not carried, and the channel count is the raw field, not getChannelNum.
        QvDevice deviceInfo = new QvDevice();
        deviceInfo.setDevName(deviceName);
        deviceInfo.setUmid(cid);
        deviceInfo.setUsername(getDevUserName());
        deviceInfo.setPassword(getDevPassword());
        deviceInfo.setIp(ip);
        deviceInfo.setPort(streamPort);
        deviceInfo.setCgiPort(cgiPort);
        deviceInfo.setAuthCode(authCode);
        // The local-mode flag mirrors the constructor, which turns a local-mode record back into
        // add type 5, so a round trip keeps the IP-add type.
        deviceInfo.setLocalMode(isIpAdd());
        deviceInfo.setCloudType(cloudType);
        deviceInfo.setChannelNum(channelNum);
        deviceInfo.setModel(getDeviceType());
        deviceInfo.setTransparentBasedata(getTransparentBaseData());
        deviceInfo.setHttpPort(httpPort);
        deviceInfo.setHttpsPort(httpsPort);
        deviceInfo.setDerectMode(isSupportDirectConn);
        return deviceInfo;
    }

    public boolean isIpAdd() {
        return addType == DEVICE_ADD_TYPE_IP_ADD;
    }

    public boolean isDefaultAuthCode() {
        // Both codes must be non-empty. The encoded form of the factory code must end with the
        // encoded form of the current code; two empty codes give false.
        return !TextUtils.isEmpty(defaultOutAuthCode) && !TextUtils.isEmpty(authCode) &&
                QvEncrypt.EncodeDevicePassword(defaultOutAuthCode).endsWith(QvEncrypt.EncodeDevicePassword(authCode));
    }

    public boolean getCategoryImageResNotYrtQuery() {
        // True for online, unknown and loading. It is false for offline (0) and any other value.
        return devOnlineState == 1 || devOnlineState == -1 || devOnlineState == -2;
    }

    /********************** subShareDevice ********************/

    //显示设备信息是否总是存在修改设备
    public boolean isShowDeviceAttachmentAble() {
        // Needs an IP or bound device plus server attachment info that reports a modified device.
        return isIpOrBindToServer() && getDeviceServiceAttachmentInfo() != null && getDeviceServiceAttachmentInfo().isHaveModifyDevice();
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public DeviceAttachmentInfo getDeviceServiceAttachmentInfo() {
        return deviceServiceAttachmentInfo;
    }

    public void setDeviceServiceAttachmentInfo(DeviceAttachmentInfo deviceServiceAttachmentInfo) {
        this.deviceServiceAttachmentInfo = deviceServiceAttachmentInfo;
    }

    public boolean isShareDevice() {
        // A plain alias of isFromShare, kept in the sub-share section.
        return isFromShare();
    }

    public boolean isHaveServiceDeviceAttachment() {
        return getDeviceServiceAttachmentInfo() != null;
    }

    public void resetServiceDeviceAttachmentInfo() {
        // Clears the server info. getSubChannelList then returns empty lists, getDeviceCameraNum
        // falls back to 1 and getDeviceCctvNum to 0.
        deviceServiceAttachmentInfo = null;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public String getShowCid() {
        // Only IP-added cids are trimmed, at the last underscore. For example, "abc_12_3" shows as
        // "abc_12", and a cid without an underscore is shown unchanged.
        if (isIpAdd() && getCid().contains("_")) {
            return getCid().substring(0, getCid().lastIndexOf("_"));
        } else {
            return getCid();
        }
    }

    public boolean isEncryptData() {
        return isEncryptData;
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public String getCid() {
        // Stores "" into a null cid, so callers such as equals, getKey and getShowCid never see
        // null.
        if (cid == null) {
            cid = "";
        }

        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDeviceName() {
        // Returns "" for null without storing it, unlike the other string getters.
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevPassword() {
        if (devPassword == null) {
            devPassword = "";     //对这个字段做规范化，避免返回null
        }
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public void setShareLimits(int shareLimits) {
        this.shareLimits = shareLimits;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String getDefaultOutAuthCode() {
        if (defaultOutAuthCode == null) {
            defaultOutAuthCode = "";
        }
        return defaultOutAuthCode;
    }

    public void setDefaultOutAuthCode(String defaultOutAuthCode) {
        this.defaultOutAuthCode = defaultOutAuthCode;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getAuthCode() {
        if (authCode == null) {
            authCode = "";
        }
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserId() {
        if (userId == null) {
            userId = "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getDevicePropertyStatus() {
        // The raw value holds every property flag at once. Setting it replaces the share and bind
        // flags together.
        return devicePropertyStatus;
    }

    public void setDevicePropertyStatus(Long devicePropertyStatus) {
        this.devicePropertyStatus = devicePropertyStatus;
    }

    public Long getDeviceSwitchState() {
        return deviceSwitchState;
    }

    public void setDeviceSwitchState(Long deviceSwitchState) {
        this.deviceSwitchState = deviceSwitchState;
    }

    public long getDeviceConfigState() {
        return deviceConfigState;
    }

    public void setDeviceConfigState(long deviceConfigState) {
        this.deviceConfigState = deviceConfigState;
    }

    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getPermission() {
        if (permission == null) {
            permission = "";
        }
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getAccountId() {
        if (accountId == null) {
            accountId = "";
        }
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMemoName() {
        if (memoName == null) {
            memoName = "";
        }
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getDeviceType() {
        if (deviceType == null) {
            deviceType = "";
        }

        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getIp() {
        if (ip == null) {
            ip = "";
        }

        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDevUserName() {
        if (devUserName == null) {
            devUserName = "";
        }

        return devUserName;
    }

    public void setDevUserName(String devUserName) {
        this.devUserName = devUserName;
    }

    public void setEncryptData(boolean encryptData) {
        isEncryptData = encryptData;
    }

    @SdkStatus.DevOnlineState
    public int getDevOnlineState() {
        return devOnlineState;
    }

    public void setDevOnlineState(@SdkStatus.DevOnlineState int devOnlineState) {
        this.devOnlineState = devOnlineState;
    }

    public boolean isShowOnline() {
        // Only state 1 counts as online; unknown and loading do not.
        return devOnlineState == 1;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public QvDeviceOnlineStatus getStatus() {
        return status;
    }

    public void setStatus(QvDeviceOnlineStatus status) {
        // The argument must not be null because its status is read. Negative values are kept in
        // status but do not overwrite showStatus.
        this.status = status;
        //只同步有效的状态值
        if (status.getStatus() >= 0) {
            showStatus = status.getStatus();
        }
    }

    /**
     * @param devOnlineState 0.离线，1.在线，-1.未知，-2.加载中
     * 当前状态未知时直接采用新值，否则只接受离线或在线
     */
    public void updateDevOnlineState(@SdkStatus.DevOnlineState int devOnlineState) {
        // For example, from unknown (-1) a loading value (-2) is taken. Once the state is online
        // (1), a later -2 or -1 is ignored and only 0 or 1 replace it.
        if (this.devOnlineState == -1) {
            setDevOnlineState(devOnlineState);
        } else if (devOnlineState == 0 || devOnlineState == 1){
            setDevOnlineState(devOnlineState);
        }
    }

    public int getIsDefaultOutAuthCode() {
        return isDefaultOutAuthCode;
    }

    public void setIsDefaultOutAuthCode(int isDefaultOutAuthCode) {
        this.isDefaultOutAuthCode = isDefaultOutAuthCode;
    }

    public String getWeekdays() {
        if (weekdays == null) {
            weekdays = "";
        }
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getPeriods() {
        if (periods == null) {
            periods = "";
        }
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getTransparentBaseData() {
        if (transparentBaseData == null) {
            transparentBaseData = "";
        }
        return transparentBaseData;
    }

    public void setTransparentBaseData(String transparentBaseData) {
        this.transparentBaseData = transparentBaseData;
    }

    public boolean isFromShare() {
        return getProperty(PROPERTY_IS_FROM_SHARE);
    }

    public void setFromShare(boolean isFromShare) {
        setProperty(PROPERTY_IS_FROM_SHARE, isFromShare);
    }

    public String getKey() {
        // For example, add type 5 with cid "X" gives "5_X". A null cid becomes "" first, giving
        // "5_".
        return addType + "_" + getCid();
    }

    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public void setNotFisheyeDevice(boolean notFisheyeDevice) {
        isSetNotFisheyeDevice = notFisheyeDevice;
    }

    public boolean getNotFisheyeDevice() {
        return isSetNotFisheyeDevice;
    }

    public void setFisheyeDeviceModel(String fisheyeDeviceModel) {
        this.fisheyeDeviceModel = fisheyeDeviceModel;
    }

    public String getFisheyeDeviceModel() {
        return fisheyeDeviceModel;
    }

    public int getPreviewStream() {
        // Reads two switch-state positions starting at index 3. A stored 0, including the case
        // where the switch state is null, is reported as 2, so 2 is the effective default.
        int stream = getSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2);
        return stream != 0 ? stream : 2;
    }

    public void setPreviewStream(int stream) {
        setSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2, stream);
    }

    public int getPlaybackStream() {
        // The flag at index 5 set means 2 and clear means 1, so an unset switch state reports 1.
        boolean flag = getSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM);
        return flag ? 2 : 1;
    }

    public void setPlaybackStream(int stream) {
        // Any value other than 1 sets the flag, so 0 or 3 would read back as 2.
        setSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM, stream != 1);
    }

    public int getTalkMode() {
        return getSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX) ? 1 : 0;
    }

    public void setTalkMode(int talkMode) {
        // Only 1 sets the full-duplex flag; any other value clears it and reads back as 0.
        setSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX, talkMode == 1);
    }

    public String getIsSupportConfig() {
        return isSupportConfig;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a string shows as null unless a normalizing getter has already
        // replaced it with "".
        return "Device{" +
                "no=" + no +
                ", cid='" + cid + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", transparentBaseData='" + transparentBaseData + '\'' +
                ", defaultOutAuthCode='" + defaultOutAuthCode + '\'' +
                ", deviceModel=" + deviceModel +
                ", authCode='" + authCode + '\'' +
                ", deviceCategory=" + deviceCategory +
                ", permission='" + permission + '\'' +
                ", cloudType=" + cloudType +
                ", userId='" + userId + '\'' +
                ", devicePropertyStatus=" + devicePropertyStatus +
                ", deviceConfigState=" + deviceConfigState +
                ", deviceSwitchState=" + deviceSwitchState +
                ", addType=" + addType +
                ", weekdays='" + weekdays + '\'' +
                ", periods='" + periods + '\'' +
                ", ip='" + ip + '\'' +
                ", devUserName='" + devUserName + '\'' +
                ", streamPort=" + streamPort +
                ", cgiPort=" + cgiPort +
                ", devPassword='" + devPassword + '\'' +
                ", devOnlineState=" + devOnlineState +
                ", isDefaultOutAuthCode=" + isDefaultOutAuthCode +
                ", shareNum=" + shareNum +
                ", shareLimits=" + shareLimits +
                ", accountId='" + accountId + '\'' +
                ", channelNum=" + channelNum +
                ", memoName='" + memoName + '\'' +
                ", shareStatus=" + shareStatus +
                ", channelList=" + channelList +
                ", isEncryptData=" + isEncryptData +
                ", deviceAbility=" + deviceAbility +
                ", devicePermissionInfo=" + devicePermissionInfo +
                ", status=" + status +
                ", showStatus=" + showStatus +
                ", type='" + type + '\'' +
                ", motionDetectionSensitivity=" + motionDetectionSensitivity +
                ", motionDetectionRange='" + motionDetectionRange + '\'' +
                ", crySensitivity=" + crySensitivity +
                ", mac='" + mac + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", currentVersionReleaseTime='" + currentVersionReleaseTime + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", latestVersionReleaseTime='" + latestVersionReleaseTime + '\'' +
                ", upgradeStatus=" + upgradeStatus +
                ", timeZone='" + timeZone + '\'' +
                ", sdCardState='" + sdCardState + '\'' +
                ", tfCardId=" + tfCardId +
                ", videoProgram=" + videoProgram +
                ", videoProgramInfo=" + videoProgramInfo +
                ", alarmProgramInfo=" + alarmProgramInfo +
                ", ssid='" + ssid + '\'' +
                ", rssi=" + rssi +
                ", networkConfigInfo=" + networkConfigInfo +
                ", infraredLightMode=" + infraredLightMode +
                ", isConnectInner=" + isConnectInner +
                ", batterInfo=" + batterInfo +
                ", smartSwitchInfo=" + smartSwitchInfo +
                ", lanModeId='" + lanModeId + '\'' +
                ", mask='" + mask + '\'' +
                ", gateWay='" + gateWay + '\'' +
                ", httpPort=" + httpPort +
                ", httpsPort=" + httpsPort +
                ", isSupportDirectConn=" + isSupportDirectConn +
                ", deviceAttachmentInfo=" + deviceAttachmentInfo +
                ", deviceServiceAttachmentInfo=" + deviceServiceAttachmentInfo +
                ", shareMode='" + shareMode + '\'' +
                '}';
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setSummerTimeConfig(boolean summerTimeConfig) {
        this.summerTimeConfig = summerTimeConfig;
    }

    public boolean isSummerTimeConfig() {
        return summerTimeConfig;
    }

    private boolean getProperty(int property) {
        // A null property value reads as every flag off.
        if (devicePropertyStatus == null) {
            return false;
        }
        return DataUtil.getLongState(devicePropertyStatus, property);
    }

    private void setProperty(int property, boolean enable) {
        // The first write starts from 0L, so the other property flags begin cleared.
        if (devicePropertyStatus == null) {
            devicePropertyStatus = 0L;
        }
        devicePropertyStatus = DataUtil.setLongState(devicePropertyStatus, property, enable);
    }

    public boolean getConfigState(int configState) {
        // No null check is needed because deviceConfigState is a primitive starting at 0.
        return DataUtil.getLongState(deviceConfigState, configState);
    }

    public void setConfigState(int configState, boolean enable) {
        deviceConfigState = DataUtil.setLongState(deviceConfigState, configState, enable);
    }

    private boolean getSwitchState(int switchState) {
        // A null switch state reads as every flag off.
        if (deviceSwitchState == null) {
            return false;
        }
        return DataUtil.getLongState(deviceSwitchState, switchState);
    }

    private int getSwitchState(int switchState, int len) {
        // A null switch state reads as field value 0, which getPreviewStream turns into 2.
        if (deviceSwitchState == null) {
            return 0;
        }
        return QvDataUtil.getLongState(deviceSwitchState, switchState, len);
    }

    private void setSwitchState(int switchState, boolean enable) {
        // The first write starts from 0L, so every other switch flag and field begins cleared.
        if (deviceSwitchState == null) {
            deviceSwitchState = 0L;
        }
        deviceSwitchState = DataUtil.setLongState(deviceSwitchState, switchState, enable);
    }

    private void setSwitchState(int switchState, int len, int value) {
        // Writes value into len positions starting at switchState, starting from 0L when nothing
        // was stored.
        if (deviceSwitchState == null) {
            deviceSwitchState = 0L;
        }
        deviceSwitchState = QvDataUtil.setLongState(deviceSwitchState, switchState, len, value);
    }

    public boolean isCurrentNetworkWired() {
        return currentNetworkWired;
    }

    public void setCurrentNetworkWired(boolean currentNetworkWired) {
        this.currentNetworkWired = currentNetworkWired;
    }
}
