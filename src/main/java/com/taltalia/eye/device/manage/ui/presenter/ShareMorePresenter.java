/*
 * Prepares the invite screen for sharing a device. It fills a DeviceShareInfo, asks DeviceHelper
 * for a QR link and a text link, shows an expiry hint, and copies a link to the clipboard on
 * request. When a QR code string is given, a new DeviceShareInfo is built from the uid and the
 * signed-in user. Otherwise the caller's object is used and modified.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.ShareMoreContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.publico.entity.QvDateUtil;

public class ShareMorePresenter extends BasePresenter<ShareMoreContract.Model, ShareMoreContract.View> implements ShareMoreContract.Presenter{

    public ShareMorePresenter(ShareMoreContract.Model model, ShareMoreContract.View view) {
        super(model, view);
    }

    @Override
    public void setShareInfo(String uid, String qrCode, DeviceShareInfo shareInfo) {
        // A non-empty qrCode takes precedence, and the passed shareInfo is then ignored even if it
        // is non-null.
        if (!TextUtils.isEmpty(qrCode)) {
            getShareInfo(uid, qrCode);
        } else {
            getShareInfo(shareInfo);
        }
    }

    @Override
    public void copy(String url) {
        // The clipboard is looked up through the view's Activity, so copy needs an attached view.
        ClipboardManager cm = (ClipboardManager) getV().getActivity().getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, url));
            getV().showMessage(R.string.key_share_copy_success);
        } else {
            LogUtil.e("clipboard manager is null!");
        }
    }

    private void getShareInfo(DeviceShareInfo shareInfo){
        // The OEM id is written into the given object before the URLs are generated, so both links
        // are built with it.
        shareInfo.setOemId(AppConfig.SHARE_OEM_ID);
        // The same info gives two URLs that differ only in the "QrInvite" or "MsgInvite" tag
        // passed to generateShareUrl.
        getV().showQRCode(DeviceHelper.getInstance().generateShareUrl(shareInfo,"QrInvite"));
        getV().showTextUrl(DeviceHelper.getInstance().generateShareUrl(shareInfo, "MsgInvite"));
        // The expiry hint follows a priority order: an expireTime is converted from a UTC string
        // to display text; failing that, expireMinutes is shown as a timeout; with neither, the
        // hint is hidden.
        if (!TextUtils.isEmpty(shareInfo.getExpireTime())) {
            String expireTime = QvDateUtil.getDateToString(QvDateUtil.
                    getStringToUtcDate(shareInfo.getExpireTime()));
            getV().showTimeHint(true, expireTime);
        } else if (!TextUtils.isEmpty(shareInfo.getExpireMinutes())){
            getV().showTimeoutHint(true, shareInfo.getExpireMinutes());
        } else {
            getV().showTimeHint(false, "");
        }

    }

    private void getShareInfo(String uid, String qrCode){
        DeviceShareInfo shareInfo = new DeviceShareInfo();
        shareInfo.setUid(uid);
        // The from field is fixed to "MsgInvite", while the link type is chosen separately by the
        // tag passed to generateShareUrl.
        shareInfo.setFrom("MsgInvite");
        shareInfo.setAppVersion(App.Companion.getInstances().getAppInfo().getVersionName());
        shareInfo.setOwnerId(AppVariate.getUser().getId());
        // The qrCode string is stored as the url, and getShareInfo then builds both links from
        // this object.
        shareInfo.setUrl(qrCode);
        getShareInfo(shareInfo);
    }
}
