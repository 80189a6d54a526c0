/*
 * List adapter that shows each alarm output's name and a button labelled with its current mode.
 * Tapping the button opens a popup with three mode choices whose labels come, in order, from the
 * alarm_output_Set string array. Picking a mode rewrites the item's type in place, refreshes the
 * list, closes the popup and passes the item to the operation listener. getTypeStr maps the type
 * codes schedule, manual and stop to those labels, both for the button text and for choosing which
 * popup button is highlighted.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.util.List;

public class AlarmOutputAdapter extends BaseAdapter {
    private List<QvAlarmOut> alarmList;
    private LayoutInflater mInflater;
    private ViewHolder mHolder;
    private Context context;
    /**
     * Mode labels by index: 0 is schedule, 1 is manual and 2 is stop. The array must hold at least
     * three entries.
     */
    private String[] setSelects;
    private SimpleOperationListener operationListener;

    public AlarmOutputAdapter(List<QvAlarmOut> alarmList, Context context,SimpleOperationListener operationListener) {
        this.alarmList = alarmList;
        this.context = context;
        this.operationListener = operationListener;
        mInflater = LayoutInflater.from(context);
        setSelects = this.context.getResources().getStringArray(R.array.alarm_output_Set);
    }

    @Override
    public int getCount() {
        return alarmList.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        final QvAlarmOut info = alarmList.get(position);
        // A new row inflates the layout and keeps its holder in the tag, while a recycled row
        // reuses the holder it already has.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.play_item_alarmoutput, parent, false);
            mHolder = new ViewHolder();
            setNavi(convertView, mHolder);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.name.setText(info.getName());
        final Button btnSettings = mHolder.btnSettings;
        // The focus request is posted so it runs after the row is attached.
        btnSettings.post(() -> btnSettings.requestFocus());
        mHolder.btnSettings.setText(getTypeStr(info.getType()));
        // Dark text is used when the title bar colour is light, and white text otherwise.
        if (QvSystemUtil.isLightColor(context.getResources().getColor(R.color.public_titlebar_bg))) {
            mHolder.btnSettings.setTextColor(Color.parseColor("#333333"));
        } else {
            mHolder.btnSettings.setTextColor(Color.WHITE);
        }
        // The listener is set again on every bind so the captured item and position match the row
        // now shown.
        mHolder.btnSettings.setOnClickListener(v -> {
            showPopupWindow(v,info, position);
        });

        return convertView;
    }

    private void setNavi(View view, ViewHolder viewHolder) {
        viewHolder.name = (TextView) view.findViewById(R.id.tv_alarm_device_name);
        viewHolder.btnSettings = (Button) view.findViewById(R.id.btn_alarm_out_settings);
    }

    private void showPopupWindow(View view, final QvAlarmOut info, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.play_alarm_out_popwindows, null);
        final Button btnSchedule = (Button) content.findViewById(R.id.btn_alarm_out_schedule);
        final Button btnManual = (Button) content.findViewById(R.id.btn_alarm_out_manual);
        final Button btnStop = (Button) content.findViewById(R.id.btn_alarm_out_stop);

        btnSchedule.setText(setSelects[0]);
        btnManual.setText(setSelects[1]);
        btnStop.setText(setSelects[2]);
        //模式设置判断
        if(getTypeStr(info.getType()).equals(setSelects[0])){
            LogUtil.d("hghg","1");
            btnSchedule.setBackgroundColor(Color.parseColor("#C9C9C9"));
            btnManual.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btnStop.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else if(getTypeStr(info.getType()).equals(setSelects[1])){
            LogUtil.d("hghg","2");
            btnSchedule.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btnManual.setBackgroundColor(Color.parseColor("#C9C9C9"));
            btnStop.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if(getTypeStr(info.getType()).equals(setSelects[2])){
            LogUtil.d("hghg","3");
            btnSchedule.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btnManual.setBackgroundColor(Color.parseColor("#FFFFFF"));
            btnStop.setBackgroundColor(Color.parseColor("#C9C9C9"));
        }

        // The popup is focusable, so it takes input. With the background drawable set below, a
        // touch outside can close it. The interceptor returns false, so touches are handled as
        // usual.
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_shape_out));
        // Moves the popup up by the row height times (position + 1), capped at three rows. For
        // example, a 40-pixel button at position 1 gives -80, and any position of 3 or more gives
        // -120.
        if (position < 3) window.showAsDropDown(view,0,(-view.getHeight())*(position+1));
        else window.showAsDropDown(view,0,(-view.getHeight())*3);

        btnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type is changed first so the refresh relabels the row. The listener receives
                // the same changed object.
                info.setType("schedule");
                AlarmOutputAdapter.this.notifyDataSetChanged();
                window.dismiss();
                operationListener.operateSetAlarmOutMode(info);
            }
        });
        btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setType("manual");
                AlarmOutputAdapter.this.notifyDataSetChanged();
                window.dismiss();
                operationListener.operateSetAlarmOutMode(info);
            }
        });
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setType("stop");
                AlarmOutputAdapter.this.notifyDataSetChanged();
                window.dismiss();
                operationListener.operateSetAlarmOutMode(info);
            }
        });
    }

    /**
     * Returns an empty label for a type that is not one of the three known codes.
     */
    private String getTypeStr(String type) {
        String typeStr = "";
        switch (type) {
            case "schedule":
                typeStr = setSelects[0];
                break;
            case "manual":
                typeStr = setSelects[1];
                break;
            case "stop":
                typeStr = setSelects[2];
                break;
        }
        return typeStr;
    }

    private class ViewHolder {
        private TextView name;
        private Button btnSettings;
    }

}
