package com.taltalia.qvnet.device;

import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.p2pv2.QvP2PV2Api;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the online state of the queried devices. The P2P v2 layer reports states as it learns
 * them, and a worker asks every two seconds: the P2P layer (SDKVariates.getP2PManager) for cloud
 * devices, the compat managers for HS (cloud type 2) and LT (cloud type 3) devices, a TCP connect
 * to ip:cgiPort for IP-added devices; while a LAN search is on (setLanSearchTime) it also reads
 * the LAN search results, which mark devices LAN-online with their local address. Changes reach
 * the online listeners on the main thread.
 */
public class QvOnlineDeviceHelper {
    private static final int POLL_SECONDS = 2;

    private final Map<String, QvDeviceOnlineStatus> statusMap = new ConcurrentHashMap<>();
    private final Map<String, Integer> queryMap = new ConcurrentHashMap<>();
    private final Set<String> ipQuerySet = ConcurrentHashMap.newKeySet();
    private final List<DeviceOnlineStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, LanPreviewListener> lanPreviewListeners = new ConcurrentHashMap<>();
    private volatile long lanSearchEnd;
    private boolean lanSearching;
    private ScheduledExecutorService worker;

    public interface DeviceOnlineStatusListener {
        void onChange(QvDeviceOnlineStatus status);
    }

    /** Called once when the device shows up on the LAN. */
    public interface LanPreviewListener {
        void onLanOnline();
    }

    private QvOnlineDeviceHelper() {
    }

    private static class SingletonHolder {
        private static final QvOnlineDeviceHelper INSTANCE = new QvOnlineDeviceHelper();
    }

