/*
 * Keeps the app's settings and login data in one Android preferences file named "config", through
 * a single shared instance that reuses QvSpUtil's typed get/set helpers. Each value sits under a
 * fixed string key; some go through the parent's encrypt-named helpers and others through the
 * plain ones. Some keys begin with the current user id from AppVariate, so each account keeps its
 * own window count, stop-all flag, audio map and preview channel map. Several getters fill in a
 * default on first read, and maps are stored as serialized strings. The three frame-log switches
 * share one long value.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvSpUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * The two map getters only test that the deserialized object is a HashMap, so the cast to a typed
 * map cannot be checked and its entry types are not verified here.
 */
@SuppressWarnings("unchecked")
public class SpUtil extends QvSpUtil {
    /**
     * The key strings below are the names stored on the device, so renaming one makes its earlier
     * saved value unreachable.
     */
    private static final String ACCOUNT = "account";
    public static final String NET_CHANGE_TIP = "net_change_tip";
    private static final String APP_DEVICE_CONFIG_VERSION = "adcv";
    private static final String APP_DEVICE_CONFIG_PICTURE_URL = "adcpu";
    private static final String APP_IS_SAVE_ROUTER_PASSWORD = "aisrp";
    private static final String PASSWORD = "password";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String LOGIN_TYPE = "loginType";
    private static final String IS_VISOTOR_MODE = "is_visotor_mode";
    /**
     * This and the other underscore-led suffixes are appended to the user id from
     * getEncryptUserName(), which gives each account its own key.
     */
    private static final String WINDOW_NUM = "_window_num";
    private static final String COVER_QVFUN_USERNAME = "username";
    private static final String APP_SERVICE_IP = "API";
    private static final String APP_SERVICE_PORT = "APP";
    private static final String USER_NAME = "user_name";
    private static final String HS_SERVER_ADDRESS = "hs_server_address";
    private static final String LAST_SERVER_ADDRESS = "last_server_address";
    /**
     * Positions of the three frame-log flags inside the one long stored under
     * APP_SWITCH_STATES_FLAG; changing a position makes the flag read whatever was stored at the
     * new position.
     */
    private static final int APP_SWITCH_PREVIEW_FRAME_LOG = 0;
    private static final int APP_SWITCH_PLAYBACK_FRAME_LOG = 1;
    private static final int APP_SWITCH_DOWNLOAD_FRAME_LOG = 2;
    private static final String APP_SWITCH_STATES_FLAG = "app_switch_states_flag";
    private static final String SCREEN_LONG_SIDE_LENGTH = "SLSL";
    private static final String SCREEN_SHORT_SIDE_LENGTH = "SSSL";
    private static final String IS_DEBUG_MODE = "is_debug_mode";
    private static final String MOBILE_NETWORK_TIP = "mobile_network_tip";
    private static final String PLAYBACK_STREAM = "_playback_stream";
    private static final String PREVIEW_STREAM = "_preview_stream";
    private static final String IS_FIRST_COVER_INSTALL = "ifciq";
    private static final String PREVIEW_CHANNEL_MAP = "_preview_channel_map";
    private static final String NEED_AUDIO_MAP = "_need_audio_map";
    private static final String SMS_ALARM_REMIND = "sms_alarm_remind";
    private static final String IS_PAD_MODE = "is_pad_mode";
    private static final String DEVICE_STARTUP_SETTING = "deviceStartupSetting";
    private static final String APP_UPDATE_VERSION = "app_update_version";
    private static final String IS_STOP_ALL = "_is_stop_all";
    /**
     * Prefix joined to the Wi-Fi SSID before the whole string is encoded to form the key of that
     * network's entry.
     */
    private static final String SSID_INFO = "si_";
    private static final String IS_SUPPORT_SUB_SHARE = "isSupportSubShare";
    private static final String IS_USE_PERSIAN_CALENDAR = "isUsePersianCalendar";
    private static final String EMAIL = "email";
    private static final String KEY_CURRENT_LOGIN_ACCOUNT_ID = "kcla";
    private static final String HAS_DEMO_DEV = "has_add_demo_dev";
    private static final String DEVICE_DEFAULT_SHARE_WEEKDAYS = "DDS_weekdays";
    private static final String DEVICE_DEFAULT_SHARE_PERIODS = "DDS_periods";
    private static final String DEVICE_DEFAULT_SHARE_PERMISSION = "DDS_permission";
    private static final String HAS_INIT_NOTIFICATION_CHANNEL = "has_init_notification_channel";
    private static final String APP_DEBUG_MODE = "adm";
    private static final String IP_ADD_VSU_MODE = "IAVM";
    private static final String APP_AUTH_MODE = "aam";
    private static final String STARTUP_TYPE = "startup_type";
    private static final String UNIQUE_ID = "unique_id";

