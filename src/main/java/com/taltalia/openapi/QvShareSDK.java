/*
 * Forwards device-sharing, friend and no-login share operations to one QvShareInterface backend,
 * held as a single shared instance. Each public method hands a lambda to checkUser or
 * checkUserAndDevice from the base class, along with an int array (and sometimes a boolean) that
 * those checks interpret. The lambda runs only if the check lets it through, and it calls the
 * matching backend method. Overloads with a revert flag wrap the caller's listener: a result of 0
 * first registers a task with QvTaskRevertManager, and the original listener receives the result
 * either way.
 */
package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.openapi.api.QvShareInterface;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvShareApi;
import com.taltalia.openapi.impl.QvShareApi2;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QvShareSDK extends QvBaseSDK {
    /**
     * 所有权限
     */
    public static final String ALL_POWERS = "0,1,2,3,4,5";
    /**
     * 所有允许的时间
     */
    public static final String ALL_TIME = "00:00:00-23:59:59";
    /**
     * 一周
     */
    public static final String ALL_DAY = "0,1,2,3,4,5,6";

    public static final String INVITE_WAY_MSG = "MsgInvite";
    public static final String INVITE_WAY_QR = "QRCodeInvite";

    /**
     * 接受分享，对应 audit
     */
    public static final int SHARE_AUDIT_ACCEPT = 1;
    /**
     * 忽略分享，对应 audit
     */
    public static final int SHARE_AUDIT_IGNORE = 2;

    /**
     * Holder idiom: the JVM initialises SingletonHolder only on the first getInstance call, and
     * class initialisation runs once, so one QvShareSDK is built lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final QvShareSDK instance = new QvShareSDK();
    }

    public static QvShareSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The backend is chosen once and never reassigned, so every call on the singleton goes to the
     * same implementation.
     */
    private QvShareInterface qvApi;

    private QvShareSDK() {
        // SDKConfig.AUTH_MANAGER_V2 is read only here, when the singleton is first built; changing
        // it later does not switch between QvShareApi2 and QvShareApi.
        qvApi = SDKConfig.AUTH_MANAGER_V2 ? QvShareApi2.getInstance() : QvShareApi.getInstance();
    }

    /**
     * 默认分享绑定用户权限修改
     */
    public void defaultSharePermissionModify(String umid, String powers, SimpleLoadListener listener) {
        // checkUserAndDevice resolves umid to a QvDevice before the lambda runs; the current user
        // it supplies is not needed for this request.
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.defaultSharePermissionModify(device, powers, listener), new int[]{0});
    }

    /**
     * 默认分享绑定用户时间修改
     */
    public void defaultShareTimeModify(String umid, String periods, String weekdays, SimpleLoadListener listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.defaultShareTimeModify(device, periods, weekdays, listener), new int[]{0});
    }

    /**
     * 添加分享
     */
    public void deviceAddShare(String umid, List<QvUser> userList, SimpleLoadListener listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.deviceAddShare(device, userList, listener), new int[]{0});
    }

    /**
     * 审核分享
     */
    public void deviceAuditShare(String umid, String account, int audit, SimpleLoadListener listener) {
        // Delegates with revert=false, so accepting through this overload never registers a revert
        // task.
        deviceAuditShare(umid, account, audit, false, listener);
    }

    /**
     * 取消分享
     */
    public void deviceCancelShare(String umid, List<QvUser> userList, SimpleLoadListener listener) {
        // Passes {0, 2} where the add and modify calls pass {0}; what each value admits is decided
        // inside checkUserAndDevice.
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.deviceCancelShare(device, userList, listener), new int[]{0, 2});
    }

    /**
     * 直接添加分享给已添加的好友
     */
    public void directAddSharedDevices(String account, List<QvDevice> devices, SimpleLoadListener listener) {
        // Only the account string identifies the friend here, unlike friendsAddSharedDevices,
        // which also passes a user id.
        checkUser(listener, user -> {
            // Overwrites powers, periods and weekdays on the caller's own QvDevice objects with
            // the full-access constants before sending, so the caller's list stays changed after
            // this call returns.
            for (QvDevice device : devices) {
                device.setPowers(ALL_POWERS);
                device.setPeriods(ALL_TIME);
                device.setWeekdays(ALL_DAY);
            }
            // Sends mode 1, where friendsAddSharedDevices sends 0 and keeps whatever permissions
            // the devices already carry.
            qvApi.friendsAddSharedDevices(account, "", devices, 1, listener);
        }, new int[]{2});
    }

    /**
     * 添加好友
     */
    public void friendsAdd(QvUser user, String memo, String invitationCode, SimpleLoadListener listener) {
        // The lambda's user1 is the current user from the check; the request is built from the
        // target user's id and account instead.
        checkUser(listener, user1 -> qvApi.friendsAdd(user.getId(), user.getAccount(), memo, invitationCode, listener), new int[]{0});
    }

    /**
     * 添加好友绑定设备
     */
    public void friendsAddSharedDevices(QvUser user, List<QvDevice> devices, SimpleLoadListener listener) {
        checkUser(listener, user1 -> qvApi.friendsAddSharedDevices(user.getId(), user.getAccount(), devices, 0, listener), new int[]{0});
    }

    /**
     * 允许添加好友
     */
    public void friendsAuth(QvUser user, int auth, SimpleLoadListener listener) {
        checkUser(listener, user1 -> qvApi.friendsAuth(user.getId(), auth, listener), new int[]{0});
    }

    /**
     * 取消与好友的绑定列表
     */
    public void friendsCancelSharedDeviceList(QvUser user, List<QvDevice> devices, SimpleLoadListener listener) {
        checkUser(listener, user1 -> qvApi.friendsCancelSharedDeviceList(user.getId(), user.getAccount(), devices, listener), new int[]{0, 2});
    }

    /**
     * 取消与好友的绑定
     */
    public void friendsCancelSharedDevices(QvUser user, List<String> umids, SimpleLoadListener listener) {
        checkUser(listener, user1 -> {
            // In compat mode the backend needs full device objects, so each umid is resolved
            // locally and the list variant of the cancel call is used.
            if (SDKVariates.isCompatDevice()) {
                // Pre-sized to umids.size() because the loop either adds every umid or bails out.
                List<QvDevice> devices = new ArrayList<>(umids.size());
                for (String umid : umids) {
                    QvDevice device = QvVariates.getDirectDevice(umid);
                    // One missing umid aborts the whole batch: for umids [A, B] with B unknown,
                    // the listener gets -10004 once and nothing is sent, not even A.
                    if (device == null) {
                        LogUtil.i("device not exist: " + umid);
                        listener.onResult(-10004);

                        return;
                    }
                    devices.add(device);
                }
                qvApi.friendsCancelSharedDeviceList(user.getId(), user.getAccount(), devices, listener);
            } else {
                // Outside compat mode the raw umid strings go to the backend unchanged.
                qvApi.friendsCancelSharedDevices(user.getId(), user.getAccount(), umids, listener);
            }
        }, new int[]{0, 2});
    }

    /**
     * 删除与好友的绑定
     */
    public void friendsDelete(QvUser user, SimpleLoadListener listener) {
        checkUser(listener, user1 -> qvApi.friendsDelete(user.getId(), user.getAccount(), listener), new int[]{0, 2});
    }

    /**
     * 获取与好友的绑定设备列表
     */
    public void friendsGetSharedDevices(QvUser user, LoadListener<List<QvDevice>> listener) {
        checkUser(listener, user1 -> qvApi.friendsGetSharedDevices(user.getId(), user.getAccount(), listener), new int[]{0, 2});
    }

    /**
     * 修改好友备注名
     */
    public void friendsMemoNameEdit(QvUser user, String memo, SimpleLoadListener listener) {
        checkUser(listener, user1 -> qvApi.friendsMemoNameEdit(user.getId(), user.getAccount(), memo, listener), new int[]{0});
    }

    /**
     * 搜索已服务器注册的用户
     */
    public void friendsSearch(String searchVal, LoadListener<QvUser> listener) {
        checkUser(listener, user -> qvApi.friendsSearch(searchVal, listener), new int[]{0});
    }

    /**
     * 修改某分享绑定用户的权限
     */
    public void friendsSharePermissionModify(QvUser user, String umid, String powers, SimpleLoadListener listener) {
        // The target friend comes from the user parameter and the device from umid; the current
        // user passed into the lambda is unused.
        checkUserAndDevice(umid, listener, (device, user1) -> qvApi.friendsSharePermissionModify(user.getId(), user.getAccount(), device, powers, listener), new int[]{0});
    }

    /**
     * 修改某分享绑定用户的时间
     */
    public void friendsShareTimeModify(QvUser user, String umid, String weekdays, String periods, SimpleLoadListener listener) {
        // The backend call takes weekdays before periods, the same order as this method's
        // parameters.
        checkUserAndDevice(umid, listener, (device, user1) -> qvApi.friendsShareTimeModify(user.getId(), user.getAccount(), device, weekdays, periods, listener), new int[]{0});
    }

    /**
     * 获取所有设备分享给的用户
     */
    public void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> listener) {
        checkUser(listener, user -> qvApi.getAllDeviceShareTo(listener), new int[]{0});
    }

    /**
     * 获取设备默认权限以及时间
     */
    public void getDefaultSharePermissionAndTime(String umid, LoadListener<QvDevice> listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.getDefaultSharePermissionAndTime(device, listener), new int[]{0});
    }

    /**
     * 获取分享给的用户列表
     */
    public void getDeviceShared(String umid, LoadListener<List<QvUser>> listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.getDeviceShared(device, listener), new int[]{0, 2});
    }

    /**
     * 获取好友列表
     */
    public void getFriendsList(LoadListener<QvFriendsInfo> listener) {
        checkUser(listener, user -> qvApi.getFriendsList(listener), new int[]{0, 2});
    }

    /**
     * 获取新好友列表
     */
    public void getNewFriendsList(LoadListener<List<QvUser>> listener) {
        checkUser(listener, user -> qvApi.getNewFriendsList(listener), new int[]{0});
    }

    /**
     * The no-login share methods all pass {1} to the checks, unlike the friend and share methods,
     * which pass {0} or {0, 2}.
     */
    public void noLoginShareCreateGroup(String umid, String deviceName, String mainAcctName, String password, LoadListener<QvDeviceShareInfo> listener) {
        checkUserAndDevice(umid, listener, (device, user) -> {
            qvApi.noLoginShareCreateGroup(device, deviceName, mainAcctName, password, listener);
        }, new int[]{1});
    }

    public void noLoginShareGetLink(LoadListener<String> listener) {
        // This checkUser overload takes an extra false argument before the int array; only this
        // call and the no-login accept call use it.
        checkUser(listener, user -> qvApi.noLoginShareGetLink(listener), false, new int[]{1});
    }

    public void noLoginShareInvitationAccept(String uuid, String account, String userId, String accessCode, LoadListener<QvDevice> listener) {
        // needInnerAuth=false makes the inner-auth value sent to the backend null.
        this.noLoginShareInvitationAccept(uuid, false, account, userId, accessCode, listener);
    }

    public void noLoginShareInvitationDelete(String uuid, SimpleLoadListener listener) {
        checkUser(listener, user -> qvApi.noLoginShareInvitationDelete(uuid, listener), new int[]{1});
    }

    public void noLoginShareInvitationList(String umid, LoadListener<List<QvDeviceShareInfo>> listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.noLoginShareInvitationList(device, listener), new int[]{1});
    }

    public void noLoginShareInvitationUpdate(String uuid, String oldpassword, String newpassword, SimpleLoadListener listener) {
        checkUser(listener, user -> qvApi.noLoginShareInvitationUpdate(uuid, oldpassword, newpassword, listener), new int[]{1});
    }

    /**
     * 通过分享码添加分享
     *
     * @param umid           设备umid
     * @param invitationCode 分享码
     */
    public void shareDeviceAcceptInvitationCode(String umid, int cloudType, String invitationCode, String shareMemo, String accessCode, SimpleLoadListener listener) {
        // revert=false, so no revert task is registered on success.
        this.shareDeviceAcceptInvitationCode(umid, cloudType, invitationCode, shareMemo, accessCode, false, listener);
    }

    /**
     * 获取分享码
     */
    public void shareDeviceGetInvitationCode(String umid, LoadListener<QvShareInviteInfo> listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.shareDeviceGetInvitationCode(device, listener), new int[]{0, 2});
    }

    /**
     * 接受子设备分享
     */
    public void subDevicesAcceptShareInvite(String umid, String userId, String inviteId, String shareMemo, SimpleLoadListener listener) {
        this.subDevicesAcceptShareInvite(umid, userId, inviteId, shareMemo, false, listener);
    }

    /**
     * 分享子设备
     */
    public void subDevicesAddShare(String umid, QvUser toUser, List<? extends QvDeviceAttachmentInfo.SubDevice> addList, SimpleLoadListener listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.subDevicesAddShare(device, toUser, addList, listener), new int[]{0});
    }

    /**
     * 为子设备生成分享码
     */
    public void subDevicesGenerateShareInvite(String umid, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, LoadListener<QvShareInviteInfo> listener) {
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.subDevicesGenerateShareInvite(device, subDeviceList, listener), new int[]{0});
    }

    /**
     * 审核分享
     */
    public void deviceAuditShare(String umid, String account, int audit, boolean revert, SimpleLoadListener listener) {
        // The caller's listener is wrapped so the revert bookkeeping runs before the result is
        // passed on.
        checkUserAndDevice(umid, listener, (device, user) -> qvApi.deviceAuditShare(device, account, audit, result -> {
            // 成功且revert为true时添加还原任务
            if (result == 0 && revert && audit == SHARE_AUDIT_ACCEPT) {
                // The task is keyed by umid and the cloud type of the device resolved by
                // checkUserAndDevice.
                QvTaskRevertManager.getInstance().addRevertTask(umid, device.getCloudType());
            }
            // Reached for every result, success or failure, so the caller is always notified
            // exactly once by this wrapper.
            listener.onResult(result);
        }), new int[]{0});
    }

    public void getAllDeviceShareTo(String umid, String account, LoadListener<Map<String, List<QvUser>>> listener) {
        // Builds a throwaway QvUser carrying only an id, taken from account; any other fields the
        // backend reads stay at their defaults.
        QvUser user = new QvUser();
        user.setId(account);
        // u (the current user) is ignored; the query targets the constructed user for the resolved
        // device.
        checkUserAndDevice(umid, listener, (device, u) -> qvApi.getAllDeviceShareTo(device, user, listener), new int[]{0});
    }

    public void noLoginShareInvitationAccept(String uuid, boolean needInnerAuth, String account, String userId, String accessCode, LoadListener<QvDevice> listener) {
        // Maps the boolean to a nullable Integer: true sends 1, false sends null.
        checkUser(listener, user -> qvApi.noLoginShareInvitationAccept(uuid, needInnerAuth ? Integer.valueOf(1) : null, account, userId, accessCode, listener), false, new int[]{1});
    }

    public void shareDeviceAcceptInvitationCode(String umid, String invitationCode, String shareMemo, String accessCode, SimpleLoadListener listener) {
        // Defaults cloudType to 1 for callers that do not pass one.
        this.shareDeviceAcceptInvitationCode(umid, 1, invitationCode, shareMemo, accessCode, listener);
    }

    public void subDevicesAcceptShareInvite(String umid, String userId, String inviteId, String shareMemo, boolean revert, SimpleLoadListener listener) {
        // Unlike the device-level accept, this resolves no device; umid is forwarded as a string.
        checkUser(listener, user -> qvApi.subDevicesAcceptShareInvite(umid, userId, inviteId, shareMemo, result -> {
            // 成功且revert为true时添加还原任务
            if (revert && result == 0) {
                // Registers the revert task with umid only, without the cloud type used by the
                // other revert paths.
                QvTaskRevertManager.getInstance().addRevertTask(umid);
            }
            listener.onResult(result);
        }), new int[]{0});
    }

    /**
     * 通过分享码添加分享
     */
    public void shareDeviceAcceptInvitationCode(String umid, int cloudType, String invitationCode, String shareMemo, String accessCode, boolean revert, SimpleLoadListener listener) {
        checkUser(listener, user -> {
            // Validation runs inside the checkUser callback, so it happens only after the user
            // check passes; accessCode is not validated. Example: shareMemo="" yields -10004 with
            // no request sent.
            if (TextUtils.isEmpty(umid) || TextUtils.isEmpty(invitationCode) || TextUtils.isEmpty(shareMemo)) {
                listener.onResult(-10004);

                return;
            }

            // Builds a QvDevice holding only umid and cloudType instead of resolving one through
            // checkUserAndDevice, so a umid not yet known locally can still be accepted.
            QvDevice device = new QvDevice();
            device.setUmid(umid);
            device.setCloudType(cloudType);
            qvApi.shareDeviceAcceptInvitationCode(device, invitationCode, shareMemo, accessCode, result -> {
                // 成功且revert为true时添加还原任务
                if (result == 0 && revert) {
                    QvTaskRevertManager.getInstance().addRevertTask(umid, cloudType);
                }
                // Called after the optional revert registration, for every result.
                listener.onResult(result);
            });
        }, new int[]{0});
    }
}
