/*
 * Process-wide singleton that boots the device SDK once. It sets up push, audio and the encryption
 * key, registers device-online and network listeners and builds storage paths. It then configures
 * and starts QvOpenSDK with the server address and a Base64 key made from corp id, app id and
 * role. Login is staged through an init listener that QvOpenSDK calls back, which picks visitor
 * init, a local-only device list, or auto login with saved credentials. init() guards itself with
 * initState, so later calls do nothing, and reconnectP2p can be called afterwards to ask the SDK
 * to reconnect.
 */
package com.taltalia.eye.sdk;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.publico.utils.QvMediaStoreUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvweb.oauth.QvOAuthManager;

import java.io.File;

public class SdkManager {

    /**
     * Holder idiom: the instance is created when getInstance() first touches this class, and class
     * loading makes that lazy creation thread-safe.
     */
    private static class SingletonHolder {
        private static final SdkManager instance = new SdkManager();
    }

    private SdkManager() {

    }

    public static SdkManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Set true at the start of init() and never reset in this class, so init's body runs at most
     * once.
     */
    private boolean initState = false;
    private int checkTime = 0;
    public void init() {
        if (initState) return;
        initState = true;
        LogUtil.i("init sdk");
        QvDeviceListHelper.DEVICE_SHOW_DETAIL_SIZE = AppConfig.SHOW_DEVICE_INFO_SIZE;
        QvBaseApp app = QvBaseApp.getInstance();
        // 初始化推送
        AlarmPushManager.getInstance().initialize(AppConfig.PUSH_MODE);

        QvCore.getInstance().setAudioParam(true, true, true); //初始化p2p语音参数
        // Given to QvOpenSDK here, ahead of the setters and start() below.
        QvOpenSDK.getInstance().setEncryptKey(QvEncryptKeyStoreUtil.get());
        SdkInitParam sdkInitParam = QvClientCoreProcessor.getInstance().getSdkInitParam();

        // Registered before QvOpenSDK.start, so it is already in place for any status reported
        // once the SDK runs.
        setDeviceOnlineStatusListener();
        QvMediaStoreUtil.setPath(app.getString(R.string.app_name));

        String picPath = sdkInitParam.getAlbumPath();
        String videoPath = sdkInitParam.getVideoPath();
        // Thumbnails, presets and remote video downloads live under app-private storage; each path
        // ends in a separator so callers can append a file name directly.
        String thumbPath = app.getFilesDir() + File.separator + "thumbnail" + File.separator;
        AppVariate.presetPath = app.getFilesDir() + File.separator + "presetSnapShot" + File.separator;
        AppVariate.remoteVideoDownloadCachePath = QvSystemUtil.getInternalCachePath(app) + "download" + File.separator + "video" + File.separator;

        String corpId = SpUtil.getInstance().getServiceId();
        // A saved service id wins; the configured OEM id is used only when the saved one is empty.
        if (TextUtils.isEmpty(corpId)) corpId = AppConfig.QV_OEM_IDS;
        String appId = AppConfig.QV_APP_ID;
        String role = "0";
        // The key is Base64 of corpId&appId&role in the platform default charset; for example corp
        // "7", app "9" and role "0" encode the string "7&9&0".
        String domain = corpId+"&"+appId+"&"+role;
        String key = QvBase64.encode(domain.getBytes());

        String address = SpUtil.getInstance().getAppServiceIp();
        // The stored port is always overwritten with the configured one, while the stored address
        // is kept when non-empty and replaced by the configured default only when empty.
        SpUtil.getInstance().setAppServicePort(AppConfig.QV_SERVER_PORT);
        int port = AppConfig.QV_SERVER_PORT;
        address = TextUtils.isEmpty(address) ? AppConfig.QV_SERVER_ADDRESS : address;

        //--------------------- sdk start ---------------------------
        QvOpenSDK.getInstance().setFilePath(picPath, videoPath, thumbPath).setService(address, port).setKey(key)
            .setAuthMode(AppVariate.getAuthMode()).setAuthVersionCode(2)//设置权限管理版本
            .setP2PManager(QvP2PClientV2.getInstance()).setLoginDirectShareMode(true);
        // Started after all the setters above, so the SDK begins with paths, server, key, auth
        // mode and P2P manager already set.
        QvOpenSDK.getInstance().start(app);
        LogUtil.i( "start");

        // initLogin only prepares state and registers the completion listener; the actual login
        // choice happens when QvOpenSDK calls that listener back.
        initLogin();
        preConnect();

        setNetChangeListener();

        //OAuth 授权
        QvOAuthManager.getInstance().init();

        DownloadManager.INSTANCE.init();// 初始化
    }

