/*
 * Fetches the account's device list from the auth server page by page, fills in each device's
 * sub-device attachment info, then merges in IP-added devices and, in no-login mode, devices
 * stored locally, before publishing the result. Callers of getDeviceList share one in-flight
 * request: the caller that finds no listener waiting starts it, and later callers only add their
 * listener to mLoadListenerList until the result arrives. Each request is tied to a QvObservable;
 * starting a new request or logging out stops the old one, and a stopped request calls no
 * listener. Cached passwords from a password change are checked against the fetched list before it
 * replaces the in-memory list.
 */
package com.taltalia.publico;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 获取设备列表
 */
public class QvDeviceListHelper {
    /**
     * Sent as the page size of every getDevList request.
     */
    public static int DEVICE_LIST_PAGE_COUNT = 128; // 获取设备列表每次请求的个数
    /**
     * First page index requested; as an uninitialised static int it starts at 0.
     */
    public static int DEVICE_LIST_PAGE; // 获取设备列表的起始页码
    public static int DEVICE_SHOW_DETAIL_SIZE = 100;
    /**
     * Caps how many pages are fetched: starting at page 0 with a value of 3, pages 0, 1 and 2 are
     * requested, then paging stops because 2 < 3 - 1 is false.
     */
    public static int MAX_QUERY_PAGE = Integer.MAX_VALUE;

    /**
     * Copy-on-write, so the result loop can iterate while a caller's stop listener removes its
     * entry.
     */
    private final List<LoadListener<List<QvDevice>>> mLoadListenerList = new CopyOnWriteArrayList<>();
    /**
     * Observable of the request currently in flight; it is stopped when a new request starts or on
     * logout.
     */
    private QvObservable mObservable;
    /**
     * Gets every published result after the regular listeners and, unlike them, is not cleared
     * once called.
     */
    private LoadListener<List<QvDevice>> shadowListener;

    /**
     * 处理IP添加设备列表和服务器设备列表的合并
     * @param result 回调结果
     */
    public static void dealWithLocalDevice(QvResult<List<QvDevice>> result) {
        // The merged list is built in this order: IP-added devices, then stored no-login devices,
        // then server devices.
        List<QvDevice> localDeviceList = QvOpenSDK.getInstance().getIpAddDeviceList(true);
        QvVariates.addDevice(localDeviceList);// 把添加的局域网设备添加到内存

        // 未登录模式将用户手动添加的设备加上
        if (SDKConfig.isNoLoginMode()) {
            List<QvDeviceBean> noLoginDeviceList = QvDeviceBean_Table.queryList(1, 2, 3);
            // The stored devices are merged only when the server call succeeded or returned
            // -10014; forcing code 0 makes the merge below treat the result as a success.
            if (!noLoginDeviceList.isEmpty() && (result.getCode() == -10014 || result.retSuccess())) {
                // 特殊处理，默认认为成功，走到下面局域网设备合并，后面再处理
                result.setCode(0);
                for (QvDeviceBean deviceBean : noLoginDeviceList) {
                    localDeviceList.add(deviceBean.toQvDevice());
                }
                // 未登录将用户手动添加的设备添加到内存
                QvVariates.addDevice(localDeviceList);
            }
        }

        // A failed server result adds nothing, yet the result still ends up carrying the local
        // devices.
        if (result.retSuccess() && result.getResult() != null) {
            localDeviceList.addAll(result.getResult());
        }

        // 支持所有通道合并
        if (SDKConfig.SUB_DEVICE_ALL) {
            for (QvDevice device : localDeviceList) {
                if (device.getQvDeviceAttachmentInfo() == null) {
                    device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
                }
                if (device.getQvDeviceAttachmentInfo() != null) {
                    device.setChannelList(null);
                }
            }
        }
        result.setResult(localDeviceList);
        // checkTask runs only after a successful merge.
        if (result.retSuccess()) {
            QvTaskRevertManager.getInstance().checkTask();
        }
    }

