/*
 * Lists device operations as text rows, each DeviceOperationItem giving a string resource for the
 * label and a drawable resource drawn to the left of the text. A tap on a row's text goes to the
 * OnClickListener, set either through the three-argument constructor or setOnClickListener,
 * together with that row's item.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;

import java.util.List;

public class DeviceOperationAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceOperationItem> mList;

    private OnClickListener mListener;

    public DeviceOperationAdapter(Context mContext, List<DeviceOperationItem> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public DeviceOperationAdapter(Context mContext, List<DeviceOperationItem> mList, OnClickListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DeviceOperationItem getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dm_item_device_operation, null);
            ViewHolder holder = new ViewHolder();
            holder.tv_item = view.findViewById(R.id.tv_item);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        DeviceOperationItem item = getItem(i);
        holder.tv_item.setText(item.getStrId());
        // setCompoundDrawables draws only within the bounds already on the drawable, so they are
        // set here to its intrinsic size.
        Drawable drawable = mContext.getResources().getDrawable(item.getResId());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Only the left slot is replaced; the top, right and bottom drawables already on the view
        // are passed back unchanged.
        Drawable[] drawables = holder.tv_item.getCompoundDrawables();
        holder.tv_item.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
        // Rebinding on each call keeps a recycled view tied to the item it now shows.
        holder.tv_item.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(item);
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView tv_item;
    }

    public interface OnClickListener{
        void onClick(DeviceOperationItem item);
    }

}
