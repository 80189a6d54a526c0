/*
 * Lets the receiver of a device share accept or refuse it. `processLogic` takes the pending
 * `ShareInfo` from the static `AppVariate.shareInfo` and clears that field, so each share is shown
 * once. It then fills in the sharer's account, alias and the device. Both buttons send an audit
 * through `QvShareSDK` with status 1 for accept or 2 for refuse. When the result code is 0, the
 * device status is updated, `AppVariate.isShareInfoChange` is set for other screens, and the
 * screen closes.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityFriendAcceptShareBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvShareSDK;

public class FriendAcceptShareActivity extends TitlebarBaseActivity<DmActivityFriendAcceptShareBinding, IPresenter> {

    private ShareInfo shareInfo;

    private void setShareStatus(boolean isAccept) {
        showLoading();
        int shareStatus = isAccept ? 1 : 2;
        QvShareSDK.getInstance().deviceAuditShare(shareInfo.getDevice().getCid(), "", shareStatus, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, code -> {
            // When the view binding is already gone, the callback returns before any UI work.
            if (binding.tvAccount == null) {
                return;
            }
            hideLoading();
            showMessage(QvSdkErrorUtil.getSdkResult(code));
            // A message is shown for every result code, but only 0 counts as success; on failure
            // the screen stays open so the user can try again.
            if (code != 0) {
                return;
            }
            shareInfo.getDevice().setShareStatus(isAccept ? 1 : 2);
            AppVariate.isShareInfoChange = true;
            finish();
        });
    }

    @Override
    public IPresenter createPresenter() {
        // This screen has no presenter and calls the SDK directly.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
    }

    @Override
    public void processLogic() {
        ShareInfo shareInfo = AppVariate.shareInfo;
        if (shareInfo == null) {
            finish();
            return;
        }
        this.shareInfo = shareInfo;
        // Cleared after reading, so opening this screen again without a new share finishes at
        // once.
        AppVariate.shareInfo = null;

        User user = shareInfo.getUser();
        binding.tvAccount.setText(user.getAccount());
        binding.tvMemoName.setText(String.format("%s %s", getString(R.string.key_alias1), user.getMemoName()));
        Device device = this.shareInfo.getDevice();
        binding.ivDeviceCategory.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
        binding.tvDevice.setText(this.shareInfo.getDevice().getDeviceName());
    }

    @Override
    public void setListener() {
        binding.btAccept.setOnClickListener(v -> setShareStatus(true));
        binding.btRefuse.setOnClickListener(v -> setShareStatus(false));
    }

    @Override
    protected DmActivityFriendAcceptShareBinding getViewBinding() {
        return DmActivityFriendAcceptShareBinding.inflate(getInflater());
    }
}
