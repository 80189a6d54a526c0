/*
 * Holds the route path strings ARouter uses to find activities, fragments and provider services
 * across modules. Each nested object builds its paths from a private NAME prefix, so all paths in
 * one object share a first segment, which ARouter treats as the route group. For example, A_MAIN
 * resolves to "/main/MainActivity".
 */
package com.taltalia.core

interface Router {
    /**
     * Declares no paths.
     */
    object ID {
    }

    object Main {
        private const val NAME = "/main/"
        const val A_MAIN = NAME + "MainActivity"
        const val S_MAIN = NAME + "Function"
    }

    object Play {
        private const val NAME = "/play/"
        const val S_PLAY = NAME + "play"
        const val F_PREVIEW = NAME + "preview"
        const val F_REMOTE_PLAYBACK = NAME + "remotePlayBack"
    }

    object DeviceManage {
        private const val NAME = "/deviceManage/"
        const val S_DEVICE_MANAGE = NAME + "deviceManage"
        const val F_DEVICE_LIST = NAME + "deviceList"
        const val F_DEVICE_SHARE = NAME + "deviceShare"
    }

    object DeviceAdd {
        private const val NAME = "/deviceAdd/"
        const val S_DEVICE_ADD = NAME + "deviceAdd"
        const val A_QR_SCAN = NAME + "QrCodeScanActivity"
        const val A_MANUAL = NAME + "ManualAddActivity"
        const val A_LAN_SEARCH = NAME + "LanSearchActivity"
    }

    object DeviceNetConfig {
        private const val NAME = "/deviceNetConfig/"
        /**
         * S_CONFIG is also declared in DeviceConfig, DeviceConfigIot and Setting with different
         * values, so callers must qualify it with the object name.
         */
        const val S_CONFIG = NAME + "service"
    }

    object DeviceConfig {
        private const val NAME = "/deviceConfig/"
        const val S_CONFIG = NAME + "deviceConfigService"
        const val A_STATIC_IP = NAME + "staticIpActivity"
        const val A_CLOUD_UPGRADE = NAME + "cloudUpgradeIpActivity"
        const val A_PASSWORD_MODIFY = NAME + "passwordModifyActivity"
    }

    object DeviceConfigIot {
        private const val NAME = "/deviceConfigIot/"
        const val S_CONFIG = NAME + "deviceConfigIotService"
    }

    object DeviceCompatHs {
        private const val NAME = "/deviceCompatHs/"
        const val A_IMPORT = NAME + "importActivity"
    }

    object Alarm {
        private const val NAME = "/alarm/"
        const val S_ALARM = NAME + "alarm"
        const val F_ALARM_LIST = NAME + "alarmList"
    }

    object AlarmTimeConfig {
        /**
         * This prefix is "/alarmPush/", not the "/alarm/" used by Alarm, so ALARM_TimeConfig sits
         * in a separate route group.
         */
        private const val NAME = "/alarmPush/"
        const val ALARM_TimeConfig = NAME + "timeConfig"
    }

    object LocalFileManage {
        private const val NAME = "/lfm/"
        const val S_LOCAL_FILE_MANAGE = NAME + "manage"
        const val F_FILE_LIST = NAME + "fileList"
    }

    object Setting {
        private const val NAME = "/setting/"
        const val S_CONFIG = NAME + "setting"
        const val F_CONFIG = NAME + "config"
    }

    object Account {
        private const val NAME = "/account/"
        const val S_ACCOUNT = NAME + "serviceImpl"
        const val A_LOGIN = NAME + "login"
        const val A_REGISTER = NAME + "register"
        const val A_USER_SETTING = NAME + "userSetting"
    }

    object QvCode {
        private const val NAME = "/qvcode/"
        /**
         * QvCode.S_SCAN and QrCodeScan.S_SCAN share a name but resolve to "/qvcode/scan" and
         * "/qrcode/passwordRetrieval".
         */
        const val S_SCAN = NAME + "scan"
    }

    object AddDevice {
        /**
         * AddDevice, Search and MeaasgeReminder each hold only a group prefix ending in a slash,
         * with no page segment after it.
         */
        const val A_DEVICE = "/addDevice/"
    }

    object QrCodeScan {
        private const val NAME = "/qrcode/"
        const val S_SCAN = NAME + "passwordRetrieval"
    }

    object Search {
        const val A_Search = "/search/"
    }

    object MeaasgeReminder {
        const val A_Message ="/meaasgeReminder/"
    }
}
