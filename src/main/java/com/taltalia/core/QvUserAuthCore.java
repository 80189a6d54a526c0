package com.taltalia.core;

import android.content.Context;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareCreateResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareGetLinkResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareListResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The V1 account client (QvApi, QvShareApi). It keeps the logged-in user; the app runs the V2
 * client (openapi.impl.QvAuthManager), which QvOpenSDK.start() selects, so the V1 server protocol
 * is not spoken here: every V1 request answers -10025 (function not supported) through its callback
 * or Observable.
 */
public class QvUserAuthCore {
    private static final int NOT_SUPPORTED = -10025;

    private QvUser qvUser;
    private Context context;

    private QvUserAuthCore() {
    }

    public static QvUserAuthCore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final QvUserAuthCore INSTANCE = new QvUserAuthCore();
    }

    //region state
    public void initParams(Context context) {
        this.context = context;
    }

    public QvUser getQvUser() {
        return qvUser;
    }

    public void cleanQvUser() {
        qvUser = null;
    }

    public boolean isLoginSuccess() {
        return qvUser != null;
    }

    /** Logs in again with the kept user, if any. */
    public void reLogin() {
        if (qvUser != null) userLogin(qvUser, new LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser user) {
            }

            @Override
            public void onFail(int code) {
                LogUtil.i("V1 relogin: " + code);
            }
        });
    }
    //endregion

    private static <T> Observable<T> unsupported() {
        return Observable.error(new Throwable(String.valueOf(NOT_SUPPORTED)));
    }

    //region account
    public void userLogin(QvUser user, LoginCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void authorizeTokenLogin(QvUser user, LoginCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void userFreeRegister(QvDevice device, String password, UserFreeRegisterCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void accountRegister(QvUser user, int authType, CallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void resetUserPwd(QvUser user, String type, CallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void resetUserPwdByPhone(String account, String authCode, String newPassword, CallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void sendAuthCodeToPhone(String account, String areaCode, CallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void passwordModify(String oldPassword, String newPassword, CallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void AccountInfoModify(String nickName, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public Observable<ThirdJoinRegisterResp> thirdJoinRegister(String nickName, String uid, String refreshToken) { return unsupported(); }
    //endregion

    //region devices
    public void bindDevice(QvDevice device, DeviceBindCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public Observable<Integer> bindHsDevice(QvDevice device) { return unsupported(); }
    public Observable<Integer> updateHsDevice(QvDevice device) { return unsupported(); }
    public void unbindDevice(QvDevice device, DevUnbindCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void queryDevBindingStatus(QvDevice device, DevBindingStatusCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void getDevDynamicPwd(QvDevice device, DevDynamicPwdGetCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void receiveDevDynamicPwd(DevDynamicPwdGetCallBack cb) { }
    public void deviceModifyName(String umid, String devName, Integer nodeId, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public Observable<Integer> deviceModifyMemo(String umid, Integer nodeId, String devName) { return unsupported(); }
    public Observable<List<QvDeviceAttachmentInfo>> getSubDeviceList(List<String> umidList) { return unsupported(); }
    public Observable<Integer> setSubDeviceVisibility(String umid, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList) { return unsupported(); }
    public Observable<List<GetShareApplyDeviceListResp.Content.DataBean>> getShareApplyList() { return unsupported(); }
    public Observable<Map<String, List<QvUser>>> getAllDeviceShareTo() { return unsupported(); }
    //endregion

    //region friends and sharing
    public void getFriendsList(GetFriendsCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void getNewFriendsList(GetFriendsListCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsSearch(String account, FriendsSearchCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsAdd(String account, String verifyCode, String memoName, String appId, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsAuth(String userId, int result, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsDelete(String userId, String friendId, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsMemoNameEdit(String friendId, String areaCode, String memoName, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsGetSharedDevices(String userId, String friendId, GetDevListCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsAddSharedDevices(String userId, String friendId, FriendsAddSharedDevicesReqContent.Devices devices, int length, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsCancelSharedDevices(String userId, String friendId, FriendsCancelSharedDevicesContent.Devices devices, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsCancelSharedDevices(String userId, String friendId, FriendsCancelSharedDevicesNewContent.Devices devices, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsDeleteDevice(List<String> umidList, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void friendDeleteDevice(List<QvDevice> deviceList, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsDeviceShared(String umid, Integer cloudType, GetFriendsListCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsDeviceAddShare(String umid, boolean direct, Integer cloudType, List<FriendsDeviceAddShareReqContent.Item> items, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsCancelDeviceShare(String umid, Integer cloudType, FriendsCancelDeviceShareReqContent.FriendsContent content, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsDeviceAuditShare(String umid, Integer cloudType, String userId, int result, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsDefaultSharePermissionModify(String umid, Integer cloudType, String powers, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsDefaultShareTimeModify(String umid, Integer cloudType, String weekdays, String period, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsSharePermissionModify(String userId, Integer cloudType, String friendId, String umid, String powers, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsShareTimeModify(String userId, String friendId, String umid, Integer cloudType, String weekdays, String period, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void FriendsGetDefaultSharePermissionAndTime(String umid, Integer cloudType, DeviceResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void shareDeviceGetInvitationCode(String umid, Integer cloudType, DeviceResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public void shareDeviceAcceptInvitationCode(String umid, Integer cloudType, String accountName, String inviteCode, String sign, ResponseCallBack cb) { cb.onFail(NOT_SUPPORTED); }
    public Observable<NoLoginShareCreateResp> noLoginShareCreate(String umid, String groupName, String limitCount, String expireTime) { return unsupported(); }
    public Observable<NoLoginShareGetLinkResp> noLoginShareGetLink() { return unsupported(); }
    public Observable<NoLoginShareAcceptResp> noLoginShareInvitationAccept(String umid, String inviteCode, String version, String comment, int needLogin, String password) { return unsupported(); }
    public Observable<NoLoginShareListResp> noLoginShareInvitationList(String umid) { return unsupported(); }
    public Observable<Integer> noLoginShareInvitationUpdate(String shareCode, String name, String expireTime) { return unsupported(); }
    public Observable<Integer> noLoginShareInvitationDelete(String shareCode) { return unsupported(); }
    public Observable<Integer> noLoginShareUnbind(String umid) { return unsupported(); }
    //endregion

    //region callbacks
    public interface BaseCallBack { void onFail(int code); }
    public interface CallBack extends BaseCallBack { void onSuccess(QvRespHeader header); }
    public interface ResponseCallBack extends BaseCallBack { void onResult(int result); }
    public interface LoginCallBack extends BaseCallBack { void onSuccess(QvRespHeader header, QvUser user); }
    public interface UserFreeRegisterCallBack extends BaseCallBack { void onSuccess(QvUserFreeRegisterResp resp); }
    public interface DeviceBindCallBack extends BaseCallBack { void onBindDevice(QvDevBindResp resp); }
    public interface DevUnbindCallBack extends BaseCallBack { void onUnbindDevice(int result); }
    public interface DevBindingStatusCallBack extends BaseCallBack { void onQueryDevBindingStatus(int status); }
    public interface DevDynamicPwdGetCallBack extends BaseCallBack { void onResult(QvDevice device); }
    public interface DeviceResponseCallBack extends BaseCallBack { void onResult(QvDevice device); }
    public interface GetDevListCallBack extends BaseCallBack { void onGetDevList(List<QvDevice> devList); }
    public interface GetFriendsCallBack extends BaseCallBack { void onResult(List<QvUser> friends, int version); }
    public interface GetFriendsListCallBack extends BaseCallBack { void onResult(List<QvUser> friends); }
    public interface FriendsSearchCallBack extends BaseCallBack { void onResult(QvUser user); }
    //endregion
}
