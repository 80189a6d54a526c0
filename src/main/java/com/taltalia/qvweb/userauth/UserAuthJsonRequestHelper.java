/*
 * Builds the request bodies for the account, device-binding, sharing and sub-device commands. Each
 * public builder fills a request content bean from its arguments and passes that bean with a
 * header from initHeader into an Envelope. The private getRequestBody then wraps the envelope in a
 * QvRequestBody with 1 as its second argument. Headers read the SDKVariates client and session
 * values and the mutable VERSION field at the moment a request is built. A change to any of them
 * therefore affects only requests built afterwards.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.request.AcceptSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.BindDeviceV2Content;
import com.taltalia.qvweb.userauth.bean.json.request.GenerateSubDevsShareInviteReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.GetSubDeviceListReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendShareRequestContent;
import com.taltalia.qvweb.userauth.bean.json.request.SendUnregisterAccountCodeReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetSubDeviceVisibilityReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareSubDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.UnregisterAccountReqContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.Header;

import java.util.ArrayList;
import java.util.List;

public class UserAuthJsonRequestHelper {
    /**
     * One Gson instance is shared by every call to getJsonString.
     */
    private static Gson gson = new Gson();
    /**
     * Each builder passes exactly one of these command names to initHeader, which places it in the
     * header's command position.
     */
    private static final String COMMAND_UNREGISTER_ACCOUNT = "account-unregister";
    private static final String COMMAND_SEND_UNREGISTER_ACCOUNT_CODE = "send-unregister-code";
    private static final String COMMAND_SHARE_REQUEST = "share-apply";
    private static final String COMMAND_GET_APPLY_LIST = "get-share-apply-list";
    private static final String COMMAND_IS_APPLY = "share-audit";
    private static final String COMMAND_BIND_DEVICE_V2 = "device-bind-v2";
    private static final String COMMAND_SHARE_SUB_DEVICES = "share-subdevs";
    private static final String COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION = "generate-subdevs-share-invitation";
    private static final String COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION = "accept-subdevs-share-invitation";
    private static final String COMMAND_GET_SUB_DEVICE = "get-subdev-list";
    private static final String COMMAND_SET_SUB_DEVICE_VISIBILITY = "set-subdev-visibility";

    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    /**
     * FLAG is passed as the first header argument on every request.
     */
    public static final String FLAG = "tdkcloud";
    /**
     * Public, mutable and empty at start; initHeader reads it on every call, so it must be set
     * before building requests that need it.
     */
    public static String VERSION = "";

    private static String getJsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Every public builder ends here, so each QvRequestBody is created with 1 as its second
     * constructor argument.
     */
    private static QvRequestBody getRequestBody(Envelope<?> envelope) {
        return new QvRequestBody(envelope, 1);
    }

    /**
     * The phone code is the only value in the content, sent under the unregister command.
     */
    public static QvRequestBody unregisterAccount(String phoneCode) {
        UnregisterAccountReqContent reqContent = new UnregisterAccountReqContent(phoneCode);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_UNREGISTER_ACCOUNT), reqContent));
    }

    /**
     * The device id is the only value in the content, sent under the send-unregister-code command.
     */
    public static QvRequestBody sendUnregisterAccountCode(String duid) {
        SendUnregisterAccountCodeReqContent reqContent = new SendUnregisterAccountCodeReqContent(duid);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_SEND_UNREGISTER_ACCOUNT_CODE), reqContent));
    }


    /**
     * 申请共享设备
     *
     * @param duid 设备内部id
     * @param from 申请方式
     */
	public static QvRequestBody sendShareCode(String duid, String from, int uuid) {
        // The uuid argument is stored in the bean's uuid field, and from becomes its "way-from"
        // value.
        SendShareRequestContent sendShareRequestContent = new SendShareRequestContent(duid, from, uuid);
		return getRequestBody(new Envelope<>(initHeader(COMMAND_SHARE_REQUEST), sendShareRequestContent));
	}

    public static QvRequestBody getShareApplyList() {
        // The nested Content type of the response bean serves as the request payload, created with
        // its no-argument constructor.
        GetShareApplyDeviceListResp.Content getShareApplyDeviceListReqContent = new GetShareApplyDeviceListResp.Content();
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_APPLY_LIST),getShareApplyDeviceListReqContent));
    }

    public static QvRequestBody isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items) {
        // This mutates the caller's content object; any items it already held are replaced before
        // serialization.
        content.setItems(items);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_IS_APPLY),content));
    }


    public static QvRequestBody bindDeviceV2(QvDevice device, String resetCode){
        BindDeviceV2Content content = new BindDeviceV2Content();
        // Only a password-encryption type of exactly 1 selects "sha2-256"; any other value, such
        // as 0 or 2, sends "plain".
        content.setEncway(device.getTypeOfPwdEncrypted() == 1 ? "sha2-256" : "plain");
        content.setDuid(device.getUmid());
        content.setDevicename(device.getDevName());
        content.setAuthcode(device.getAuthCode());
        // A null or empty reset code skips both setters, so bind type and reset code keep the
        // bean's defaults.
        if (!TextUtils.isEmpty(resetCode)) {
            content.setBindtype(1);
            content.setResetcode( resetCode);
        }
        return getRequestBody(new Envelope<>(initHeader(COMMAND_BIND_DEVICE_V2), content));
    }

    public static QvRequestBody shareSubDevices(QvDevice device, QvUser user, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices) {
        ShareSubDevicesReqContent reqContent = new ShareSubDevicesReqContent();
        reqContent.setDuid(device.getUmid());
        reqContent.setMemo(device.getDevName());
        // Integer.parseInt throws NumberFormatException if the user id is null or not a decimal
        // integer, before any request is built.
        reqContent.setUuid(Integer.parseInt(user.getId()));

        List<ShareSubDevicesReqContent.Items> itemsList = new ArrayList<>();
        // Each sub-device becomes one item in input order, copying code, name as submemo, powers,
        // weekdays and periods; an empty list yields an empty items array.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
            ShareSubDevicesReqContent.Items item = new ShareSubDevicesReqContent.Items();
            item.setSubcode(subDevice.getCode());
            item.setSubmemo(subDevice.getName());
            item.setPowers(subDevice.getPowers());
            item.setWeekdays(subDevice.getWeekdays());
            item.setPeriods(subDevice.getPeriods());

            itemsList.add(item);
        }

        reqContent.setItems(itemsList);

        return getRequestBody(new Envelope<>(initHeader(COMMAND_SHARE_SUB_DEVICES), reqContent));
    }

    /**
     * Same mapping as shareSubDevices, but with no target user id, and items carry no submemo.
     */
    public static QvRequestBody generateSubDevsShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> subDevices) {
        GenerateSubDevsShareInviteReqContent reqContent = new GenerateSubDevsShareInviteReqContent();
        reqContent.setDuid(device.getUmid());
        reqContent.setMemo(device.getDevName());

        List<GenerateSubDevsShareInviteReqContent.Item> itemList = new ArrayList<>();
        for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
            GenerateSubDevsShareInviteReqContent.Item item = new GenerateSubDevsShareInviteReqContent.Item();
            item.setSubcode(subDevice.getCode());
            item.setPowers(subDevice.getPowers());
            item.setWeekdays(subDevice.getWeekdays());
            item.setPeriods(subDevice.getPeriods());

            itemList.add(item);
        }

        reqContent.setItems(itemList);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GENERATE_SUB_DEVS_SHARE_INVITATION), reqContent));
    }

    public static QvRequestBody acceptSubDevsShareInvite(String duid, String fromUid, String sInvitation, String fromCCode) {
        // fromUid must parse as a decimal int, or Integer.parseInt throws NumberFormatException.
        AcceptSubDevsShareInviteReqContent reqContent = new AcceptSubDevsShareInviteReqContent(duid, Integer.parseInt(fromUid), sInvitation, fromCCode);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_ACCEPT_SUB_DEVS_SHARE_INVITATION), reqContent));
    }

    public static QvRequestBody getSubDeviceList(List<String> devices) {
        // An acceptSubShare of 0 makes the full overload leave out both the accept flag and the
        // type list.
        return getSubDeviceList(devices, 0);
    }

    public static QvRequestBody getSubDeviceList(List<String> devices, int acceptSubShare) {
        return getSubDeviceList(devices, acceptSubShare, null);
    }

    public static QvRequestBody getSubDeviceList(List<String> devices, int acceptSubShare, List<Integer> deviceTypeList) {
        GetSubDeviceListReqContent reqContent = new GetSubDeviceListReqContent();
        reqContent.setDeviceid(devices);
        // Only the value 1 is kept; any other value becomes null, and Gson by default omits null
        // fields. For example, acceptSubShare 2 with types [3] sends neither field, while 1 sends
        // both.
        reqContent.setAcceptSubShare(acceptSubShare == 1 ? acceptSubShare : null);
        reqContent.setDeviceTypeList(acceptSubShare == 1 ? deviceTypeList : null);
        return getRequestBody(new Envelope<>(initHeader(COMMAND_GET_SUB_DEVICE), reqContent));
    }

    public static QvRequestBody setSubDeviceVisibility(String duid, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        SetSubDeviceVisibilityReqContent reqContent = new SetSubDeviceVisibilityReqContent();
        reqContent.setDuid(duid);

        List<SetSubDeviceVisibilityReqContent.ItemsBean> itemsList = new ArrayList<>();
        for (QvDeviceAttachmentInfo.SubDevice subDevice : subDevices) {
            SetSubDeviceVisibilityReqContent.ItemsBean item = new SetSubDeviceVisibilityReqContent.ItemsBean();
            // The Boolean visibility is checked for null before unboxing: true gives 1, while
            // false or null gives 0.
            item.setVisible(subDevice.getVisibility() != null && subDevice.getVisibility() ? 1 : 0);
            item.setParentsubcode(subDevice.getParentCode());
            item.setSubcode(subDevice.getCode());

            itemsList.add(item);
        }

        reqContent.setItems(itemsList);

        return getRequestBody(new Envelope<>(initHeader(COMMAND_SET_SUB_DEVICE_VISIBILITY), reqContent));
    }

    private static Header initHeader(String command) {
        // The client block is rebuilt from SDKVariates on each call, with APP_ID converted to its
        // decimal string.
        Header.Client client = new Header.Client(SDKVariates.ALARM_CLIENT_ID, SDKVariates.CLIENT_TYPE, SDKVariates.OEM_ID, String.valueOf(SDKVariates.APP_ID));
        // The session id is read at build time, so a session change after this call is not
        // reflected unless the public getRequestBody overload is applied.
        return new Header(FLAG, VERSION, command, 0, SDKVariates.SESSION_ID, "", client);
    }

    private static QvRequestBody getSimpleRequest(String command) {
        // The envelope carries only a header; its content is null.
        return getRequestBody(new Envelope<>(initHeader(command), null));
    }

    /**
     * This is a separate public overload. It mutates the given envelope's header in place,
     * overwriting the session with the current SESSION_ID and setting the sequence number. It then
     * returns the same envelope rather than a QvRequestBody.
     */
    public static Envelope getRequestBody(Envelope<?> body, int seq) {
        body.getHeader().setSession(SDKVariates.SESSION_ID);
        body.getHeader().setSeq(seq);
        return body;
    }
}
