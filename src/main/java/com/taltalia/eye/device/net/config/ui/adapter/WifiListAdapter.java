/*
 * Shows scanned Wi-Fi networks in a list, each row giving the network name and a signal icon. The
 * adapter holds the caller's list by reference and sorts it in place, strongest signal first, both
 * in the constructor and in notifyData. A caller that changes the list should call notifyData
 * rather than notifyDataSetChanged alone, or the new entries stay unsorted. Rows are reused
 * through a ViewHolder kept as each row view's tag.
 */
package com.taltalia.eye.device.net.config.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.net.config.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * WiFi列表
     */
    protected List<ScanResult> mDatas;

    public WifiListAdapter(Context mContext, List<ScanResult> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
        sortByLevel((ArrayList<ScanResult>) mDatas);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;
        // A new row is inflated and its holder is stored as the tag; a recycled row gives its
        // holder back through getTag, which avoids repeated findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.dnc_item_wifi_info, parent, false);
            holder.tvSSID = (TextView) view.findViewById(R.id.tvSSID);
            holder.tvSign = (TextView) view.findViewById(R.id.tvSign);
            holder.lvSign = (ImageView) view.findViewById(R.id.lvSign);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        //WiFi的名称
        holder.tvSSID.setText(mDatas.get(position).SSID);
        // The level is negative, so abs turns it into a positive magnitude where smaller means
        // stronger; for example, -65 becomes 65.
        setLvSign(Math.abs(mDatas.get(position).level), holder.lvSign);
        return view;

    }

    /**
     * Picks an icon by magnitude: 50 or less gives wifi_4, 51 to 60 gives wifi_3, 61 to 70 gives
     * wifi_2, and anything above gives wifi_1. For example, 65 gives wifi_2.
     */
    private void setLvSign(int signal, ImageView lvSign) {
        if (signal <= 50) {
            lvSign.setImageResource(R.drawable.wifi_4);
        } else if (signal <= 60) {
            lvSign.setImageResource(R.drawable.wifi_3);
        } else if (signal <= 70) {
            lvSign.setImageResource(R.drawable.wifi_2);
        } else {
            lvSign.setImageResource(R.drawable.wifi_1);
        }
    }

    private void sortByLevel(ArrayList<ScanResult> scanResults) {
        // The comparator rhs minus lhs gives a descending order by level, so -40 sorts before -75.
        Collections.sort(scanResults, (lhs, rhs) -> rhs.level - lhs.level);
    }

    public void notifyData() {
        sortByLevel((ArrayList<ScanResult>) mDatas);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tvSSID;
        TextView tvSign;
        ImageView lvSign;
}

}
