package com.taltalia.qvplayer.jni;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * JNI bridge to the player library's network part: its set-up, the online state of devices and the
 * LAN search.
 */
public class QvJniApi {

    static {
        System.loadLibrary("qv-player");
    }

    public static native void initLog();

    /** cbbJson: the app's CBBConfig.xml text; oemId without commas. */
    public static native void init(String cbbJson, String oemId);

    public static native void showLog(boolean isShowLog);

    public static native void destroyP2PClient();

    /** Drops the library's port connections, e.g. when the network comes back. */
    public static native void ResetNetPortServer();

    /** 1 online, 0 offline. */
    public static native int getDevState(String uid);

    public static native int devStateQuery(String uid);

    /** QvPlayerCore.CONNECT_TYPE_*: 1 P2P, 2 forward, 3 direct; 0 not connected. */
    public static native int getDevConnMode(String uid);

    public static native void lanSearchClear();

    public static native QvLanSearchInfo[] lanSearchGet();

    public static List<QvLanSearchInfo> getLanSearchInfo() {
        return new ArrayList<>(Arrays.asList(lanSearchGet()));
    }

    public static List<QvDevice> getLanSearchDevices() {
        List<QvDevice> devices = new ArrayList<>();
        for (QvLanSearchInfo info : lanSearchGet()) {
            QvDevice device = new QvDevice();
            device.setUmid(info.getUid());
            device.setIp(info.getIpInfo());
            device.setPort(info.getStreamPort());
            device.setCgiPort(info.getCgiPort());
            device.setCloudType(info.getCloudType());
            devices.add(device);
        }
        return devices;
    }

    /** The found devices from position idx on, only those of uids when it names any. */
    public static void getItemLanSearchInfo(int idx, Set<String> uids, LoadListener<List<QvLanSearchInfo>> listener) {
        List<QvLanSearchInfo> all = getLanSearchInfo();
        List<QvLanSearchInfo> items = new ArrayList<>();
        for (int i = Math.max(idx, 0); i < all.size(); i++) {
            if (uids == null || uids.isEmpty() || uids.contains(all.get(i).getUid())) items.add(all.get(i));
        }
        listener.onResult(new QvResult<>(0, items));
    }
}
