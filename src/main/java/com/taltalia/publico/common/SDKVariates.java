/*
 * Holds process-wide static configuration and session state, such as media paths, the application
 * context, identifiers, the server address and port, and audio processing flags. It also holds
 * pluggable collaborators. The two compat managers and the IoT control start with default
 * implementations. The P2P manager has no default, so setP2PManager must run before getP2PManager,
 * which otherwise throws. Compat checks combine both compat managers. A shared list of checked
 * device uids is created lazily and can be pruned against the current device list.
 */
package com.taltalia.publico.common;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.compat.QvCompatDefaultManager;
import com.taltalia.compat.QvCompatDefaultManager2;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.iot.control.DefaultIotControl;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class SDKVariates {

    public static String THUMBNAIL_PATH = ""; //图片
    public static String ALBUM_PATH = ""; //抓图
    public static String VIDEO_PATH = ""; //录像
    public static Context applicationContext;

    public static String CID;
    public static String OEM_ID;
    public static String NOTIFY_LANGUAGE;
    public static int CLIENT_TYPE;

    /**
     * 0-GCM/MIPUSH  1-JPSUH  2-IGT
     * */
    public static int PUSH_TOKEN_TYPE;

    //定阅
    public static String ALARM_CLIENT_ID;// 客户Id
    //注册
    public static String UUID;


    public static String ACCOUNT_ID;
    public static String SESSION_ID;
    public static String ADDRESS;
    public static int PORT;
    public static int AUTH_VERSION_CODE;

    public static int APP_ID;

    /**
     * Both compat managers begin with default instances, so their getters succeed unless a setter
     * has since passed null, in which case they throw NullPointerException.
     */
    private static QvCompatManager compatManager = new QvCompatDefaultManager();
    private static QvCompatManager2 compatManager2 = new QvCompatDefaultManager2();
    private static IIotControl iotControl = new DefaultIotControl();

    //回音消除
    public static boolean STATE_AUDIO_AECM;
    //降噪
    public static boolean STATE_AUDIO_NS;
    //增益
    public static boolean STATE_AUDIO_AGC;

    public static void setCompatManager(QvCompatManager compatManager) {
        SDKVariates.compatManager = compatManager;
    }

    public static void setCompatManager2(QvCompatManager2 compatManager2) {
        SDKVariates.compatManager2 = compatManager2;
    }

    public static void setIotControl(IIotControl iotControl) {
        SDKVariates.iotControl = iotControl;
    }

    /**
     * Assigns the field declared below with no initializer; until this runs, getP2PManager throws.
     */
    public static void setP2PManager(QvP2PManager p2PManager) {
        SDKVariates.p2PManager = p2PManager;
    }

    public static QvCompatManager getCompatManager() {
        if (compatManager == null) {
            throw new NullPointerException("you need set a compat manager");
        }
        return compatManager;
    }

    public static QvCompatManager2 getCompatManager2() {
        if (compatManager2 == null) {
            throw new NullPointerException("you need set a compat manager2");
        }
        return compatManager2;
    }

    public static IIotControl getIotControl() {
        return iotControl;
    }

    private static QvP2PManager p2PManager;
    public static QvP2PManager getP2PManager() {
        if (p2PManager == null) {
            throw new NullPointerException("you need set a p2p manger");
        }
        return p2PManager;
    }

    public static Boolean isFilterOemDevice;
    public static boolean localMode;
    public static String thirdPartyAccountTag;


    /**
     * 当前是否被操作的设备类型是兼容设备
     */
    public static boolean isCompatDevice() {
        // True if either manager reports compat; a null manager counts as false here rather than
        // throwing as the getters do.
        return isCompatHsDevice() || isCompatLtDevice();
    }

    public static boolean isCompatHsDevice(){
        return compatManager != null && compatManager.isCompat();
    }

    private static volatile List<String> checkedDevUidList = new ArrayList<>();

    /**
     * Recreates the list if it was nulled and returns the live shared instance, so callers that
     * add or remove entries change the global selection.
     */
    public static List<String> getCheckedDevUidList() {
        if (checkedDevUidList == null) {
            checkedDevUidList = new ArrayList<>();
        }
        return checkedDevUidList;
    }

    public static void removeCheckedDevUid(String uid) {
        // Null or empty uids are ignored; List.remove drops only the first matching entry, so
        // duplicates survive one call.
        if (TextUtils.isEmpty(uid)) return;
        getCheckedDevUidList().remove(uid);
    }

    public static void clearCheckedDevUidList() {
        getCheckedDevUidList().clear();
    }

    /**
     * 清除局域网设备选中项目
     */
    public static void clearCheckedIpDevUidList() {
        // Despite its name, this list collects the uids to keep: those not matching any local-mode
        // device. For example, checked [A, B] with A a local-mode device leaves [B].
        List<String> deletedUidList = new ArrayList<>();
        List<QvDevice> deviceList = QvVariates.getDeviceList();
        for (String uid: getCheckedDevUidList()) {
            boolean isLocalDevice = false;
            for (QvDevice device : deviceList) {
                if (device.isLocalMode() && uid.equals(device.getUmid())) {
                    isLocalDevice = true;
                    break;
                }
            }
            if (!isLocalDevice) {
                deletedUidList.add(uid);
            }
        }
        // Uses the field directly; the getCheckedDevUidList call in the loop has already ensured
        // it is non-null.
        checkedDevUidList.clear();
        checkedDevUidList.addAll(deletedUidList);
    }

    public static boolean isCompatLtDevice() {
        return compatManager2 != null && compatManager2.isCompat();
    }

    public static Integer getCompatDeviceInfo() {
        int result = 0;
        // The Hs flag goes in at index 0 and the Lt flag at index 1. An all-false result stays 0
        // and is returned as null, not 0.
        result = DataUtil.setIntState(result, 0, isCompatHsDevice());
        result = DataUtil.setIntState(result, 1, isCompatLtDevice());
        return result == 0 ? null : result;
    }
}
