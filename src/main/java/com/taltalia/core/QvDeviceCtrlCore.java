package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.jni.QvJniFunc;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceCtrlCore {
    /**
     * Stays null under the address constructor and the default constructor until an initParam
     * overload sets it. The public open overloads pass this field on as the key argument.
     */
    private String key;                 // 数据加密秘钥
    private String mIp;			        // 设备 IP
    private int mPort;					// 设备端口
    private String mUsername;		    // 设备用户名
    private String mUmid;		        // 设备umid
    private String mPassword;			// 设备密码
    private boolean mIsHsDevice;		// 是否HS设备
    /**
     * Zero means closed: closeDevice resets it, and the open methods return 0 early while it is
     * positive, so a new connection needs a close first.
     */
    private long mAddr;					// native handle, non-zero when logged in
    private int cloudType;

    /**
     * Leaves key null, the identifier empty and the HS flag off, so getUrl never does the uid
     * lookup for such an instance.
     */
    public QvDeviceCtrlCore(String ip, int port, String username, String password) {
        mUmid = "";
        mIsHsDevice = false;
        mAddr = 0;
        cloudType = 1;
        mIp = ip;
        mPort = port;
        mUsername = username;
        mPassword = password;
    }

    public static String getCorrectPassword(String password) {
        if (TextUtils.isEmpty(password))
            return "";
        return password.replaceAll("@", "@@");
    }

    private String getUrl() {
        // HS devices whose stored uid is "false" use ap=1, all others ap=2
        return "quii://"
                + mUsername + (TextUtils.isEmpty(mPassword) ? "" : ":")
                + getCorrectPassword(mPassword)
                + "@" + mIp + ":" + mPort + (mIsHsDevice && QvDeviceBean_Table.getUid(mUmid) != null
                && "false".equals(QvDeviceBean_Table.getUid(mUmid)) ? "/&ap=1" : "/&ap=2");

    }

    /**
     * Same layout as getUrl but always ends in /&ap=1 and needs no lookup, so it works without an
     * identifier.
     */
    private String getUrlIpAddQv() {
        return "quii://"
                + mUsername + (TextUtils.isEmpty(mPassword) ? "" : ":")
                + getCorrectPassword(mPassword)
                + "@" + mIp + ":" + mPort + "/&ap=1";

    }

    /**
     * Port 0 makes both open methods fail with -10007 until a real port is set.
     */
    public QvDeviceCtrlCore() {
        mIp = "127.0.0.1";
        mPort = 0;
        mUsername = "admin";
        mUmid = "";
        mPassword = "";
        mIsHsDevice = false;
        mAddr = 0;
        cloudType = 1;
    }

    public QvDeviceCtrlCore(QvDevice device) {
        // Channel -1 is passed to getDeviceConfigPassword when no channel is given.
        this(device, -1);
    }

    public QvDeviceCtrlCore(QvDevice device, int channelNo) {
        // this() sets the defaults first; initParam then overwrites them, including the identifier
        // and HS flag that only this overload sets.
        this();
        String password = device.getDeviceConfigPassword(channelNo);
        initParam(device.getUmid(), device.isHsDevice(), device.getUsername(), password, device.getUseIp(),
                device.getPort(), device.getCloudType(), device.getDataEncodeKey());
    }

    public int openDevice(String username, String password, String ip, int port, int cloudType) {
        // Resets the key to empty, so openDevice connects through deviceCtrlOpen with the ap=1
        // URL. If a handle is already held, the new settings are stored but no new connection is
        // made.
        initParam(username, password, ip, port, cloudType);
        return openDevice(this.key);
    }


    public int openDeviceIpAddQv(String username, String password, String ip, int port, int cloudType, String key) {
        // Stores the given key and always opens with the ap=1 URL.
        initParam(username, password, ip, port, cloudType,key);
        return openDeviceIpAddHttpsEnable(this.key);
    }

    public void closeDevice() {
        // A no-op when nothing is open; zeroing the handle afterwards is what lets a later open
        // connect again.
        if (isLoginDevice()) {
            QvJniFunc.deviceCtrlClose(mAddr);
            mAddr = 0;
        }
    }

    public int queryHttpsEnable(){
        // -10007 is the same code the open methods return on failure; otherwise the native result
        // is returned unchanged.
        if (!isLoginDevice())
            return -10007;
        return QvJniFunc.deviceQueryHttpsEnable(mAddr);
    }

    public int queryIsUseHttps(boolean enableHttps){
        if (!isLoginDevice())
            return -10007;
        return QvJniFunc.deviceQueryIsUseHttps(mAddr, enableHttps);
    }

    public QvResult<List<QvAlarmOut>> queryAlarmOutConfig() {
        if (!isLoginDevice())
            return new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);

        ArrayList<QvAlarmOut> outputList = new ArrayList<>();
        // The native call fills outputList, and the list is returned with ret whatever ret is, so
        // callers must check the code first.
        int ret = QvJniFunc.queryAlarmOutConfig(mAddr, outputList);
        return new QvResult<>(ret, outputList);
    }

    /**
     * Queries the system ability info and returns it Base64 encoded.
     */
    public QvResult<String> queryTransparentAbility() {
        if (!isLoginDevice())
            return new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);

        // A fixed 14-byte buffer is handed to native code, and Base64 encodes all 14 bytes
        // regardless of ret.
        byte[] szJsonString = new byte[14];
        int ret = QvJniFunc.querySystemAbilityInfo(mAddr, szJsonString);
        String result = Base64.encode(szJsonString);
        LogUtil.i("queryTransparentAbility ret = " + ret + ", result = " + result);
        return new QvResult<>(ret, result);
    }


    /**
     * 设置报警输出配置
     */
    public int setAlarmOutConfig(QvAlarmOut output) {
        if (!isLoginDevice())
            return -10007;

        return QvJniFunc.setAlarmOutConfig(mAddr, output);
    }

    public int ptzControl(int channel, int command, int params) {
        if (!isLoginDevice())
            return -10007;
        return QvJniFunc.devicePtzControl(mAddr, channel, command, params);
    }

    public int addPreset(int channel, int presetnum) {
        if (!isLoginDevice())
            return -10007;
        return QvJniFunc.addPreset(mAddr, channel, presetnum);
    }

    public int deletePreset(int channel, int presetnum) {
        if (!isLoginDevice())
            return -10007;
        return QvJniFunc.deletePreset(mAddr, channel, presetnum);
    }

    public QvResult<Integer> queryChannelNum() {
        if (!isLoginDevice()) {
            return new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
        }

        int ret = QvJniFunc.queryChannelNum(mAddr);
        LogUtil.i("queryChannelNum ret = " + ret);
        // A positive native value is the channel count with code 0; otherwise it is kept as the
        // code and the count falls back to 1. For example, ret 4 gives (0, 4), ret -3 gives (-3,
        // 1) and ret 0 gives (0, 1).
        if (ret > 0) {
            return new QvResult<>(0, ret);
        } else {
            return new QvResult<>(ret, 1);
        }
    }

    public QvResult<Integer> queryChannelType(int channelNo) {
        if (!isLoginDevice()) {
            return new QvResult<>(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
        }

        int ret = QvJniFunc.queryChannelType(mAddr, channelNo);
        LogUtil.i("queryChannelType channelNo = " + channelNo + ",ret = " + ret);
        // Non-negative native values map to type 1 for 0 and type 2 for anything larger, e.g. 0
        // gives 1 and 3 gives 2; a negative value becomes the error code with no data.
        if (ret >= 0) {
            return new QvResult<>(0, ret == 0 ?
                    1 : 2);
        } else {
            return new QvResult<>(ret);
        }
    }

    public int setSmartLightCfg(int channelNo, int smartLightCfg) {
        if (!isLoginDevice())
            return -10007;

        return QvJniFunc.deviceSetSmartLightCfg(mAddr, channelNo, smartLightCfg);
    }

    public int querySmartLightCfg(int channelNo, boolean[] configs) {
        if (!isLoginDevice())
            return -10007;

        // The native call writes its answer into configs.
        return QvJniFunc.deviceQuerySmartLightCfg(mAddr, channelNo, configs);
    }

    // 设置设备用户名
    public void setUsername(String username) {
        mUsername = username;
    }

    // 设置设备密码
    public void setPassword(String password) {
        mPassword = password;
    }

    // 设置设备IP
    public void setIp(String ip) {
        mIp = ip;
    }

    // 设置设备端口
    public void setPort(int port) {
        mPort = port;
    }

    // 初始化参数
    private void initParam(String umid, boolean isHsDevice, String username, String password, String ip, int port, int cloudType, String key) {
        mUmid = umid;
        mUsername = username;
        mIsHsDevice = isHsDevice;
        mPassword = password;
        mIp = ip;
        mPort = port;
        this.cloudType = cloudType;
        this.key = key;
    }

    private void initParam(String username, String password, String ip, int port, int cloudType) {
        // An empty key makes openDevice choose deviceCtrlOpen.
        initParam(username, password, ip, port, cloudType, "");
    }

    // 初始化参数
    private void initParam(String username, String password, String ip, int port, int cloudType, String key) {
        mUsername = username;
        mPassword = password;
        mIp = ip;
        mPort = port;
        this.cloudType = cloudType;
        this.key = key;
    }

    // 打开设备
    public int openDevice(String key) {
        // Checks the handle before anything else, so repeated calls return 0 without reconnecting.
        if (mAddr > 0) {
            return 0;
        }

        String url = getUrl();
        // A port of zero or less fails before any native call.
        if (mPort <= 0) {
            return -10007;
        }
        // key must not be null. With an empty key the ap=1 URL is used; otherwise getUrl is used,
        // whose ap value depends on the HS uid lookup.
        if(key.isEmpty()) {
            mAddr = QvJniFunc.deviceCtrlOpen(getUrlIpAddQv());
        }else {
            mAddr = QvJniFunc.deviceCtrlOpen2(url, key);
        }
        // A zero handle from native code means the open failed and is reported as -10007.
        return mAddr != 0 ? 0 : -10007;
    }

    public int openDeviceIpAddHttpsEnable(String key) {
        if (mAddr > 0) {
            return 0;
        }
        // Unlike openDevice, both branches use the ap=1 URL.
        String url = getUrlIpAddQv();
        if (mPort <= 0) {
            return -10007;
        }
        if(key.isEmpty()) {
            mAddr = QvJniFunc.deviceCtrlOpen(url);
        }else {
            mAddr = QvJniFunc.deviceCtrlOpen2(url, key);
        }
        return mAddr != 0 ? 0 : -10007;
    }

    public boolean isLoginDevice(){
        // The gate every query and control method checks before using the handle.
        return (mAddr != 0);
    }

}
