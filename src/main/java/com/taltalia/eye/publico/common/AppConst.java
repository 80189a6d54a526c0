/*
 * Collects shared string keys and integer codes as public static final fields, with no methods and
 * no state that changes. Each field is a compile-time constant, so classes that use it get the
 * value inlined when they are compiled, and changing a value means rebuilding those classes too. A
 * string key counts by its text, not its field name, and several pairs here hold the same text, so
 * each pair acts as one key. Integer codes are grouped by prefix and the same numbers recur across
 * groups, so a value has meaning only together with the group it came from.
 */
package com.taltalia.eye.publico.common;

/**
 * Only static constants; an instance made through the default constructor carries nothing.
 */
public class AppConst {
    public static final String APP_TAG = "qualvision";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_TYPE = "fileType";
    public static final String FILE_PATH = "filePath";
    public static final String TAGADDDEVICE = "tag_add_device";
    public static final String FRAGMENT_TAG_NULL = "tag_null";
    /**
     * The IPv4 unspecified address kept as text; comparing against it is a string comparison, so
     * the same address written in any other form does not match.
     */
    public static final String INVALID_IP = "0.0.0.0";
    public static final String USER = "user";
    public static final String LIST = "intent_list";
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String PERMISSION = "permission";
    public static final String INDEX = "index";
    public static final String RESULT = "result";
    public static final String IS_ABLE_IMPORT = "is_able_import";
    public static final String IS_FROM_ALARM = "isFromAlarm";
    public static final String IS_FROM_PLAYBACK = "isFromPlayback";
    public static final String IS_FROM_PREVIEW = "isFromPreview";
    /**
     * Same text as LOGIN_TYPE_USERNAME, so where both are used as keys they read and write the
     * same entry.
     */
    public static final String USER_NAME = "userName";
    public static final String USER_PWD = "userPassword";
    /**
     * The name and password constants hold identical text.
     */
    public static final String FREE_LOGIN_USER_NAME = "nologinuser";
    public static final String FREE_LOGIN_USER_PWD = "nologinuser";
    public static final String DEV_CH_NO = "DevChNo";
    public static final String DEV_STREAM_NO = "DevStreamNo";
    public static final String LOGIN_TYPE_USERNAME = "userName";
    public static final String LOGIN_TYPE_PHONE = "phone";
    public static final String STATUS_DEFAULT = "Default";
    /**
     * AppVariate.getUserIdAll returns this when a login succeeded in auth mode 1, and returns
     * USER_ID_NOT_LOGIN when no login succeeded; both are strings, so they compare by text, not as
     * numbers.
     */
    public static final String USER_ID_NO_LOGIN = "-2";
    public static final String USER_ID_NOT_LOGIN = "-1";
    public static final String EMAIL = "email";
    public static final String WINDOW_POS = "windowPos";
    public static final String CHANNEL = "channel";
    public static final String SUPPORT_QR_TYPE = "support_qr_type";
    public static final String QR_TYPE = "qr_type";
    public static final String MODE = "mode";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String END_MILLIS = "endMillis";
    public static final String TIMESTAMP = "timestamp";
    public static final String SEARCH_PARAM = "searchParam";
    public static final String SEARCH_FILE_DAYS_PARAM = "searchFileDaysParam";
    /**
     * Differs from SEARCH_FILE_DAYS_PARAM only by its trailing 1, so it is a separate key.
     */
    public static final String SEARCH_FILE_DAYS_PARAM_1 = "searchFileDaysParam1";
    public static final String IS_PIC_MODE = "isPicMode";
    public static final String WEEKDAYS = "weekdays";
    public static final String SEARCH_DATE = "searchDate";
    public static final String PERIODS = "periods";
    public static final String SEARCH_STREAM = "searchStream";
    public static final String PIC_INDEX = "picIndex";
    public static final String SELECTED_DEVICES = "selectedDevices";
    public static final String IMAGE_HEIGHT = "imageHeight";
    public static final String POSITION = "position";
    public static final String EDIT_MODE = "editMode";
    public static final String CHOICE_MODE = "choiceMode";
    public static final String SHARE_MODE = "shareMode";
    public static final String SELECT_CHANNELS = "selectChannels";
    public static final String SELECT_DEVS = "selectDevs";
    public static final String SELECT_TYPE = "selectType";
    public static final String IS_MANAGER = "isManager";
    /**
     * Same text as INTENT_DEVICE_UID, so both names address one key.
     */
    public static final String DEVICE_ID = "intent_device_uid";
    public static final String DEVICE_TYPE = "device_type";
    public static final String IS_VSU_DEVICE = "isVsuDevice";
    public static final String DEVICE = "device";
    public static final String CHANNEL_CARD = "channel_card";
    public static final String CHANNEL_CARD_LIST = "channel_card_list";
    public static final String DEVICE_CARD = "deviceCard";
    public static final String CHANNEL_MSG = "channelMsg";
    public static final String IS_INVITE_REGISTER = "isInviteRegister";
    public static final String DEVICE_ADD_INFO = "device_add_info";
    public static final String DEVICE_ADD_TYPE = "intent_device_add_type";
    public static final String DEVICE_ADD_TYPE_IP = "device_add_type_ip";
    public static final String LAN_ONLINE_DEVICE = "lan_online_device";
    public static final String IMPORT_DEV_RESULT = "import_dev_result";
    public static final String IMPORT_DEV_LIST = "import_dev_list";
    public static final String ACCOUNT = "account";
    public static final String FACE_PHOTO_PATH = "facePhotoPath";
    public static final String NATIGATION_PARAM_UID = "param_uid";
    public static final String NATIGATION_PARAM_CODE = "param_code";
    public static final String NATIGATION_PARAM_BINDSTATE = "param_bind_state";
    public static final String NATIGATION_PARAM_DEVICENAME = "param_device_name";
    public static final String INTENT_POSITION_TYPE = "intent_position_type";
    public static final String DEVICE_LIST = "devicelist";
    public static final String DEVICE_NAME_MODIFY = "deviceNameModify";
    public static final String ALARM_TIME = "alarmTime";
    public static final String CHECK_ZERO_CHANNEL_ABILITY = "checkZeroChannelAbility";
    public static final String ALARM_MOTION_DETECTION = "alarm_motion_detection";
    public static final String ALARM_INPUT = "alarm_input";
    public static final String ALARM_VIDEO_SHELTER = "alarm_video_shelter";
    public static final String ALARM_VIDEO_LOST = "alarm_video_lost";
    public static final String ALARM_MSG_FILTER = "alarmMsgFilter";
    /**
     * Alarm type codes run from 2 to 21 with gaps: 6 to 9 and 18 have no constant, so an incoming
     * code may match none of these.
     */
    public static final int ALARM_TYPE_MOTION = 2;/*动态检测*/
    public static final int ALARM_TYPE_BLIND = 3;/*视频遮挡*/
    public static final int ALARM_TYPE_LOSS = 4;/*视频丢失*/
    public static final int ALARM_TYPE_PROBE = 5;
    public static final int ALARM_TYPE_CROSS = 10;/*越界*/
    public static final int ALARM_TYPE_AREA = 11;/*区域入侵*/
    public static final int ALARM_TYPE_IN = 12;/*进入区域*/
    public static final int ALARM_TYPE_OUT = 13;/*离开区域*/
    public static final int ALARM_TYPE_FORGET = 14;/*物品遗留*/
    public static final int ALARM_TYPE_PICKUP = 15;/*物品携带*/
    public static final int ALARM_TYPE_MOVE = 16;/*人员移动*/
    public static final int ALARM_TYPE_FACE = 17;/*人脸识别*/
    public static final int ALARM_TYPE_LOITERING = 19;/*徘徊检测*/
    public static final int ALARM_TYPE_PARKING = 20;/*非法停车*/
    public static final int ALARM_TYPE_GATHERING = 21;/*人员聚集*/

