/*
 * Fills a ListView-style list from three parallel arrays. For each row it shows a name, a message
 * and an icon resource taken at the same index. The row count comes from the name array, so the
 * icon and message arrays must have at least that many entries, or getView throws
 * ArrayIndexOutOfBoundsException. Rows are recycled through a ViewHolder stored as the row's tag.
 */
package com.taltalia.eye.setting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.setting.R;

/**
 * 介绍
 */
public class AboutFeatureAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mName;
    private String[] mMessage;
    private int[] mIcon;
    /**
     * 构造方法
     */
    public AboutFeatureAdapter(Context context, String[] name, int[] icon, String[] message) {
        mName = name;
        mMessage = message;
        mIcon = icon;
        mContext = context;
    }

    /**
     * The row count is the name array's length, and an empty array gives an empty list.
     */
    @Override
    public int getCount() {
        return mName.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its child views are looked up once. The holder is stored as
        // the tag so that recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_item_about_featurelist, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.textView1);
            holder.tvMessage = (TextView) convertView.findViewById(R.id.textView2);
            holder.ivVersionIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row is always overwritten with all three values, so no content from its
        // earlier position remains.
        holder.tvName.setText(mName[position]);
        holder.ivVersionIcon.setImageResource(mIcon[position]);
        holder.tvMessage.setText(mMessage[position]);
        return convertView;
    }

    private static class ViewHolder{
        private TextView tvName;
        private TextView tvMessage;
        private ImageView ivVersionIcon;
    }
}