    /**
     * Gives a random UUID in its usual 36-character dashed text form; getUniqueId calls it only
     * when no id is stored.
     */
    private String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Prefix for the per-user keys; if AppVariate's user id changes, the same getters read and
     * write a different set of entries.
     */
    private String getEncryptUserName() {
        return AppVariate.getUserIdAll();
    }

    /**
     * The context is ignored; this returns the same holder instance as getInstance().
     */
    public static SpUtil getInstance(Context context) {
        return SingletonHolder.instance;
    }

    /**
     * Reads the packed long, with 0 when nothing is stored, and passes the flag position to
     * DataUtil.getLongState to get that one flag.
     */
    private boolean getSwitchState(int index) {
        return DataUtil.getLongState(getLongValue(APP_SWITCH_STATES_FLAG, 0L), index);
    }

    /**
     * Reads the packed long, changes the one flag position through DataUtil.setLongState, and
     * writes the whole long back.
     */
    private void setSwitchState(int index, boolean value) {
        setLongValue(APP_SWITCH_STATES_FLAG,
            DataUtil.setLongState(getLongValue(APP_SWITCH_STATES_FLAG, 0L), index, value));
    }

    public String getAccount() {
        return getEncryptValue(ACCOUNT);
    }

    public String getAlarmNotificationType() {
        return getValue("alarmNotifyType");
    }

    public String getApkName() {
        return getValue("apkname");
    }

    public String getApkSize() {
        return getValue("apksize");
    }

    public int getAppAuthMode() {
        return getIntValue(APP_AUTH_MODE, 0);
    }

    public String getAppDeviceConfigPictureUrl() {
        return getValue(APP_DEVICE_CONFIG_PICTURE_URL);
    }

    public int getAppDeviceConfigVersion() {
        return getIntValue(APP_DEVICE_CONFIG_VERSION);
    }

    public Boolean getAppFirstGuidePage() {
        return getBooleanValue("appFirstGuidePage");
    }

    public Boolean getAppFiveGuidePage() {
        return getBooleanValue("appFiveGuidePage");
    }

    public Boolean getAppFourGuidePage() {
        return getBooleanValue("appFourGuidePage");
    }

    public Boolean getAppSecondGuidePage() {
        return getBooleanValue("appSecondGuidePage");
    }

    public String getAppServiceIp() {
        return getEncryptValue(APP_SERVICE_IP);
    }

    public int getAppServicePort() {
        return getIntValue(APP_SERVICE_PORT);
    }

    public boolean getAppSwitchDownloadFrameLog() {
        return getSwitchState(APP_SWITCH_DOWNLOAD_FRAME_LOG);
    }

    public boolean getAppSwitchPlaybackFrameLog() {
        return getSwitchState(APP_SWITCH_PLAYBACK_FRAME_LOG);
    }

    public boolean getAppSwitchPreviewFrameLog() {
        return getSwitchState(APP_SWITCH_PREVIEW_FRAME_LOG);
    }

    public Boolean getAppThreeGuidePage() {
        return getBooleanValue("appThreeGuidePage");
    }

