/*
 * Builds request payloads for device video-channel orders as byte arrays and parses device reply
 * payloads into ints, booleans or a pair. Send* methods return arrays of fixed layout with values
 * truncated to single bytes at fixed offsets. Receive* methods check for null and minimum length
 * before reading and return sentinel codes (-1, -2, 3) on bad input. The class holds no state, so
 * every method is a pure static conversion.
 */
package com.taltalia.qvnet.device;

import android.util.Pair;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class DeviceOrderHelper {
    /**
     * Raw channel type codes as found in replies; parseChannelType maps them to 1 for analog and 2
     * for digital.
     */
    private final static int TDK_UMSP_CHANNEL_TYPE_DIGITAL = 0;      //数字通道
    private final static int TDK_UMSP_CHANNEL_TYPE_ANALOG = 1;       //模拟通道

    /**
     * Order codes; each value must stay distinct because they are plain ints.
     */
    public final static int VIDEO_CHANNEL_ORDER_HANG_UP = 1;
    public final static int VIDEO_CHANNEL_ORDER_FPS_GET = 2;
    public final static int VIDEO_CHANNEL_ORDER_FPS_SET = 3;
    public final static int VIDEO_CHANNEL_ORDER_UNLOCK = 4;
    public final static int VIDEO_CHANNEL_ORDER_VERSION_GET = 5;
    public final static int VIDEO_CHANNEL_ORDER_CHANNELS_GET = 6;
    public final static int VIDEO_CHANNEL_OSD_INFO = 7;
    public final static int VIDEO_CHANNEL_OSD_TIMESTAMP = 8;
    public final static int VIDEO_CHANNEL_SWITCH_CHANNEL = 9;
    public final static int VIDEO_CHANNEL_ORDER_GET_RECORD_STATE = 10;
    public final static int VIDEO_CHANNEL_ORDER_GET_CHANNEL_TYPE = 11;
    public final static int VIDEO_CHANNEL_ORDER_GET_CHANNEL_ABILITY = 14;
    public final static int VIDEO_CHANNEL_ORDER_GET_SMART_LIGHT = 12;
    public final static int VIDEO_CHANNEL_ORDER_SET_SMART_LIGHT = 13;
    public final static int VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO = 16;
    public final static int VIDEO_CHANNEL_NO_OSD = 17;
    public final static int VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO_JSON = 18;
    public final static int VIDEO_CHANNEL_ORDER_INDOOR_ANSWER = 15;
    public final static int VIDEO_CHANNEL_ORDER_GET_ALARM_LIGHT_STATE = 20;
    public final static int VIDEO_CHANNEL_ORDER_SET_ALARM_LIGHT_STATE = 21;
    public final static int VIDEO_CHANNEL_ORDER_SET_INDOOR_CALL_NAME = 22;
    public final static int VIDEO_CHANNEL_ORDER_ON_OTHER_DOORBELL_CALL = 23;
    public final static int VIDEO_CHANNEL_ORDER_GET_DEVICE_PTZ_ENABLE_STATE = 24;
    public final static int VIDEO_CHANNEL_ORDER_TRANSPARENT_KEYBOARD_VALUES = 25;
    /**
     * 设备返回状态类型 0：无通道（通道不存在） 1：通道忙（通道中已经有别的用户） 2：设备离线（通道不在线-未接入或未备案） 3：未知错误
     */
    public final static int DEVICE_CHANNEL_SWITCH_FAIL_NOT_EXIST = 0;
    public final static int DEVICE_CHANNEL_SWITCH_FAIL_BUSY = 1;
    public final static int DEVICE_CHANNEL_SWITCH_FAIL_OFFLINE = 2;

    public final static int DEVICE_HANG_UP_DISCONNECT = 0;                //断开连接
    public final static int DEVICE_HANG_UP_BUSY = 1;                      //忙 设备正在被其他对象连接
    public final static int DEVICE_HANG_UP_OFFLINE = 2;                   //设备不在线
    public final static int DEVICE_HANG_UP_CONNECT_NUM_LIMIT = 3;         //连接数超限
    public final static int DEVICE_HANG_UP_STREAM = 4;                    //码流相关错误
    public final static int DEVICE_HANG_UP_VIDEO_ENCODE = 5;              //视频编码错误
    public final static int DEVICE_HANG_UP_TIMEOUT = 6;                   //超时
    public final static int DEVICE_HANG_UP_SHARE_PERMISSION = 7;          //分享权限不足
    public final static int DEVICE_HANG_UP_SHARE_PERIOD = 8;              //分享时间已过期
    public final static int DEVICE_HANG_UP_ZERO_CHANNEL = 9;              //零通道
    public final static int RET_CMD_NO_SUPPORT = 1;                       //不支持命令

    public static byte[] sendSetAlarmLightState(int alarmLightOnOff, int enable, int duration, int freeInterruptTime) {
        // Each argument is cast to one byte, so values above 127 wrap; for example, a duration of
        // 300 is sent as 44.
        return new byte[]{(byte)alarmLightOnOff, (byte) enable, (byte)duration, (byte)freeInterruptTime};
    }

    public static byte[] SendFpsGetData() {
        byte[] result = new byte[1];
        result[0] = 0;
        return result;
    }

    /**
     * Only levels 1 and 2 pass through; any other level, such as 5, is sent as 0.
     */
    public static byte[] SendFpsSetData(int level) {
        byte[] result = new byte[1];
        switch (level) {
            case 1:{
                result[0] = 1;
                break;
            }
            case 2:{
                result[0] = 2;
                break;
            }
            default:{
                result[0] = 0;
                break;
            }
        }
        return result;
    }

    public static byte[] SendVersionGetData() {
        byte[] result = new byte[1];
        result[0] = 0;
        return result;
    }

    public static byte[] SendChannelsGetData() {
        byte[] result = new byte[1];
        result[0] = 0;
        return result;
    }

    /**
     * Two bytes: the channel, then 1 for the major stream or 0 otherwise.
     */
    public static byte[] SendChannelsSwitchChannel(int channel, boolean isMajor) {
        byte[] result = new byte[2];
        result[0] = (byte) channel;
        result[1] = (byte) (isMajor ? 1 : 0);
        return result;
    }

    public static byte[] SendChannelTypeData(int channel) {
        // The second byte is left at the array's default of 0.
        byte[] result = new byte[2];
        result[0] = (byte) channel;
        return result;
    }

    public static byte[] SendChannelAbilityGetData(int channel) {
        byte[] result = new byte[1];
        result[0] = (byte) channel;
        return result;
    }

    public static byte[] SendSmartLightGetData(int channel) {
        // Twenty bytes, all zero except the channel at index 5.
        byte[] result = new byte[20];
        result[5] = (byte) channel;
        return result;
    }

    public static byte[] SendUnlockData(int method, int channel, boolean force, String psd) {
        byte[] result = null;
        // getBytes uses the platform default charset, and a null psd throws here.
        byte[] psdBytes = psd.getBytes();
        byte[] reservedBytes = new byte[12];
        Arrays.fill(reservedBytes, (byte)0);
        // Layout: method, a fixed 0, channel, force flag, 12 zero bytes, then the raw password
        // bytes with no length or terminator; for example, the password "1234" gives 20 bytes.
        ByteBuffer bb = ByteBuffer.allocate(4 + reservedBytes.length + psdBytes.length);

        bb.put((byte)method);
        bb.put((byte)0);
        bb.put((byte)channel);
        bb.put((byte)(force ? 1 : 0));
        bb.put(reservedBytes);
        bb.put(psdBytes);

        // The capacity equals the bytes put, so the backing array is exactly the payload.
        result = bb.array();
        return result;
    }

    /**
     * Copies sourceBytes[2..5] into result[1..4], so sourceBytes needs at least 6 bytes or this
     * throws. The channel goes at index 5, as in SendSmartLightGetData.
     */
    public static byte[] SendSmartLightSetData(byte[] sourceBytes, int channel, int isOpen) {
        byte[] result = new byte[20];
        result[0] = (byte)isOpen;
        result[1] = sourceBytes[2];
        result[2] = sourceBytes[3];
        result[3] = sourceBytes[4];
        result[4] = sourceBytes[5];
        result[5] = (byte)channel;
        return result;
    }

    public static byte[] SendTransparentKeyboardValuesData(int channel, char value) {
        byte[] result = new byte[2];
        result[0] = (byte) channel;
        // Only the low 8 bits of the char are kept.
        result[1] = (byte) value;
        return result;
    }
    
    /**
     * Null-safe minimum length check shared by the Receive* methods.
     */
    private static boolean checkInput(byte[] bytes, int length) {
        return bytes != null && bytes.length >= length;
    }

    public static boolean ReceiveChannelSwitchData(byte[] bytes) {
        // Checks only the length; the content is not inspected.
        return checkInput(bytes, 2);
    }

    public static int ReceivePTZEnableTypeData(byte[] bytes) {
        // Returns 0 only when bytes 0 and 2 are both zero; null or short input gives 1.
        if (bytes != null && bytes.length >= 3 && bytes[0] == 0 && bytes[2] == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public static int ReceiveFpsGetData(byte[] bytes) {
        // Byte 0 is the status and must be 0; byte 1 holds the level. Any level other than 0, 1 or
        // 2 falls through to -1.
        if (checkInput(bytes, 2) && bytes[0] == 0) {
            switch (bytes[1]) {
                case 1:{
                    return 1;
                }
                case 2:{
                    return 2;
                }
                case 0:{
                    return 0;
                }
            }
        }
        return -1;
    }

    public static boolean ReceiveFpsSetData(byte[] bytes) {
        return checkInput(bytes, 1) && bytes[0] == 0;
    }

    public static int ReceiveHangUpData(byte[] bytes) {
        if (!checkInput(bytes, 1)) {
            return -1;
        }
        
        LogUtil.i("ReceiveHangUpData type = " + bytes[0]);
        
        // Returns the raw signed byte, to be compared with the DEVICE_HANG_UP_* codes; -1 means
        // the reply was null or empty.
        return bytes[0];
    }

    public static int ReceiveVersionGetData(byte[] bytes) {
        if (checkInput(bytes, 2) && bytes[0] == 0) {
            // The byte is signed, so versions above 127 come back negative.
            return bytes[1];
        }
        return -1;
    }

    public static int ReceiveChannelTypeData(byte[] bytes) {
        // Reads the type at index 2 after a 0 status, without checking the channel; an
        // unrecognised type or bad input gives 3.
        if (bytes != null && bytes.length >= 3 && bytes[0] == 0) {
            switch (bytes[2]) {
                case TDK_UMSP_CHANNEL_TYPE_ANALOG:{
                    return 1;
                }
                case TDK_UMSP_CHANNEL_TYPE_DIGITAL:{
                    return 2;
                }
            }
        }
        return 3;
    }

    /**
     * Accepts two layouts: exactly two bytes [channel, type], or at least three bytes [status 0,
     * channel, type]. For channel 2 and bytes {0, 2, 1}, the second branch matches and
     * parseChannelType(1) returns 1 (analog).
     */
    public static int ReceiveChannelTypeData(int channel, byte[] bytes) {
        if (bytes != null) {
            if (bytes.length == 2 && bytes[0] == channel) {
                return parseChannelType(bytes[1]);
            } else if (bytes.length >= 3 && bytes[0] == 0) {
                if (bytes[1] == channel) {
                    return parseChannelType(bytes[2]);
                }
            }
        }
        return 3;
    }

    // Result: 1 = analog, 2 = digital, 3 = unknown
    private static int parseChannelType(int ch) {
        switch (ch) {
            case TDK_UMSP_CHANNEL_TYPE_ANALOG:{
                return 1;
            }
            case TDK_UMSP_CHANNEL_TYPE_DIGITAL:{
                return 2;
            }
            default:{
                return 3;
            }
        }
    }

    public static int ReceiveUnlockData(byte[] bytes) {
        if (!checkInput(bytes, 2)) {
            return -1;
        }
        // Status 0 means success. Otherwise a second byte of 2 gives -10029, and anything else
        // gives -1.
        if (bytes[0] == 0) {
            return 0;
        }
        if (bytes[1] == 2) {
            return -10029;
        }
        return -1;
    }

    /**
     * Needs at least 21 bytes with the channel at index 6. Null gives -2, and a short reply or
     * other channel gives -1; in both cases all three flags are false. A status byte of 1 maps to
     * -10, and any other non-zero status is returned as it is.
     */
    public static Pair<Integer, boolean[]> ReceiveSmartLightGetData(int channel, byte[] bytes) {
        byte ret = -1;
        boolean[] states = new boolean[3];

        if (bytes == null) {
            ret = -2;
        } else if (bytes.length >= 21 && channel == bytes[6]) {
            byte result = bytes[0];

            if (result != 0) {
                if (result == 1) {
                    ret = -10;
                } else {
                    ret = result;
                }
            } else {
                // On success the code is byte 1 itself; for example, bytes[0]=0 and bytes[1]=3
                // gives 3.
                ret = bytes[1];

                // The three flags come from the first three entries that DataUtil.getBooleanArray
                // returns for byte 2.
                byte[] stateBytes = DataUtil.getBooleanArray(bytes[2]);

                states[0] = stateBytes[0] > 0;
                states[1] = stateBytes[1] > 0;
                states[2] = stateBytes[2] > 0;
            }
        }

        return new Pair<>((int)ret, states);
    }

    /**
     * Same checks as the get reply. The result is the status byte, with 1 mapped to -10, so 0
     * means success.
     */
    public static int ReceiveSmartLightSetData(int channel, byte[] bytes) {
        byte ret = -1;

        if (bytes == null) {
            ret = -2;
        } else if (bytes.length >= 21 && channel == bytes[6]) {
            byte result = bytes[0];

            if (result == 1) {
                ret = -10;
            } else {
                ret = result;
            }
        }

        return ret;
    }
}
