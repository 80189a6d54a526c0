/*
 * Every public builder here returns a QvRequestBody that wraps an Envelope: a Header made by
 * initHeader from the command name and the client fields in SDKVariates, plus a content object
 * chained from ReqContent.put calls or one of the dedicated content classes. Nothing is sent here;
 * the caller later passes the envelope to getRequestBody. That method overwrites the header's
 * session and seq and writes the envelope as XML. VERSION is read only when a request is built and
 * is not restamped, so a request built before VERSION is set carries an empty version.
 */
package com.taltalia.qvweb.userauth;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.Header;
import com.taltalia.qvweb.userauth.bean.request.ReqContent;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the XML user/auth requests (the XML twin of UserAuthJsonRequestHelper). Each one is an
 * Envelope whose header names the command; getRequestBody stamps the session and seq and writes
 * the XML that goes up the up channel. Passwords arrive here already hashed where the caller
 * hashes them.
 */
public class UserAuthRequestHelper {
    /**
     * Taken from the JSON helper, so the XML and JSON requests carry the same flag in their
     * headers.
     */
    public static final String FLAG = UserAuthJsonRequestHelper.FLAG;
    /** The protocol version in each header; QvCore.setAuthVersionCode sets it with the JSON helper's. */
    public static String VERSION = "";
    /**
     * getRequestBody puts this declaration in front of the serializer output by string
     * concatenation, because the writer's text is appended to it.
     */
    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String CONTENT_TYPE_XML = "application/xml;charset=utf-8";

    /**
     * Reads the client id, client type, OEM id and app id from SDKVariates at build time, and
     * getRequestBody does not refresh them. The seq of 0 and the session passed here are
     * placeholders that getRequestBody overwrites before sending.
     */
    private static Header initHeader(String command) {
        Header.Client client = new Header.Client(SDKVariates.ALARM_CLIENT_ID, SDKVariates.CLIENT_TYPE, SDKVariates.OEM_ID, String.valueOf(SDKVariates.APP_ID));
        return new Header(FLAG, VERSION, command, 0, SDKVariates.SESSION_ID, "", client);
    }

    /**
     * Content may be null, as for friends-list, friends-apply-list and nologin-share-get-link; the
     * envelope then carries only the header.
     */
    private static QvRequestBody req(String command, Object content) {
        return new QvRequestBody(new Envelope<>(initHeader(command), content), 0);
    }

    /**
     * A fresh ReqContent for every request, so values put for one command never leak into another;
     * put returns the content, which lets the calls chain.
     */
    private static ReqContent c() {
        return new ReqContent();
    }

    /** The device part shared by the device commands: its id and, for compat clouds, its cloud type. */
    private static ReqContent dev(String umid, Integer cloudType) {
        // friendDelDevice passes a null cloud type here. The other callers pass whatever the
        // device or caller supplies.
        return c().put("device-id", umid).put("is-hs-device", cloudType);
    }

    private static String encWay(QvDevice device) {
        // Any value other than 1 maps to "plain". For example, 1 gives "sha2-256", while 0 or 2
        // give "plain".
        return device.getTypeOfPwdEncrypted() == 1 ? "sha2-256" : "plain";
    }

    /**
     * Stamps the current session and the task's seq into the header and writes the envelope as
     * XML. A write failure is logged and sends the declaration alone.
     */
    public static RequestBody getRequestBody(Envelope<?> body, int seq) {
        // The session is stamped again at send time because the one captured by initHeader may be
        // stale if a login changed SESSION_ID after the request was built. The header is changed
        // in place, so sending the same envelope again with another seq replaces the earlier
        // value.
        body.getHeader().setSession(SDKVariates.SESSION_ID);
        body.getHeader().setSeq(seq);
        // If serialization fails below, this declaration is the whole body that gets posted.
        String text = XML_HEAD;
        try {
            StringWriter writer = new StringWriter();
            // The serializer writes into an in-memory StringWriter, so partial output never
            // reaches the request unless write returns normally.
            RetrofitUtil.XML.write(body, writer);
            text += writer.toString();
        } catch (Exception e) {
            // The exception is not rethrown, so the caller still gets a RequestBody and the
            // request still goes up.
            LogUtil.printStackTrace(e);
        }
        return RequestBody.create(MediaType.parse(CONTENT_TYPE_XML), text);
    }

    //region account
    public static QvRequestBody getLoginReq(QvUser user) {
        // The password goes in as QvUser.getPwd returns it. The type and auth-code fields are
        // always put, whatever login flow the caller uses.
        return req("user-login", c().put("account", user.getAccount()).put("password", user.getPwd())
                .put("type", user.getType()).put("auth-code", user.getAuthCode()));
    }

