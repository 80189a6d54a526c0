/*
 * Singleton that sets up and tears down the SDK's networking. `initParams` writes the server
 * address, OEM id, app id and context into `SDKVariates`, sets the media paths, and initializes
 * the native layer with the `CBBConfig.xml` asset. `start` then reads those same `SDKVariates`
 * values to initialize location, build the P2P client, start the down channel and begin
 * online-status queries, so `initParams` must run first. The `InitListener` fires either
 * immediately in `setInitListener`, when the down channel is already initialized, or later from
 * the down channel's init callback. `release` and `clearInfo` undo this setup and clear the cached
 * user and device state.
 */
package com.taltalia.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.video.VideoPlayer;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QvCore {
    /**
     * Read only when `createP2PClient` runs inside `start`. `setP2pTestTimeout` must therefore be
     * called before `start` to take effect.
     */
    private int p2pTestTimeout = 1000;

    private InitListener initListener;
    /**
     * These three paths are static defaults that `SetCertificatePath` replaces. `createP2PClient`
     * reads them, so they must be set before `start`.
     */
    private static String PATH_CLIENT_TXT = "client.txt";
    private static String PATH_CLIENT_PEM = "client.pem";
    private static String PATH_CA_PEM = "ca.pem";
    public static String CLIENT_PRI_KEY = "client.bks";
    public static String TRUSTSTORE_PUB_KEY = "server.bks";
    /**
     * Consulted only inside the down-channel init callback, and only when no `InitListener` is
     * set.
     */
    private boolean isLocalMode = false;

    public static QvCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Runs once, when `SingletonHolder` is first loaded by the first `getInstance` call. The
     * native log is initialized before any other method of this object can run.
     */
    private QvCore() {
        QvJniApi.initLog();
    }

    /**
     * Class initialization runs once. The single instance is therefore built lazily on first
     * access and shared by every later caller without explicit locking.
     */
    private final static class SingletonHolder {
        private final static QvCore instance = new QvCore();
    }

    /**
     * The arguments are positional. `path1` becomes the key path, `path2` the client certificate
     * path, `path3` the CA path, `path4` `CLIENT_PRI_KEY` and `path5` `TRUSTSTORE_PUB_KEY`.
     */
    public static void SetCertificatePath(String path1,String path2,String path3,String path4,String path5){
        PATH_CLIENT_TXT = path1;
        PATH_CLIENT_PEM = path2;
        PATH_CA_PEM = path3;
        CLIENT_PRI_KEY = path4;
        TRUSTSTORE_PUB_KEY = path5;
    }

    public void resetConnect() {
        QvJniApi.ResetNetPortServer();
    }

    public void clearLocalServerAddress() {
        SpUtil.getInstance().clear();
    }

    /**
     * Logs the version, connects using the context and OEM id stored by `initParams`, then starts
     * online-status polling.
     */
    public void start() {
        LogUtil.i(QvOpenSDK.getInstance().getVersionInfo());
        checkSavedConnect(SDKVariates.applicationContext, SDKVariates.OEM_ID);
        QvOnlineDeviceHelper.getInstance().start();
        try {
            // Routes RxJava errors that have no subscriber to log them, instead of sending them to
            // the thread's uncaught-exception handler. `setErrorHandler` throws if the plugins are
            // locked down, and that case is caught and logged here.
            RxJavaPlugins.setErrorHandler(LogUtil::printStackTrace);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

    }

    /**
     * Location is initialized before `createP2PClient` because the client setup reads its type
     * mask. A cached region is switched to only when its user-service URL is non-empty and its id
     * is at least 0. For example, a cached URL with region -1 triggers no switch.
     */
    private void checkSavedConnect(Context context, String oemId) {
        LogUtil.i("qvCore start");
        QvLocationManager.getInstance().init();
        createP2PClient(context, oemId);
        initDownChannel(SDKVariates.applicationContext);
        int regionId = QvLocationManager.getInstance().getLastRegionId();
        String localServerUrl = QvLocationManager.getInstance().getServiceUrl(SDKConst.SERVER_TYPE_USER, regionId);
        if (!TextUtils.isEmpty(localServerUrl)) {
            if (regionId >= 0) {
                LogUtil.i("read cached url");
                QvLocationManager.getInstance().switchToTargetGroup(regionId);
            }
        }
    }

    /**
     * Copies an asset into the app cache directory under the same name. An existing file longer
     * than 10 bytes is left alone and counts as success.
     */
    private static boolean copyAssetAndWrite(Context context, String fileName) {
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            // A new file is created empty and then filled. An existing file of 10 bytes or fewer
            // is rewritten from the start, because `FileOutputStream` truncates it.
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                if (outFile.length() > 10) {//表示已经写入一次
                    return true;
                }
            }
            InputStream is = context.getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            // Copies in chunks of up to 1024 bytes until `read` returns -1 at end of stream.
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }
        // Reached only after an `IOException` was caught and logged.
        return false;
    }

    /**
     * Builds the P2P client with the current static certificate paths, the server address and
     * port, and the timeout in effect at call time. The client id is the device's unique id.
     */
    private void createP2PClient(Context context, String oemId) {
        String clientId = DataUtils.getUniqueId(context);
        SDKVariates.getP2PManager()
                .setServiceUrl(SDKVariates.ADDRESS)
                .setServicePort(SDKVariates.PORT)
                .setQueryServiceTypeMask(QvLocationManager.getInstance().getTypeMask(true))
                .setCaPath(PATH_CA_PEM)
                .setKeyPath(PATH_CLIENT_TXT)
                .setCertPath(PATH_CLIENT_PEM)
                .setOem(oemId)
                .setAppId(String.valueOf(SDKVariates.APP_ID))
                .setAppType(String.valueOf(SDKVariates.CLIENT_TYPE))
                .setClientId(clientId)
                .setP2pTestTimeout(p2pTestTimeout)
                .init(context.getApplicationContext());
    }

    /**
     * Returns the absolute path of the named cache file, or an empty string when the file is
     * absent.
     */
    private String getCachePath(Context context, String cacheKey) {
        File file = new File(context.getCacheDir() + File.separator + cacheKey);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * `oemId` must be non-null because its commas are stripped; for example `"a,b"` becomes `"ab"`
     * for the native init. The stored local URL is rewritten only when `ip:port` differs from the
     * saved one. If the config asset cannot be read, the native layer is still initialized with an
     * empty string.
     */
    public void initParams(Context context, String ip, int port, String oemId, int appId, String albumPath, String videoPath, String thumbnailPath) {
        SDKVariates.ADDRESS = ip;
        SDKVariates.PORT = port;
        SDKVariates.applicationContext = context;
        SDKVariates.OEM_ID = oemId;
        SDKVariates.APP_ID=appId;
        String urlStr = ip + ":" + port;
        if (!SpUtil.getInstance().getLocalUrl().equals(urlStr)) {
            SpUtil.getInstance().setLocalUrl(urlStr);
        }
        VideoPlayer.setAlbumPath(albumPath);
        VideoPlayer.setVideoPath(videoPath);
        VideoPlayer.setThumbnailPath(thumbnailPath);
        String cbbJson = "";
        try {
            InputStream inputStream = context.getAssets().open("CBBConfig.xml");
            cbbJson = DataUtils.getInputStream2String(inputStream);
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }
        QvJniApi.init(cbbJson, oemId.replaceAll(",", ""));
    }

    public void setApplication(Application application) {
        SDKVariates.applicationContext = application;
    }

    /**
     * Looks up the device by its id. The cloud type defaults to 1 when the device is not in the
     * direct list. `removeQuery` below uses the same default.
     */
    public void addQuery(String umid) {
        String deviceName = umid;
        QvDevice device = QvVariates.getDirectDevice(umid);
        int cloudType = 1;
        if (device != null) {
            cloudType = device.getCloudType();
        }
        QvOnlineDeviceHelper.getInstance().addQuery(deviceName, cloudType);
    }

    /**
     * A null or empty list is ignored. An id with no known device is sent as a new `QvDevice`
     * carrying only that id.
     */
    public void addQueryList(List<String> umidList) {
        if (umidList != null && umidList.size() > 0) {
            List<QvDevice> deviceList = new ArrayList<>();
            for (String umid : umidList) {
                QvDevice device = QvVariates.getDirectDevice(umid);
                if (device == null) {
                    device = new QvDevice();
                    device.setUmid(umid);
                }
                deviceList.add(device);
            }
            QvOnlineDeviceHelper.getInstance().addQueryList(deviceList);
        }
    }

    public void addQueryListEx(List<QvDevice> deviceList) {
        if (deviceList != null && !deviceList.isEmpty()) {
            QvOnlineDeviceHelper.getInstance().addQueryList(deviceList);
        }
    }

    /**
     * Sends the whole current device list without a null or empty check.
     */
    public void addQueryList() {
        List<QvDevice> deviceList = QvVariates.getDeviceList();
        QvOnlineDeviceHelper.getInstance().addQueryList(deviceList);
    }

    public void addOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().addOnlineListener(listener);
    }

    public void removeOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeOnlineListener(listener);
    }

    public void removeQuery(String umid) {
        String deviceName = umid;
        QvDevice device = QvVariates.getDirectDevice(umid);
        int cloudType = 1;
        if (device != null) {
            cloudType = device.getCloudType();
        }
        QvOnlineDeviceHelper.getInstance().removeQuery(deviceName, cloudType);
    }

    public void addIpQueryList(List<String> ipList) {
        QvOnlineDeviceHelper.getInstance().addIpQueryList(ipList);
    }

    /**
     * Fires at once if the down channel is already initialized. Otherwise the callback set up in
     * `initDownChannel` reads this field when it fires, so the latest listener set is the one
     * notified.
     */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
        if (initListener != null&&DownChannelManager.getInstance().isInit()) {
            initListener.onComplete();
        }
    }

    /**
     * @param isLocalMode true: without an init listener, complete the initialization once the down channel is ready
     */
    public void setLocalMode(boolean isLocalMode) {
        this.isLocalMode = isLocalMode;
    }

    /**
     * Does nothing beyond logging if the down channel is already running.
     * `SDKConfig.AUTH_MANAGER_V2` selects which auth component is initialized. Either callback
     * notifies the listener if one is set. Without a listener, in local mode it finishes auth
     * itself: the V2 path calls `initComplete` and the other path calls `reLogin`.
     */
    public void initDownChannel(Context context) {
        if (!DownChannelManager.getInstance().isRunning()){
            if(SDKConfig.AUTH_MANAGER_V2) {
                QvAuthManager.getInstance().init();
                DownChannelManager.getInstance().setDownChannelInitListener(() -> {
                    if (initListener != null) {
                        initListener.onComplete();
                    } else {
                        if (isLocalMode) {
                            QvAuthManager.getInstance().initComplete();
                        }
                    }
                });
            }else{
                QvUserAuthCore.getInstance().initParams(context);
                DownChannelManager.getInstance().setDownChannelInitListener(() -> {
                    if (initListener != null) {
                        initListener.onComplete();
                    } else {
                        if (isLocalMode) {
                            QvUserAuthCore.getInstance().reLogin();
                        }
                    }
                });
            }
        } else {
            LogUtil.i("auth serve already init ");
        }
    }

    /**
     * Tears down in order: down channel, connected region, stored server address, native P2P
     * client, then the cached user and device state in `clearInfo`.
     */
    public void release() {
        LogUtil.i("release sdk");
        DownChannelManager.getInstance().release();
        QvLocationManager.getInstance().resetCurrentConnectRegionId();
        clearLocalServerAddress();
        QvJniApi.destroyP2PClient();
        clearInfo();
    }

    /**
     * Clears the users of both auth components, whichever one was in use, and then all device,
     * alarm and online-query state.
     */
    public void clearInfo() {
        LogUtil.i("clear Info");
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAuthManager.getInstance().cleanQvUser();
        QvAlarmCore.getInstance().clear();
        QvVariates.cleanAll();
        SDKVariates.clearCheckedDevUidList();
        clearDevStateQuery();
        QvOnlineDeviceHelper.getInstance().clearOnlineListener();
        QvDeviceSDK.getInstance().clean();
    }

    public void clearDevStateQuery() {
        QvOnlineDeviceHelper.getInstance().clearDevStateQuery();
    }

    public void setLogShown(boolean isShowLog) {
        QvJniApi.showLog(isShowLog);
        LogUtil.LogSwitch(isShowLog);
    }

    public void setP2pTestTimeout(int timeout) {
        this.p2pTestTimeout = timeout;
    }

    /**
     * An empty array is ignored. `aesKey` must be non-null because its length is read.
     */
    public void setAesKey(byte[] aesKey) {
        if (aesKey.length > 0) {
            EncryptUtil.initAesKey(aesKey);
            LogUtil.i("init encrypt");
        }
    }

    public void setAudioParam(boolean isOpenAECM, boolean isOpenNS, boolean isOpenAGC) {
        SDKVariates.STATE_AUDIO_AECM = isOpenAECM;
        SDKVariates.STATE_AUDIO_NS = isOpenNS;
        SDKVariates.STATE_AUDIO_AGC = isOpenAGC;
    }

    /**
     * Any code other than the three known constants throws before anything is assigned. V1.10 and
     * V1.13 set the version string and turn on the new add-device protocol. V102 clears the
     * version string and leaves that protocol flag as it was.
     */
    public void setAuthVersionCode(int code) {
        if (SDKConst.AUTH_VERSION_CODE_V102 != code && SDKConst.AUTH_VERSION_CODE_V110 != code && SDKConst.AUTH_VERSION_CODE_V113 != code) {
            throw new IllegalArgumentException();
        }
        SDKVariates.AUTH_VERSION_CODE = code;
        switch (code) {
            case SDKConst.AUTH_VERSION_CODE_V102:
                UserAuthJsonRequestHelper.VERSION = UserAuthRequestHelper.VERSION = "";
                break;
            case SDKConst.AUTH_VERSION_CODE_V110:
                UserAuthJsonRequestHelper.VERSION = UserAuthRequestHelper.VERSION = "v1.10";
                SDKConfig.NEW_ADD_DEVICE_PROTOCOL = true;
                break;
            case SDKConst.AUTH_VERSION_CODE_V113:
                UserAuthJsonRequestHelper.VERSION = UserAuthRequestHelper.VERSION = "v1.13";
                SDKConfig.NEW_ADD_DEVICE_PROTOCOL = true;
                break;
            default:
                break;
        }
    }

    /**
     * Skips the device lookup and queries with the caller's cloud type.
     */
    public void addQuery(String umid, int cloudType) {
        QvOnlineDeviceHelper.getInstance().addQuery(umid, cloudType);
    }

    public interface InitListener {
        void onComplete();
    }
}