    /**
     * Category codes 0 and 1 overlap numerically with DEVICE_CONNECT_MODE, OPEN/CLOSE and the
     * other 0/1 pairs in this class.
     */
    public static final int CATEGORY_ALL_CHANNEL = 0;
    public static final int CATEGORY_COLLECT_CHANNEL = 1;

    /**
     * Base names only, with no extension or folder part.
     */
    public static final String ASSETS_PRIVACY_POLICY = "PrivacyPolicy";
    public static final String ASSETS_PRIVACY_POLICY_NEUTRAL = "PrivacyPolicy_neutral";
    public static final String ASSETS_SERVICE_AGREEMENT = "ServiceAgreement";

    public static final String HS_OEM_ID_NEUTRAL = "C0000";
    public static final String HS_TDKS_VENDOR_FLAG = "api.cloud.example";

    /**
     * Result codes take consecutive values from 200, and the five commented ones below continue to
     * 206, so a new code needs 207 or higher to stay distinct from them.
     */
    public static final int RESULT_CODE_MULTIPLE_CHOICE = 200;
    public static final int RESULT_CODE_SINGLE_CHOICE = 201;
    //录像计划
    public static final int RESULT_CODE_DEVICEVIDEOPLAN = 202;
    //布防计划
    public static final int RESULT_CODE_DEFENSE_PLAN = 203;
    //添加设备
    public static final int RESULT_CODE_ADD_DEVICE = 204;
    //设备控制
    public static final int RESULT_CODE_DEVICE_CONTROL = 205;
    //设备密码找回
    public static final int RESULT_CODE_DEVICE_PWD_RETRIEVE = 206;
    public final static String INTENT = "intent";

