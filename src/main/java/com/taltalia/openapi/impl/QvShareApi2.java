/*
 * Implements the device and friend sharing interface by turning device, user and invitation
 * arguments into requests built by UserAuthRequestHelper or UserAuthJsonRequestHelper and handing
 * them to one shared QvAuthManager. Methods that take a SimpleLoadListener pass the request and
 * listener straight to the manager. Methods that take a LoadListener also pass a response class
 * and a lambda that maps the parsed response content into QvUser, QvDevice, QvDeviceShareInfo or
 * QvShareInviteInfo objects and reports them through listener.onResult. The only instance state is
 * the manager, fetched once in the private constructor of a lazily created singleton. The no-login
 * invitation accept path also reads and writes stored no-login credentials through SpUtil and may
 * run the SDK's no-login initialisation before it reports the shared device.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvShareInterface;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvUtils;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.json.response.GenerateSubDevsShareInviteResp;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.response.AllDeviceShareToResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsApplyListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDeviceSharedListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsGetDefaultSharePermissionAndTimeResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsGetSharedDevicesResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsSearchResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareCreateResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareGetLinkResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareListResp;
import com.taltalia.qvweb.userauth.bean.response.ShareDeviceGetInvitationCodeResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stateless apart from the manager, so the single instance can serve every caller; each method
 * builds its request from its arguments alone.
 */
public class QvShareApi2 implements QvShareInterface {
    /**
     * Every request in this class, including the task built in noLoginShareInvitationAccept, goes
     * through this one manager, which is assigned once in the constructor and never replaced.
     */
    private final QvAuthManager manager;

    /**
     * Holder idiom: the instance is created when SingletonHolder is first initialised, which
     * happens on the first call here, and JVM class initialisation yields a single instance even
     * if several threads make that first call together.
     */
    public static QvShareApi2 getInstance() {
        return QvShareApi2.SingletonHolder.instance;
    }

    private QvShareApi2(){
        manager = QvAuthManager.getInstance();
    }

    /**
     * Treats null, empty and the literal "0" as no account, so "0" is rejected while "123" passes;
     * friendsSearch uses this to skip placeholder results.
     */
    private boolean checkAccount(String account) {
        return !TextUtils.isEmpty(account) && !account.equals("0");
    }

    @Override
    public void deviceAddShare(QvDevice device, List<QvUser> accountList, SimpleLoadListener listener) {
        List<FriendsDeviceAddShareReqContent.Item> items = new ArrayList<>();
        for (QvUser user : accountList) {
            items.add(new FriendsDeviceAddShareReqContent.Item(user.getId(), user.getAccount(), user.getPowers(), user.getWeekdays(), user.getPeriods()));
        }

        manager.sendData(UserAuthRequestHelper.friendDeviceAddShare(device.getUmid(), device.getDeviceCloudTypeInfo(), SDKConfig.DIRECT_SHARE_DEVICE, items), listener);
    }

    @Override
    public void friendsSearch(String account, LoadListener<QvUser> listener) {
        // The response may carry either a list of matches or a single match in the content itself,
        // so both shapes are handled and the listener receives exactly one QvResult, either a user
        // or error code -10009.
        manager.sendData(UserAuthRequestHelper.friendSearch(account), FriendsSearchResp.class, listener, traverseResult -> {
            FriendsSearchResp.Content content = traverseResult.getResult().getContent();
            // Missing content is reported as error -10009 rather than allowing a
            // NullPointerException in the checks below.
            if (content == null) {
                listener.onResult(new QvResult<>(-10009));
                return;
            }
            // List shape: the first entry whose accountId passes checkAccount becomes the result
            // and later entries are ignored; if every entry fails the check, for example all ids
            // are "0", -10009 is reported.
            if (content.getList() != null && !content.getList().isEmpty()) {
                for (FriendsSearchResp.Item item : content.getList()) {
                    if (!checkAccount(item.getAccountId())) {
                        continue;
                    }
                    QvUser user = new QvUser();
                    user.setNick(item.getNick());
                    user.setAccount(item.getAccount());
                    user.setAvatar(item.getAvatar());
                    user.setId(item.getAccountId());
                    user.setMemoName(item.getMemoName());
                    user.setStatus(item.getStatus());
                    listener.onResult(new QvResult<>(user));
                    // Returning here keeps the listener from also receiving the -10009 that
                    // follows the loop.
                    return;
                }
                listener.onResult(new QvResult<>(-10009));
                return;
            }
            // Reached only when the list is null or empty, in which case the content fields
            // describe the single match and go through the same account check.
            if (checkAccount(content.getAccountId())) {
                QvUser user = new QvUser();
                user.setNick(content.getNick());
                user.setAccount(content.getAccount());
                user.setAvatar(content.getAvatar());
                user.setId(content.getAccountId());
                user.setMemoName(content.getMemoName());
                user.setStatus(content.getStatus());
                listener.onResult(new QvResult<>(user));
            } else {
                listener.onResult(new QvResult<>(-10009));
            }
        });
    }

