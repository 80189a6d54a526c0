/*
 * Integer result codes for SDK outcomes. Zero is success, negative values mark failure or missing
 * data, and positive values mark success. Most device codes pair one magnitude with opposite
 * signs, such as -200000 for a failed device add and 200000 for a successful one. Codes near
 * -100000 cover generic SDK problems, and codes near 200000 cover device operations.
 */
package com.taltalia.eye.sdk.core.common;

public class SdkLocalRet {
    public static final int RESULT_OK = 0;
    public static final int ERR_SDK_PARAM_MISS = -100000;//sdk参数缺失
    public static final int ERR_NETWORK = -100001;//网络异常

    public static final int ERR_DEV_ADD_DEV_F = -200000;
    public static final int RET_DEV_ADD_DEV_S = 200000;
    public static final int ERR_DEV_GET_DEV_LIST_F = -200010;
    public static final int RET_DEV_GET_DEV_LIST_S = 200010;
    public static final int ERR_DEV_LOCAL_DEV_LIST_NO_DATA = -200011;
    public static final int RET_DEV_LOCAL_DEV_LIST_HAS_DATA = 200011;
    /**
     * This success code has no negative counterpart.
     */
    public static final int RET_DEV_GET_DEVS_STATE_S = 200012;
    public static final int ERR_DEV_MOD_DEV_NAME_F = -200020;
    public static final int RET_DEV_MOD_DEV_NAME_S = 200020;
    public static final int RET_DEV_MOD_DEV_CGI_PORT_F = -200021;
    public static final int RET_DEV_MOD_DEV_CGI_PORT_S = 200021;
    /**
     * This success code has no negative counterpart.
     */
    public static final int RET_DEV_MOD_DEV_PORT_S = 200022;
    public static final int RET_DEV_MOD_DEV_IP_F = -200023;
    public static final int RET_DEV_MOD_DEV_IP_S = 200023;
    public static final int ERR_DEV_DEL_DEV_F = -200100;
    public static final int RET_DEV_DEL_DEV_S = 200100;
}
