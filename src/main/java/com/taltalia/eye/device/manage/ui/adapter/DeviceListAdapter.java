/*
 * Shows devices in a list while keeping two copies: mAllData holds every device handed in, and
 * mData holds the rows actually displayed after filtering by filterInfo. Each change of source or
 * filter (constructor, refreshData, clean, setFilterInfo) runs showList, which hands mAllData to
 * DeviceHelper and replaces mData when the filter callback fires. remove and insert edit only
 * mData, so their effect lasts until the next showList rebuilds it from mAllData. Taps on a row's
 * more icon go to the registered listener with that row's device.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceListAdapter extends BaseAdapter {
    /**
     * Displayed rows; getCount, getItem and getData all read this list, so it is changed only
     * together with notifyDataSetChanged.
     */
    private final List<Device> mData = new ArrayList<>();
    /**
     * Unfiltered source kept as a copy-on-write list; getView never reads it, only the filter
     * does.
     */
    private final List<Device> mAllData = new CopyOnWriteArrayList<>();
    private final Context mContext;
    private OnItemMoreOperationClickListener mListener;
    /**
     * Null until setFilterInfo is called, and passed to the filter as it stands.
     */
    private String filterInfo;

    public DeviceListAdapter(List<Device> list, Context context) {
        mAllData.addAll(list);
        mContext = context;
        showList();
    }

    private void showList() {
        DeviceHelper.getInstance().filterDevice(mAllData, filterInfo, new DeviceHelper.FilterCallback<Device>() {
            @Override
            public void onFilterComplete(List<Device> list) {
                mData.clear();
                mData.addAll(list);
                notifyDataSetChanged();
            }

            @Override
            public Device getDevice(Device device) {
                return device;
            }
        });
    }

    public void clean() {
        LogUtil.i("clean");
        mAllData.clear();
        showList();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Device getItem(int i) {
        return mData.get(i);
    }

    /**
     * Returns the live displayed list, not a copy, so changes made through it appear at the next
     * redraw.
     */
    public List<Device> getData() {
        return mData;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.dm_item_devicemanager_devlist, viewGroup, false);
            holder.tvDevName = view.findViewById(R.id.tv_dev_name);
            holder.tvDeviceUid = view.findViewById(R.id.tv_dev_uid);
            holder.ivDevice = view.findViewById(R.id.iv_icon);
            holder.ivDragHandle = view.findViewById(R.id.drag_handle);
            holder.ivMore = view.findViewById(R.id.device_iv_more);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Device item = getItem(i);
        holder.tvDevName.setText(item.getDeviceName());
        holder.tvDevName.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(item));

        holder.tvDeviceUid.setText(item.getShowCid());

        holder.ivDevice.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(item));

        holder.ivDragHandle.setVisibility(AppConfig.IS_SUPPORT_DRAG_DEV_LIST ? View.VISIBLE : View.GONE);

        // A new listener is set on every bind so a recycled row reports the device it currently
        // shows, not the one it was inflated for.
        holder.ivMore.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMoreOperation(item);
            }
        });

        return view;
    }

    public void refreshData(List<Device> list) {
        mAllData.clear();
        mAllData.addAll(list);
        showList();
    }

    /**
     * Used with insert this moves a row: remove(2) then insert(item, 0) puts the third row at the
     * top; neither call touches mAllData.
     */
    public void remove(int i) {
        mData.remove(i);
        notifyDataSetChanged();
    }

    public void insert(Device item, int to) {
        mData.add(to, item);
        notifyDataSetChanged();
    }

    public void setOnItemMoreOperationClickListener(OnItemMoreOperationClickListener li) {
        this.mListener = li;
    }

    public void setFilterInfo(String filterInfo) {
        this.filterInfo = filterInfo;
        showList();
    }

    public interface OnItemMoreOperationClickListener {
        void onMoreOperation(Device device);
    }

    private static class ViewHolder {
        private TextView tvDevName;
        private TextView tvDeviceUid;
        private ImageView ivDevice;
        private ImageView ivDragHandle;
        private ImageView ivMore;
    }
}
