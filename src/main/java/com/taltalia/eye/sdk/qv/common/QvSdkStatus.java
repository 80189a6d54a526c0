/*
 * Integer codes for player states and for the push switch state. The player codes skip 1 and 7 to
 * 18, so they must be matched by exact value, not treated as a dense range.
 */
package com.taltalia.eye.sdk.qv.common;

/**
 *@bref sdk相关状态值
 */
public class QvSdkStatus {

    // 播放器相关状态值
    public static final int PLAYER_STATE_READY = 0;
    public static final int PLAYER_STATE_CONNECTING = 2;
    public static final int PLAYER_STATE_CONNECT_FAIL = 3;
    public static final int PLAYER_STATE_PLAYING = 4;
    public static final int PLAYER_STATE_STOP = 5;
    public static final int PLAYER_STATE_PAUSE = 6;
    public static final int PLAYER_STATE_BUFFERING = 19;// 播放器正在缓冲
    public static final int PLAYER_STATE_IOT_IPC_STOP = 20;

    // 推送状态值
    public static final int PUSH_STATE_CLOSE = 0;
    public static final int PUSH_STATE_OPEN = 1;
}
