/*
 * Android screen for editing how a device or some of its channels is shared: playback, alarm and
 * PTZ permissions (preview is shown as always on), up to three daily time periods, and weekdays.
 * processLogic reads the intent extras, picks the title, the channel text and a starting
 * ShareConfigParam, and passes them with the user to the presenter's setInfo; showShareInfo
 * renders a user and config into the views. Clicks only flip the selected state of views, and
 * generateCurrentShareConfigParam later reads that state back as the config to save. The fields
 * editMode, shareMode, channelSelectType, position and mShareChannelGroup steer every branch for
 * the title, the button labels, saving and removing.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareConfigBinding;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.device.manage.ui.model.DeviceShareConfigModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareConfigPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.entity.QvDevicePermission;
import com.taltalia.publico.utils.LogUtil;

import java.util.Locale;

/**
 * 共享配置界面
 */
public class DeviceShareConfigActivity extends BaseDeviceActivity<DmActivityDeviceShareConfigBinding, DeviceShareConfigContract.Presenter> implements DeviceShareConfigContract.View, View.OnClickListener {
    /**
     * When the search screen comes back with RESULT_OK, this screen also returns RESULT_OK and
     * closes.
     */
    private final static int REQUEST_CODE_SEARCH_SHARED_USER = 0x01;//请求搜索被分享用户账号
    /**
     * Only the value "whole" is tested, so any other value, null included, is handled as channel
     * sharing.
     */
    private String shareMode;// 分享设备 whole:整个设备
    /**
     * Values other than 0 and 2 skip most branches, and showShareInfo then labels the OK button
     * with R.string.ok.
     */
    private int editMode;//编辑模式 0:新增分享 2:编辑分享
    /**
     * Text for the selected-channels row: the channel count in add mode, or in edit mode the
     * all-channels string, the presenter's checked list, or a single channel id; it stays null for
     * whole-device or single-channel sharing.
     */
    private String channelNosStr;//共享通道
    /**
     * Defaults to -1 when the extra is absent, which matches no case in the switches below.
     */
    private int channelSelectType;//可选通道类型 0:所有通道 1:多通道，一次选择多个通道 2：单通道，一次只能选择一个通道
    /**
     * Index into mShareChannelGroup's children; -1 when the "position" extra is absent.
     */
    private int position;//通道在列表中的位置
    /**
     * Read from AppVariate in processLogic; saving a new share for a single-channel device puts a
     * freshly built group into AppVariate instead.
     */
    private Group mShareChannelGroup;//group
    /**
     * From the "ISDSC" extra; when true, saving stores the local default config, and the user
     * info, channel row and cancel button are hidden.
     */
    private boolean isSetDefaultShareConfig;//是否是设置默认共享配置
    private boolean isAddMode = true;

    /**
     * Working values of the open time picker, seeded from the period text and updated by the
     * picker listeners; the confirm handler validates and writes them back.
     */
    private int startHour = 0, startMinute = 0, endHour = 0, endMinute = 0;