    @Override
    public void deviceAuditShare(QvDevice device, String account, int state, SimpleLoadListener listener) {
        // The state value is forwarded unchanged; its meaning is defined by the request helper and
        // the server.
        manager.sendData(UserAuthRequestHelper.friendDeviceAuditShare(device.getUmid(), device.getDeviceCloudTypeInfo(), account, state), listener);
    }

    @Override
    public void getFriendsList(LoadListener<QvFriendsInfo> listener) {
        // Each friend is mapped to a QvUser without an avatar, and the unread application count is
        // bundled with the list in QvFriendsInfo; the content and friends objects are dereferenced
        // without null checks.
        manager.sendData(UserAuthRequestHelper.getFriendsList(), FriendsListResp.class, listener, traverseResult -> {
            List<QvUser> userList = new ArrayList<>();
            for (FriendsListResp.Item item : traverseResult.getResult().getContent().getFriends().getFriendsList()) {
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setNick(item.getNick());
                user.setMemoName(item.getMemoName());
                user.setStatus(item.getStatus());
                user.setAccount(item.getAccount());
                userList.add(user);
            }
            QvFriendsInfo friendsInfo = new QvFriendsInfo(traverseResult.getResult().getContent().getFriends().getUnreadApply(), userList);
            listener.onResult(new QvResult<>(friendsInfo));
        });
    }