    /**
     * 改密后本地暂存密码，在设备列表回来后，对比umid和密码，以覆盖或清除缓存
     */
    private void dealWithModifyCachePassword(List<QvDevice> setupList) {
        // Cache entries live on the old in-memory device objects, so this must run before
        // QvVariates.setDeviceList replaces them. If a cached password differs from the fetched
        // one, the fetched device takes the cached credentials; if they match, or the cached
        // password is null, the cache is dropped.
        if (setupList.isEmpty()) return;
        List<QvDevice> modifyList = QvVariates.getDeviceList();
        for (QvDevice modifyDevice : modifyList) {
            ModifyDevicePasswordCache cache = modifyDevice.getModifyDevicePasswordCache();
            if (cache != null) {
                for (QvDevice setupDevice : setupList) {
                    if (modifyDevice.getUmid().equals(setupDevice.getUmid())) {
                        if (cache.getPassword() != null && !cache.getPassword().equals(setupDevice.getPassword())) {
                            LogUtil.i("replace modify password cache");
                            setupDevice.setPassword(cache.getPassword());
                            setupDevice.setDataEncodeKey(cache.getKey());
                            setupDevice.setAuthCode(cache.getAuthCode());
                            setupDevice.setPwdExpiredTime(cache.getExpired());
                            setupDevice.setIsDefaultOutAuthcode(0);
                        } else {
                            LogUtil.i("clear modify password cache");
                            modifyDevice.setModifyDevicePasswordCache(null);
                        }
                    }
                }
            }
        }

    }

    /**
     * Holder idiom: the instance, and so its logout listener, is created on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final QvDeviceListHelper instance = new QvDeviceListHelper();
    }

    public static QvDeviceListHelper getInstance() {
        return SingletonHolder.instance;
    }

    private void getSubDevice(List<QvDevice> deviceList, Set<String> sameDeviceSet, SimpleLoadListener listener) {
        // Auth versions below V113 skip the sub-device request and report success (0), leaving
        // attachment info unset.
        if (SDKVariates.AUTH_VERSION_CODE < SDKConst.AUTH_VERSION_CODE_V113) {
            listener.onResult(0);
            return;
        }
        List<String> deviceIdList = new ArrayList<>();
        List<Integer> cloudTypeList = new ArrayList<>();
        // Filters deviceList in place: a shared device whose umid the parser put in sameDeviceSet
        // is removed, so the directly bound copy stays.
        Iterator<QvDevice> it = deviceList.iterator();
        while (it.hasNext()) {
            QvDevice info = it.next();
            // 共享和直接绑定的设备重复了，取直接绑定的，即取非共享的
            if (info.isShareDevice() && sameDeviceSet.contains(info.getUmid())) {
                LogUtil.i("remove duplicate device: " + info.getUmid());
                it.remove();
                continue;
            }

            // 不接受子设备分享时，设备能力不支持子设备列表的，跳过
            if (!SDKConfig.ACCEPT_SUB_SHARE) {
                if (!info.getQvDeviceAbility().isSupportAttachmentInfo()) continue;
            }
            // 共享状态不为1的共享设备跳过
            if (info.isShareDevice() && info.getShareState() != 1) continue;

            // 符合通道同步策略的列表，去拿通道列表
            deviceIdList.add(info.getUmid());
            // A null cloud type is sent as 0; both lists stay index-aligned with deviceIdList.
            cloudTypeList.add(info.getDeviceCloudTypeInfo() == null ? 0 : info.getDeviceCloudTypeInfo());
        }

        if (deviceIdList.size() == 0) {
            listener.onResult(0);
            return;
        }

        // Each device takes the first attachment entry whose uid matches its umid; devices with no
        // match keep their current info.
        QvApi2.getInstance().getSubDeviceList(deviceIdList, cloudTypeList, result -> {
            if (result.retSuccess()) {
                for (QvDevice deviceInfo : deviceList) {
                    for (QvDeviceAttachmentInfo subInfo : result.getResult()) {
                        if (deviceInfo.getUmid().equals(subInfo.getUid())) {
                            deviceInfo.setQvDeviceAttachmentInfo(subInfo);
                            break;
                        }
                    }
                }
                listener.onResult(0);
            } else {
                // A failed sub-device call passes its error code on, and the caller then discards
                // the page.
                listener.onResult(result.getCode());
            }
        });
    }

    /**
     * Requests one page and recurses for the next, adding each finished page to the shared
     * deviceList. loadListener is called once, with the full list or with the first error code.
     */
    private void startGetDeviceList(QvAuthManager manager, int page, List<QvDevice> deviceList,
                                    QvObservable observable, LoadListener<List<QvDevice>> loadListener) {
        LogUtil.i("startGetDeviceList, count: " + DEVICE_LIST_PAGE_COUNT + " ,page: " + page);
        manager.sendData(UserAuthRequestHelper.getDevList(SDKConfig.DIRECT_SHARE_DEVICE ? 1 : 0,
                SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, DEVICE_LIST_PAGE_COUNT, page),
                false, loadListener, result -> {
                    List<QvDevice> getList = new ArrayList<>();
                    Set<String> sameDeviceSet = new HashSet<>();
                    // The parser fills getList and sameDeviceSet and returns the total page count;
                    // a negative value is treated as an error code.
                    int pageCount = QvAuthXmlParsing.getDeviceList(result.getResult(), getList, sameDeviceSet);
                    if (pageCount < 0) {
                        loadListener.onResult(new QvResult<>(pageCount));
                        return;
                    }

                    getSubDevice(getList, sameDeviceSet, code -> {
                        // A stopped request ends silently here, so loadListener is never called
                        // for it.
                        if (observable.isStop()) return;
                        if (code == 0) {
                            deviceList.addAll(getList);
                            // With pageCount 3, pages 0, 1 and 2 are fetched and the list is
                            // delivered after page 2.
                            if (page < pageCount - 1 && page < MAX_QUERY_PAGE - 1) {
                                startGetDeviceList(manager, page + 1, deviceList, observable, loadListener);
                            } else {
                                loadListener.onResult(new QvResult<>(deviceList));
                            }
                        } else {
                            loadListener.onResult(new QvResult<>(code));
                        }
                    });
                });
    }

