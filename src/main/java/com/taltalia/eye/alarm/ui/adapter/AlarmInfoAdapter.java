/*
 * Feeds a sticky-header list of alarm records, one row per AlarmInfo, with consecutive records of
 * the same day under one header. Header and section ids come from each record's section day key,
 * and the header text is the date part of its time converted by PersianCalendarUtil. Rows show
 * time, device name or id, channel name and event name, coloured by read state, and a tap on the
 * select icon goes to the registered OnItemSelectClickListener. Two position-keyed sparse arrays
 * track check states and selected records; selectAll fills or empties them, and removing a list of
 * records clears them.
 */
package com.taltalia.eye.alarm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

public class AlarmInfoAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AlarmInfo> mData = new ArrayList<>();
    private Mode mMode;
    private SparseArray<Type> mTypeArray = new SparseArray<>();
    private OnItemSelectClickListener mItemSelectListener;
    private SparseArray<AlarmInfo> mSelectInfoArray = new SparseArray<>();

    /**
     * mData becomes the caller's list itself, so removeAlarmInfo and removeAllInfo change that
     * list too. data must not be null, because getCount calls size on it.
     */
    public AlarmInfoAdapter(Context context, List<AlarmInfo> data, Mode mode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mMode = mode;
    }

    /**
     * Resets only the per-position check states; the records and the selected records stay.
     */
    public void clear() {
        mTypeArray.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Records of the same day share a section and so one sticky header. Positions at or past
        // the end get 0.
        long id = 0;
        if (position < getCount()) {
            AlarmInfo info = getItem(position);
            id = info.getSection();
        }
        return id;
    }

    @Override
    public View getHeaderView(int position, View header, ViewGroup parent) {
        HeaderViewHolder holder;
        if (header == null) {
            holder = new HeaderViewHolder();
            header = mInflater.inflate(R.layout.alarm_item_alarm_header, parent, false);
            holder.text = (TextView) header.findViewById(R.id.header);
            header.setTag(holder);
        } else {
            holder = (HeaderViewHolder) header.getTag();
        }
        AlarmInfo info = getItem(position);
        // The text before the first space is taken as the date; an empty time gives an empty date
        // string.
        String date = info.getTime().split(" ")[0];
        holder.text.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(date));
        return header;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < getCount()) {
            AlarmInfo info = getItem(position);
            return info.getSection();
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.alarm_item_alarmlist, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvDevName = (TextView) convertView.findViewById(R.id.tv_devname);
            viewHolder.tvChanelName = (TextView) convertView.findViewById(R.id.tv_channelname);
            viewHolder.tvAlarmType = (TextView) convertView.findViewById(R.id.tv_alarmtype);
            viewHolder.selectImg = (ImageView) convertView.findViewById(R.id.img_item_alarm_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AlarmInfo info = getItem(position);
        // The row time is the text after the first space. time must therefore hold a date and a
        // time separated by a space, or index 1 is out of range.
        viewHolder.tvTime.setText(info.getTime().split(" ")[1]);
        Device device = DeviceManager.getDevice(info.getDevId());
        // Falls back to the raw device id when DeviceManager has no device for it.
        viewHolder.tvDevName.setText(device != null ? device.getDeviceName() : info.getDevId());
        viewHolder.tvChanelName.setText(info.getChName());
        final String alarmTypeText = AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), info.getEvent());
        viewHolder.tvAlarmType.setText(alarmTypeText);
        // Only MSG_STATE_READ counts as read. Unread and any other state, such as 11, get the
        // second colour and the highlighted select icon.
        boolean isRead = info.getMsgState() == AlarmInfo.MSG_STATE_READ;
        int color = Color.parseColor(isRead ? "#767575" : "#ee1d24");
        viewHolder.tvTime.setTextColor(color);
        viewHolder.tvDevName.setTextColor(color);
        viewHolder.tvChanelName.setTextColor(color);
        viewHolder.tvAlarmType.setTextColor(color);
        viewHolder.selectImg.setBackgroundResource(isRead ? R.drawable.ico_alarminfor_select : R.drawable.ico_alarminfor_select_pre);
        // A new listener is set on every bind because recycled rows move between positions. It
        // captures this row's position, event name and record.
        viewHolder.selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which ClickFilter.filter returns true on this view id are dropped.
                // setOnItemSelectorListener must have been called before any other click reaches
                // the next line.
                if (ClickFilter.filter(v.getId())) {
                    return;
                }
                mItemSelectListener.onItemSelected(position, alarmTypeText, info);
            }
        });
        return convertView;
    }

    public void removeAlarmInfo(List<AlarmInfo> removedList) {
        // removeAll matches by equals, which AlarmInfo does not override, so only the same objects
        // held in the list are removed.
        mData.removeAll(removedList);
        for (AlarmInfo info : removedList) {
        }
        // Both arrays are keyed by position, and positions shift after removal, so all check
        // states and selections are dropped.
        mTypeArray.clear();
        mSelectInfoArray.clear();
        notifyDataSetChanged();
    }

    public void removeAlarmInfo(SparseArray<AlarmInfo> removedArray) {
        removedArray.size();
    }

    public void removeAllInfo() {
        // Empties the shared list in place and leaves the check and selection arrays as they were.
        mData.clear();
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelect) {
        // Walks every position. Selecting marks a position Checked and adds its record if absent;
        // unselecting marks it UnCheck and removes any stored record. For example, selectAll(true)
        // on three rows leaves three entries in each array.
        for (int i = 0; i < mData.size(); i++) {
            AlarmInfo info = mSelectInfoArray.get(i, null);
            if (isSelect) {
                mTypeArray.put(i, Type.Checked);
                if (info == null) {
                    info = mData.get(i);
                    mSelectInfoArray.put(i, info);
                }
            } else {
                mTypeArray.put(i, Type.UnCheck);
                if (info != null) {
                    mSelectInfoArray.delete(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<AlarmInfo> data) {
        // Swaps the list reference without clearing the position-keyed arrays, so entries from the
        // old list stay until clear or a removal.
        mData = data;
        notifyDataSetChanged();
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
        notifyDataSetChanged();
    }

    public void setOnItemSelectorListener(OnItemSelectClickListener listener) {
        this.mItemSelectListener = listener;
    }

    public enum Type {
        Checked, UnCheck;
    }

    static class HeaderViewHolder {
        TextView text;
    }

    public static class ViewHolder {
        private TextView tvTime;
        private TextView tvAlarmId;
        private TextView tvDevName;
        private TextView tvChanelName;
        private TextView tvAlarmType;
        private ImageView selectImg;
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside mData; the header and section methods
     * check the count first.
     */
    @Override
    public AlarmInfo getItem(int position) {
        return mData.get(position);
    }

    public interface OnItemSelectClickListener {
        void onItemSelected(int position, String alarmType, AlarmInfo info);
    }

}