    public boolean isInitState() {
        return initState;
    }

    /**
     * Only logs; per-device preconnect is done in the online listener instead.
     */
    private void preConnect(){
        LogUtil.i( "preConnect");
    }

    private void initLogin() {
        // On the first run after a cover install, auth mode 1 is set when merge is supported. The
        // flag is then cleared so this block runs once, and account data is migrated last.
        if (SpUtil.getInstance().isFirstCoverInstall()) {
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.setAuthMode(1);
            }
            SpUtil.getInstance().setIsFirstCoverInstall(false);
            AppManager.getInstance().migrationAccountInfo();//app自定义迁移账号信息
        }

        // In no-login mode a blank User is set and login is marked successful at once, before the
        // SDK reports init complete.
        if (AppVariate.isNoLoginMode()) {//当前处于访客模式 设置user
            AppVariate.setUser(new User());
            AppVariate.setIsLoginSuccess(true);
        }
        QvOpenSDK.getInstance().setInitListener(() -> {
            LogUtil.i("onComplete");
            // The callback does nothing unless AppVariate.isInStart is true when it fires.
            if(!AppVariate.isInStart){
                LogUtil.e("not in start");
                return;
            }
            if (AppVariate.isNoLoginMode()) { // 无登录模式 此时还没做账号登录
                UserHelper.getInstance().noLoginInit(false, ret -> {
                    LogUtil.i("no login ret: "+ret);
                });
            } else {
                String userName = AppInfo.getInstance().getAccount();
                String psw = AppInfo.getInstance().getPassword();
                // Missing account, missing password or remember-password off all lead here. The
                // list is rebuilt from IP devices in the local database, and a login-change event
                // is posted when device list init finishes. No account login is attempted.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(psw) || !SpUtil.getInstance().getRememberPwd()) {
                    DeviceManager.clearDeviceList();
                    DeviceManager.addDeviceList(AppDatabase.getIpDeviceInfoList());
                    SdkDeviceCoreHelper.getInstance().initDeviceList(false, it -> sendLoginState(false));
                } else {//auto login
                    // upgradeMode stays 0 unless visitor upgrade is supported, in which case 2 is
                    // passed to userLogin.
                    int upgradeMode = 0;
                    if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) { //访客模式继续帐号功能
                        upgradeMode = 2;
                    }
                    UserHelper.getInstance().userLogin(userName, psw, false, upgradeMode, ret -> {
                        LogUtil.i("user login ret: "+ret);
                    });
                }
            }
        });
    }

    /**
     * isLogin is only logged; the posted event carries no value.
     */
    private void sendLoginState(boolean isLogin) {
        LogUtil.i( "sendLoginState : " + isLogin);
        EventBus.getDefault().post(new MessageLoginChangeEvent());
    }

    private void setDeviceOnlineStatusListener() {
        QvCore.getInstance().addOnlineListener(qvDeviceOnlineStatus -> {
            String uId = qvDeviceOnlineStatus.getUid();
            // Status for a uid not in DeviceManager's list is ignored.
            Device device = DeviceManager.getDevice(uId);
            if (device == null) {
                return;
            }
            device.setStatus(qvDeviceOnlineStatus);

            boolean p2pOnline = qvDeviceOnlineStatus.isP2pOnline();
            // Preconnect needs P2P online and an IP or server-bound device that is not battery
            // powered; for example, an online battery camera gets its status updated but no
            // preconnect.
            boolean ip = device.isIpOrBindToServer() && !device.isBatterDevice(); //电池设备不预连接
            if (p2pOnline && ip) {
                QvDeviceSDK.getInstance().preConnect(uId);
            }

            // LAN-added devices that are LAN-online are also passed to DeviceHelper, independent
            // of the preconnect decision above.
            if (device.isLanAddType() && qvDeviceOnlineStatus.isLanOnline()) {
                DeviceHelper.getInstance().setLanConnectDevice(device, qvDeviceOnlineStatus);
            }
        });
    }

    private void setNetChangeListener() {
        // Each network change is posted on the default EventBus as a MessageNetworkChange carrying
        // the enabled flag.
        QvOpenSDK.getInstance().setNetworkCallback(isEnable -> {
            EventBus.getDefault().post(new MessageNetworkChange(isEnable));
        });
    }

    //断网重连p2p
    public void reconnectP2p(){
        QvOpenSDK.getInstance().reconnect();
    }
}
