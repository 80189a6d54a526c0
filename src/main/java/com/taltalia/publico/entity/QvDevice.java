/*
 * Holds one device's connection, credential, sharing, cloud-type and capability state for the
 * client SDK, and decides which address and password to use for it. Several getters fill values
 * lazily: the model and protocol getters ask QvDeviceHelper to fill this object when their value
 * is still unknown, the ability and permission getters build helper objects from the stored
 * transparent data and power strings, and many string getters replace null with an empty string
 * and keep it. updateDeviceInfo merges a dynamic-password server response into the fields.
 * getNewInstance makes a copy with its own channel list.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QvDevice {
    /**
     * Protocol type values; a device starts at PROTOCOL_TYPE_UNKNOWN, and getProtocolType treats
     * that value as the signal to ask QvDeviceHelper for model information.
     */
    public static final int PROTOCOL_TYPE_1 = 0;
    public static final int PROTOCOL_TYPE_2 = 1;
    public static final int PROTOCOL_TYPE_UNKNOWN = -1;

    public static final int DEVICE_MODEL_UNKNOWN = 0;
    public static final int DEVICE_MODEL_VDP = 1; //不带有云台的设备，包括高端设备如：NVR，DVR，NVS等
    public static final int DEVICE_MODEL_IOT = 2; //物联网设备，包括摇头机、门铃
    public static final int DEVICE_MODEL_VSU = 3; //带有云台的设备，常见设备有：球机和枪机
    public static final int DEVICE_MODEL_IPC = 4; //新的项目中，单通道都不用VSU，改用IPC模型

    public static final int DEVICE_CATEGORY_PT_SHAKING = 0;   // 摇头机
    public static final int DEVICE_CATEGORY_CUBE = 1;   // cube门铃
    public static final int DEVICE_CATEGORY_INNER_DOOR_BELL = 2;  // 室内机
    public static final int DEVICE_CATEGORY_BULLET = 3;  // 子弹
    public static final int DEVICE_CATEGORY_PANORAMIC = 4;  // 全景
    public static final int DEVICE_CATEGORY_UVR = 5;  // uvr
    public static final int DEVICE_CATEGORY_V_BULLET = 6;  // 垂直子弹
    public static final int DEVICE_CATEGORY_TUBE = 7;
    public static final int DEVICE_CATEGORY_HEMISPHERE = 8;
    public static final int DEVICE_CATEGORY_CONCH = 9;
    public static final int DEVICE_CATEGORY_FLY_SAUCER = 10;
    public static final int DEVICE_CATEGORY_NVR = 11;
    public static final int DEVICE_CATEGORY_BOX = 12;
    public static final int DEVICE_CATEGORY_OUT_DOOR_BELL = 13;  // 室外机

    public static final int DEVICE_CATEGORY_UNKNOWN = -1;

    public static final String SHARE_MODE_SUB_DEV = "subdev";
    public static final String SHARE_MODE_CHANNEL = "channel";
    public static final String SHARE_MODE_WHOLE = "whole";

    public static final int SHARE_STATE_WAIT_ACCEPT = 0;
    public static final int SHARE_STATE_ACCEPT = 1;
    public static final int SHARE_STATE_IGNORE = 2;
    public static final int SHARE_STATE_UNKNOWN = -1;

    /**
     * Local cloud-type codes; getDeviceCloudTypeInfo and setDeviceCloudTypeInfo translate between
     * these and the server's nullable integer code, and UNKNOWN is never produced by that
     * translation.
     */
    public static final int CLOUD_TYPE_UNKNOWN = 0;//未知，老逻辑默认QV
    public static final int CLOUD_TYPE_QV = 1;
    public static final int CLOUD_TYPE_HS = 2;
    public static final int CLOUD_TYPE_LT = 3;//（HTTPS）

    //与服务器交互，传递设备类型编码
    public static final int CGI_TYPE_UNKNOWN = 0;//传给服务器为0，说明服务器未知
    public static final int CGI_TYPE_ENCRYPT_PWD = 1;//HTTPS加密密码方式
    public static final int CGI_TYPE_CLEAR_PWD = 2;//HTTP明文密码方式

    public static final int CGI_SCHEME_HTTP = 0;
    public static final int CGI_SCHEME_HTTPS = 1;
    public static final int CGI_SCHEME_UNKNOWN= -1;

    /**
     * The unknown P2P scheme is 9, not -1 like most other unknown markers here, so compare against
     * the constant rather than testing for a negative value.
     */
    public static final int P2P_SCHEME_2X = 0;
    public static final int P2P_SCHEME_3X = 1;
    public static final int P2P_SCHEME_UNKNOWN = 9;

    public static final int DEFAULT_MTU = 1200;

    private String accountId;
    private List<Channel> channelList;
    private String dualNetworkCardStr;
    private String gateway;
    private String submask;
    private String devName;
    private String inviteCode;
    private String invitePage;
    private String ip;
    private String ipAddUid;
    private String ipAddress;
    /**
     * Read by getUseIp: only when this is true can parsedIp replace ip as the address to connect
     * to.
     */
    private boolean localMode;//0 表示广域网 1 表示局域网
    private String memoName;
    private String parsedIp;
    private String password;
    private String pwdExpiredTime;
    /**
     * Initializer value survives the constructors that do not assign security themselves, such as
     * the 4-argument and 10-argument credential constructors.
     */
    private String security = "username";
    private String umid;
    private String username;
    private String version;
    private String oemid;
    private String type;
    private String model;//当前设备的芯片类型，U8，H8，...
    private int channelNum;//当前设备的通道数量
    /**
     * Left at DEVICE_MODEL_UNKNOWN by every constructor; getDeviceModel fills it on demand, while
     * isIotDevice and isVsuDevice read the field directly and do not trigger that fill.
     */
    private int deviceModel;//根据设备的 channel 数量，设定 DEVICE_MODEL_VDP or DEVICE_MODEL_VSU or DEVICE_MODEL_IPC
    private int deviceCategory; //设备种类
    private int typeOfPwdEncrypted;//密码是否加密（0:未加密，1:加密）
    private int passwordSHA256; //密码是否sha256加密（0:md5加密，1:sha256加密）
    private String shareMode;//cid -> 分享模式 ：
                             // subdev 按子设备分享（操作按设备的成员ID鉴权(owner身份表示父设备, member身份表示子设备), 显示按照设备在new_sub_dev表的内容）
                             // channel 按通道分享（操作按设备是member鉴权(member也表示子设备), 显示按照设备在new_sub_dev表的内容）
                             // whole 按整机分享(操作按设备是member鉴权, 显示按照设备的share权限表内容）
    private int port;
    private int state;//设备在线状态  1 在线 0 not exist 2 离线 3 未知
    private int cgiPort;
    private int httpPort;
    private int httpsPort;
    private int isDefaultOutAuthcode;//服务端判断用户输入的密码是否为默认验证码 0 false  1 true
    private String expireMinutes;//目前定义为云cid默认验证码过期时间 2 分钟  -1 无需刷新
    private int protocolType;      //协议类型 （0 老版本的pipe协议，1 基于可靠传输，负责多包的新版协议）
    private String defaultOutAuthcode;//云cid 出厂验证码，初始值为出厂password  当isDefaultOutAuthcode 为1 时，该字段有效
    /**
     * isShareDevice only treats values above zero as shared, so both the -1 unknown default and 0
     * count as not shared.
     */
    private int fromShare;//1：他享 0：自己 ,-1未知
    private String powers;//享动权限
    private int shareState;//0:待确认 1:接受 2:忽略
    private String weekdays;//享动权限
    private String periods;//享动权限
    private String mac;
    private int shareNum;//享动相关
    private int shareLimits;//享动相关
    private int isRead;//收件箱相关
    private String name;
    private int motionDetectionSensitivity;//移动侦测灵敏度
    private String motionDetectionRange;//移动侦测范围
    private boolean derectMode;//是否为直接连接模式
    private ModifyDevicePasswordCache modifyDevicePasswordCache;//修改密码相关
    private int cloudType;  //云的类型，0未知，1按云cid的方式操作, 2按汇视的方式操作
    private int cgiType; //HTTP/Simply的协议类型
    /**
     * Source data for the ability object; getQvDeviceAbility copies a non-empty value into it
     * whenever the two differ, and isLtEncryptDevice checks this field for null.
     */
    private String transparentBasedata;//json格式 厂商、产品特性数据等透传
    private boolean dhcp;//是否DHCP
    private QvDeviceAbility qvDeviceAbility;  //设备能力集
    /**
     * Built lazily from powers and kept in step by setPowers; it is not copied by getNewInstance,
     * so a copy rebuilds it from its copied powers.
     */
    private QvDevicePermission qvDevicePermission;  //设备权限
    private QvDeviceAttachmentInfo qvDeviceAttachmentInfo;
    private int p2pScheme;  // p2p方案

    /**
     * No constructor sets this, so it stays 0 until setMTU is called or getNewInstance copies it.
     */
    private int MTU;
    private String isSupportConfig;
    private String dataEncodeKey;
    private String authCode;
    private boolean isLanConnect;
    private int cgiScheme = CGI_SCHEME_UNKNOWN;
    /**
     * Only the value 5 is tested in this class, by isIpAddDevice; -1 means the add method was
     * never recorded.
     */
    private int addType = -1;   // 添加设备方法  0 QR-code 1 p2p 2 p2p area 3 device ap mode 4 device smartconn mode 5 IPADD 6 cloud

    private boolean isUseOldApi = false;

    /**
     * Default constructor: loopback address, fixed default ports and every tri-state field set to
     * its unknown marker, so the lazy getters know the values still need filling.
     */
    public QvDevice() {
        this.username = "adminapp";
        this.ip = "127.0.0.1";
        this.cgiPort = 443;
        this.port = 34567;
        this.localMode = false;
        this.security = "username";
        this.isDefaultOutAuthcode = -1;
        this.fromShare = -1;
        this.isRead = -1;
        this.shareNum = -1;
        this.shareLimits = -1;
        this.channelNum = -1;
        this.deviceModel = DEVICE_MODEL_UNKNOWN;
        this.deviceCategory = DEVICE_CATEGORY_UNKNOWN;
        this.typeOfPwdEncrypted = 0;   // 默认未加密
        this.passwordSHA256 = 0;            // 0 md5加密，1 sha256加密
        this.protocolType = PROTOCOL_TYPE_UNKNOWN;
        this.isLanConnect = false;
        this.shareState = SHARE_STATE_UNKNOWN;
        this.cloudType = CLOUD_TYPE_UNKNOWN;
        this.cgiType = CGI_TYPE_UNKNOWN;
        this.p2pScheme = P2P_SCHEME_UNKNOWN;
    }

    /**
     * Takes the credentials and cloud keys obtained for a device while leaving the same unknown
     * markers as the default constructor; port is fixed rather than taken from the arguments.
     */
    public  QvDevice(String username, String password, String ip, int cgiPort, String umid, String devName, String authCode, String dataEncodeKey, String pwdExpiredTime, String isSupportConfig) {
        this.username = username;
        this.password = password;
        this.ip = ip;
        this.cgiPort = cgiPort;
        this.port = 34567;
        this.localMode = false;
        this.isDefaultOutAuthcode = -1;
        this.fromShare = -1;
        this.isRead = -1;
        this.shareNum = -1;
        this.shareLimits = -1;
        this.channelNum = -1;
        this.deviceModel = DEVICE_MODEL_UNKNOWN;
        this.deviceCategory = DEVICE_CATEGORY_UNKNOWN;
        this.typeOfPwdEncrypted = 0;
        this.passwordSHA256 = 0;
        this.protocolType = PROTOCOL_TYPE_UNKNOWN;
        this.isLanConnect = false;
        this.shareState = SHARE_STATE_UNKNOWN;
        this.cloudType = CLOUD_TYPE_UNKNOWN;
        this.cgiType = CGI_TYPE_UNKNOWN;
        this.p2pScheme = P2P_SCHEME_UNKNOWN;
        this.umid = umid;
        this.devName = devName;
        this.authCode = authCode;
        this.dataEncodeKey = dataEncodeKey;
        this.pwdExpiredTime = pwdExpiredTime;
        this.isSupportConfig = isSupportConfig;
    }

    /**
     * Unlike the default constructor this leaves security at its field initializer and takes
     * username, password, ip and cgi port from the caller.
     */
    public QvDevice(String username, String password, String ip, int cgiPort) {
        this.port = 34567;
        this.localMode = false;
        this.isDefaultOutAuthcode = -1;
        this.fromShare = -1;
        this.isRead = -1;
        this.shareNum = -1;
        this.shareLimits = -1;
        this.channelNum = -1;
        this.deviceModel = DEVICE_MODEL_UNKNOWN;
        this.deviceCategory = DEVICE_CATEGORY_UNKNOWN;
        this.typeOfPwdEncrypted = 0;
        this.passwordSHA256 = 0;
        this.protocolType = PROTOCOL_TYPE_UNKNOWN;
        this.isLanConnect = false;
        this.shareState = SHARE_STATE_UNKNOWN;
        this.cloudType = CLOUD_TYPE_UNKNOWN;
        this.cgiType = CGI_TYPE_UNKNOWN;
        this.p2pScheme = P2P_SCHEME_UNKNOWN;

        this.username = username;
        this.password = password;
        this.ip = ip;
        this.cgiPort = cgiPort;
    }

    /**
     * Same as the 4-argument form but the caller also supplies the main port; security keeps its
     * field initializer.
     */
    public QvDevice(String username, String password, String ip, int port, int cgiPort) {
        this.isDefaultOutAuthcode = -1;
        this.fromShare = -1;
        this.isRead = -1;
        this.shareNum = -1;
        this.shareLimits = -1;
        this.channelNum = -1;
        this.deviceModel = DEVICE_MODEL_UNKNOWN;
        this.deviceCategory = DEVICE_CATEGORY_UNKNOWN;
        this.typeOfPwdEncrypted = 0;
        this.passwordSHA256 = 0;
        this.protocolType = PROTOCOL_TYPE_UNKNOWN;
        this.localMode = false;
        this.isLanConnect = false;
        this.shareState = SHARE_STATE_UNKNOWN;
        this.cloudType = CLOUD_TYPE_UNKNOWN;
        this.cgiType = CGI_TYPE_UNKNOWN;
        this.p2pScheme = P2P_SCHEME_UNKNOWN;

        this.username = username;
        this.password = password;
        this.ip = ip;
        this.port = port;
        this.cgiPort = cgiPort;
    }

    /**
     * Builds a device for a given cloud and CGI type, so cloudType and cgiType are the only
     * unknown markers replaced with caller values.
     */
    public QvDevice(int cloudType, String username, String password, final int cgiType) {
        this.ip = "127.0.0.1";
        this.cgiPort = 443;
        this.port = 34567;
        this.localMode = false;
        this.security = "username";
        this.isDefaultOutAuthcode = -1;
        this.fromShare = -1;
        this.isRead = -1;
        this.shareNum = -1;
        this.shareLimits = -1;
        this.channelNum = -1;
        this.deviceModel = DEVICE_MODEL_UNKNOWN;
        this.deviceCategory = DEVICE_CATEGORY_UNKNOWN;
        this.typeOfPwdEncrypted = 0;
        this.passwordSHA256 = 0;
        this.protocolType = PROTOCOL_TYPE_UNKNOWN;
        this.isLanConnect = false;
        this.shareState = SHARE_STATE_UNKNOWN;
        this.p2pScheme = P2P_SCHEME_UNKNOWN;
        this.cloudType = cloudType;
        this.cgiType = cgiType;

        this.username = username;
        this.password = password;
    }

    /**
     * Empties the existing list in place rather than replacing it, so any caller holding the list
     * passed to setChannelList sees it emptied too; a null list is left alone.
     */
    public void clearChannelList() {
        if (getChannelList() == null) {
            return;
        }
        getChannelList().clear();
    }

    public String getAccountId() {
        return accountId;
    }

    public int getAddType() {
        return addType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public int getCgiScheme() {
        return cgiScheme;
    }

    public int getCgiType() {
        return cgiType;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    /**
     * Replaces a null key with an empty string and stores it, so after the first call the field is
     * never null again unless reset through the setter.
     */
    public String getDataEncodeKey() {
        if (this.dataEncodeKey == null) {
            this.dataEncodeKey = "";
        }
        return dataEncodeKey;
    }

    public String getDefaultOutAuthcode() {
        return defaultOutAuthcode;
    }

    public String getDevName() {
        return devName;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    /**
     * Maps the local cloud type to the server's code: HS gives 1 and LT gives 2, but only while
     * the matching SDK compatibility switch is on. For example an LT device with LT compatibility
     * off yields null, which setDeviceCloudTypeInfo turns back into CLOUD_TYPE_QV.
     */
    public Integer getDeviceCloudTypeInfo() {
        switch (getCloudType()){
            case QvDevice.CLOUD_TYPE_HS: {
                return SDKVariates.isCompatHsDevice() ? 1 : null;//（HTTP+SIMPLY）
            }
            case QvDevice.CLOUD_TYPE_LT: {
                return SDKVariates.isCompatLtDevice() ? 2 : null;//（HTTPS）
            }
            default:
                return null;
        }
    }

    /**
     * Uses -1 so the lookup picks a password by share permission instead of by a specific channel.
     */
    public String getDeviceConfigPassword() {
        return getDeviceConfigPassword(-1);
    }

    /**
     * @param channel (接口配置使用，指定通道密码), -1(默认取有权限的通道密码)
     */
    public String getDeviceConfigPassword(int channel) {
        // A concrete channel always goes through getSubDevicePassword, which itself falls back to
        // the device password for devices that are not sub-device shared.
        if (channel >= 0) {//单通道/通道分享
            return getSubDevicePassword(channel);
        }

        // For a sub-device shared device the stored password is the parent's, so a sub-device
        // password from the attachment info must be chosen instead.
        if (isSubShareDevice()) {//多通道全分享设备
            if (getQvDeviceAttachmentInfo() == null) {
                LogUtil.e("QvDeviceAttachmentInfo is null");
                return "";
            }

            List<QvDeviceAttachmentInfo.SubDevice> subDeviceList = getQvDeviceAttachmentInfo().getAllSubDevice();

            for (QvDeviceAttachmentInfo.SubDevice subDevice : subDeviceList) {
                QvDevicePermission qvDevicePermission = subDevice.getQvDevicePermission();
                // The key "0" is the permission tested for each sub-device; the first sub-device
                // granting it supplies the password, in list order.
                if (qvDevicePermission.getPermission("0")) {//channel stand for the permission, not Real channel
                    return subDevice.getPassword();
                }
            }
            LogUtil.i("not found channel that have permission");

            // With no permitted sub-device the first listed one is used; an empty list yields an
            // empty string rather than the parent password.
            if (!subDeviceList.isEmpty()) {
                return subDeviceList.get(0).getPassword();
            }
            return "";
        }

        //非分享设备返回手机端保存的ap密码
        return getPassword();
    }

    /**
     * Lazy fill: while the model is still unknown each call asks QvDeviceHelper to fill in this
     * object's model information, so if the helper leaves it unknown the helper is called again
     * next time.
     */
    public int getDeviceModel() {
        if (deviceModel == DEVICE_MODEL_UNKNOWN) {
            QvDeviceHelper.getInstance().setDeviceModelInfo(this);
        }
        return deviceModel;
    }

    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    public String getExpireMinutes() {
        return expireMinutes;
    }

    public int getFromShare() {
        return fromShare;
    }

    public String getGateway() {
        return gateway;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInvitePage() {
        return invitePage;
    }

    public String getIp() {
        return ip;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public String getIpAddress() { return ipAddress; }

    public int getIsDefaultOutAuthcode() {
        return isDefaultOutAuthcode;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getIsSupportConfig() {
        return isSupportConfig;
    }

    public int getMTU() {
        return MTU;
    }

    public String getMac() {
        return this.mac;
    }

    public String getMemoName() {
        return memoName;
    }

    /**
     * Null becomes an empty string and is stored; setModel ignores "UNDEF", so a reported "UNDEF"
     * leaves the previous model, or this empty default, in place.
     */
    public String getModel() {
        if (this.model == null) {
            this.model = "";
        }
        return model;
    }

    public ModifyDevicePasswordCache getModifyDevicePasswordCache() {
        return modifyDevicePasswordCache;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public String getName() {
        return name;
    }

    /**如果有新变量，需要在此处增加！***/
    public QvDevice getNewInstance() {
        // Starts from the default constructor, so any field not passed through below, such as
        // addType, cgiScheme, parsedIp, mac or protocolType, takes that constructor's value in the
        // copy. Ability and attachment info objects are handed over by reference and so are shared
        // with this device.
        QvDevice qvDevice = new QvDevice();
        qvDevice.setSecurity(this.security);
        qvDevice.setUsername(this.username);
        qvDevice.setPassword(this.password);
        qvDevice.setIp(this.ip);
        qvDevice.setCgiPort(this.cgiPort);
        qvDevice.setPort(this.port);
        qvDevice.setLocalMode(this.localMode);
        qvDevice.setUmid(this.umid);
        qvDevice.setDevName(this.devName);
        qvDevice.setAuthCode(this.authCode);
        qvDevice.setPwdExpiredTime(this.pwdExpiredTime);
        qvDevice.setDataEncodeKey(this.dataEncodeKey);
        qvDevice.setState(this.state);
        qvDevice.setIsDefaultOutAuthcode(this.isDefaultOutAuthcode);
        qvDevice.setDefaultOutAuthcode(this.defaultOutAuthcode);
        qvDevice.setTransparentBasedata(this.transparentBasedata);
        qvDevice.setFromShare(this.fromShare);
        qvDevice.setAccountId(this.accountId);
        qvDevice.setMemoName(this.memoName);
        qvDevice.setPowers(this.powers);
        qvDevice.setWeekdays(this.weekdays);
        qvDevice.setPeriods(this.periods);
        qvDevice.setIsRead(this.isRead);
        qvDevice.setShareNum(this.shareNum);
        qvDevice.setShareLimits(this.shareLimits);
        qvDevice.setMotionDetectionSensitivity(this.motionDetectionSensitivity);
        qvDevice.setMotionDetectionRange(this.motionDetectionRange);
        qvDevice.setOemid(this.oemid);
        qvDevice.setInviteCode(this.inviteCode);
        qvDevice.setExpireMinutes(this.expireMinutes);
        qvDevice.setModel(this.model);
        qvDevice.setType(this.type);
        qvDevice.setChannelNum(this.channelNum);
        qvDevice.setDeviceModel(this.deviceModel);
        qvDevice.setDeviceCategory(this.deviceCategory);
        qvDevice.setShareMode(this.shareMode);
        qvDevice.setCloudType(this.cloudType);
        qvDevice.setCgiType(this.cgiType);
        qvDevice.setQvDeviceAbility(this.qvDeviceAbility);
        qvDevice.setQvDeviceAttachmentInfo(this.qvDeviceAttachmentInfo);
        qvDevice.setP2pScheme(this.p2pScheme);
        qvDevice.setMTU(this.MTU);

        // Channels are copied one by one through Channel.getNewInstance, so editing a channel in
        // the copy does not affect this device's list; a null list stays null in the copy.
        if (this.channelList != null) {
            List<Channel> channels = new ArrayList<>(this.channelList.size());
            for (Channel channel : this.channelList) {
                channels.add(channel.getNewInstance());
            }
            qvDevice.setChannelList(channels);
        }

        return qvDevice;
    }

    public String getOemid() {
        return oemid;
    }

    public int getP2pScheme() {
        return p2pScheme;
    }

    /**
     * Stores an empty string in place of null, which getUseIp relies on when it tests the parsed
     * address for emptiness.
     */
    public String getParsedIp() {
        if (this.parsedIp == null) {
            this.parsedIp = "";
        }
        return parsedIp;
    }

    /**
     * Never returns null: a missing password is stored and returned as an empty string, which the
     * config-password lookups pass on unchanged.
     */
    public String getPassword() {
        if (this.password == null) {
            this.password = "";
        }
        return password;
    }

    public int getPasswordSHA256() {
        return this.passwordSHA256;
    }

    public String getPeriods() {
        return periods;
    }

    public int getPort() {
        return port;
    }

    public String getPowers() {
        return powers;
    }

    /**
     * Same lazy rule as getDeviceModel: an unknown protocol type makes QvDeviceHelper fill this
     * object's model information before the field is read.
     */
    public int getProtocolType() {
        if (protocolType == PROTOCOL_TYPE_UNKNOWN) {
            QvDeviceHelper.getInstance().setDeviceModelInfo(this);
        }
        return protocolType;
    }

    public String getPwdExpiredTime() {
        if (this.pwdExpiredTime == null) {
            this.pwdExpiredTime = "";
        }
        return pwdExpiredTime;
    }

    /**
     * Created once from umid and the current transparent data; later calls keep the same object
     * and only refresh its data.
     */
    public QvDeviceAbility getQvDeviceAbility() {
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility(umid, transparentBasedata);
        }
        // Refreshes the ability data whenever transparentBasedata is non-empty and differs, so
        // setTransparentBasedata takes effect on the next call here; an empty or null value never
        // clears data already in the ability object.
        if (!TextUtils.isEmpty(transparentBasedata) && !transparentBasedata.equals(qvDeviceAbility.getData())) {
            qvDeviceAbility.setData(transparentBasedata);
        }
        return qvDeviceAbility;
    }

    public QvDeviceAttachmentInfo getQvDeviceAttachmentInfo() {
        return qvDeviceAttachmentInfo;
    }

    /**
     * Built from powers on first use only; later power changes reach it through setPowers, which
     * updates the existing object instead of replacing it.
     */
    public QvDevicePermission getQvDevicePermission() {
        if (qvDevicePermission == null) {
            qvDevicePermission = new QvDevicePermission(this.powers);
        }
        return qvDevicePermission;
    }

    public String getSecurity() {
        return security;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public String getShareMode() {
        return shareMode;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getShareState() {
        return shareState;
    }

    public int getState() {
        return state;
    }

    public QvDeviceAttachmentInfo.SubDevice getSubDevice(String cid) {
        if (qvDeviceAttachmentInfo != null) {
            return qvDeviceAttachmentInfo.getSubDevice(cid);
        }

        return null;
    }

    /**
     * Returns the attachment info's password for the given channel on a sub-device shared device,
     * or an empty string when the attachment info or that channel is missing; other devices use
     * their own password whatever the channel.
     */
    public String getSubDevicePassword(int channel) {
        //云分享后, 普通账号拿到的是父设备密码, 需要用子设备密码连接
        if (isSubShareDevice()) {
            return getQvDeviceAttachmentInfo() != null
                    && getQvDeviceAttachmentInfo().getChannel(channel) != null ?
                    getQvDeviceAttachmentInfo().getChannel(channel).getPassword() : "";
        }

        return getPassword();
    }

    public String getSubmask() {
        return submask;
    }

    public String getTransparentBasedata() {
        if (this.transparentBasedata == null) {
            this.transparentBasedata = "";
        }
        return transparentBasedata;
    }

    public String getType() {
        if(this.type == null) {
            this.type = "";
        }
        return type;
    }

    public int getTypeOfPwdEncrypted() {
        return this.typeOfPwdEncrypted;
    }

    public String getUmid() {
        return umid;
    }

    /**
     * Picks the resolved address only in local mode and only when one is stored; for example local
     * mode with parsedIp "" still returns ip.
     */
    public String getUseIp() {
        return isLocalMode() && !TextUtils.isEmpty(getParsedIp()) ? getParsedIp(): getIp();
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }

    public String getWeekdays() {
        return weekdays;
    }

    //IOT控制开关打开，P2P在线，并且设备支持的情况下，认为可以IOT控制
    public boolean isCanIotControl() {
        // All three must hold and are checked in order, so the online lookup and ability check are
        // skipped once the SDK switch is off.
        return SDKVariates.getIotControl().isEnable()
                && QvOnlineDeviceHelper.getInstance().isP2pOnline(this.umid)
                && getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_MQTT_CONTROL);
    }

    public boolean isDerectMode() {
        return derectMode;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public boolean isHsDevice() {
        return getCloudType() == CLOUD_TYPE_HS;
    }

    public boolean isIotDevice() {
        return deviceModel == DEVICE_MODEL_IOT;
    }

    public boolean isIpAddDevice() {
        return getAddType() == 5;
    }

    /**
     * A device counts as IPC either as a single-channel VSU model or by its category alone;
     * getDeviceModel here may trigger the lazy model fill.
     */
    public boolean isIpcDevice() {
        return (getDeviceModel() == DEVICE_MODEL_VSU && getChannelNum() == 1) || isIpcForCategory();
    }

    /**
     * Categories that make a device IPC regardless of model or channel count.
     */
    public boolean isIpcForCategory() {
        return getDeviceCategory() == DEVICE_CATEGORY_V_BULLET || getDeviceCategory() == DEVICE_CATEGORY_TUBE
                || getDeviceCategory() == DEVICE_CATEGORY_HEMISPHERE || getDeviceCategory() == DEVICE_CATEGORY_CONCH
                || getDeviceCategory() == DEVICE_CATEGORY_FLY_SAUCER;
    }

    public boolean isLanConnect() {
        return isLanConnect;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public boolean isLtDevice() {
        return getCloudType() == CLOUD_TYPE_LT;
    }

    public boolean isLtEncryptDevice() {
        // Defaults to true so a device with no ability data is treated as encrypting. Once
        // getTransparentBasedata has turned a null into an empty string, the field is no longer
        // null and the ability check decides instead.
        boolean isEncrypt = true;
        //没有能力集数据时默认视为加密
        if (transparentBasedata != null) {
            isEncrypt = this.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_CGI_ENCRYPT_AES);
        } else {
            LogUtil.e("ability info is null!");
        }

        LogUtil.i("is encrypt: " + isEncrypt);
        return isEncrypt;
    }

    public boolean isQvDevice() {
        return getCloudType() == CLOUD_TYPE_QV;
    }

    /**
     * Compares against zero, so the unknown -1 default and 0 are both treated as not shared.
     */
    public boolean isShareDevice() {
        return getFromShare() > 0;
    }

    /**
     * Both conditions are needed: a shared device in channel or whole mode keeps using its own
     * password in the password lookups.
     */
    public boolean isSubShareDevice() {
        return isShareDevice() && SHARE_MODE_SUB_DEV.equals(getShareMode());
    }

    public boolean isUseOldApi() {
        return isUseOldApi;
    }

    public boolean isVsuDevice() {
        return deviceModel == DEVICE_MODEL_VSU;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public void setCgiScheme(int cgiScheme) {
        this.cgiScheme = cgiScheme;
    }

    public void setCgiType(int cgiType) {
        this.cgiType = cgiType;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public void setDefaultOutAuthcode(String defaultOutAuthcode) {
        this.defaultOutAuthcode = defaultOutAuthcode;
    }

    public void setDerectMode(boolean derectMode) {
        this.derectMode = derectMode;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDeviceCategory(int category){
        this.deviceCategory = category;
    }

    /**
     * Inverse of getDeviceCloudTypeInfo: null or any unrecognised code falls back to
     * CLOUD_TYPE_QV, so CLOUD_TYPE_UNKNOWN can never be set through this method.
     */
    public void setDeviceCloudTypeInfo(Integer integer) {
        if (integer == null){
            setCloudType(CLOUD_TYPE_QV);
        }else {
            switch (integer){
                case 1:
                    setCloudType(CLOUD_TYPE_HS); //（HTTP+SIMPLY）
                    break;
                case 2:
                    setCloudType(CLOUD_TYPE_LT); //（HTTPS）
                    break;
                default:
                    setCloudType(CLOUD_TYPE_QV);
                    break;
            }
        }
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }

    public void setExpireMinutes(String expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    public void setFromShare(int fromShare) {
        this.fromShare = fromShare;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInvitePage(String invitePage) {
        this.invitePage = invitePage;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) {
        this.isDefaultOutAuthcode = isDefaultOutAuthcode;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public void setLanConnect(boolean lanConnect) {
        isLanConnect = lanConnect;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public void setMTU(int MTU) {
        this.MTU = MTU;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    /**
     * The value "UNDEF" is dropped so an undefined report never overwrites a known model; null is
     * still stored.
     */
    public void setModel(String model) {
        if ("UNDEF".equals(model)) {
            return;
        }
        this.model = model;
    }

    public void setModifyDevicePasswordCache(ModifyDevicePasswordCache modifyDevicePasswordCache) {
        this.modifyDevicePasswordCache = modifyDevicePasswordCache;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOemid(String oemid) {
        this.oemid = oemid;
    }

    public void setP2pScheme(int p2pScheme) {
        this.p2pScheme = p2pScheme;
    }

    public void setParsedIp(String parsedIp) {
        this.parsedIp = parsedIp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordSHA256(int passwordSHA256) {
        this.passwordSHA256 = passwordSHA256;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Keeps an already built permission object in step with the new powers string; if none was
     * built yet, getQvDevicePermission will build it from this value later.
     */
    public void setPowers(String powers) {
        this.powers = powers;
        if (qvDevicePermission != null && !Objects.equals(qvDevicePermission.getData(), powers)) {
            qvDevicePermission.setData(powers);
        }
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setPwdExpiredTime(String pwdExpiredTime) {
        this.pwdExpiredTime = pwdExpiredTime;
    }

    public void setQvDeviceAbility(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
    }

    public void setQvDeviceAttachmentInfo(QvDeviceAttachmentInfo qvDeviceAttachmentInfo) {
        this.qvDeviceAttachmentInfo = qvDeviceAttachmentInfo;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setShareLimits(int shareLimits) {
        this.shareLimits = shareLimits;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubmask(String submask) {
        this.submask = submask;
    }

    /**
     * Does not touch the ability object; the new data reaches it on the next getQvDeviceAbility
     * call.
     */
    public void setTransparentBasedata(String transparentBasedata) {
        this.transparentBasedata= transparentBasedata;
    }

    /**
     * Ignores "UNDEF" like setModel, so an earlier type, or the empty default from getType, is
     * kept.
     */
    public void setType(String type) {
        if ("UNDEF".equals(type)) {
            return;
        }
        this.type = type;
    }

    public void setTypeOfPwdEncrypted(int typeOfPwdEncrypted) {
        this.typeOfPwdEncrypted = typeOfPwdEncrypted;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public void setUseOldApi(boolean useOldApi) {
        isUseOldApi = useOldApi;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * Logs the summary built by getDeviceInfo, where secret values appear only as masked markers.
     */
    public void showDeviceInfo() {
        LogUtil.i("device info", getDeviceInfo().toString());
    }

    /**
     * Secrets are masked: each shows "***" when present and nothing when empty, so the log reveals
     * only whether they are set. Extra sections depend on the cloud type and whether the device is
     * shared.
     */
    public StringBuilder getDeviceInfo() {
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append("uid: ").append(getUmid()).append(" ,name: ").append(getDevName())
                .append(" ,username: ").append(getUsername())
                .append(" ,pwd: ").append(TextUtils.isEmpty(getPassword()) ? "" : "***")
                .append(" ,model: ").append(getModel())
                .append(" ,type: ").append(getType())
                .append(" ,channel num: ").append(getChannelNum())
        ;

        // Cloud keys are listed only for QV-type devices and direct address details only for
        // HS-type ones; UNKNOWN and LT devices get neither section.
        if (isQvDevice()) {
            stringBuilder.append(" ,encode key: ").append(TextUtils.isEmpty(getDataEncodeKey()) ? "" : "***")
                    .append(" ,auth code: ").append(TextUtils.isEmpty(getAuthCode()) ? "" : "***")
                    .append(" ,default auth code: ").append(TextUtils.isEmpty(getDefaultOutAuthcode()) ? "" : "***")
            ;
        }

        if (isHsDevice()) {
            stringBuilder.append(" ,ip: ").append(getIp())
                    .append(" ,port: ").append(getPort())
                    .append(" ,cgi port: ").append(getCgiPort());
        }

        if (isShareDevice()) {
            stringBuilder.append("share powers: ").append(getPowers())
                    .append("share weekdays: ").append(getWeekdays())
                    .append("share periods: ").append(getPeriods())
                    .append("share state: ").append(getShareState())
            ;
        }

        return stringBuilder;
    }

    /**
     * Merges a dynamic-password response: string fields are replaced only when the response value
     * is non-empty, nullable object fields only when non-null, so missing values keep the current
     * ones. The content argument must not be null.
     */
    public void updateDeviceInfo(DevDynamicPwdResp.Content content) {
        if (!TextUtils.isEmpty(content.getDataEncodeKey())) {
            this.dataEncodeKey = content.getDataEncodeKey();
        }
        if (!TextUtils.isEmpty(content.getPwdExpired())) {
            this.pwdExpiredTime = content.getPwdExpired();
        }

        // An HS response forces the cloud type to HS and hands the dynamic password to
        // QvDeviceHelper instead of storing it as the password directly; a non-HS response never
        // resets an existing cloud type.
        if (content.getIsHsDevice() != null && content.getIsHsDevice() == 1) {
            this.cloudType = CLOUD_TYPE_HS;
            QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(this, content.getDynamicPwd());
        } else if (!TextUtils.isEmpty(content.getDynamicPwd())) {
            this.password = content.getDynamicPwd();
        }

        if (!TextUtils.isEmpty(content.getTransparentBasedata())) {
            this.transparentBasedata = content.getTransparentBasedata();
        }

        // -1 in the response means not reported and leaves the stored flag unchanged.
        if (content.getIsDefaultOutAuthcode() != -1) {  // 服务端判断用户输入的密码是否为默认验证码 0 false  1 true
            this.isDefaultOutAuthcode = content.getIsDefaultOutAuthcode();
        }

        // Checked only for null, so an empty string from the server does clear the stored default
        // code, unlike the auth code below.
        if (content.getDefaultOutAuthCode() != null) {
            this.defaultOutAuthcode = content.getDefaultOutAuthCode();
        }

        if (!TextUtils.isEmpty(content.getAuthCode())) {
            this.authCode = content.getAuthCode();
        }

        // Goes through setPowers rather than the field so an existing permission object is updated
        // too.
        if (content.getPowers() != null) {
            setPowers(content.getPowers());
        }

        if (content.getWeekdays() != null) {
            this.weekdays = content.getWeekdays();
        }

        if (content.getPeriods() != null) {
            this.periods = content.getPeriods();
        }

        if (content.getChannelNum() != null) {
            this.channelNum = content.getChannelNum();
        }
    }

    /**
     * One entry of a device's channel list; getNewInstance of the device copies each through its
     * own getNewInstance.
     */
    public static class Channel {
        public static final int CHANNEL_TYPE_ANALOG = 1;
        public static final int CHANNEL_TYPE_DIGITAL = 2;
        public static final int CHANNEL_TYPE_NORMAL = 3;
        public static final int CHANNEL_TYPE_ZERO = 4;

        private int channel;
        private String name;
        /**
         * The 2-argument constructor sets CHANNEL_TYPE_NORMAL, while the no-argument constructor
         * leaves 0, which matches none of the type constants.
         */
        private int channelType;      //设备通道类型 1 ==> 模拟通道 2==> 数字通道 3==》普通通道

        public Channel() {
        }

        public int getChannel() {
            return channel;
        }

        public int getChannelType() {
            return channelType;
        }

        public String getName() {
            return name;
        }

        /**
         * Builds through the 2-argument constructor and then overwrites the type, so the copy
         * keeps the original type instead of the NORMAL default.
         */
        public Channel getNewInstance() {
            Channel channel = new Channel(this.getChannel(),this.getName());
            channel.setChannelType(this.channelType);
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Channel number and name come from the caller; the type starts as NORMAL until
         * setChannelType changes it.
         */
        public Channel(int channel, String name) {
            this.channel = channel;
            this.name = name;
            this.channelType = CHANNEL_TYPE_NORMAL;
        }
    }
}
