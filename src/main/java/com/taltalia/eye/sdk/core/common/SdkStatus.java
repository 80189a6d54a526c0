/*
 * Groups integer constants for login modes, download results, stream and record types, file types,
 * and tri-state query results. Matching @IntDef annotations restrict parameters and fields to a
 * single group. Values repeat across groups, for example 0 is a user login, an initial download, a
 * common recording and a closed state, so a bare int does not say which group it belongs to.
 */
package com.taltalia.eye.sdk.core.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SdkStatus {
    /**
     * Members of the AuthMode group.
     */
    public static final int AUTH_MODE_USER_LOGIN = 0;
    public static final int AUTH_MODE_LOCAL_LOGIN = 1;
    public static final int AUTH_MODE_THIRD_LOGIN = 2;
    /**
     * Members of DownloadState; INIT is the state before either outcome is known.
     */
    public static final int DOWNLOAD_STATE_INIT = 0;
    public static final int DOWNLOAD_STATE_SUCCESS = 1;
    public static final int DOWNLOAD_STATE_FAIL = 2;
    public static final int ALARM_TYPE_ALL = 0;
    public static final int TALK_DEV_TYPE_IPC = 0;
    public static final int TALK_DEV_TYPE_XVR = 1;
    /**
     * -1 lets a stream type be held before it is known; the real types count up from 1.
     */
    public static final int STREAM_TYPE_UNKNOWN = -1;
    public static final int STREAM_TYPE_MAIN = 1;
    public static final int STREAM_TYPE_SUB = 2;
    public static final int STREAM_TYPE_THIRD = 3;
    /**
     * 0：普通录像 1：手动录像 2：报警录像
     */
    public static final int REC_TYPE_COMMON = 0;
    public static final int REC_TYPE_MANUAL = 1;
    public static final int REC_TYPE_EVENT = 2;
    /**
     * 0xFF (255) lies outside the 0 to 2 range of single recording types, so a query with it
     * cannot be confused with one real type.
     */
    public static final int REC_TYPE_ALL = 0xFF;
    public static final int FILE_TYPE_MEDIA = 1;
    public static final int FILE_TYPE_PIC = 2;
    /**
     * The enable, online and bind groups share one layout: -1 means not yet queried, -2 means the
     * query failed, and 0 or above is a real answer.
     */
    public static final int ENABLE_STATE_NO_YET_QUERY = -1;
    public static final int ENABLE_STATE_CLOSE = 0;
    public static final int ENABLE_STATE_OPEN = 1;
    public static final int ENABLE_STATE_QUERY_FAIL = -2;
    public static final int DEV_ONLINE_STATE_NOT_YET_QUERY = -1;
    public static final int DEV_ONLINE_STATE_OFFLINE = 0;
    public static final int DEV_ONLINE_STATE_ONLINE = 1;
    public static final int DEV_ONLINE_STATE_QUERY_FAIL = -2;
    public static final int DEV_BIND_STATE_NOT_YET_QUERY = -1;
    public static final int DEV_BIND_STATE_UNBOUND = 0;
    public static final int DEV_BIND_STATE_BOUND = 1;
    /**
     * Bind state 2 extends the bind group beyond the yes/no answer of the other groups.
     */
    public static final int DEV_BIND_STATE_NO_LIMIT = 2;

    /**
     * Source retention means lint checks these sets only at build time. Nothing enforces them at
     * runtime, so any int still compiles where a cast is used.
     */
    @IntDef(value = {
        AUTH_MODE_USER_LOGIN,
        AUTH_MODE_LOCAL_LOGIN,
        AUTH_MODE_THIRD_LOGIN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthMode {
    }

    @IntDef(value = {
        DOWNLOAD_STATE_INIT,
        DOWNLOAD_STATE_SUCCESS,
        DOWNLOAD_STATE_FAIL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadState {
    }

    @IntDef(value = {
        STREAM_TYPE_UNKNOWN,
        STREAM_TYPE_MAIN,
        STREAM_TYPE_SUB,
        STREAM_TYPE_THIRD
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }

    @IntDef(value = {
        REC_TYPE_COMMON,
        REC_TYPE_MANUAL,
        REC_TYPE_EVENT,
        REC_TYPE_ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordType {
    }

    @IntDef(value = {
        FILE_TYPE_MEDIA,
        FILE_TYPE_PIC
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
    }

    @IntDef(value = {
        ENABLE_STATE_NO_YET_QUERY,
        ENABLE_STATE_CLOSE,
        ENABLE_STATE_OPEN,
        ENABLE_STATE_QUERY_FAIL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnableState {
    }

    @IntDef(value = {
        DEV_ONLINE_STATE_NOT_YET_QUERY,
        DEV_ONLINE_STATE_OFFLINE,
        DEV_ONLINE_STATE_ONLINE,
        DEV_ONLINE_STATE_QUERY_FAIL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DevOnlineState {
    }

    @IntDef(value = {
        DEV_BIND_STATE_NOT_YET_QUERY,
        DEV_BIND_STATE_UNBOUND,
        DEV_BIND_STATE_BOUND,
        DEV_BIND_STATE_NO_LIMIT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DevBindState {
    }

}
