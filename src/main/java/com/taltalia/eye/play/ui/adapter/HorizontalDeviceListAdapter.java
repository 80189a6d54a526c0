package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;

/**
 * Adapter for device cards that highlights the one card whose index equals selectedItemPos. It
 * works directly on the caller's list: insert and remove change that list and refresh the view.
 * setData only swaps in a new list reference, so the caller has to trigger a refresh for the
 * change to show. Each card shows the device name, a category icon and a name colour, all taken
 * from DeviceHelper.
 */
public class HorizontalDeviceListAdapter extends BaseAdapter {
    private Context context;

    /**
     * -1 matches no index, so no card is highlighted.
     */
    public int selectedItemPos = -1;
    private List<Device> devList;

    public HorizontalDeviceListAdapter(List<Device> data, Context context) {
        this.devList = data;
        this.context = context;
    }

    /**
     * Setting the index also refreshes the list so the highlight moves at once.
     */
    public void changeSelectedItemPos(int selectedItemPos) {
        this.selectedItemPos = selectedItemPos;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devList.size();
    }

    @Override
    public Object getItem(int i) {
        return devList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.play_item_device_card, null);
            viewHolder.tvDevName = (TextView) convertView.findViewById(R.id.tv_dev_name);
            viewHolder.ivDevice = (ImageView) convertView.findViewById(R.id.iv_dev_icon);
            viewHolder.llDevItem = (LinearLayout) convertView.findViewById(R.id.layout_dev_card);
            convertView.setTag(viewHolder);
        }
        // The holder is read from the tag for new and recycled views alike.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The background is set on every bind, because a recycled card would otherwise keep the
        // colour of the row it showed before.
        if (selectedItemPos == i) {
            holder.llDevItem.setBackgroundColor(context.getResources().getColor(R.color.dev_card_selected_bg));
        } else {
            holder.llDevItem.setBackgroundColor(context.getResources().getColor(R.color.dev_card_unselected_bg));
        }
        holder.tvDevName.setText(devList.get(i).getDeviceName());
        Device device = devList.get(i);
        int retId = DeviceHelper.getInstance().getCategoryImageRes(device);
        holder.ivDevice.setImageResource(retId);
        holder.tvDevName.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device));
        return convertView;
    }

    /**
     * pos must be between 0 and the list size. selectedItemPos is not shifted, so the highlight
     * stays on the same index even when a different device moves into it.
     */
    public void insert(Device dev, int pos) {
        devList.add(pos, dev);
        this.notifyDataSetChanged();
    }

    /**
     * Removes by index, and the index must exist in the list.
     */
    public void remove(int pos) {
        devList.remove(pos);
        this.notifyDataSetChanged();
    }

    public void setData(List<Device> data) {
        this.devList = data;
    }

    private static class ViewHolder {
        private TextView tvDevName;
        private ImageView ivDevice;
        private LinearLayout llDevItem;
    }
}