    public static QvOnlineDeviceHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts the worker (once), takes the state reports of the P2P v2 layer and lets the LT compat
     * manager report to the same listeners.
     */
    public synchronized void start() {
        SDKVariates.getCompatManager2().setOnlineListener(listeners);
        try {
            if (SDKVariates.getP2PManager().getVersion() == QvP2PManager.VERSION_V2) {
                QvP2PV2Api.setDeviceOnlineStatusListener((uid, mask) -> {
                    synchronized (statusMap) {
                        QvDeviceOnlineStatus old = statusMap.get(uid);
                        update(uid, QvP2PV2Api.getIntState(mask, QvP2PV2Api.ONLINE_MASK_P2P) ? 1 : 0, old != null && old.isLanOnline(), old);
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e("p2p not set: " + e);
        }
        if (worker != null) return;
        worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "qv-online");
            t.setDaemon(true);
            return t;
        });
        worker.scheduleWithFixedDelay(this::poll, 0, POLL_SECONDS, TimeUnit.SECONDS);
    }

    private void pollSoon() {
        start();
        worker.execute(this::poll);
    }

    public void addQuery(String umid, int cloudType) {
        if (TextUtils.isEmpty(umid)) return;
        queryMap.put(umid, cloudType);
        try {
            if (cloudType == QvDevice.CLOUD_TYPE_HS) {
                if (SDKVariates.isCompatHsDevice()) SDKVariates.getCompatManager().addDeviceStatusQuery(umid);
            } else if (cloudType == QvDevice.CLOUD_TYPE_LT) {
                SDKVariates.getCompatManager2().addDeviceStatusQuery(umid);
            } else {
                SDKVariates.getP2PManager().addDeviceStatusQuery(umid);
            }
        } catch (Exception e) {
            LogUtil.e("add query " + umid + ": " + e);
        }
        pollSoon();
    }

    /** IP-added devices are checked by address, the others through their cloud. */
    public void addQueryList(List<QvDevice> deviceList) {
        if (deviceList == null) return;
        for (QvDevice device : deviceList) {
            if (device.isIpAddDevice()) {
                ipQuerySet.add(device.getUmid());
            } else {
                addQuery(device.getUmid(), device.getCloudType());
            }
        }
        pollSoon();
    }

    /** Uids of IP-added devices, checked by a connect to their ip:cgiPort. */
    public void addIpQueryList(List<String> uidList) {
        if (uidList == null) return;
        ipQuerySet.addAll(uidList);
        pollSoon();
    }

    public void removeQuery(String umid, int cloudType) {
        queryMap.remove(umid);
        ipQuerySet.remove(umid);
        if (cloudType == QvDevice.CLOUD_TYPE_LT) SDKVariates.getCompatManager2().removeDeviceStatusQuery(umid);
    }

    /** Forgets every query and every known state (e.g. on logout). */
    public void clearDevStateQuery() {
        queryMap.clear();
        ipQuerySet.clear();
        statusMap.clear();
        try {
            SDKVariates.getP2PManager().clearDeviceStatusQuery();
        } catch (Exception e) {
            LogUtil.e("clear query: " + e);
        }
        SDKVariates.getCompatManager2().clearDevStateQuery();
    }

    /** Forgets what the LAN search found so far. */
    public void clearLocalDevice() {
        try {
            SDKVariates.getP2PManager().lanSearchDeviceClear();
            if (SDKVariates.isCompatHsDevice()) SDKVariates.getCompatManager().lanSearchDeviceClear();
        } catch (Exception e) {
            LogUtil.e("clear lan: " + e);
        }
        for (QvDeviceOnlineStatus status : statusMap.values()) {
            if (!ipQuerySet.contains(status.getUid())) {
                boolean wasLan = status.isLanOnline();
                status.setLanOnline(false);
                status.setLocalIp(null);
                status.setStatus(code(p2p(status.getStatus()), false));
                if (wasLan) notifyChange(status);
            }
        }
    }

    /** Searches the LAN for the next seconds; 0 stops the search. */
    public void setLanSearchTime(int seconds) {
        lanSearchEnd = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
        pollSoon();
    }

    /** The last known state of the device, or null when it was never seen. */
    public QvDeviceOnlineStatus getOnlineStatus(String uid) {
        return uid == null ? null : statusMap.get(uid);
    }

    public boolean isP2pOnline(String uid) {
        QvDeviceOnlineStatus status = getOnlineStatus(uid);
        return status != null && status.isP2pOnline();
    }

    public void addOnlineListener(DeviceOnlineStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnlineListener(DeviceOnlineStatusListener listener) {
        listeners.remove(listener);
    }

    public void clearOnlineListener() {
        listeners.clear();
    }

    public void addLanPreviewListener(String uid, LanPreviewListener listener) {
        if (uid != null && listener != null) lanPreviewListeners.put(uid, listener);
    }

    public void removeLanPreviewListener(String uid) {
        if (uid != null) lanPreviewListeners.remove(uid);
    }

    private void poll() {
        try {
            for (Map.Entry<String, Integer> e : queryMap.entrySet()) {
                queryCloud(e.getKey(), e.getValue());
            }
            for (String uid : ipQuerySet) {
                queryIp(uid);
            }
            lanSearch();
        } catch (Exception e) {
            LogUtil.e("online poll: " + e);
        }
    }

    private void queryCloud(String uid, int cloudType) {
        QvDeviceOnlineStatus old = statusMap.get(uid);
        if (cloudType == QvDevice.CLOUD_TYPE_LT) {
            QvDeviceOnlineStatus status = SDKVariates.getCompatManager2().getDeviceStatus(uid);
            if (status != null) update(uid, status.getStatus(), old != null && old.isLanOnline(), old);
            return;
        }
        int state;
        if (cloudType == QvDevice.CLOUD_TYPE_HS) {
            if (!SDKVariates.isCompatHsDevice()) return;
            state = SDKVariates.getCompatManager().getDeviceStatus(uid);
        } else {
            state = SDKVariates.getP2PManager().getDeviceStatus(uid);
        }
        update(uid, state > 0 ? 1 : (state == 0 ? 0 : -1), old != null && old.isLanOnline(), old);
    }

    private void queryIp(String uid) {
        QvDevice device = QvVariates.getDirectDevice(uid);
        if (device == null) return;
        String ip = device.getUseIp();
        int port = device.getCgiPort();
        boolean reach = false;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), 1000);
            reach = true;
        } catch (Exception e) {
            // unreachable
        }
        QvDeviceOnlineStatus status = update(uid, reach ? 1 : 0, reach, statusMap.get(uid));
        status.setLocalIp(ip);
        status.setLocalPort(port);
    }

    private void lanSearch() {
        boolean on = System.currentTimeMillis() < lanSearchEnd;
        if (!on && !lanSearching) return;
        QvP2PManager p2p = SDKVariates.getP2PManager();
        boolean hs = SDKVariates.isCompatHsDevice();
        QvCompatManager compat = hs ? SDKVariates.getCompatManager() : null;
        if (!on) {
            lanSearching = false;
            p2p.lanSearchDeviceStop();
            if (hs) compat.lanSearchDeviceStop();
            return;
        }
        if (!lanSearching) {
            lanSearching = true;
            p2p.lanSearchDeviceStart();
            if (hs) compat.lanSearchDeviceStart();
        }
        onLanFound(p2p.lanSearchDeviceGet());
        if (hs) onLanFound(compat.lanSearchDeviceGet());
    }

    private void onLanFound(QvLanSearchInfo[] infos) {
        if (infos == null) return;
        for (QvLanSearchInfo info : infos) {
            if (info == null || TextUtils.isEmpty(info.getUid())) continue;
            String uid = info.getUid();
            if (!queryMap.containsKey(uid) && !ipQuerySet.contains(uid)) addQuery(uid, QvDevice.CLOUD_TYPE_QV);   // its P2P state too
            boolean changed;
            QvDeviceOnlineStatus status;
            synchronized (statusMap) {
                QvDeviceOnlineStatus old = statusMap.get(uid);
                changed = old == null || !old.isLanOnline() || !Objects.equals(old.getLocalIp(), info.getIpInfo());
                status = new QvDeviceOnlineStatus(uid, code(old == null ? -1 : p2p(old.getStatus()), true));
                status.setLanOnline(true);
                status.setLocalIp(info.getIpInfo());
                status.setLocalPort(info.getCgiPort());
                status.setDirectMode(info.getDirectMode());
                statusMap.put(uid, status);
            }
            if (changed) {
                notifyChange(status);
                LanPreviewListener listener = lanPreviewListeners.get(uid);
                if (listener != null) RxJavaUtils.RunOnMainThread(listener::onLanOnline);
            }
        }
    }

    /**
     * The app's online code of a P2P state (1 online, 0 offline, -1 unknown) and the LAN flag: 0 offline,
     * 1 on the LAN (P2P not known), 2 on the LAN with P2P offline, 3 P2P online, 4 P2P online and on the LAN.
     */
    static int code(int p2p, boolean lan) {
        if (p2p > 0) return lan ? 4 : 3;
        if (p2p == 0) return lan ? 2 : 0;
        return lan ? 1 : -1;
    }

    /** The P2P state (1, 0, -1) of an online code. */
    static int p2p(int code) {
        return code == 3 || code == 4 ? 1 : (code == 0 || code == 2 ? 0 : -1);
    }

    /** Stores the P2P state as a code with the LAN flag (keeping the LAN details of the last one) and tells the listeners when it changed. */
    private QvDeviceOnlineStatus update(String uid, int state, boolean lanOnline, QvDeviceOnlineStatus old) {
        state = code(state, lanOnline);
        QvDeviceOnlineStatus status = new QvDeviceOnlineStatus(uid, state);
        status.setLanOnline(lanOnline);
        if (old != null) {
            status.setLocalIp(old.getLocalIp());
            status.setLocalPort(old.getLocalPort());
            status.setDirectMode(old.getDirectMode());
        }
        statusMap.put(uid, status);
        if (old == null || old.getStatus() != state || old.isLanOnline() != lanOnline) {
            notifyChange(status);
        }
        return status;
    }

    private void notifyChange(QvDeviceOnlineStatus status) {
        LogUtil.i("online change: " + status);
        RxJavaUtils.RunOnMainThread(() -> {
            for (DeviceOnlineStatusListener listener : listeners) {
                listener.onChange(status);
            }
        });
    }
}
