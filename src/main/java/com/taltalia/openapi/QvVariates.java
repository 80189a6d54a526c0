/*
 * Process-wide static store for the logged-in user, the device list, the friend list and a
 * per-device cache array that QvCacheSpUtil persists. Devices live in mList, with mDeviceMap as a
 * umid index rebuilt from it by updateMap. Most lookups go through that map, so any change that
 * adds or drops devices has to rebuild it. When a new device list arrives, existing objects with
 * the same umid are merged in place rather than replaced, which keeps references held by callers
 * current. The cache array is then rewritten to follow the new list by index. initCache has to run
 * before setDeviceList so that saved P2P scheme and MTU values can be restored onto incoming
 * devices.
 */
package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QvVariates {
    private static QvUser qvUser;
    /**
     * Loaded by initCache and kept the same length and order as the last list given to
     * setDeviceList. Each setter that changes an entry writes the whole array back through
     * QvCacheSpUtil.
     */
    private static QvDeviceCache[] qvDeviceCaches;
    private static final List<QvDevice> mList = new CopyOnWriteArrayList<>();
    private static final List<QvUser> mFriendList = new CopyOnWriteArrayList<>();
    /**
     * A plain HashMap with no locking, unlike the two lists. It is filled only by updateMap and by
     * the removal in deleteDevice.
     */
    private static final Map<String, QvDevice> mDeviceMap = new HashMap<>();

    /**
     * Set by setDeviceList. While it is false, the async getDevice fetches the list from the
     * server before it answers.
     */
    private static boolean isInitDeviceList = false;
    /**
     * Cleared by setFriendListUpdateFlag, so the next async getFriend reloads the friend list.
     */
    private static boolean isInitFriendList = false;

    public static void initCache() {
        qvDeviceCaches = QvCacheSpUtil.getInstance().getAppDeviceCache();
    }

    public static void setDeviceList(List<QvDevice> list) {
        LogUtil.i("setDeviceList");
        isInitDeviceList = true;
        // Restores the saved P2P scheme and MTU onto the incoming devices before merging, matching
        // them by umid rather than by position.
        if (qvDeviceCaches != null && qvDeviceCaches.length > 0) {
            for (int i = 0; i < list.size(); i++) {
                QvDevice device = list.get(i);
                QvDeviceCache qvDeviceCache = getDeviceCache(device.getUmid());
                if (qvDeviceCache != null) {
                    device.setP2pScheme(qvDeviceCache.getP2pScheme());
                    device.setMTU(qvDeviceCache.getMTU());
                }
            }
        }
        boolean isCacheChanged = false;
        // The array is reallocated only when its size changes. Resizing drops all old entries, and
        // each slot is then filled in the loop below.
        if (qvDeviceCaches == null || qvDeviceCaches.length != list.size()) {
            qvDeviceCaches = new QvDeviceCache[list.size()];
            isCacheChanged = true;
        }
        // The list passed in is modified in place. For example, if mList holds [A, B] and the list
        // is [B', C], then B' is merged into B and the list becomes [B, C], so callers keep the
        // same B object. The cache for a slot is still built from the incoming B', and it is
        // written only if it differs from the entry already at that index.
        for (int i = 0; i < list.size(); i++) {
            QvDevice dev2 = list.get(i);
            for (int j = 0; j < mList.size(); j++) {
                QvDevice dev1 = mList.get(j);
                if (dev1.getUmid().equals(dev2.getUmid())) {
                    updateDevice(dev1, dev2);
                    // With SUB_DEVICE_ALL set and ACCEPT_SUB_SHARE unset, attachment info is
                    // dropped from a merged device whose ability does not report support for it.
                    if (SDKConfig.SUB_DEVICE_ALL && !SDKConfig.ACCEPT_SUB_SHARE) {
                        if (!dev1.getQvDeviceAbility().isSupportAttachmentInfo()) {
                            dev1.setQvDeviceAttachmentInfo(null);
                        }
                    }
                    list.remove(i);
                    list.add(i, dev1);
                    break;
                }
            }
            QvDeviceCache qvDeviceCache = new QvDeviceCache(dev2.getUmid(), dev2.getPassword(), dev2.getDataEncodeKey(), dev2.getPwdExpiredTime(), dev2.getProtocolType(), dev2.getTransparentBasedata(), dev2.getAuthCode(), dev2.getP2pScheme(), dev2.getMTU());
            if (!qvDeviceCache.equals(qvDeviceCaches[i])) {
                qvDeviceCaches[i] = qvDeviceCache;
                isCacheChanged = true;
            }
        }
        mList.clear();
        mList.addAll(list);
        updateMap();
        if (isCacheChanged) {
            LogUtil.i("update cache");
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    public static void setFriendList(List<QvUser> list) {
        LogUtil.i("setFriendList");
        isInitFriendList = true;
        mFriendList.clear();
        mFriendList.addAll(list);
    }

    public static void setFriendListUpdateFlag() {
        LogUtil.i("setFriendListUpdateFlag");
        isInitFriendList = false;
    }

    /**
     * A device whose umid is already known is merged into the held object, so the map needs no
     * rebuild. Any newly appended device triggers one updateMap after the loop. The cache array is
     * not touched here.
     */
    public static void addDevice(QvDevice... devices) {
        boolean isCacheChanged = false;
        for (QvDevice qvDevice : devices) {
            if (getDirectDevice(qvDevice.getUmid()) != null) {
                updateDeviceInfo(qvDevice);
            } else {
                isCacheChanged = true;
                mList.add(qvDevice);
            }
        }
        if (isCacheChanged) {
            updateMap();
        }
    }

    public static void addDevice(List<QvDevice> devices) {
        addDevice(devices.toArray(new QvDevice[0]));
    }

    /**
     * Removes the device from both the list and the index. The matching cache entry keeps its slot
     * but gets its uid cleared, so later uid lookups no longer match it. The persisted copy is not
     * rewritten here.
     */
    public static void deleteDevice(String umid) {
        QvDevice device = getDirectDevice(umid);
        if (device != null) {
            mList.remove(device);
            mDeviceMap.remove(device.getUmid());
        }
        QvDeviceCache qvDeviceCache = getDeviceCache(umid);
        if (qvDeviceCache != null) {
            qvDeviceCache.setUid("");
        }

    }

    public static void deleteDevice(QvDevice qvDevice) {
        deleteDevice(qvDevice.getUmid());
    }

    /**
     * Linear scan of mList rather than the map. Returns the held object after the merge, or null
     * when no device has that umid, in which case nothing is changed.
     */
    public static QvDevice updateDeviceInfo(QvDevice device) {
        for (int i = 0; i < mList.size(); i++) {
            QvDevice old = mList.get(i);
            if (old.getUmid().equals(device.getUmid())) {
                updateDevice(old, device);
                LogUtil.i("update QvDevice " + device.getUmid());
                return old;
            }
        }
        return null;
    }

    public static void updateDevice(QvDevice dev1, QvDevice dev2) {
        updateDevice(dev1, dev2, false);
    }

    /**
     * Field-by-field merge into old. An empty string, null, -1 or 0 (whichever the field uses)
     * counts as "not given" and keeps the old value, and a P2P scheme of 9 is never copied.
     * Password and local mode are always copied, even when empty. With original set to true, the
     * merge stops after username, leaving device model, protocol, category, cloud type, local
     * mode, channel list, add type and attachment info unchanged.
     */
    public static void updateDevice(QvDevice old, QvDevice dev, boolean original) {
        if (dev.getMTU() != 0) {
            old.setMTU(dev.getMTU());
        }
        if (dev.getP2pScheme() != 9) {
            old.setP2pScheme(dev.getP2pScheme());
        }
        if (!TextUtils.isEmpty(dev.getDevName())) {
            old.setDevName(dev.getDevName());
        }
        if (!TextUtils.isEmpty(dev.getAuthCode())) {
            old.setAuthCode(dev.getAuthCode());
        }
        old.setPassword(dev.getPassword());
        if (!TextUtils.isEmpty(dev.getPwdExpiredTime())) {
            old.setPwdExpiredTime(dev.getPwdExpiredTime());
        }
        if (!TextUtils.isEmpty(dev.getDataEncodeKey())) {
            old.setDataEncodeKey(dev.getDataEncodeKey());
        }
        if (!TextUtils.isEmpty(dev.getTransparentBasedata())) {
            old.setTransparentBasedata(dev.getTransparentBasedata());
        }
        if (dev.getIsDefaultOutAuthcode() != -1) {
            old.setIsDefaultOutAuthcode(dev.getIsDefaultOutAuthcode());
        }

        if (!TextUtils.isEmpty(dev.getDefaultOutAuthcode())) {
            old.setDefaultOutAuthcode(dev.getDefaultOutAuthcode());
        }
        if (dev.getFromShare() != -1) {
            old.setFromShare(dev.getFromShare());
        }
        if(!TextUtils.isEmpty(dev.getAccountId())) {
            old.setAccountId(dev.getAccountId());
        }
        if (!TextUtils.isEmpty(dev.getMemoName())) {
            old.setMemoName(dev.getMemoName());
        }
        if (dev.getPowers() != null) {
            old.setPowers(dev.getPowers());
        }
        if (dev.getPeriods() != null) {
            old.setPeriods(dev.getPeriods());
        }
        if (dev.getWeekdays() != null) {
            old.setWeekdays(dev.getWeekdays());
        }
        if (dev.getIsRead() != -1) {
            old.setIsRead(dev.getIsRead());
        }
        if (dev.getShareNum() != -1) {
            old.setShareNum(dev.getShareNum());
        }
        if (dev.getShareLimits() != -1) {
            old.setShareLimits(dev.getShareLimits());
        }
        if (dev.getShareState() != -1) {
            old.setShareState(dev.getShareState());
        }
        if (!TextUtils.isEmpty(dev.getModel())) {
            old.setModel(dev.getModel());
        }
        if (!TextUtils.isEmpty(dev.getType())) {
            old.setType(dev.getType());
        }
        if (dev.getChannelNum() != -1) {
            old.setChannelNum(dev.getChannelNum());
        }
        if (!TextUtils.isEmpty(dev.getUsername())) {
            old.setUsername(dev.getUsername());
        }
        if (original) return;

        if (dev.getDeviceModel() != 0) {
            old.setDeviceModel(dev.getDeviceModel());
        }
        if (dev.getProtocolType() != -1) {
            old.setProtocolType(dev.getProtocolType());
        }
        if (dev.getDeviceCategory() != -1) {
            old.setDeviceCategory(dev.getDeviceCategory());
        }
        if (dev.getCloudType() != 0){
            old.setCloudType(dev.getCloudType());
        }

        old.setLocalMode(dev.isLocalMode());

        if (dev.getChannelList() != null) {
            old.setChannelList(dev.getChannelList());
        }

        // Add type uses its own test: any value of 0 or more is copied, and only negative values
        // are skipped.
        if (dev.getAddType() >= 0) {
            old.setAddType(dev.getAddType());
        }


        if (dev.getQvDeviceAttachmentInfo() != null) {
            old.setQvDeviceAttachmentInfo(dev.getQvDeviceAttachmentInfo());
        }
    }

    /**
     * Resolves the parent through the async getDevice, then picks the sub device. A failed lookup
     * passes on its code. A missing sub device gives -10006, the same code used for a missing
     * device.
     */
    public static void getSubDevice(String umid, String subUmid,
                                    LoadListener<QvDeviceAttachmentInfo.SubDevice> listener){
        getDevice(umid, result -> {
            if (!result.retSuccess()){
                listener.onResult(new QvResult<>(result.getCode()));
            } else {
                QvDevice device = result.getResult();
                QvDeviceAttachmentInfo.SubDevice subDevice = device.getSubDevice(subUmid);
                if (subDevice != null){
                    listener.onResult(new QvResult<>(subDevice));
                } else {
                    listener.onResult(new QvResult<>(-10006));
                }
            }
        });
    }

    /**
     * Local-mode devices are returned at once, whatever the init flag. Before the list is first
     * loaded, it fetches the list and looks the umid up again afterwards. That succeeds with code
     * 0 only if the device was found, and gives -10006 otherwise. Once the list is loaded, it
     * answers straight from the map.
     */
    public static void getDevice(String umid, LoadListener<QvDevice> listener) {
        QvDevice device = getDirectDevice(umid);
        LogUtil.i("isInitDeviceList " + isInitDeviceList + " device is null " + (device == null));
        if (device != null && device.isLocalMode()) {
            listener.onResult(new QvResult<>(device));
            return;
        }
        if (!isInitDeviceList) {
            QvOpenSDK.getInstance().getDeviceList(result -> {
                QvDevice findDev = getDirectDevice(umid);
                if (result.retSuccess()) {
                    listener.onResult(new QvResult<>(findDev != null ? 0 : -10006, findDev));
                } else {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            });
        } else {
            listener.onResult(new QvResult<>(device != null ? 0 : -10006, device));
        }
    }

    /**
     * Linear search by uid that returns the first match. Returns null for a null id or before
     * initCache has loaded any cache.
     */
    public static QvDeviceCache getDeviceCache(String caId) {
        if (caId != null && qvDeviceCaches != null) {
            for (QvDeviceCache qvDeviceCache : qvDeviceCaches) {
                if (caId.equals(qvDeviceCache.getUid())) {
                    LogUtil.i("find cache: " + caId);
                    return qvDeviceCache;
                }
            }
        }
        return null;
    }

    /**
     * Copies password, data key, password expiry, ability info and auth code into the entry with
     * the same uid, then persists the whole array. The uid on cache must be non-null, and if no
     * entry matches, nothing is written.
     */
    public static void updateCacheDevice(QvDeviceCache cache) {
        if (cache == null || qvDeviceCaches == null) return;
        for (QvDeviceCache qvDeviceCache : qvDeviceCaches) {
            if (cache.getUid().equals(qvDeviceCache.getUid())) {
                LogUtil.i("update device cache: " + cache.getUid());
                qvDeviceCache.setPassword(cache.getPassword());
                qvDeviceCache.setDataEncodeKey(cache.getDataEncodeKey());
                qvDeviceCache.setPasswordExpired(cache.getPasswordExpired());
                qvDeviceCache.setAbilityInfo(cache.getAbilityInfo());
                qvDeviceCache.setAuthCode(cache.getAuthCode());
                QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
                break;
            }
        }
    }

    public static void updateCacheMTU(String uid, int MTU) {
        QvDeviceCache qvDeviceCache = getDeviceCache(uid);
        if (qvDeviceCache != null) {
            qvDeviceCache.setMTU(MTU);
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    public static void updateCacheP2pScheme(String uid, int p2pScheme) {
        QvDeviceCache qvDeviceCache = getDeviceCache(uid);
        if (qvDeviceCache != null) {
            qvDeviceCache.setP2pScheme(p2pScheme);
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    /**
     * Checks the live device first and falls back to the cached protocol. Returns -1 when the umid
     * is in neither.
     */
    public static int getDeviceProtocol(String umid) {
        QvDevice device = getDirectDevice(umid);
        if (device != null) {
            return device.getProtocolType();
        }
        QvDeviceCache deviceCache = getDeviceCache(umid);
        if (deviceCache != null) {
            return deviceCache.getProtocolType();
        }
        return -1;
    }


    /**
     * Returns the backing list itself, so a caller that changes it also changes this store, but
     * not the map index.
     */
    public static List<QvDevice> getDeviceList() {
        return mList;
    }

    public static QvDevice getDirectDevice(String umid) {
        if (TextUtils.isEmpty(umid)) return null;
        return mDeviceMap.get(umid);
    }

    public static QvUser getUser() {
        return qvUser;
    }

    /**
     * Copies fields into the existing user object so that holders of that reference see the
     * update. On the first call the given object is stored, and the copies then write it onto
     * itself.
     */
    public static void updateUser(QvUser user) {

        if (qvUser == null) {
            qvUser = user;
        }

        qvUser.setAccount(user.getAccount());
        qvUser.setPwd(user.getPwd());
        qvUser.setType(user.getType());
        qvUser.setAuthCode(user.getAuthCode());
        qvUser.setNick(user.getNick());
        qvUser.setToken(user.getToken());
        qvUser.setExpire(user.getExpire());
        qvUser.setRealName(user.getRealName());
        qvUser.setEmail(user.getEmail());
        qvUser.setMobile(user.getMobile());
        qvUser.setMemoName(user.getMemoName());
        qvUser.setId(user.getId());
        qvUser.setStatus(user.getStatus());
        qvUser.setAvatar(user.getAvatar());
        qvUser.setMsg(user.getMsg());
        qvUser.setPowers(user.getPowers());
        qvUser.setWeekdays(user.getWeekdays());
        qvUser.setPeriods(user.getPeriods());
        qvUser.setIsRead(user.getIsRead());
        qvUser.setIsRead(user.getIsRead());
        qvUser.setIsGuest(user.getIsGuest());
    }

    public static void cleanUser() {
        qvUser = null;
    }

    /**
     * Logs out the user and drops all devices except those added by IP, and empties the friend
     * list. The init flags and the device cache array are left as they are.
     */
    public static void cleanAll() {
        cleanUser();

        // devices added by IP are kept
        List<QvDevice> localList = new ArrayList<>();
        for (QvDevice qvDevice : mList) {
            if (qvDevice.isIpAddDevice()) {
                localList.add(qvDevice);
            }
        }
        if (!localList.isEmpty()) {
            LogUtil.i("keep ip add device count: " + localList.size());
        }

        mList.clear();
        mList.addAll(localList);

        mFriendList.clear();

        updateMap();
    }

    /**
     * Synchronous lookup. It prefers the live device, and otherwise builds a new QvDevice from the
     * cache that carries only the password, data key, expiry, auth code and ability info (stored
     * as transparent base data).
     */
    public static QvDevice getDevice(String caId) {
        QvDevice qvDeviceInfo = getDirectDevice(caId);

        QvDeviceCache qvDeviceCache;
        if (qvDeviceInfo != null) {
            return qvDeviceInfo;
        } else if ((qvDeviceCache = getDeviceCache(caId)) != null) {
            qvDeviceInfo = new QvDevice();
            qvDeviceInfo.setPassword(qvDeviceCache.getPassword());
            qvDeviceInfo.setDataEncodeKey(qvDeviceCache.getDataEncodeKey());
            qvDeviceInfo.setPwdExpiredTime(qvDeviceCache.getPasswordExpired());
            qvDeviceInfo.setAuthCode(qvDeviceCache.getAuthCode());
            qvDeviceInfo.setTransparentBasedata(qvDeviceCache.getAbilityInfo());
            return qvDeviceInfo;
        }
        return null;
    }

    public static Map<String, QvDevice> getmDeviceMap() {
        return mDeviceMap;
    }

    /**
     * Rebuilds the index from mList. If two devices share a umid, the later one in the list wins.
     */
    private static void updateMap() {
        mDeviceMap.clear();
        for (QvDevice dev : mList) {
            mDeviceMap.put(dev.getUmid(), dev);
        }
    }

    /**
     * Before the friend list is loaded, it fetches it and passes on the fetch's result code
     * together with whatever the lookup then finds, which may be null. Once loaded, it always
     * answers with code 0, even when no friend matches.
     */
    public static void getFriend(String id, LoadListener<QvUser> listener) {
        if (!isInitFriendList) {
            QvShareSDK.getInstance().getFriendsList(result -> {
                QvUser qvFriendInfo = getFriend(id);
                listener.onResult(new QvResult<>(result.getCode(), qvFriendInfo));
            });
        } else {
            QvUser qvFriendInfo = getFriend(id);
            listener.onResult(new QvResult<>(0, qvFriendInfo));
        }
    }

    /**
     * Linear scan that returns the first friend whose id equals the one given, or null. Each
     * stored friend must have a non-null id.
     */
    public static QvUser getFriend(String id) {
        for (QvUser user : mFriendList) {
            if (user.getId().equals(id)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Reads the stored rows from QvDeviceBean_Table and converts each one to a new QvDevice. The
     * result is not added to mList or the map.
     */
    public static List<QvDevice> getIpAddDeviceList() {
        List<QvDeviceBean> list = QvDeviceBean_Table.queryList(5);
        List<QvDevice> list1 = new ArrayList<>();
        for (QvDeviceBean deviceBean : list)
            list1.add(deviceBean.toQvDevice());
        return list1;

    }
}
