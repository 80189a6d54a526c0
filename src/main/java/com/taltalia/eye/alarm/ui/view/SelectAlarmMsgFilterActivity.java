/*
 * Lets the user build an alarm-message search filter from a channel, a set of alarm event types
 * and a begin/end time window. initView loads any AlarmMsgFilter passed in the intent and fills
 * the labels and the two Date fields through showMsgFilterParamView. Click listeners open the
 * shared time picker, the channel screen or SelectAlarmTypeActivity, and the two screens' results
 * come back through onActivityResult. The timeType field records which end of the window the
 * picker is editing, and correctStartAndEndTime keeps the window ordered and no wider than 7 days
 * in SMS mode or 3 days otherwise. Search writes the times into the filter and either opens the
 * reminder screen (SMS mode) or returns the filter as this screen's result.
 */
package com.taltalia.eye.alarm.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectAlarmFilterBinding;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmMsgFilterContract;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/search/")
public class SelectAlarmMsgFilterActivity extends TitlebarBaseActivity<AlarmActivitySelectAlarmFilterBinding, SelectAlarmMsgFilterContract.Presenter> implements SelectAlarmMsgFilterContract.View {

    private CustomTimePickerView mTimePicker;
    private Date mBeginTime;
    private Date mEndTime;
    private Calendar mCalendar;

    /**
     * Filter being edited; replaced by the one from the intent when present, and handed on by the
     * search button.
     */
    private AlarmMsgFilter mMsgFilter = new AlarmMsgFilter();
    private static final int REQUEST_CODE_SELECT_CHANNEL   = 0x123;
    private static final int REQUEST_CODE_SELECT_ALARM_TYPE  = 0x124;
    /**
     * Filled by the generated ARouter helper from the extra of the same name; it selects the 7-day
     * limit, the search target and the initial RESULT_OK, and is forwarded to the channel screen.
     */
    @Autowired(name = "intent_sms_alarm_model")
    boolean isSmsAlarm;