    public static QvRequestBody getAuthorizeTokenLoginReq(QvUser user) {
        return req("token-login", c().put("account", user.getAccount()).put("token", user.getToken()).put("type", user.getType()));
    }

    /** activeWay: email, auth-mobile or auth-email; the code sent to the address travels as auth-code. */
    public static QvRequestBody getAccountRegisterReqBody(QvUser user, String activeWay) {
        // Sends all profile fields in one command, including upgrade-from-guest, so a guest
        // account can be turned into a registered one.
        return req("account-register", c().put("account", user.getAccount()).put("password", user.getPwd())
                .put("email", user.getEmail()).put("mobile", user.getMobile()).put("active-way", activeWay)
                .put("auth-code", user.getAuthCode()).put("nick", user.getNick()).put("real-name", user.getRealName())
                .put("upgrade-from-guest", user.getUpgradeFromGuest()));
    }

    /** Sends a verify code to a phone number or e-mail address; authType auth-mobile or auth-email. */
    public static QvRequestBody userAuthByPhone(String account, String authType) {
        return req("send-auth-code", c().put("account", account).put("auth-type", authType));
    }

    public static QvRequestBody applyVisitorAccount(String password) {
        return req("apply-visitor-account", c().put("password", password));
    }

    public static QvRequestBody thirdJoinRegister(String thirdId, String imgUrl, String account) {
        return req("third-join-register", c().put("third-id", thirdId).put("avatar", imgUrl).put("account", account));
    }

    /** authType: email (a reset link), auth-mobile or auth-email (a code for password-reset-verify). */
    public static QvRequestBody resetUserPwd(QvUser user, String authType) {
        // Only the account is taken from the user; the rest of QvUser is ignored here.
        return req("password-reset", c().put("account", user.getAccount()).put("auth-type", authType));
    }

    public static QvRequestBody resetUserPwdByPhone(String account, String code, String password) {
        return req("password-reset-verify", c().put("account", account).put("auth-code", code).put("password", password));
    }

    public static QvRequestBody getPasswordModifyReqBody(String oldPassword, String newPassword) {
        return req("password-modify", c().put("old-password", oldPassword).put("new-password", newPassword));
    }

    public static QvRequestBody AccountInfoModify(String nick) {
        return req("account-info-modify", c().put("nick", nick));
    }

    /** No-login mode: makes a free account with this password and binds the device to it. */
    public static QvRequestBody getUserFreeRegisterReqBody(QvDevice device, String password) {
        // Device fields and the new account's password travel together. enc-way comes from encWay,
        // so it follows the device's getTypeOfPwdEncrypted in the same way as device-bind.
        return req("free-register", c().put("password", password).put("device-id", device.getUmid())
                .put("device-name", device.getDevName()).put("auth-code", device.getAuthCode()).put("enc-way", encWay(device)));
    }
    //endregion

    //region devices
    /** One page of the account's devices; the raw reply goes to QvAuthXmlParsing.getDeviceList. */
    public static QvRequestBody getDevList(int directShare, int acceptSubShare, int count, int page) {
        // count becomes page-size and page the page number. For example, count 20 and page 2 ask
        // for the second block of 20 devices.
        return req("get-device-list", c().put("direct-share", directShare).put("accept-sub-share", acceptSubShare)
                .put("page-size", count).put("page", page));
    }

    public static QvRequestBody getBindDeviceReqBody(QvDevice device) {
        // Unlike device-bind-hs, this carries no cloud type, password, model or channel count, and
        // it adds enc-way.
        return req("device-bind", c().put("device-id", device.getUmid()).put("device-name", device.getDevName())
                .put("auth-code", device.getAuthCode()).put("enc-way", encWay(device)));
    }

    private static ReqContent hsDevice(QvDevice device) {
        // Built on dev, so is-hs-device is put before the other device fields. Bind and update
        // share it, so both commands send identical fields.
        return dev(device.getUmid(), device.getDeviceCloudTypeInfo()).put("device-name", device.getDevName())
                .put("auth-code", device.getAuthCode()).put("password", device.getPassword())
                .put("model", device.getModel()).put("channel-num", device.getChannelNum());
    }

    public static QvRequestBody bindHsDevice(QvDevice device) {
        return req("device-bind-hs", hsDevice(device));
    }

    public static QvRequestBody updateHsDevice(QvDevice device) {
        return req("device-update-hs", hsDevice(device));
    }

    public static QvRequestBody getDevUnbindReqBody(QvDevice device) {
        return req("device-unbind", dev(device.getUmid(), device.getDeviceCloudTypeInfo()));
    }

    public static QvRequestBody getDevBindingStatusReqBody(QvDevice device) {
        return req("device-binding-status", dev(device.getUmid(), device.getDeviceCloudTypeInfo()));
    }

