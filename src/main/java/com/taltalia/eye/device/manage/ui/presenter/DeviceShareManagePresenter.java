/*
 * Drives a device's share-management screen. Each public method shows a progress state on the
 * view, calls the model asynchronously, and turns the callback result into view updates. A result
 * of zero means success, and other codes are turned into text with QvSdkErrorUtil. A successful
 * remark change or share removal calls getShareList again so the list matches the server, while
 * setAlias updates the passed User in place instead of reloading.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvResult;

public class DeviceShareManagePresenter extends BaseDevicePresenter<DeviceShareManageContract.Model, DeviceShareManageContract.View> implements DeviceShareManageContract.Presenter {

    public DeviceShareManagePresenter(DeviceShareManageContract.Model model, DeviceShareManageContract.View view) {
        super(model, view);
    }

    @Override
    public void getShareList(String deviceId) {
        getV().showRefresh(true);
        getM().getShareList(deviceId, result -> {
            // The callback can arrive after the view is detached, so it returns before touching
            // getV().
            if (!isViewAttached()) return;
            if (result.retSuccess()) {
                getV().showShareList(result.getResult());
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
            // This runs after both branches, so the refresh indicator stops whether the load
            // succeeded or failed.
            getV().showRefresh(false);
        });
    }

    @Override
    public void modifyRemark(String deviceId, User user, String remark) {
        // A null or empty remark is rejected before showLoading, so no request is sent and no
        // loading state is left open.
        if(TextUtils.isEmpty(remark)){
            getV().showMessage(R.string.general_input_empty);
            return;
        }
        getV().showLoading();
        getM().modifyRemark(user, remark, getSimpleLoadListener(result -> {
            if(result == 0) {
                getV().showRemarkModifySuccess();
                getShareList(deviceId);
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
            }
        }));
    }

    @Override
    public void removeDeviceShare(String deviceId, User user) {
        getV().showLoading();
        getM().removeDeviceShare(deviceId, user, getSimpleLoadListener(result -> {
            // The message is shown for every result, including success, because code 0 also goes
            // through getSdkResult.
            getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
            if (result == 0)
                getShareList(deviceId);
        }));
    }

    @Override
    public void setAlias(User user, String alias) {
        getV().showLoading();
        getM().modifyRemark(user, alias, getSimpleLoadListener(result -> {
            if (result == 0) {
                // The local User is changed only after the server accepts the alias, and is then
                // shown again.
                user.setMemoName(alias);
                getV().showShareInfo(user);
                getV().showModifyAliasSuccess();
            } else {
                getV().showResult(result);
            }
        }));
    }
}