    @Override
    protected DmActivityDeviceShareConfigBinding getViewBinding() {
        return DmActivityDeviceShareConfigBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the screen stays open.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SEARCH_SHARED_USER:
                // Passes the success on to this screen's caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onClick(View v) {
        // Permission and weekday clicks only flip the view's selected state, which is read back at
        // save time; the preview and period-1 branches are empty, so those two cannot be switched
        // off by clicking.
        int id = v.getId();
        if (id == R.id.iv_edit) {
            showNameModify();

        } else if (id == R.id.ov_preview) {

        } else if (id == R.id.ov_playback) {
            setPermission(binding.ovPlayback, !binding.ovPlayback.isSelected());

        } else if (id == R.id.ov_alarm) {
            setPermission(binding.ovAlarm, !binding.ovAlarm.isSelected());

        } else if (id == R.id.ov_ptz) {
            setPermission(binding.ovPtz, !binding.ovPtz.isSelected());

        } else if (id == R.id.iv_period_1) {

        } else if (id == R.id.tv_period_start_1 ||
                id == R.id.tv_period_end_1) {
            // Either label of a period row opens the picker with both current texts, which
            // showTimePickView parses as HH:mm.
            showTimePickView(1, binding.tvPeriodStart1.getText().toString(), binding.tvPeriodEnd1.getText().toString());
        } else if (id == R.id.iv_period_2) {
            // Periods 2 and 3 can be toggled; a disabled row is left out of the saved periods
            // string.
            setPeriodEnable(2, !binding.ivPeriod2.isSelected());

        } else if (id == R.id.tv_period_start_2 ||
                id == R.id.tv_period_end_2) {
            showTimePickView(2, binding.tvPeriodStart2.getText().toString(), binding.tvPeriodEnd2.getText().toString());
        } else if (id == R.id.iv_period_3) {
            setPeriodEnable(3, !binding.ivPeriod3.isSelected());

        } else if (id == R.id.tv_period_start_3 ||
                id == R.id.tv_period_end_3) {
            showTimePickView(3, binding.tvPeriodStart3.getText().toString(), binding.tvPeriodEnd3.getText().toString());
        } else if (id == R.id.bt_monday) {
            binding.btMonday.setSelected(!binding.btMonday.isSelected());

        } else if (id == R.id.bt_tuesday) {
            binding.btTuesday.setSelected(!binding.btTuesday.isSelected());

        } else if (id == R.id.bt_wednesday) {
            binding.btWednesday.setSelected(!binding.btWednesday.isSelected());

        } else if (id == R.id.bt_thursday) {
            binding.btThursday.setSelected(!binding.btThursday.isSelected());

        } else if (id == R.id.bt_friday) {
            binding.btFriday.setSelected(!binding.btFriday.isSelected());

        } else if (id == R.id.bt_saturday) {
            binding.btSaturday.setSelected(!binding.btSaturday.isSelected());

        } else if (id == R.id.bt_sunday) {
            binding.btSunday.setSelected(!binding.btSunday.isSelected());

        } else if (id == R.id.share_bt_ok) {
            // Builds the config from the views and routes it by mode; see dealSaveShareConfig.
            dealSaveShareConfig();

        } else if (id == R.id.share_bt_cancel_share) {
            // Removes the whole-device share or the chosen channel shares, depending on shareMode.
            dealRemoveShare();

        }
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();

        // May be null when the extra is absent; showShareUserInfo checks for null before reading
        // it.
        User user = (User) intent.getSerializableExtra("user");
        editMode = intent.getIntExtra("editMode", 0);
        shareMode = intent.getStringExtra("shareMode");
        channelSelectType = intent.getIntExtra("selectType", -1);//0:所有通道 1:多通道，一次选择多个通道 2：单通道，一次只能选择一个通道
        mShareChannelGroup = AppVariate.getShareChannelGroup();
        position = intent.getIntExtra("position", -1);
        isSetDefaultShareConfig = intent.getBooleanExtra("ISDSC", false);
        // device comes from the base class; without it nothing below can run, so the screen
        // reports -4 and closes, and the return is needed because finish does not stop this
        // method.
        if (device == null) {
            showResult(-4);
            finish();
            return;
        }
        //title名
        String title = getString(R.string.share_share_permission_config);
        // Default-config mode wins over editMode; the channel-specific titles apply only when
        // editing a channel share.
        if (isSetDefaultShareConfig) {
            title = getString(R.string.dm_default_permission);
        } else if (editMode == 2) {
            if ("whole".equals(shareMode)) {
                title = getString(R.string.share_share_permission_config);
            } else {
                switch (channelSelectType) {
                    case 0://0:所有通道--点击多选按钮
                        title = getString(R.string.device_modify_all_channels);
                        break;
                    case 1://1:多通道，一次选择多个通道--点击多选按钮
                        title = getString(R.string.device_modify_all_shared_channels);
                        break;
                    case 2://2：单通道，一次只能选择一个通道--点击单个通道的列表
                        if (position >= 0) {
                            // For a single channel, the title becomes that channel's name, taken
                            // from the shared group at the given position.
                            title = mShareChannelGroup.getChildItem(position).getSubChannel().getName();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        setTitlebar(title);

        // Channel text is computed only for channel sharing on a multi-channel device; otherwise
        // it stays null and is never shown.
        if (!isSetDefaultShareConfig) {
            if ("whole".equals(shareMode) || device.isSingleChannelDevice()) {

            } else if (editMode == 0) {//新增分享
                int deviceChannelNum = intent.getIntExtra("intent_device_channel_num", 1);
                // New channel share: the channel count extra becomes the text, e.g. an extra of 4
                // gives "4"; the default is 1.
                channelNosStr = Integer.toString(deviceChannelNum);
            } else if (editMode == 2) {//编辑分享
                switch (channelSelectType) {
                    case 0://所有通道--点击多选按钮
                        channelNosStr = getString(R.string.device_all_channel);
                        break;
                    case 1://多通道，一次选择多个通道--点击多选按钮
                        channelNosStr = getP().getCheckedChannelNosStr(mShareChannelGroup);
                        break;
                    case 2://2：单通道，一次只能选择一个通道--点击单个通道的列表
                        if (position >= 0) {
                            // The single channel's id is shown as text, e.g. id 3 gives "3".
                            channelNosStr = Integer.toString(mShareChannelGroup.getChildItem(position).getSubChannel().getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Chooses where the starting config comes from: the local default, the caller's config,
        // the user's current share, or a channel's config.
        ShareConfigParam shareConfigParam = null;
        if (isSetDefaultShareConfig) {
            shareConfigParam = getP().getLocalDefaultShareConfigParam();
        } else {
            if (editMode == 0) {//新增分享
                // 分享整个设备和单通道设备时，使用本地默认配置
                // 其它情况：通道分享，使用传入的共享配置
                if ("whole".equals(shareMode) || device.isSingleChannelDevice()) {
                    shareConfigParam = getP().getLocalDefaultShareConfigParam();
                } else {
                    // May be null if the caller did not pass it; the fallback below covers that.
                    shareConfigParam = intent.getParcelableExtra("shareConfigParam");
                }
            } else if (editMode == 2) {//编辑分享
                if ("whole".equals(shareMode)) {
                    // 编辑分享整个设备，使用用户当前的配置
                    shareConfigParam = new ShareConfigParam(user);
                } else {
                    switch (channelSelectType) {
                        case 2:// 编辑分享，返回当前选中通道的配置
                            if (position >= 0) {
                                SubChannel subChannel = mShareChannelGroup.getChildItem(position).getSubChannel();
                                shareConfigParam = new ShareConfigParam(subChannel);
                            }
                            break;
                        case 0:// 编辑分享，返回所有通道中的第一个选中通道的配置
                        case 1:// 编辑分享，返回所有选中通道中的第一个选中通道的配置
                            // Modes 0 and 1 both start from the first checked channel's config, as
                            // found by the presenter.
                            shareConfigParam = getP().getFirstCheckedConfigParam(mShareChannelGroup);
                            break;
                        default:
                            break;
                    }
                }
            }//else 其它模式暂不管
        }

        // Ensures a non-null config, so the getters in showShareInfo always have an object to
        // call.
        if (shareConfigParam == null)
            shareConfigParam = new ShareConfigParam();
        // Hands the user and starting config to the presenter, which owns them from here;
        // showNameModify and save read the user back through getSharedUser.
        getP().setInfo(user, shareConfigParam);
    }

    @Override
    public void setListener() {
        // Every clickable control shares the one onClick dispatcher, which switches on the view
        // id.
        binding.ivEdit.setOnClickListener(this);
        binding.ovPreview.setOnClickListener(this);
        binding.ovPlayback.setOnClickListener(this);
        binding.ovAlarm.setOnClickListener(this);
        binding.ovPtz.setOnClickListener(this);
        binding.ivPeriod1.setOnClickListener(this);
        binding.tvPeriodStart1.setOnClickListener(this);
        binding.tvPeriodEnd1.setOnClickListener(this);
        binding.ivPeriod2.setOnClickListener(this);
        binding.tvPeriodStart2.setOnClickListener(this);
        binding.tvPeriodEnd2.setOnClickListener(this);
        binding.ivPeriod3.setOnClickListener(this);
        binding.tvPeriodStart3.setOnClickListener(this);
        binding.tvPeriodEnd3.setOnClickListener(this);
        binding.btMonday.setOnClickListener(this);
        binding.btTuesday.setOnClickListener(this);
        binding.btWednesday.setOnClickListener(this);
        binding.btThursday.setOnClickListener(this);
        binding.btFriday.setOnClickListener(this);
        binding.btSaturday.setOnClickListener(this);
        binding.btSunday.setOnClickListener(this);
        binding.shareBtCancelShare.setOnClickListener(this);
        binding.shareBtOk.setOnClickListener(this);
    }

    @Override
    public void showModifyAliasSuccess() {
        // Renaming keeps the screen open but marks the result OK so the caller knows something
        // changed.
        showMessage(R.string.general_modify_success);
        setResult(RESULT_OK);
    }

    @Override
    public void showAddShareSuccess() {
        showMessage(R.string.operation_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showModifyShareSuccess() {
        showMessage(R.string.operation_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCancelShareSuccess() {
        showMessage(R.string.sdk_ret_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSetLocalDefaultShareConfigParamCompleteView() {
        // Unlike the other success callbacks, no result is set here, so the caller gets the
        // default result.
        showMessage(R.string.operation_success);
        finish();
    }

    @Override
    public void showShareInfo(User user, ShareConfigParam shareConfigParam) {
        showShareUserInfo(user);
        // True only for channel sharing on a multi-channel device, which is also the case where
        // channelNosStr was set.
        boolean isChannelShare = !"whole".equals(shareMode) && !device.isSingleChannelDevice();//非整个设备分享且非单通道设备
        boolean showSelectChannels = isChannelShare;
        // The channel row is hidden in default-config mode, in the old add flow, and for the
        // listed device kinds, even when sharing channels.
        if (isSetDefaultShareConfig || AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || device.isHsCloudDevice() || device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            showSelectChannels = false;//仅在新流程的通道分享时显示所选通道
        }
        binding.ovSelectChannels.setVisibility(showSelectChannels ? View.VISIBLE : View.GONE);
        if (showSelectChannels)
            binding.ovSelectChannels.setNameEnd(channelNosStr);//共享通道
        String powers = shareConfigParam.getPowers();
        String periods = shareConfigParam.getPeriods();
        String weekdays = shareConfigParam.getWeekdays();

        // 展示权限
        DevicePermissionInfo devicePermission = new DevicePermissionInfo(powers);
        // Permission flags are decoded from the powers string by DevicePermissionInfo and mirrored
        // into the toggles.
        setPermission(binding.ovPreview, devicePermission.allowPreview());
        setPermission(binding.ovPlayback, devicePermission.allowPlayback());
        setPermission(binding.ovAlarm, devicePermission.allowAlarm());
        setPermission(binding.ovPtz, devicePermission.allowPtz());

        // 展示分享时间
        if (!TextUtils.isEmpty(periods)) {
            // Periods are comma-separated "start-end" items, e.g.
            // "08:00:00-12:00:59,14:00:00-18:00:59" sets period 1 to 08:00-12:00 and period 2 to
            // 14:00-18:00, and period 3 falls to the disabled default; an item without "-" becomes
            // an enabled 00:00-23:59 row.
            try {
                String[] periodItems = periods.split(",");
                for (int i = 1; i <= 3; i++) {
                    setPeriodEnable(i, true);
                    if (i <= periodItems.length) {
                        String[] periodContents = periodItems[i - 1].split("-");
                        if (periodContents.length >= 2)
                            setPeriod(i, periodContents[0], periodContents[1]);
                        else
                            setDefaultPeriod(i, true);
                    } else {
                        setDefaultPeriod(i, false);
                    }
                }
            } catch (Exception e) {
                // Any parse error is only logged, so rows set before the failure keep their
                // values.
                LogUtil.printStackTrace(e);
            }
        } else {
            // No stored periods means the whole day in period 1, with periods 2 and 3 off.
            setDefaultPeriod(1, true);
            setDefaultPeriod(2, false);
            setDefaultPeriod(3, false);
        }

        // 展示分享周天(0表示周日，1表示周一，以此类推)
        if (TextUtils.isEmpty(weekdays)) {
            // An empty weekdays string is shown as every day selected.
            binding.btMonday.setSelected(true);
            binding.btTuesday.setSelected(true);
            binding.btWednesday.setSelected(true);
            binding.btThursday.setSelected(true);
            binding.btFriday.setSelected(true);
            binding.btSaturday.setSelected(true);
            binding.btSunday.setSelected(true);
        } else {
            // Each digit is matched as a substring, e.g. "1,3,5" selects Monday, Wednesday and
            // Friday; this works because every code is a single digit from 0 to 6.
            binding.btMonday.setSelected(weekdays.contains("1"));
            binding.btTuesday.setSelected(weekdays.contains("2"));
            binding.btWednesday.setSelected(weekdays.contains("3"));
            binding.btThursday.setSelected(weekdays.contains("4"));
            binding.btFriday.setSelected(weekdays.contains("5"));
            binding.btSaturday.setSelected(weekdays.contains("6"));
            binding.btSunday.setSelected(weekdays.contains("0"));
        }

        // Cancel-share is offered only when editing an existing share.
        binding.shareBtCancelShare.setVisibility((isSetDefaultShareConfig || editMode == 0) ? View.GONE : View.VISIBLE);

        int btnOkId = R.string.general_confirm;
        if (isSetDefaultShareConfig) {
            btnOkId = R.string.general_confirm;
        } else if (editMode == 0) {
            if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || isChannelShare || device.isHsCloudDevice() || device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                btnOkId = R.string.general_confirm;
            } else {
                // Here confirming opens the user search screen rather than saving, which matches
                // the branches in dealSaveShareConfig, so the button reads "next".
                btnOkId = R.string.general_next;
            }
        } else if (editMode == 2) {
            // Editing a single channel that is not yet checked in the group is a new share for
            // that channel, so the button says confirm share and cancel is hidden.
            if (isChannelShare && channelSelectType == 2 && !mShareChannelGroup.getChildItem(position).isChecked()) {
                btnOkId = R.string.device_confirm_share;
                binding.shareBtCancelShare.setVisibility(View.GONE);
            } else {
                btnOkId = R.string.key_save;
            }
        } else {
            btnOkId = R.string.ok;
        }
        binding.shareBtOk.setText(btnOkId);
    }

    @Override
    public void showShareUserInfo(User user) {
        // User info is shown only outside default-config mode, and only in the old add flow, in
        // edit mode, or for the listed device kinds.
        boolean visible = false;
        if (!isSetDefaultShareConfig) {
            if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS) {
                visible = true;
            } else if (editMode == 2) {
                visible = true;
            }
            if (device.isHsCloudDevice()) {
                visible = true;
            }
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                visible = true;
            }
        }
        binding.clUserInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A visible but null user leaves the account and remark views with whatever text they
        // already had.
        if (visible && user != null) {
            binding.tvAccount.setText(user.getAccount());
            // The remark line reads as the localized label, ": ", then the memo name.
            String remark = getString(R.string.share_remark_name) + ": " + user.getMemoName();
            binding.tvRemark.setText(remark);
        }
    }

    @Override
    public DeviceShareConfigPresenter createPresenter() {
        // Each screen creates its own presenter, which pairs a new model with this view.
        return new DeviceShareConfigPresenter(new DeviceShareConfigModel(), this);
    }

    /**
     * 显示修改备注名界面
     */
    private void showNameModify() {
        // The presenter must already hold a shared user, set through setInfo in processLogic.
        if (getP().getSharedUser() == null) {
            LogUtil.e("user is null");
            return;
        }
        MyDialog2 myDialog2 = new MyDialog2(mContext);
        myDialog2.setTitle(R.string.share_modify_remark_name);
        myDialog2.setEditHintText(R.string.share_remark_name);
        myDialog2.setEtMessage(getP().getSharedUser().getMemoName());
        // Limit is in bytes, not characters.
        myDialog2.setEtInputMaxBytes(60);//最多60个字节
        myDialog2.setEtInputFilterRegex("[<>]");
        myDialog2.setPositiveClickListener(R.string.general_confirm, () -> {
            // Input is trimmed; a blank name shows a message and leaves the dialog open.
            String memoName = myDialog2.getEditText().trim();
            if (TextUtils.isEmpty(memoName)) {
                showMessage(R.string.general_input_empty);
                return;
            }
            myDialog2.dismiss();
            // The presenter sends the alias; on success showModifyAliasSuccess runs.
            getP().setAlias(memoName);
        });
        myDialog2.setNegativeClickListener(R.string.cancel, myDialog2::dismiss);
        myDialog2.show();
    }

    /**
     * 添加设备分享到后台
     */
    private void addDeviceShare() {
        // Same guard as showNameModify: without a shared user nothing is sent.
        if (getP().getSharedUser() == null) {
            LogUtil.e("user is null");
            return;
        }
        getP().addShare(generateCurrentUser());
    }

    /**
     * 生成当前用户
     */
    private User generateCurrentUser() {
        // Built from the shared user through newInstance, with its powers, periods and weekdays
        // replaced by what the screen currently shows.
        User user = getP().getSharedUser().newInstance();
        ShareConfigParam shareConfigParam = generateCurrentShareConfigParam();
        user.setPowers(shareConfigParam.getPowers());
        user.setPeriods(shareConfigParam.getPeriods());
        user.setWeekdays(shareConfigParam.getWeekdays());
        return user;
    }

    /**
     * 生成当前共享配置
     */
    private ShareConfigParam generateCurrentShareConfigParam() {
        // 申请权限
        QvDevicePermission devicePermission = new QvDevicePermission("0,1,2,3,4,5,9999");
        // Starts from the fixed full permission list, then sets the keys "3", "4" and "2" from the
        // playback, alarm and PTZ toggles; the remaining keys keep their initial state.
        devicePermission.setPermission("3", binding.ovPlayback.isSelected());//回放
        devicePermission.setPermission("4", binding.ovAlarm.isSelected());//报警
        devicePermission.setPermission("2", binding.ovPtz.isSelected());//云台

        // 配置分享时间
        StringBuilder datetimeBuilder = new StringBuilder();
        // Period 1 is always included; seconds are added so an end is inclusive, e.g. 08:30 to
        // 17:45 becomes "08:30:00-17:45:59", and setPeriod strips them again when the config is
        // shown.
        datetimeBuilder.append(binding.tvPeriodStart1.getText().toString()).append(":00").append("-").append(binding.tvPeriodEnd1.getText().toString()).append(":59");
        // Only enabled rows are appended, each after a comma.
        if (binding.ivPeriod2.isSelected()) {
            datetimeBuilder.append(",");
            datetimeBuilder.append(binding.tvPeriodStart2.getText().toString()).append(":00").append("-").append(binding.tvPeriodEnd2.getText().toString()).append(":59");
        }
        if (binding.ivPeriod3.isSelected()) {
            datetimeBuilder.append(",");
            datetimeBuilder.append(binding.tvPeriodStart3.getText().toString()).append(":00").append("-").append(binding.tvPeriodEnd3.getText().toString()).append(":59");
        }

        // 配置分享周天
        StringBuilder weekdaysBuilder = new StringBuilder();
        // Codes run from Sunday (0) to Saturday (6), e.g. Sunday, Monday and Saturday give
        // "0,1,6"; if none is selected the string is empty.
        appendInfo(weekdaysBuilder, "0", binding.btSunday.isSelected());
        appendInfo(weekdaysBuilder, "1", binding.btMonday.isSelected());
        appendInfo(weekdaysBuilder, "2", binding.btTuesday.isSelected());
        appendInfo(weekdaysBuilder, "3", binding.btWednesday.isSelected());
        appendInfo(weekdaysBuilder, "4", binding.btThursday.isSelected());
        appendInfo(weekdaysBuilder, "5", binding.btFriday.isSelected());
        appendInfo(weekdaysBuilder, "6", binding.btSaturday.isSelected());

        // This object is what is validated, saved as default, returned to the caller, or applied
        // to users and channels.
        return new ShareConfigParam(devicePermission.getPermissionInfo(), datetimeBuilder.toString(), weekdaysBuilder.toString());
    }

    /**
     * 追加信息到 StringBuilder 中
     */
    private void appendInfo(StringBuilder builder, String str, boolean isAppend) {
        // A comma is written only between items, never first, and false flags add nothing.
        if (isAppend) {
            if (builder.length() == 0) {
                builder.append(str);
            } else {
                builder.append(",");
                builder.append(str);
            }
        }
    }

    /**
     * 设置共享权限
     */
    private void setPermission(MyOptionView myOptionView, boolean isAllow) {
        // The selected state is the value that is saved; the icon only mirrors it, and preview
        // uses a different checked icon.
        myOptionView.setSelected(isAllow);
        if (myOptionView == binding.ovPreview) {
            myOptionView.setEndIcon(isAllow ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
        } else {
            myOptionView.setEndIcon(isAllow ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
        }
    }

    /**
     * @param periodIndex 时间段
     * @param startTime   开始时间
     * @param endTime     结束时间
     */
    private void setPeriod(int periodIndex, String startTime, String endTime) {
        // Unknown indexes are logged and then ignored by the switch.
        LogUtil.i("setPeriod: " + periodIndex + " ,start: " + startTime + " ,end: " + endTime);
        // Strips seconds so labels stay HH:mm, e.g. "23:59:59" becomes "23:59" while "08:30" is
        // left as is.
        String[] startTimes = startTime.split(":");
        if (startTimes.length > 2)
            startTime = startTimes[0] + ":" + startTimes[1];
        String[] endTimes = endTime.split(":");
        if (endTimes.length > 2)
            endTime = endTimes[0] + ":" + endTimes[1];
        switch (periodIndex) {
            case 1:
                binding.tvPeriodStart1.setText(startTime);
                binding.tvPeriodEnd1.setText(endTime);
                break;
            case 2:
                binding.tvPeriodStart2.setText(startTime);
                binding.tvPeriodEnd2.setText(endTime);
                break;
            case 3:
                binding.tvPeriodStart3.setText(startTime);
                binding.tvPeriodEnd3.setText(endTime);
                break;
            default:
                break;
        }
    }

    /**
     * Selected marks the row as included when saving; clickable gates the picker, and grey text
     * shows a disabled row; period 1 uses the unchangeable checkbox icon.
     */
    private void setPeriodEnable(int periodIndex, boolean enable) {
        switch (periodIndex) {
            case 1:
                binding.ivPeriod1.setSelected(enable);
                binding.ivPeriod1.setImageResource(enable ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart1.setClickable(enable);
                binding.tvPeriodStart1.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd1.setClickable(enable);
                binding.tvPeriodEnd1.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                break;
            case 2:
                binding.ivPeriod2.setSelected(enable);
                binding.ivPeriod2.setImageResource(enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart2.setClickable(enable);
                binding.tvPeriodStart2.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd2.setClickable(enable);
                binding.tvPeriodEnd2.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                break;
            case 3:
                binding.ivPeriod3.setSelected(enable);
                binding.ivPeriod3.setImageResource(enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart3.setClickable(enable);
                binding.tvPeriodStart3.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd3.setClickable(enable);
                binding.tvPeriodEnd3.setTextColor(getResources().getColor(enable ? R.color.public_text : R.color.public_text_ash));
                break;
            default:
                break;
        }
    }

    /**
     * Used by the picker's clear button: sets the row to 00:00-00:00 and applies the enable flag.
     */
    private void setZeroPeriod(int periodIndex, boolean enable) {
        setPeriod(periodIndex, "00:00", "00:00");
        setPeriodEnable(periodIndex, enable);
    }

    /**
     * Fills a row with the whole day and applies the enable flag; used for missing or unparsable
     * periods.
     */
    private void setDefaultPeriod(int periodIndex, boolean enable) {
        setPeriod(periodIndex, "00:00:00", "23:59:59");//00:00:00-23:59:59对应00:00-23:59
        setPeriodEnable(periodIndex, enable);
    }

    /**
     * 处理取消分享
     */
    private void dealRemoveShare() {
        // Channel removal needs the selection type, position and group to know which channels are
        // affected.
        if ("whole".equals(shareMode)) {
            getP().removeDeviceShare();
        } else {
            getP().removeSubDeviceShare(channelSelectType, position, mShareChannelGroup);
        }
    }

    /**
     * 处理保存共享配置
     */
    private void dealSaveShareConfig() {
        // The config is read from the views first; the presenter's check can stop the save before
        // anything is sent.
        ShareConfigParam shareConfigParam = generateCurrentShareConfigParam();

        //检查权限
        if (!getP().checkShareConfigParamValid(shareConfigParam)) {
            // When the check fails, nothing is saved and the screen stays open.
            return;
        }

        // Default-config mode only stores the config locally;
        // showSetLocalDefaultShareConfigParamCompleteView closes the screen.
        if (isSetDefaultShareConfig) {
            getP().setLocalDefaultShareConfigParam(shareConfigParam);
            return;
        }
        if (editMode == 0) {//新增分享
            if ("whole".equals(shareMode)) {//分享整个设备
                if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || device.isHsCloudDevice()) {
                    // These device kinds share with the already known user straight away.
                    addDeviceShare();
                } else if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                    addDeviceShare();
                } else {
                    // New flow: the user is picked on the search screen, which receives the
                    // config; its OK result closes this screen through onActivityResult.
                    startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER, intent -> {
                        intent.putExtra("shareMode", "whole");
                        intent.putExtra("shareConfigParam", shareConfigParam);
                    });
                }
            } else {
                if (device.isSingleChannelDevice()) {//单路设备
                    // A single-channel device gets a one-channel group built from the config,
                    // placed in AppVariate for the search screen to read.
                    Group singleChannelGroup = getP().initSingleChannelGroup(shareConfigParam);
                    AppVariate.setShareChannelGroup(singleChannelGroup);
                    startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER, intent -> intent.putExtra("shareMode", shareMode));
                } else {
                    // A new multi-channel share does not send anything here; it returns the config
                    // to the caller in the result intent.
                    Intent data = new Intent();
                    data.putExtra("shareConfigParam", shareConfigParam);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        } else if (editMode == 2) {//编辑分享
            // Editing needs the existing shared user; without it the save is dropped after
            // logging.
            if (getP().getSharedUser() == null) {
                LogUtil.e("user is null");
                return;
            }
            if ("whole".equals(shareMode)) {//分享整个设备
                getP().modifyDeviceShare(generateCurrentUser());
            } else {
                // Channel edits pass the selection type, position and group so the presenter can
                // apply the config to the right channels.
                getP().modifySubDevicesShare(channelSelectType, position, mShareChannelGroup, shareConfigParam);
            }
        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimePickView(int index, String startTime, String endTime) {
        // Both pickers sit in one bottom dialog; clear and confirm write the result back into the
        // period row given by index.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(DeviceShareConfigActivity.this).inflate(R.layout.dialog_video_program, null);
        Dialog dialog = new Dialog(DeviceShareConfigActivity.this, R.style.MyDialog);
        dialog.setContentView(layout);

        // The texts must be "HH:mm"; non-numeric parts make Integer.parseInt throw a
        // NumberFormatException.
        startHour = Integer.parseInt(startTime.split(":")[0]);
        startMinute = Integer.parseInt(startTime.split(":")[1]);
        endHour = Integer.parseInt(endTime.split(":")[0]);
        endMinute = Integer.parseInt(endTime.split(":")[1]);

        // Looks up the framework's "divider" id so the colon between hour and minute can be
        // recoloured in each picker.
        int dividerId = Resources.getSystem().getIdentifier("divider", "id", "android");

        TimePicker startTimePicker = layout.findViewById(R.id.tp_start);
        startTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        startTimePicker.setCurrentHour(startHour);
        startTimePicker.setCurrentMinute(startMinute);
        startTimePicker.setIs24HourView(true);
        // Keeps the fields current on every change, so the confirm handler reads the latest start
        // time.
        startTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            startHour = hourOfDay;
            startMinute = minute;
        });
        TextView startDivider = (TextView) startTimePicker.findViewById(dividerId);
        startDivider.setTextColor(getResources().getColor(R.color.public_text));

        TimePicker endTimePicker = layout.findViewById(R.id.tp_end);
        endTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        endTimePicker.setCurrentHour(endHour);
        endTimePicker.setCurrentMinute(endMinute);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            endHour = hourOfDay;
            endMinute = minute;
        });
        TextView endDivider = (TextView) endTimePicker.findViewById(dividerId);
        endDivider.setTextColor(getResources().getColor(R.color.public_text));

        TextView clear = layout.findViewById(R.id.tv_clear);
        // Clear resets this row to 00:00-00:00 and keeps it enabled.
        clear.setOnClickListener(v -> {
            setZeroPeriod(index, true);
            dialog.dismiss();
        });

        TextView confirm = layout.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(v -> {
            // The end must be strictly after the start on the same day, e.g. 08:00 to 08:00 or to
            // 07:59 is rejected, 08:01 is accepted; periods cannot cross midnight.
            if (endHour < startHour) {
                showMessage(R.string.key_video_schedule_time_tip);
                return;
            }
            if (endHour == startHour && endMinute <= startMinute) {
                showMessage(R.string.key_video_schedule_time_tip);
                return;
            }
            // Each value is zero-padded to two digits with an English locale, e.g. 8 and 5 give
            // "08:05".
            setPeriod(index, String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute),
                    String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
            dialog.dismiss();
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        // Width is set after show, so it is applied to the window that is now displayed.
        setDialogWidth(dialog);
    }

    /**
     * dialog设置宽度
     */
    public void setDialogWidth(Dialog dialog) {
        // Makes the dialog as wide as the default display.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }
}
