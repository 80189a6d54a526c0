/*
 * Lists the users a device is shared with and routes add and edit taps to the matching share
 * screens. The presenter loads the list, and its callbacks fill `mUserList`, redraw the adapter
 * and drive the swipe-refresh spinner. `initView` checks the device data and sets the title bar.
 * `setListener` builds the adapter over `mUserList` and attaches the handlers. Which screen opens
 * depends on `AppConfig` flags, on whether the device is an HS cloud device, and on its channel
 * layout. Screens opened for a result make the list reload when they return `RESULT_OK`.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareManageBinding;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.adapter.SharedUserListAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.model.DeviceShareManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareManagePresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareManageActivity extends BaseDeviceActivity<DmActivityDeviceShareManageBinding, DeviceShareManageContract.Presenter>
        implements DeviceShareManageContract.View {

    /**
     * `onActivityResult` never checks the request code, so a `RESULT_OK` from either request
     * causes the same reload.
     */
    private static final int REQUEST_CODE_ADD_SHARE = 0;
    private static final int REQUEST_CODE_MODIFY_SHARE = 1;

    private SharedUserListAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<User> mUserList = new ArrayList<>();
    private DeviceCard mDeviceCard;

    /**
     * Chooses the add-share screen. The old process or an HS cloud device goes to the friend
     * search screen in "whole" mode, as does an IPC/IoT/fisheye device with no attach. With
     * sub-sharing off, it opens the config screen with editMode 0 and mode "whole". Otherwise a
     * single-channel device opens the config screen with mode "subdev" and a multi-channel device
     * opens channel selection. Example: a multi-channel device with sub-sharing on and the old
     * process off opens `SelectShareChannelActivity`.
     */
    private void dealStartAddShare() {
        if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || getDevice().isHsCloudDevice()) {
            startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_ADD_SHARE, intent -> intent.putExtra("shareMode", "whole"));
        } else {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_ADD_SHARE, intent -> intent.putExtra("shareMode", "whole"));
            } else {
                // whether sub-device sharing is supported
                if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                    startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                        intent.putExtra("editMode", 0);
                        intent.putExtra("shareMode", "whole");
                    });
                } else {
                    if (device.isSingleChannelDevice()) {
                        startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                            intent.putExtra("editMode", 0);
                            intent.putExtra("shareMode", "subdev");
                        });
                    } else {
                        startActivityForResult(SelectShareChannelActivity.class, REQUEST_CODE_ADD_SHARE, intent -> intent.putExtra("shareMode", "subdev"));
                    }
                }
            }
        }
    }

    /**
     * A `DeviceCard` is built from the `device` field only when an Intent is present; without it
     * the screen finishes and returns false, so `initView` stops before it reads `mDeviceCard`.
     */
    private boolean initDeviceData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceCard = new DeviceCard(device);
        }
        if (mDeviceCard == null) {
            finish();
            return false;
        }
        return true;
    }

    /**
     * Remark editor used for devices that are not HS cloud devices; it saves through the
     * presenter's `setAlias`, and a null user only logs and returns.
     */
    private void showNameModify(final User user) {
        if (user == null) {
            LogUtil.e("user is null");
            return;
        }
        final MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setTitle(R.string.share_modify_remark_name);
        myDialog.setEditHintText(R.string.share_remark_name);
        myDialog.setEtMessage(user.getMemoName());
        // The input is capped at 60 bytes, and a regex matching '<' or '>' is passed to the dialog
        // as its input filter.
        myDialog.setEtInputMaxBytes(60);
        myDialog.setEtInputFilterRegex("[<>]");
        myDialog.setPositiveClickListener(R.string.general_confirm, () -> {
            // Input is trimmed first, so a whitespace-only remark counts as empty; the dialog then
            // stays open and shows a message instead of saving.
            String newMemoName = myDialog.getEditText().trim();
            if (TextUtils.isEmpty(newMemoName)) {
                showMessage(R.string.general_input_empty);
                return;
            }
            myDialog.dismiss();
            getP().setAlias(user, newMemoName);
        });
        myDialog.setNegativeClickListener(R.string.cancel, myDialog::dismiss);
        myDialog.show();
    }

    /**
     * Same dialog as `showNameModify` but for HS cloud devices; it saves through `modifyRemark`
     * with the device uid and has no null check on the user.
     */
    private void showRemarkModifyDialog(final User user) {
        final MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setTitle(R.string.share_modify_remark_name);
        myDialog.setEditHintText(R.string.share_remark_name);
        myDialog.setEtMessage(user.getMemoName());
        myDialog.setEtInputMaxBytes(60);
        myDialog.setEtInputFilterRegex("[<>]");
        myDialog.setPositiveClickListener(R.string.general_confirm, () -> {
            String newMemoName = myDialog.getEditText().trim();
            if (TextUtils.isEmpty(newMemoName)) {
                showMessage(R.string.general_input_empty);
                return;
            }
            myDialog.dismiss();
            getP().modifyRemark(uid, user, newMemoName);
        });
        myDialog.setNegativeClickListener(R.string.cancel, myDialog::dismiss);
        myDialog.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!initDeviceData()) {
            return;
        }
        // The format string gets the card's device name, for example "Share %s" with name "Door"
        // gives "Share Door".
        String title = String.format(getString(R.string.share_device_x), mDeviceCard.getDevName());
        setTitlebar(title);
        // The default-share-config button appears under the same conditions that send
        // `dealStartAddShare` into its sub-device branches: not HS cloud, sub-sharing on, and not
        // an IPC/IoT/fisheye device without attach.
        if (!device.isHsCloudDevice() && AppConfig.IS_SUPPORT_SUB_SHARE && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            setRightBtn(R.drawable.dm_selector_share_config, v -> {
                // Keyed on the view id, the filter drops quick repeat taps so the config screen is
                // not opened twice.
                if (ClickFilter.filter(v.getId())) return;
                jumpToSetDefaultShareConfig();
            });
        }
    }

    @Override
    public void jumpToSetDefaultShareConfig() {
        // Opened without a request code, so returning from this screen does not reload the share
        // list.
        startActivity(DeviceShareConfigActivity.class, intent -> intent.putExtra("ISDSC", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload uses the uid stored in `mDeviceCard`.
        if (resultCode == RESULT_OK) {
            getP().getShareList(mDeviceCard.getuId());
        }
    }

    @Override
    public void processLogic() {
        getP().getShareList(uid);
    }

    @Override
    public void setListener() {
        // The adapter is created here over `mUserList`.
        binding.shareBtAdd.setOnClickListener(v -> dealStartAddShare());
        adapter = new SharedUserListAdapter(this, mUserList);
        binding.shareRvSharedUserList.setLayoutManager(new LinearLayoutManager(this));
        binding.shareRvSharedUserList.setAdapter(adapter);
        // Pull-to-refresh fetches the list again; the presenter stops the spinner through
        // `showRefresh`.
        binding.shareSrlMain.setOnRefreshListener(() -> getP().getShareList(uid));
        adapter.setListener(new SharedUserListAdapter.OnClickListener() {
            @Override
            public void onClick(final User user) {
                // For an HS cloud device, a tap opens the remark/cancel action dialog. Otherwise
                // the config screen opens in editMode 2 for the tapped user, or the channel editor
                // does.
                if (ClickFilter.filter()) return;
                if (device.isHsCloudDevice()) {
                    showOperateSharedDeviceDialog(user);
                } else {
                    if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                        startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                            intent.putExtra("editMode", 2);
                            intent.putExtra("shareMode", "whole");
                            intent.putExtra("user", user);
                        });
                    } else {
                        // "subdev" and "channel" share one branch; any other share mode matches no
                        // case, so nothing opens.
                        switch (user.getShareMode()) {
                            case "whole":
                                startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                    intent.putExtra("editMode", 2);
                                    intent.putExtra("shareMode", "whole");
                                    intent.putExtra("user", user);
                                });
                                break;
                            case "subdev":
                            case "channel":
                                // A single-channel device first stores the user's channel group in
                                // `AppVariate` and opens the config screen with selectType 2 at
                                // position 0. A multi-channel device opens
                                // `ModifyShareChannelActivity` instead.
                                if (device.isSingleChannelDevice()) {
                                    //To get the latest device share channels...
                                    AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user));
                                    startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                        intent.putExtra("editMode", 2);
                                        intent.putExtra("shareMode", user.getShareMode());
                                        intent.putExtra("user", user);
                                        intent.putExtra("selectType", 2);
                                        intent.putExtra("position", 0);
                                    });
                                } else {
                                    startActivityForResult(ModifyShareChannelActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                        intent.putExtra("shareMode", user.getShareMode());
                                        intent.putExtra("user", user);
                                    });
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onItemDelete(User user) {

            }

            @Override
            public void onItemEdit(User user) {
                // For an HS cloud device, editing goes through `modifyRemark`; for other devices
                // it goes through `setAlias`.
                if (ClickFilter.filter()) return;
                if (device.isHsCloudDevice()) {
                    showRemarkModifyDialog(user);
                } else {
                    showNameModify(user);
                }
            }
        });
    }

    @Override
    public void showModifyAliasSuccess() {
        showMessage(R.string.general_modify_success);
        // Passes `RESULT_OK` back so the screen that opened this one learns an alias changed.
        setResult(RESULT_OK);
    }

    public void showOperateSharedDeviceDialog(User user) {
        // The array order sets the dialog indexes: 0 edits the remark and 1 cancels the share
        // through `removeDeviceShare`; the dialog closes after either choice.
        String[] itemsArr = new String[]{getString(R.string.share_modify_remark_name), getString(R.string.share_cancel_share)};
        final ItemsDialog itemsDialog = new ItemsDialog(mContext, itemsArr);
        itemsDialog.setListener(index -> {
            switch (index) {
                case 0:
                    showRemarkModifyDialog(user);
                    break;
                case 1:
                    getP().removeDeviceShare(uid, user);
                    break;
            }
            itemsDialog.dismiss();
        });
        itemsDialog.show();
    }

    @Override
    public void showRefresh(Boolean refresh) {
        binding.shareSrlMain.setRefreshing(refresh);
    }

    @Override
    public void showRemarkModifySuccess() {
        showMessage(R.string.general_modify_success);
    }

    @Override
    public void showShareInfo(User user) {
        // The passed user is not used; the list is only redrawn from `mUserList`.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShareList(List<User> list) {
        // Replaced in place, because the adapter reads this same list instance.
        mUserList.clear();
        mUserList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public DeviceShareManagePresenter createPresenter() {
        return new DeviceShareManagePresenter(new DeviceShareManageModel(), this);
    }

    @Override
    protected DmActivityDeviceShareManageBinding getViewBinding() {
        return DmActivityDeviceShareManageBinding.inflate(getInflater());
    }
}
