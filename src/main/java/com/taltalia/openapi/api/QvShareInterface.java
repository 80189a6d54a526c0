/*
 * Declares the asynchronous operations for friends and device sharing: adding and searching
 * friends, sharing devices with accounts or with friends, editing share permissions and weekly
 * schedules, no-login invitation groups, invitation codes, and sharing sub-devices. Calls that
 * return no value report only an int code to a SimpleLoadListener. Calls that return a value wrap
 * it in a QvResult for a LoadListener. The interface holds no state and imposes no call order
 * beyond what each signature asks for.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;
import java.util.Map;

/**
 * Friends and device sharing, served by QvShareApi (V1) and QvShareApi2 (V2); every call answers
 * through the listener it takes last.
 */
public interface QvShareInterface {
    /**
     * Shares the device with every account in the list in one call.
     */
    void deviceAddShare(QvDevice device, List<QvUser> accountList, SimpleLoadListener listener);
    /**
     * The matching user arrives as the LoadListener's value.
     */
    void friendsSearch(String account, LoadListener<QvUser> listener);
    void deviceAuditShare(QvDevice device, String account, int state, SimpleLoadListener listener);
    void getFriendsList(LoadListener<QvFriendsInfo> listener);
    void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> listener);
    /**
     * Returns the same map shape as the no-argument overload, narrowed to one device and one user.
     */
    void getAllDeviceShareTo(QvDevice device, QvUser user, LoadListener<Map<String, List<QvUser>>> listener);
    void getDeviceShared(QvDevice device, LoadListener<List<QvUser>> listener);
    /**
     * Takes the same device and account list as deviceAddShare.
     */
    void deviceCancelShare(QvDevice device, List<QvUser> accountList, SimpleLoadListener listener);
    void friendsAdd(String account, String message, String memoName, String nick, SimpleLoadListener listener);
    void friendsAuth(String account, int state, SimpleLoadListener listener);
    void friendsDelete(String friendsAccountId, String deviceAccountId, SimpleLoadListener listener);
    void friendsMemoNameEdit(String friendsAccountId, String deviceAccountId, String memoName, SimpleLoadListener listener);
    void friendsAddSharedDevices(String accountId, String friendsAccountId, List<QvDevice> deviceList, int type, SimpleLoadListener listener);
    /**
     * Identifies the devices by id strings; friendsCancelSharedDeviceList takes QvDevice objects
     * instead.
     */
    void friendsCancelSharedDevices(String accountId, String friendsAccountId, List<String> deviceIdList, SimpleLoadListener listener);
    void friendsCancelSharedDeviceList(String accountId, String friendsAccountId, List<QvDevice> deviceList, SimpleLoadListener listener);
    void friendsGetSharedDevices(String accountId, String friendsAccountId, LoadListener<List<QvDevice>> listener);
    void getNewFriendsList(LoadListener<List<QvUser>> listener);
    void noLoginShareGetLink(LoadListener<String> listener);
    /**
     * The value returned is the QvDevice the accepted share code leads to.
     */
    void noLoginShareInvitationAccept(String shareCode, Integer role, String nick, String email, String phone, LoadListener<QvDevice> listener);
    void noLoginShareInvitationList(QvDevice device, LoadListener<List<QvDeviceShareInfo>> listener);
    /**
     * Returns the new group as a QvDeviceShareInfo; the update and delete calls below address a
     * group only by its groupId string.
     */
    void noLoginShareCreateGroup(QvDevice device, String name, String powers, String groupLimits, LoadListener<QvDeviceShareInfo> listener);
    void noLoginShareInvitationUpdate(String groupId, String powers, String newGroupName, SimpleLoadListener listener);
    void noLoginShareInvitationDelete(String groupId, SimpleLoadListener listener);
    void defaultSharePermissionModify(QvDevice device, String powers, SimpleLoadListener listener);
    void defaultShareTimeModify(QvDevice device, String weekdays, String periods, SimpleLoadListener listener);
    void friendsSharePermissionModify(String accountId, String friendAccountId, QvDevice device, String powers, SimpleLoadListener listener);
    void friendsShareTimeModify(String accountId, String friendsAccountId, QvDevice device, String weekdays, String periods, SimpleLoadListener listener);
    /**
     * Reads back, as a QvDevice, what defaultSharePermissionModify and defaultShareTimeModify set.
     */
    void getDefaultSharePermissionAndTime(QvDevice device, LoadListener<QvDevice> listener);
    void shareDeviceAcceptInvitationCode(QvDevice device, String invitePage, String inviteCode, String ownerId, SimpleLoadListener listener);
    void shareDeviceGetInvitationCode(QvDevice device, LoadListener<QvShareInviteInfo> listener);
    void subDevicesGenerateShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevice, LoadListener<QvShareInviteInfo> listener);
    /**
     * Unlike shareDeviceAcceptInvitationCode, this takes a duid string instead of a QvDevice.
     */
    void subDevicesAcceptShareInvite(String invitePage, String inviteCode, String ownerId, String duid, SimpleLoadListener listener);
    void subDevicesAddShare(QvDevice device, QvUser user, List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList, SimpleLoadListener listener);
}
