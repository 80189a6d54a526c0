package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Knows the base address of every cloud service (0 user/auth, 1 alarm, 2 p2p, 3 app info, 4 oauth2,
 * 5 csms, 6 cspm, 7 log, 8 openapi-tdk, 9 push, 10 sso) for the current region group. Addresses
 * are kept per group in SpUtil. A missing one is asked of the P2P server discovery; without an
 * answer, the address the app configured (QvOpenSDK.setService) serves every type.
 */
public class QvLocationManager {
    private static final int QUERY_TIMEOUT = 10000;

    private static class SingletonHolder {
        private static final QvLocationManager instance = new QvLocationManager();
    }

    public static QvLocationManager getInstance() {
        return SingletonHolder.instance;
    }

    /** Service type to "queried at start". */
    private final Map<Integer, Boolean> queryTypes = new ConcurrentHashMap<>();
    private volatile int currentRegionId = -1;
    private volatile int currentIpRegionId = -1;

    private QvLocationManager() {
        queryTypes.put(0, true);
        queryTypes.put(1, true);
        queryTypes.put(2, true);
    }

    public void init() {
        currentRegionId = SpUtil.getInstance().getLastConnectRegionId();
        QvP2PManager p2PManager = SDKVariates.getP2PManager();
        if (p2PManager != null) {
            p2PManager.setOnServiceQueryListener(this::saveServerInfo);
        }
    }

    private void saveServerInfo(QvServerInfo info) {
        if (info == null || TextUtils.isEmpty(info.getHttpsAddress())) return;
        int group = info.getGroupId();
        if (currentRegionId < 0) {
            currentRegionId = group;
        }
        currentIpRegionId = info.getCurrentIpGroupId();
        LogUtil.i("service " + info.getType() + " group " + group + ": " + info.getHttpsAddress());
        SpUtil.getInstance().setServiceUrl(group, info.getType(), info.getHttpsAddress());
    }

    /** The address the app configured, as a base URL ending in "/", or "" when none is set. */
    private static String getConfiguredUrl() {
        if (TextUtils.isEmpty(SDKVariates.ADDRESS)) return "";
        String address = SDKVariates.ADDRESS;
        if (!address.contains("://")) address = "https://" + address;
        if (SDKVariates.PORT > 0 && address.indexOf(':', address.indexOf("://") + 3) < 0) {
            address = address + ":" + SDKVariates.PORT;
        }
        return address.endsWith("/") ? address : address + "/";
    }

    public void addQueryServiceType(int type, boolean queryAtStart) {
        queryTypes.put(type, queryAtStart);
    }

    /** Bit n set for each service type n to query; with onlyStart, only those queried at start. */
    public int getTypeMask(boolean onlyStart) {
        int mask = 0;
        for (Map.Entry<Integer, Boolean> entry : queryTypes.entrySet()) {
            if (!onlyStart || entry.getValue()) mask |= 1 << entry.getKey();
        }
        return mask;
    }

    public int getCurrentRegionId() {
        return currentRegionId;
    }

    public int getCurrentIpRegionId() {
        return currentIpRegionId;
    }

    public int getLastRegionId() {
        return SpUtil.getInstance().getLastConnectRegionId();
    }

    public void resetCurrentConnectRegionId() {
        currentRegionId = -1;
        SpUtil.getInstance().setLastConnectRegionId(-1);
    }

    public String getServiceUrl(int type, int regionId) {
        return SpUtil.getInstance().getServiceUrl(regionId, type);
    }

    /** The known address of the type in the current group, else the configured one. */
    public String getCurrentUrl(int type) {
        String url = getServiceUrl(type, currentRegionId);
        return TextUtils.isEmpty(url) ? getConfiguredUrl() : url;
    }

    public void switchToTargetGroup(int regionId) {
        currentRegionId = regionId;
        SpUtil.getInstance().setLastConnectRegionId(regionId);
        SpUtil.getInstance().setAddressGroupId(regionId);
    }

    /** Goes back to the group of the region the client's IP belongs to, when it is known. */
    public void switchToCurrent() {
        if (currentIpRegionId >= 0 && currentIpRegionId != currentRegionId) {
            switchToTargetGroup(currentIpRegionId);
        }
    }

    /** Forgets the stored address of the type in the group, so the next use looks it up again. */
    public void setCacheFail(int regionId, int type) {
        SpUtil.getInstance().clearServiceUrl(regionId, type);
    }

    public void researchCurrentService(int type) {
        setCacheFail(currentRegionId, type);
    }

    public Observable<String> getCurrentService(int type) {
        return queryTargetService(currentRegionId, type);
    }

    public void getCurrentService(int type, LoadListener<String> listener) {
        getCurrentService(type).subscribe(
                url -> listener.onResult(new QvResult<>(url)),
                e -> listener.onResult(new QvResult<>(-1)));
    }

    /**
     * The stored address of the type in the group; else the answer of the P2P discovery (saved for
     * the next time); else the configured address. Fails when there is none of these.
     */
    public Observable<String> queryTargetService(int regionId, int type) {
        String cached = getServiceUrl(type, regionId);
        if (!TextUtils.isEmpty(cached)) return Observable.just(cached);
        QvP2PManager p2PManager = SDKVariates.getP2PManager();
        Observable<String> query = p2PManager == null ? Observable.just("") : Observable.<String>create(emitter -> {
            int ret = p2PManager.queryServiceAddress(1 << type, QUERY_TIMEOUT, infos -> {
                String url = "";
                if (infos != null) {
                    for (QvServerInfo info : infos) {
                        saveServerInfo(info);
                        if (info != null && info.getType() == type && !TextUtils.isEmpty(info.getHttpsAddress())) {
                            url = info.getHttpsAddress();
                        }
                    }
                }
                emitter.onNext(url);
                emitter.onComplete();
            });
            if (ret < 0) {
                emitter.onNext("");
                emitter.onComplete();
            }
        }).timeout(QUERY_TIMEOUT + 2000, TimeUnit.MILLISECONDS, Observable.just(""));
        return query.flatMap(url -> {
            if (TextUtils.isEmpty(url)) url = getConfiguredUrl();
            return TextUtils.isEmpty(url) ? Observable.error(new Throwable("no address for service " + type))
                    : Observable.just(url);
        });
    }
}
