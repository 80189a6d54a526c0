/*
 * Defines integer state and mode codes grouped by prefix, plus three annotation types built on
 * androidx IntDef. Values restart at 0 or 1 in each group, so LOAD_SUCCESS, LIST_QUERY_STATE_IDLE,
 * NO_NETWORK and several others all equal 0 and are told apart only by context.
 */
package com.taltalia.eye.publico.common;

import androidx.annotation.IntDef;

public class AppState {
    //============================
    //服务器交互
    //连接异常
    public static final int LOAD_FAIL = -1;
    //收到正确返回
    public static final int LOAD_SUCCESS = 0;

    //============================
    /**
     * 列表查询（刷新，加载更多数据）
     */
    public static final int LIST_QUERY_STATE_IDLE = 0;
    /**
     * Same numbers as LIST_LOAD_TYPE_REFRESH and LIST_LOAD_TYPE_LOAD_MORE below; only this group
     * has an idle state 0, and only the other has 3.
     */
    public static final int LIST_QUERY_STATE_REFRESH = 1;
    public static final int LIST_QUERY_STATE_LOAD_MORE = 2;

    //============================
    /**
     * 没有网络
     */
    public static final int NO_NETWORK = 0;

    /**
     * Where TimeType is applied to an int, Android lint flags any value that is not one of the
     * listed constants; the check runs at build time, not at runtime.
     */
    @IntDef({TIME_TYPE_BEGIN, TIME_TYPE_END})
    public @interface TimeType {
    }

    public static final int TIME_TYPE_BEGIN = 0;
    public static final int TIME_TYPE_END = 1;

    @IntDef({EDIT_MODE_ADD, EDIT_MODE_READ_ONLY, EDIT_MODE_MODIFY})
    public @interface EditMode {
    }

    public static final int EDIT_MODE_ADD = 0;
    public static final int EDIT_MODE_READ_ONLY = 1;
    public static final int EDIT_MODE_MODIFY = 2;

    @IntDef({SELECT_TYPE_ALL, SELECT_TYPE_CHECKED, SELECT_TYPE_SINGLE})
    public @interface SelectType {
    }

    public static final int SELECT_TYPE_ALL = 0;
    public static final int SELECT_TYPE_CHECKED = 1;
    public static final int SELECT_TYPE_SINGLE = 2;

    //IP添加模式（0：不支持；1：仅支持HTTPS；2：全支持）
    public static final int IP_ADD_MODE_NO_SUPPORT = 0;
    public static final int IP_ADD_MODE_ONLY_HTTPS = 1;
    public static final int IP_ADD_MODE_ALL = 2;

    /**
     * 列表加载类型
     */
    public static final int LIST_LOAD_TYPE_REFRESH = 1;
    public static final int LIST_LOAD_TYPE_LOAD_MORE = 2;
    public static final int LIST_LOAD_TYPE_ONLY_RELOAD = 3;
}
