/*
 * Stores app settings in the preferences set named by getSharePreferencesName, through the base
 * class helpers. Credentials, the local URL and push tokens go through the encrypted get/set pair,
 * while ids and flags use typed helpers with explicit defaults. Service URLs are kept under keys
 * composed from group and type. Alarm login details are written as one batch, and each account's
 * group id is kept under a key built from the MD5 of the account name.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.SharedPreferences;

import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;

public class SpUtil extends QvSpUtil {

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM's class
     * initialisation makes that single construction thread-safe.
     */
    private static class SingletonHolder {
        private static final SpUtil instance = new SpUtil();
    }

    public static SpUtil getInstance() {
        return SpUtil.SingletonHolder.instance;
    }

    /**
     * This key and LOGIN_PASSWORD_HASH_CHECK end in an underscore but are used as complete keys;
     * SERVICE_URL and USER_GROUP_ID are the only ones extended with a suffix.
     */
    private static final String MY_KEY = "mykey_";
    private static final String LAST_CONNECT_REGION_ID = "lcri";        // 最后一次连接的域名服务器的服务器
    private static final String TYPE_URL_LOCAL = "tul";                  //地址类型（本机）
    private static final String TYPE_URL_GROUP = "tug";                  //地址类型(分组)
    private static final String APP_PUSH_TOKEN_FCM = "aptf";              //app推送Token(FCM 推送)
    private static final String APP_PUSH_TOKEN_GT = "aptg";               //app推送Token(GT 推送)
    private static final String LOGIN_PASSWORD_HASH_CHECK = "lphc_";
    private static final String NO_LOGIN_PASSWORD = "nlp";
    private static final String NO_LOGIN_USER_NAME = "nlun";

    private static final String CURRENT_ALARM_LOGIN_ADDRESS = "cala";

    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_ID = "calai";

    private static final String CURRENT_ALARM_LOGIN_CLIENT = "calc";

    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_REGION = "calar";

    private static final String USER_GROUP_ID = "user_group_id";

    private static final String SERVICE_URL = "su_";

    private SpUtil() {
    }

    @Override
    protected String getSharePreferencesName() {
        return "save";
    }

    public String getNoLoginUserName() {
        return getEncryptValue(NO_LOGIN_USER_NAME);
    }
    public void setNoLoginUserName(String noLoginUserName) {
        setEncryptValue(NO_LOGIN_USER_NAME, noLoginUserName);
    }

    public String getNoLoginPassword() {
        return getEncryptValue(NO_LOGIN_PASSWORD);
    }
    public void setNoLoginPassword(String noLoginPassword) {
        setEncryptValue(NO_LOGIN_PASSWORD, noLoginPassword);
    }

    public String getMyKey() {
        return getValue(MY_KEY);
    }

    public void setMyKey(String myKey) {
        setValue(MY_KEY,myKey);
    }

    public void setLastConnectRegionId(int regionId) {
        setIntValue(LAST_CONNECT_REGION_ID, regionId);
    }

    public int getLastConnectRegionId() {
        // Returns -1 when no region has been saved.
        return getIntValue(LAST_CONNECT_REGION_ID, -1);
    }

    public int getAddressGroupId() {
        // Reads straight from the preferences, with a default of 0 when no group has been saved.
        return getSP().getInt(TYPE_URL_GROUP, 0);
    }

    public void setAddressGroupId(int groupId) {
        setIntValue(TYPE_URL_GROUP, groupId);
    }

    public void setLocalUrl(String addr) {
        setEncryptValue(TYPE_URL_LOCAL, addr);
    }

    public String getLocalUrl() {
        return getEncryptValue(TYPE_URL_LOCAL);
    }

    public void setServiceUrl(int groupId, int type, String addr) {
        // Key example: group 3 and type 2 give "su_3_2", so each group and type pair has its own
        // stored address.
        setValue(SERVICE_URL + groupId + "_" + type, addr);
    }

    public String getServiceUrl(int groupId, int type) {
        return getValue(SERVICE_URL + groupId + "_" + type);
    }

    public void clearServiceUrl(int groupId, int type) {
        remove(SERVICE_URL + groupId + "_" + type);
    }

    public void setAppFcmPushToken(String token) {
        setEncryptValue(APP_PUSH_TOKEN_FCM, token);
    }

    public String getAppFcmPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_FCM);
    }

    public void setAppGTPushToken(String token) {
        setEncryptValue(APP_PUSH_TOKEN_GT, token);
    }

    public String getAppGTPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_GT);
    }

    public void setLoginPasswordHashCheck(boolean b) {
        setBooleanValue(LOGIN_PASSWORD_HASH_CHECK, b);
    }

    public boolean getLoginPasswordHashCheck() {
        // Defaults to true until a value has been saved.
        return getBooleanValue(LOGIN_PASSWORD_HASH_CHECK, true);
    }

    public String getCurrentAlarmLoginAddress() {
        return getValue(CURRENT_ALARM_LOGIN_ADDRESS);
    }

    public String getCurrentAlarmLoginAccountId() {
        return getValue(CURRENT_ALARM_LOGIN_ACCOUNT_ID);
    }

    public String getCurrentAlarmLoginClient() {
        return getValue(CURRENT_ALARM_LOGIN_CLIENT);
    }

    public int getCurrentAlarmLoginRegion() {
        return getIntValue(CURRENT_ALARM_LOGIN_ACCOUNT_REGION, -1);
    }

    public void setCurrentAlarmLoginInfo(String address, String accountId, String client, int region){
        // All four values go into one editor, so they are stored together, and commit writes
        // synchronously before this method returns.
        SharedPreferences.Editor edit = getEditor();
        edit.putString(CURRENT_ALARM_LOGIN_ADDRESS, address);
        edit.putString(CURRENT_ALARM_LOGIN_ACCOUNT_ID, accountId);
        edit.putString(CURRENT_ALARM_LOGIN_CLIENT, client);
        edit.putInt(CURRENT_ALARM_LOGIN_ACCOUNT_REGION, region);
        edit.commit();
    }

    public void clearCurrentAlarmLoginInfo(){
        // Clearing overwrites rather than removes: the keys stay, holding empty strings and region
        // -1, which is the same value the region getter returns when unset.
        setCurrentAlarmLoginInfo("", "", "", -1);
    }

    public void setAccountInfo(QvAccountInfo accountInfo){
        // Example key: "user_group_id_" followed by the MD5 of the account, so the raw account
        // name is not used as the key; apply writes asynchronously.
        String key = USER_GROUP_ID +"_"+ QvEncrypt.getMD5(accountInfo.getAccount());
        SharedPreferences.Editor edit = getEditor();
        edit.putInt(key, accountInfo.getGroupId());
        edit.apply();
    }

    public QvAccountInfo getAccountInfo(String account){
        String key = USER_GROUP_ID +"_"+ QvEncrypt.getMD5(account);
        // -100 is the absence marker: any stored group id at or below it is treated as missing,
        // and null is returned.
        int groupId = getSP().getInt(key, -100);
        if(groupId <= -100){
            return null;
        }
        return new QvAccountInfo(account, groupId);
    }
}