    public String getAppUpdateVersion() {
        // On first read the key is empty, so "0," plus the installed version code is saved:
        // version code 120 gives "0,120". The value is then read again so the stored string is
        // returned.
        if (getValue(APP_UPDATE_VERSION).equals("")) {
            setAppUpdateVersion("0," + AppUtils.getAppVersionCode(QvBaseApp.getInstance()));
        }
        return getValue(APP_UPDATE_VERSION);
    }

    public int getCloudStep() {
        int step = getIntValue("cloudStep");
        // Zero or a negative stored value gives 3: a stored 0 returns 3, and a stored 5 returns 5.
        return step <= 0 ? 3 : step;
    }

    @Deprecated
    public int getCloudStepPosition() {
        return getIntValue("position");
    }

    public String getCountryCode() {
        return getValue(COUNTRY_CODE);
    }

    public String getCoverQvFunUsername() {
        return getValue(COVER_QVFUN_USERNAME);
    }

    public String getCurrentLoginAccountId() {
        return getEncryptValue(KEY_CURRENT_LOGIN_ACCOUNT_ID);
    }

    /**
     * The key is per user, so each account keeps its own window count.
     */
    public int getCurrentWindowNum() {
        return getIntValue(getEncryptUserName() + WINDOW_NUM, 4);   // never saved: the four windows a PlayWindow starts with
    }

    public String getDeviceDefaultSharePeriods() {
        // Returned until a value is saved: one period covering the whole day.
        return getValue(DEVICE_DEFAULT_SHARE_PERIODS, "00:00:00-23:59:59");
    }

    public String getDeviceDefaultSharePermission() {
        // Returned until setDeviceDefaultSharePermission saves another list.
        return getValue(DEVICE_DEFAULT_SHARE_PERMISSION, "0,1,2,3,4,5,9999");
    }

    public String getDeviceDefaultShareWeekdays() {
        // Returned until a value is saved: seven entries, 0 through 6.
        return getValue(DEVICE_DEFAULT_SHARE_WEEKDAYS, "0,1,2,3,4,5,6");
    }

    public String getEmail() {
        return getEncryptValue(EMAIL);
    }

    /**
     * Reads the same PASSWORD key as getPassword but through plain getValue, so it returns the
     * stored string without the encrypt-named read path.
     */
    public String getEncryptPassword() {
        return getValue(PASSWORD);
    }

    public boolean getHasDemoDev() {
        return getBooleanValue(HAS_DEMO_DEV);
    }

    public boolean getHasInitNotificationChannel() {
        return getBooleanValue(HAS_INIT_NOTIFICATION_CHANNEL);
    }

    public String getHsServerAddress() {
        return getEncryptValue(HS_SERVER_ADDRESS);
    }

    public int getIpAddVsuMode() {
        // With no stored value the mode comes from AppConfig.IP_ADD_VSU_MODE.
        return getIntValue(IP_ADD_VSU_MODE, AppConfig.IP_ADD_VSU_MODE);
    }

    public boolean getIsNeedVersionUpdate() {
        return getBooleanValue("IsNeedVersionUpdate");
    }

    public boolean getIsStopAll() {
        // Per-user key, so the stop-all flag of one account does not affect another.
        return getBooleanValue(getEncryptUserName() + IS_STOP_ALL);
    }

    public String getLastServerAddress() {
        return getEncryptValue(LAST_SERVER_ADDRESS);
    }

    public String getLoginType() {
        return getValue(LOGIN_TYPE);
    }

    public boolean getMobileNetworkSwitchState() {
        // Defaults to true until setMobileNetworkSwitchState stores a value.
        return getBooleanValue(MOBILE_NETWORK_TIP, true);
    }

    public HashMap<Integer, Boolean> getNeedAudioMap() {
        // The per-user string is read through plain getValue and turned back into an object. A
        // result that is not a HashMap gives null, so callers must handle null.
        String json = getValue(getEncryptUserName() + NEED_AUDIO_MAP);
        Object obj = deSerialize(json);
        if (obj instanceof HashMap) {
            return (HashMap<Integer, Boolean>) obj;
        }
        return null;
    }