    public static final String PUSH_CID = "push_c_id";
    public static final String PUSH_BUNDLE = "push_bundle";
    public static final String PUSH_ALARM_TIME = "push_alarm_time";

    public static final String PUSH_CHANNEL_ID = "push_channel_id";
    public static final String PUSH_CHANNEL_NO = "push_channel_no";
    /**
     * Begins and ends with '/', so it joins onto a base path and a file name can follow without
     * another separator; a base that already ends in '/' gives a double slash.
     */
    public static final String PATH_LOAD_MESS = "/loadMessDir/";

    /**
     * Lower-case text flags, separate from the integer OPEN and CLOSE below.
     */
    public static final String ON = "on";
    public static final String OFF = "off";
    public static final String IS_SET_DEFAULT_SHARE_CONFIG = "ISDSC";//是否设置过默认投屏或备份配置
    public static final String SHARE_CONFIG_PARAM = "shareConfigParam";


    public static final String INTENT_MODIFY_TYPE = "intent_modify_type";//修改设备类型

    public static final String BUNDLE_ADD_DEVICE = "bundle_add_device";//添加设备
    public static final int DEVICE_CONNECT_MODE_NORMAL = 0;
    public static final int DEVICE_CONNECT_MODE_LAN = 1;
    public static final String INTENT_URL = "intent_url";
    public static final String INTENT_TITLE = "intent_title";//title
    /**
     * Same value as DEVICE_ID above.
     */
    public static final String INTENT_DEVICE_UID = "intent_device_uid";//device uid
    /**
     * INTENT_DEVICE_CHANNEL_NO below holds this same text.
     */
    public static final String INTENT_DEVICE_CHANNEL_NUM = "intent_device_channel_num";
    public static final String INTENT_DEVICE_FOR_IPC = "intent_device_for_ipc";//设备为ipc设备
    public static final String INTENT_WEEK_SELECTED = "intent_week_selected";
    public static final String INTENT_DEVICE_WIFI_SET_TYPE = "intent_wifi_set_type";
    /**
     * Here 0 means modify and 1 means new, the reverse of the DEVICE_ADD_TYPE codes, where 0 is
     * new.
     */
    public static final int INTENT_DEVICE_WIFI_SET_TYPE_MODIFY = 0;
    public static final int INTENT_DEVICE_WIFI_SET_TYPE_NEW = 1;
    public static final String INTENT_SMS_PUSH_DEVICE_ID = "intent_sms_push_device_id";
    public static final String INTENT_SMS_FOLLOW_DEVICE = "intent_sms_follow_device";
    public static final String INTENT_SMS_OPEN_TIP = "intent_sms_open_tip";
    public static final String INTENT_SMS_SEARCH_DATA = "intent_sms_search_data";
    public static final String INTENT_SMS_ALARM_MODEL = "intent_sms_alarm_model";//推送模式
    public static final String INTENT_SMS_REMINDER_TIME_SETTING = "intent_sms_reminder_time_setting";//提醒时间设置
    public static final String INTENT_TOJSON_TYPE = "intent_tojson_type";
    public static final String INTENT_TARGET_URL = "intent_target_url";
    public static final String INTENT_IS_MANUAL_ADD = "intent_is_manual_add";
    public static final String INTENT_IS_MANUAL_IP_ADD = "intent_is_manual_ip_add";
    public static final String INTENT_JUMPONPRESTART_TYPE = "intent_jumponprestart_type";
    public static final String INTENT_IP_ADDRESS_TYPE = "intent_ip_address_type";
    public static final String INTENT_ALARM_TYPE = "intent_alarm_type";
    public static final String INTENT_ALARM_NUM_TYPE = "intent_alarm_num_type";
    public static final String LOGOUT_SETTING_BTN = "param_logout_btn";
    public static final String PARAM_THIRD_PUSH_MODULE = "param_third_push_module";
    public static final String DEVICE_PWD_RETRIEVE = "param_device_pwd_retrieve";
    public static final String FACE_SELECT_POSITION = "faceSelectPosition";
    public static final String FACE_SEARCH_STRATEGY = "faceSearchStrategy";
    public static final String FACE_INFO = "faceInfo";
    public static final String FACE_DATABASE = "faceDatabase";
    public static final String DEVICE_CHANNEL_NUM_SIZE = "device_channel_list";
    public static final String DEVICE_SHARE_INFO = "device_share_info";//设备共享 跳转数据
    public static final String INTENT_DEVICE_EVENT_TYPE = "intent_device_event_type";
    public static final String INTENT_DEVICE_CONTROL_IP_CONFIG = "intent_device_control_ip_config";
    public static final String INTENT_DEVICE_SUPPORT_EVENT_TYPE = "intent_device_support_event_type";
    public static final String INTENT_DEVICE_TYPE = "intent_device_type";
    public static final String INTENT_DEVICE_CONNECT_MODE = "intent_device_connect_mode";
    public static final String INTENT_DEVICE_EVENT_PUSH_INFO = "intent_device_event_push_info";
    public static final String INTENT_DEVICE_CHANNEL_NO = "intent_device_channel_num";
    public static final String DEV_UID = "dev_uId";
    public static final String INTENT_SEARCH_MODE = "intent_search_mode";
    /**
     * Add types form one sequence from 0 to 4, which includes DEVICE_ADD_CONFIG_WIFI despite its
     * different prefix; the string DEVICE_ADD_TYPE above is a key, not part of this sequence.
     */
    public static final int DEVICE_ADD_TYPE_NEW = 0;
    public static final int DEVICE_ADD_TYPE_ONLINE = 1;
    public static final int DEVICE_ADD_CONFIG_WIFI = 2;
    public static final int DEVICE_ADD_TYPE_STANDALONE = 3;
    public static final int DEVICE_ADD_TYPE_LAN = 4;
    public static final int SEARCH_MODE_ADD_DEVICE = 0;
    public static final int SEARCH_MODE_PREVIEW = 1;
    public static final String DEVICE_BIND_QR_CODE_INFO = "deviceBindQrCodeInfo";
    public static final String DEVICE_Model = "deviceModel";

    /**
     * 123 lies outside the 200 to 206 result-code range, so it cannot equal any of those codes.
     */
    public static final int INTENT_RET_SUCCESS = 123;
    /**
     * Integer code, separate from the string key DEVICE_PWD_RETRIEVE above.
     */
    public static final int DEVICE_PWD_RETRIEVE_MODULE = 5;


    /**
     * Integer counterparts of the ON and OFF strings: 1 for open, 0 for close.
     */
    public static final int OPEN = 1;
    public static final int CLOSE = 0;

    /**
     * Three smart-light states, 0 to 2; SMART_LIGHT_OFF equals CLOSE and SMART_LIGHT_MANUAL_OPEN
     * equals OPEN numerically.
     */
    public static final int SMART_LIGHT_OFF = 0;
    public static final int SMART_LIGHT_MANUAL_OPEN = 1;
    public static final int SMART_LIGHT_AUTO = 2;
}
