/*
 * Holds a device's capability flags, received as a Base64 string whose decoded bytes are a
 * one-byte command, a one-byte length and up to 14 bytes of flag bits. setData decodes the string
 * and initData unpacks it into command, length and result; the getters then read single bits by
 * flag id. After setSupportStatus changes bits, updateData re-encodes command, length and all 14
 * result bytes back into data. The string in data and the bytes in result are kept in step only by
 * calling setData or updateData.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.io.Serializable;
import java.util.Arrays;

public class QvDeviceAbility implements Serializable {
    /**
     * Flag ids: each id selects bit id % 8 of byte id / 8 in result, so with 14 bytes the usable
     * ids run from 0 to 111. Ids 49, 50, 53 to 55 and 59 have no constant here.
     */
    public static final int TYPE_VIDEO_IN = 0;
    public static final int TYPE_AUDIO_OUT = 1;
    public static final int TYPE_AUDIO_IN = 2;
    public static final int TYPE_PTZ = 3;
    public static final int TYPE_CLOUD_STORGE = 4;
    public static final int TYPE_TF_CARD = 5;
    public static final int TYPE_WIFI = 6;
    public static final int TYPE_LAN = 7;
    public static final int TYPE_MOTION = 8;
    public static final int TYPE_PICTURE = 9;
    public static final int TYPE_RECORD = 10;
    public static final int TYPE_AUTH_CODE_LENGTH = 11;
    public static final int TYPE_SHARE_PERMISSION = 12;
    public static final int TYPE_RECORD_SCHEDULE = 13;
    public static final int TYPE_MOTION_SENSITIVITY = 14;
    public static final int TYPE_SUMMER_TIME = 15;
    public static final int TYPE_UNLOCK = 16;
    public static final int TYPE_FPS_MODIFY = 17;
    public static final int TYPE_HANG_UP = 18;
    public static final int TYPE_MULTI_CHANNEL = 19;
    public static final int TYPE_TWO_WAY_TALK = 20;
    public static final int TYPE_CALL = 21;
    public static final int TYPE_STATIC_IP_CONFIG = 22;
    public static final int TYPE_DIRECT_CONNECT = 23;
    public static final int TYPE_ENCRYPY_SHA256 = 24; // 数据传输sha256加密
    public static final int TYPE_VIDEO_ROTATE = 25; //是否支持视频翻转
    public static final int TYPE_FISH_EYE = 26;    //鱼眼模式
    public static final int TYPE_NO_LOGIN_SHARE = 27;    //免登录共享
    public static final int TYPE_MOVE_DETECTION = 28;    //移动检测
    public static final int TYPE_PRESET = 29;    //遍历预置点
    public static final int TYPE_CRY_DETECTION = 30;    //哭声检测
    public static final int TYPE_HUMAN_DETECTION = 31;    //人形检测
    public static final int TYPE_FACE_COMPARE = 32; //人脸比对
    public static final int TYPE_SMART_LIGHT = 33; //智能灯光
    public static final int TYPE_ZONE_ALARM = 34; //区域防踩
    public static final int TYPE_HUMAN_TRACE = 35; //人怔追踪
    public static final int TYPE_LED_LIGHT = 36; //LED获取信息
    public static final int TYPE_ZERO_CHANNEL = 37; //零通道
    public static final int TYPE_ALARM_IN = 38; //报警输入
    public static final int TYPE_ALARM_OUT = 39; //报警输出
    public static final int TYPE_SINGLE_STREAM_RECORD = 40;    //单流录像
    public static final int TYPE_PLAYBACK_SPEED = 41; //支持获取回放倍数
    public static final int TYPE_PLAYBACK_SKIP = 42; //回放跳帧
    public static final int TYPE_PLAYBACKWARD = 43;
    public static final int TYPE_REQUEST_AGC = 44; //请求云视通获取设备数据
    public static final int TYPE_WIFI_INFO = 45; //设备wifi信息获取
    public static final int TYPE_INDOOR_TALK = 46; //室内对讲modbus
    public static final int TYPE_ATTACHMENT = 47; //附件信息
    public static final int TYPE_TAMPER_ALARM = 48;    //防拆报警
    public static final int TYPE_CLOUD_STORAGE_EVENT = 51; //事件云存储
    public static final int TYPE_CLOUD_STORAGE_CONTINUOUS_RECORDING = 52; //连续云录像
    public static final int TYPE_ALEXA = 56;
    public static final int TYPE_KVS_WEB_RTC = 57;
    public static final int TYPE_QV_WEB_RTC = 58;
    public static final int TYPE_GOOGLE_HOME = 60; //google开关
    public static final int TYPE_KVS_HLS = 61;
    public static final int TYPE_QV_HLS = 62;    //云视通网页直播
    public static final int TYPE_LOCAL_SDK = 63;    //本地sdk获取数据
    public static final int TYPE_SUPPORT_BATTERY = 64;    //电池供电
    public static final int TYPE_SUPPORT_PIR = 65; //PIR传感器
    public static final int TYPE_SUPPORT_QR_CODE_UNLOCK = 66;   // 支持二维码解锁
    public static final int TYPE_INFRARED_LIGHT = 67;   // 低功耗支持ir灯开关
    public static final int TYPE_SUPPORT_DATA_RATE = 68;   // 获取 i_frame_interval
    public static final int TYPE_CGI_ENCRYPT_AES = 69; //使用AES128 CBC 128控制接口加密
    public static final int TYPE_ALEXA_SUB_STREAM = 70;
    public static final int TYPE_ONLY_ALARM_RECORD = 71; // 报警录像
    public static final int TYPE_HTTP_ENABLE = 72; // HTTP关闭打开
    public static final int TYPE_COORDINATE = 73; // 对外坐标
    public static final int TYPE_GUARD = 74; // 侦守
    public static final int TYPE_HORIZONTAL_PTZ = 75; // 横向无极ptz
    public static final int TYPE_SUPPORT_CALL_HOLD = 76;
    public static final int TYPE_SUPPORT_MODIFY_ATTACHMENT_NAME = 77;
    public static final int TYPE_NOT_SUPPORT_SYNC_TIME = 78;
    public static final int TYPE_SUPPORT_ALERT_MODE = 79;
    public static final int TYPE_NOT_SUPPORT_AF = 80;
    public static final int TYPE_SUPPORT_NEW_ALARM_SETTING = 81;
    public static final int TYPE_SOUND_MESSAGE = 82;
    public static final int TYPE_RECORD_DOWNLOAD = 83; // 录像下载
    public static final int TYPE_PREVIEW_NEW_SHAKE = 84; // 新的预览断线重连方式，关闭循环请求xml重连
    public static final int TYPE_MQTT_ALARM_REPORT = 85; // MQTT报警
    public static final int TYPE_MQTT_CONTROL = 86;
    public static final int TYPE_ALEXA_THIRD_STREAM = 87;
    public static final int TYPE_ALEXA_STREAM_TYPE_CONTROL = 92;
    public static final int TYPE_SUB_DEVICE_SHARE = 88;
    public static final int TYPE_PLAY_BACK_RATE_SWITCH = 89;
    public static final int TYPE_LOW_POWER = 90;
    public static final int TYPE_RECORD_MEANWHILE_SEARCH = 91; // 手机即时录录像同时搜索录像
    public static final int TYPE_NO_SUPPORT_CHANNEL_TALK = 93; // 不支持通道对讲
    public static final int TYPE_SUPPORT_DEVICE_RESET_ALARM = 94; // 支持设备重置报警
    public static final int TYPE_SUPPORT_RH_WEBRTC_MULTIPLE_CHANNEL = 95; // 支持netx webrtc多通道
    public static final int TYPE_SMD_CAR_ALARM = 96; // 支持车报警能力集
    public static final int TYPE_SMD_HUMANOID_ALARM = 97; // 支持人形报警能力集
    public static final int TYPE_ONLY_SUPPORT_QR_CODE_UNLOCK = 98; // 支持二维码开锁能力集
    public static final int TYPE_SUPPORT_DEVICE_SHADOW_REPORT  = 99;
    public static final int TYPE_UNLOCK_ALARM  = 100; // 解锁报警
    public static final int TYPE_F1_ALARM  = 101; // 遥控器报警
    public static final int TYPE_TOKEN_UNLOCK  = 102; // 支持token解锁
    public static final int TYPE_THIRD_PARTY_PUSH = 103; // 支持第三方推送服务
    public static final int TYPE_SUPPORT_FACE_DETECTION_ALARM = 104; // 支持人脸检测报警
    public static final int TYPE_SUPPORT_SOUNDANDLIGHT_CONTROL = 105; // 支持声光报警同屏
    public static final int TYPE_SUPPORT_ALARM_VOICE_UPDATE_CONTROL = 106; // 支持报警声音类型可下载
    public static final int TYPE_SUPPORT_LIGHT_SETTING = 107; // 支持配置白光
    public static final int TYPE_SUPPORT_ADD_CHANNEL = 108; // 支持新增通道
    public static final int TYPE_SUPPORT_APP_UNBING_ACCOUNT = 109; // 支持APP主动解除绑定
    /**
     * Read by showInfo for its log line and handed on to initData.
     */
    private String uid;
    /**
     * Last Base64 string given to setData or produced by updateData; stays null when the
     * constructor got an empty string.
     */
    private String data;
    private byte command;       //类型
    /**
     * Second decoded byte, kept as received and written back unchanged by updateData; nothing here
     * checks it against the number of bytes actually copied.
     */
    public byte length;         //定义数据的剩余长度
    /**
     * Fourteen flag bytes, zero until filled; when the decoded data carries fewer than 14, the
     * remaining bytes keep their earlier contents.
     */
    public byte[] result = new byte[14];    //实际数据

    public QvDeviceAbility(String uid, String data) {
        // An empty string leaves every field at its default, including a null uid.
        if (TextUtils.isEmpty(data)) return;
        // uid has to be assigned before setData, because setData passes this.uid on to initData.
        this.uid = uid;
        //注意顺序
        setData(data);
    }

    //access data
    private void initData(String uid, byte[] data) {
        // At least five bytes are required: command, length and three flag bytes. Anything shorter
        // is logged, and the object keeps its previous state.
        if (data == null || data.length <= 4) {
            LogUtil.e("format error");
            return;
        }
        try {
            command = data[0];
            length = data[1];
            // Copies from the third decoded byte on and stops after 14 bytes; for example, 20
            // decoded bytes fill all of result and the last 4 are dropped, while 8 decoded bytes
            // fill only result[0] to result[5].
            for (int i = 0; i < data.length - 2; i++) {
                if (i >= result.length) break;
                result[i] = data[i + 2];
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * 更新数据结构
     */
    public void updateData() {
        // Always builds a 16-byte message whatever length says, so after updateData the encoded
        // string carries all 14 flag bytes even when the original carried fewer.
        byte[] msg = new byte[2 + result.length];
        msg[0] = command;
        msg[1] = length;
        System.arraycopy(result, 0, msg, 2, result.length);
        data = Base64.encode(msg);
    }

    public int getCloudStorageId() {
        int cloudId = 0;

        // Reads elements 1 and 2 of DataUtil's array for the seventh flag byte; each counts only
        // when it equals exactly 1. Together they form a value: neither gives 0, element 1 alone
        // gives 1, element 2 alone gives 2, and both give 3.
        byte[] data = DataUtil.getBooleanArray(result[6]);
        if (!isEnable(data[1]) && !isEnable(data[2])) {
            return cloudId;
        } else if (isEnable(data[1]) && !isEnable(data[2])) {
            cloudId = 1;
        } else if (!isEnable(data[1]) && isEnable(data[2])) {
            cloudId = 2;
        } else if (isEnable(data[1]) && isEnable(data[2])) {
            cloudId = 3;
        }

        return cloudId;
    }

    /**
     * 查看设备能力集标示
     */
    public boolean getSupportStatus(int id) {
        // Example: TYPE_HTTP_ENABLE (72) gives index 9 and location 0, and TYPE_SUPPORT_DATA_RATE
        // (68) gives index 8 and location 4. An id of 112 or more, or a negative id, indexes
        // outside result and throws here, since nothing catches it.
        int index = id / 8;
        int location = id % 8;
        return DataUtil.getByteState(result[index], location);
    }

    /**
     * 设置设备能力集标示
     */
    public void setSupportStatus(int id, boolean value) {
        int index = id / 8;
        int location = id % 8;
        try {
            // Changes result only in memory; call updateData afterwards for getData to reflect the
            // change. An out-of-range id is logged rather than thrown.
            result[index] = DataUtil.setByteState(result[index], location, value);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public boolean isSupportCloudStorage() {
        // True for any non-zero value from getCloudStorageId, that is when either of its two
        // elements is exactly 1.
        return getCloudStorageId() != 0;
    }

    public boolean isOpenHttpsEnable() {
        // Inverted: true when flag 72 is clear and false when it is set.
        return !getSupportStatus(TYPE_HTTP_ENABLE);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        if (TextUtils.isEmpty(data)) return;
        // The new string is stored before decoding. If decoding fails or yields five bytes or
        // fewer, getData returns the new string while command, length and result keep their
        // previous values.
        this.data = data;
        byte[] temp = null;
        try {
            temp = Base64.decode(data);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        initData(uid, temp);
    }

    public void showInfo() {
        // Labels the 14 flag bytes 1 to 14, one above their index in result.
        LogUtil.i("Ability: " + uid
                + " 1: " + Arrays.toString(DataUtil.getBooleanArray(result[0]))
                + " 2: " + Arrays.toString(DataUtil.getBooleanArray(result[1]))
                + " 3: " + Arrays.toString(DataUtil.getBooleanArray(result[2]))
                + " 4: " + Arrays.toString(DataUtil.getBooleanArray(result[3]))
                + " 5: " + Arrays.toString(DataUtil.getBooleanArray(result[4]))
                + " 6: " + Arrays.toString(DataUtil.getBooleanArray(result[5]))
                + " 7: " + Arrays.toString(DataUtil.getBooleanArray(result[6]))
                + " 8: " + Arrays.toString(DataUtil.getBooleanArray(result[7]))
                + " 9: " + Arrays.toString(DataUtil.getBooleanArray(result[8]))
                + " 10: " + Arrays.toString(DataUtil.getBooleanArray(result[9]))
                + " 11: " + Arrays.toString(DataUtil.getBooleanArray(result[10]))
                + " 12: " + Arrays.toString(DataUtil.getBooleanArray(result[11]))
                + " 13: " + Arrays.toString(DataUtil.getBooleanArray(result[12]))
                + " 14: " + Arrays.toString(DataUtil.getBooleanArray(result[13])));

    }

    private boolean isEnable(byte b) {
        // Any value other than exactly 1, including other non-zero values, counts as disabled.
        return 1 == b;
    }

    public boolean isSupportAttachmentInfo(){
        // Flag 47 is bit 7 of byte 5.
        return getSupportStatus(TYPE_ATTACHMENT);
    }

    /**
     * Flag 17 is bit 1 of byte 2 and flag 68 is bit 4 of byte 8, so the decoded data must have
     * reached both bytes for this to be true.
     */
    public boolean isSupportDataRate() {
        // True when flags 17 and 68 are both set.
        return getSupportStatus(TYPE_FPS_MODIFY) && getSupportStatus(TYPE_SUPPORT_DATA_RATE);
    }

    public boolean isSupportDeviceShadow() {
        // Flag 99 is bit 3 of byte 12, near the end of result.
        return getSupportStatus(TYPE_SUPPORT_DEVICE_SHADOW_REPORT);
    }
}
