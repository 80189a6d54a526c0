/*
 * Holds shared integer codes for record media types, player and preview states, PTZ function
 * parameters and types, talk connection and door unlock progress. Each group has its own
 * numbering, so values from different groups overlap and must not be compared with each other.
 */
package com.taltalia.eye.play.ui.model;

public class VideoConst {
    // 回放
    public static final int RECORD_MEDIA_TYPE_ALL = 0;
    public static final int RECORD_MEDIA_TYPE_MOTION = 1;
    public static final int RECORD_MEDIA_TYPE_MANUAL = 2;
    //播放
    public static final int PLAY_STATE_INIT = 0;
    public static final int PLAY_STATE_CONNECTING = 2;
    public static final int PLAY_STATE_CONNECT_FAIL = 3;
    public static final int PLAY_STATE_PLAYING = 4;
    public static final int PLAY_STATE_STOP = 5;
    public static final int PLAY_STATE_PAUSE = 6;
    /**
     * Values from 100 upward describe device or channel conditions that block playback, rather
     * than steps in the playback itself.
     */
    public static final int PLAY_STATE_HANG_UP = 100;
    public static final int PLAY_STATE_DEVICE_OFFLINE = 101;    //  设备离线
    public static final int PLAY_STATE_CHANNEL_OFFLINE = 102;    //  device channel offline
    public static final int PLAY_STATE_CHANNEL_BUSY = 103;
    public static final int PLAY_STATE_PREVIEW_TIMEOUT = 104;
    public static final int PLAY_STATE_NO_ABILITY = 105;
    public static final int PLAY_STATE_NO_PERMISSION = 106;
    public static final int PLAY_STATE_BUFFER = 19;

    /**
     * These two negative values toggle the info overlay, while the other negatives are error
     * states from the device.
     */
    public static final int PLAY_STATE_INFO_HIDE = -100;
    public static final int PLAY_STATE_INFO_SHOW = -101;
    public static final int PLAY_STATE_PASSWORD_ERROR = -29;  // 错误密码
    public static final int PLAY_STATE_CAMERA_CLOSE = -37;    // 相机被关闭
    public static final int PLAY_STATE_NOT_SUPPORT_STEAM = -42;// 码流不支持

    /**
     * Preview screen statuses, numbered 0 to 5, separate from the PLAY_STATE codes even where the
     * numbers match.
     */
    public static final int PREVIEW_STATUS_PLAYING = 0;
    public static final int PREVIEW_STATUS_REFRESH = 1;
    public static final int PREVIEW_STATUS_STOP = 2;
    public static final int PREVIEW_STATUS_CONNECTING = 3;
    public static final int PREVIEW_STATUS_CHANNEL_SWITCH_START = 4;
    public static final int PREVIEW_STATUS_CHANNEL_SWITCH_END = 5;

    //云台控制功能参数
    public final static int FUNCTION_PARAM_ADD = 0;
    public final static int FUNCTION_PARAM_REDUCE = 1;
    public final static int FUNCTION_PARAM_STOP = 2;
    public final static int FUNCTION_PARAM_PRESET_SET = 3;
    public final static int FUNCTION_PARAM_PRESET_GOTO = 4;
    public final static int FUNCTION_PARAM_PRESET_DELETE = 5;

    //云台控制功能类型
    public final static int FUNCTION_TYPE_ZOOM = 1;
    public final static int FUNCTION_TYPE_FOCUS = 2;
    public final static int FUNCTION_TYPE_IRIS = 3;
    public final static int FUNCTION_TYPE_PRESET = 4;

    //语音
    public final static int TALK_CONNECT_OPEN_SUCCESS = 4;

    //开锁状态
    public final static int UNLOCK_STATE_INIT = 0;
    public final static int UNLOCK_STATE_UNLOCKING = 1;
    public final static int UNLOCK_STATE_SUCCESS = 2;
    public final static int UNLOCK_STATE_FAIL= 3;
    public final static int UNLOCK_STATE_TIME_OUT= 4;

}
