/*
 * Feeds a list view with alarm event types, one row per AlarmEvent showing its name and a checkbox
 * image. getView reuses recycled rows through a ViewHolder stored as the view's tag. setData swaps
 * the backing list and asks the list to redraw.
 */
package com.taltalia.eye.alarm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;

import java.util.List;

public class AlarmEventAdapter extends BaseAdapter {
    private List<AlarmEvent> mData;
    private Context mContext;

    public AlarmEventAdapter(Context context, List<AlarmEvent> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem's empty fallback event is only reached when a
        // caller asks for a position directly.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public AlarmEvent getItem(int position) {
        return (mData == null) ? new AlarmEvent() : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, so the layout parameters on the row layout's
            // root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.alarm_item_alarm_type, null);
            viewHolder = new ViewHolder();
            viewHolder.tvEventName = (TextView) convertView.findViewById(R.id.alarm_tv_event_name);
            viewHolder.ivEnableState = (ImageView) convertView.findViewById(R.id.alarm_iv_enable_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AlarmEvent alarmEvent = getItem(position);
        viewHolder.tvEventName.setText(alarmEvent.getEventName());
        // The checkbox follows subscribeState, not enableState. Only exactly 1 shows as checked;
        // the default -1 and 0 show as unchecked.
        if (alarmEvent.getSubscribeState() == 1) {
            viewHolder.ivEnableState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_checkbox_pre));
        } else {
            viewHolder.ivEnableState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_checkbox_n));
        }
        return convertView;
    }

    public void setData(List<AlarmEvent> mData) {
        // Keeps the caller's list reference instead of copying it, so later changes to that list
        // appear on the next redraw.
        this.mData = mData;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView tvEventName;
        private ImageView ivEnableState;
    }
}
