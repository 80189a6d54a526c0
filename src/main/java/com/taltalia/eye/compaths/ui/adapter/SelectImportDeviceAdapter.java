/*
 * Backs a list of importable devices, one row per ImportDeviceInfo, showing the device name, its
 * IP or UID, a select icon and a tip explaining why a device can't be imported. Rows are inflated
 * once and reused through a ViewHolder kept in the view's tag. The adapter keeps its own copy of
 * the list given to the constructor. refreshData swaps that list's contents in place and redraws,
 * and taps on a row's select icon are passed out by position to the listener set through
 * setOnClickSelectStateBtnListener.
 */
package com.taltalia.eye.compaths.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectImportDeviceAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the rows, built in the constructor, so later changes to the
     * caller's list don't show until refreshData; setData replaces it with the caller's list
     * itself.
     */
    private List<ImportDeviceInfo> mData;
    private Context mContext;
    private OnClickSelectStateBtnListener mClickSelectBtnListener;

    public SelectImportDeviceAdapter(List<ImportDeviceInfo> data, Context context) {
        mData = new ArrayList<>();
        mData.addAll(data);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ImportDeviceInfo getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the live internal list, not a copy, so edits made through it reach the rows on the
     * next redraw; creates an empty list if setData was given null.
     */
    public List<ImportDeviceInfo> getData() {
        if (mData == null) mData = new ArrayList<>();
        return mData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Inflate and look up child views only when there is no recycled row; a recycled row
        // already carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.dch_item_select_imprt_device, null);
            holder.ivDevice = view.findViewById(R.id.iv_icon);
            holder.tvDevName = view.findViewById(R.id.tv_dev_name);
            holder.tvUidOrIp = view.findViewById(R.id.device_tv_dev_uid_or_ip);
            view.setTag(holder);
            holder.ivSelectState = view.findViewById(R.id.device_iv_select_state);
            holder.tvDisableTip = view.findViewById(R.id.device_tv_disable_tip);
        } else {
            view = convertView;
        }

        // Every bound field below is set again on each call, since a recycled row may still show
        // another device's colors, visibility or icon.
        holder = (ViewHolder) view.getTag();
        ImportDeviceInfo importDev = getItem(position);
        holder.ivDevice.setImageResource(R.drawable.devicelist_icon_hs_on);
        holder.tvDevName.setText(importDev.getDevName());
        // IP-mode devices show their address in this field, others their UID.
        if (importDev.isIpConnMode()) {
            holder.tvUidOrIp.setText(importDev.getIp());
        } else {
            holder.tvUidOrIp.setText(importDev.getuId());
        }

        if (importDev.isAbleImport()) {
            holder.tvUidOrIp.setTextColor(mContext.getResources().getColor(R.color.public_text));
            holder.tvDevName.setTextColor(mContext.getResources().getColor(R.color.public_text));
            holder.ivSelectState.setVisibility(View.VISIBLE);
            holder.tvDisableTip.setVisibility(View.GONE);
        } else {
            holder.tvUidOrIp.setTextColor(mContext.getResources().getColor(R.color.public_text_gray));
            holder.tvDevName.setTextColor(mContext.getResources().getColor(R.color.public_text_gray));
            holder.ivSelectState.setVisibility(View.GONE);
            holder.tvDisableTip.setVisibility(View.VISIBLE);
        }
        // 1: selected, 0: selectable, -1: unsupported, -2: repeated in list, -3: already added, -4: disabled
        switch (importDev.getImportDevState()) {
            // States 1 and 0 change only the select icon and negative states only the tip text, so
            // the other view keeps what the visibility branch above left; unknown values change
            // neither.
            case 1:
                holder.ivSelectState.setImageResource(R.drawable.device_btn_select_pre);
                break;
            case 0:
                holder.ivSelectState.setImageResource(R.drawable.device_btn_select_n);
                break;
            case -1:
                holder.tvDisableTip.setText(R.string.common_no_support);
                break;
            case -2:
                holder.tvDisableTip.setText(R.string.general_repeat);
                break;
            case -3:
                holder.tvDisableTip.setText(R.string.general_exist);
                break;
            case -4:
                holder.tvDisableTip.setText(R.string.common_no_support);
                break;
            default:
                break;
        }

        // A new listener is set on every bind so the captured position matches the row now shown;
        // the tap is dropped if no listener is registered.
        holder.ivSelectState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickSelectBtnListener != null)
                    mClickSelectBtnListener.onClick(position);
            }
        });
        return view;
    }

    /**
     * Clears and refills the adapter's own list, then asks the list view to redraw.
     */
    public void refreshData(List<ImportDeviceInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Unlike refreshData, this neither copies the list nor triggers a redraw.
     */
    public void setData(List<ImportDeviceInfo> data){
        this.mData = data;
    }

    private static class ViewHolder {
        private ImageView ivDevice;
        private TextView tvDevName;
        private TextView tvUidOrIp;
        private ImageView ivSelectState;
        private TextView tvDisableTip;
    }

    public void setOnClickSelectStateBtnListener(OnClickSelectStateBtnListener listener){
        this.mClickSelectBtnListener = listener;
    }

    public interface OnClickSelectStateBtnListener{
        void onClick(int position);
    }
}