    /**
     * 获取设备列表(对外接口，需要关心返回的错误码)
     *
     * @param loadListener 回调，返回错误码
     */
    public QvObservable getDeviceList(QvAuthManager manager, LoadListener<List<QvDevice>> loadListener) {
        // Checked before adding, so only a caller that finds no listener waiting starts a network
        // request.
        boolean isEmpty = mLoadListenerList.isEmpty();
        mLoadListenerList.add(loadListener);
        QvObservable qvObservable = new QvObservable();
        // Stopping a caller's observable only unregisters that caller; the shared request keeps
        // running for the others.
        qvObservable.setStopListener(() -> {
            LogUtil.i("cancel");
            mLoadListenerList.remove(loadListener);
        });
        if (!isEmpty) return qvObservable;
        // A previous request still running is stopped so its late callback cannot publish.
        if (mObservable != null) {
            mObservable.stop();
        }
        QvObservable requestObservable = new QvObservable();
        mObservable = requestObservable;
        LogUtil.i("start get device list");
        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);// 设置为5秒
        }
        List<QvDevice> deviceList = new ArrayList<>();
        startGetDeviceList(manager, DEVICE_LIST_PAGE, deviceList, requestObservable, result -> {
            // If the request was stopped, no listener is called and the list is left as it is.
            if (!requestObservable.isStop()) {
                if (result.retSuccess()) {
                    LogUtil.i("service device sum count: " + result.getResult().size());
                    dealWithModifyCachePassword(result.getResult());
                }
                // Runs on failure too, so listeners still get the local devices alongside the
                // error code.
                dealWithLocalDevice(result);
                if (result.retSuccess()) {
                    // Only a successful result replaces the in-memory device list.
                    QvVariates.setDeviceList(result.getResult());
                }
                LogUtil.i("call back size: " + mLoadListenerList.size());
                for (LoadListener<List<QvDevice>> listener : mLoadListenerList) {
                    listener.onResult(result);
                }
                // Read once into a local so a concurrent setShadowListener cannot change it
                // between the null check and the call.
                LoadListener<List<QvDevice>> shadowListener = this.shadowListener;
                if (shadowListener != null) shadowListener.onResult(result);
                // Emptying the list lets the next getDeviceList call start a fresh request.
                mLoadListenerList.clear();
            }
        });
        return qvObservable;
    }

    public void setShadowListener(LoadListener<List<QvDevice>> shadowListener) {
        this.shadowListener = shadowListener;
    }

    /**
     * On logout, waiting listeners are dropped without a callback and the running request is
     * stopped so its result is discarded.
     */
    private QvDeviceListHelper() {
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {

            }

            @Override
            public void onLogout() {
                mLoadListenerList.clear();
                if (mObservable != null) {
                    mObservable.stop();
                }
            }
        });
    }
}
