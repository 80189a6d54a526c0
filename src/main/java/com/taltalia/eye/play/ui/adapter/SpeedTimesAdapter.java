/*
 * Shows SpeedCtrl choices as text rows, with the entry equal to the selected one in blue and every
 * other entry in black. Unlike SpeedAdapter, it sets no click handler, so the adapter itself does
 * not report taps.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;

public class SpeedTimesAdapter extends BaseAdapter{
    private SpeedCtrl[] mData;
    private Context mContext;
    private SpeedCtrl mSelectedCtrl;

    public SpeedTimesAdapter(Context context, SpeedCtrl[] data, SpeedCtrl selectedCtrl){
        this.mContext = context;
        this.mData = data;
        this.mSelectedCtrl = selectedCtrl;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the ViewHolder in its tag, so findViewById runs only when a row is
        // first inflated.
        ViewHolder holder = null;
        View view = null;
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.play_playback_list_item_speed,null);
            holder.tvSpeed = (TextView)view.findViewById(R.id.playback_tv_speed_type);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }

        final SpeedCtrl ctrl = getItem(position);
        holder.tvSpeed.setText(ctrl.getSpeedTimesDes());

        // The match test uses SpeedCtrl.equals against the selection given at construction, which
        // has no setter.
        boolean blue = ctrl.equals(mSelectedCtrl);
        int color = mContext.getResources().getColor(blue ? R.color.public_text_blue : R.color.public_text_black);
        holder.tvSpeed.setTextColor(color);
        return view;
    }

    @Override
    public SpeedCtrl getItem(int position) {
        // A null array gives SpeedCtrl.DEFAULT_VALUE for any position instead of indexing.
        return mData == null ? SpeedCtrl.DEFAULT_VALUE : mData[position];
    }

    static class ViewHolder{
        TextView tvSpeed;
    }
}