    @Override
    public void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> listener) {
        // Passes a null device and user, so the request below carries null deviceId, accountId and
        // hsDevice instead of values taken from a device or user.
        getAllDeviceShareTo(null, null, listener);
    }

    @Override
    public void getAllDeviceShareTo(QvDevice device, QvUser user, LoadListener<Map<String, List<QvUser>>> listener) {
        // The SDKConfig.ACCEPT_SUB_SHARE flag is sent as 1 or 0 in the request.
        boolean isQueryShareSubSev = SDKConfig.ACCEPT_SUB_SHARE;
        String deviceId = device == null ? null : device.getUmid();
        String accountId = user == null ? null : user.getId();
        // Three-state value: null when no device is given, 1 for a device where isHsDevice is
        // true, 0 otherwise.
        Integer hsDevice = device == null ? null : device.isHsDevice() ? 1 : 0;
        manager.sendData(UserAuthRequestHelper.getAllDeviceShareTo(isQueryShareSubSev ? 1 : 0, deviceId, accountId, hsDevice), AllDeviceShareToResp.class, listener, it -> {
            // LinkedHashMap keeps devices in response order; a repeated deviceId would replace the
            // earlier friend list but keep its original position.
            Map<String, List<QvUser>> map = new LinkedHashMap<>();
            for (AllDeviceShareToResp.Device deviceTemp : it.getResult().getContent().getDevices()) {
                // Builds one QvUser per friend the device is shared to, including share state and
                // mode, and attaches sub-device grants when the server sends them.
                List<QvUser> accountList = new ArrayList<>(deviceTemp.getFriends().size());
                for (AllDeviceShareToResp.Friend item : deviceTemp.getFriends()) {
                    QvUser userTemp = new QvUser();
                    userTemp.setAccount(item.getAccount());
                    userTemp.setId(item.getAccountId());
                    userTemp.setMemoName(item.getMemoName());
                    userTemp.setPowers(item.getPowers());
                    userTemp.setWeekdays(item.getWeekdays());
                    userTemp.setPeriods(item.getPeriods());
                    userTemp.setShareState(item.getShareState());
                    userTemp.setShareMode(item.getShareMode());
                    // When shareSubDevs is null the user's sub-device list is left unset rather
                    // than set to an empty list.
                    if (item.getShareSubDevs() != null) {
                        List<QvDeviceAttachmentInfo.SubDevice> subDevList = new ArrayList<>(item.getShareSubDevs().size());
                        for (AllDeviceShareToResp.ShareSubDev shareSubDev : item.getShareSubDevs()) {
                            // Each sub-device grant is held in an anonymous SubDevice subclass
                            // whose getSubDeviceType returns 0.
                            QvDeviceAttachmentInfo.SubDevice subDeviceTemp = new QvDeviceAttachmentInfo.SubDevice() {
                                @Override
                                protected int getSubDeviceType() {
                                    return 0;
                                }
                            };
                            // Share mode decides which field identifies the sub-device: for
                            // "subdev" the subcode is stored as the code, while any other mode,
                            // including null, stores the channel as the id.
                            if ("subdev".equals(item.getShareMode())) {
                                subDeviceTemp.setCode(shareSubDev.getSubcode());
                            } else {
                                subDeviceTemp.setId(shareSubDev.getChannel());
                            }
                            subDeviceTemp.setPassword(shareSubDev.getDynamicPassword());
                            subDeviceTemp.setPowers(shareSubDev.getPowers());
                            subDeviceTemp.setWeekdays(shareSubDev.getWeekdays());
                            subDeviceTemp.setPeriods(shareSubDev.getPeriods());
                            subDevList.add(subDeviceTemp);
                        }
                        userTemp.setShareSubDevList(subDevList);
                    }
                    accountList.add(userTemp);
                }
                map.put(deviceTemp.getDeviceId(), accountList);
            }
            listener.onResult(new QvResult<>(map));
        });
    }

    @Override
    public void getDeviceShared(QvDevice device, LoadListener<List<QvUser>> listener) {
        // Maps each friend the device is shared with into a QvUser carrying that friend's powers
        // and schedule; the list is empty when the response lists no friends.
        manager.sendData(UserAuthRequestHelper.friendDeviceShared(device.getUmid(), device.getDeviceCloudTypeInfo()), FriendsDeviceSharedListResp.class, listener, it -> {
            FriendsDeviceSharedListResp.Content content = it.getResult().getContent();
            List<QvUser> accountList = new ArrayList<>();
            for (FriendsDeviceSharedListResp.Item item : content.getFriends().getFriendsList()) {
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setMemoName(item.getMemoName());
                user.setAccount(item.getAccount());
                user.setPowers(item.getPowers());
                user.setWeekdays(item.getWeekdays());
                user.setPeriods(item.getPeriods());

                // Share state is copied only when present, so a missing value leaves the QvUser's
                // own default in place.
                if (item.getShareState() != null) {
                    user.setShareState(item.getShareState());
                }

                accountList.add(user);
            }

            listener.onResult(new QvResult<>(accountList));
        });

    }

    @Override
    public void deviceCancelShare(QvDevice device, List<QvUser> accountList, SimpleLoadListener listener) {
        // The cancel request lists each user's id and account, and the count is set to the list
        // size so it always matches the number of items; an empty list sends a count of 0.
        FriendsCancelDeviceShareReqContent.FriendsContent content = new FriendsCancelDeviceShareReqContent.FriendsContent();
        int count = accountList.size();
        List<FriendsCancelDeviceShareReqContent.Item> items = new ArrayList<>(count);
        for (QvUser item : accountList) {
            items.add(new FriendsCancelDeviceShareReqContent.Item(item.getId(), item.getAccount()));
        }
        content.setCount(accountList.size());
        content.setItems(items);
        manager.sendData(UserAuthRequestHelper.friendsDeleteDevice(device.getUmid(), device.getDeviceCloudTypeInfo(), content), listener);
    }

    @Override
    public void friendsAdd(String account, String message, String memoName, String nick, SimpleLoadListener listener) {
        // Account, message, memo name and nick are forwarded unchanged to the friend request.
        manager.sendData(UserAuthRequestHelper.FriendsAdd(account, message, memoName, nick), listener);
    }

    @Override
    public void friendsAuth(String account, int state, SimpleLoadListener listener) {
        // The state value is forwarded unchanged as the answer to the friend application.
        manager.sendData(UserAuthRequestHelper.FriendsAuth(account, state), listener);
    }

    @Override
    public void friendsDelete(String friendsAccountId, String deviceAccountId, SimpleLoadListener listener) {
        manager.sendData(UserAuthRequestHelper.FriendsDel(friendsAccountId, deviceAccountId), listener);
    }

    @Override
    public void friendsMemoNameEdit(String friendsAccountId, String deviceAccountId, String memoName, SimpleLoadListener listener) {
        manager.sendData(UserAuthRequestHelper.friendMemoEdit(friendsAccountId, deviceAccountId, memoName), listener);
    }

    @Override
    public void friendsAddSharedDevices(String accountId, String friendsAccountId, List<QvDevice> deviceList, int type, SimpleLoadListener listener) {
        FriendsAddSharedDevicesReqContent.Devices devices = new FriendsAddSharedDevicesReqContent.Devices();
        devices.setCount(deviceList.size());
        List<FriendsAddSharedDevicesReqContent.Item> deviceItems = new ArrayList<>(deviceList.size());
        for (QvDevice device : deviceList) {
            deviceItems.add(new FriendsAddSharedDevicesReqContent.Item(
                    device.getUmid(), device.getPowers(), device.getWeekdays(), device.getPeriods(), device.getDeviceCloudTypeInfo()));
        }
        devices.setItem(deviceItems);
        manager.sendData(UserAuthRequestHelper.FriendsAddSharedDevices(accountId, friendsAccountId, devices, type), listener);
    }

    @Override
    public void friendsCancelSharedDevices(String accountId, String friendsAccountId, List<String> deviceIdList, SimpleLoadListener listener) {
        FriendsCancelSharedDevicesContent.Devices devices = new FriendsCancelSharedDevicesContent.Devices();
        // The caller's id list is set directly as the item list, and its size is sent as the
        // count.
        devices.setCount(deviceIdList.size());
        devices.setItem(deviceIdList);
        manager.sendData(UserAuthRequestHelper.FriendsCancelSharedDevices(accountId, friendsAccountId, devices), listener);
    }

    @Override
    public void friendsCancelSharedDeviceList(String accountId, String friendsAccountId, List<QvDevice> deviceList, SimpleLoadListener listener) {
        // Compatible devices are cancelled by id plus cloud type info; otherwise only the device
        // ids are sent, as in friendsCancelSharedDevices.
        if (SDKVariates.isCompatDevice()) {
            FriendsCancelSharedDevicesNewContent.Devices devices = new FriendsCancelSharedDevicesNewContent.Devices();
            devices.setCount(deviceList.size());
            for (QvDevice device : deviceList) {
                devices.getDeviceList().add(new FriendsCancelSharedDevicesNewContent.Device(device.getUmid(), device.getDeviceCloudTypeInfo()));
            }
            manager.sendData(UserAuthRequestHelper.FriendsCancelSharedDevices(accountId, friendsAccountId, devices), listener);
        } else {
            FriendsCancelSharedDevicesContent.Devices devices = new FriendsCancelSharedDevicesContent.Devices();
            devices.setCount(deviceList.size());
            for (QvDevice device : deviceList) {
                // Ids are appended to the list returned by getItem() on the new Devices object, so
                // that list must already exist there.
                devices.getItem().add(device.getUmid());
            }
            manager.sendData(UserAuthRequestHelper.FriendsCancelSharedDevices(accountId, friendsAccountId, devices), listener);
        }

    }

    @Override
    public void friendsGetSharedDevices(String accountId, String friendsAccountId, LoadListener<List<QvDevice>> listener) {
        // Rebuilds a QvDevice for each device shared with the friend, storing the server's
        // isHsDevice value as the device cloud type info; no other device fields are filled.
        manager.sendData(UserAuthRequestHelper.FriendsGetSharedDevices(accountId, friendsAccountId), FriendsGetSharedDevicesResp.class, listener, traverseResult -> {

            List<FriendsGetSharedDevicesResp.Item> itemList = traverseResult.getResult().getContent().getDevices().getDeviceList();
            List<QvDevice> qvDeviceList = new ArrayList<>();
            for (FriendsGetSharedDevicesResp.Item item : itemList) {
                QvDevice device = new QvDevice();
                device.setUmid(item.getDeviceId());
                device.setDevName(item.getDeviceName());
                device.setWeekdays(item.getWeekdays());
                device.setPeriods(item.getPeriods());
                device.setPowers(item.getPowers());
                device.setDeviceCloudTypeInfo(item.getIsHsDevice());
                qvDeviceList.add(device);
            }

            listener.onResult(new QvResult<>(qvDeviceList));
        });
    }

    //获取好友新发送的邀请
    @Override
    public void getNewFriendsList(LoadListener<List<QvUser>> listener) {
        // Unlike getFriendsList, each entry also carries the application message and read flag so
        // pending invitations can be shown.
        manager.sendData(UserAuthRequestHelper.getNewFriendsList(), FriendsApplyListResp.class, listener, traverseResult -> {
            List<QvUser> userList = new ArrayList<>();
            for (FriendsApplyListResp.Item item : traverseResult.getResult().getContent().getFriends().getFriendsList()) {
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setNick(item.getNick());
                user.setMemoName(item.getMemoName());
                user.setStatus(item.getStatus());
                user.setAccount(item.getAccount());
                user.setMsg(item.getApplyMessage());
                user.setIsRead(item.getIsRead());
                userList.add(user);
            }
            listener.onResult(new QvResult<>(userList));
        });
    }

    //公链报文部分
    //获取多渠道生成邀请码，生成邀请码接口针对的是服务器端自带的分享链接，不包含具体设备信息
    @Override
    public void noLoginShareGetLink(LoadListener<String> listener) {
        // Only the link string from the content is returned; the response carries no device
        // information.
        manager.sendData(UserAuthRequestHelper.noLoginShareGetLink(), NoLoginShareGetLinkResp.class, listener, traverseResult -> {
            listener.onResult(new QvResult<>(traverseResult.getResult().getContent().getLink()));
        });
    }

    //接受公链分享邀请码并获取设备信息
    @Override
    public void noLoginShareInvitationAccept(String shareCode, Integer role, String nick, String email, String phone, LoadListener<QvDevice> listener) {
        // An empty stored no-login user name means no no-login account exists yet, and in that
        // case the accept request also asks the server to create one.
        boolean noLoginUserNotExist = TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName());
        // A random UUID password is generated only for the new-account case; for an existing
        // account this stays null.
        String noLoginPassword = noLoginUserNotExist ? UUID.randomUUID().toString() : null;

        // The hashed password, the 1 or 0 account-creation flag and the three booleans given to
        // createTask are all derived from the same flag, so the request and the response handling
        // agree on whether an account is being created.
        UpChannelManager.Task task = manager.createTask(UserAuthRequestHelper.noLoginShareInvitationAccept(shareCode, nick, email, phone, noLoginUserNotExist ? 1 : 0, QvEncrypt.sha256(noLoginPassword)), !noLoginUserNotExist, true, noLoginUserNotExist
                , NoLoginShareAcceptResp.class, listener, it -> {
                    // With an existing no-login account, the response is turned into a device
                    // right away.
                    if (!noLoginUserNotExist) {
                        noLoginShareInvitationAcceptResult(shareCode, it.getResult(), listener);
                        return;
                    }
                    // For a new account the server-assigned account and the generated password are
                    // stored before noLoginInit runs; the device is reported only when init
                    // returns code 0, otherwise that code goes to the listener as the error.
                    String userId = it.getResult().getContent().getAccount();
                    SpUtil.getInstance().setNoLoginUserName(userId);
                    SpUtil.getInstance().setNoLoginPassword(noLoginPassword);
                    QvOpenSDK.getInstance().noLoginInit(code -> {
                        if (code == 0) {
                            noLoginShareInvitationAcceptResult(shareCode, it.getResult(), listener);
                        } else {
                            listener.onResult(new QvResult<>(code));
                        }
                    });
                });
        // The task is built first and then sent, because this path needs the extra options that
        // createTask accepts.
        manager.sendData(task);
    }

    /**
     * The returned device uses the share code as its umid and takes password, expiry, encode key,
     * base data, model and type from the response before model info is applied and the device is
     * marked as coming from a share.
     */
    private void noLoginShareInvitationAcceptResult(String shareCode, NoLoginShareAcceptResp resp, LoadListener<QvDevice> listener) {
        QvDevice device = new QvDevice();
        device.setUmid(shareCode);
        NoLoginShareAcceptResp.Content content = resp.getContent();
        device.setPassword(content.getDynamicPassword());
        device.setPwdExpiredTime(content.getPasswordExpired());
        device.setDataEncodeKey(content.getDataEncodeKey());
        device.setTransparentBasedata(content.getTransparentBaseData());
        device.setModel(content.getModel());
        device.setType(content.getType());
        // Channel count defaults to 1: "4" gives 4, while an empty or unparsable value such as
        // "abc" leaves 1 and logs the parse error.
        int channelNum = 1;
        if (!TextUtils.isEmpty(content.getChannelNum())) {
            try {
                channelNum = Integer.parseInt(content.getChannelNum());
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        device.setChannelNum(channelNum);
        QvDeviceHelper.getInstance().setDeviceModelInfo(device);
        device.setFromShare(1);
        listener.onResult(new QvResult<>(device));
    }

    //获取公链邀请列表
    @Override
    public void noLoginShareInvitationList(QvDevice device, LoadListener<List<QvDeviceShareInfo>> listener) {
        // Each share group becomes a QvDeviceShareInfo tied to the queried device; the list
        // capacity comes from the reported count, but the entries come from the actual group list.
        manager.sendData(UserAuthRequestHelper.noLoginShareInvitationList(device.getUmid()), NoLoginShareListResp.class, listener, traverseResult -> {
            NoLoginShareListResp.Content content = traverseResult.getResult().getContent();
            int count = content.getCount();
            List<QvDeviceShareInfo> shareInfoList = new ArrayList<>(count);
            for (NoLoginShareListResp.ShareGroup item : content.getShareGroupList()) {
                QvDeviceShareInfo shareInfo = new QvDeviceShareInfo();
                shareInfo.setUid(device.getUmid());
                // Owner id is the current user's id, or an empty string when no user is set.
                shareInfo.setOwnerId(QvVariates.getUser() != null ? QvVariates.getUser().getId() : "");
                shareInfo.setShareCode(item.getShareCode());
                // The invite page is read once from the content, so every group in the list gets
                // the same URL.
                shareInfo.setUrl(content.getInvitePage());
                shareInfo.setPowers(item.getPowers());
                shareInfo.setName(item.getGroupName());
                shareInfo.setExpireTime(item.getExpireTime());
                shareInfo.setCount(item.getCount());
                shareInfo.setLimits(item.getLimits());
                shareInfo.setId(item.getId());
                shareInfoList.add(shareInfo);
            }
            listener.onResult(new QvResult<>(shareInfoList));
        });

    }

    //创建公链邀请
    @Override
    public void noLoginShareCreateGroup(QvDevice device, String name, String powers, String groupLimits, LoadListener<QvDeviceShareInfo> listener) {
        // The expiry is not returned as a time, so it is computed locally from expireMinutes.
        manager.sendData(UserAuthRequestHelper.noLoginShareInvitationCreate(device.getUmid(), name, powers, groupLimits), NoLoginShareCreateResp.class, listener, traverseResult -> {
            QvDeviceShareInfo shareInfo = new QvDeviceShareInfo();
            NoLoginShareCreateResp.Content content = traverseResult.getResult().getContent();
            shareInfo.setUid(content.getUid());
            shareInfo.setId(content.getGroupId());
            shareInfo.setShareCode(content.getCode());
            shareInfo.setUrl(content.getInvitePage());
            shareInfo.setOwnerId(QvVariates.getUser() != null ? QvVariates.getUser().getId() : "");
            try {
                // Expiry is now plus minutes times 60000 ms, formatted as a UTC string: "30" gives
                // now + 1,800,000 ms; a null or non-numeric value is logged, leaves the expiry
                // unset, and the share info is still reported.
                shareInfo.setExpireTime(QvUtils.getUtcDateToString(System.currentTimeMillis() + Long.parseLong(content.getExpireMinutes()) * 60 * 1000));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            listener.onResult(new QvResult<>(shareInfo));
        });
    }

    //公链邀请更新
    @Override
    public void noLoginShareInvitationUpdate(String groupId, String powers, String newGroupName, SimpleLoadListener listener) {
        // Group id, powers and new name are forwarded as given; nothing is checked here.
        manager.sendData(UserAuthRequestHelper.noLoginShareInvitationUpdate(groupId, powers, newGroupName), listener);
    }

    //删除公链邀请
    @Override
    public void noLoginShareInvitationDelete(String groupId, SimpleLoadListener listener) {
        manager.sendData(UserAuthRequestHelper.noLoginShareInvitationDelete(groupId), listener);
    }

    //设置默认分享权限
    @Override
    public void defaultSharePermissionModify(QvDevice device, String powers, SimpleLoadListener listener) {
        // Default powers are set per device, identified by umid and cloud type info.
        manager.sendData(UserAuthRequestHelper.FriendsDefaultSharePermissionModify(device.getUmid(), device.getDeviceCloudTypeInfo(), powers), listener);
    }

    @Override
    public void defaultShareTimeModify(QvDevice device, String weekdays, String periods, SimpleLoadListener listener) {
        manager.sendData(UserAuthRequestHelper.FriendsDefaultShareTimeModify(device.getUmid(), device.getDeviceCloudTypeInfo(), weekdays, periods), listener);
    }

    @Override
    public void friendsSharePermissionModify(String accountId, String friendAccountId, QvDevice device, String powers, SimpleLoadListener listener) {
        // The helper's argument order is account id, cloud type info, friend account id, umid,
        // powers, which differs from this method's own parameter order.
        manager.sendData(UserAuthRequestHelper.FriendsSharePermissionModify(accountId, device.getDeviceCloudTypeInfo(), friendAccountId, device.getUmid(), powers), listener);
    }

    @Override
    public void friendsShareTimeModify(String accountId, String friendsAccountId, QvDevice device, String weekdays, String periods, SimpleLoadListener listener) {
        manager.sendData(UserAuthRequestHelper.FriendsShareTimeModify(accountId, friendsAccountId, device.getUmid(), device.getDeviceCloudTypeInfo(), weekdays, periods), listener);
    }

    @Override
    public void getDefaultSharePermissionAndTime(QvDevice device, LoadListener<QvDevice> listener) {
        // Builds a new QvDevice holding only the device id and its defaults, and fills any empty
        // field with a fallback value.
        manager.sendData(UserAuthRequestHelper.FriendsGetDefaultSharePermissionAndTime(device.getUmid(), device.getDeviceCloudTypeInfo()), FriendsGetDefaultSharePermissionAndTimeResp.class, listener, traverseResult -> {
            FriendsGetDefaultSharePermissionAndTimeResp.FriendsRespContent result = traverseResult.getResult().getContent();
            QvDevice newDevice = new QvDevice();
            newDevice.setUmid(result.getDeviceId());
            if (TextUtils.isEmpty(result.getWeekdays())) {
                // Empty weekdays fall back to all seven day indexes.
                newDevice.setWeekdays("0,1,2,3,4,5,6");
            } else {
                newDevice.setWeekdays(result.getWeekdays());
            }
            if (TextUtils.isEmpty(result.getPeriods())) {
                // Empty periods fall back to the whole day.
                newDevice.setPeriods("00:00:00-23:59:59");
            } else {
                newDevice.setPeriods(result.getPeriods());
            }
            if (TextUtils.isEmpty(result.getPowers())) {
                // Empty powers fall back to the fixed list "0,1,2,3,4,5".
                newDevice.setPowers("0,1,2,3,4,5");
            } else {
                newDevice.setPowers(result.getPowers());
            }
            listener.onResult(new QvResult<>(newDevice));
        });
    }

    @Override
    public void shareDeviceAcceptInvitationCode(QvDevice device, String invitePage, String inviteCode, String ownerId, SimpleLoadListener listener) {
        // The invite page, code and owner id are the values returned by
        // shareDeviceGetInvitationCode.
        manager.sendData(UserAuthRequestHelper.shareDeviceAcceptInvitation(device.getUmid(), device.getDeviceCloudTypeInfo(), invitePage, inviteCode, ownerId), listener);
    }

    @Override
    public void shareDeviceGetInvitationCode(QvDevice device, LoadListener<QvShareInviteInfo> listener) {
        // Wraps invite page, code, owner id and expiry minutes into a QvShareInviteInfo for the
        // caller to pass on to the invitee.
        manager.sendData(UserAuthRequestHelper.shareDeviceGetCode(device.getUmid(), device.getDeviceCloudTypeInfo()), ShareDeviceGetInvitationCodeResp.class, listener, traverseResult -> {
            ShareDeviceGetInvitationCodeResp.Content content = traverseResult.getResult().getContent();
            QvShareInviteInfo shareInviteInfo = new QvShareInviteInfo(content.getInvitePage(), content.getInviteCode(),
                    content.getOwnerId(), content.getExpireMinutes());
            listener.onResult(new QvResult<>(shareInviteInfo));
        });
    }

    /**
     * Holds the single instance so it is created only when getInstance is first called.
     */
    private static class SingletonHolder {
        private static final QvShareApi2 instance = new QvShareApi2();
    }

    //生成子设备分享邀请
    @Override
    public void subDevicesGenerateShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevice, LoadListener<QvShareInviteInfo> listener) {
        // Uses the JSON request helper; the numeric owner uuid is converted to a string, and the
        // duid is included so the invitee can pass it to subDevicesAcceptShareInvite.
        manager.sendData(UserAuthJsonRequestHelper.generateSubDevsShareInvite(device, subDevice)
                , GenerateSubDevsShareInviteResp.class, listener, result -> {
                    GenerateSubDevsShareInviteResp.Content content = result.getResult().getContent();
                    QvShareInviteInfo shareInviteInfo = new QvShareInviteInfo(content.getInvitepage(), content.getInvitecode(),
                            Integer.toString(content.getOwneruuid()), content.getExpireminutes(), content.getDuid());
                    listener.onResult(new QvResult<>(shareInviteInfo));
                });
    }

    @Override
    public void subDevicesAcceptShareInvite(String invitePage, String inviteCode, String ownerId, String duid, SimpleLoadListener listener) {
        // Takes the invite page, code, owner id and duid produced by
        // subDevicesGenerateShareInvite.
        manager.sendData(UserAuthJsonRequestHelper.acceptSubDevsShareInvite(invitePage, inviteCode, ownerId, duid), listener);
    }

    @Override
    public void subDevicesAddShare(QvDevice device, QvUser user, List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList, SimpleLoadListener listener) {
        // Shares the given sub-devices of the device with one user in a single JSON request.
        manager.sendData(UserAuthJsonRequestHelper.shareSubDevices(device, user, shareSubDevList), listener);
    }
}
