/*
 * Adapts the friend and device-sharing calls of QvUserAuthCore to the SDK's listener interfaces
 * through one lazily created instance. Callback-style core calls get anonymous callbacks that wrap
 * each failure code or payload in a QvResult for a LoadListener, or get the adapter that
 * dealWithCommonResult2 builds from a SimpleLoadListener. Observable-style core calls, mostly the
 * no-login share group, are mapped into SDK entities, observed on the Android main thread and
 * subscribed with dealWithResult, or passed to doRxJavaFunction. Sub-device calls and one
 * getAllDeviceShareTo overload answer -10 at once without calling the core.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvShareInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvUtils;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareCreateResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareGetLinkResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stateless facade: it holds no fields, so each call depends only on its arguments and on shared
 * SDK state such as QvVariates, SDKVariates and SpUtil.
 */
public class QvShareApi extends QvBaseImpl implements QvShareInterface {
    /**
     * Returns the one instance held by SingletonHolder. The JVM creates it the first time the
     * holder class is used, and that class initialisation is thread-safe, so no locking is needed.
     */
    public static QvShareApi getInstance() {
        return QvShareApi.SingletonHolder.instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private QvShareApi() {

    }

    @Override
    public void friendsGetSharedDevices(String userId, String friendId, final LoadListener<List<QvDevice>> listener) {
        // Each callback branch calls the listener exactly once. The listener is called without a
        // null check, so callers must supply one.
        QvUserAuthCore.getInstance().FriendsGetSharedDevices(userId, friendId, new QvUserAuthCore.GetDevListCallBack() {
            @Override
            public void onFail(int errorcode) {
                listener.onResult(new QvResult<List<QvDevice>>(errorcode));
            }

            @Override
            public void onGetDevList(List<QvDevice> devList) {
                listener.onResult(new QvResult<>(devList));
            }
        });
    }

    @Override
    public void friendsAuth(String userId, int result, SimpleLoadListener listener) {
        // Like the other SimpleLoadListener methods, this forwards its arguments unchanged and
        // lets the callback built by dealWithCommonResult2 report the outcome.
        QvUserAuthCore.getInstance().FriendsAuth(userId, result, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsDelete(String userId, String friendId, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsDelete(userId, friendId, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsAdd(String friendAccount, String verifyCode, String memoName, String appId, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsAdd(friendAccount, verifyCode, memoName, appId, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsSearch(String friendAccount, final LoadListener<QvUser> listener) {
        QvUserAuthCore.getInstance().FriendsSearch(friendAccount, new QvUserAuthCore.FriendsSearchCallBack() {
            @Override
            public void onFail(int errorCode) {
                listener.onResult(new QvResult<QvUser>(errorCode));
            }

            @Override
            public void onResult(QvUser user) {
                // A result counts as found only if it is non-null and its id is neither empty nor
                // the string "0". For example, id "0" reports -10009, while id "15" delivers the
                // user.
                if (user == null || TextUtils.isEmpty(user.getId()) || user.getId().equals("0")){
                    // user does not exist
                    listener.onResult(new QvResult<QvUser>(-10009));
                }else {
                    listener.onResult(new QvResult<>(user));
                }
            }
        });
    }

    @Override
    public void getNewFriendsList(final LoadListener<List<QvUser>> listener) {
        QvUserAuthCore.getInstance().getNewFriendsList(new QvUserAuthCore.GetFriendsListCallBack() {
            @Override
            public void onFail(int errorcode) {
                listener.onResult(new QvResult<List<QvUser>>(errorcode));
            }

            @Override
            public void onResult(List<QvUser> users) {
                listener.onResult(new QvResult<>(users));
            }
        });
    }

    @Override
    public void getFriendsList(final LoadListener<QvFriendsInfo> listener) {
        QvUserAuthCore.getInstance().getFriendsList(new QvUserAuthCore.GetFriendsCallBack() {
            @Override
            public void onFail(int errorcode) {
                listener.onResult(new QvResult<QvFriendsInfo>(errorcode));
            }

            @Override
            public void onResult(final List<QvUser> friendsList, int version) {
                // The list version from the core travels with the list inside QvFriendsInfo, so
                // callers get both in one result.
                QvFriendsInfo info = new QvFriendsInfo(version, friendsList);
                listener.onResult(new QvResult<>(info));
            }
        });
    }

    @Override
    public void friendsMemoNameEdit(String friendId, String areaCode, String memoName, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsMemoNameEdit(friendId, areaCode, memoName, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsAddSharedDevices(String userId, String friendId, List<QvDevice> devices, int length, SimpleLoadListener listener) {
        // The request count is set from devices.size(), so it always matches the number of items
        // built below. An empty list is still sent, with count 0 and no items.
        FriendsAddSharedDevicesReqContent.Devices devicesNew = new FriendsAddSharedDevicesReqContent.Devices();
        devicesNew.setCount(devices.size());
        List<FriendsAddSharedDevicesReqContent.Item> item = new ArrayList<>(devices.size());
        for(QvDevice device : devices) {
            // Each device adds its umid, powers, weekdays, periods and cloud type info. The length
            // argument is not used here and is passed to the core unchanged.
            item.add(new FriendsAddSharedDevicesReqContent.Item(
                    device.getUmid(), device.getPowers(), device.getWeekdays(),
                    device.getPeriods(), device.getDeviceCloudTypeInfo()));
        }
        devicesNew.setItem(item);

        QvUserAuthCore.getInstance().FriendsAddSharedDevices(userId, friendId, devicesNew, length, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsCancelSharedDevices(String userId, String friendId, List<String> umidList, SimpleLoadListener listener) {
        // The caller's umid list becomes the item list as is, and the count is its size. Duplicate
        // umids are sent as given.
        FriendsCancelSharedDevicesContent.Devices devices = new FriendsCancelSharedDevicesContent.Devices();
        devices.setCount(umidList.size());
        devices.setItem(umidList);
        QvUserAuthCore.getInstance().FriendsCancelSharedDevices(userId, friendId, devices, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsCancelSharedDeviceList(String userId, String friendId, List<QvDevice> devicesList, SimpleLoadListener listener) {
        // SDKVariates.isCompatDevice chooses the request shape. In compat mode each entry holds
        // the umid plus the cloud type info. Otherwise only umid strings are sent, which matches
        // friendsCancelSharedDevices above.
        if (SDKVariates.isCompatDevice()) {
            FriendsCancelSharedDevicesNewContent.Devices devices = new FriendsCancelSharedDevicesNewContent.Devices();
            devices.setCount(devicesList.size());
            for (QvDevice device : devicesList) {
                FriendsCancelSharedDevicesNewContent.Device cancelDevice = new FriendsCancelSharedDevicesNewContent.Device(device.getUmid(), device.getDeviceCloudTypeInfo());
                // Adds straight into the list that getDeviceList returns, so the Devices object
                // must already provide that list.
                devices.getDeviceList().add(cancelDevice);
            }
            QvUserAuthCore.getInstance().FriendsCancelSharedDevices(userId, friendId, devices, dealWithCommonResult2(listener));
        } else {
            FriendsCancelSharedDevicesContent.Devices devices = new FriendsCancelSharedDevicesContent.Devices();
            devices.setCount(devicesList.size());
            for (QvDevice device : devicesList) {
                // Same pattern as the compat branch, but the list comes from getItem and holds
                // only umids.
                devices.getItem().add(device.getUmid());
            }
            QvUserAuthCore.getInstance().FriendsCancelSharedDevices(userId, friendId, devices, dealWithCommonResult2(listener));
        }
    }

    @Override
    public void getDeviceShared(QvDevice device, final LoadListener<List<QvUser>> listener) {
        // Asks the core for the friends this device is shared with, identified by umid plus cloud
        // type info.
        QvUserAuthCore.getInstance().FriendsDeviceShared(device.getUmid(), device.getDeviceCloudTypeInfo(), new QvUserAuthCore.GetFriendsListCallBack() {
            @Override
            public void onFail(int errorcode) {
                listener.onResult(new QvResult<List<QvUser>>(errorcode));
            }

            @Override
            public void onResult(List<QvUser> friendsList) {
                listener.onResult(new QvResult<>(friendsList));
            }
        });
    }

    @Override
    public void getAllDeviceShareTo(QvDevice device, QvUser user, final LoadListener<Map<String, List<QvUser>>> listener) {
        // not supported
        listener.onResult(new QvResult<>(-10));
    }

    @Override
    public void getAllDeviceShareTo(final LoadListener<Map<String, List<QvUser>>> listener) {
        // The core returns an observable of the share map. doRxJavaFunction in the base class
        // subscribes to it and reports to the listener.
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().getAllDeviceShareTo());
    }

    @Override
    public void deviceAddShare(QvDevice device, List<QvUser> friendList, SimpleLoadListener listener) {
        // Each friend adds id, account, powers, weekdays and periods, so per-friend permissions
        // come from the QvUser objects and not from the device.
        List<FriendsDeviceAddShareReqContent.Item> item = new ArrayList<>();
        for (QvUser user : friendList) {
            FriendsDeviceAddShareReqContent.Item friend = new FriendsDeviceAddShareReqContent.Item(
                    user.getId(), user.getAccount(), user.getPowers(), user.getWeekdays(), user.getPeriods());
            item.add(friend);
        }
        // SDKConfig.DIRECT_SHARE_DEVICE is passed as the second argument. It is the only
        // varying-mode value this class sends for device-side sharing.
        QvUserAuthCore.getInstance().FriendsDeviceAddShare(device.getUmid(), SDKConfig.DIRECT_SHARE_DEVICE, device.getDeviceCloudTypeInfo(), item, dealWithCommonResult2(listener));
    }

    @Override
    public void deviceCancelShare(QvDevice device, List<QvUser> friendsList, SimpleLoadListener listener) {
        FriendsCancelDeviceShareReqContent.FriendsContent friendsContent = new FriendsCancelDeviceShareReqContent.FriendsContent();
        // Only id and account identify each friend to cancel. The count set below is
        // friendsList.size(), which always equals the item count.
        List<FriendsCancelDeviceShareReqContent.Item> item = new ArrayList<>(friendsList.size());
        for (QvUser user : friendsList) {
            item.add(new FriendsCancelDeviceShareReqContent.Item(user.getId(), user.getAccount()));
        }
        friendsContent.setCount(friendsList.size());
        friendsContent.setItems(item);
        QvUserAuthCore.getInstance().FriendsCancelDeviceShare(device.getUmid(), device.getDeviceCloudTypeInfo(), friendsContent, dealWithCommonResult2(listener));

    }

    @Override
    public void defaultSharePermissionModify(QvDevice device, String password, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsDefaultSharePermissionModify(device.getUmid(), device.getDeviceCloudTypeInfo(), password, dealWithCommonResult2(listener));
    }

    @Override
    public void defaultShareTimeModify(QvDevice device, String weekdays, String period, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsDefaultShareTimeModify(device.getUmid(), device.getDeviceCloudTypeInfo(), weekdays, period, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsSharePermissionModify(String userId, String friendId, QvDevice device, String password, SimpleLoadListener listener) {
        // Argument order differs from the sibling core calls: the cloud type info comes second
        // here, before friendId and the umid. Keep this order if the signature changes.
        QvUserAuthCore.getInstance().FriendsSharePermissionModify(userId, device.getDeviceCloudTypeInfo(), friendId, device.getUmid(), password, dealWithCommonResult2(listener));
    }

    @Override
    public void friendsShareTimeModify(String userId, String friendId, QvDevice device, String weekdays, String period, SimpleLoadListener listener) {
        // Here the cloud type info comes after the umid, unlike FriendsSharePermissionModify
        // above.
        QvUserAuthCore.getInstance().FriendsShareTimeModify(userId, friendId, device.getUmid(), device.getDeviceCloudTypeInfo(), weekdays, period, dealWithCommonResult2(listener));
    }

    @Override
    public void getDefaultSharePermissionAndTime(QvDevice device, final LoadListener<QvDevice> listener) {
        QvUserAuthCore.getInstance().FriendsGetDefaultSharePermissionAndTime(device.getUmid(), device.getDeviceCloudTypeInfo(), new QvUserAuthCore.DeviceResponseCallBack() {
            @Override
            public void onFail(int errorCode) {
                listener.onResult(new QvResult<QvDevice>(errorCode));
            }

            @Override
            public void onResult(QvDevice device) {
                // This device parameter hides the method's own device argument. The listener gets
                // the device the server returned, not the one passed in.
                listener.onResult(new QvResult<>(device));
            }
        });
    }

    @Override
    public void deviceAuditShare(QvDevice device, String userId, int result, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().FriendsDeviceAuditShare(device.getUmid(), device.getDeviceCloudTypeInfo(), userId, result, dealWithCommonResult2(listener));
    }

    @Override
    public void subDevicesGenerateShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> list, LoadListener<QvShareInviteInfo> listener) {
        // not supported
        listener.onResult(new QvResult<QvShareInviteInfo>(-10));
    }

    @Override
    public void subDevicesAddShare(QvDevice device, QvUser friend, List<? extends QvDeviceAttachmentInfo.SubDevice> list, SimpleLoadListener listener) {
        // not supported
        listener.onResult(-10);
    }

    @Override
    public void subDevicesAcceptShareInvite(String accountName, String inviteCode, String sign, String userName, SimpleLoadListener listener) {
        // not supported
        listener.onResult(-10);
    }

    @Override
    public void shareDeviceGetInvitationCode(QvDevice device, final LoadListener<QvShareInviteInfo> listener) {
        QvUserAuthCore.getInstance().shareDeviceGetInvitationCode(device.getUmid(), device.getDeviceCloudTypeInfo(), new QvUserAuthCore.DeviceResponseCallBack() {
            @Override
            public void onFail(int errorCode) {
                listener.onResult(new QvResult<QvShareInviteInfo>(errorCode));
            }

            @Override
            public void onResult(QvDevice device) {
                // Builds the invite info from four fields of the returned device: invite page,
                // invite code, account id and expire minutes.
                listener.onResult(new QvResult<>(new QvShareInviteInfo(device.getInvitePage(),
                        device.getInviteCode(), device.getAccountId(), device.getExpireMinutes())));
            }
        });
    }

    @Override
    public void shareDeviceAcceptInvitationCode(QvDevice device, String accountName, String inviteCode, String sign, SimpleLoadListener listener) {
        QvUserAuthCore.getInstance().shareDeviceAcceptInvitationCode(device.getUmid(), device.getDeviceCloudTypeInfo(), accountName, inviteCode, sign, dealWithCommonResult2(listener));
    }

    @Override
    public void noLoginShareCreateGroup(QvDevice device, String groupName, String limitCount, String expireTime, final LoadListener<QvDeviceShareInfo> listener) {
        // The core returns the raw create response. flatMap turns it into a QvDeviceShareInfo, so
        // a failure from the core request reaches the listener as an error and no info is built.
        Observable<QvDeviceShareInfo> observable = QvUserAuthCore.getInstance()
                .noLoginShareCreate(device.getUmid(), groupName, limitCount, expireTime)
                .flatMap(new Function<NoLoginShareCreateResp, ObservableSource<QvDeviceShareInfo>>() {
                    @Override
                    public ObservableSource<QvDeviceShareInfo> apply(final NoLoginShareCreateResp noLoginShareCreateResp) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<QvDeviceShareInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<QvDeviceShareInfo> emitter) throws Exception {
                                QvDeviceShareInfo info = new QvDeviceShareInfo();
                                NoLoginShareCreateResp.Content content = noLoginShareCreateResp.getContent();
                                info.setUid(content.getUid());
                                info.setId(content.getGroupId());
                                info.setShareCode(content.getCode());
                                info.setUrl(content.getInvitePage());
                                // Owner id is the logged-in user's id, or an empty string when
                                // QvVariates has no user.
                                info.setOwnerId(QvVariates.getUser() != null ? QvVariates.getUser().getId() : "");
                                try {
                                    // The server gives a lifetime in minutes, and it is turned
                                    // into an absolute UTC date string measured from now. For
                                    // example, "30" adds 30*60*1000 = 1,800,000 ms to the current
                                    // time. If the value cannot be parsed, the exception is only
                                    // logged and the info is still emitted without an expire time.
                                    info.setExpireTime(QvUtils.getUtcDateToString(System.currentTimeMillis() + Long.parseLong(content.getExpireMinutes()) * 60 * 1000));
                                } catch (Exception ex) {
                                    LogUtil.printStackTrace(ex);
                                }
                                emitter.onNext(info);
                                emitter.onComplete();
                            }
                        });
                    }
                });
        // observeOn makes the listener run on the Android main thread, whichever thread the core
        // request finished on.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(dealWithResult(listener));
    }

    @Override
    public void noLoginShareGetLink(final LoadListener<String> listener) {
        Observable<String> observable = QvUserAuthCore.getInstance().noLoginShareGetLink().map(new Function<NoLoginShareGetLinkResp, String>() {
            @Override
            public String apply(NoLoginShareGetLinkResp resp) throws Exception {
                // Returns only the link string. An exception thrown inside map, such as a missing
                // content, is delivered to the subscriber as an error rather than crashing the
                // call.
                return resp.getContent().getLink();
            }
        });

        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(dealWithResult(listener));
    }

    @Override
    public void noLoginShareInvitationAccept(final String umid, Integer appType, String inviteCode, final String version, final String comment, final LoadListener<QvDevice> listener) {

        // The stored no-login user name decides the path. If none is stored, the server is asked
        // to create a no-login account, and a fresh password is generated for it.
        final String noLoginUserName = SpUtil.getInstance().getNoLoginUserName();
        final boolean needLogin = TextUtils.isEmpty(noLoginUserName);
        String pwdTemp = null;
        if (needLogin) {
            // A random UUID string serves as the new account's password only when needLogin is
            // true.
            pwdTemp = UUID.randomUUID().toString();
        }
        final String pwd = pwdTemp;
        // The SHA-256 value goes to the server along with the flag needLogin ? 1 : 0. The plain
        // pwd is what gets stored locally below.
        String pass = QvEncrypt.sha256(pwd);
        Observable<NoLoginShareAcceptResp> observable = QvUserAuthCore.getInstance().noLoginShareInvitationAccept(umid, inviteCode, version, comment, needLogin ? 1 : 0, pass)
                .flatMap(new Function<NoLoginShareAcceptResp, ObservableSource<NoLoginShareAcceptResp>>() {
                    @Override
                    public ObservableSource<NoLoginShareAcceptResp> apply(final NoLoginShareAcceptResp resp) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<NoLoginShareAcceptResp>() {
                            @Override
                            public void subscribe(final ObservableEmitter<NoLoginShareAcceptResp> emitter) throws Exception {
                                // A nonzero header result ends the flow with that code as the
                                // error, before anything is written to SpUtil.
                                if (resp.getHeader().getResult() != 0) {
                                    EmitterUtils.onError(emitter, resp.getHeader().getResult());
                                    return;
                                }

                                // With an existing no-login account there is nothing to store or
                                // initialise, so the response goes straight on.
                                if (!needLogin) {
                                    emitter.onNext(resp);
                                    emitter.onComplete();
                                    return;
                                }

                                // The account the server assigned and the plain password are
                                // stored before QvOpenSDK.noLoginInit runs.
                                String account = resp.getContent().getAccount();
                                SpUtil.getInstance().setNoLoginUserName(account);
                                SpUtil.getInstance().setNoLoginPassword(pwd);
                                // The response is emitted only after noLoginInit reports 0. Any
                                // other result code becomes the error, so the listener never gets
                                // a device from a session that failed to initialise.
                                QvOpenSDK.getInstance().noLoginInit(result -> {
                                    if (result == 0) {
                                        emitter.onNext(resp);
                                        emitter.onComplete();
                                    } else {
                                        EmitterUtils.onError(emitter, result);
                                    }
                                });
                            }
                        });
                    }
                });

        // Builds the shared device from the caller's umid and the accepted invitation's
        // credentials, key data and model fields.
        observable.map(new Function<NoLoginShareAcceptResp, QvDevice>() {
            @Override
            public QvDevice apply(NoLoginShareAcceptResp resp) throws Exception {
                QvDevice device = new QvDevice();
                device.setUmid(umid);
                NoLoginShareAcceptResp.Content content = resp.getContent();
                device.setPassword(content.getDynamicPassword());
                device.setPwdExpiredTime(content.getPasswordExpired());
                device.setDataEncodeKey(content.getDataEncodeKey());
                device.setTransparentBasedata(content.getTransparentBaseData());
                device.setModel(content.getModel());
                device.setType(content.getType());
                // Channel count defaults to 1. For example, "4" gives 4, while an empty or
                // unparsable value such as "abc" keeps 1, and a parse failure is logged.
                int channelNum = 1;
                if (!TextUtils.isEmpty(content.getChannelNum())) {
                    try {
                        channelNum = Integer.parseInt(content.getChannelNum());
                    } catch (Exception ex) {
                        LogUtil.e(ex.toString());
                    }
                }
                device.setChannelNum(channelNum);
                // Runs after model, type and channel count are set on the device.
                QvDeviceHelper.getInstance().setDeviceModelInfo(device);
                // Marks the device as coming from a share before it is handed to the listener.
                device.setFromShare(1);
                return device;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(dealWithResult(listener));
    }

    @Override
    public void noLoginShareInvitationList(final QvDevice device, final LoadListener<List<QvDeviceShareInfo>> listener) {
        Observable<List<QvDeviceShareInfo>> observable = QvUserAuthCore.getInstance()
                .noLoginShareInvitationList(device.getUmid())
                .map(new Function<NoLoginShareListResp, List<QvDeviceShareInfo>>() {
                    @Override
                    public List<QvDeviceShareInfo> apply(NoLoginShareListResp resp) throws Exception {
                        // Capacity comes from the reported count, but the loop walks
                        // getShareGroupList. The result size therefore follows the actual list,
                        // even if the count differs.
                        List<QvDeviceShareInfo> result = new ArrayList<>(resp.getContent().getCount());
                        for (NoLoginShareListResp.ShareGroup group : resp.getContent().getShareGroupList()) {
                            QvDeviceShareInfo info = new QvDeviceShareInfo();
                            // The uid comes from the queried device and the owner from the current
                            // user, because a group entry carries neither.
                            info.setUid(device.getUmid());
                            info.setOwnerId(QvVariates.getUser() != null ? QvVariates.getUser().getId() : "");
                            info.setShareCode(group.getShareCode());
                            // Every group gets the same invite page, taken from the response
                            // content and not from the group.
                            info.setUrl(resp.getContent().getInvitePage());
                            info.setPowers(group.getPowers());
                            info.setName(group.getGroupName());
                            info.setExpireTime(group.getExpireTime());
                            info.setCount(group.getCount());
                            info.setLimits(group.getLimits());
                            info.setId(group.getId());
                            result.add(info);
                        }
                        return result;
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(dealWithResult(listener));
    }

    @Override
    public void noLoginShareInvitationUpdate(String shareCode, String name, String expireTime, SimpleLoadListener listener) {
        // The core observable is handed to doRxJavaFunction, which reports the outcome to the
        // SimpleLoadListener.
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().noLoginShareInvitationUpdate(shareCode, name, expireTime));
    }

    @Override
    public void noLoginShareInvitationDelete(String shareCode, SimpleLoadListener listener) {
        doRxJavaFunction(listener, QvUserAuthCore.getInstance().noLoginShareInvitationDelete(shareCode));
    }

    /**
     * This holder class is not loaded until getInstance first touches it, which is what makes the
     * instance creation lazy.
     */
    private static class SingletonHolder {
        private static final QvShareApi instance = new QvShareApi();
    }
}