    /** The same command the server pushes, without a seq, when a device's password changes. */
    public static QvRequestBody getDevDynamicPwd(QvDevice device) {
        return req("get-device-token", c().put("device-id", device.getUmid()));
    }

    public static QvRequestBody deviceModifyName(String umid, String devName, Integer channel) {
        // channel is an Integer and may be null when the whole device rather than one channel is
        // renamed by the caller.
        return req("device-modify-name", c().put("device-id", umid).put("channel", channel).put("name", devName));
    }

    public static QvRequestBody deviceModifyMemo(String umid, Integer channel, String memoName) {
        return req("device-modify-memo", c().put("device-id", umid).put("channel", channel).put("memo-name", memoName));
    }
    //endregion

    //region friends
    public static QvRequestBody getFriendsList() {
        // No content: the session in the header alone identifies whose list is returned.
        return req("friends-list", null);
    }

    public static QvRequestBody getNewFriendsList() {
        return req("friends-apply-list", null);
    }

    public static QvRequestBody friendSearch(String account) {
        return req("friends-search", c().put("account", account));
    }

    public static QvRequestBody FriendsAdd(String account, String message, String memoName, String nick) {
        // apply-message is the text the other account sees with the request; memo-name and nick
        // are sent alongside it.
        return req("friends-add", c().put("account", account).put("apply-message", message).put("memo-name", memoName).put("nick", nick));
    }

    /** state: the answer to a friend request (status in the apply list). */
    public static QvRequestBody FriendsAuth(String account, int state) {
        return req("friends-auth", c().put("account", account).put("status", state));
    }

    public static QvRequestBody FriendsDel(String friendsAccountId, String accountId) {
        return req("friends-delete", c().put("friend-account-id", friendsAccountId).put("account-id", accountId));
    }

    public static QvRequestBody friendMemoEdit(String friendsAccountId, String accountId, String memoName) {
        return req("friends-memo-edit", c().put("friend-account-id", friendsAccountId).put("account-id", accountId).put("memo-name", memoName));
    }

    public static QvRequestBody FriendsGetSharedDevices(String accountId, String friendsAccountId) {
        return req("friends-get-shared-devices", c().put("account-id", accountId).put("friend-account-id", friendsAccountId));
    }

    public static QvRequestBody FriendsAddSharedDevices(String accountId, String friendsAccountId, FriendsAddSharedDevicesReqContent.Devices devices, int type) {
        // type is passed unchanged into the content class, which places it in the XML.
        return req("friends-add-shared-devices", new FriendsAddSharedDevicesReqContent(accountId, friendsAccountId, devices, type));
    }

    public static QvRequestBody FriendsCancelSharedDevices(String accountId, String friendsAccountId, FriendsCancelSharedDevicesContent.Devices devices) {
        // This overload and the next send the same command and differ only in the Devices type, so
        // the content class chosen decides the XML layout.
        return req("friends-cancel-shared-devices", new FriendsCancelSharedDevicesContent(accountId, friendsAccountId, devices));
    }

    public static QvRequestBody FriendsCancelSharedDevices(String accountId, String friendsAccountId, FriendsCancelSharedDevicesNewContent.Devices devices) {
        return req("friends-cancel-shared-devices", new FriendsCancelSharedDevicesNewContent(accountId, friendsAccountId, devices));
    }

    /** Drops devices shared with this account from its list. */
    public static QvRequestBody friendDelDevice(List<String> umidList) {
        List<ReqContent> devices = new ArrayList<>();
        // One device entry per umid, each with a null cloud type. An empty list gives an empty
        // device list, and the request is still built.
        for (String umid : umidList) devices.add(dev(umid, null));
        return req("friends-delete-device", c().put("device", devices));
    }

    public static QvRequestBody friendDeleteDevice(List<QvDevice> deviceList) {
        List<ReqContent> devices = new ArrayList<>();
        // Unlike friendDelDevice, each entry takes the device's own cloud type from
        // getDeviceCloudTypeInfo.
        for (QvDevice device : deviceList) devices.add(dev(device.getUmid(), device.getDeviceCloudTypeInfo()));
        return req("friends-delete-device", c().put("device", devices));
    }
    //endregion

    //region device sharing
    public static QvRequestBody friendDeviceShared(String umid, Integer cloudType) {
        return req("device-shared-list", dev(umid, cloudType));
    }

    public static QvRequestBody friendDeviceAddShare(String umid, Integer cloudType, boolean direct, List<FriendsDeviceAddShareReqContent.Item> items) {
        // The boolean becomes an int for the XML: direct true gives 1 and false gives 0.
        return req("device-add-share", new FriendsDeviceAddShareReqContent(umid, cloudType, direct ? 1 : 0, items));
    }

