/*
 * Loads and edits a list of device shares in one of two modes chosen by the isManager flag, which
 * only setMode assigns. The flag decides which model list call getShareList uses and which removal
 * path removeShare takes. Each change shows its result text on the view and, on success, reloads
 * the list through getShareList. List loads use a LoadListener, and non-manager removal uses an Rx
 * observer.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

import java.util.List;

public class FriendsAllSharePresenter extends QvBasePresenter<FriendsAllShareContract.Model,
        FriendsAllShareContract.View> implements FriendsAllShareContract.Presenter {
    /**
     * This defaults to false, so before setMode is called the presenter uses the getShareFormList
     * and deleteDevice paths.
     */
    private boolean isManager;

    public FriendsAllSharePresenter(FriendsAllShareContract.Model model,
                                    FriendsAllShareContract.View view) {
        super(model, view);
    }


    @Override
    public void getShareList() {
        getV().showRefresh(true);
        // One listener is built and handed to whichever list call the mode selects, so both modes
        // render results the same way.
        LoadListener<List<ShareInfo>> listener
                = (result) -> {
            if (!isViewAttached()) return;
            // The refresh indicator is hidden before the result is checked, so it stops on success
            // and failure alike.
            getV().showRefresh(false);
            if (result.retSuccess()) {
                getV().showShareList(result.getResult());
            } else {
                String msg = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(msg);
            }
        };
        if (isManager) {
            getM().getShareToList(listener);
        } else {
            getM().getShareFormList(listener);
        }

    }

    @Override
    public void modifyRemark(User user, String remark) {
        getV().showLoading();
        getM().modifyRemark(user, remark, getSimpleLoadListener(result -> {
            // The message is shown for every result, success included, and success also triggers a
            // list reload.
            String msg = QvSdkErrorUtil.getSdkResult(result);
            getV().showMessage(msg);
            if (result == 0) {
                getV().showRemarkModifySuccess();
                getShareList();
            }
        }));
    }

    @Override
    public void removeShare(ShareInfo shareInfo) {
        getV().showLoading();
        if (isManager) {
            // With sub-sharing enabled in AppConfig, a manager always removes the device share,
            // whatever the user's share mode is.
            if (AppConfig.IS_SUPPORT_SUB_SHARE) {
                getM().removeDeviceShare(shareInfo, getSimpleLoadListener(result -> {
                    String msg = QvSdkErrorUtil.getSdkResult(result);
                    getV().showMessage(msg);
                    if (result == 0) {
                        getShareList();
                    }
                }));
            } else {
                // Without sub-sharing, the share mode decides the call: null, empty or "whole"
                // goes to removeDeviceShare, and any other value goes to removeAllSubDeviceShare.
                String shareMode = shareInfo.getUser().getShareMode();
                if (TextUtils.isEmpty(shareMode) || "whole".equals(shareMode)) {
                    getM().removeDeviceShare(shareInfo, getSimpleLoadListener(result -> {
                        String msg = QvSdkErrorUtil.getSdkResult(result);
                        getV().showMessage(msg);
                        if (result == 0) {
                            getShareList();
                        }
                    }));
                } else {
                    getM().removeAllSubDeviceShare(shareInfo, getSimpleLoadListener(result -> {
                        String msg = QvSdkErrorUtil.getSdkResult(result);
                        getV().showMessage(msg);
                        if (result == 0) {
                            getShareList();
                        }
                    }));
                }
            }
        } else {
            // The observer checks isViewAttached itself and shows the server's own message text
            // instead of a translated SDK code.
            CustomObserver<AppComResult> customObserver = new CustomObserver<AppComResult>(this) {
                @Override
                public void onCustomNext(AppComResult result) {
                    if (isViewAttached()) {
                        getV().showMessage(result.getRetMsg());
                        if (result.bRetSuccess()) {
                            getShareList();
                        }
                    }
                }
            };
            // The share's device is wrapped in a DeviceCard to match what deleteDevice takes, and
            // subscribing starts the request.
            getM().deleteDevice(new DeviceCard(shareInfo.getDevice())).subscribe(customObserver);
        }
    }

    @Override
    public void setMode(boolean isManager) {
        this.isManager = isManager;
    }
}
