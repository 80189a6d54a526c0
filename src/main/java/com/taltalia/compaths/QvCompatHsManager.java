/*
 * Adapts one camera SDK (PlayerClient, ClientCore and a P2P manager) to the common QvCompatManager
 * interface, translating its results into QvDevice, QvResult and QvLanSearchInfo objects. initSDK
 * must run after setPushFlag, because the push flag is read by the web client, the host setup and
 * every new PushClientInfo. Push-client and relay addresses are resolved through
 * HsWebClient.checkHsConnect, cached per id in clientInfoMap and HsCacheUtil, and the relay IP
 * starts the P2P manager. LAN search runs on an io thread, merges devices into localDeviceList and
 * feeds waiting listeners on the main thread. A background loop reads core log lines and restarts
 * device-status queries.
 */
package com.taltalia.compaths;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.Player.Core.PlayerClient;
import com.Player.Source.LogOut;
import com.Player.Source.TSearchDev;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevListBody;
import com.Player.web.websocket.ClientCore;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compaths.web.HsWebClient;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.stream.NewAllStreamParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class QvCompatHsManager extends QvCompatManager {
    private final Context context;
    /**
     * Sent both to HsWebClient.initParam and as the type of every new PushClientInfo.
     */
    private final int clientType = 3;
    /**
     * Null until setPushFlag is called; initSDK, initHsSDK and getClientInfo all read it, so it
     * must be set before initSDK.
     */
    private String pushFlag;
    /**
     * Shared by startDeviceStatusQuery and the log loop in startLog, which restarts a status query
     * only when filter() returns false.
     */
    private final QvFilter filter = new QvFilter(2000L);
    /**
     * Resolved push-client info keyed by client id, either "<account>_<ALARM_CLIENT_ID>" or
     * ALARM_CLIENT_ID alone in no-login mode; a hit skips the network lookup.
     */
    private final Map<String, PushClientInfo> clientInfoMap = new HashMap<>();
    /**
     * Every device found by LAN search since the last lanSearchDeviceClear, unique by umid;
     * written on the io thread, read by lanSearchDeviceGet.
     */
    private final List<QvDevice> localDeviceList = new CopyOnWriteArrayList<>();
    /**
     * IPs already returned by lanSearchDeviceGet, so each IP is handed out only once until
     * cleared.
     */
    private final Set<String> localDeviceOutSet = new HashSet<>();
    private boolean isStartLanSearch;
    private final CompositeDisposable disposableLocalDevice = new CompositeDisposable();
    private Disposable disposableLog;
    /**
     * Listeners waiting for the LAN search in progress; they are called once and then removed.
     */
    private final List<LoadListener<List<QvDevice>>> lanSearchCallback = new CopyOnWriteArrayList<>();
    /**
     * True while a LAN search runs; set inside a synchronized block and reset on the main thread
     * when the search ends.
     */
    private volatile boolean isSearching;
    /**
     * Computed once from the application context in the constructor and passed to setupHost and to
     * every new PushClientInfo.
     */
    private final int lang;
    private final QvCompatHsP2PManager p2PManager;

    private final ClientCore clientCore;
    private final PlayerClient playerClient;

    /**
     * Sets fixed defaults, service port 8888 and P2P port 8300, which initSDK later reads through
     * getServicePort and getP2pPort.
     */
    public QvCompatHsManager(Application context) {
        super();
        setServicePort(8888);
        setP2pPort(8300);
        p2PManager = new QvCompatHsP2PManager();
        clientCore = ClientCore.getInstance();
        playerClient = new PlayerClient();
        this.context = context;
        filter.setInfo("Hs Device status");
        lang = HsCompatHelper.getHSPushSupportLocale(context);
    }

    @Override
    public void initSDK() {
        // pushFlag is read here, so setPushFlag has to come before initSDK.
        HsWebClient.getInstance().initParam(pushFlag, clientType);
        startLog();
        p2PManager.setDefaultParam(getAddress(), getP2pPort());
        // Cached relay info is reused only when it was saved for the same service address;
        // otherwise it is wiped and the new address recorded, so a relay from another server is
        // not reused.
        if (Objects.equals(HsCacheUtil.getInstance().getService(), getAddress())) {
            String ip = HsCacheUtil.getInstance().getUstIp();
            // With no cached relay IP, P2P is not started here and waits for a later address
            // lookup that finds one.
            if (!TextUtils.isEmpty(ip)) {
                p2PManager.initP2P(ip, HsCacheUtil.getInstance().getUstPort());
            }
        } else {
            HsCacheUtil.getInstance().setUstInfo("", 0);
            HsCacheUtil.getInstance().setService(getAddress());
        }
        // Runs last, after the web client and P2P defaults are set.
        initHsSDK();
    }

    /**
     * Resolves the relay and auth addresses for the no-login client id and starts P2P if a relay
     * IP comes back. It returns early once the id is in clientInfoMap, so repeated calls do no
     * network work.
     */
    @Override
    public void queryAddress() {
        String id = SDKVariates.ALARM_CLIENT_ID;
        LogUtil.i("start hs no login mode p2p server:" + id);
        PushClientInfo clientInfo = clientInfoMap.get(id);
        if (clientInfo != null) {
            LogUtil.i("已经解析过的免登录账号");
            return;
        }
        // With no cached auth IP for this id, checkHsConnect is called twice in sequence: the
        // first result is discarded and only the second reaches the observer. With a cached IP a
        // single call is made.
        if (TextUtils.isEmpty(HsCacheUtil.getInstance().getAuthIp(id))) {
            HsWebClient.getInstance().checkHsConnect(id)
                    .flatMap(clientInfo1 -> HsWebClient.getInstance().checkHsConnect(id))
                    .subscribe(dealWithNoLoginP2pInfo(id));
        } else {
            HsWebClient.getInstance().checkHsConnect(id).subscribe(dealWithNoLoginP2pInfo(id));
        }
    }

    /**
     * True only when the P2P manager reports status 2; every other value counts as not connected.
     */
    @Override
    public boolean isConnectService() {
        return p2PManager.getConnectStatus() == 2;
    }

    @Override
    public int getConnectStatus() {
        return p2PManager.getConnectStatus();
    }

    @Override
    public void deletePort(int port) {
        p2PManager.deletePort(port);
    }

    /**
     * Maps the caller's video type to the P2P manager's value: 0 becomes 1, 1 becomes 2, and any
     * other value returns -1 without adding a port.
     */
    @Override
    public int addPort(String devId, int videoType) {
        if (videoType == 0) {
            return p2PManager.addPort(devId, 1);
        } else if (videoType == 1) {
            return p2PManager.addPort(devId, 2);
        }
        return -1;
    }

    /**
     * Stops P2P and ends the log-reading loop from startLog; LAN search started by
     * lanSearchDeviceStart is not stopped here.
     */
    @Override
    public void release() {
        p2PManager.unInitP2P();
        if (disposableLog != null && !disposableLog.isDisposed()) {
            disposableLog.dispose();
            disposableLog = null;
        }
    }

    @Override
    public void setAlarmInfo(String uid, String alarmUrl, String alarmServer, int passagewayNo, int serverPort) {
        String address = "http://" + alarmUrl + ":" + serverPort + "/umeye_api";
        HsWebClient.getInstance().setRecordInfo(address, uid, alarmServer, passagewayNo);
    }

    @Override
    public int getDeviceStatus(String devId) {
        return p2PManager.getDeviceState(devId);
    }

    /**
     * Registers the device, starts a status query, then reads the state from the P2P manager, in
     * that order.
     */
    @Override
    public int getDirectDeviceStatus(String devId) {
        addDeviceStatusQuery(devId);
        startDeviceStatusQuery();
        return getDeviceStatus(devId);
    }

    @Override
    public void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener) {
        QvDeviceHelper.getInstance().correctDeviceParam(device, listener);
    }

    @Override
    public void getChannelNum(String devId, LoadListener<Integer> listener) {
        QvDeviceHelper.getInstance().getChannelNum(devId, listener);
    }

    @Override
    public void getChannelNum(QvDevice device, @NonNull LoadListener<Integer> listener) {
        QvDeviceHelper.getInstance().getChannelNum(device, listener);
    }

    /**
     * Returns cached info for the account's client id or builds it on subscription. The cached
     * object is shared and updated in place with the new alarm API and push type. The returned
     * Observable never signals an error: a failed lookup still emits the partly filled info.
     */
    @Override
    public Observable<PushClientInfo> getClientInfo(AlarmApi alarmApi, int pushType, String account) {
        // An empty account gets a bare info object holding only the alarm API; nothing is cached
        // and no network call is made.
        if (TextUtils.isEmpty(account)) {
            LogUtil.e("account is null");
            PushClientInfo info = new PushClientInfo();
            info.setAlarmApi(alarmApi);
            return Observable.just(info);
        }
        String id;
        // Example: account "user1" in login mode gives id "user1_" followed by ALARM_CLIENT_ID; in
        // no-login mode the account is not part of the id.
        if (SDKConfig.isNoLoginMode()) {
            id = SDKVariates.ALARM_CLIENT_ID;
        } else {
            id = account + "_" + SDKVariates.ALARM_CLIENT_ID;
        }
        LogUtil.i("auth mode:" + SDKConfig.getLoginMode() +
                " id:" + id);
        PushClientInfo clientInfo = clientInfoMap.get(id);
        if (clientInfo != null) {
            LogUtil.i("已经解析过的账号");
            // Platform changes only for push types 0 and 1; any other type updates pushType but
            // keeps the previous platform.
            if (clientInfo.getPushType() != pushType) {
                clientInfo.setPushType(pushType);
                // 设置 platform 参数
                switch(pushType){
                    case 0:    // 个推
                        clientInfo.setPlatform("getui");
                        break;
                    case 1:    // FCM推送
                        clientInfo.setPlatform("fcm");
                        break;
                }
            }
            clientInfo.setAlarmApi(alarmApi);
            return Observable.just(clientInfo);
        } else {
            // Observable.create defers the lookup until someone subscribes; the emitter is
            // completed by dealWithGetClientInfo.
            return Observable.create(o -> {
                PushClientInfo newInfo = new PushClientInfo();
                newInfo.setAlarmApi(alarmApi);
                newInfo.setPushType(pushType);
                // 设置 platform 参数
                switch (pushType) {
                    case 0:    // 个推
                        newInfo.setPlatform("getui");
                        break;
                    case 1:    // FCM推送
                        newInfo.setPlatform("fcm");
                        break;
                }
                newInfo.setId(id);
                newInfo.setType(clientType);
                newInfo.setCustom(pushFlag);
                newInfo.setLang(lang);
                // The auth IP cache here is keyed by account, matching the key
                // dealWithGetClientInfo writes; with no cached IP, checkHsConnect runs twice and
                // only the second result is used.
                if (TextUtils.isEmpty(HsCacheUtil.getInstance().getAuthIp(account))) {
                    HsWebClient.getInstance().checkHsConnect(id)
                            .flatMap(clientInfo1 -> HsWebClient.getInstance().checkHsConnect(id))
                            .subscribe(dealWithGetClientInfo(newInfo, account, o));
                } else {
                    HsWebClient.getInstance().checkHsConnect(id).subscribe(dealWithGetClientInfo(newInfo, account, o));
                }
            });
        }
    }

    /**
     * filter() is called for its effect on the shared filter and its result is ignored here; the
     * log loop in startLog is what acts on its return value.
     */
    @Override
    public void startDeviceStatusQuery() {
        filter.filter();
        p2PManager.startDeviceStatusQuery();
    }

    @Override
    public void addDeviceStatusQuery(String devId) {
        p2PManager.addDeviceStatusQuery(devId);
    }

    /**
     * In no-login mode it answers at once, with no request, with an empty message list and zero
     * counts.
     */
    @Override
    public void getAlarmList(int pageNo, int pageSize, String channelId, int type, List<Integer> alarmTypeList, String startTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        if (SDKConfig.isNoLoginMode()) {
            QvAlarmMsg alarmMsg = new QvAlarmMsg(0, "", "0", Collections.emptyList());
            listener.onResult(new QvResult<>(alarmMsg));
        } else {
            HsWebClient.getInstance().getAlarmList(pageNo, pageSize, channelId, type, alarmTypeList, startTime, endTime, listener);
        }
    }

    /**
     * The delete-all variant passes null instead of an id list.
     */
    @Override
    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
        HsWebClient.getInstance().deleteAlarmRecord(null, listener);
    }

    @Override
    public void deleteAlarmRecord(List<String> deleteIds, SimpleLoadListener listener) {
        // An empty id list is answered at once with -10004 and no request is sent.
        if(deleteIds.size() == 0) {
            listener.onResult(-10004);
        } else {
            HsWebClient.getInstance().deleteAlarmRecord(deleteIds, listener);
        }
    }

    /**
     * Runs one LAN search at a time. Each caller's listener is queued before the busy check, so a
     * caller arriving mid-search is answered by the search already running. A null listener, as
     * sent by the periodic search, only refreshes localDeviceList.
     */
    @Override
    public void getLanOnlineDeviceList(LoadListener<List<QvDevice>> listener) {
        if(listener != null) {
            lanSearchCallback.add(listener);
        }

        // The check and set happen under one lock, so two callers cannot both start a search.
        synchronized (this) {
            if(isSearching) {
                LogUtil.i("searching...");
                return;
            }
            isSearching = true;
        }

        Observable.<List<QvDevice>>create(o -> {
            List<QvDevice> deviceList = new ArrayList<>();
            QvDevice device;
            // The returned count drives the loop below; zero or a negative value gives an empty
            // list, which is still delivered as a success.
            int ret = playerClient.StartSearchDev(10);
            if (ret > 0) {
                for (int i = 0; i < ret; i++) {
                    TSearchDev searchDev = playerClient.SearchDevByIndex(i);
                    device = new QvDevice();
                    device.setCloudType(2);
                    device.setUmid(searchDev.sDevId);
                    device.setIp(searchDev.sIpaddr_1);
                    device.setUsername(searchDev.sDevUserName);
                    device.setChannelNum(searchDev.usChNum);
                    device.setOemid(searchDev.sCustomFlag);
                    device.setModel(searchDev.sDevModel);
                    device.setSubmask(searchDev.sNetmask_1);
                    device.setGateway(searchDev.sGateway_1);
                    // Port 34567 and CGI port 80 are fixed for every found device instead of being
                    // read from the search result.
                    device.setPort(34567);
                    device.setCgiPort(80);
                    deviceList.add(device);
                }
            }
            // Called after the loop whatever the count, so each search is closed before results
            // are published.
            playerClient.StopSearchDev();
            // Merges into localDeviceList on the io thread before listeners see the result, so
            // lanSearchDeviceGet can return the new devices afterwards.
            setLocal(deviceList);
            o.onNext(deviceList);
            o.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<QvDevice> qvDevices) {
                        QvResult<List<QvDevice>> result = new QvResult<>(qvDevices);
                        // The loop variable has the same name as the field: inside the loop it is
                        // one listener, while the clear() after the loop acts on the field's whole
                        // list.
                        for (LoadListener<List<QvDevice>> lanSearchCallback : lanSearchCallback) {
                            lanSearchCallback.onResult(result);
                        }
                        lanSearchCallback.clear();
                        // Reset only after every queued listener is called and removed, so the
                        // next call starts a fresh search.
                        isSearching = false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        QvResult<List<QvDevice>> result = new QvResult<>(-1);
                        for (LoadListener<List<QvDevice>> lanSearchCallback : lanSearchCallback) {
                            lanSearchCallback.onResult(result);
                        }
                        lanSearchCallback.clear();
                        // On failure every waiting listener gets error -1, and the flag is reset
                        // so later searches can still run.
                        isSearching = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs in with ClientCore, then fetches the node tree and rebuilds it into devices with
     * channels. When isOnline is true, direct-IP devices and repeated umids are left out, so only
     * the first device per umid is returned.
     */
    @Override
    public void getDeviceList(String userName, String pwd, boolean isOnline, LoadListener<List<QvDevice>> listener) {
        clientCore.loginServerAtUserId(context, userName, pwd, new HsSdkResponseHandler(new HsSdkResponseHandler.Callback() {
            @Override
            public void onFail(int errorCode) {
                LogUtil.i("onFail: " + errorCode);
                // Server codes are mapped to SDK codes: 508 becomes 100101001, 406 and 512 become
                // 100100003, and any other code becomes -1.
                switch (errorCode) {
                    case 508:
                        listener.onResult(new QvResult<>(100101001));
                        break;
                    case 406:
                    case 512:
                        listener.onResult(new QvResult<>(100100003));
                        break;
                    default:
                        listener.onResult(new QvResult<>(-1));
                        break;
                }
            }

            @Override
            public void onSuccess(Object obj) {

                LogUtil.i("login success");

                // Only runs after a successful login; a failure here reports -1 to the listener.
                clientCore.getNodeList(0, 0, 0, new HsSdkResponseHandler(new HsSdkResponseHandler.Callback() {

                    @Override
                    public void onFail(int errorCode) {

                        LogUtil.i("get device fail: " + errorCode);

                        listener.onResult(new QvResult<>(-1));
                    }

                    @Override
                    public void onSuccess(Object obj) {

                        ResponseDevList responseDevList = (ResponseDevList) obj;
                        ResponseDevListBody responseDevListBody = responseDevList.b;
                        // A missing body is reported as -1 rather than an empty list.
                        if (responseDevListBody == null) {
                            listener.onResult(new QvResult<>(-1));
                            return;
                        }

                        List<DevItemInfo> devItemInfoList = responseDevListBody.nodes;

                        LogUtil.i("node count = " + devItemInfoList.size());

                        List<QvDevice> retDeviceList = new ArrayList<>();

                        Set<String> uidSet = new HashSet<>();

                        Map<Integer, QvDevice> deviceMap = new HashMap<>();

                        // A single pass over the nodes: a channel node can attach only to a device
                        // node that came earlier in the list and was kept, so other channel nodes
                        // are dropped.
                        for (DevItemInfo item : devItemInfoList) {
                            // Nodes with parent 0 are devices; nodes with any other parent are
                            // channels of the device whose node_id matches.
                            if (item.parent_node_id == 0) {
                                // conn_mode 0 builds an IP-and-port device marked as
                                // LAN-connected, conn_mode 2 builds a umid device, and any other
                                // mode is skipped together with its channels.
                                if (item.conn_mode == 0) {
                                    // When isOnline is true, direct-IP devices are not added and
                                    // not put in deviceMap, so their channels are dropped too.
                                    if (!isOnline) {
                                        QvDevice device = new QvDevice();
                                        device.setDevName(item.node_name);
                                        device.setIp(item.ip);
                                        device.setPort(item.port);
                                        device.setUsername(item.dev_user);
                                        device.setPassword(item.dev_passaword);
                                        device.setLanConnect(true);
                                        retDeviceList.add(device);

                                        deviceMap.put(item.node_id, device);
                                    }

                                } else if (item.conn_mode == 2) {
                                    // A umid already seen is kept as a separate device only when
                                    // isOnline is false.
                                    if (uidSet.contains(item.umid)) {
                                        LogUtil.i("repeat device: " + item.umid);
                                        if (!isOnline) {
                                            QvDevice device = new QvDevice();
                                            device.setDevName(item.node_name);
                                            device.setUmid(item.umid);
                                            device.setUsername(item.dev_user);
                                            device.setPassword(item.dev_passaword);
                                            device.setLanConnect(false);
                                            retDeviceList.add(device);

                                            deviceMap.put(item.node_id, device);
                                        }
                                    } else {
                                        // The first node with a given umid is always kept,
                                        // whatever isOnline is.
                                        uidSet.add(item.umid);

                                        LogUtil.i("find new device: uid = " + item.umid +
                                                " , node id = " + item.node_id);

                                        QvDevice device = new QvDevice();
                                        device.setDevName(item.node_name);
                                        device.setUmid(item.umid);
                                        device.setUsername(item.dev_user);
                                        device.setPassword(item.dev_passaword);
                                        device.setLanConnect(false);
                                        retDeviceList.add(device);

                                        deviceMap.put(item.node_id, device);
                                    }
                                }

                            } else {
                                QvDevice device = deviceMap.get(item.parent_node_id);
                                // The parent was skipped or has not appeared yet, so this channel
                                // is dropped.
                                if (device == null) {
                                    continue;
                                }

                                if (device.getChannelList() == null) {
                                    device.setChannelList(new ArrayList<>());
                                }

                                QvDevice.Channel channel = new QvDevice.Channel(item.dev_ch_no, item.node_name);
                                device.getChannelList().add(channel);
                                // The channel count follows the list size, e.g. a device node with
                                // two child nodes ends up with channelNum 2.
                                device.setChannelNum(device.getChannelList().size());
                            }
                        }

                        LogUtil.i("find device count: " + retDeviceList.size());
                        for (QvDevice device : retDeviceList) {
                            LogUtil.i("device: uid = " + device.getUmid() +
                                    " , channel count = " + device.getChannelNum());
                            if (device.getChannelList() == null) {
                                continue;
                            }
                            for (QvDevice.Channel channel : device.getChannelList()) {
                                LogUtil.i("channel: name = " + channel.getName() +
                                        " ch = " + channel.getChannel());
                            }
                        }

                        // The full list is delivered even when it is empty.
                        listener.onResult(new QvResult<>(retDeviceList));
                    }
                }));
            }
        }));
    }

    @Override
    public int alarmTypeHsToQv(int type) {
        return HsCompatHelper.AlarmTypeHsToQv(type);
    }

    @Override
    public int alarmTypeQvToHs(int type) {
        return HsCompatHelper.AlarmTypeQvToHs(type);
    }

    /**
     * Returns only devices whose IP was not returned before, marking each IP as it goes. Example:
     * with A at ip1 and B at ip2 the first call returns two entries; after C at ip3 is found, the
     * next call returns only C. Two devices sharing one IP yield one entry.
     */
    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        List<QvDevice> deviceList = new ArrayList<>();
        for (QvDevice device : localDeviceList) {
            if(!localDeviceOutSet.contains(device.getIp())) {
                localDeviceOutSet.add(device.getIp());
                deviceList.add(device);
            }
        }
        QvLanSearchInfo[] qvLanSearchInfos = new QvLanSearchInfo[deviceList.size()];
        for (int i = 0; i < deviceList.size(); i++) {
            QvLanSearchInfo info = new QvLanSearchInfo();
            QvDevice device = deviceList.get(i);
            info.setUid(device.getUmid());
            info.setIpInfo(device.getIp());
            info.setChannel(device.getChannelNum());
            info.setOemId(device.getOemid());
            info.setType(device.getModel());
            info.setMaskInfo(device.getSubmask());
            info.setGateWayInfo(device.getGateway());
            info.setCloudType(2);
            info.setStreamPort(device.getPort());
            info.setCgiPort(device.getCgiPort());
            qvLanSearchInfos[i] = info;
        }
        return qvLanSearchInfos;
    }

    /**
     * Starts a search right away and then every 2 s on an io thread; a second call while running
     * does nothing. Both outcomes return 0.
     */
    @Override
    public int lanSearchDeviceStart() {
        if (isStartLanSearch) {
            return 0;
        }
        isStartLanSearch = true;
        // Drops any leftover subscription before the new interval is added.
        disposableLocalDevice.clear();
        // 每 2s 搜索一次
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposableLocalDevice.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // A tick that arrives while a search runs returns early inside
                        // getLanOnlineDeviceList, so searches never overlap.
                        getLanOnlineDeviceList(null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return 0;
    }

    @Override
    public int lanSearchDeviceStop() {
        if (!isStartLanSearch) {
            return 0;
        }
        isStartLanSearch = false;
        // clear() disposes the interval but keeps the container usable, so lanSearchDeviceStart
        // can add a new one.
        disposableLocalDevice.clear();
        return 0;
    }

    /**
     * Emptying both collections lets every device be found and returned again by
     * lanSearchDeviceGet.
     */
    @Override
    public void lanSearchDeviceClear() {
        localDeviceList.clear();
        localDeviceOutSet.clear();
    }

    /**
     * Handles the no-login address lookup: it caches the auth address under the id, marks the id
     * as resolved and starts P2P when a relay IP is present. Errors are only logged, so the id
     * stays unresolved and queryAddress will try again.
     */
    private Observer<PushClientInfo> dealWithNoLoginP2pInfo(String id) {
        return new Observer<PushClientInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PushClientInfo pushClientInfo) {
                HsCacheUtil.getInstance().setAuthInfo(id, pushClientInfo.getAuthIp(), pushClientInfo.getAuthPort());
                // Only an empty placeholder is stored; its presence is what makes queryAddress
                // return early next time.
                clientInfoMap.put(id, new PushClientInfo());
                // Without a relay IP the cached relay info is left as it was and P2P is not
                // started.
                if (!TextUtils.isEmpty(pushClientInfo.getUstIp())) {
                    HsCacheUtil.getInstance().setUstInfo(pushClientInfo.getUstIp(), pushClientInfo.getUstPort());
                    p2PManager.initP2P(pushClientInfo.getUstIp(), pushClientInfo.getUstPort());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.printStackTrace(e);
            }

            @Override
            public void onComplete() {

            }
        }
                ;
    }

    /**
     * Completes getClientInfo's emitter. On success it copies the auth and relay addresses into
     * newInfo, caches it and starts P2P when a relay IP is present. On error it still emits
     * newInfo without those addresses and without caching it, so the next getClientInfo call looks
     * the account up again.
     */
    private Observer<PushClientInfo> dealWithGetClientInfo(PushClientInfo newInfo, String account, ObservableEmitter<PushClientInfo> o) {
        return new Observer<PushClientInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull PushClientInfo pushClientInfo) {
                newInfo.setAuthIp(pushClientInfo.getAuthIp());
                newInfo.setAuthPort(pushClientInfo.getAuthPort());
                newInfo.setUstIp(pushClientInfo.getUstIp());
                newInfo.setUstPort(pushClientInfo.getUstPort());
                HsCacheUtil.getInstance().setAuthInfo(account, pushClientInfo.getAuthIp(), pushClientInfo.getAuthPort());
                // Cached under the id built in getClientInfo, which is the key later calls check
                // before doing any lookup.
                clientInfoMap.put(newInfo.getId(), newInfo);
                if (!TextUtils.isEmpty(pushClientInfo.getUstIp())) {
                    HsCacheUtil.getInstance().setUstInfo(pushClientInfo.getUstIp(), pushClientInfo.getUstPort());
                    p2PManager.initP2P(pushClientInfo.getUstIp(), pushClientInfo.getUstPort());
                }
                o.onNext(newInfo);
                o.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.printStackTrace(e);
                o.onNext(newInfo);
                o.onComplete();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Sets the core's static flags and host from the current address and language; called last in
     * initSDK.
     */
    private void initHsSDK() {
        LogOut.isShow = true;
        NewAllStreamParser.SetVendorClientFlag("tdks", "tiandikuanshi");
        String oemId = SDKVariates.OEM_ID;
        // The OEM id is passed along with its number of comma-separated parts, e.g. "a,b" gives 2.
        ClientCore.setClientCustomFlag(oemId, oemId.split(",").length);
        // A parser is created only when none exists, so an existing one is kept across repeated
        // initSDK calls.
        if (playerClient.Newstreamparser == null) {
            playerClient.Newstreamparser = new NewAllStreamParser();
        }
        ClientCore.isSuportLocalAlarmPush = true;
        NewAllStreamParser.in_usLocalDevUdp = false;
        clientCore.setupHost(context, getAddress(), getServicePort(), SDKVariates.ALARM_CLIENT_ID,
                lang, pushFlag, "1", "");
        // For every address except this one the vendor flag is set a second time, after setupHost.
        if (!"api.cloudservice.example".equals(getAddress())) {
            LogUtil.i("sDevVendorFlag", "sDevVendorFlag: " + "tdks");
            NewAllStreamParser.SetVendorClientFlag("tdks", "tiandikuanshi");
        }
        HsWebClient.getInstance().setHost(getAddress());
    }

    /**
     * Appends each found device whose umid is not yet in localDeviceList; devices already present
     * keep their first-seen data.
     */
    private void setLocal(List<QvDevice> deviceList) {
        LogUtil.i("get lan device ret " + deviceList.size());
        for (QvDevice each : deviceList) {
            boolean exist = false;
            for(QvDevice cache : localDeviceList) {
                if(cache.getUmid().equals(each.getUmid())) {
                    exist = true;
                    break;
                }
            }
            if(!exist) {
                localDeviceList.add(each);
            }
        }
    }

    /**
     * Reads core log lines in a loop on a new thread until disposed. When a line has the marker
     * text and filter() returns false, it restarts the device-status query. A running loop is
     * disposed first, so repeated initSDK calls leave one loop.
     */
    private void startLog() {
        if(disposableLog != null && !disposableLog.isDisposed()) {
            disposableLog.dispose();
        }
        Observable.<Integer>create(o -> {
            ClientCore core = ClientCore.getInstance();
            // The loop checks for disposal only between reads, so it ends after the current
            // CLTLogData call returns.
            while(!o.isDisposed()){
                String log = core.CLTLogData(1_000);
                if(!TextUtils.isEmpty(log)) {
                    LogUtil.i("Compat_HS_P2P",log);
                    if(log.contains("接收到服务器查询设备状态应答消息")) {
                        // Device-status queries are restarted only when filter() returns false.
                        if(!filter.filter()){
                            p2PManager.startDeviceStatusQuery();
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored on subscription, before the loop runs, so release and the next
                        // startLog can dispose it.
                        disposableLog = d;
                    }

                    @Override
                    public void onNext(@NonNull Integer i) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public String getPushFlag() {
        return pushFlag;
    }

    /**
     * Must be called before initSDK, since the flag is read during initialization and when
     * building new push-client info.
     */
    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }



    /**
     * Always true for this implementation.
     */
    @Override
    public boolean isCompat() {
        return true;
    }
}
