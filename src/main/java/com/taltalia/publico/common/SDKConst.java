/*
 * Groups fixed SDK values: server type ids, stream kinds, device ports and CGI credentials, auth
 * version codes, login modes and push modes. Auth version codes and login modes are plain ints
 * compared numerically by other code, so their values matter.
 */
package com.taltalia.publico.common;

public class SDKConst {

    /**
     * 告警能力上限值
     */
    public static int QV_MAX_ALARM_ABILITY = 64;

    // 常见的的服务器类型
    public final static int SERVER_TYPE_USER = 0; // 用户
    /**
     * Server type ids run from 0 to 10 with no gaps, each naming one kind of server.
     */
    public final static int SERVER_TYPE_ALARM = 1; // 告警
    public final static int SERVER_TYPE_P2PUST = 2; // P2P UST
    public final static int SERVER_TYPE_UPGRADE = 3; // 升级
    public final static int SERVER_TYPE_OAUTH = 4; // SDK 认证
    public final static int SERVER_TYPE_CLOUD_STORAGE = 5; // 云存储
    public final static int SERVER_TYPE_CSPM = 6; // CSPM
    public final static int SERVER_TYPE_LOG = 7; // 日志
    public final static int SERVER_TYPE_OPEN_API = 8; // OPEN API
    public final static int SERVER_TYPE_PUSH_SERVER = 9; // 推送服务器
    public final static int SERVER_TYPE_SSO = 10; // SSO token

    // 设备流相关
    public static final int DEVICE_FPS_HIGH = 0; // 高清流
    /**
     * Stream kinds are distinct small ints; the high-definition stream is 0.
     */
    public static final int DEVICE_FPS_LOW = 1; // 普通流
    public static final int DEVICE_FPS_PICTURE = 2; // 图片流

    // 搜索回放的文件个数最大限制
    public static final int SEARCH_MEDIA_COUNT_LIMIT = 10 * 1024;

    // 设备接口协议
    public static final String CGI_SCHEME_HTTP = "http";
    public static final String CGI_SCHEME_HTTPS = "https";

    public static final String INVALID_MODEL = "UNDEF";

    public static final String REQUEST_CONTENT_TYPE_XML = "application/xml;charset=utf-8";
    public static final String REQUEST_CONTENT_TYPE_JSON = "application/json;charset=utf-8";

    /**
     * The two local account ids are different strings, so each marks its own account state.
     */
    public static final String LOCAL_ACCOUNT_ID_NO_LOGIN = "-1";

    public static final String LOCAL_ACCOUNT_ID_NOT_LOGIN = "-2";

    // 默认的设备CGI端口和流端口
    public static final int DEVICE_DEFAULT_CGI_PORT = 443;
    public static final int DEVICE_DEFAULT_CGI_HTTP_PORT = 80;
    /**
     * Default stream port, used alongside the default CGI ports above.
     */
    public static final int DEVICE_DEFAULT_STEAM_PORT = 34567;

    // CGI 相关
    public static final String CGI_DEVICE_USERNAME = "adminapp";
    public static final String CGI_DEVICE_SECURITY = "username";
    public static final String CGI_DEVICE_SECURITY_ENCRYPT = "usernametoken";

    public static final String DEVICE_USER_NAME = "adminapp2";
    public static final String DEVICE_DEFAULT_IP = "127.0.0.1";

    /**
     * These codes rise with the version, so code can compare them with <. QvDeviceListHelper skips
     * the sub-device request when the code is below V113 (2), so 0 and 1 both skip it.
     */
    public static final int AUTH_VERSION_CODE_V102 = 0; // 老版本鉴权，未拆分出设备附加信息
    public static final int AUTH_VERSION_CODE_V110 = 1; // 老版本鉴权，未拆分出设备附加信息
    public static final int AUTH_VERSION_CODE_V113 = 2; // 拆分出设备附加信息

    /**
     * SDKConfig.getLoginMode returns one of these, and isNoLoginMode is true only for
     * MODE_NO_LOGIN.
     */
    public static final int MODE_USER_LOGIN = 0; // 正常账号登录
    public static final int MODE_NO_LOGIN = 1; // 无账号登录
    public static final int MODE_THIRD_LOGIN = 2; // 第三方账号登录
    public static final int MODE_DELI = 3; // 定制账号登录

    /**
     * Held as a string, so it is compared with string content rather than as a number.
     */
    public static final String DEVICE_AUTH_FAIL_INFO = "401";// 鉴权失败常量

    public static final String PROTOCOL = "quii"; // 自定义协议名称

    /**
     * Push mode selectors, 0 and 1.
     */
    public static final int PUSH_MODE_GT = 0; // 个推
    public static final int PUSH_MODE_FCM = 1; // FCM
}
