/*
 * Shows and edits the alarm push setting and alarm event types for one device channel, which is
 * described by a ChannelCard passed in the intent. initView reads the card and sets the title and
 * save button. processLogic then resolves the channel and device, works out which channel number
 * to send, and asks the presenter for the push state and the event list. The presenter answers
 * through the show methods, and saving sends either a sub-device push setting or the full alarm
 * setting.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivityAlarmSettingDetailBinding;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.adapter.AlarmEventAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.alarm.ui.model.AlarmSettingDetailModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmSettingDetailPresenter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.List;

public class AlarmSettingDetailActivity extends TitlebarBaseActivity<AlarmActivityAlarmSettingDetailBinding, AlarmSettingDetailPresenter>
        implements AlarmSettingDetailContract.View {
    private AlarmEventAdapter mAdapter;
    private SubChannel mChannel;
    private String mDevUid;
    private Device device;
    private ChannelCard mChannelCard;

    /**
     * Null means requests are sent without a channel number; processLogic sets it and the save
     * button reuses it.
     */
    private Integer mChannelNo = null;

    private void getIntentData() {
        Intent intent = getIntent();
        // Without extras the activity finishes and mChannelCard stays null, which later steps
        // check before using it.
        if (intent == null || intent.getExtras() == null) {
            finish();
        } else {
            mChannelCard = intent.getParcelableExtra("channel_card");
            Device cardDevice = DeviceManager.getDevice(mChannelCard.getCid());
            // Fish devices use the device name instead of the channel name as the title.
            if (cardDevice.isFishDevice()) {
                mChannelCard.setChanName(DeviceManager.getDevice(mChannelCard.getCid()).getDeviceName());
            }
            mDevUid = mChannelCard.getCid();
        }
    }

    private void initView() {
    }

    @Override
    public void initAlarmEventAdapter(List<AlarmEvent> data) {
        mAdapter = new AlarmEventAdapter(this, data);
        binding.alarmLvAlarmEvent.setAdapter(mAdapter);
    }

    /**
     * Set false just before the push switch is changed in code.
     */
    boolean isFromUser = true;

    @Override
    public void processLogic() {
        if (mChannelCard == null) {
            return;
        }
        // Type 7 cards build their channel from the card itself instead of looking it up in
        // DeviceManager.
        if (mChannelCard.getChannelType() == 7) {
            mChannel = mChannelCard.convertToChannel();
        } else {
            mChannel = DeviceManager.getSubChannel(mChannelCard.getCid(), mChannelCard.getChannelNo());
        }
        device = DeviceManager.getDevice(mChannelCard.getCid());
        if (mChannel == null || device == null) {
            finish();
        } else {
            // Because && binds tighter than ||, a type 7 card alone is enough here. The rules
            // below run in order and later ones win: a fish device always ends with channel 1, and
            // an HS-cloud device cleared by an earlier rule gets the card's number back.
            if (mChannelCard.getChannelType() == 7 ||
                    mChannel.getDevice().getDeviceModel() == 2
                            && !mChannel.isHsCloudDevice()
                            && !mChannel.getDevice().isHaveMultiChannel()) {
                mChannelNo = null;
            } else {
                mChannelNo = mChannelCard.getChannelNo();
            }

            if (device.isIotDevice() || device.isIpcForCategory() && !device.getCid().startsWith("um")) {
                mChannelNo = null;
            }

            if (device.isHsCloudDevice() && mChannelNo == null) {
                mChannelNo = mChannelCard.getChannelNo();
            }

            if (device.isFishDevice()) {
                mChannelNo = 1;
            }

            // The sub-device query needs a shared sub device with exactly one channel and a sub
            // code, whereas saving checks only the share flag and the sub code.
            if (device.isSubShareDevice() && device.getChannelNum() == 1 && !TextUtils.isEmpty(mChannelCard.getSubCode())) {
                getP().querySubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
            } else {
                getP().queryAlarmPushState(mDevUid, mChannelNo);
            }
            getP().queryAlarmEventList(mChannel);
        }
    }

    @Override
    public void refreshLocalData(@NonNull SubChannel info) {
        mChannel = info;
    }

    @Override
    public void setListener() {
        binding.cbPush.setOnCheckedChangeListener((buttonView, isChecked) -> getP().switchPushState(isChecked));
        binding.alarmLvAlarmEvent.setOnItemClickListener((parent, view, position, id) -> getP().clickAlarmEventListItem(position));
        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) ->
                getP().switchAllSelectAlarmTypeState(isChecked));
    }

    @Override
    public void showAlarmEventListView(List<AlarmEvent> data) {
        // The adapter is created for the first list and reused after that.
        if (mAdapter == null) {
            initAlarmEventAdapter(data);
        } else {
            mAdapter.setData(data);
        }
    }

    @Override
    public void showAlarmPushStateView(boolean isOpenAlarm) {
        // The switch is set only when it differs, so an unchanged state fires no listener.
        if (binding.cbPush.isChecked() != isOpenAlarm) {
            isFromUser = false;
            binding.cbPush.setChecked(isOpenAlarm);
        }
    }

    @Override
    public void showAllSelectAlarmTypeView(boolean isAllSelect) {
        // The listener is detached while the box is set, so the presenter is not called back with
        // its own value. The same listener as in setListener is then restored.
        binding.alarmCbTypeAll.setOnCheckedChangeListener(null);
        binding.alarmCbTypeAll.setChecked(isAllSelect);
        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) ->
                getP().switchAllSelectAlarmTypeState(isChecked));
    }

    @Override
    public AlarmSettingDetailPresenter createPresenter() {
        return new AlarmSettingDetailPresenter(new AlarmSettingDetailModel(), this);
    }

    @Override
    protected AlarmActivityAlarmSettingDetailBinding getViewBinding() {
        return AlarmActivityAlarmSettingDetailBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
        getIntentData();
        // With no card, the screen is left without a title or save button.
        if (mChannelCard == null) {
            return;
        }
        setTitlebar(mChannelCard.getChanName());

        setTitlebarRightBtn(R.drawable.publico_selector_save, v -> {
            // Saves with mChannel, which refreshLocalData may have replaced since processLogic.
            if (device.isSubShareDevice() && !TextUtils.isEmpty(mChannelCard.getSubCode())) {
                getP().setSubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
            } else {
                getP().updateAlarmSetting(mChannel, mChannelNo);
            }
        });
    }
}
