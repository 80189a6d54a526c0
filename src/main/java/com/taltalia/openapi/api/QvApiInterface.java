/*
 * Declares the account, device and sharing operations: login and token login, registration,
 * password reset and unregistering, device listing, binding and renaming, LAN discovery,
 * sub-device lists, and share requests. Most methods return void and report through a LoadListener
 * or SimpleLoadListener argument. getDeviceOnlineStatusDirect and isLoginSuccess are exceptions,
 * since they return their answer directly. getDeviceList is another, as it returns a QvObservable
 * while also taking a listener. The two setters at the end take listener types that are nested in
 * QvOpenSDK, not per-call listeners.
 */
package com.taltalia.openapi.api;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import java.util.List;
import java.util.Set;

public interface QvApiInterface {
    void loginOUt(SimpleLoadListener listener);

    void accountUnregister(String captcha, SimpleLoadListener listener);

    void accountUnregisterSend(String account, SimpleLoadListener listener);

    void userLogin(String account, String password, int type, LoadListener<QvUser> listener);

    void authorizeTokenLogin(String authorToken, String deviceSid, LoadListener<QvUser> listener);

    void getDeviceOnlineStatus(String lotId, SimpleLoadListener listener);

    /**
     * Returns the status as a plain int instead of reporting through a listener the way
     * getDeviceOnlineStatus does.
     */
    int getDeviceOnlineStatusDirect(String deviceId);

    /**
     * This is the only listing call that hands back a value in addition to delivering the list
     * through its listener.
     */
    QvObservable getDeviceList(LoadListener<List<QvDevice>> listener);

    void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener deviceChangeListener);

    void setSubDeviceVisibility(
            String sn,
            List<QvDeviceAttachmentInfo.SubDevice> subDeviceList,
            SimpleLoadListener listener
    );

    void getSubDeviceList(
            List<String> deviceIds,
            LoadListener<List<QvDeviceAttachmentInfo>> listener
    );

    /**
     * The second overload adds a List<Integer> of device types next to the device ids. Both
     * overloads deliver a List<QvDeviceAttachmentInfo>.
     */
    void getSubDeviceList(
            List<String> statusDeviceId,
            List<Integer> allSignDeviceType,
            LoadListener<List<QvDeviceAttachmentInfo>> hsDevAttachmentListLoadListener
    );

    void deviceModifyName(String deviceId, String oldName, boolean isYunTai, Integer chnId, SimpleLoadListener listener);

    void getDeviceDynamicPwd(String deviceId, SimpleLoadListener listener);

    void bindHsDevice(QvDevice device, SimpleLoadListener listener);

    void updateHsDevice(QvDevice device, SimpleLoadListener listener);

    void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener);

    void bindDevice(String sn, String userId, String password, String devName, LoadListener<QvDevice> listener);

    void unbindDevice(QvDevice device, boolean unBindAll, SimpleLoadListener listener);

    void thirdCreateToken(String appKey, String signature, String timeStamp, LoadListener<String> listener);

    void accountRegisterSend(String account, String accountType, SimpleLoadListener listener);

    void accountRegisterByEmail(int countryCode, String regAccount, String vCode, String pwd, String nikeName, SimpleLoadListener listener);

    void accountRegisterByPhoneNum(String regAccount, String vCode, String pwd, SimpleLoadListener listener);

    /**
     * The registration overloads differ only in their trailing argument. The email form adds an
     * Integer lang, and the phone form adds an Integer countryCode, which the email forms already
     * take as a leading int.
     */
    void accountRegisterByEmail(int countryCode, String regAccount, String vCode, String pwd, String nikeName, Integer lang, SimpleLoadListener listener);

    void accountRegisterByPhoneNum(String regAccount, String vCode, String pwd, Integer countryCode, SimpleLoadListener listener);

    /**
     * Answers directly as a boolean and takes no listener.
     */
    boolean isLoginSuccess();

    void getLanOnlineDevice(LoadListener<List<QvDevice>> listener);

    void getDeviceBindStatus(String deviceId, int type, LoadListener<QvDeviceBindInfo> listener);

    /**
     * Delivers the same List<QvLanSearchInfo> as getLanOnlineDeviceInfo, but also takes an int
     * dataDelay and a Set<String>.
     */
    void getItemLanOnlineDeviceInfo(int dataDelay, Set<String> dataSet, LoadListener<List<QvLanSearchInfo>> listener);

    void resetPasswordBySendCode(int countryCode, String regAccount, SimpleLoadListener listener);

    void resetPasswordBySendCodeVerify(int areaNumber, String account, String code, String password, SimpleLoadListener listener);

    void resetPasswordSendByEmail(String account, SimpleLoadListener listener);

    void accountModifyPassword(String oldPwd, String newPwd, SimpleLoadListener listener);

    void accountModifyNickName(String newNickName, SimpleLoadListener listener);

    void sendShareRequest(String devSeries, String account, int type, SimpleLoadListener listener);

    void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener);

    /**
     * The accepted or refused items are passed as a separate list of the nested ItemsBean type,
     * next to the content object.
     */
    void isApplyShare(IsAcceptShareRepContent isAcceptShareRepContent, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener);

    void visitorRegisterAccount(String account, LoadListener<ApplyVisitorAccountResp> responseLoadListener);

    /**
     * This registers a listener nested in QvOpenSDK, like setDeviceInfoChangeListener, rather than
     * taking a per-call callback.
     */
    void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener);

}
