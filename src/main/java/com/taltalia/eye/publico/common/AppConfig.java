/*
 * Holds the app's build settings as constants, plus a few flags that screens can switch while the
 * app runs. Server addresses, IDs, ports and feature switches are read straight from the static
 * fields, and callers branch on them. The only behaviour is configDefaultActivityOrientation,
 * which picks an activity's orientation from AppVariate.isPadMode. Changing a final value means
 * rebuilding the app. Changing a non-final one takes effect for every later reader in the same
 * process.
 */
package com.taltalia.eye.publico.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Build configuration of this app (D-Link EyePro, OEM group 071135). Server addresses are
 * placeholders: the addresses stored in SpUtil ("API", "hs_server_address") take precedence.
 * Non-final fields are switched at run time (debug pages, TV detection).
 */
public class AppConfig {
    /**
     * This is a constant expression, so classes that read it take in its value when they are
     * built, and a change here needs them rebuilt too.
     */
    public static final boolean debug = false;

    public static final String QV_SERVER_ADDRESS = "qv.server.example";
    /**
     * Port 443 is the standard HTTPS port.
     */
    public static final int QV_SERVER_PORT = 443;
    public static final String HS_SERVER_ADDRESS = "hs.server.example";
    public static final String HS_CUSTOM_FLAG = "tdks";
    public static final String APP_UPGRADE_ADDRESS = "https://upgrade.server.example/";
    public static final String ST_PRIVACY_POLICY_URL = "https://www.server.example/privacy_policy.html";
    public static final String ST_HELP_URL = "https://www.server.example/help.html";

    public static final String QV_APP_ID = "1";
    public static final String QV_OEM_IDS = "C0135";
    /**
     * Set from QV_OEM_IDS, so both names always hold the same string.
     */
    public static final String SHARE_OEM_ID = QV_OEM_IDS;
    /**
     * The array is empty, so a loop over it does nothing and a lookup in it never matches.
     */
    public static final String[] HS_OEM_ID_LIST = {};

    /** Push channel: 0 Getui, 1 FCM, 10 both. */
    public static final int PUSH_MODE = 1;
    public static final int IP_DEVICE_DEFAULT_STREAM_PORT = 34500;
    public static final int SHOW_DEVICE_INFO_SIZE = 20;
    /** Device categories offered on the add-device type page. */
    public static final int[] APP_DEVICE_CONFIG_SUPPORT = {0, 5, 6};

    public static final boolean APP_SUPPORT_IOT = true;
    public static final boolean AUTO_CLOSE_QV_DEVICE_PUSH = false;
    public static final boolean IS_SUPPORT_DRAG_DEV_LIST = true;
    public static final boolean IS_SUPPORT_PREVIEW_DEV_LIST = true;
    public static final boolean IS_SUPPORT_DEVRECORD_STATE = true;
    public static final boolean IS_SUPPORT_SCALE_MARK_ALARM_TIME = true;
    public static final boolean IS_SUPPORT_STAND_ALONE_ADD_IOT = false;
    public static final boolean IS_SUPPORT_VISITOR_LOGIN = true;
    public static final boolean IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT = true;
    public static final boolean IS_SUPPORT_RESET_PWD_BY_PHONE = false;
    public static final boolean IS_SUPPORT_PHONENUM_REGISTER = false;
    public static final boolean IS_SUPPORT_DEMO_DEVICE = false;
    public static final boolean IS_NEED_PRIVACY_POLICY = true;
    public static final boolean IS_NEED_SERVICE_AGREEMENT = false;
    public static final boolean IS_REGISTER_SHOW_POLICY = true;
    public static final boolean IS_SHOW_LOCAL_PRIVACY_PROTOCOL = false;
    public static final boolean IS_CUSTOM_LOCAL_PRIVACY_POLICY = false;
    public static final boolean IS_NET_CHANGE_SHOW_NO_PROMPT_CHECKBOX = true;
    public static final boolean IS_PLAYBACK_DEFAULT_FOUR_WINDOW = false;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG = false;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG_IDLE = false;
    public static final boolean IS_MOVE_PTZ_BTN_TO_BOTTOM = false;
    public static final boolean IS_FORBID_ACCESS_FINE_LOCATION = false;
    public static final boolean IS_WHITE_BG = false;

    /**
     * These fields have no final, volatile or lock, so any code can reassign them, and the new
     * value lasts only until the process ends.
     */
    public static boolean IS_SUPPORT_MERGE_VISITORMODE = false;
    public static boolean IS_SUPPORT_SUB_SHARE = true;
    public static boolean IS_USE_OLD_ADD_SHARE_PROCESS = false;
    public static boolean IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = false;
    public static boolean IS_USE_PERSIAN_CALENDAR = false;
    /** IP-add over VSU: 0 auto, 1 force HTTPS, 2 off. */
    public static int IP_ADD_VSU_MODE = 0;

    /** Phones are held in portrait; pads and TVs turn freely. */
    public static void configDefaultActivityOrientation(Activity activity) {
        // AppVariate.isPadMode is read on every call, so its value at that moment decides. An
        // activity set up while the flag is still false is held in portrait. UNSPECIFIED leaves
        // the choice to the system, for example following the sensor on a pad.
        activity.setRequestedOrientation(AppVariate.isPadMode
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
