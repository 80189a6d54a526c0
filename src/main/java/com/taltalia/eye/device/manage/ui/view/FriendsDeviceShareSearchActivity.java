/*
 * Lets the signed-in user share one device with another account found by email. The device uid,
 * share mode and share config come from the launching intent, and the screen closes at once when
 * no known device matches the uid. Typing an account asks the presenter to look it up; the
 * presenter answers through showUserFind or showUserNotFind, which set or clear the remembered
 * user. Tapping share hands that user to a presenter share call or to DeviceShareConfigActivity,
 * chosen by device type, a config flag and the share mode. A direct success, or RESULT_OK from the
 * config screen, returns RESULT_OK and closes this screen.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivitySearchSharedUserBinding;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.device.manage.ui.model.FriendsDeviceShareSearchModel;
import com.taltalia.eye.device.manage.ui.presenter.FriendsDeviceShareSearchPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.QvTextUtil;

public class FriendsDeviceShareSearchActivity extends TitlebarBaseActivity<DmActivitySearchSharedUserBinding, FriendsDeviceShareSearchContract.Presenter> implements FriendsDeviceShareSearchContract.View {
    private String uId;
    private String shareMode;
    private ShareConfigParam mShareConfigParam;
    private Group mShareChannelGroup;
    private DeviceCard mDeviceCard;
    /**
     * Used by both launches of DeviceShareConfigActivity; onActivityResult reacts only to this
     * code.
     */
    private static final int REQUEST_CODE_ADD_SHARE = 1;
    /**
     * Set by showUserFind and cleared by showUserNotFind; dealAddShare sends whatever it holds at
     * tap time.
     */
    private User currentUser;

    @Override
    protected DmActivitySearchSharedUserBinding getViewBinding() {
        return DmActivitySearchSharedUserBinding.inflate(getInflater());
    }

    @Override
    public FriendsDeviceShareSearchContract.Presenter createPresenter() {
        return new FriendsDeviceShareSearchPresenter(new FriendsDeviceShareSearchModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initIntent has already called finish when it returns false, so the rest of setup is
        // skipped because mDeviceCard would be null.
        if (!initIntent()) {
            return;
        }

        setTitlebar(String.format(getString(R.string.share_device_x), mDeviceCard.getDevName()));

        // Draws the "more share" link text underlined and smoothed.
        binding.tvMoreShare.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvMoreShare.getPaint().setAntiAlias(true);
    }

    /**
     * mDeviceCard is built only when the uid is non-empty and DeviceManager returns a device.
     * shareMode and mShareConfigParam stay null if their extras are absent. The channel group
     * comes from AppVariate, not from the intent. On failure it shows result -4, finishes and
     * returns false.
     */
    private boolean initIntent() {
        if (null != getIntent()) {
            uId = getIntent().getStringExtra("intent_device_uid");
            if (!TextUtils.isEmpty(uId)) {
                Device device = DeviceManager.getDevice(uId);
                if (null != device) {
                    mDeviceCard = new DeviceCard(device);
                }
            }
            shareMode = getIntent().getStringExtra("shareMode");
            mShareConfigParam = getIntent().getParcelableExtra("shareConfigParam");
            mShareChannelGroup = AppVariate.getShareChannelGroup();
        }
        if (null == mDeviceCard) {
            showResult(-4);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void processLogic() {
        binding.cevAccount.getEtInput().requestFocus();
    }

    @Override
    public void setListener() {
        // Tapping the end of the account field validates the input and starts the lookup.
        binding.cevAccount.setEndClickListener(v -> checkInput());

        InputCheckHelper.setAccountInputFilter(binding.cevAccount);
        InputCheckHelper.setNotEmptyCheck(binding.cevAccount, R.string.input_email);
        binding.shareIvShare.setOnClickListener(v -> dealAddShare());

        // Only the exact value "whole" takes the whole-device call; any other mode, null included,
        // takes the sub-device call with the channel group.
        binding.tvMoreShare.setOnClickListener(v -> {
            if ("whole".equals(shareMode))
                getP().deviceShowMore(uId, false);
            else
                getP().subDeviceShowMore(uId, mShareChannelGroup, shareMode, false);
        });

        // Same branching as the more-share link, but passes true instead of false.
        binding.btInvite.setOnClickListener(v -> {
            if ("whole".equals(shareMode))
                getP().deviceShowMore(uId, true);
            else
                getP().subDeviceShowMore(uId, mShareChannelGroup, shareMode, true);
        });

        binding.clBackground.setOnClickListener(v -> hideSoftInput());
    }

    /**
     * Stops on a badly formatted email, then on the user's own account, before anything is sent to
     * the presenter.
     */
    private void checkInput() {
        if (!InputCheckHelper.checkEmailFormat(binding.cevAccount, binding.cevAccount.getInputText())) {
            return;
        }
        if (binding.cevAccount.getInputText().equals(AppVariate.getUser().getAccount())) {
            showMessage(R.string.key_share_device_failed_hint1);
            return;
        }
        getP().queryUser(binding.cevAccount.getInputText());
    }

    /**
     * The Hs cloud check comes first, so those devices never reach the IPC/IoT/fisheye branch or
     * the config-flag branch.
     */
    private void dealAddShare() {
        if(mDeviceCard.isHsCloudDevice()){
            getP().addHsDeviceShare(uId,currentUser);
        }else if (mDeviceCard.isIpcOrIotOrFishEyeNoAttachDevice()) {
            getP().addNewDeviceShare(uId, currentUser);
        } else {
            if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS) {
                // The old flow always opens the config screen in "whole" mode with edit mode 0,
                // whatever shareMode holds; its result arrives in onActivityResult.
                Intent intent = new Intent(this, DeviceShareConfigActivity.class);
                intent.putExtra("intent_device_uid", uId);
                intent.putExtra("editMode", 0);
                intent.putExtra("shareMode", "whole");
                intent.putExtra("user", currentUser);
                startActivityForResult(intent, REQUEST_CODE_ADD_SHARE);
            } else {
                //whole 和 part都走新流程
                if ("whole".equals(shareMode)) {
                    if (mDeviceCard.isHsCloudDevice()) {
                        getP().addHsDeviceShare(uId, currentUser);
                    } else {
                        getP().addDeviceShare(uId, currentUser,mShareConfigParam);
                    }
                } else {
                    // Non-whole modes share only the channels in the group read from AppVariate.
                    getP().addSubDeviceShare(uId, currentUser, mShareChannelGroup);
                }
            }
        }
    }

    @Override
    public void showUserFind(User currentUser) {
        // Hides both result panels before showing the user panel, so only one result is visible at
        // a time.
        hideSoftInput();
        this.currentUser = currentUser;
        hideAllResult();
        binding.clUserInfo.setVisibility(View.VISIBLE);
        binding.tvAccount.setText(currentUser.getAccount());
        binding.tvRemark.setText(currentUser.getMemoName());
    }

    @Override
    public void showUserNotFind(String account) {
        hideSoftInput();
        this.currentUser = null;
        hideAllResult();

        binding.clUserNotFind.setVisibility(View.VISIBLE);
        // Shows the not-found hint with the searched account as link-coloured clickable text.
        QvTextUtil.setClickText2(binding.tvNotFindHint, getString(R.string.share_user_no_exist_hint),
                new QvTextUtil.ClickBlock(account, false, R.color.public_link, null));
    }

    @Override
    public void jumpHSShareConfig(String deviceUid, User user, ShareConfigParam shareConfigParam) {
        // Sends the same extras as the old-flow launch, plus the share config passed in by the
        // presenter.
        Intent intent = new Intent(this, DeviceShareConfigActivity.class);
        intent.putExtra("intent_device_uid", deviceUid);
        intent.putExtra("editMode", 0);
        intent.putExtra("shareMode", "whole");
        intent.putExtra("user", user);
        intent.putExtra("shareConfigParam", shareConfigParam);
        startActivityForResult(intent, REQUEST_CODE_ADD_SHARE);
    }

    private void hideAllResult() {
        binding.clUserInfo.setVisibility(View.GONE);
        binding.clUserNotFind.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the config screen is forwarded; a cancel leaves the user on this
        // search screen.
        if (requestCode == REQUEST_CODE_ADD_SHARE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showShareMode(DeviceShareInfo info, boolean isInviteRegister) {
        // Opens ShareMoreActivity without waiting for a result, so this screen stays open.
        Intent intent = new Intent(this, ShareMoreActivity.class);
        intent.putExtra("dev_uId", uId);
        intent.putExtra("device_share_info", info);
        intent.putExtra("isInviteRegister", isInviteRegister);
        startActivity(intent);
    }

    @Override
    public void showAddShareSuccess() {
        showMessage(R.string.share_succeed);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