    public boolean getNoDisturb() {
        return getBooleanValue("noDisturb");
    }

    public boolean getNotificationSound() {
        return getBooleanValue("notificationSound");
    }

    public String getPassword() {
        return getEncryptValue(PASSWORD);
    }

    public boolean getPasswordProtect() {
        return getBooleanValue("hasPasswordProtect");
    }

    public String getPasswordProtectNumber() {
        return getValue("passwordProtect");
    }

    public HashMap<Integer, ChannelCard> getPreviewChannelMap() {
        // Same as getNeedAudioMap except that the string is read through the encrypt-named helper,
        // matching setPreviewChannelMap.
        String json = getEncryptValue(getEncryptUserName() + PREVIEW_CHANNEL_MAP);
        Object obj = deSerialize(json);
        if (obj instanceof HashMap) {
            return (HashMap<Integer, ChannelCard>) obj;
        }
        return null;
    }

    public boolean getRememberPwd() {
        return getBooleanValue("rpIsChecked");
    }

    public int getScreenLongSideLength() {
        return getIntValue(SCREEN_LONG_SIDE_LENGTH);
    }

    public int getScreenShortSideLength() {
        return getIntValue(SCREEN_SHORT_SIDE_LENGTH);
    }

    public String getServiceId() {
        return getEncryptValue("ServiceId");
    }

    @Override
    protected String getSharePreferencesName() {
        // Name of the preferences file that holds every key here; changing it points all getters
        // at a new, empty file.
        return "config";
    }

    public boolean getSkipGuide() {
        return getBooleanValue("skipGuide");
    }

    public String getSmsAlarmRemind() {
        return getValue(SMS_ALARM_REMIND);
    }

