/*
 * Holds SDK-wide switches and timeouts as public static fields that callers read directly, so a
 * change affects every later reader. Most are mutable and meant to be set before the features that
 * read them run. getLoginMode resolves the effective login mode, and isNoLoginMode builds on it.
 */
package com.taltalia.publico.common;

/**
 * SDK配置项
 */
public class SDKConfig {

    /**
     * Character set name used when encoding text.
     */
    public static final String ENCODING = "UTF-8";

    public static final int PLAYER_PTZ_DEFAULT_PROTOCOL = 2;

    // 自定义协议名称
    public static final String PROTOCOL = "quii";

    // 搜索回放的文件个数最大限制
    public static final int SEARCH_MEDIA_COUNT_LIMIT = 10240;

    public static boolean P2P_LOCAL_MODE = false;

    // HTTP调试开关
    public static boolean DEBUG_HTTP = false;

    // AES是否自行初始化
    public static boolean AES_INIT_BY_SELF = false;

    // 是否开启音频降噪处理
    public static boolean DEVICE_AUDIO_NS_PROCESS = false;

    // 鉴权超时时间
    public static int AUTH_TIME_OUT = 5;

    // 鉴权超时重试时,等待其他登录连接退出的超时时间
    public static int WAIT_AUTH_CONNECT_TIME_OUT = 10;

    // CGI协议类型
    public static String CGI_PROTOCOL = SDKConst.CGI_SCHEME_HTTPS;

    // 连接设备超时
    public static int CONNECT_DEVICE_TIMEOUT = 20;

    // 视频通道命令回复超时
    public static int VIDEO_CHANNEL_ORDER_TIMEOUT = 8;

    // 对讲连接设备超时
    public static int TALK_CONNECT_TIMEOUT = 8;

    // 新的添加设备协议
    public static boolean NEW_ADD_DEVICE_PROTOCOL = false;

    // 旧的通道信息协议
    public static boolean OLD_CHANNEL_INFO_PROTOCOL = false;

    // 是否支持扩展告警
    public static boolean SUPPORT_EXPAND_ALARM = false;

    // 鉴权管理V2版本
    public static boolean AUTH_MANAGER_V2 = false;

    // 自动切换局域网连接
    public static boolean SUPPORT_AUTO_LAN_CONNECT = false;

    // 获取设备列表时是否请求直接共享的设备
    public static boolean DIRECT_SHARE_DEVICE = false;

    // 获取子设备列表 兼容处理
    public static boolean SUB_DEVICE_ALL = false;

    // 是否为padMode使用
    public static boolean isPadMode = false;

    public static boolean SSO_ENABLE = false;

    // 是否支持子设备分享，默认不支持
    public static boolean ACCEPT_SUB_SHARE = false;

    // 对讲是否支持蓝牙
    public static boolean SUPPORT_BLUETOOTH_TALK = true;

    // 第三方的账号标识
    public static String THIRD_PARTY_ACCOUNT_TAG;

    // 注册到推送服务器
    public static boolean PUSH_SERVER_REGISTER = false;

    // 是否支持设备影子
    public static boolean SUPPORT_DEVICE_SHADOW = false;

    // 是否支持ip设备重名
    public static boolean SUPPORT_IP_DEVICE_DUPLICATE_IP = false;

    // IP添加的VSU设备强制使用HTTPS
    public static boolean IP_ADD_VSU_FORCE_HTTPS = false;

    /**
     * Consulted only while loginMode is null.
     */
    public static boolean isAccountLogin = true;

    /**
     * 全局用户登录模式，用于区分账号登录模式和无账号登录模式
     * 为null时根据isAccountLogin判断：true为账号登录模式，false为无账号登录模式
     */
    public static Integer loginMode = null;

    /**
     * Only MODE_NO_LOGIN counts; third-party and custom login modes return false.
     */
    public static boolean isNoLoginMode() {
        return getLoginMode() == SDKConst.MODE_NO_LOGIN;
    }

    public static int getLoginMode() {
        // An explicit loginMode wins; otherwise isAccountLogin picks the mode, so null with false
        // gives MODE_NO_LOGIN (1) and isNoLoginMode returns true.
        if (loginMode != null) return loginMode;
        return isAccountLogin ? SDKConst.MODE_USER_LOGIN : SDKConst.MODE_NO_LOGIN;
    }

    public static boolean isP2PV2() {
        // True only when a P2P manager exists and it reports version 1.
        return SDKVariates.getP2PManager() != null && SDKVariates.getP2PManager().getVersion() == 1;
    }

    // 调试开关
    public static boolean DEBUG = true;

    // 开发模式
    public static boolean DEV_MODE = false;
}