    /**
     * Applies a picker result to whichever end timeType names, then moves the other end to keep
     * begin before end and the span within the limit; with timeType NONE nothing changes.
     */
    public void correctStartAndEndTime(Date date) {
        // Anchor mCalendar at the picked date so the adjustments below are relative to it.
        mCalendar.setTime(date);
        if (timeType == TimeType.BEGIN) {
            mBeginTime = date;
            showStartTimeView(date);
            // Here beginTime holds the current end and endTime the picked begin, so the test below
            // means the new begin is at or after the end.
            Long beginTime = mEndTime.getTime();
            Long endTime = date.getTime();
            if (endTime >= beginTime) {
                // Push the end one minute past the new begin; the lenient Calendar rolls minute 59
                // over into the next hour.
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) + 1);
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            } else if ((beginTime - endTime) > (isSmsAlarm ? 7 : 3) * 24 * 60 * 60 * 1000) {
                // Window wider than the limit: pull the end back to begin plus 7 or 3 days.
                // Example, non-SMS: end day 5 10:00 and picked begin day 1 10:00 differ by 4 days,
                // more than 3, so the end becomes day 4 10:00.
                if (isSmsAlarm)
                    mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) + 7);
                else
                    mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) + 3);
                mEndTime = mCalendar.getTime();
                showEndTimeView(mEndTime);
            }
        } else if (timeType == TimeType.END) {
            mEndTime = date;
            showEndTimeView(date);
            Long beginTime = mBeginTime.getTime();
            Long endTime = date.getTime();
            if (endTime <= beginTime) {
                mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE) - 1);
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            } else if ((endTime - beginTime) > (isSmsAlarm ? 7 : 3) * 24 * 60 * 60 * 1000) {
                if (isSmsAlarm)
                    mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) - 7);
                else
                    mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) - 3);
                mBeginTime = mCalendar.getTime();
                showStartTimeView(mBeginTime);
            }
        }
    }

    @Override
    public SelectAlarmMsgFilterContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public void initTimePicker() {
        CalendarMode calendarMode = (AppConfig.IS_USE_PERSIAN_CALENDAR) ?
            CalendarMode.PERSIAN : CalendarMode.GREGORIAN;

        // One picker serves both time rows; its callback always goes through
        // correctStartAndEndTime, which reads timeType to know which row was tapped.
        mTimePicker = PickerViewHelper.createTimePick(mContext, calendarMode, (date, view) -> {
            correctStartAndEndTime(date);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // mCalendar must exist before any picker callback, because correctStartAndEndTime writes
        // through it.
        initView();
        initTimePicker();
        // After recreation the intent is not read and the newly constructed AlarmMsgFilter is
        // kept.
        if (savedInstanceState != null) {
            LogUtil.i("savedInstanceState!=null");
        } else {
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                LogUtil.i("intent!=null");
                AlarmMsgFilter msgFilter = (AlarmMsgFilter) intent.getSerializableExtra("alarmMsgFilter");
                if (msgFilter != null) {
                    mMsgFilter = msgFilter;
                }
            } else {
                LogUtil.i("savedInstanceState==null&&intent==null");
            }
        }
        if (isSmsAlarm) {
            // In SMS mode RESULT_OK with the launching intent is set up front, so leaving without
            // searching still reports OK.
            setResult(Activity.RESULT_OK, getIntent());
        }
        setTitlebar(getString(R.string.search_video));
        // NONE until a time row is tapped, so a picker result without a prior tap changes neither
        // time.
        timeType = TimeType.NONE;

        // Sets mBeginTime and mEndTime, which the time rows, the picker and the search button all
        // read.
        showMsgFilterParamView(mMsgFilter);
        showAlarmInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requests carry their payload in data, so a result without an intent is ignored.
        if (data == null) return;
        if (requestCode == REQUEST_CODE_SELECT_CHANNEL) {
            if (resultCode == AppConst.RESULT_CODE_SINGLE_CHOICE) {
                AlarmMsgFilter msgFilter = data.getParcelableExtra("alarmMsgFilter");
                if (msgFilter == null) return;
                mMsgFilter.updateDeviceInfo(msgFilter);
                // Picking a channel resets the chosen event types to empty.
                mMsgFilter.getEventType().clear();
                binding.tvChannelName.setText(msgFilter.getNodeName());
                showAlarmInfo();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_ALARM_TYPE) {
            if (resultCode == RESULT_OK) {
                // SelectAlarmTypeActivity sends an empty list when every type or no type is
                // ticked, or when it shows one type or fewer.
                ArrayList<Integer> list = data.getIntegerArrayListExtra("intent_list");
                if (list != null) {
                    mMsgFilter.setEventType(list);
                    showAlarmInfo();
                }
            }
        }
    }

    @Override
    public void processLogic() {}

    @Override
    public void setListener() {
        binding.alarmRlStartTime.setOnClickListener(view -> {
            timeType =  TimeType.BEGIN;
            showSelectTimeDialog(mBeginTime);
        });
        binding.alarmRlEndTime.setOnClickListener(view -> {
            timeType =  TimeType.END;
            showSelectTimeDialog(mEndTime);
        });
        binding.alarmBtSearch.setOnClickListener(view -> {
            // The times reach mMsgFilter only here; picker edits change just the two Date fields.
            mMsgFilter.setBeginTime(QvTimeUtils.date2String(mBeginTime));
            mMsgFilter.setEndTime(QvTimeUtils.date2String(mEndTime));

            LogUtil.d("msgFilter = " + mMsgFilter.toString());

            if (isSmsAlarm) {
                RouterCenter.INSTANCE.navigationMessageReminderActivity(mContext, "/meaasgeReminder/", mMsgFilter, true);
            }else {
                Intent intent = new Intent();
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra("alarmMsgFilter", (Parcelable) mMsgFilter);
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        binding.rlChannel.setOnClickListener(view -> {
            // Opens the channel screen in single-choice mode; its answer is matched against
            // AppConst.RESULT_CODE_SINGLE_CHOICE in onActivityResult.
            startActivityForResult(SelectAlarmMsgChannelActivity.class, REQUEST_CODE_SELECT_CHANNEL, intent -> {
                intent.putExtra("choiceMode", ChoiceMode.SINGLE);
                intent.putExtra("isFromPlayback", false);
                intent.putExtra("isFromAlarm", true);
                intent.putExtra("intent_sms_alarm_model", isSmsAlarm);
            });
        });
        binding.rlChannelType.setOnClickListener(view -> {
            String deviceId = null;
            // A device id is passed on only when the filter holds exactly one device.
            if (mMsgFilter.getQvDevIdList() != null && mMsgFilter.getQvDevIdList().size() == 1) {
                deviceId = mMsgFilter.getQvDevIdList().get(0);
            }
            Device device = DeviceManager.getDevice(deviceId);
            // An IoT device whose config abilities are not yet queried has its info fetched first
            // behind a loading dialog, and only then is the type screen opened.
            if (device != null && device.isIotDevice() && !device.haveQueryConfigAbilityInfo()) {
                showLoading();
                // Effectively final copy, because the lambda cannot capture deviceId, which is
                // reassigned above.
                String finalDeviceId = deviceId;
                DeviceHelper.getInstance().getDeviceAllInfo(device, (SimpleLoadListener) code -> {
                    // Does nothing if the view detached while the device info was loading.
                    if (!isViewAttached()) return;
                    hideLoading();
                    startActivityForResult(SelectAlarmTypeActivity.class, REQUEST_CODE_SELECT_ALARM_TYPE, intent -> {
                        intent.putExtra("dev_uId", finalDeviceId);
                        // A copy of the current event types is sent as the type screen's
                        // preselection.
                        intent.putIntegerArrayListExtra("intent_list", new ArrayList<>(mMsgFilter.getEventType()));
                    });
                });
            } else {
                startActivityForResult(SelectAlarmTypeActivity.class, REQUEST_CODE_SELECT_ALARM_TYPE, intent -> {
                    if (mMsgFilter.getQvDevIdList() != null && mMsgFilter.getQvDevIdList().size() == 1) {
                        intent.putExtra("dev_uId", mMsgFilter.getQvDevIdList().get(0));
                    }
                    intent.putIntegerArrayListExtra("intent_list", new ArrayList<>(mMsgFilter.getEventType()));
                });
            }
        });
    }

    private void showAlarmInfo() {
        // The type label is rebuilt from the current event types after each change.
        binding.tvTypeName.setText(AlarmHelper.getInstance().getAlarmListInfo(mContext, mMsgFilter.getEventType()));
    }

    @Override
    public void showEndTimeView(Date endTime) {
        binding.alarmTvEndTime.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(endTime));
    }

    @Override
    public void showMsgFilterParamView(AlarmMsgFilter msgFilter) {
        // A null filter is shown as a default one; mMsgFilter itself is not replaced.
        if (msgFilter == null)
            msgFilter = new AlarmMsgFilter();

        binding.tvChannelName.setText(msgFilter.getNodeName());

        // The end defaults to the current time when the filter has none.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(msgFilter.getEndTime()))
            mEndTime = QvTimeUtils.string2Date(msgFilter.getEndTime());
        else
            mEndTime = calendar.getTime();

        showEndTimeView(mEndTime);

        if (!TextUtils.isEmpty(msgFilter.getBeginTime()))
            mBeginTime = QvTimeUtils.string2Date(msgFilter.getBeginTime());
        else {
            // No begin time: default to now minus 7 days (SMS) or 3 days, e.g. non-SMS at day 10
            // 12:00 gives day 7 12:00.
            if (isSmsAlarm)
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
            else
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 3);
            mBeginTime = calendar.getTime();
        }

        showStartTimeView(mBeginTime);
    }

    @Override
    public void showSelectTimeDialog(Date date) {
        // The picker opens at the tapped row's current value.
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(date));
        mTimePicker.show();
    }

    @Override
    public void showStartTimeView(Date beginTime) {
        binding.alarmTvBeginTime.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(beginTime));
    }

    @Override
    protected AlarmActivitySelectAlarmFilterBinding getViewBinding() {
        return AlarmActivitySelectAlarmFilterBinding.inflate(getInflater());
    }

    private void initView() {
        mCalendar = Calendar.getInstance();
    }

    /**
     * Which time row the shared picker is editing; set by the row click listeners and read in
     * correctStartAndEndTime.
     */
    private TimeType timeType;
    public enum TimeType{
        BEGIN,
        END,
        NONE,
    }
}