    public String getSsidInfo(String encryptWifiSsid) {
        // The key is the encoded form of "si_" plus the SSID and the value is decoded after
        // reading. It finds the entry from setSsidInfo only when encodeWithAes gives the same
        // output for the same input.
        String encryptSsidInfo = getValue(QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + encryptWifiSsid));
        return QvEncryptKeyStoreUtil.decodeWithAes(encryptSsidInfo);
    }


    public String getStartUpMode() {
        // On first read "0&&" is saved, so later reads and callers always see a non-empty setting.
        if (getEncryptValue(DEVICE_STARTUP_SETTING).equals("")) {
            setStartUpMode("0&&");
        }
        return getEncryptValue(DEVICE_STARTUP_SETTING);
    }

    public String getStartupSettingType() {
        // The literal equals STARTUP_TYPE, so this reads the same entry setStartupSettingType
        // writes.
        return getEncryptValue("startup_type");
    }

    public String getUniqueId() {
        // getInstance() is this same singleton. The id is made once, saved under "unique_id" and
        // then returned unchanged on every later call.
        String uniqueId = getInstance().getEncryptValue("unique_id");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateUniqueId();
            getInstance().setEncryptValue("unique_id", uniqueId);
        }
        return uniqueId;
    }

    public String getUserName() {
        return getEncryptValue(USER_NAME);
    }

    public String getVersionFeature() {
        return getValue("versionfeature");
    }

    public String getVersionName() {
        return getValue("versionname");
    }

    public String getVersionTime() {
        return getValue("versiontime");
    }

    public boolean getVibration() {
        return getBooleanValue("vibration");
    }

    public Boolean getVisitorMode() {
        return getBooleanValue(IS_VISOTOR_MODE);
    }

    public boolean hasLogin() {
        return getBooleanValue("isLogin");
    }

    public boolean isAddDemoDevice() {
        return getBooleanValue("sadd");
    }

    public boolean isAppIsSaveRouterPassword() {
        // Reads the preferences object directly so that a missing key means true;
        // setAppIsSaveRouterPassword writes the same key.
        return getSP().getBoolean(APP_IS_SAVE_ROUTER_PASSWORD, true);
    }

    public boolean isDebugMode() {
        // With nothing stored the value comes from AppConfig.debug.
        return getBooleanValue(IS_DEBUG_MODE, AppConfig.debug);
    }

    public boolean isFirstCoverInstall() {
        // True until setIsFirstCoverInstall(false) stores a value.
        return getSP().getBoolean(IS_FIRST_COVER_INSTALL, true);
    }


    public boolean isLocalLogin() {
        return getBooleanValue("isLocalLogin");
    }

    public boolean isNetChangedNoTip() {
        return getBooleanValue(NET_CHANGE_TIP);
    }

    public boolean isPadMode() {
        return getBooleanValue(IS_PAD_MODE);
    }

    public boolean isSupportSubShare(boolean defaultValue) {
        return getBooleanValue(IS_SUPPORT_SUB_SHARE, defaultValue);
    }

    public boolean isUsePersianCalendar(boolean defaultValue){
        return getBooleanValue(IS_USE_PERSIAN_CALENDAR,defaultValue);
    }

    /**
     * Writes empty strings rather than removing keys. PASSWORD is the key setPassword also uses,
     * so this clears that saved password too.
     */
    public void removeFirstCoverInstallQvFunAccountData() {
        setValue(COVER_QVFUN_USERNAME, "");
        setValue(LOGIN_TYPE, "");
        setValue(COUNTRY_CODE, "");
        setValue(PASSWORD, "");
    }

    public void removeSsidInfo(String encryptWifiSsid) {
        // Removes the entry only when its decoded value is non-empty; the removed key is built
        // exactly as getSsidInfo builds it.
        if (!TextUtils.isEmpty(getSsidInfo(encryptWifiSsid))) {
            remove(QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + encryptWifiSsid));
        }
    }

    public void setAccount(String readValue) {
        setEncryptValue(ACCOUNT, readValue);
    }

    public void setAddDemoDevice(boolean flag) {
        setBooleanValue("sadd", flag);
    }

    public void setAlarmNotificationType(String type) {
        setValue("alarmNotifyType", type);
        // Followed by commit() on the parent's editor, which SharedPreferences.Editor runs
        // synchronously; the guide-page setters do the same.
        getEditor().commit();
    }

    public void setApkName(String apkname) {
        setValue("apkname", apkname);
    }

    public void setApkSize(String apkSize) {
        setValue("apksize", apkSize);
    }

    public void setAppAuthMode(int value) {
        setIntValue(APP_AUTH_MODE, value);
    }

    public void setAppDeviceConfigPictureUrl(String url) {
        setValue(APP_DEVICE_CONFIG_PICTURE_URL, url);
    }

    public void setAppDeviceConfigVersion(int version) {
        setIntValue(APP_DEVICE_CONFIG_VERSION, version);
    }

    public void setAppFirstGuidePage(boolean isFirst) {
        setBooleanValue("appFirstGuidePage", isFirst);
        getEditor().commit();
    }

    public void setAppFiveGuidePage(boolean isFiveGuidePage) {
        setBooleanValue("appFiveGuidePage", isFiveGuidePage);
        getEditor().commit();
    }

    public void setAppFourGuidePage(boolean isFourPage) {
        setBooleanValue("appFourGuidePage", isFourPage);
        getEditor().commit();
    }

    public void setAppIsSaveRouterPassword(boolean isSave) {
        setBooleanValue(APP_IS_SAVE_ROUTER_PASSWORD, isSave);
    }

    public void setAppSecondGuidePage(boolean isSecondGuidePage) {
        setBooleanValue("appSecondGuidePage", isSecondGuidePage);
        getEditor().commit();
    }

    public void setAppServiceIp(String serverIp) {
        setEncryptValue(APP_SERVICE_IP, serverIp);
    }

    public void setAppServicePort(int serverPort) {
        setIntValue(APP_SERVICE_PORT, serverPort);
    }

    public void setAppSwitchDownloadFrameLog(boolean appSwitchDownloadFrameLog) {
        setSwitchState(APP_SWITCH_DOWNLOAD_FRAME_LOG, appSwitchDownloadFrameLog);
    }

    public void setAppSwitchPlaybackFrameLog(boolean appSwitchPlaybackFrameLog) {
        setSwitchState(APP_SWITCH_PLAYBACK_FRAME_LOG, appSwitchPlaybackFrameLog);
    }

    public void setAppSwitchPreviewFrameLog(boolean appSwitchPreviewFrameLog) {
        setSwitchState(APP_SWITCH_PREVIEW_FRAME_LOG, appSwitchPreviewFrameLog);
    }

    public void setAppThreeGuidePage(boolean isThreeGuidePage) {
        setBooleanValue("appThreeGuidePage", isThreeGuidePage);
        getEditor().commit();
    }

    public void setAppUpdateVersion(String version) {
        setValue(APP_UPDATE_VERSION, version);
    }

    public void setCloudStep(int step) {
        setIntValue("cloudStep", step);
    }

    /**
     * Writes the "position" key that the deprecated getCloudStepPosition reads.
     */
    public void setCloudStepPosition(int position) {
        setIntValue("position", position);
    }

    public void setCurrentLoginAccountId(String readValue) {
        setEncryptValue(KEY_CURRENT_LOGIN_ACCOUNT_ID, readValue);
    }

    public void setCurrentWindowNum(int currentWindowNum) {
        // Stored under the user-prefixed key that getCurrentWindowNum reads.
        setIntValue(getEncryptUserName() + WINDOW_NUM, currentWindowNum);
    }

    public void setDeviceDefaultSharePeriods(String readValue) {
        setValue(DEVICE_DEFAULT_SHARE_PERIODS, readValue);
    }

    public void setDeviceDefaultSharePermission(String readValue) {
        setValue(DEVICE_DEFAULT_SHARE_PERMISSION, readValue);
    }

    public void setDeviceDefaultShareWeekdays(String readValue) {
        setValue(DEVICE_DEFAULT_SHARE_WEEKDAYS, readValue);
    }

    public void setEmail(String readValue) {
        setEncryptValue(EMAIL, readValue);
    }

    public void setHasDemoDev(boolean hasDemoDev) {
        setBooleanValue(HAS_DEMO_DEV, hasDemoDev);
    }

    public void setHasInitNotificationChannel(boolean b) {
        setBooleanValue(HAS_INIT_NOTIFICATION_CHANNEL, b);
    }

    public void setHsServerAddress(String hsServerAddress) {
        setEncryptValue(HS_SERVER_ADDRESS, hsServerAddress);
    }

    public void setIpAddVsuMode(int ipAddVsuMode) {
        setIntValue(IP_ADD_VSU_MODE, ipAddVsuMode);
    }

    public void setIsDebugMode(boolean debug) {
        setBooleanValue(IS_DEBUG_MODE, debug);
    }

    public void setIsFirstCoverInstall(boolean flag) {
        setBooleanValue(IS_FIRST_COVER_INSTALL, flag);
    }

    public void setIsLogin(boolean flag) {
        setBooleanValue("isLogin", flag);
    }

    public void setIsNeedVersionUpdate(boolean isNeedVersionUpdate) {
        setBooleanValue("IsNeedVersionUpdate", isNeedVersionUpdate);
    }

    public void setIsNetChangedNoTip(boolean flag) {
        setBooleanValue(NET_CHANGE_TIP, flag);
    }

    public void setIsStopAll(boolean isStopAll) {
        setBooleanValue(getEncryptUserName() + IS_STOP_ALL, isStopAll);
    }



    public void setLastServerAddress(String serverAddress) {
        setEncryptValue(LAST_SERVER_ADDRESS, serverAddress);
    }

    public void setLocalLogin(boolean flag) {
        setBooleanValue("isLocalLogin", flag);
    }

    public void setMobileNetworkSwitchState(boolean isChecked) {
        setBooleanValue(MOBILE_NETWORK_TIP, isChecked);
    }

    public void setNeedAudioMap(HashMap<Integer, Boolean> map) {
        // Stored as plain text under the per-user key; getNeedAudioMap reverses this with
        // deSerialize.
        String json = serialize(map);
        setValue(getEncryptUserName() + NEED_AUDIO_MAP, json);
    }

    public void setNoDisturb(boolean check) {
        setBooleanValue("noDisturb", check);
    }

    public void setNotificationSound(boolean check) {
        setBooleanValue("notificationSound", check);
    }

    public void setPadMode(boolean mode) {
        setBooleanValue(IS_PAD_MODE, mode);
    }

    public void setPassword(String readValue) {
        setEncryptValue(PASSWORD, readValue);
    }

    public void setPasswordProtect(boolean check) {
        setBooleanValue("hasPasswordProtect", check);
    }

    public void setPasswordProtectNumber(String passworProtectNumber) {
        setValue("passwordProtect", passworProtectNumber);
    }

    public void setPreviewChannelMap(HashMap<Integer, ChannelCard> map) {
        String json = serialize(map);
        // Uses the encrypt-named setter, so getPreviewChannelMap must read it with
        // getEncryptValue.
        setEncryptValue(getEncryptUserName() + PREVIEW_CHANNEL_MAP, json);
    }

    public void setRememberPwd(boolean rememberPwd) {
        setBooleanValue("rpIsChecked", rememberPwd);
    }

    public void setScreenLongSideLength(int length) {
        setIntValue(SCREEN_LONG_SIDE_LENGTH, length);
    }

    public void setScreenShortSideLength(int length) {
        setIntValue(SCREEN_SHORT_SIDE_LENGTH, length);
    }

    public void setServiceId(String serviceID) {
        setEncryptValue("ServiceId", serviceID);
    }

    public void setSkipGuide(boolean isSkip) {
        setBooleanValue("skipGuide", isSkip);
    }

    public void setSmsAlarmRemind(String type) {
        setValue(SMS_ALARM_REMIND, type);
    }

    public void setSsidInfo(String encryptGateway, String password) {
        // The key is built as in getSsidInfo, so this argument must be the same SSID string that
        // will be used later to read or remove the entry. The password is encoded here and decoded
        // on read.
        setValue(QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + encryptGateway), QvEncryptKeyStoreUtil.encodeWithAes(password));
    }

    public void setStartUpMode(String value) {
        setEncryptValue(DEVICE_STARTUP_SETTING, value);
    }

    public void setStartupSettingType(String startupMode) {
        // The literal equals STARTUP_TYPE and matches getStartupSettingType.
        setEncryptValue("startup_type", startupMode);
    }

    public void setSupportSubShare(boolean isSupport) {
        setBooleanValue(IS_SUPPORT_SUB_SHARE, isSupport);
    }

    public void setUsePersianCalendar(boolean isSupport){
        setBooleanValue(IS_USE_PERSIAN_CALENDAR,isSupport);
    }

    public void setVersionFeature(String readValue) {
        setValue("versionfeature", readValue);
    }

    public void setVersionName(String versionname) {
        setValue("versionname", versionname);
    }

    public void setVersionTime(String newlyVersionTime) {
        setValue("versiontime", newlyVersionTime);
    }

    public void setVibration(boolean check) {
        setBooleanValue("vibration", check);
    }

    public void setVisitorMode(Boolean visitorMode) {
        setBooleanValue(IS_VISOTOR_MODE, visitorMode);
    }

    /**
     * Both getInstance overloads return the single instance from SingletonHolder.
     */
    public static SpUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM creates the instance once, in a thread-safe way, the first time this holder class is
     * used, and not when SpUtil is loaded.
     */
    private static class SingletonHolder {
        private static final SpUtil instance = new SpUtil();
    }

    /**
     * Private, so SingletonHolder makes the only instance.
     */
    private SpUtil() {
    }
}
