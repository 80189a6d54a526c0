/*
 * Handles accepting a device share. setShareInfo stores the incoming DeviceShareInfo and shows its
 * uid and owner, and acceptShare later sends that same object to the model. setShareInfo must run
 * first, because acceptShare reads the stored field without a null check.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.ShareAcceptContract;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvlib.util.LogUtil;

public class ShareAcceptPresenter extends BasePresenter<ShareAcceptContract.Model, ShareAcceptContract.View> implements ShareAcceptContract.Presenter{
    private DeviceShareInfo deviceShareInfo;

    public ShareAcceptPresenter(ShareAcceptContract.Model model, ShareAcceptContract.View view) {
        super(model, view);
    }

    @Override
    public void setShareInfo(DeviceShareInfo shareInfo) {
        deviceShareInfo = shareInfo;
        getV().showBindInfo(shareInfo.getUid(), shareInfo.getOwnerId());
    }

    @Override
    public void acceptShare(String name) {
        // All four fields must be non-empty, otherwise the attempt is only logged and the view
        // gets no feedback or loading state.
        if (TextUtils.isEmpty(deviceShareInfo.getUid()) ||
                TextUtils.isEmpty(deviceShareInfo.getOwnerId()) ||
                TextUtils.isEmpty(deviceShareInfo.getShareCode()) ||
                TextUtils.isEmpty(deviceShareInfo.getFrom())) {
            LogUtil.e("data error");
            return;
        }
        // The chosen name is written onto the stored object, so it is kept there for any later
        // attempt.
        deviceShareInfo.setName(name);
        getV().showLoading();
        getM().acceptShare(deviceShareInfo, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result == 0) {
                getV().showBindSuccess();
            } else if (result == 100151001
                    || result == 100151007) {
                getV().showReAcceptInfo(R.string.key_share_accept_fail_hint);
            } else if (result == 100152007) {
                getV().showReAcceptInfo(R.string.key_share_accept_used_hint);
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
            }
        });
    }
}