    public static QvRequestBody friendsDeleteDevice(String umid, Integer cloudType, FriendsCancelDeviceShareReqContent.FriendsContent friends) {
        return req("device-cancel-share", new FriendsCancelDeviceShareReqContent(umid, cloudType, friends));
    }

    public static QvRequestBody friendDeviceAuditShare(String umid, Integer cloudType, String account, int state) {
        return req("device-audit-share", dev(umid, cloudType).put("account", account).put("status", state));
    }

    /** Every device of the account (or one device, or one friend) with the friends it is shared with. */
    public static QvRequestBody getAllDeviceShareTo(int queryShareSubDevs, String umid, String accountId, Integer cloudType) {
        // queryShareSubDevs is put as given. umid, accountId and cloudType all go into the same
        // content, and the server applies whichever of them are set.
        return req("all-device-share-to", dev(umid, cloudType).put("account-id", accountId).put("query-share-subdevs", queryShareSubDevs));
    }

    public static QvRequestBody FriendsDefaultSharePermissionModify(String umid, Integer cloudType, String powers) {
        // powers is a string passed through unchanged; its format is the caller's to build.
        return req("default-share-permission-modify", dev(umid, cloudType).put("powers", powers));
    }

    public static QvRequestBody FriendsDefaultShareTimeModify(String umid, Integer cloudType, String weekdays, String periods) {
        // weekdays and periods are strings passed through unchanged.
        return req("default-share-time-modify", dev(umid, cloudType).put("weekdays", weekdays).put("periods", periods));
    }

    public static QvRequestBody FriendsSharePermissionModify(String accountId, Integer cloudType, String friendAccountId, String umid, String powers) {
        return req("share-permission-modify", dev(umid, cloudType).put("account-id", accountId).put("friend-account-id", friendAccountId).put("powers", powers));
    }

    public static QvRequestBody FriendsShareTimeModify(String accountId, String friendsAccountId, String umid, Integer cloudType, String weekdays, String periods) {
        return req("share-time-modify", dev(umid, cloudType).put("account-id", accountId).put("friend-account-id", friendsAccountId)
                .put("weekdays", weekdays).put("periods", periods));
    }

    public static QvRequestBody FriendsGetDefaultSharePermissionAndTime(String umid, Integer cloudType) {
        return req("get-default-share-permission", dev(umid, cloudType));
    }

    public static QvRequestBody shareDeviceGetCode(String umid, Integer cloudType) {
        // Only the device part is sent; the code comes back in the reply.
        return req("share-get-invitation-code", dev(umid, cloudType));
    }

    public static QvRequestBody shareDeviceAcceptInvitation(String umid, Integer cloudType, String invitePage, String inviteCode, String ownerId) {
        // The device part plus the three invitation values that the inviting side produced.
        return req("share-accept-invitation", dev(umid, cloudType).put("invite-page", invitePage).put("invite-code", inviteCode).put("owner-id", ownerId));
    }
    //endregion

    //region no-login sharing
    public static QvRequestBody noLoginShareGetLink() {
        return req("nologin-share-get-link", null);
    }

    public static QvRequestBody noLoginShareInvitationCreate(String umid, String groupName, String powers, String groupLimits) {
        // groupName travels as share-group-memo and groupLimits as share-group-limits.
        return req("nologin-share-create", c().put("device-id", umid).put("share-group-memo", groupName).put("powers", powers)
                .put("share-group-limits", groupLimits));
    }

    public static QvRequestBody noLoginShareInvitationList(String umid) {
        return req("nologin-share-list", c().put("device-id", umid));
    }

    public static QvRequestBody noLoginShareInvitationUpdate(String groupId, String powers, String groupName) {
        // Addresses the share group by its id, so no device id is needed.
        return req("nologin-share-update", c().put("share-group-id", groupId).put("powers", powers).put("share-group-memo", groupName));
    }

    public static QvRequestBody noLoginShareInvitationDelete(String groupId) {
        return req("nologin-share-delete", c().put("share-group-id", groupId));
    }

    /** register 1: no free account exists yet, so the server makes one with this password. */
    public static QvRequestBody noLoginShareInvitationAccept(String shareCode, String nick, String email, String mobile, int register, String password) {
        // When register is not 1, the password is still put as given.
        return req("nologin-share-accept", c().put("share-code", shareCode).put("nick", nick).put("email", email).put("mobile", mobile)
                .put("register", register).put("password", password));
    }

    /** umid: the share code the shared device stands under. */
    public static QvRequestBody noLoginShareUnbind(String umid) {
        // The parameter is sent as share-code, not device-id.
        return req("nologin-share-unbind", c().put("share-code", umid));
    }
    //endregion
}
