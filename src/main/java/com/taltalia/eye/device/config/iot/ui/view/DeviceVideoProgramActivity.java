/*
 * Edits a device's recording schedule in one of three modes: all day (0), on alarm (1) or by
 * per-day time ranges (2). processLogic or the retry button fetches the schedule through the
 * presenter, which fills infoList through showTimeSelectView and marks the mode through
 * showVideoType. Tapping a list row opens a bottom time-picker dialog that rewrites that day's
 * entry in place. Save sends the chosen mode with infoList, or with a generated list for alarm
 * mode. The fields type, infoList and the four hour/minute values are shared state between these
 * callbacks and the dialog listeners.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVideoProgramBinding;
import com.taltalia.eye.device.config.iot.ui.adapter.VideoProgramAdapter;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVideoProgramContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceVideoProgramModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceVideoProgramPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceVideoProgramActivity extends BaseDeviceActivity<DciActivityDeviceVideoProgramBinding, DeviceVideoProgramContract.Presenter>
        implements DeviceVideoProgramContract.View{
    /**
     * Scratch values for the open time dialog; the picker listeners update them and confirm reads
     * them.
     */
    private int startHour = 0 ;
    private int startMinute = 0 ;
    private int endHour = 0 ;
    private int endMinute = 0 ;
    private VideoProgramAdapter adapter ;
    /**
     * The adapter holds this same list instance, so it is always refilled in place and never
     * reassigned.
     */
    private List<QvDeviceVideoProgramInfo> infoList = new ArrayList<>();
    /**
     * Built on the first alarm-mode save and reused after that.
     */
    private List<QvDeviceVideoProgramInfo> alarmList ;
    /**
     * Stays -1 until showVideoType runs, and save does nothing while type is not 0, 1 or 2.
     */
    private int type = -1 ;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_video_schedule_video_program));
    }

    @Override
    public void processLogic() {
        if (QvNetUtil.isNetworkConnected(mContext)) {
            getP().getVideoProgram();
        } else {
            hideView();
            showMessage(R.string.key_network_unavailable);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Consuming every touch keeps taps on the no-network overlay from reaching the views
        // beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        binding.ovAllDay.setOnClickListener(view -> showVideoType(0));
        binding.ovAlarm.setOnClickListener(view -> showVideoType(1));
        binding.ovTiming.setOnClickListener(view -> showVideoType(2));
        binding.btSave.setOnClickListener(view -> {
            if (QvNetUtil.isNetworkConnected(mContext)) {
                if (type == 0) {
                    getP().setVideoProgramType(0, infoList);
                } else if (type == 1) {
                    // Alarm mode sends seven entries of type 1, one per day 1..7, each covering
                    // 00:00 to 23:59, whatever infoList holds.
                    if (alarmList == null) {
                        alarmList = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            QvDeviceVideoProgramInfo info = new QvDeviceVideoProgramInfo(1,i+1,"00:00","23:59");
                            alarmList.add(info);
                        }
                    }
                    getP().setVideoProgramType(1, alarmList);
                } else if (type == 2) {
                    getP().setVideoProgramType(2, infoList);
                }
            } else {
                showMessage(R.string.key_network_unavailable);
            }
        });
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> {
            if (QvNetUtil.isNetworkConnected(mContext)) {
                getP().getVideoProgram();
            } else {
                showMessage(R.string.key_network_unavailable);
            }
        });
    }

    public void setDialogWidth(Dialog dialog) {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog window to the full display width in pixels; it is called after
        // show().
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    public void showTimePickView(final int position) {
        RelativeLayout childView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_video_program, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(childView);

        QvDeviceVideoProgramInfo videoProgramInfo = infoList.get(position);
        // If the entry is null, the scratch times keep the values left by the previous dialog.
        if(videoProgramInfo != null){
            String startTime = videoProgramInfo.getStartTime() ;
            // 22:33
            startHour = Integer.parseInt(startTime.split(":")[0]);
            startMinute = Integer.parseInt(startTime.split(":")[1]);
            String endTime = videoProgramInfo.getEndTime();
            endHour = Integer.parseInt(endTime.split(":")[0]);
            endMinute = Integer.parseInt(endTime.split(":")[1]);
        }
        // System divider between hour and minute, recoloured below
        int divierId = Resources.getSystem().getIdentifier("divider", "id", "android");

        TimePicker timePickerStart = (TimePicker) childView.findViewById(R.id.tp_start);
        // Blocking descendant focus stops the picker's text fields from taking focus and opening
        // the keyboard.
        timePickerStart.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePickerStart.setCurrentHour(startHour);
        timePickerStart.setCurrentMinute(startMinute);
        timePickerStart.setIs24HourView(true);
        // The picker pushes each change into the fields straight away, so confirm works from the
        // last values shown.
        timePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                startHour = hour ;
                startMinute = minute ;
            }
        });
        TextView startHourSpLine = (TextView) timePickerStart.findViewById(divierId);
        startHourSpLine.setTextColor(getResources().getColor(R.color.public_text));

        TimePicker timePickerEnd = (TimePicker) childView.findViewById(R.id.tp_end);
        timePickerEnd.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePickerEnd.setCurrentHour(endHour);
        timePickerEnd.setCurrentMinute(endMinute);
        timePickerEnd.setIs24HourView(true);
        timePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                endHour = hour ;
                endMinute = minute ;
            }
        });
        TextView endHourSpLine = (TextView) timePickerEnd.findViewById(divierId);
        endHourSpLine.setTextColor(getResources().getColor(R.color.public_text));

        TextView cancel = (TextView) childView.findViewById(R.id.tv_clear);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing keeps the entry in timing mode with an empty 00:00-00:00 range for day
                // position + 1. The row redraws at once, but the device is only updated on save.
                QvDeviceVideoProgramInfo videoProgramInfo = infoList.get(position);
                if(videoProgramInfo != null){
                    videoProgramInfo.setType(2);
                    videoProgramInfo.setDay(position + 1);
                    videoProgramInfo.setStartTime("00:00");
                    videoProgramInfo.setEndTime("00:00");
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        TextView confirm = (TextView) childView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Equal start and end pass this check: 08:30 to 08:30 is accepted, but 08:30 to
                // 08:15 shows a toast and keeps the dialog open.
                if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
                    Toast.makeText(DeviceVideoProgramActivity.this,getString(R.string.key_video_schedule_time_tip),Toast.LENGTH_SHORT).show();
                } else {
                    QvDeviceVideoProgramInfo videoProgramInfo = infoList.get(position);
                    if(videoProgramInfo == null){
                        videoProgramInfo = new QvDeviceVideoProgramInfo();
                    }
                    videoProgramInfo.setType(2);
                    // Days count from 1, so list row 0 is day 1.
                    videoProgramInfo.setDay(position + 1);
                    // The English locale keeps the digits ASCII and zero-padded, for example hour
                    // 8 and minute 5 give "08:05".
                    videoProgramInfo.setStartTime(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                    videoProgramInfo.setEndTime(String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute));
                    // The write-back matters when a new entry was created for a null slot;
                    // otherwise it stores the same object again.
                    infoList.set(position,videoProgramInfo);
                    dialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        setDialogWidth(dialog);
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimeSelectView(List<QvDeviceVideoProgramInfo> timeArray) {
        // The list is refilled in place so that the adapter's reference stays valid.
        infoList.clear();
        infoList.addAll(timeArray);
        // The adapter and its row-click hook are set up only on the first call; later calls just
        // refresh the rows.
        if (adapter == null) {
            adapter = new VideoProgramAdapter(this, infoList);
            binding.rvList.setAdapter(adapter);
            binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
            adapter.setItemClickListener(this::showTimePickView);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void hideTimeSelectView() {
        // Hides only the per-day list; the mode selectors stay visible.
        binding.rvList.setVisibility(View.GONE);
    }

    @Override
    public void showVideoType(int type) {
        // Any other value is stored as given but drawn like all-day mode, and save then does
        // nothing for it.
        this.type = type;
        if (type == 0) {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_pre);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_n);
            binding.rvList.setVisibility(View.GONE);
        } else if (type == 1) {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_pre);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_n);
            binding.rvList.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_pre);
            // Only timing mode shows the per-day list, because only it uses per-day ranges.
            binding.rvList.setVisibility(View.VISIBLE);
        } else {
            binding.ovAllDay.setEndIcon(R.drawable.btn_checkbox_pre);
            binding.ovAlarm.setEndIcon(R.drawable.btn_checkbox_n);
            binding.ovTiming.setEndIcon(R.drawable.btn_checkbox_n);
            binding.rvList.setVisibility(View.GONE);
        }
    }

    @Override
    protected DciActivityDeviceVideoProgramBinding getViewBinding() {
        return DciActivityDeviceVideoProgramBinding.inflate(getInflater());
    }

    @Override
    public DeviceVideoProgramPresenter createPresenter() {
        return new DeviceVideoProgramPresenter(new DeviceVideoProgramModel(), this);
    }
}
